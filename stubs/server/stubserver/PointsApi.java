package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.seed;
import static stubserver.ShopServer.state;

/**
 * Points mall: the seed's pointProducts (SKUs under one attribute), their stock less what was redeemed,
 * redeeming against the member's balance (state.points) into state.pointOrders and the point log, and the H5 mall pages.
 */
final class PointsApi {
	static void register() {
		route(V1 + "product/obtainPointProductList.html", PointsApi::list);
		route(V1 + "point/pointProductDetail.html", PointsApi::detail);
		route(V1 + "point/changePointSku.html", PointsApi::changeSku);
		route(V1 + "point/getPointInventory.html", PointsApi::inventory);
		route(V1 + "point/pointOrderConfirm.html", PointsApi::orderConfirm);
		route(V1 + "point/payConfirm.html", PointsApi::payConfirm);
		route(V1 + "point/obtainAndUsePointList.html", PointsApi::logs);
		for (String page : new String[]{"point_home", "point_area", "point_history", "earn_point", "point_electronics", "point_house", "point_telPrice"}) {
			route(V1 + "point/" + page + ".html", r -> page(r, page));
		}
	}

	static List<JsonObject> products() {
		List<JsonObject> out = new ArrayList<>();
		seed.getAsJsonArray("pointProducts").forEach(e -> out.add(e.getAsJsonObject()));
		return out;
	}

	/** The point product and SKU of a SKU id, or null. */
	static JsonObject[] sku(String skuId) {
		for (JsonObject p : products()) {
			for (JsonElement s : p.getAsJsonArray("skus")) {
				if (s.getAsJsonObject().get("id").getAsString().equals(skuId)) {
					return new JsonObject[]{p, s.getAsJsonObject()};
				}
			}
		}
		return null;
	}

	/** Seed stock less every redeemed quantity of that SKU. */
	static int stock(JsonObject sku) {
		int n = sku.get("prtAmount").getAsInt();
		for (List<Map<String, Object>> orders : state.pointOrders.values()) {
			for (Map<String, Object> o : orders) {
				n -= sku.get("id").getAsString().equals(o.get("skuId")) ? (Integer) o.get("num") : 0;
			}
		}
		return n;
	}

	/** A SKU as the app's sku/skuItem beans read it. */
	static Map<String, Object> skuItem(JsonObject p, JsonObject s) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("id", s.get("id").getAsString());
		m.put("itemid", s.get("id").getAsString());
		m.put("pointPrtId", p.get("id").getAsString());
		m.put("attrName", p.get("attrName").getAsString());
		m.put("attrVal", s.get("attrVal").getAsString());
		m.put("skuAttr", p.get("attrName").getAsString() + "@" + s.get("attrVal").getAsString());
		m.put("prtSalePoint", s.get("prtSalePoint").getAsInt());
		m.put("prtAmount", stock(s));
		m.put("prtImgPath1", p.get("fpath1").getAsString());
		return m;
	}

	static Object list(ShopServer.Req r) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (JsonObject p : products()) {
			Map<String, Object> row = new LinkedHashMap<>(), entity = new LinkedHashMap<>();
			entity.put("prtTitle", p.get("prtTitle").getAsString());
			entity.put("prtPoint", p.get("prtPoint").getAsInt());
			entity.put("prtPrice", p.get("prtPrice").getAsDouble());
			entity.put("fpath1", p.get("fpath1").getAsString());
			row.put("entity", entity);
			JsonObject first = null;
			for (JsonElement s : p.getAsJsonArray("skus")) {
				if (first == null || stock(s.getAsJsonObject()) > 0 && stock(first) <= 0) {
					first = s.getAsJsonObject();
				}
			}
			row.put("sku", skuItem(p, first));
			rows.add(row);
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("pointPrtEntitys", rows);
		return m;
	}

	static Object detail(ShopServer.Req r) {
		JsonObject p = ShopServer.find("pointProducts", "id", r.param("prtId"));
		if (p == null) {
			return reply(false, "商品不存在");
		}
		Map<String, Object> m = reply(true, "获取成功"), product = new LinkedHashMap<>(), amount = new LinkedHashMap<>(), shop = new LinkedHashMap<>();
		product.put("id", p.get("id").getAsString());
		product.put("prtTitle", p.get("prtTitle").getAsString());
		product.put("prtPrice", p.get("prtPrice").getAsDouble());
		product.put("phoneContent", "<p>" + p.get("prtTitle").getAsString() + "</p>");
		product.put("freightType", "1");
		int total = 0;
		Map<String, Object> values = new LinkedHashMap<>();
		for (JsonElement s : p.getAsJsonArray("skus")) {
			total += stock(s.getAsJsonObject());
			values.put(s.getAsJsonObject().get("attrVal").getAsString(), Long.parseLong(s.getAsJsonObject().get("id").getAsString()));
		}
		String brand = ShopServer.find("brands", "id", p.get("brandId").getAsString()).get("name").getAsString();
		amount.put("id", p.get("id").getAsString());
		amount.put("pointPrtId", p.get("id").getAsString());
		amount.put("brandNameCn", brand);
		amount.put("prtAmount", total);
		amount.put("prtPoint", p.get("prtPoint").getAsInt());
		amount.put("prtSubtitle", p.get("prtSubtitle").getAsString());
		shop.put("shopId", p.get("shopId").getAsString());
		Map<String, Object> skuMap = new LinkedHashMap<>();
		skuMap.put(p.get("attrName").getAsString(), values);
		m.put("product", product);
		m.put("prtAmount", amount);
		m.put("shopBrand", shop);
		m.put("skuMap", skuMap);
		m.put("productName", p.get("prtTitle").getAsString());
		m.put("photos", java.util.Arrays.asList("", p.get("fpath1").getAsString(), ""));
		m.put("shopPrtCount", String.valueOf(products().stream().filter(x -> x.get("shopId").equals(p.get("shopId"))).count()));
		m.put("integscore", DetailApi.score(ShopServer.find("shops", "shopId", p.get("shopId").getAsString())));
		m.put("showPrice", new String[]{p.get("prtPoint").getAsString()});
		m.put("oldShowPrice", new String[]{p.get("prtPrice").getAsString()});
		m.put("freight", "0");
		m.put("judgementCount", String.valueOf(DetailApi.reviews(p.get("id").getAsString()).size()));
		m.put("prtQaCount", DetailApi.qaCount(DetailApi.extra(p.get("id").getAsString())));
		for (String empty : new String[]{"prtEngineerComments", "prtRels", "plateList", "ssoDics"}) {
			m.put(empty, new ArrayList<>());
		}
		m.put("prtAttrValMap", new LinkedHashMap<>());
		return m;
	}

	/** The first SKU whose value is attrVal, or null. */
	static JsonObject[] byValue(String prtId, String attrVal) {
		JsonObject p = ShopServer.find("pointProducts", "id", prtId);
		if (p != null) {
			for (JsonElement s : p.getAsJsonArray("skus")) {
				if (s.getAsJsonObject().get("attrVal").getAsString().equals(attrVal)) {
					return new JsonObject[]{p, s.getAsJsonObject()};
				}
			}
		}
		return null;
	}

	static Object changeSku(ShopServer.Req r) {
		return skuReply(r, r.param("attrVal"));
	}

	/** str = "attrName@attrVal" of the chosen SKU. */
	static Object inventory(ShopServer.Req r) {
		return skuReply(r, r.param("str").substring(r.param("str").indexOf('@') + 1));
	}

	static Object skuReply(ShopServer.Req r, String attrVal) {
		JsonObject[] ps = byValue(r.param("prtId"), attrVal);
		if (ps == null) {
			return reply(false, "该规格不存在");
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("skuItem", skuItem(ps[0], ps[1]));
		return m;
	}

	static Object orderConfirm(ShopServer.Req r) {
		String member = state.member(r);
		JsonObject[] ps = sku(r.param("itemid"));
		if (member.isEmpty()) {
			return reply(false, "请先登录");
		}
		if (ps == null || !ps[0].get("id").getAsString().equals(r.param("pointPrtId"))) {
			return reply(false, "商品不存在");
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("sku", skuItem(ps[0], ps[1]));
		m.put("shopId", ps[0].get("shopId").getAsString());
		m.put("shopName", ShopServer.find("shops", "shopId", ps[0].get("shopId").getAsString()).get("shopName").getAsString());
		m.put("prtName", ps[0].get("prtTitle").getAsString());
		m.put("attrVal", ps[1].get("attrVal").getAsString());
		m.put("addressList", state.list(state.addresses, member));
		m.put("invoices", state.list(state.invoices, member));
		m.put("memberId", member);
		m.put("productId", ps[0].get("id").getAsString());
		m.put("prtSkuId", ps[1].get("id").getAsString());
		m.put("num", r.param("num"));
		return m;
	}

	/** Redeems: points = SKU points x num, refused when the balance or the stock is short. */
	static synchronized Object payConfirm(ShopServer.Req r) {
		String member = state.member(r);
		JsonObject[] ps = sku(r.param("itemid"));
		if (member.isEmpty()) {
			return reply(false, "请先登录");
		}
		if (ps == null) {
			return reply(false, "商品不存在");
		}
		Map<String, Object> address = null;
		for (Map<String, Object> a : state.list(state.addresses, member)) {
			address = String.valueOf(a.get("addressId")).equals(r.param("addressId")) ? a : address;
		}
		if (address == null) {
			return reply(false, "请选择收货地址");
		}
		int num = Integer.parseInt(r.param("num")), points = ps[1].get("prtSalePoint").getAsInt() * num;
		if (num < 1 || num > stock(ps[1])) {
			return reply(false, "商品数量不能超过库存");
		}
		if (state.points.getOrDefault(member, 0) < points) {
			return reply(false, "积分不足，无法兑换");
		}
		state.points.merge(member, -points, Integer::sum);
		String orderNum = "P" + state.nextId();
		Map<String, Object> o = new ConcurrentHashMap<>();
		o.put("orderNum", orderNum);
		o.put("prtId", ps[0].get("id").getAsString());
		o.put("skuId", ps[1].get("id").getAsString());
		o.put("num", num);
		o.put("points", points);
		o.put("address", address);
		o.put("invoice", r.param("invoiceId"));
		o.put("remark", r.param("remark"));
		o.put("createTime", System.currentTimeMillis());
		state.list(state.pointOrders, member).add(0, o);
		Map<String, Object> log = new ConcurrentHashMap<>();
		log.put("memberId", member);
		log.put("points", -points);
		log.put("remark", "兑换" + ps[0].get("prtTitle").getAsString());
		log.put("orderNum", orderNum);
		log.put("pointWay", "2");
		log.put("time", System.currentTimeMillis());
		state.list(state.pointLogs, member).add(log);
		Map<String, Object> m = reply(true, "兑换成功");
		m.put("prtPoint", String.valueOf(points));
		m.put("orderNum", orderNum);
		m.put("orderTotal", String.valueOf(points));
		m.put("memberId", member);
		m.put("productId", ps[0].get("id").getAsString());
		m.put("prtSkuId", ps[1].get("id").getAsString());
		m.put("num", String.valueOf(num));
		return m;
	}

	/** The member's point log, newest first, as PointsManageLogs: logType "1" earned / "2" used. */
	static List<Map<String, Object>> logRows(String member) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> l : state.list(state.pointLogs, member)) {
			int points = ((Number) l.get("points")).intValue();
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(((Number) l.get("time")).longValue())));
			row.put("logType", points < 0 ? "2" : "1");
			row.put("point", Math.abs(points));
			row.put("pointWay", l.getOrDefault("pointWay", "0"));
			row.put("orderNum", l.get("orderNum"));
			row.put("remark", l.get("remark"));
			rows.add(0, row);
		}
		return rows;
	}

	/** A page of pageSize from pageNum (1-based). */
	static Object logs(ShopServer.Req r) {
		String member = state.member(r);
		if (member.isEmpty()) {
			return reply(false, "请先登录");
		}
		List<Map<String, Object>> all = logRows(member);
		int size = Integer.parseInt(r.param("pageSize").isEmpty() ? "10" : r.param("pageSize"));
		int from = (Integer.parseInt(r.param("pageNum").isEmpty() ? "1" : r.param("pageNum")) - 1) * size;
		Map<String, Object> m = reply(true, "获取成功");
		m.put("total", all.size());
		m.put("pointLogList", all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
		return m;
	}

	/**
	 * The H5 mall: home (balance, products, channel, area, earn and history links), area (area=1 up to 999 points, 2 up to 3999, 3 beyond),
	 * history, earned points, and the channels (the point products of the seed's channel).
	 */
	static Object page(ShopServer.Req r, String type) throws Exception {
		String member = state.member(r);
		StringBuilder b = new StringBuilder();
		boolean earn = "earn_point".equals(type); // earn_point: the entries that earned points, and their sum
		if ("point_history".equals(type) || earn) {
			int earned = 0;
			for (Map<String, Object> row : member.isEmpty() ? new ArrayList<Map<String, Object>>() : logRows(member)) {
				if (earn && "2".equals(row.get("logType"))) {
					continue;
				}
				earned += (Integer) row.get("point");
				b.append("<p>").append(row.get("createTime")).append(" ").append("2".equals(row.get("logType")) ? "-" : "+").append(row.get("point")).append("积分 ").append(row.get("remark")).append("</p>");
			}
			return earn ? MemberApi.page(r.param("title").isEmpty() ? "赚积分" : r.param("title"), b.append("<p>累计赚取").append(earned).append("积分</p>").toString())
					: MemberApi.page("积分明细", b.toString());
		}
		b.append(member.isEmpty() ? "<p><a href=\"velvotia://login\">登录查看积分</a></p>" : "<p>我的积分：" + state.points.getOrDefault(member, 0) + "</p>");
		if ("point_home".equals(type)) {
			b.append("<p><a href=\"velvotia://earn_point?title=").append(URLEncoder.encode("赚积分", "UTF-8")).append("\">赚积分</a> ")
					.append("<a href=\"velvotia://point_history\">积分明细</a> ");
			for (String[] c : new String[][]{{"point_electronics", "电工电器"}, {"point_house", "家居生活"}, {"point_telPrice", "话费充值"}}) {
				b.append("<a href=\"velvotia://").append(c[0]).append("?title=").append(URLEncoder.encode(c[1], "UTF-8")).append("\">").append(c[1]).append("</a> ");
			}
			for (int i = 1; i <= 3; i++) {
				b.append("<a href=\"velvotia://point_area?area=").append(i).append("\">积分专区").append(i).append("</a> ");
			}
			b.append("</p>");
		}
		int area = r.param("area").isEmpty() ? 0 : Integer.parseInt(r.param("area"));
		boolean channel = !"point_home".equals(type) && !"point_area".equals(type); // a channel holds the seed's products of that channel
		int shown = 0;
		for (JsonObject p : products()) {
			int pt = p.get("prtPoint").getAsInt();
			if (channel ? p.has("channel") && type.equals(p.get("channel").getAsString())
					: area == 0 || area == 1 && pt < 1000 || area == 2 && pt >= 1000 && pt < 4000 || area == 3 && pt >= 4000) {
				b.append("<p><a href=\"velvotia://product?prtId=").append(p.get("id").getAsString()).append("\">").append(p.get("prtTitle").getAsString())
						.append("</a> ").append(pt).append("积分</p>");
				shown++;
			}
		}
		if (shown == 0) {
			b.append("<p>暂无商品</p>");
		}
		return MemberApi.page(r.param("title").isEmpty() ? "积分商城" : r.param("title"), b.toString());
	}
}
