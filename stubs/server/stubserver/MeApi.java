/*
 * Most handlers first resolve the caller through AccountApi.user, which refuses an unknown UserId,
 * and then edit that user's rows in the shared state in place. A phone change takes any code row
 * stored for the new number, whatever its Type, and moves both Mobile and LoginName to it. A
 * pick-up of n cards takes n times the subject's Quantity (at least 1) off the position's Balance.
 * It is allowed only while that amount fits within Balance minus FreezeShares; for example, 3
 * cards of a 100-unit subject need 300 free units.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The "me" side: login password and phone changes, the user's messages, the invite article and
 * team, and pick-up applications taken off a holding.
 */
final class MeApi {

    private MeApi() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("UpdatePassword", MeApi::updatePassword);
        routes.put("UpdateMobile", MeApi::updateMobile);
        routes.put("GetPageUserLog", MeApi::userLogs);
        routes.put("UpdateUserLogReadMark", MeApi::readMark);
        routes.put("GetRecommendedArticle", MeApi::article);
        routes.put("GetUserTeamInfo", MeApi::team);
        routes.put("SubmitPickupApplication", MeApi::submitPickup);
        routes.put("GetPickupApplication", MeApi::pickups);
    }

    private static Object updatePassword(Request r) throws Refusal {
        JsonObject user = AccountApi.user(r);
        String password = r.str("NewPassword");
        if (!State.str(user, "LoginPassword").equals(r.str("OldPassword"))) {
            throw new Refusal("原密码错误");
        }
        if (password == null || password.length() < 6) {
            throw new Refusal("请输入6位以上密码");
        }
        user.addProperty("LoginPassword", password);
        return Reply.ok("密码修改成功", null);
    }

    /** The new number must have been sent a code ("更换后手机") and be no other user's. */
    private static Object updateMobile(Request r) throws Refusal {
        State s = StubServer.state();
        JsonObject user = AccountApi.user(r);
        String mobile = r.str("NewMobile");
        JsonObject other = AccountApi.userByAccount(mobile);
        if (other != null && other != user) {
            throw new Refusal("该手机号已被使用");
        }
        JsonObject code = s.find("MobileCodes", "Mobile", mobile);
        if (code == null) {
            throw new Refusal("请先获取验证码");
        }
        s.table("MobileCodes").remove(code);
        user.addProperty("Mobile", mobile);
        user.addProperty("LoginName", mobile);
        return Reply.ok("手机号修改成功", null);
    }

    private static Object userLogs(Request r) throws Refusal {
        String userId = State.str(AccountApi.user(r), "UserId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject log : StubServer.state().rows("UserLogs")) {
            if (userId.equals(State.str(log, "UserId"))) {
                rows.add(log);
            }
        }
        Collections.reverse(rows);
        return Reply.ok("获取成功", rows(State.page(rows, (int) r.num("PageIndex", 1), (int) r.num("PageSize", 10))));
    }

    private static Object readMark(Request r) throws Refusal {
        for (JsonObject log : StubServer.state().rows("UserLogs")) {
            if (State.str(log, "Logid").equals(r.str("LogId")) && State.str(log, "UserId").equals(r.str("UserId"))) {
                log.addProperty("Readmark", 1);
                return Reply.ok("已读", null);
            }
        }
        throw new Refusal("消息不存在");
    }

    private static Object article(Request r) {
        return Reply.ok("获取成功", State.str(StubServer.state().object("RecommendedArticle"), "Content"));
    }

    /** The users registered with this user's invite code. */
    private static Object team(Request r) throws Refusal {
        String code = State.str(AccountApi.user(r), "EnCode");
        JsonArray team = new JsonArray();
        for (JsonObject u : StubServer.state().rows("Users")) {
            if (code.equals(State.str(u, "RecommendEnCode"))) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"HeadIcon", "NickName", "Mobile", "CreateDate"}) {
                    row.addProperty(field, State.str(u, field));
                }
                row.addProperty("FullName", State.str(u, "RoleName"));
                row.addProperty("Income", String.format("%.2f", State.num(u, "Income")));
                team.add(row);
            }
        }
        return Reply.ok("获取成功", team);
    }

    /** Checks the payment password and the free part of the holding, and takes the cards off it. */
    private static Object submitPickup(Request r) throws Refusal {
        State s = StubServer.state();
        JsonObject user = AccountApi.user(r);
        if (!State.str(user, "WithdrawPassword").equals(r.str("WithdrawPassword"))) {
            throw new Refusal("支付密码错误");
        }
        int quantity = (int) r.num("Quantity");
        if (quantity <= 0) {
            throw new Refusal("请填写提货数量");
        }
        JsonObject subject = s.find("StockSubjects", "Stocksubjectid", r.str("StockSubjectId"));
        JsonObject position = null;
        for (JsonObject p : s.rows("Positions")) {
            if (State.str(p, "UserId").equals(r.str("UserId")) && State.str(p, "StockSubjectId").equals(r.str("StockSubjectId"))) {
                position = p;
            }
        }
        double unit = subject == null ? 1 : Math.max(1, State.num(subject, "Quantity"));
        double free = position == null ? 0 : State.num(position, "Balance") - State.num(position, "FreezeShares");
        if (subject == null || quantity * unit > free) {
            throw new Refusal("持仓不足，最多可提" + (long) Math.floor(Math.max(0, free) / unit));
        }
        position.addProperty("Balance", (long) (State.num(position, "Balance") - quantity * unit));
        String serial = "TH" + s.newId();
        JsonObject row = new JsonObject();
        row.addProperty("UserId", r.str("UserId"));
        row.addProperty("Serialnumber", serial);
        row.addProperty("StockSubjectId", r.str("StockSubjectId"));
        row.addProperty("Stocknamess", State.str(subject, "Stockname"));
        row.addProperty("Receiptmethod", r.str("ReceiptMethod"));
        row.addProperty("Quantity", quantity);
        row.addProperty("Mark", 0);
        for (String field : new String[]{"Address", "AllowTime", "RealName", "ContactNumber"}) {
            row.addProperty(field, r.str(field));
        }
        row.addProperty("Createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        s.table("PickupApplications").add(row);
        return Reply.ok("提货申请已提交", serial);
    }

    private static Object pickups(Request r) throws Refusal {
        String userId = State.str(AccountApi.user(r), "UserId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : StubServer.state().rows("PickupApplications")) {
            if (userId.equals(State.str(p, "UserId"))) {
                rows.add(p);
            }
        }
        Collections.reverse(rows);
        return Reply.ok("获取成功", rows(State.page(rows, (int) r.num("PageIndex", 1), (int) r.num("PageSize", 20))));
    }

    private static JsonObject rows(JsonArray rows) {
        JsonObject data = new JsonObject();
        data.add("Rows", rows);
        return data;
    }
}
