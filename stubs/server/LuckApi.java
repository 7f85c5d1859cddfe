// Stand-in for the app's horoscope API: fortunes computed from a table by sign and date.
package server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.Arrays;
import java.util.Random;

class LuckApi {

    private static final String[] SIGNS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    /** Lucky colours by element: fire, earth, air, water (a sign's element is its index mod 4). */
    private static final String[][] COLORS = {{"红色", "橙色", "金色"}, {"黄色", "棕色", "绿色"},
            {"蓝色", "白色", "紫色"}, {"黑色", "银色", "青色"}};
    private static final String[] ASPECTS = {"综合", "健康", "爱情", "财运", "工作"};
    /** Phrases by aspect (as ASPECTS) and level (good, fair, poor). */
    private static final String[][] PHRASES = {
            {"整体运势上扬，宜把握机会", "整体运势平稳，顺其自然即可", "整体运势低迷，宜低调行事"},
            {"精力充沛，适合运动锻炼", "注意作息规律，劳逸结合", "容易疲惫，宜多休息"},
            {"感情甜蜜，单身者有望遇到心仪对象", "感情平稳，多些沟通更融洽", "易生误会，说话前多想一想"},
            {"财运亨通，正财偏财皆有收获", "收支平衡，宜理性消费", "破财风险较高，谨慎投资"},
            {"工作顺利，能力得到认可", "按部就班，稳中求进", "压力较大，需耐心应对"}};
    private static final String[] MONTH_LABELS = {"总运势：", "健康：", "感情运：", "财运：", "工作运："};

    static void register() {
        StubServer.route("/luck/today.do", p -> StubServer.ok(today(sign(p.get("constellation")), LocalDate.now())));
        StubServer.route("/luck/more.do", p -> StubServer.ok(more(sign(p.get("constellation")), LocalDate.now())));
    }

    static int sign(String name) throws StubServer.ApiException {
        int i = Arrays.asList(SIGNS).indexOf(name);
        if (i < 0) {
            throw new StubServer.ApiException(404, "未知星座");
        }
        return i;
    }

    /** Scores 50..99 for the five aspects of one sign over one period (a day, week, month or year). */
    static int[] scores(int sign, long period) {
        Random r = new Random(period * 12 + sign);
        int[] s = new int[5];
        for (int i = 0; i < 5; i++) {
            s[i] = 50 + r.nextInt(50);
        }
        return s;
    }

    static String phrase(int aspect, int score) {
        return PHRASES[aspect][score >= 80 ? 0 : score >= 65 ? 1 : 2];
    }

    static JSONObject today(int sign, LocalDate date) {
        int[] s = scores(sign, date.toEpochDay());
        int best = 1, worst = 1;
        for (int i = 2; i < 5; i++) {
            best = s[i] > s[best] ? i : best;
            worst = s[i] < s[worst] ? i : worst;
        }
        return WeatherApi.obj("name", SIGNS[sign],
                "QFriend", SIGNS[(sign + (s[0] % 2 == 0 ? 4 : 8)) % 12],
                "number", s[1] % 9 + 1,
                "color", COLORS[sign % 4][s[2] % 3],
                "summary", phrase(0, s[0]) + "。" + ASPECTS[best] + "运最佳，" + ASPECTS[worst] + "方面需多留意。",
                "all", s[0] + "%", "health", s[1] + "%", "love", s[2] + "%", "money", s[3] + "%", "work", s[4] + "%");
    }

    static JSONObject more(int sign, LocalDate date) {
        int[] w = scores(sign, date.getYear() * 100L + date.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + 1_000_000);
        int[] m = scores(sign, date.getYear() * 100L + date.getMonthValue() + 2_000_000);
        int[] y = scores(sign, date.getYear() + 3_000_000);
        JSONObject month = new JSONObject(true);
        String[] keys = {"all", "health", "love", "money", "work"};
        for (int i = 0; i < 5; i++) {
            month.put(keys[i], MONTH_LABELS[i] + phrase(i, m[i]));
        }
        return WeatherApi.obj(
                "weekMap", WeatherApi.obj("health", phrase(1, w[1]), "love", phrase(2, w[2]), "money", phrase(3, w[3]), "work", phrase(4, w[4])),
                "monthMap", month,
                "yearMap", WeatherApi.obj("yearTitle", date.getYear() + "年" + SIGNS[sign] + "运势",
                        "yearSynthesize", phrase(0, y[0]), "yearHealth", phrase(1, y[1]), "yearLove", phrase(2, y[2]),
                        "yearMoney", phrase(3, y[3]), "yearWork", phrase(4, y[4])));
    }
}
