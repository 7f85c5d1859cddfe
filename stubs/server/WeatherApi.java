// Stand-in for the app's weather API: weather computed per city and date from cities.csv (climate figures).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

class WeatherApi {

    private static final String[] CODES = {"qing", "yun", "yin", "xiaoyu", "zhongyu", "dayu", "leizhenyu", "xue", "wu", "mai"};
    private static final String[] WEAS = {"晴", "多云", "阴", "小雨", "中雨", "大雨", "雷阵雨", "雪", "雾", "霾"};
    private static final String[] WINDS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static Map<String, double[]> cities;

    static void register() {
        StubServer.route("/weather/queryV1.do", p -> StubServer.ok(query(p.get("city"), LocalDate.now(), LocalTime.now().getHour())));
        StubServer.route("/weather/current.do", p -> {
            String city = p.get("city");
            int hour = LocalTime.now().getHour();
            return StubServer.ok(hour(new Day(city, climate(city), LocalDate.now()), hour));
        });
    }

    /** One day's weather, drawn from the city's climate with a generator seeded by city and date. */
    static class Day {
        final LocalDate date;
        int max, min, code, night, wind, level, aqi, humidity;

        Day(String city, double[] c, LocalDate date) {
            this.date = date;
            Random r = new Random(city.hashCode() * 31L + date.toEpochDay());
            int month = date.getMonthValue();
            double mean = (c[2] + c[3]) / 2 - (c[3] - c[2]) / 2 * Math.cos(2 * Math.PI * (date.getDayOfYear() - 15) / 365.0)
                    + r.nextGaussian() * 2;
            double x = r.nextDouble();
            double rain = c[4] / 100 * ((month >= 11 || month <= 2) ? 0.2 : 0.45);
            if (x < rain) {
                code = mean <= 1 ? 7 : month >= 5 && month <= 9 && r.nextBoolean() ? 6 : 3 + r.nextInt(3);
                mean -= 2;
            } else if (x < rain + 0.12) {
                code = (month >= 11 || month <= 2) && r.nextBoolean() ? (c[4] > 60 ? 8 : 9) : 2;
            } else {
                code = x < rain + 0.4 ? 1 : 0;
            }
            night = code <= 1 ? r.nextInt(2) : code;
            int spread = code >= 3 && code <= 7 ? 2 + r.nextInt(3) : 4 + r.nextInt(4);
            max = (int) Math.round(mean + spread);
            min = (int) Math.round(mean - spread);
            wind = r.nextInt(8);
            level = 1 + r.nextInt(4) + (code >= 3 && code <= 7 ? 1 : 0);
            aqi = 20 + r.nextInt(80) + ((month >= 11 || month <= 2) && c[0] > 32 ? 60 : 0) + (code == 9 ? 100 : 0);
            humidity = Math.max(10, Math.min(100, (int) c[4] + r.nextInt(21) - 10 + (code >= 3 && code <= 8 ? 20 : 0)));
        }

        boolean wet() {
            return code >= 3 && code <= 7;
        }

        int temperature(int hour) {
            return (int) Math.round((max + min) / 2.0 + (max - min) / 2.0 * Math.sin(2 * Math.PI * (hour - 9) / 24));
        }

        String nightIcon() {
            return night <= 1 ? "yewan" + CODES[night] : CODES[night];
        }

        String air() {
            return aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染" : aqi <= 200 ? "中度污染" : "重度污染";
        }
    }

    static double[] climate(String city) throws Exception {
        if (cities == null) {
            Map<String, double[]> map = new HashMap<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    WeatherApi.class.getResourceAsStream("cities.csv"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    String[] f = line.split(",");
                    if (!line.startsWith("#")) {
                        map.put(f[0], new double[]{Double.parseDouble(f[1]), Double.parseDouble(f[2]),
                                Double.parseDouble(f[3]), Double.parseDouble(f[4]), Double.parseDouble(f[5])});
                    }
                }
            }
            cities = map;
        }
        double[] c = city == null ? null : cities.get(city);
        if (c == null) {
            throw new StubServer.ApiException(404, "未找到该城市");
        }
        return c;
    }

    static JSONObject query(String city, LocalDate today, int hour) throws Exception {
        double[] c = climate(city);
        Day[] days = new Day[10];
        for (int i = 0; i < days.length; i++) {
            days[i] = new Day(city, c, today.plusDays(i));
        }
        Day d = days[0];
        int now = d.temperature(hour);
        JSONObject info = obj("city", city, "maxTemperature", d.max + "℃", "minTemperature", d.min + "℃",
                "air", d.air(), "airNum", String.valueOf(d.aqi), "sunrise", sun(c, today, -1), "sunset", sun(c, today, 1),
                "windDirCompass", WINDS[d.wind], "windSpeed", d.level + "级", "humidity", String.valueOf(d.humidity),
                "feelsLike", String.valueOf(now - Math.max(0, d.level - 2) + (d.humidity > 80 && now > 25 ? 2 : 0)));
        JSONArray hours = new JSONArray();
        for (int h = 0; h < 24; h++) {
            hours.add(hour(d, h));
        }
        JSONArray everyday = new JSONArray();
        for (Day e : days) {
            everyday.add(obj("dateOfWeek", WEEK[e.date.getDayOfWeek().getValue() - 1],
                    "date", String.format("%02d/%02d", e.date.getMonthValue(), e.date.getDayOfMonth()),
                    "maxWea", WEAS[e.code], "maxTemperature", e.max + "℃", "minTemperature", e.min + "℃",
                    "minWea", WEAS[e.night], "windDirCompass", WINDS[e.wind], "windSpeed", e.level + "级",
                    "air", e.air(), "icon", CODES[e.code], "icon1", e.nightIcon()));
        }
        int mean = (d.max + d.min) / 2;
        boolean bad = d.wet() || d.code == 9;
        JSONObject live = obj(
                "chuanyi", mean >= 28 ? "炎热，宜穿短袖短裤" : mean >= 21 ? "舒适，宜穿T恤衬衫" : mean >= 13 ? "较凉，宜穿夹克外套"
                        : mean >= 5 ? "较冷，宜穿毛衣大衣" : "寒冷，宜穿羽绒服",
                "yundong", bad || d.aqi > 150 ? "较不宜，宜室内运动" : "适宜",
                "ganmao", d.max - d.min >= 10 || mean < 5 ? "较易发" : "少发",
                "ziwaixian", d.code == 0 && mean >= 20 ? "强" : d.code <= 1 ? "中等" : "弱",
                "xiche", d.wet() || days[1].wet() ? "不宜" : "适宜",
                "diaoyu", d.wet() || d.level >= 4 ? "不宜" : "适宜",
                "guomin", today.getMonthValue() >= 3 && today.getMonthValue() <= 5 && !d.wet() ? "易发" : "不易发",
                "lvyou", bad ? "一般" : d.aqi > 150 ? "较不宜" : "适宜");
        return obj("todayInfoVo", info, "eachHourVoList", hours, "everydayVoList", everyday, "liveServiceVo", live);
    }

    /** The hour's entry: day weather from 6 to 18, night weather before and after. */
    static JSONObject hour(Day d, int h) {
        int code = h >= 6 && h <= 18 ? d.code : d.night;
        return obj("time", String.format("%02d:00", h), "icon", CODES[code], "wea", WEAS[code], "temperature", d.temperature(h) + "℃");
    }

    /** Sunrise (-1) or sunset (1) in Beijing time, from latitude, longitude and day of year. */
    static String sun(double[] c, LocalDate date, int sign) {
        double decl = Math.toRadians(23.44 * Math.sin(2 * Math.PI * (284 + date.getDayOfYear()) / 365));
        double half = Math.toDegrees(Math.acos(-Math.tan(Math.toRadians(c[0])) * Math.tan(decl))) / 15;
        int minutes = (int) Math.round((12 + (120 - c[1]) / 15 + sign * half) * 60);
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }
}
