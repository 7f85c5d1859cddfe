// Stand-in for JChineseConvertor: hands on to ICU's Hans-Hant transliterator when ICU is on the class path.
package taobe.tec.jcc;

/**
 * Lacking ICU, s2t returns text unchanged; the library uses its own tables.
 */
public class JChineseConvertor {
    private static JChineseConvertor instance;
    private Object s2t;

    public static synchronized JChineseConvertor getInstance() {
        if (instance == null) {
            instance = new JChineseConvertor();
            try {
                instance.s2t = android.icu.text.Transliterator.getInstance("Hans-Hant");
            } catch (Throwable e) {
                instance.s2t = null;
            }
        }
        return instance;
    }

    public String s2t(String text) {
        if (text == null || s2t == null) {
            return text;
        }
        return ((android.icu.text.Transliterator) s2t).transliterate(text);
    }
}
