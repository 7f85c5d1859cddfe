// Stand-in for the app's knowledge and question API: articles and questions from small data files, paged; orders are made, never paid.
package server;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KnowageApi {
    private static final Map<String, List<JSONObject>> SORT_GROUPS = new LinkedHashMap<>();
    private static final Map<Integer, List<JSONObject>> ARTICLES_BY_SORT = new HashMap<>();
    private static final List<JSONObject> RECOMMENDED = new ArrayList<>();
    private static final Map<Integer, JSONObject> CLASSIFIES = new LinkedHashMap<>();
    private static final Map<Integer, JSONObject> QUESTIONS = new LinkedHashMap<>();
    private static final Map<String, JSONObject> ORDERS = new HashMap<>();
    /** userid + ":" + question id of each purchase; only a test's own call adds one. */
    private static final Set<String> PURCHASES = new HashSet<>();

    static void register() {
        for (String[] r : rows("knowage_sorts.csv", 3)) {
            JSONObject sort = new JSONObject(true);
            sort.put("id", Integer.parseInt(r[1]));
            sort.put("name", r[2]);
            SORT_GROUPS.computeIfAbsent(r[0], k -> new ArrayList<>()).add(sort);
            ARTICLES_BY_SORT.put(sort.getInteger("id"), new ArrayList<>());
        }
        for (String[] r : rows("knowage_articles.csv", 7)) {
            JSONObject article = new JSONObject(true);
            article.put("id", Integer.parseInt(r[0]));
            article.put("createTime", r[3]);
            article.put("title", r[4]);
            article.put("summary", r[5]);
            article.put("content", r[6]);
            ARTICLES_BY_SORT.get(Integer.parseInt(r[1])).add(article);
            if (r[2].equals("1")) {
                RECOMMENDED.add(article);
            }
        }
        for (String[] r : rows("questions.csv", 6)) {
            JSONObject classify = new JSONObject(true);
            classify.put("id", Integer.parseInt(r[0]));
            classify.put("name", r[1]);
            CLASSIFIES.putIfAbsent(classify.getInteger("id"), classify);
            JSONObject question = new JSONObject(true);
            question.put("id", Integer.parseInt(r[2]));
            question.put("classifyId", classify.getInteger("id"));
            question.put("price", new BigDecimal(r[3]));
            question.put("title", r[4]);
            question.put("details", r[5]);
            QUESTIONS.put(question.getInteger("id"), question);
        }
        StubServer.route("/knowage/sort.do", KnowageApi::sorts);
        StubServer.route("/knowage/recommend.do", p -> StubServer.ok(page(RECOMMENDED, p)));
        StubServer.route("/knowage/list.do", KnowageApi::list);
        StubServer.route("/question/queryValidClassify.do", p -> StubServer.ok(CLASSIFIES.values()));
        StubServer.route("/question/queryAll.do", KnowageApi::queryAll);
        StubServer.route("/question/payRecord.do", KnowageApi::payRecord);
        StubServer.route("/question/pay.do", KnowageApi::pay);
        StubServer.route("/question/notarize.do", KnowageApi::notarize);
    }

    /** A test's own call: marks the question as bought by the user. */
    public static synchronized void setPaid(String userid, int questionId) {
        PURCHASES.add(userid + ":" + questionId);
    }

    static String sorts(Map<String, String> p) {
        List<JSONObject> groups = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> e : SORT_GROUPS.entrySet()) {
            JSONObject group = new JSONObject(true);
            group.put("name", e.getKey());
            group.put("list", e.getValue());
            groups.add(group);
        }
        return StubServer.ok(groups);
    }

    static String list(Map<String, String> p) throws StubServer.ApiException {
        List<JSONObject> articles = ARTICLES_BY_SORT.get(id(p, "sortId"));
        if (articles == null) {
            throw new StubServer.ApiException(404, "分类不存在");
        }
        return StubServer.ok(page(articles, p));
    }

    static synchronized String queryAll(Map<String, String> p) throws StubServer.ApiException {
        String userid = CompassApi.user(p).getString("userid");
        int classifyId = id(p, "classifyId");
        if (!CLASSIFIES.containsKey(classifyId)) {
            throw new StubServer.ApiException(404, "分类不存在");
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject q : QUESTIONS.values()) {
            if (q.getIntValue("classifyId") == classifyId) {
                list.add(forUser(q, userid));
            }
        }
        return StubServer.ok(list);
    }

    static synchronized String payRecord(Map<String, String> p) throws StubServer.ApiException {
        String userid = CompassApi.user(p).getString("userid");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject q : QUESTIONS.values()) {
            if (PURCHASES.contains(userid + ":" + q.getIntValue("id"))) {
                list.add(forUser(q, userid));
            }
        }
        return StubServer.ok(list);
    }

    static synchronized String pay(Map<String, String> p) throws Exception {
        String userid = CompassApi.user(p).getString("userid");
        JSONObject q = QUESTIONS.get(id(p, "faqId"));
        if (q == null) {
            throw new StubServer.ApiException(404, "问答不存在");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(CompassApi.required(p, "price"));
        } catch (NumberFormatException e) {
            throw new StubServer.ApiException(400, "价格格式错误");
        }
        if (q.getBigDecimal("price").signum() == 0) {
            throw new StubServer.ApiException(400, "免费问答无需支付");
        }
        if (price.compareTo(q.getBigDecimal("price")) != 0) {
            throw new StubServer.ApiException(400, "价格不符");
        }
        String payType = CompassApi.required(p, "payType");
        String orderId = "Q" + System.currentTimeMillis() + (ORDERS.size() + 1);
        JSONObject order = new JSONObject(true);
        order.put("orderId", orderId);
        if (payType.equals("1")) {
            order.put("appid", "wx_standin");
            order.put("partnerid", "standin");
            order.put("prepayid", "prepay_" + orderId);
            order.put("package", "Sign=WXPay");
            order.put("noncestr", orderId);
            order.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign here is an MD5 of the JSON text; WeChat Pay signs the sorted key=value
            // pairs together with the merchant key.
            order.put("sign", md5(order.toJSONString()));
        } else if (payType.equals("2")) {
            // The order string here is unsigned and has only three fields; Alipay's app SDK takes
            // a signed order string that also holds app_id, method and sign.
            order.put("orderInfo", "out_trade_no=" + orderId + "&total_amount=" + price.toPlainString()
                    + "&subject=" + q.getString("title"));
        } else {
            throw new StubServer.ApiException(400, "支付方式错误");
        }
        ORDERS.put(orderId, new JSONObject().fluentPut("userid", userid).fluentPut("faqId", q.getIntValue("id")));
        return StubServer.ok(order);
    }

    /** Nothing is ever paid here: an order is confirmed only for a purchase a test has set. */
    static synchronized String notarize(Map<String, String> p) throws StubServer.ApiException {
        JSONObject order = ORDERS.get(CompassApi.required(p, "orderId"));
        if (order == null) {
            throw new StubServer.ApiException(404, "订单不存在");
        }
        if (!PURCHASES.contains(order.getString("userid") + ":" + order.getIntValue("faqId"))) {
            return StubServer.envelope(201, "订单未支付", null);
        }
        return StubServer.envelope(200, "支付成功", null);
    }

    private static JSONObject forUser(JSONObject q, String userid) {
        boolean paid = PURCHASES.contains(userid + ":" + q.getIntValue("id"));
        JSONObject row = new JSONObject(true);
        row.put("id", q.get("id"));
        row.put("title", q.get("title"));
        row.put("price", q.get("price"));
        row.put("payStatus", paid ? 1 : 0);
        // The answer of a question not bought stays on the server.
        row.put("details", paid || q.getBigDecimal("price").signum() == 0 ? q.get("details") : null);
        return row;
    }

    private static List<JSONObject> page(List<JSONObject> all, Map<String, String> p) throws StubServer.ApiException {
        int pageNum = CompassApi.number(p, "pageNum");
        int pageSize = CompassApi.number(p, "pageSize");
        int from = (int) Math.min((long) (pageNum - 1) * pageSize, all.size());
        return all.subList(from, Math.min(from + pageSize, all.size()));
    }

    private static int id(Map<String, String> p, String key) throws StubServer.ApiException {
        try {
            return Integer.parseInt(CompassApi.required(p, key));
        } catch (NumberFormatException e) {
            throw new StubServer.ApiException(400, "参数" + key + "错误");
        }
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private static List<String[]> rows(String file, int columns) {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                KnowageApi.class.getResourceAsStream(file), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split(",", columns));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(file, e);
        }
        return rows;
    }
}
