package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Trading: orders ("Orders": Flag 买/卖, State 0 open, 1 done, 2 revoked) are matched at the resting
 * order's price; a buy holds its money (BalanceAccount) and a sell its shares (FreezeShares) until it
 * trades or is revoked. A trade ("Trades") moves shares to the buyer and the amount less the seller's
 * Fee to the seller's CommodityAccount, and sets the subject's latest price. Charts come from the
 * subject's History and the trades. Trading hours: the seed's "TradeTime" {Start, End} ("HH:mm").
 */
final class TradeApi {

    private TradeApi() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("GetPlatformInfo", TradeApi::platformInfo);
        routes.put("GetBuyTop5SellTop5", r -> top5(subject(r)));
        routes.put("PlatformBuySellRecords", TradeApi::platformRecords);
        routes.put("K_Line1_Android", TradeApi::minuteLine);
        routes.put("K_Line2_Android", TradeApi::fiveDays);
        routes.put("K_Line3_Android", r -> kline(r, d -> d));
        routes.put("K_Line4_Android", r -> kline(r, d -> bars(d, c -> c.getWeekYear() + "-" + c.get(Calendar.WEEK_OF_YEAR))));
        routes.put("K_Line5_Android", r -> kline(r, d -> bars(d, c -> c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH))));
        routes.put("IsOpenTime", r -> open() ? Reply.ok("交易时间", null) : new Reply(400, closedMessage(), null));
        routes.put("InsertUserBuy", r -> insert(r, "买"));
        routes.put("InsertUserSell", r -> insert(r, "卖"));
        routes.put("GetUserHold", TradeApi::userHold);
        routes.put("MyPosition", TradeApi::myPosition);
        routes.put("GetCommissionRecords", TradeApi::commissionRecords);
        routes.put("GetTransactionRecord", TradeApi::transactionRecords);
        routes.put("RevokeBuySell", TradeApi::openOrders);
        routes.put("SubmitRevokeBuySell", TradeApi::revoke);
    }

    private static State s() {
        return StubServer.state();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static void add(JsonObject row, String field, double delta) {
        State.set(row, field, money(State.num(row, field) + delta));
    }

    private static JsonObject subject(Request r) throws Refusal {
        JsonObject subject = s().find("StockSubjects", "Stocksubjectid", r.str("StockSubjectId"));
        if (subject == null) {
            throw new Refusal("该产品不存在");
        }
        return subject;
    }

    private static String sid(JsonObject subject) {
        return State.str(subject, "Stocksubjectid");
    }

    private static JsonObject position(String userId, String subjectId) {
        for (JsonObject p : s().rows("Positions")) {
            if (userId.equals(State.str(p, "UserId")) && subjectId.equals(State.str(p, "StockSubjectId"))) {
                return p;
            }
        }
        return null;
    }

    private static int left(JsonObject order) {
        return (int) (State.num(order, "Quantity") - State.num(order, "CompletedQuantity"));
    }

    private static boolean isOpen(JsonObject order) {
        return "0".equals(State.str(order, "State"));
    }

    static boolean open() {
        JsonObject time = s().object("TradeTime");
        String hm = new SimpleDateFormat("HH:mm").format(new Date());
        return hm.compareTo(State.str(time, "Start")) >= 0 && hm.compareTo(State.str(time, "End")) < 0;
    }

    private static String closedMessage() {
        JsonObject time = s().object("TradeTime");
        return "当前为非交易时间，交易时间为" + State.str(time, "Start") + "-" + State.str(time, "End");
    }

    private static Object insert(Request r, String flag) throws Refusal {
        JsonObject user = AccountApi.user(r);
        JsonObject subject = subject(r);
        String userId = State.str(user, "UserId");
        double price = r.num("Price");
        int quantity = (int) r.num("Quantity");
        if (!open()) {
            throw new Refusal(closedMessage());
        }
        if (price <= 0 || quantity <= 0 || quantity != r.num("Quantity")) {
            throw new Refusal("请输入正确的价格和数量");
        }
        if (!String.valueOf(State.str(user, "WithdrawPassword")).equals(r.str("WithdrawPassword"))) {
            throw new Refusal("支付密码错误");
        }
        if ("买".equals(flag)) {
            if (price * quantity > State.num(user, "BalanceAccount") + 1e-9) {
                throw new Refusal("余额不足");
            }
            add(user, "BalanceAccount", -price * quantity);
        } else {
            JsonObject p = position(userId, sid(subject));
            if (p == null || quantity > State.num(p, "Balance") - State.num(p, "FreezeShares")) {
                throw new Refusal("可卖数量不足");
            }
            p.addProperty("FreezeShares", (int) State.num(p, "FreezeShares") + quantity);
        }
        JsonObject order = new JsonObject();
        order.addProperty("RecordsId", s().newId());
        order.addProperty("UserId", userId);
        order.addProperty("StockSubjectId", sid(subject));
        order.addProperty("Flag", flag);
        order.addProperty("Price", price);
        order.addProperty("Quantity", quantity);
        order.addProperty("CompletedQuantity", 0);
        order.addProperty("Amount", 0);
        order.addProperty("State", "0");
        order.addProperty("CreateDate", now());
        s().table("Orders").add(order);
        match(order, subject);
        return Reply.ok(left(order) == 0 ? "委托成功，已全部成交" : "委托成功", null);
    }

    private static void match(JsonObject order, JsonObject subject) {
        boolean buy = "买".equals(State.str(order, "Flag"));
        double price = State.num(order, "Price");
        while (left(order) > 0) {
            JsonObject best = null;
            for (JsonObject o : s().rows("Orders")) {
                double p = State.num(o, "Price");
                if (!isOpen(o) || !sid(subject).equals(State.str(o, "StockSubjectId"))
                        || State.str(order, "Flag").equals(State.str(o, "Flag"))
                        || State.str(order, "UserId").equals(State.str(o, "UserId")) || (buy ? p > price : p < price)) {
                    continue;
                }
                if (best == null || (buy ? p < State.num(best, "Price") : p > State.num(best, "Price"))) {
                    best = o;
                }
            }
            if (best == null) {
                return;
            }
            trade(buy ? order : best, buy ? best : order, State.num(best, "Price"), Math.min(left(order), left(best)), subject);
        }
    }

    private static void trade(JsonObject buyOrder, JsonObject sellOrder, double price, int n, JsonObject subject) {
        String buyerId = State.str(buyOrder, "UserId");
        String sellerId = State.str(sellOrder, "UserId");
        JsonObject buyer = s().find("Users", "UserId", buyerId);
        JsonObject seller = s().find("Users", "UserId", sellerId);
        double amount = round(price * n);
        double fee = round(amount * State.num(seller, "Fee"));
        add(buyer, "BalanceAccount", (State.num(buyOrder, "Price") - price) * n);
        add(seller, "CommodityAccount", amount - fee);
        JsonObject bought = position(buyerId, sid(subject));
        if (bought == null) {
            bought = new JsonObject();
            bought.addProperty("UserId", buyerId);
            bought.addProperty("StockSubjectId", sid(subject));
            bought.addProperty("Balance", 0);
            bought.addProperty("FreezeShares", 0);
            s().table("Positions").add(bought);
        }
        bought.addProperty("Balance", (int) State.num(bought, "Balance") + n);
        JsonObject sold = position(sellerId, sid(subject));
        sold.addProperty("Balance", (int) State.num(sold, "Balance") - n);
        sold.addProperty("FreezeShares", (int) State.num(sold, "FreezeShares") - n);
        for (JsonObject o : new JsonObject[]{buyOrder, sellOrder}) {
            o.addProperty("CompletedQuantity", (int) State.num(o, "CompletedQuantity") + n);
            o.addProperty("Amount", round(State.num(o, "Amount") + amount));
            if (left(o) == 0) {
                o.addProperty("State", "1");
            }
        }
        JsonObject t = new JsonObject();
        t.addProperty("StockSubjectId", sid(subject));
        t.addProperty("Price", price);
        t.addProperty("TradeNum", n);
        t.addProperty("Time", now());
        t.addProperty("BuyUserId", buyerId);
        t.addProperty("SellUserId", sellerId);
        t.addProperty("Fee", fee);
        s().table("Trades").add(t);
        subject.addProperty("Latestprice", price);
        subject.addProperty("Highestprice", Math.max(price, State.num(subject, "Highestprice")));
        subject.addProperty("Lowestprice", Math.min(price, State.num(subject, "Lowestprice")));
        subject.addProperty("Volume", (int) State.num(subject, "Volume") + n);
        subject.addProperty("Turnover", round(State.num(subject, "Turnover") + amount));
    }

    private static Object revoke(Request r) throws Refusal {
        JsonObject order = s().find("Orders", "RecordsId", r.str("RecordsId"));
        if (order == null || !isOpen(order) || !State.str(order, "UserId").equals(r.str("UserId"))) {
            throw new Refusal("该委托已成交或已撤销");
        }
        order.addProperty("State", "2");
        if ("买".equals(State.str(order, "Flag"))) {
            add(s().find("Users", "UserId", r.str("UserId")), "BalanceAccount", State.num(order, "Price") * left(order));
        } else {
            JsonObject p = position(r.str("UserId"), State.str(order, "StockSubjectId"));
            p.addProperty("FreezeShares", (int) State.num(p, "FreezeShares") - left(order));
        }
        return Reply.ok("撤单成功", null);
    }

    /** Open orders of a subject by price level: buys from the highest, sells from the lowest. */
    private static List<double[]> levels(String subjectId, String flag) {
        Map<Double, Integer> sum = new LinkedHashMap<>();
        for (JsonObject o : s().rows("Orders")) {
            if (isOpen(o) && subjectId.equals(State.str(o, "StockSubjectId")) && flag.equals(State.str(o, "Flag"))) {
                sum.merge(State.num(o, "Price"), left(o), Integer::sum);
            }
        }
        List<double[]> levels = new ArrayList<>();
        sum.forEach((p, n) -> levels.add(new double[]{p, n}));
        levels.sort((a, b) -> "买".equals(flag) ? Double.compare(b[0], a[0]) : Double.compare(a[0], b[0]));
        return levels;
    }

    private static JsonObject top5(JsonObject subject) {
        JsonObject d = new JsonObject();
        for (String side : new String[]{"Buy", "Sell"}) {
            List<double[]> levels = levels(sid(subject), "Buy".equals(side) ? "买" : "卖");
            for (int i = 0; i < 5; i++) {
                d.addProperty(side + (i + 1) + "_m", i < levels.size() ? money(levels.get(i)[0]) : "");
                d.addProperty(side + (i + 1) + "_n", i < levels.size() ? String.valueOf((int) levels.get(i)[1]) : "");
            }
        }
        return d;
    }

    private static Object platformInfo(Request r) throws Refusal {
        JsonObject subject = subject(r);
        JsonObject user = s().find("Users", "UserId", r.str("UserId"));
        JsonObject p = user == null ? null : position(r.str("UserId"), sid(subject));
        double latest = State.num(subject, "Latestprice");
        double close = State.num(subject, "Closingprice");
        List<double[]> buys = levels(sid(subject), "买");
        List<double[]> sells = levels(sid(subject), "卖");
        int selling = 0;
        for (double[] level : sells) {
            selling += (int) level[1];
        }
        int held = 0;
        for (JsonObject h : s().rows("Positions")) {
            held += sid(subject).equals(State.str(h, "StockSubjectId")) ? (int) State.num(h, "Balance") : 0;
        }
        int picked = 0;
        for (JsonObject a : s().rows("PickupApplications")) {
            picked += sid(subject).equals(State.str(a, "StockSubjectId")) ? (int) State.num(a, "Quantity") : 0;
        }
        JsonObject d = new JsonObject();
        d.addProperty("PlatformInfoId", sid(subject));
        d.addProperty("StockSubjectId", sid(subject));
        d.addProperty("StockName", State.str(subject, "Stockname"));
        d.addProperty("Code", State.str(subject, "Code"));
        d.addProperty("FilePath", State.str(subject, "Filepath"));
        d.addProperty("AuctionUnit", State.str(subject, "Auctionunit"));
        d.addProperty("Description", State.str(subject, "Introduction"));
        d.addProperty("SalesCycle", State.str(subject, "Salescycle"));
        d.addProperty("IsEnabled", (int) State.num(subject, "IsEnabled"));
        d.addProperty("Price", State.num(subject, "Price"));
        d.addProperty("RetailPrice", State.num(subject, "Retailprice"));
        d.addProperty("Liquidity", State.num(subject, "Liquidity"));
        d.addProperty("LatestPrice", latest);
        d.addProperty("NetWorth", latest);
        d.addProperty("OpeningPrice", State.num(subject, "Openingprice"));
        d.addProperty("ClosingValue", close);
        d.addProperty("HighestValue", State.num(subject, "Highestprice"));
        d.addProperty("LowestValue", State.num(subject, "Lowestprice"));
        d.addProperty("Volume", (int) State.num(subject, "Volume"));
        d.addProperty("Turnover", State.num(subject, "Turnover"));
        d.addProperty("DailyLimit", round(close * 1.1));
        d.addProperty("LimitDown", round(close * 0.9));
        d.addProperty("CurrentlyFloating", money(latest - close));
        d.addProperty("FloatingRatio", money(close == 0 ? 0 : (latest - close) / close * 100));
        d.addProperty("CurrentTime", now());
        d.addProperty("Precision", 2);
        d.addProperty("Buy1", buys.isEmpty() ? 0 : buys.get(0)[0]);
        d.addProperty("Sell1", sells.isEmpty() ? 0 : sells.get(0)[0]);
        d.addProperty("AuctionVolume", selling);
        d.addProperty("CurrentVolume", held);
        d.addProperty("Freeze", selling);
        d.addProperty("KeYong", held - selling);
        d.addProperty("ShiZhi", (int) Math.round(held * latest));
        d.addProperty("PickupApplicationQuantity", picked);
        d.addProperty("AddressFull", State.str(subject, "AddressFull"));
        d.addProperty("EnterpriseUserId", State.str(subject, "EnterpriseUserId"));
        d.addProperty("EnterpriseUserName", State.str(subject, "EnterpriseUserName"));
        d.addProperty("UserStockBalance", p == null ? 0 : State.num(p, "Balance") - State.num(p, "FreezeShares"));
        d.addProperty("Fee", user == null ? 0 : State.num(user, "Fee"));
        d.addProperty("IsCollect", collected(r.str("UserId"), sid(subject)) ? 1 : 0);
        d.addProperty("IsBuySell", open() ? "1" : "0");
        return Reply.ok("获取成功", d);
    }

    private static boolean collected(String userId, String subjectId) {
        for (JsonObject c : s().rows("Collects")) {
            if (String.valueOf(userId).equals(State.str(c, "UserId")) && subjectId.equals(State.str(c, "StockSubjectId"))) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> trades(String subjectId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : s().rows("Trades")) {
            if (subjectId.equals(State.str(t, "StockSubjectId"))) {
                rows.add(t);
            }
        }
        return rows;
    }

    private static Object platformRecords(Request r) throws Refusal {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : trades(sid(subject(r)))) {
            JsonObject row = new JsonObject();
            row.addProperty("Time", State.str(t, "Time"));
            row.addProperty("Price", State.num(t, "Price"));
            row.addProperty("TradeNum", (int) State.num(t, "TradeNum"));
            rows.add(row);
        }
        Collections.reverse(rows);
        return dataList(State.page(rows, (int) r.num("PageIndex", 1), (int) r.num("PageSize", 10)));
    }

    private static JsonObject dataList(JsonArray rows) {
        JsonObject data = new JsonObject();
        data.add("DataList", rows);
        return data;
    }

    private static String today() {
        return now().substring(0, 10);
    }

    /** The time-share points of one day: its open at 09:30, then its trades by the minute (price, running average, volume). */
    private static JsonArray dayLine(JsonObject subject, String day, double open) {
        JsonArray points = new JsonArray();
        points.add(point(day + " 09:30", open, open, 0));
        double amount = 0;
        int volume = 0;
        for (JsonObject t : trades(sid(subject))) {
            if (!State.str(t, "Time").startsWith(day)) {
                continue;
            }
            double price = State.num(t, "Price");
            int n = (int) State.num(t, "TradeNum");
            amount += price * n;
            volume += n;
            String minute = State.str(t, "Time").substring(0, 16);
            JsonObject last = points.get(points.size() - 1).getAsJsonObject();
            if (minute.equals(State.str(last, "time"))) {
                n += (int) State.num(last, "vol");
                points.remove(points.size() - 1);
            }
            points.add(point(minute, price, round(amount / volume), n));
        }
        return points;
    }

    private static JsonObject point(String time, double price, double avg, int vol) {
        JsonObject p = new JsonObject();
        p.addProperty("time", time);
        p.addProperty("price", price);
        p.addProperty("avg", avg);
        p.addProperty("vol", vol);
        return p;
    }

    private static JsonObject timeLine(JsonArray points) {
        JsonObject day = new JsonObject();
        day.add("timeLine", points);
        return day;
    }

    private static JsonObject detail(JsonObject subject) {
        JsonObject d = new JsonObject();
        double latest = State.num(subject, "Latestprice");
        double close = State.num(subject, "Closingprice");
        d.addProperty("code", State.str(subject, "Code"));
        d.addProperty("name", State.str(subject, "Stockname"));
        d.addProperty("date", today());
        d.addProperty("openPrice", State.num(subject, "Openingprice"));
        d.addProperty("yestodayClosePrice", close);
        d.addProperty("nowPrice", latest);
        d.addProperty("todayMax", State.num(subject, "Highestprice"));
        d.addProperty("todayMin", State.num(subject, "Lowestprice"));
        d.addProperty("diff_money", round(latest - close));
        d.addProperty("diff_rate", close == 0 ? 0 : round((latest - close) / close * 100));
        d.addProperty("tradeNum", (int) State.num(subject, "Volume"));
        for (String side : new String[]{"buy", "sell"}) {
            List<double[]> levels = levels(sid(subject), "buy".equals(side) ? "买" : "卖");
            for (int i = 0; i < 5; i++) {
                d.addProperty(side + (i + 1) + "_m", i < levels.size() ? levels.get(i)[0] : 0);
                d.addProperty(side + (i + 1) + "_n", i < levels.size() ? (int) levels.get(i)[1] : 0);
            }
        }
        return d;
    }

    private static Object minuteLine(Request r) throws Refusal {
        JsonObject subject = subject(r);
        JsonArray days = new JsonArray();
        days.add(timeLine(dayLine(subject, today(), State.num(subject, "Openingprice"))));
        JsonObject data = new JsonObject();
        data.add("timeLine", days);
        data.add("detail", detail(subject));
        return Reply.ok("获取成功", data);
    }

    /** The last five days: the History's days (open at 09:30, close at 15:00, with any trades) and today. */
    private static Object fiveDays(Request r) throws Refusal {
        JsonObject subject = subject(r);
        List<JsonArray> days = new ArrayList<>();
        for (JsonObject h : candles(subject)) {
            String day = State.str(h, "date");
            JsonArray points = dayLine(subject, day, State.num(h, "open"));
            if (!day.equals(today()) && points.size() == 1) {
                points.add(point(day + " 15:00", State.num(h, "close"), State.num(h, "close"), (int) State.num(h, "volume")));
            }
            days.add(points);
        }
        if (days.isEmpty() || !State.str(days.get(days.size() - 1).get(0).getAsJsonObject(), "time").startsWith(today())) {
            days.add(dayLine(subject, today(), State.num(subject, "Openingprice")));
        }
        JsonArray timeLine = new JsonArray();
        double max = 0;
        double min = Double.MAX_VALUE;
        int maxVol = 0;
        for (JsonArray day : days.subList(Math.max(0, days.size() - 5), days.size())) {
            timeLine.add(timeLine(day));
            for (int i = 0; i < day.size(); i++) {
                JsonObject p = day.get(i).getAsJsonObject();
                max = Math.max(max, State.num(p, "price"));
                min = Math.min(min, State.num(p, "price"));
                maxVol = Math.max(maxVol, (int) State.num(p, "vol"));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("maxPrice", max);
        data.addProperty("minPrice", min);
        data.addProperty("maxVolumn", maxVol);
        data.add("timeLine", timeLine);
        data.add("detail", detail(subject));
        return Reply.ok("获取成功", data);
    }

    /** Daily candles: the subject's History, then one candle per later day with trades. */
    private static List<JsonObject> candles(JsonObject subject) {
        List<JsonObject> days = new ArrayList<>();
        for (int i = 0; i < subject.getAsJsonArray("History").size(); i++) {
            days.add(subject.getAsJsonArray("History").get(i).getAsJsonObject().deepCopy());
        }
        for (JsonObject t : trades(sid(subject))) {
            String day = State.str(t, "Time").substring(0, 10);
            double price = State.num(t, "Price");
            JsonObject last = days.isEmpty() ? null : days.get(days.size() - 1);
            if (last != null && day.compareTo(State.str(last, "date")) < 0) {
                continue;
            }
            if (last == null || !day.equals(State.str(last, "date"))) {
                last = new JsonObject();
                last.addProperty("date", day);
                last.addProperty("open", price);
                last.addProperty("high", price);
                last.addProperty("low", price);
                last.addProperty("volume", 0);
                days.add(last);
            }
            last.addProperty("high", Math.max(price, State.num(last, "high")));
            last.addProperty("low", Math.min(price, State.num(last, "low")));
            last.addProperty("close", price);
            last.addProperty("volume", State.num(last, "volume") + State.num(t, "TradeNum"));
        }
        return days;
    }

    /** Daily candles merged into one per period (weeks or months), keyed by the period of each day. */
    private static List<JsonObject> bars(List<JsonObject> days, Function<Calendar, String> period) throws Refusal {
        List<JsonObject> periods = new ArrayList<>();
        String current = null;
        for (JsonObject d : days) {
            Calendar c = Calendar.getInstance();
            try {
                c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(State.str(d, "date")));
            } catch (java.text.ParseException e) {
                throw new Refusal("日期有误");
            }
            String key = period.apply(c);
            if (!key.equals(current)) {
                current = key;
                periods.add(d.deepCopy());
                continue;
            }
            JsonObject w = periods.get(periods.size() - 1);
            w.addProperty("high", Math.max(State.num(w, "high"), State.num(d, "high")));
            w.addProperty("low", Math.min(State.num(w, "low"), State.num(d, "low")));
            w.addProperty("close", State.num(d, "close"));
            w.addProperty("volume", State.num(w, "volume") + State.num(d, "volume"));
        }
        return periods;
    }

    private interface Period {
        List<JsonObject> of(List<JsonObject> days) throws Refusal;
    }

    private static Object kline(Request r, Period period) throws Refusal {
        List<JsonObject> bars = period.of(candles(subject(r)));
        double ema12 = 0;
        double ema26 = 0;
        double dea = 0;
        double k = 50;
        double d = 50;
        JsonArray list = new JsonArray();
        for (int i = 0; i < bars.size(); i++) {
            JsonObject b = bars.get(i);
            double close = State.num(b, "close");
            ema12 = i == 0 ? close : ema12 + (close - ema12) * 2 / 13;
            ema26 = i == 0 ? close : ema26 + (close - ema26) * 2 / 27;
            double dif = ema12 - ema26;
            dea = i == 0 ? dif : dea + (dif - dea) * 2 / 10;
            double high = 0;
            double low = Double.MAX_VALUE;
            for (int j = Math.max(0, i - 8); j <= i; j++) {
                high = Math.max(high, State.num(bars.get(j), "high"));
                low = Math.min(low, State.num(bars.get(j), "low"));
            }
            double rsv = high > low ? (close - low) / (high - low) * 100 : 50;
            k = k * 2 / 3 + rsv / 3;
            d = d * 2 / 3 + k / 3;
            double mb = mean(bars, i, 20, "close");
            double sd = 0;
            for (int j = Math.max(0, i - 19); j <= i; j++) {
                sd += Math.pow(State.num(bars.get(j), "close") - mb, 2);
            }
            sd = Math.sqrt(sd / Math.min(20, i + 1));
            b.addProperty("MA5Price", round(mean(bars, i, 5, "close")));
            b.addProperty("MA10Price", round(mean(bars, i, 10, "close")));
            b.addProperty("MA20Price", round(mb));
            b.addProperty("MA5Volume", round(mean(bars, i, 5, "volume")));
            b.addProperty("MA10Volume", round(mean(bars, i, 10, "volume")));
            b.addProperty("dif", round(dif));
            b.addProperty("dea", round(dea));
            b.addProperty("macd", round((dif - dea) * 2));
            b.addProperty("k", round(k));
            b.addProperty("d", round(d));
            b.addProperty("j", round(3 * k - 2 * d));
            b.addProperty("rsi1", round(rsi(bars, i, 6)));
            b.addProperty("rsi2", round(rsi(bars, i, 12)));
            b.addProperty("rsi3", round(rsi(bars, i, 24)));
            b.addProperty("mb", round(mb));
            b.addProperty("up", round(mb + 2 * sd));
            b.addProperty("dn", round(mb - 2 * sd));
            list.add(b);
        }
        JsonObject kline = new JsonObject();
        kline.add("dataList", list);
        JsonObject data = new JsonObject();
        data.add("kline", kline);
        return Reply.ok("获取成功", data);
    }

    private static double mean(List<JsonObject> bars, int i, int n, String field) {
        double sum = 0;
        for (int j = Math.max(0, i - n + 1); j <= i; j++) {
            sum += State.num(bars.get(j), field);
        }
        return sum / Math.min(n, i + 1);
    }

    private static double rsi(List<JsonObject> bars, int i, int n) {
        double up = 0;
        double all = 0;
        for (int j = Math.max(1, i - n + 1); j <= i; j++) {
            double change = State.num(bars.get(j), "close") - State.num(bars.get(j - 1), "close");
            up += Math.max(0, change);
            all += Math.abs(change);
        }
        return all == 0 ? 50 : up / all * 100;
    }

    private static List<JsonObject> holdings(String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : s().rows("Positions")) {
            JsonObject subject = s().find("StockSubjects", "Stocksubjectid", State.str(p, "StockSubjectId"));
            if (userId.equals(State.str(p, "UserId")) && subject != null && State.num(p, "Balance") > 0) {
                JsonObject row = new JsonObject();
                int balance = (int) State.num(p, "Balance");
                int free = balance - (int) State.num(p, "FreezeShares");
                int unit = Math.max(1, (int) State.num(subject, "Quantity"));
                row.addProperty("StockSubjectId", sid(subject));
                row.addProperty("StockName", State.str(subject, "Stockname"));
                row.addProperty("Code", State.str(subject, "Code"));
                row.addProperty("AuctionUnit", State.str(subject, "Auctionunit"));
                row.addProperty("Quantity", unit);
                row.addProperty("Balance", balance);
                row.addProperty("FreezeShares", balance - free);
                row.addProperty("LatestPrice", State.num(subject, "Latestprice"));
                row.addProperty("MarketValue", round(balance * State.num(subject, "Latestprice")));
                row.addProperty("XiaoFei", free);
                row.addProperty("KeTi", free / unit);
                rows.add(row);
            }
        }
        return rows;
    }

    /** With a page (AllGoodsActivity) the rows come under Data.DataList as text; without (UserIdParam) Data is the list. */
    private static Object myPosition(Request r) throws Refusal {
        List<JsonObject> rows = holdings(State.str(AccountApi.user(r), "UserId"));
        if (r.str("PageIndex") == null) {
            return Reply.ok("获取成功", rows);
        }
        JsonArray page = State.page(rows, (int) r.num("PageIndex", 1), (int) r.num("PageSize", 10));
        for (int i = 0; i < page.size(); i++) {
            JsonObject row = page.get(i).getAsJsonObject();
            for (String field : new String[]{"Balance", "MarketValue", "XiaoFei", "KeTi"}) {
                row.addProperty(field, State.str(row, field));
            }
        }
        return Reply.ok("获取成功", dataList(page));
    }

    private static Object userHold(Request r) throws Refusal {
        JsonObject user = AccountApi.user(r);
        String userId = State.str(user, "UserId");
        int shares = 0;
        int frozen = 0;
        double market = 0;
        for (JsonObject h : holdings(userId)) {
            shares += (int) State.num(h, "Balance");
            frozen += (int) State.num(h, "FreezeShares");
            market += State.num(h, "MarketValue");
        }
        double bought = 0;
        int boughtNum = 0;
        for (JsonObject t : s().rows("Trades")) {
            if (userId.equals(State.str(t, "BuyUserId"))) {
                bought += State.num(t, "Price") * State.num(t, "TradeNum");
                boughtNum += (int) State.num(t, "TradeNum");
            }
        }
        double cost = boughtNum == 0 ? 0 : bought / boughtNum;
        double floating = market - cost * shares;
        double held = 0;
        for (JsonObject o : s().rows("Orders")) {
            if (isOpen(o) && userId.equals(State.str(o, "UserId")) && "买".equals(State.str(o, "Flag"))) {
                held += State.num(o, "Price") * left(o);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("UserId", userId);
        d.addProperty("TotalAssets", money(State.num(user, "BalanceAccount") + State.num(user, "CommodityAccount") + held + market));
        d.addProperty("MarketCapitalization", money(market));
        d.addProperty("FloatingProfitLoss", money(floating));
        d.addProperty("TotalProfitLoss", money(floating));
        d.addProperty("FloatingRatio", money(cost * shares == 0 ? 0 : floating / (cost * shares) * 100));
        d.addProperty("FreezeShares", String.valueOf(frozen));
        d.addProperty("ActualShares", String.valueOf(shares - frozen));
        d.addProperty("ShareBalance", String.valueOf(shares));
        d.addProperty("CostPrice", money(cost));
        d.addProperty("MarketPrice", money(shares == 0 ? 0 : market / shares));
        d.addProperty("DesirableBalance", State.str(user, "CommodityAccount"));
        d.addProperty("Balance", State.str(user, "BalanceAccount"));
        d.addProperty("FreezeBalance", money(held));
        d.addProperty("SecuritiesBalance", money(market));
        return Reply.ok("获取成功", d);
    }

    /** Rows of this user, newest first, within StartingTime..EndTime (by day) and of Flag 买/卖 when given. */
    private static Object records(Request r, List<JsonObject> rows, Function<JsonObject, Double> amount) {
        String start = r.filter("StartingTime");
        String end = r.filter("EndTime");
        String flag = r.filter("Flag");
        List<JsonObject> kept = new ArrayList<>();
        double total = 0;
        for (JsonObject row : rows) {
            String day = State.str(row, "CreateDate").substring(0, 10);
            if (start != null && day.compareTo(start.substring(0, 10)) < 0 || end != null && day.compareTo(end.substring(0, 10)) > 0
                    || flag != null && flag.matches("[买卖].*") && !State.str(row, "Flag").startsWith(flag.substring(0, 1))) {
                continue;
            }
            kept.add(row);
            total += amount.apply(row);
        }
        Collections.reverse(kept);
        JsonObject data = dataList(State.page(kept, (int) r.num("PageIndex", 1), (int) r.num("PageSize", 10)));
        data.addProperty("AmountTotal", round(total));
        return Reply.ok("获取成功", data);
    }

    private static Object transactionRecords(Request r) throws Refusal {
        String userId = State.str(AccountApi.user(r), "UserId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : s().rows("Trades")) {
            for (String flag : new String[]{"买", "卖"}) {
                if (userId.equals(State.str(t, "买".equals(flag) ? "BuyUserId" : "SellUserId"))) {
                    JsonObject subject = s().find("StockSubjects", "Stocksubjectid", State.str(t, "StockSubjectId"));
                    JsonObject row = new JsonObject();
                    row.addProperty("Code", State.str(subject, "Code"));
                    row.addProperty("Flag", flag);
                    row.addProperty("CreateDate", State.str(t, "Time"));
                    row.addProperty("Price", State.num(t, "Price"));
                    row.addProperty("Quantity", (int) State.num(t, "TradeNum"));
                    row.addProperty("Amount", round(State.num(t, "Price") * State.num(t, "TradeNum")));
                    row.addProperty("Fee", "买".equals(flag) ? 0 : State.num(t, "Fee"));
                    rows.add(row);
                }
            }
        }
        return records(r, rows, row -> State.num(row, "Amount"));
    }

    private static JsonObject orderRow(JsonObject o, String flag) {
        JsonObject subject = s().find("StockSubjects", "Stocksubjectid", State.str(o, "StockSubjectId"));
        int done = (int) State.num(o, "CompletedQuantity");
        JsonObject row = new JsonObject();
        row.addProperty("RecordsId", State.str(o, "RecordsId"));
        row.addProperty("Code", State.str(subject, "Code"));
        row.addProperty("Flag", flag);
        row.addProperty("CreateDate", State.str(o, "CreateDate"));
        row.addProperty("Price", State.num(o, "Price"));
        row.addProperty("AvgPrice", done == 0 ? 0 : round(State.num(o, "Amount") / done));
        row.addProperty("Amount", State.num(o, "Amount"));
        row.addProperty("Quantity", (int) State.num(o, "Quantity"));
        row.addProperty("CompletedQuantity", done);
        return row;
    }

    private static Object commissionRecords(Request r) throws Refusal {
        String userId = State.str(AccountApi.user(r), "UserId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : s().rows("Orders")) {
            if (userId.equals(State.str(o, "UserId"))) {
                JsonObject row = orderRow(o, State.str(o, "Flag") + ("买".equals(State.str(o, "Flag")) ? "入" : "出"));
                String state = State.str(o, "State");
                row.addProperty("Remark", "2".equals(state) ? "已撤单" : "1".equals(state) ? "已成交"
                        : State.num(o, "CompletedQuantity") > 0 ? "部分成交" : "未成交");
                rows.add(row);
            }
        }
        return records(r, rows, row -> State.num(row, "Amount"));
    }

    private static Object openOrders(Request r) throws Refusal {
        String userId = State.str(AccountApi.user(r), "UserId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : s().rows("Orders")) {
            if (isOpen(o) && userId.equals(State.str(o, "UserId"))) {
                rows.add(orderRow(o, State.str(o, "Flag")));
            }
        }
        Collections.reverse(rows);
        return Reply.ok("获取成功", dataList(State.page(rows, (int) r.num("PageIndex", 1), (int) r.num("PageSize", 10))));
    }
}
