// Stand-in for the app's almanac API: the almanac of the asked date, computed with the lunar library.
package server;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.time.LocalDate;

class AlmanacApi {

    static void register() {
        StubServer.route("/almanac/query.do", p -> StubServer.ok(query(StubServer.date(p.get("date")))));
    }

    static Object query(LocalDate date) {
        Lunar lunar = Solar.fromYmd(date.getYear(), date.getMonthValue(), date.getDayOfMonth()).getLunar();
        return WeatherApi.obj("yangli", date.toString(),
                "yinli", lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + " " + lunar.getYearInGanZhi()
                        + "年【" + lunar.getYearShengXiao() + "】",
                "yi", String.join(" ", lunar.getDayYi()),
                "ji", String.join(" ", lunar.getDayJi()),
                "wuxing", lunar.getDayNaYin(),
                "chongsha", "冲" + lunar.getDayChongDesc() + " 煞" + lunar.getDaySha(),
                "baiji", lunar.getPengZuGan() + " " + lunar.getPengZuZhi(),
                "jishen", String.join(" ", lunar.getDayJiShen()),
                "xiongshen", String.join(" ", lunar.getDayXiongSha()));
    }
}
