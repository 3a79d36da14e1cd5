/*
 * Each request name maps to a handler that works on the caller's user object from AccountApi.user
 * and on rows of the shared StubServer.state() tables PayOrders, Withdraws, BankCards and
 * MemberLevels, then answers with Reply.ok or refuses with a Refusal message. A withdrawal takes
 * its amount off the chosen balance at once and is stored with mark 0, and revoking it gives the
 * amount back. The recharge list and today's income count only paid orders, so they stay empty
 * while every order here remains unpaid.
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
 * The wallet: recharge and VIP-upgrade orders (made pending; WeChat Pay and Alipay are billing services
 * that stay unpaid here, so PayBackTest confirms nothing), withdrawals from the goods balance
 * (CommodityAccount, "TradingAccount") and the consumption balance (BalanceAccount, "MallAccount"),
 * their records and cancelling, bank cards, and the VIP levels.
 */
final class WalletApi {

    private WalletApi() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("UserOnlineRecharge", r -> payOrder(r, "充值", r.num("RechargeMoney"), 0));
        routes.put("BalanceRecharge", r -> payOrder(r, "充值", r.num("RechargeMoney"), 0));
        routes.put("QueryOrder", WalletApi::queryOrder);
        routes.put("PayBackTest", r -> {
            throw new Refusal("未收到支付结果，订单未支付");
        });
        routes.put("GetToDayStatistics", WalletApi::todayStatistics);
        routes.put("WithdrawApplication", r -> withdraw(r, "TradingAccount"));
        routes.put("ConsumptionBalanceWithdrawal", r -> withdraw(r, "MallAccount"));
        routes.put("WithdrawList", WalletApi::withdrawList);
        routes.put("RevokeWithdraw", WalletApi::revokeWithdraw);
        routes.put("GetPageUserWithdraw", WalletApi::pageUserWithdraw);
        routes.put("GetPageUserRecharge", WalletApi::pageUserRecharge);
        routes.put("GetPageUserBankCard", WalletApi::bankCards);
        routes.put("InsertUserBankCard", r -> saveBankCard(r, null));
        routes.put("UpdateUserBankCard", r -> saveBankCard(r, card(r)));
        routes.put("DeleteUserBankCard", WalletApi::deleteBankCard);
        routes.put("GetMemberUpgrade", r -> Reply.ok("获取成功", StubServer.state().table("MemberLevels")));
        routes.put("MemberUpgrade", WalletApi::memberUpgrade);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    /** A pending order to be paid by WeChat or Alipay; it stays unpaid, as nothing confirms a payment here. */
    private static Object payOrder(Request r, String kind, double amount, int roleType) throws Refusal {
        JsonObject user = AccountApi.user(r);
        if (amount <= 0) {
            throw new Refusal("请输入正确的充值金额");
        }
        JsonObject order = new JsonObject();
        order.addProperty("SerialNumber", "PAY" + StubServer.state().newId());
        order.addProperty("UserId", State.str(user, "UserId"));
        order.addProperty("Kind", kind);
        order.addProperty("Rechargeinterface", r.str("PaymentMode"));
        order.addProperty("Rechargemoney", amount);
        order.addProperty("RoleType", roleType);
        order.addProperty("Paid", false);
        order.addProperty("Createdate", now());
        StubServer.state().table("PayOrders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("OperateValue", amount);
        data.addProperty("SerialNumber", State.str(order, "SerialNumber"));
        return Reply.ok("下单成功", data);
    }

    private static Object queryOrder(Request r) throws Refusal {
        JsonObject order = StubServer.state().find("PayOrders", "SerialNumber", r.str("SerialNumber"));
        if (order == null) {
            throw new Refusal("订单不存在");
        }
        return Reply.ok("查询成功", order.get("Paid").getAsBoolean() ? "0000#交易成功" : "3999#订单未支付");
    }

    private static Object todayStatistics(Request r) throws Refusal {
        JsonObject user = AccountApi.user(r);
        String today = now().substring(0, 10);
        double income = 0;
        double withdrawn = 0;
        for (JsonObject o : mine(r, "PayOrders")) {
            if (o.get("Paid").getAsBoolean() && State.str(o, "Createdate").startsWith(today)) {
                income += State.num(o, "Rechargemoney");
            }
        }
        for (JsonObject w : mine(r, "Withdraws")) {
            if (State.num(w, "Withdrawmark") != 1 && State.str(w, "Createdate").startsWith(today)) {
                withdrawn += State.num(w, "Operatevalue");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("TodayIncome", money(income));
        data.addProperty("GetWithdrawalAmount", money(withdrawn));
        data.addProperty("CanWithdrawalAmount", State.str(user, "CommodityAccount"));
        return Reply.ok("获取成功", data);
    }

    /** The rows of a table that belong to the caller, newest first. */
    private static List<JsonObject> mine(Request r, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : StubServer.state().rows(table)) {
            if (State.str(row, "UserId").equals(r.str("UserId"))) {
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        return rows;
    }

    private static String accountField(String accountType) {
        return "MallAccount".equals(accountType) ? "BalanceAccount" : "CommodityAccount";
    }

    private static Object withdraw(Request r, String accountType) throws Refusal {
        JsonObject user = AccountApi.user(r);
        String field = accountField(accountType);
        double amount = r.num("OperateValue");
        double balance = State.num(user, field);
        JsonObject card = null;
        if ("TradingAccount".equals(accountType)) {
            for (JsonObject c : mine(r, "BankCards")) {
                card = State.str(c, "Cardnumber").equals(r.str("CardNumber")) ? c : card;
            }
            if (card == null) {
                throw new Refusal("请先绑定银行卡");
            }
        }
        if (amount <= 0) {
            throw new Refusal("提现金额不能为0");
        }
        if (card != null && amount % 100 != 0) {
            throw new Refusal("提现金额需为100的倍数");
        }
        if (amount > balance) {
            throw new Refusal("可提现金额不足");
        }
        if (State.str(user, "WithdrawPassword") == null || State.str(user, "WithdrawPassword").isEmpty()) {
            throw new Refusal("请先设置提现密码");
        }
        if (!State.str(user, "WithdrawPassword").equals(r.str("WithdrawPassword"))) {
            throw new Refusal("提现密码错误");
        }
        user.addProperty(field, money(balance - amount));
        JsonObject w = new JsonObject();
        w.addProperty("WithdrawId", StubServer.state().newId());
        w.addProperty("UserId", State.str(user, "UserId"));
        w.addProperty("AccountType", accountType);
        w.addProperty("Description", card == null ? "消费余额提款"
                : "提现到" + State.str(card, "Bankname") + "(" + tail(State.str(card, "Cardnumber")) + ")");
        w.addProperty("Operatevalue", amount);
        // The details list shows Operatefee as the sum taken from (or, returned, given back to) the account.
        w.addProperty("Operatefee", amount);
        w.addProperty("Withdrawmark", 0);
        w.addProperty("Createdate", now());
        StubServer.state().table("Withdraws").add(w);
        return Reply.ok("提现申请已提交", null);
    }

    private static String tail(String number) {
        return number.length() > 4 ? number.substring(number.length() - 4) : number;
    }

    /** Marks: 0 in progress, 1 returned (cancelled), 2 succeeded. Returned ones leave the request list. */
    private static Object withdrawList(Request r) throws Refusal {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : mine(r, "Withdraws")) {
            if (State.num(w, "Withdrawmark") != 1) {
                JsonObject row = new JsonObject();
                row.addProperty("WithdrawId", State.str(w, "WithdrawId"));
                row.addProperty("CreateDate", State.str(w, "Createdate"));
                row.addProperty("OperateValue", State.num(w, "Operatevalue"));
                row.addProperty("WithdrawMark", (int) State.num(w, "Withdrawmark"));
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("DataList", page(r, rows));
        return Reply.ok("获取成功", data);
    }

    /** The requested page; an empty one is refused ("暂无数据"), which ends the screens' "load more". */
    private static JsonArray page(Request r, List<JsonObject> rows) throws Refusal {
        JsonArray page = State.page(rows, (int) r.num("PageIndex", 1), (int) r.num("PageSize", 15));
        if (page.size() == 0) {
            throw new Refusal("暂无数据");
        }
        return page;
    }

    private static Object revokeWithdraw(Request r) throws Refusal {
        JsonObject user = AccountApi.user(r);
        for (String id : String.valueOf(r.str("WithdrawIdsStr")).split(",")) {
            JsonObject w = StubServer.state().find("Withdraws", "WithdrawId", id.trim());
            if (w == null || !State.str(w, "UserId").equals(State.str(user, "UserId"))) {
                throw new Refusal("提现记录不存在");
            }
            if (State.num(w, "Withdrawmark") != 0) {
                throw new Refusal("该提现已处理，不能撤消");
            }
            w.addProperty("Withdrawmark", 1);
            String field = accountField(State.str(w, "AccountType"));
            user.addProperty(field, money(State.num(user, field) + State.num(w, "Operatevalue")));
        }
        return Reply.ok("撤消成功，金额已退回", null);
    }

    private static Object pageUserWithdraw(Request r) throws Refusal {
        String accountType = r.filter("AccountType");
        String mark = r.filter("WithdrawMark");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : mine(r, "Withdraws")) {
            if ((accountType == null || accountType.equals(State.str(w, "AccountType")))
                    && (mark == null || "100".equals(mark) || Double.parseDouble(mark) == State.num(w, "Withdrawmark"))) {
                rows.add(w);
            }
        }
        JsonObject data = new JsonObject();
        data.add("Rows", page(r, rows));
        return Reply.ok("获取成功", data);
    }

    private static Object pageUserRecharge(Request r) throws Refusal {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : mine(r, "PayOrders")) {
            if ("充值".equals(State.str(o, "Kind")) && o.get("Paid").getAsBoolean()) {
                rows.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("Rows", page(r, rows));
        return Reply.ok("获取成功", data);
    }

    private static Object bankCards(Request r) throws Refusal {
        List<JsonObject> cards = mine(r, "BankCards");
        Collections.reverse(cards);
        if (cards.isEmpty()) {
            throw new Refusal("暂无银行卡");
        }
        JsonObject data = new JsonObject();
        data.add("Rows", State.page(cards, (int) r.num("PageIndex", 1), (int) r.num("PageSize", 100)));
        return Reply.ok("获取成功", data);
    }

    private static JsonObject card(Request r) throws Refusal {
        JsonObject card = StubServer.state().find("BankCards", "Bankcardid", r.str("BankCardId"));
        if (card == null || !State.str(card, "UserId").equals(r.str("UserId"))) {
            throw new Refusal("银行卡不存在");
        }
        return card;
    }

    private static Object saveBankCard(Request r, JsonObject card) throws Refusal {
        AccountApi.user(r);
        String number = r.filter("CardNumber");
        if (r.filter("BankName") == null || number == null) {
            throw new Refusal("请填写开户行和银行卡号");
        }
        for (JsonObject other : mine(r, "BankCards")) {
            if (other != card && number.equals(State.str(other, "Cardnumber"))) {
                throw new Refusal("该银行卡已绑定");
            }
        }
        if (card == null) {
            card = new JsonObject();
            card.addProperty("Bankcardid", StubServer.state().newId());
            card.addProperty("UserId", r.str("UserId"));
            StubServer.state().table("BankCards").add(card);
        }
        card.addProperty("Username", r.str("UserName"));
        card.addProperty("Bankname", r.str("BankName"));
        card.addProperty("Province", r.str("Province"));
        card.addProperty("City", r.str("City"));
        card.addProperty("Subbranch", r.str("Subbranch"));
        card.addProperty("Cardnumber", number);
        card.addProperty("Cardmark", (int) r.num("CardMark"));
        return Reply.ok(r.str("BankCardId") == null ? "绑定成功" : "修改成功", bankCardId(card));
    }

    private static Object deleteBankCard(Request r) throws Refusal {
        JsonObject card = card(r);
        StubServer.state().table("BankCards").remove(card);
        return Reply.ok("删除成功", bankCardId(card));
    }

    private static JsonObject bankCardId(JsonObject card) {
        JsonObject data = new JsonObject();
        data.addProperty("BankCardId", State.str(card, "Bankcardid"));
        return data;
    }

    /** A pending order for the next level, paid by WeChat; the level changes only when a payment is confirmed, which never happens here. */
    private static Object memberUpgrade(Request r) throws Refusal {
        double roleType = State.num(AccountApi.user(r), "RoleType");
        for (JsonObject level : StubServer.state().rows("MemberLevels")) {
            if (State.num(level, "RoleType") > roleType) {
                return payOrder(r, "会员升级", State.num(level, "Price"), (int) State.num(level, "RoleType"));
            }
        }
        throw new Refusal("您已是最高等级会员");
    }
}
