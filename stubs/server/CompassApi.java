// Stand-in for the compass's own user and saved-heading API: guest sign-in and per-user saved headings kept in memory.
package server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class CompassApi {
    /** Headings a user who is not VIP may keep; guests are never VIP. */
    static final int FREE_QUOTA = 20;

    private static final Map<String, JSONObject> USERS_BY_UDID = new HashMap<>();
    private static final Map<String, JSONObject> USERS = new HashMap<>();
    private static final Map<String, List<JSONObject>> HEADINGS = new HashMap<>();
    private static long nextId = 1;

    static void register() {
        StubServer.route("/user/registerGust.do", CompassApi::registerGust);
        StubServer.route("/orientation/add.do", CompassApi::add);
        StubServer.route("/orientation/query.do", CompassApi::query);
        StubServer.route("/orientation/delete.do", CompassApi::delete);
    }

    static synchronized String registerGust(Map<String, String> p) throws StubServer.ApiException {
        String udid = required(p, "udid");
        required(p, "appKey");
        JSONObject user = USERS_BY_UDID.get(udid);
        if (user == null) {
            user = new JSONObject(true);
            user.put("userid", "g" + (USERS.size() + 1));
            user.put("name", "游客");
            user.put("isVip", 0);
            USERS_BY_UDID.put(udid, user);
            USERS.put(user.getString("userid"), user);
        }
        user.put("token", UUID.randomUUID().toString());
        return StubServer.ok(user);
    }

    static synchronized String add(Map<String, String> p) throws StubServer.ApiException {
        JSONObject user = user(p);
        float direction;
        try {
            direction = Float.parseFloat(required(p, "direction"));
        } catch (NumberFormatException e) {
            throw new StubServer.ApiException(400, "方向格式错误");
        }
        if (direction < 0 || direction > 360) {
            throw new StubServer.ApiException(400, "方向超出范围");
        }
        List<JSONObject> list = HEADINGS.computeIfAbsent(user.getString("userid"), k -> new ArrayList<>());
        if (user.getIntValue("isVip") != 1 && list.size() >= FREE_QUOTA) {
            return StubServer.envelope(201, "非会员最多保存" + FREE_QUOTA + "条坐向记录，开通会员可保存更多", null);
        }
        JSONObject heading = new JSONObject(true);
        heading.put("id", nextId++);
        heading.put("direction", String.valueOf(direction));
        heading.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        list.add(0, heading);
        return StubServer.envelope(200, "保存成功", null);
    }

    static synchronized String query(Map<String, String> p) throws StubServer.ApiException {
        List<JSONObject> list = HEADINGS.getOrDefault(user(p).getString("userid"), new ArrayList<>());
        int pageNum = number(p, "pageNum");
        int pageSize = number(p, "pageSize");
        int from = Math.min((pageNum - 1) * pageSize, list.size());
        return StubServer.ok(list.subList(from, Math.min(from + pageSize, list.size())));
    }

    static synchronized String delete(Map<String, String> p) throws StubServer.ApiException {
        String id = required(p, "id");
        for (List<JSONObject> list : HEADINGS.values()) {
            if (list.removeIf(h -> h.getString("id").equals(id))) {
                return StubServer.envelope(200, "删除成功", null);
            }
        }
        throw new StubServer.ApiException(404, "记录不存在");
    }

    static JSONObject user(Map<String, String> p) throws StubServer.ApiException {
        JSONObject user = USERS.get(required(p, "userid"));
        if (user == null) {
            throw new StubServer.ApiException(401, "用户不存在,请重新登录");
        }
        return user;
    }

    static String required(Map<String, String> p, String key) throws StubServer.ApiException {
        String value = p.get(key);
        if (value == null || value.isEmpty()) {
            throw new StubServer.ApiException(400, "缺少参数" + key);
        }
        return value;
    }

    static int number(Map<String, String> p, String key) throws StubServer.ApiException {
        try {
            int n = Integer.parseInt(required(p, key));
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new StubServer.ApiException(400, "参数" + key + "错误");
    }
}
