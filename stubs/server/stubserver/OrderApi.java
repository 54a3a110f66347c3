/*
 * Answers the app's order calls from the signed-in member's entries in state.orders, with each
 * points order from state.pointOrders reshaped by pointOrder so list and detail can treat it like
 * any other order. List, detail and the group-buy pages build their rows with bean, which turns
 * the stored status text into the app's number through appStatus and derives the pay, send, review
 * and after-sale flags from that status. Confirm, cancel, after-sale and review handlers change
 * the stored order map itself, so later list and detail calls see the new status. Tracking entries
 * are found through shipped and sorted by tracking, both for the JSON call and for the plain HTML
 * courier pages; the courier pages search every member's orders by waybill.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.find;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.state;

/**
 * The member's orders (state.orders): B2C list and detail (with the points orders, state.pointOrders), confirm receipt, cancel, after-sale, reviews,
 * delivery tracking (and the courier site's query on the same entries), group-buy order pages.
 * The app codes an order's status as 1 to pay, 2 paid, 3 shipped, 5 cancel requested, 6 received
 * (juderstatus 1 to review, 2 reviewed; 0 before), 7 closed; the state keeps "1" to "4", "5" and "0".
 */
final class OrderApi {
	static final long PAY_MINUTES = 30;

	static void register() {
		route(V1 + "order/getB2COrderList.html", OrderApi::list);
		route(V1 + "order/showB2COrderDetail.html", OrderApi::detail);
		route(V1 + "order/confrimOrder.html", OrderApi::confirm);
		route(V1 + "order/canncelOrderPay.html", r -> cancel(r, "1", "0"));
		route(V1 + "order/canncelOrder.html", r -> cancel(r, "2", "5"));
		route(V1 + "order/getAfterSaleInfo.html", OrderApi::afterSaleInfo);
		route(V1 + "order/applyAfterSale.html", OrderApi::applyAfterSale);
		route(V1 + "order/addJudgement.html", OrderApi::addJudgement);
		route(V1 + "express/getExpressInfo.html", OrderApi::expressInfo);
		route("/wap_result.jsp", OrderApi::courier);
		route("/index_all.html", OrderApi::courier);
		route(V1 + "order/togetherOrderList", OrderApi::fightList);
		route(V1 + "order/myActOrderDetails", OrderApi::fightDetail);
	}

	static String time(long millis) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return f.format(new Date(millis));
	}

	/** A time as a JSON Date (ISO 8601, UTC) for the beans' Date fields. */
	static String iso(long millis) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(new Date(millis));
	}

	/** createTime as millis: a number, or a "yyyy-MM-dd HH:mm:ss" text; now when absent. */
	static long created(Map<String, Object> o) {
		Object t = o.get("createTime");
		if (t instanceof Number) {
			return ((Number) t).longValue();
		}
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
			return f.parse(String.valueOf(t)).getTime();
		} catch (Exception e) {
			return System.currentTimeMillis();
		}
	}

	static String s(Object v) {
		return v == null ? "" : String.valueOf(v);
	}

	/** The first present value of the keys in a record that is a map, or the record's text. */
	@SuppressWarnings("unchecked")
	static String pick(Object rec, String... keys) {
		if (!(rec instanceof Map)) {
			return keys.length == 0 || rec == null ? "" : s(rec);
		}
		for (String k : keys) {
			Object v = ((Map<String, Object>) rec).get(k);
			if (v != null && !s(v).isEmpty()) {
				return s(v);
			}
		}
		return "";
	}

	/** The signed-in member's order of the number, or null. */
	static Map<String, Object> order(ShopServer.Req r, String orderNum) {
		for (Map<String, Object> o : state.list(state.orders, state.member(r))) {
			if (orderNum.equals(s(o.get("orderNo")))) {
				return o;
			}
		}
		return null;
	}

	static int appStatus(Map<String, Object> o) {
		switch (s(o.get("status"))) {
			case "4":
				return 6;
			case "0":
				return 7;
			default:
				return Integer.parseInt(s(o.get("status")));
		}
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> items(Map<String, Object> o) {
		Object it = o.get("items");
		return it == null ? new ArrayList<>() : (List<Map<String, Object>>) it;
	}

	/** An order as the app's BuyOrderListJsonBean reads it. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> bean(Map<String, Object> o) {
		Map<String, Object> b = new LinkedHashMap<>();
		long created = created(o);
		List<Map<String, Object>> items = new ArrayList<>();
		StringBuilder names = new StringBuilder();
		for (Map<String, Object> line : items(o)) {
			JsonObject[] found = line.get("points") == null ? ShopServer.sku(s(line.get("skuId"))) : PointsApi.sku(s(line.get("skuId")));
			Map<String, Object> it = new LinkedHashMap<>();
			it.put("orderId", s(o.get("orderId")));
			it.put("productId", found == null ? s(line.get("prtId")) : found[0].get("id").getAsString());
			it.put("prtSkuId", s(line.get("skuId")));
			it.put("productItmeTitle", found == null ? "" : found[0].get("prtTitle").getAsString());
			it.put("productName", it.get("productItmeTitle"));
			it.put("productItemSku", found == null ? "" : found[1].get("attrVal").getAsString());
			it.put("productItemPic", found == null ? "" : found[0].get("fpath1").getAsString());
			it.put("productNum", line.get("num"));
			it.put("price", line.get("price"));
			it.put("pointPrice", line.get("points"));
			items.add(it);
			names.append(names.length() == 0 ? "" : ",").append(it.get("productName"));
		}
		JsonObject shop = find("shops", "shopId", s(o.get("shopId")));
		b.put("orderId", o.get("orderId"));
		b.put("orderNum", o.get("orderNo"));
		b.put("createDate", time(created));
		b.put("subDate", iso(created));
		b.put("status", appStatus(o));
		b.put("juderstatus", !"4".equals(o.get("status")) ? 0 : Boolean.TRUE.equals(o.get("judged")) ? 2 : 1);
		b.put("afterStatus", o.get("afterSale") != null ? 3 : "4".equals(o.get("status")) ? 2 : 0);
		b.put("orderType", o.get("points") != null ? "5" : Boolean.TRUE.equals(o.get("isFight")) ? "2" : "0");
		b.put("payStatus", "1".equals(o.get("status")) ? "0" : "1");
		b.put("sendStatus", "3".equals(o.get("status")) ? "1" : "4".equals(o.get("status")) ? "2" : "0");
		b.put("shopId", o.get("shopId"));
		b.put("shopName", shop == null ? "" : shop.get("shopName").getAsString());
		b.put("orderTotal", String.format("%.2f", Double.parseDouble(s(o.getOrDefault("total", 0)))));
		b.put("logisticsPrice", String.format("%.2f", Double.parseDouble(s(o.getOrDefault("freight", 0)))));
		b.put("productNameList", names.toString());
		b.put("items", items);
		b.put("remark", o.get("remark"));
		b.put("receiveAddr", place(o.get("address")));
		b.put("receiveMember", pick(o.get("address"), "receiver"));
		b.put("receivePhone", pick(o.get("address"), "receivePhone", "phone", "mobile"));
		b.put("invoiceType", o.get("invoice") == null ? "不需要发票" : pick(o.get("invoice"), "invoiceTypeName", "invoiceType", "type"));
		b.put("nvoiceTitle", pick(o.get("invoice"), "invoiceTitle", "title", "companyName"));
		b.put("payDate", time(created + PAY_MINUTES * 60000));
		b.put("logisticsCompanay", o.get("logisticsCompany"));
		b.put("logisticsNum", o.get("logisticsNum"));
		b.put("logisticsId", o.get("logisticsNum"));
		return b;
	}

	/** The address record as one line: province, city, area, street and the rest. */
	static String place(Object a) {
		return pick(a, "province") + pick(a, "city") + pick(a, "area") + pick(a, "subdistrict") + pick(a, "addressName");
	}

	/** A points order (state.pointOrders) as an order: paid in points, to send ("2") until it has a status of its own; its line carries the points. */
	static Map<String, Object> pointOrder(ShopServer.Req r, Map<String, Object> p) {
		Map<String, Object> o = new LinkedHashMap<>(p), line = new LinkedHashMap<>();
		line.put("skuId", p.get("skuId"));
		line.put("prtId", p.get("prtId"));
		line.put("num", p.get("num"));
		line.put("price", 0);
		line.put("points", p.get("points"));
		o.put("items", new ArrayList<>(List.of(line)));
		o.put("orderNo", p.get("orderNum"));
		o.put("orderId", s(p.get("orderNum")).replaceAll("\\D", ""));
		o.putIfAbsent("status", "2");
		o.put("shopId", PointsApi.sku(s(p.get("skuId")))[0].get("shopId").getAsString());
		o.put("invoice", state.list(state.invoices, state.member(r)).stream().filter(i -> s(i.get("invoiceId")).equals(s(p.get("invoice")))).findFirst().orElse(null));
		return o;
	}

	/** What an unpaid order asks now: a group-buy order its deposit, any other its total. */
	static BigDecimal due(Map<String, Object> o) {
		return new BigDecimal(s(o.get("deposit") != null && "1".equals(o.get("status")) ? o.get("deposit") : o.getOrDefault("total", 0)));
	}

	/** status "0" all, "1" to "4" the orders of that status; newest first, pageindex/pagesize pages. */
	static Object list(ShopServer.Req r) {
		if (state.member(r).isEmpty()) {
			return reply(false, "请先登录");
		}
		String status = r.param("status");
		List<Map<String, Object>> all = new ArrayList<>(), mine = new ArrayList<>(state.list(state.orders, state.member(r)));
		state.list(state.pointOrders, state.member(r)).forEach(p -> mine.add(pointOrder(r, p)));
		mine.sort(java.util.Comparator.comparingLong(OrderApi::created));
		for (Map<String, Object> o : mine) {
			if (o.get("orderNo") != null && ("0".equals(status) || status.equals(s(o.get("status"))))) {
				all.add(0, o);
			}
		}
		int size = Math.max(1, num(r.param("pagesize"), 10)), from = (Math.max(1, num(r.param("pageindex"), 1)) - 1) * size;
		List<Map<String, Object>> page = new ArrayList<>();
		for (int i = from; i < Math.min(all.size(), from + size); i++) {
			page.add(bean(all.get(i)));
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("code", "1");
		m.put("total", all.size());
		m.put("items", page);
		Map<String, Object> u = state.users.get(state.member(r));
		m.put("memberType", u == null ? "1" : s(u.getOrDefault("memberType", "1")));
		return m;
	}

	static int num(String v, int dflt) {
		try {
			return Integer.parseInt(v);
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	static Object detail(ShopServer.Req r) {
		Map<String, Object> o = order(r, r.param("orderNum"));
		for (Map<String, Object> p : state.list(state.pointOrders, state.member(r))) {
			o = o == null && r.param("orderNum").equals(p.get("orderNum")) ? pointOrder(r, p) : o;
		}
		if (o == null) {
			return reply(false, "订单不存在");
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("orderDetails", bean(o));
		m.put("currentServerTime", time(System.currentTimeMillis()));
		return m;
	}

	/** Confirm receipt: a shipped order ("3") becomes complete ("4"); a B2B order of the number goes to B2BApi. */
	static Object confirm(ShopServer.Req r) {
		Map<String, Object> o = order(r, r.param("orderNum")), b2b = B2BApi.order(r, r.param("orderNum"));
		if (o == null && b2b != null) {
			return B2BApi.receive(r, b2b);
		}
		if (o == null || !"3".equals(o.get("status"))) {
			return reply(false, "该订单不能确认收货");
		}
		o.put("status", "4");
		o.put("receiveTime", System.currentTimeMillis());
		return reply(true, "确认收货成功");
	}

	/** An unpaid order ("1") is cancelled ("0") at once; a paid one ("2") gets a cancel request ("5"). */
	static Object cancel(ShopServer.Req r, String from, String to) {
		Map<String, Object> o = order(r, r.param("orderNum"));
		if (o == null || !from.equals(o.get("status"))) {
			return reply(false, "该订单不能取消");
		}
		if (r.param("reason").trim().isEmpty()) {
			return reply(false, "请填写取消原因");
		}
		o.put("status", to);
		o.put("cancelReason", r.param("reason"));
		return reply(true, "0".equals(to) ? "订单已取消" : "取消申请已提交");
	}

	/** The order's after-sale request {afterSaleNo, reason, words, mode, status, time}, with its log. */
	@SuppressWarnings("unchecked")
	static Object afterSaleInfo(ShopServer.Req r) {
		Map<String, Object> o = order(r, r.param("orderNum"));
		if (o == null) {
			return reply(false, "订单不存在");
		}
		Map<String, Object> af = (Map<String, Object>) o.get("afterSale"), m = reply(true, "获取成功");
		if (af != null) {
			Map<String, Object> a = new LinkedHashMap<>();
			a.put("afterSlaerOrderNum", af.get("afterSaleNo"));
			a.put("orderNum", o.get("orderNo"));
			a.put("afterSalesMode", af.get("mode"));
			a.put("total", o.get("total"));
			a.put("reason", af.get("reason"));
			a.put("words", af.get("words"));
			a.put("status", af.get("status"));
			m.put("afOrder", a);
			List<Map<String, Object>> log = new ArrayList<>();
			log.add(new LinkedHashMap<>(Map.of("operateDate", iso((Long) af.get("time")), "operateUsername", state.member(r), "remark", "买家提交售后申请：" + af.get("reason"))));
			m.put("afOrderLogList", log);
		}
		return m;
	}

	/** Records an after-sale request for a received ("4") order that has none. */
	static Object applyAfterSale(ShopServer.Req r) {
		Map<String, Object> o = order(r, r.param("orderNum"));
		if (o == null || !"4".equals(o.get("status")) || o.get("afterSale") != null) {
			return reply(false, "该订单不能申请售后");
		}
		if (r.param("reason").trim().isEmpty()) {
			return reply(false, "请填写售后原因");
		}
		Map<String, Object> af = new ConcurrentHashMap<>();
		af.put("afterSaleNo", "AS" + state.nextId());
		af.put("reason", r.param("reason").trim());
		af.put("words", r.param("words"));
		af.put("mode", r.param("mode").isEmpty() ? "退货退款" : r.param("mode"));
		af.put("status", "待卖家处理");
		af.put("time", System.currentTimeMillis());
		o.put("afterSale", af);
		return reply(true, "售后申请已提交");
	}

	/** One review per product of a received order: text required, pic1..pic5 kept as image paths. */
	static Object addJudgement(ShopServer.Req r) {
		Map<String, Object> o = order(r, r.param("ordernum"));
		if (o == null || !"4".equals(o.get("status"))) {
			return reply(false, "该订单不能评价");
		}
		if (r.param("content").trim().isEmpty()) {
			return reply(false, "请填写评价内容");
		}
		if (items(o).stream().noneMatch(l -> r.param("productid").equals(s(l.get("prtId"))) || r.param("prtSkuId").equals(s(l.get("skuId"))))) {
			return reply(false, "订单中没有该商品");
		}
		List<String> pics = new ArrayList<>();
		for (int i = 1; i <= 5; i++) {
			if (!r.param("pic" + i).isEmpty()) {
				pics.add(r.param("pic" + i));
			}
		}
		Map<String, Object> u = state.users.get(state.member(r));
		Map<String, Object> rv = new ConcurrentHashMap<>();
		rv.put("memberId", state.member(r));
		rv.put("userName", "1".equals(r.param("isanonymous")) ? "匿名用户" : u == null ? r.param("loginname") : s(u.get("userName")));
		rv.put("content", r.param("content").trim());
		rv.put("score", Math.round(Float.parseFloat(r.param("description").isEmpty() ? "5" : r.param("description"))));
		rv.put("pics", pics);
		rv.put("skuAttr", r.param("prtSkuName"));
		rv.put("time", System.currentTimeMillis());
		state.list(state.reviews, r.param("productid")).add(rv);
		o.put("judged", true);
		return reply(true, "评价成功");
	}

	/** The order of the id among the member's orders, or of the waybill among everyone's. */
	static Map<String, Object> shipped(String field, String value, String member) {
		for (Map.Entry<String, List<Map<String, Object>>> e : state.orders.entrySet()) {
			if (member != null && !member.equals(e.getKey())) {
				continue;
			}
			for (Map<String, Object> o : e.getValue()) {
				if (!value.isEmpty() && value.equals(s(o.get(field)))) {
					return o;
				}
			}
		}
		return null;
	}

	/** The order's tracking entries {time, context, state}, newest first. */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> tracking(Map<String, Object> o) {
		List<Map<String, Object>> t = new ArrayList<>((List<Map<String, Object>>) o.getOrDefault("tracking", new ArrayList<>()));
		t.sort((a, b) -> s(b.get("time")).compareTo(s(a.get("time"))));
		return t;
	}

	static Object expressInfo(ShopServer.Req r) {
		Map<String, Object> o = shipped("orderId", r.param("orderId"), state.member(r));
		if (o == null) {
			return reply(false, "订单不存在");
		}
		Map<String, Object> m = reply(true, "获取成功");
		boolean sent = o.get("logisticsNum") != null;
		m.put("expressType", sent ? "0" : "2");
		m.put("orderId", num(s(o.get("orderId")), 0));
		m.put("receivingAddress", place(o.get("address")));
		if (sent) {
			List<Map<String, Object>> entries = new ArrayList<>();
			for (Map<String, Object> t : tracking(o)) {
				entries.add(new LinkedHashMap<>(Map.of("time", s(t.get("time")), "context", s(t.get("context")), "expressState", s(t.getOrDefault("state", "0")))));
			}
			Map<String, Object> pkg = new LinkedHashMap<>();
			pkg.put("com", o.get("logisticsCompany"));
			pkg.put("nu", o.get("logisticsNum"));
			pkg.put("expressType", "0");
			pkg.put("logisticsInfoListList", entries);
			m.put("logisticsInfoDataList", List.of(pkg));
		}
		return m;
	}

	/** The courier site (its result page and its mobile page) for a waybill (postid): one "·time text" line per entry, newest first. */
	static Object courier(ShopServer.Req r) {
		Map<String, Object> o = shipped("logisticsNum", r.param("postid"), null);
		StringBuilder h = new StringBuilder("<html><body><h3>运单号 " + r.param("postid") + "</h3>");
		if (o == null) {
			h.append("<h4>查询无结果，请确认运单号</h4>");
		} else {
			for (Map<String, Object> t : tracking(o)) {
				h.append("<p>·").append(t.get("time")).append(" ").append(t.get("context")).append("</p>");
			}
		}
		return h.append("</body></html>").toString();
	}

	static final String[] FIGHT_STATUS = {"已取消", "待付款", "待发货", "待收货", "已完成", "申请取消"};

	/** The member's group-buy orders as an H5 list with their velvotia:// links. */
	static Object fightList(ShopServer.Req r) {
		StringBuilder h = new StringBuilder("<html><body><h3>我的拼团</h3>");
		int n = 0;
		for (Map<String, Object> o : state.list(state.orders, state.member(r))) {
			if (!Boolean.TRUE.equals(o.get("isFight"))) {
				continue;
			}
			Map<String, Object> b = bean(o);
			n++;
			h.append("<div><a href=\"velvotia://actOrderDetail?orderNum=").append(b.get("orderNum")).append("\">订单号：").append(b.get("orderNum"))
					.append(" ").append(b.get("productNameList")).append(" ¥").append(b.get("orderTotal")).append(" ")
					.append(FIGHT_STATUS[num(s(o.get("status")), 0)]).append("</a>");
			if ("1".equals(o.get("status"))) {
				h.append(" <a href=\"velvotia://pay?orderNum=").append(b.get("orderNum")).append("&orderTotal=").append(String.format("%.2f", due(o))).append("\">去付款</a>");
			}
			h.append("</div>");
		}
		if (n == 0) {
			h.append("<p>您还没有拼团订单</p><a href=\"velvotia://home\">去逛逛</a>");
		}
		return h.append("</body></html>").toString();
	}

	/** One group-buy order, with the actions its status allows. */
	static Object fightDetail(ShopServer.Req r) {
		Map<String, Object> o = order(r, r.param("orderNum"));
		if (o == null || !Boolean.TRUE.equals(o.get("isFight"))) {
			return "<html><body><p>订单不存在</p></body></html>";
		}
		Map<String, Object> b = bean(o);
		StringBuilder h = new StringBuilder("<html><body><h3>订单号：" + b.get("orderNum") + "</h3><p>" + FIGHT_STATUS[num(s(o.get("status")), 0)] + "</p>");
		for (Object l : (List<?>) b.get("items")) {
			Map<?, ?> it = (Map<?, ?>) l;
			h.append("<p><a href=\"velvotia://actPrtDetail?prtId=").append(it.get("productId")).append("&salesActId=").append(s(o.get("salesActId"))).append("\">")
					.append(it.get("productName")).append(" x").append(it.get("productNum")).append("</a></p>");
		}
		h.append("<p>实付：¥").append(b.get("orderTotal")).append("</p><p>收货人：").append(b.get("receiveMember")).append(" ").append(b.get("receiveAddr")).append("</p>");
		if ("1".equals(o.get("status"))) {
			h.append("<a href=\"velvotia://pay?orderNum=").append(b.get("orderNum")).append("&orderTotal=").append(String.format("%.2f", due(o))).append("\">去付款</a> ");
			h.append("<a href=\"velvotia://cancelActOrder?relid=").append(b.get("orderId")).append("&orderNum=").append(b.get("orderNum")).append("\">取消订单</a> ");
		} else if ("3".equals(o.get("status"))) {
			h.append("<a href=\"velvotia://confirmOrder?orderNum=").append(b.get("orderNum")).append("\">确认收货</a> ");
		}
		h.append("<a href=\"velvotia://onlineService?subTitle=").append(b.get("orderNum")).append("&imageUrl=\">联系客服</a> <a href=\"velvotia://call400\">拨打电话</a>");
		return h.append("</body></html>").toString();
	}
}
