// Stand-in for the calendar's update and news servers: the update check from update.csv, the apk download, news lists and articles from news.csv.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class CalendarNewsApi {

    private static final String HOST = "http://m.sundaily.com";

    static void register() {
        final Map<String, String> settings = new LinkedHashMap<>();
        for (String[] row : read("update.csv")) {
            settings.put(row[0], row[1].replace("\\n", "\n"));
        }
        StubServer.route("/a/update.html", p -> update(settings));
        StubServer.route(URI.create(settings.get("url")).getPath(), p -> apk(settings.get("apk")));
        final List<String[]> news = read("news.csv");
        StubServer.route("/api/list", p -> list(news, p.get("cat"), p.get("page"), p.get("size")));
        StubServer.route("//api-*", p -> article(news, p.get("path").substring("//api-".length())));
        StubServer.route("/pic/*", p -> picture(p.get("path")));
        StubServer.route("/video/*", p -> "<html><body style=\"margin:0;background:#000\"><video src=\"" + HOST
                + p.get("path").replace(".html", ".mp4") + "\" controls width=\"100%\"></video></body></html>");
    }

    static String update(Map<String, String> settings) {
        JSONObject data = new JSONObject(true);
        data.put("versionCode", Integer.parseInt(settings.get("versionCode")));
        data.put("versionName", settings.get("versionName"));
        data.put("des", settings.get("des"));
        data.put("url", settings.get("url"));
        JSONObject reply = new JSONObject(true);
        reply.put("error", 0);
        reply.put("data", data);
        return reply.toJSONString();
    }

    static byte[] apk(String file) throws Exception {
        if (file == null || !Files.isRegularFile(Paths.get(file))) {
            throw new StubServer.ApiException(404, "安装包不存在");
        }
        return Files.readAllBytes(Paths.get(file));
    }

    /** The category's articles, newest first ("latest" takes all), one page of them. */
    static String list(List<String[]> news, String cat, String page, String size) throws StubServer.ApiException {
        if (cat == null || !("latest".equals(cat) || news.stream().anyMatch(r -> r[1].equals(cat)))) {
            throw new StubServer.ApiException(404, "未知分类");
        }
        int pageNo = number(page, 1);
        int pageSize = number(size, 20);
        JSONArray items = new JSONArray();
        int total = 0;
        for (String[] r : news) {
            if (!"latest".equals(cat) && !r[1].equals(cat)) {
                continue;
            }
            total++;
            if (total <= (pageNo - 1) * pageSize || total > pageNo * pageSize) {
                continue;
            }
            JSONObject item = new JSONObject(true);
            item.put("artid", r[0]);
            item.put("title", r[2]);
            item.put("shorttitle", r[2].length() > 12 ? r[2].substring(0, 12) : r[2]);
            item.put("descr", r[9].split("/")[0]);
            item.put("source", r[3]);
            item.put("view", r[4]);
            item.put("link", HOST + "/a/" + r[0] + ".html");
            item.put("videourl", "1".equals(r[8]) ? HOST + "/video/" + r[0] + ".html" : "");
            item.put("image", "1".equals(r[6]) ? HOST + "/pic/" + r[0] + "-0.png" : "");
            item.put("post_time", r[5]);
            item.put("litpic2", "1".equals(r[7]) ? HOST + "/pic/" + r[0] + "-1.png" : "");
            item.put("litpic3", "1".equals(r[7]) ? HOST + "/pic/" + r[0] + "-2.png" : "");
            items.add(item);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("page", pageNo);
        reply.put("total", total);
        reply.put("item_list", items);
        return reply.toJSONString();
    }

    /** The article's body as HTML paragraphs, with its picture first; null (HTTP 404) for an unknown article. */
    static String article(List<String[]> news, String artid) {
        for (String[] r : news) {
            if (r[0].equals(artid)) {
                StringBuilder html = new StringBuilder();
                if ("1".equals(r[6])) {
                    html.append("<p><img src=\"").append(HOST).append("/pic/").append(r[0]).append("-0.png\"/></p>");
                }
                for (String para : r[9].split("/")) {
                    html.append("<p style=\"text-indent:2em\">").append(para).append("</p>");
                }
                return html.toString();
            }
        }
        return null;
    }

    /** A solid picture whose colour follows its name. */
    static byte[] picture(String path) throws Exception {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x406080 + (path.hashCode() & 0x3F3F3F);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 160; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static int number(String text, int fallback) throws StubServer.ApiException {
        try {
            int n = text == null ? fallback : Integer.parseInt(text);
            if (n < 1) {
                throw new NumberFormatException();
            }
            return n;
        } catch (NumberFormatException e) {
            throw new StubServer.ApiException(400, "参数错误");
        }
    }

    static List<String[]> read(String name) {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                CalendarNewsApi.class.getResourceAsStream(name), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split("\\|"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(name, e);
        }
        return rows;
    }
}
