/*
 * Handlers are entered in the route map by call name and keep goods, carts, orders and addresses
 * as rows in the shared state. Buying runs from cart rows (BuyNow rows are flagged so the cart
 * list hides them) to CreateOrder. CreateOrder takes the "|"-joined ShopCarId rows, lowers each
 * good's InStock, adds order lines summing to AllMoney, and deletes those rows. An order's
 * OrdersMark goes from 0 to 1 when OrderPay draws AllMoney from CommodityAccount. Cancelling works
 * only at 0 and returns the stock, and confirming receipt moves 2 to 3. Saving an address with
 * IsFlag 1 clears the flag on the user's other addresses.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The shop: goods and their favourites, stock-subject collects, the cart, orders and their payment
 * from the goods account with the payment password, shipping addresses and the area tree.
 * WeChat/Alipay confirmations (PayBackTest, SimuOrderPayFinish) always answer unpaid.
 */
final class ShopApi {

    private ShopApi() {
    }

    static void register(Map<String, Handler> routes) {
        routes.put("GetProductTypeList", ShopApi::productTypes);
        routes.put("GetDistributionList", ShopApi::distribution);
        routes.put("AddCollect", ShopApi::addCollect);
        routes.put("GetCollectedCommodity", ShopApi::collected);
        routes.put("Favorate", ShopApi::favorate);
        routes.put("MyFavorateGoods", ShopApi::myFavorates);
        routes.put("GetProductDetailed", ShopApi::productDetail);
        routes.put("AddShopcart", ShopApi::addShopcart);
        routes.put("DelShopcart", ShopApi::delShopcart);
        routes.put("GetShopcartList", ShopApi::shopcartList);
        routes.put("BuyNow", ShopApi::buyNow);
        routes.put("CreateOrder", ShopApi::createOrder);
        routes.put("OrderPay", ShopApi::orderPay);
        routes.put("SettlementOrder", ShopApi::settlement);
        routes.put("SettlementAppreciationOrder", ShopApi::settlement);
        routes.put("UpdateOrder", ShopApi::updateOrder);
        routes.put("GetUserOrderByStatus", ShopApi::ordersByStatus);
        routes.put("GetOrderStateTotal", ShopApi::orderStateTotal);
        routes.put("LogisticsQuery_App", ShopApi::logistics);
        routes.put("CreateAppreciationOrder", ShopApi::createAppreciationOrder);
        routes.put("PayBackTest", r -> new Reply(400, "未收到支付结果，订单未支付", null));
        routes.put("SimuOrderPayFinish", r -> new Reply(400, "未收到支付结果，订单未支付", null));
        routes.put("GetShippingAddress", ShopApi::addresses);
        routes.put("AddShippingAddress", ShopApi::addAddress);
        routes.put("UpdateShippingAddress", ShopApi::updateAddress);
        routes.put("DeleteShippingAddress", ShopApi::deleteAddress);
        routes.put("GetAreaList", r -> Reply.ok("获取成功", StubServer.state().table("Areas")));
        routes.put("GetChinaCity", ShopApi::chinaCity);
    }

    private static State s() {
        return StubServer.state();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean mine(JsonObject row, String userId) {
        return Objects.equals(State.str(row, "UserId"), userId);
    }

    private static JsonObject good(String productId) throws Refusal {
        JsonObject good = s().find("Goods", "ProductId", productId);
        if (good == null) {
            throw new Refusal("商品不存在");
        }
        return good;
    }

    private static void takeStock(JsonObject good, int copies) throws Refusal {
        int stock = (int) State.num(good, "InStock");
        if (copies > stock) {
            throw new Refusal("库存不足");
        }
        good.addProperty("InStock", String.valueOf(stock - copies));
    }

    private static JsonObject rows(JsonArray rows) {
        JsonObject data = new JsonObject();
        data.add("Rows", rows);
        return data;
    }

    private static Object productTypes(Request r) {
        JsonArray types = new JsonArray();
        for (JsonElement e : s().object("StockTypeList").getAsJsonArray("Reault3")) {
            JsonObject type = new JsonObject();
            type.addProperty("TypeId", State.str(e.getAsJsonObject(), "ItemDetailId"));
            type.addProperty("TypeName", State.str(e.getAsJsonObject(), "ItemName"));
            types.add(type);
        }
        return Reply.ok("获取成功", types);
    }

    /** The shop's goods in the row shape of GoodsEntity. */
    private static Object distribution(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject good : s().rows("Goods")) {
            if (r.filter("ProductType") != null && !r.filter("ProductType").equals(State.str(good, "TypeId"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("Stocksubjectid", State.str(good, "ProductId"));
            row.addProperty("Stockname", State.str(good, "ProductName"));
            row.addProperty("Filepath", State.str(good, "ProductImg"));
            row.addProperty("Introduction", State.str(good, "Synopsis"));
            row.addProperty("Auctionunit", "张");
            row.addProperty("Latestprice", State.num(good, "Price"));
            row.addProperty("Price", State.num(good, "Price"));
            row.addProperty("Liquidity", State.num(good, "InStock"));
            row.addProperty("Retailprice", State.num(good, "Retailprice"));
            row.addProperty("Salescycle", State.str(good, "Salescycle"));
            rows.add(row);
        }
        return Reply.ok("获取成功", rows(State.page(rows, (int) r.num("PageIndex", 1), (int) r.num("PageSize", 10))));
    }

    private static Object addCollect(Request r) throws Refusal {
        String userId = AccountApi.user(r).get("UserId").getAsString();
        boolean add = "0".equals(r.str("OperateType"));
        JsonArray collects = s().table("Collects");
        for (String id : String.valueOf(r.str("ObjectValue")).split(",")) {
            JsonObject found = null;
            for (JsonObject c : s().rows("Collects")) {
                if (mine(c, userId) && id.equals(State.str(c, "StockSubjectId"))) {
                    found = c;
                }
            }
            if (add && found == null) {
                if (s().find("StockSubjects", "Stocksubjectid", id) == null) {
                    throw new Refusal("商品不存在");
                }
                JsonObject c = new JsonObject();
                c.addProperty("UserId", userId);
                c.addProperty("StockSubjectId", id);
                collects.add(c);
            } else if (!add && found != null) {
                collects.remove(found);
            }
        }
        return Reply.ok(add ? "收藏成功" : "已取消收藏", null);
    }

    private static Object collected(Request r) throws Refusal {
        String userId = AccountApi.user(r).get("UserId").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s().rows("Collects")) {
            JsonObject subject = s().find("StockSubjects", "Stocksubjectid", State.str(c, "StockSubjectId"));
            if (mine(c, userId) && subject != null) {
                JsonObject row = new JsonObject();
                row.addProperty("Objectvalue", State.str(subject, "Stocksubjectid"));
                for (String f : Arrays.asList("Stockname", "Filepath", "Auctionunit")) {
                    row.addProperty(f, State.str(subject, f));
                }
                row.addProperty("Price", State.num(subject, "Latestprice"));
                row.addProperty("Liquidity", State.num(subject, "Liquidity"));
                rows.add(row);
            }
        }
        return Reply.ok("获取成功", rows(State.page(rows, (int) r.num("PageIndex", 1), (int) r.num("PageSize", 10))));
    }

    private static Object favorate(Request r) throws Refusal {
        String userId = AccountApi.user(r).get("UserId").getAsString();
        boolean add = "0".equals(r.str("Operation"));
        for (String id : String.valueOf(r.str("ProductId")).split(",")) {
            good(id);
            if (add && favRow(userId, id) == null) {
                JsonObject f = new JsonObject();
                f.addProperty("UserId", userId);
                f.addProperty("ProductId", id);
                s().table("Favorates").add(f);
            }
            if (!add) {
                s().table("Favorates").remove(favRow(userId, id));
            }
        }
        return Reply.ok(add ? "收藏成功" : "已取消收藏", null);
    }

    private static JsonObject favRow(String userId, String productId) {
        for (JsonObject f : s().rows("Favorates")) {
            if (mine(f, userId) && productId.equals(State.str(f, "ProductId"))) {
                return f;
            }
        }
        return null;
    }

    private static Object myFavorates(Request r) throws Refusal {
        String userId = AccountApi.user(r).get("UserId").getAsString();
        JsonArray list = new JsonArray();
        for (JsonObject f : s().rows("Favorates")) {
            JsonObject good = s().find("Goods", "ProductId", State.str(f, "ProductId"));
            if (mine(f, userId) && good != null) {
                JsonObject row = new JsonObject();
                for (String field : Arrays.asList("ProductId", "ProductName", "ProductImg", "Price")) {
                    row.addProperty(field, State.str(good, field));
                }
                list.add(row);
            }
        }
        return Reply.ok("获取成功", list);
    }

    private static Object productDetail(Request r) throws Refusal {
        JsonObject good = good(r.str("ProductId")).deepCopy();
        good.addProperty("IsFav", favRow(r.str("UserId"), r.str("ProductId")) != null ? 1 : 0);
        return Reply.ok("获取成功", good);
    }

    /** The user's cart row of this product (not a buy-now row), or null. */
    private static JsonObject cartRow(String userId, String productId) {
        for (JsonObject c : s().rows("Shopcart")) {
            if (mine(c, userId) && productId.equals(State.str(c, "ProductId")) && !c.has("BuyNow")) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject newCartRow(String userId, JsonObject good, int copies) {
        JsonObject row = new JsonObject();
        row.addProperty("ShopCarId", s().newId());
        row.addProperty("UserId", userId);
        row.addProperty("ProductId", State.str(good, "ProductId"));
        row.addProperty("ProductName", State.str(good, "ProductName"));
        row.addProperty("FilePath", State.str(good, "ProductImg"));
        row.addProperty("Price", State.num(good, "Price"));
        row.addProperty("Remark", State.str(good, "Synopsis"));
        row.addProperty("BuyCopies", copies);
        s().table("Shopcart").add(row);
        return row;
    }

    private static Object addShopcart(Request r) throws Refusal {
        String userId = AccountApi.user(r).get("UserId").getAsString();
        JsonObject good = good(r.str("ProductId"));
        int copies = (int) r.num("BuyCopies", 1);
        JsonObject row = cartRow(userId, State.str(good, "ProductId"));
        int total = (row == null ? 0 : row.get("BuyCopies").getAsInt()) + ("1".equals(r.str("Direction")) ? -copies : copies);
        if (total < 1) {
            throw new Refusal("购买数量不能少于1件");
        }
        if (total > State.num(good, "InStock")) {
            throw new Refusal("库存不足");
        }
        if (row == null) {
            newCartRow(userId, good, total);
        } else {
            row.addProperty("BuyCopies", total);
        }
        return Reply.ok(row == null ? "已加入购物车" : "修改成功", null);
    }

    /** The user's cart rows named by the "|"-joined ShopCarId; refuses when one is not there. */
    private static List<JsonObject> cartRows(String userId, String ids) throws Refusal {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : String.valueOf(ids).split("\\|")) {
            JsonObject row = s().find("Shopcart", "ShopCarId", id);
            if (row == null || !mine(row, userId)) {
                throw new Refusal("购物车中没有该商品");
            }
            rows.add(row);
        }
        return rows;
    }

    private static Object delShopcart(Request r) throws Refusal {
        String userId = AccountApi.user(r).get("UserId").getAsString();
        for (JsonObject row : cartRows(userId, r.str("ShopCarId"))) {
            s().table("Shopcart").remove(row);
        }
        return Reply.ok("删除成功", null);
    }

    private static Object shopcartList(Request r) throws Refusal {
        String userId = AccountApi.user(r).get("UserId").getAsString();
        JsonArray list = new JsonArray();
        for (JsonObject row : s().rows("Shopcart")) {
            if (mine(row, userId) && !row.has("BuyNow")) {
                list.add(row);
            }
        }
        return Reply.ok("获取成功", list);
    }

    /** A cart row of its own, outside the cart list, that CreateOrder takes as any other. */
    private static Object buyNow(Request r) throws Refusal {
        String userId = AccountApi.user(r).get("UserId").getAsString();
        JsonObject good = good(r.str("ProductId"));
        int copies = (int) r.num("BuyCopies", 0);
        if (copies < 1) {
            throw new Refusal("购买数量不能少于1件");
        }
        if (copies > State.num(good, "InStock")) {
            throw new Refusal("库存不足");
        }
        JsonObject row = newCartRow(userId, good, copies);
        row.addProperty("BuyNow", 1);
        return Reply.ok("操作成功", State.str(row, "ShopCarId"));
    }

    private static JsonObject address(String userId, String addressId) throws Refusal {
        JsonObject address = s().find("Addresses", "AddressId", addressId);
        if (address == null || userId != null && !mine(address, userId)) {
            throw new Refusal("收货地址不存在");
        }
        return address;
    }

    private static void shipTo(JsonObject order, JsonObject address) {
        for (String f : Arrays.asList("Receiver", "ReceivingPhone", "Province", "City", "Area", "Address")) {
            order.addProperty(f, State.str(address, f));
        }
        order.addProperty("ShippingAddress", State.str(address, "AddressId"));
    }

    private static JsonObject newOrder(String userId, JsonObject address) {
        JsonObject order = new JsonObject();
        String id = s().newId();
        order.addProperty("OrdersId", id);
        order.addProperty("UserId", userId);
        order.addProperty("SerialNumber", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        order.addProperty("OrdersMark", 0);
        order.addProperty("CreateDate", now());
        for (String f : Arrays.asList("UserMessage", "PaymentTime", "DeliveryTime", "DealTime", "LogisticsCompany", "WaybillNumber")) {
            order.addProperty(f, "");
        }
        if (address != null) {
            shipTo(order, address);
        }
        order.add("OrdersGoodsList", new JsonArray());
        return order;
    }

    private static void addGoods(JsonObject order, String productId, String name, String typeId, String img, double price, int num, String synopsis) {
        JsonObject line = new JsonObject();
        line.addProperty("ProductId", productId);
        line.addProperty("ProductName", name);
        line.addProperty("TypeId", typeId);
        line.addProperty("ProductImg", img);
        line.addProperty("Price", price);
        line.addProperty("BuyMoney", price * num);
        line.addProperty("Num", num);
        line.addProperty("Synopsis", synopsis);
        order.getAsJsonArray("OrdersGoodsList").add(line);
        order.addProperty("AllMoney", Math.round((State.num(order, "AllMoney") + price * num) * 100) / 100.0);
    }

    private static Object createOrder(Request r) throws Refusal {
        String userId = AccountApi.user(r).get("UserId").getAsString();
        JsonObject address = address(userId, r.str("ShippingAddress"));
        List<JsonObject> rows = cartRows(userId, r.str("ShopCarId"));
        JsonObject order = newOrder(userId, address);
        for (JsonObject row : rows) {
            JsonObject good = good(State.str(row, "ProductId"));
            takeStock(good, row.get("BuyCopies").getAsInt());
            addGoods(order, State.str(good, "ProductId"), State.str(good, "ProductName"), State.str(good, "TypeId"),
                    State.str(good, "ProductImg"), State.num(good, "Price"), row.get("BuyCopies").getAsInt(), State.str(good, "Synopsis"));
            s().table("Shopcart").remove(row);
        }
        order.addProperty("UserMessage", r.filter("UserMessage") == null ? "" : r.filter("UserMessage"));
        s().table("ShopOrders").add(order);
        return Reply.ok("下单成功", State.str(order, "OrdersId"));
    }

    private static JsonObject order(String userId, String orderId) throws Refusal {
        JsonObject order = s().find("ShopOrders", "OrdersId", orderId);
        if (order == null || userId != null && !mine(order, userId)) {
            throw new Refusal("订单不存在");
        }
        return order;
    }

    private static Object orderPay(Request r) throws Refusal {
        JsonObject user = AccountApi.user(r);
        JsonObject order = order(State.str(user, "UserId"), r.str("OrdersId"));
        if (order.get("OrdersMark").getAsInt() != 0) {
            throw new Refusal("该订单已支付");
        }
        if (!Objects.equals(State.str(user, "WithdrawPassword"), r.str("WithdrawPassword"))) {
            throw new Refusal("支付密码错误");
        }
        double balance = State.num(user, "CommodityAccount");
        double money = State.num(order, "AllMoney");
        if (balance < money) {
            throw new Refusal("余额不足");
        }
        user.addProperty("CommodityAccount", String.format("%.2f", balance - money));
        order.addProperty("OrdersMark", 1);
        order.addProperty("PaymentTime", now());
        return Reply.ok("支付成功", State.str(order, "OrdersId"));
    }

    /** Readies a WeChat/Alipay payment of an unpaid order: its amount and serial number; pays nothing. */
    private static Object settlement(Request r) throws Refusal {
        JsonObject order = order(AccountApi.user(r).get("UserId").getAsString(), r.str("OrderId"));
        if (order.get("OrdersMark").getAsInt() != 0) {
            throw new Refusal("该订单已支付");
        }
        JsonObject data = new JsonObject();
        data.addProperty("OperateValue", State.num(order, "AllMoney"));
        data.addProperty("SerialNumber", State.str(order, "SerialNumber"));
        return Reply.ok("获取成功", data);
    }

    private static Object updateOrder(Request r) throws Refusal {
        if ("Address".equals(r.str("Action"))) {
            JsonObject order = order(AccountApi.user(r).get("UserId").getAsString(), r.str("OrderId"));
            if (order.get("OrdersMark").getAsInt() >= 2) {
                throw new Refusal("订单已发货，不能修改地址");
            }
            shipTo(order, address(State.str(order, "UserId"), r.str("ObjctValue")));
            return Reply.ok("修改成功", null);
        }
        JsonObject order = order(null, r.str("OrdersId"));
        int mark = order.get("OrdersMark").getAsInt();
        if ("qx".equals(r.str("Type"))) {
            if (mark != 0) {
                throw new Refusal("订单已支付，不能取消");
            }
            for (JsonElement e : order.getAsJsonArray("OrdersGoodsList")) {
                JsonObject good = s().find("Goods", "ProductId", State.str(e.getAsJsonObject(), "ProductId"));
                if (good != null) {
                    takeStock(good, -e.getAsJsonObject().get("Num").getAsInt());
                }
            }
            s().table("ShopOrders").remove(order);
            return Reply.ok("订单已取消", null);
        }
        if ("qr".equals(r.str("Type"))) {
            if (mark != 2) {
                throw new Refusal("订单尚未发货");
            }
            order.addProperty("OrdersMark", 3);
            order.addProperty("DealTime", now());
            return Reply.ok("已确认收货", null);
        }
        throw new Refusal("不支持的操作");
    }

    private static Object ordersByStatus(Request r) throws Refusal {
        String userId = AccountApi.user(r).get("UserId").getAsString();
        String mark = r.filter("OrdersMark");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : s().rows("ShopOrders")) {
            if (mine(order, userId) && (mark == null || mark.equals(State.str(order, "OrdersMark")))) {
                rows.add(0, order);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("Count", rows.size());
        data.add("List", State.page(rows, (int) r.num("PageIndex", 1), (int) r.num("PageSize", 10)));
        return Reply.ok("获取成功", data);
    }

    private static Object orderStateTotal(Request r) throws Refusal {
        String userId = AccountApi.user(r).get("UserId").getAsString();
        int[] counts = new int[3];
        for (JsonObject order : s().rows("ShopOrders")) {
            int mark = order.get("OrdersMark").getAsInt();
            if (mine(order, userId) && mark < 3) {
                counts[mark]++;
            }
        }
        JsonObject data = new JsonObject();
        for (int i = 0; i < 3; i++) {
            data.addProperty("OrderState" + i, String.valueOf(counts[i]));
        }
        return Reply.ok("获取成功", data);
    }

    private static Object logistics(Request r) throws Refusal {
        JsonObject order = r.filter("LogisticsCode") == null ? null : s().find("ShopOrders", "WaybillNumber", r.filter("LogisticsCode"));
        if (order == null || !order.has("Logistics")) {
            throw new Refusal("暂无物流信息");
        }
        JsonObject data = order.getAsJsonObject("Logistics").deepCopy();
        data.addProperty("Number", State.str(order, "WaybillNumber"));
        return Reply.ok("获取成功", data);
    }

    /** A one-good order of a stock subject (or shop good), unpaid, to the given address. */
    private static Object createAppreciationOrder(Request r) throws Refusal {
        String userId = AccountApi.user(r).get("UserId").getAsString();
        JsonObject address = address(userId, r.str("AddressId"));
        JsonObject subject = s().find("StockSubjects", "Stocksubjectid", r.str("CommodityId"));
        JsonObject order = newOrder(userId, address);
        if (subject != null) {
            addGoods(order, State.str(subject, "Stocksubjectid"), State.str(subject, "Stockname"), State.str(subject, "StockType"),
                    State.str(subject, "Filepath"), State.num(subject, "Latestprice"), 1, State.str(subject, "Introduction"));
        } else {
            JsonObject good = good(r.str("CommodityId"));
            takeStock(good, 1);
            addGoods(order, State.str(good, "ProductId"), State.str(good, "ProductName"), State.str(good, "TypeId"),
                    State.str(good, "ProductImg"), State.num(good, "Price"), 1, State.str(good, "Synopsis"));
        }
        s().table("ShopOrders").add(order);
        JsonObject data = new JsonObject();
        data.addProperty("OrderId", State.str(order, "OrdersId"));
        return Reply.ok("下单成功", data);
    }

    private static Object addresses(Request r) throws Refusal {
        String userId = AccountApi.user(r).get("UserId").getAsString();
        JsonArray list = new JsonArray();
        for (JsonObject a : s().rows("Addresses")) {
            if (mine(a, userId)) {
                list.add(a);
            }
        }
        return Reply.ok("获取成功", list);
    }

    /** Fills an address row from the request; refuses what the edit screen would refuse. */
    private static void fill(JsonObject a, Request r) throws Refusal {
        String[] ids = String.valueOf(r.str("AreaIds")).split("\\|");
        String[] names = String.valueOf(r.str("AreaNames")).split("\\|");
        if (r.filter("Receiver") == null) {
            throw new Refusal("请填写收货人");
        }
        if (r.str("ReceivingPhone") == null || !r.str("ReceivingPhone").matches("^1[3-9]\\d{9}$")) {
            throw new Refusal("请输入正确的手机号码");
        }
        if (ids.length < 3 || names.length < 3 || Arrays.asList(ids).contains("null")) {
            throw new Refusal("请选择所在地区");
        }
        if (r.filter("Address") == null) {
            throw new Refusal("请填写详细地址");
        }
        a.addProperty("Receiver", r.filter("Receiver"));
        a.addProperty("ReceivingPhone", r.str("ReceivingPhone"));
        String[] fields = {"Province", "City", "Area"};
        for (int i = 0; i < 3; i++) {
            a.addProperty(fields[i] + "Id", ids[i]);
            a.addProperty(fields[i], names[i]);
        }
        a.addProperty("Address", r.filter("Address"));
        a.addProperty("IsFlag", "1".equals(r.str("IsFlag")) ? 1 : 0);
        if ("1".equals(r.str("IsFlag"))) {
            for (JsonObject other : s().rows("Addresses")) {
                if (other != a && mine(other, State.str(a, "UserId"))) {
                    other.addProperty("IsFlag", 0);
                }
            }
        }
    }

    private static Object addAddress(Request r) throws Refusal {
        String userId = AccountApi.user(r).get("UserId").getAsString();
        JsonObject a = new JsonObject();
        a.addProperty("AddressId", s().newId());
        a.addProperty("UserId", userId);
        fill(a, r);
        s().table("Addresses").add(a);
        return Reply.ok("添加成功", null);
    }

    private static Object updateAddress(Request r) throws Refusal {
        fill(address(null, r.str("AddressId")), r);
        return Reply.ok("修改成功", null);
    }

    private static Object deleteAddress(Request r) throws Refusal {
        s().table("Addresses").remove(address(null, r.str("AddressId")));
        return Reply.ok("删除成功", null);
    }

    private static Object chinaCity(Request r) {
        JsonArray cities = new JsonArray();
        for (JsonObject province : s().rows("Areas")) {
            for (JsonElement e : province.getAsJsonArray("ChirldData")) {
                JsonObject city = new JsonObject();
                city.addProperty("ProvinceId", State.str(province, "AreaId"));
                city.addProperty("AreaId", State.str(e.getAsJsonObject(), "AreaId"));
                city.addProperty("AreaName", State.str(e.getAsJsonObject(), "AreaName"));
                cities.add(city);
            }
        }
        return Reply.ok("获取成功", cities);
    }
}
