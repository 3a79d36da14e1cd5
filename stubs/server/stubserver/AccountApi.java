/*
 * Each handler is entered in the route map under the call name the app sends. It reads the
 * request's fields, reads or edits JSON rows in the shared state from StubServer.state(), and
 * either returns Reply.ok with its data or throws a Refusal carrying the message. A user is
 * matched by login name first, then by mobile. GetMobileCode keeps one code row per mobile,
 * replacing any earlier one, and returns the code in its reply. Registration and password reset
 * use that code up only after their other checks pass. Replies that add fields or drop the
 * password or History are built on deep copies, so the stored rows stay unchanged.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

/**
 * Accounts and what the main tabs show when they open: login, registration, SMS codes, password
 * reset, the user's info and its updates, avatar upload, app version, banners, news, stock subjects
 * and their categories.
 */
final class AccountApi {

    private static final Random random = new Random();

    private AccountApi() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("Login", AccountApi::login);
        routes.put("GetMobileCode", AccountApi::mobileCode);
        routes.put("Registered", AccountApi::registered);
        routes.put("ResetPassword", AccountApi::resetPassword);
        routes.put("GetEntityUser", AccountApi::entityUser);
        routes.put("UpdateUserEntity", AccountApi::updateUser);
        routes.put("UpLoadImg", AccountApi::upload);
        routes.put("GetAppVersion", AccountApi::appVersion);
        routes.put("GetRotateImageList", AccountApi::rotateImages);
        routes.put("GetPageNews", AccountApi::news);
        routes.put("GetNews", AccountApi::news);
        routes.put("GetStockSubjectPageList", AccountApi::stockSubjects);
        routes.put("GetStockTypeList", AccountApi::stockTypes);
    }

    /** The user with this login name or mobile, or null. */
    static JsonObject userByAccount(String account) {
        State s = StubServer.state();
        JsonObject user = s.find("Users", "LoginName", account);
        return user != null ? user : s.find("Users", "Mobile", account);
    }

    static JsonObject user(Request r) throws Refusal {
        JsonObject user = StubServer.state().find("Users", "UserId", r.str("UserId"));
        if (user == null) {
            throw new Refusal("用户不存在");
        }
        return user;
    }

    private static Object login(Request r) throws Refusal {
        JsonObject user = userByAccount(r.str("Account"));
        if (user == null) {
            throw new Refusal("该账号不存在");
        }
        if (!State.str(user, "LoginPassword").equals(r.str("Password"))) {
            throw new Refusal("密码错误");
        }
        return Reply.ok("登录成功", userId(user));
    }

    private static Object mobileCode(Request r) throws Refusal {
        String mobile = r.str("Mobile");
        String type = r.str("Type");
        if (mobile == null || !mobile.matches("^1[3-9]\\d{9}$")) {
            throw new Refusal("请输入正确的手机号码");
        }
        boolean forNewNumber = "用户注册".equals(type) || "更换后手机".equals(type);
        if (forNewNumber && userByAccount(mobile) != null) {
            throw new Refusal("该手机号已注册");
        }
        if (!forNewNumber && userByAccount(mobile) == null) {
            throw new Refusal("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        JsonArray codes = StubServer.state().table("MobileCodes");
        codes.remove(StubServer.state().find("MobileCodes", "Mobile", mobile));
        JsonObject row = new JsonObject();
        row.addProperty("Mobile", mobile);
        row.addProperty("Type", type);
        row.addProperty("Code", code);
        codes.add(row);
        JsonObject data = new JsonObject();
        data.addProperty("Code", code);
        return Reply.ok("验证码已发送", data);
    }

    /** Uses up the code issued to this mobile; refuses when none was. */
    private static void useCode(String mobile) throws Refusal {
        JsonObject code = StubServer.state().find("MobileCodes", "Mobile", mobile);
        if (code == null) {
            throw new Refusal("请先获取验证码");
        }
        StubServer.state().table("MobileCodes").remove(code);
    }

    private static Object registered(Request r) throws Refusal {
        State s = StubServer.state();
        String mobile = r.str("Account");
        String password = r.str("Password");
        if (mobile == null || password == null || password.length() < 6) {
            throw new Refusal("请填写手机号和6位以上密码");
        }
        if (userByAccount(mobile) != null) {
            throw new Refusal("该手机号已注册");
        }
        String referrer = r.filter("RecommendEnCode");
        JsonObject recommender = referrer == null ? null : s.find("Users", "EnCode", referrer);
        if (referrer != null && recommender == null) {
            recommender = userByAccount(referrer);
        }
        if (referrer != null && recommender == null) {
            throw new Refusal("推荐人不存在");
        }
        useCode(mobile);
        String id = s.newId();
        JsonObject user = new JsonObject();
        user.addProperty("UserId", id);
        user.addProperty("LoginName", mobile);
        user.addProperty("LoginPassword", password);
        user.addProperty("Mobile", mobile);
        user.addProperty("EnCode", "BF" + id);
        user.addProperty("RecommendEnCode", recommender == null ? null : State.str(recommender, "EnCode"));
        user.addProperty("RealName", r.filter("RealName"));
        for (String field : Arrays.asList("NickName", "HeadIcon", "Gender", "Birthday", "Email", "IDCard",
                "ProvinceId", "ProvinceName", "CityId", "CityName", "CountyId", "CountyName", "WithdrawPassword")) {
            user.addProperty(field, "");
        }
        user.addProperty("RoleType", 0);
        user.addProperty("RoleName", "普通会员");
        user.addProperty("Fee", "0.003");
        user.addProperty("CommodityAccount", "0.00");
        user.addProperty("BalanceAccount", "0.00");
        user.addProperty("Balance", "0.00");
        user.addProperty("CreateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        s.table("Users").add(user);
        return Reply.ok("注册成功", userId(user));
    }

    private static Object resetPassword(Request r) throws Refusal {
        String password = r.str("NewPassword");
        JsonObject user = userByAccount(r.str("Account"));
        if (user == null) {
            throw new Refusal("该手机号未注册");
        }
        if (password == null || password.length() < 6) {
            throw new Refusal("请输入6位以上密码");
        }
        useCode(State.str(user, "Mobile"));
        user.addProperty("LoginPassword", password);
        return Reply.ok("密码重置成功", null);
    }

    private static Object entityUser(Request r) throws Refusal {
        JsonObject user = user(r).deepCopy();
        user.remove("LoginPassword");
        double assets = State.num(user, "BalanceAccount") + State.num(user, "CommodityAccount");
        for (JsonObject p : StubServer.state().rows("Positions")) {
            JsonObject subject = StubServer.state().find("StockSubjects", "Stocksubjectid", State.str(p, "StockSubjectId"));
            if (State.str(user, "UserId").equals(State.str(p, "UserId")) && subject != null) {
                assets += State.num(p, "Balance") * State.num(subject, "Latestprice");
            }
        }
        user.addProperty("TotalAssets", String.format("%.2f", assets));
        return Reply.ok("获取成功", user);
    }

    private static Object updateUser(Request r) throws Refusal {
        JsonObject user = user(r);
        String field = r.str("Field");
        String value = r.str("Value");
        if (field == null || value == null) {
            throw new Refusal("修改内容不能为空");
        }
        if ("RealName".equalsIgnoreCase(field)) {
            String[] parts = value.split("\\|");
            user.addProperty("RealName", parts[0]);
            user.addProperty("IDCard", parts.length > 1 ? parts[1] : "");
            return Reply.ok("认证成功", null);
        }
        if ("LocateCity".equalsIgnoreCase(field)) {
            String[] ids = value.split("\\|");
            String[] names = {"Province", "City", "County"};
            JsonArray level = StubServer.state().table("Areas");
            for (int i = 0; i < names.length; i++) {
                JsonObject area = i < ids.length ? area(level, ids[i]) : null;
                user.addProperty(names[i] + "Id", area == null ? "" : ids[i]);
                user.addProperty(names[i] + "Name", area == null ? "" : State.str(area, "AreaName"));
                level = area == null ? new JsonArray() : area.getAsJsonArray("ChirldData");
            }
            return Reply.ok("修改成功", null);
        }
        if ("Mobile".equalsIgnoreCase(field)) {
            JsonObject other = userByAccount(value);
            if (other != null && other != user) {
                throw new Refusal("该手机号已被使用");
            }
            user.addProperty("LoginName", value);
        }
        State.set(user, field.substring(0, 1).toUpperCase() + field.substring(1), value);
        return Reply.ok("修改成功", null);
    }

    private static JsonObject area(JsonArray level, String id) {
        for (JsonElement e : level) {
            if (id.equals(State.str(e.getAsJsonObject(), "AreaId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Object upload(Request r) throws Refusal {
        byte[] image = filePart(r);
        if (image.length == 0) {
            throw new Refusal("图片上传失败");
        }
        String path = "/Upload/HeadIcon/" + StubServer.state().newId() + ".jpg";
        StubServer.state().putFile(path, image);
        JsonObject data = new JsonObject();
        data.addProperty("FilePath", path);
        return Reply.ok("上传成功", data);
    }

    /** The bytes of the multipart body's file part, or the whole body when it is no multipart. */
    private static byte[] filePart(Request r) {
        String type = r.contentType == null ? "" : r.contentType;
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return r.bytes;
        }
        String body = new String(r.bytes, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        for (String part : body.split(boundary)) {
            int end = part.indexOf("\r\n\r\n");
            if (end > 0 && part.substring(0, end).contains("filename=")) {
                String content = part.substring(end + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return new byte[0];
    }

    private static Object appVersion(Request r) {
        JsonObject version = StubServer.state().object("AppVersion").deepCopy();
        version.addProperty("ItemValue", StubServer.base() + State.str(version, "ItemValue"));
        return Reply.ok("获取成功", version);
    }

    private static Object rotateImages(Request r) {
        JsonArray images = new JsonArray();
        for (JsonObject row : StubServer.state().rows("RotateImages")) {
            if (String.valueOf(r.str("ShowWay")).equals(State.str(row, "ShowWay"))) {
                images.add(row);
            }
        }
        return Reply.ok("获取成功", images);
    }

    private static Object news(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : StubServer.state().rows("News")) {
            if (r.filter("TypeId") == null || r.filter("TypeId").equals(State.str(row, "TypeId"))) {
                rows.add(row);
            }
        }
        return Reply.ok("获取成功", rows(State.page(rows, (int) r.num("PageIndex", 1), (int) r.num("PageSize", 10))));
    }

    /** Filters by IsRecommend ("0"/"1"), keyword (name or code), stock type and the two labels. */
    private static Object stockSubjects(Request r) {
        State s = StubServer.state();
        String keyword = r.filter("Keywords");
        String recommend = r.filter("IsRecommend");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject subject : s.rows("StockSubjects")) {
            if (("0".equals(recommend) || "1".equals(recommend)) && !recommend.equals(State.str(subject, "IsRecommend"))
                    || keyword != null && !State.str(subject, "Stockname").contains(keyword) && !State.str(subject, "Code").contains(keyword)
                    || !matches(r, subject, "StockType") || !matches(r, subject, "Label1") || !matches(r, subject, "Label2")
                    || !matches(r, subject, "Province") || !matches(r, subject, "City")) {
                continue;
            }
            JsonObject row = subject.deepCopy();
            row.remove("History");
            double close = State.num(subject, "Closingprice");
            row.addProperty("Change", close == 0 ? 0 : (State.num(subject, "Latestprice") - close) / close);
            row.addProperty("Iscollect", collected(r.str("UserId"), State.str(subject, "Stocksubjectid")) ? 1 : 0);
            rows.add(row);
        }
        return Reply.ok("获取成功", rows(State.page(rows, (int) r.num("PageIndex", 1), (int) r.num("PageSize", 10))));
    }

    private static boolean matches(Request r, JsonObject subject, String field) {
        return r.filter(field) == null || r.filter(field).equals(State.str(subject, field));
    }

    private static boolean collected(String userId, String subjectId) {
        for (JsonObject c : StubServer.state().rows("Collects")) {
            if (Objects.equals(State.str(c, "UserId"), userId) && Objects.equals(State.str(c, "StockSubjectId"), subjectId)) {
                return true;
            }
        }
        return false;
    }

    private static Object stockTypes(Request r) {
        return Reply.ok("获取成功", StubServer.state().object("StockTypeList"));
    }

    private static JsonObject rows(JsonArray rows) {
        JsonObject data = new JsonObject();
        data.add("Rows", rows);
        return data;
    }

    private static JsonObject userId(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("UserId", State.str(user, "UserId"));
        return data;
    }
}
