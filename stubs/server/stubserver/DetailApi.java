package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.V2;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.seed;
import static stubserver.ShopServer.state;

/**
 * Product details (seed "productDetails" adds subtitle, unit, parameters, description, photos, Q&A, the least
 * quantity sold (salesVol) and isSale to a product), SKU stock, similar products, reviews (state.reviews) and Q&A, and the group-buy
 * activities of seed "saleActivities" (list page and activity details, with their limit and the days of the steps after them).
 */
final class DetailApi {
	/** The one SKU attribute of the seed's products. */
	static final String ATTR = "规格";

	static void register() {
		route(V2 + "product/productDetails.html", DetailApi::productDetails);
		route(V1 + "product/changeSku.html", DetailApi::changeSku);
		route(V1 + "product/viewSimilarProduct", DetailApi::similar);
		route(V1 + "product/judgementList.html", DetailApi::judgementList);
		route(V1 + "product/qaList.html", DetailApi::qaList);
		route(V1 + "act/sale_act_list.html", DetailApi::actList);
		route(V2 + "act/productDetails.html", DetailApi::fightDetails);
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	static JsonObject extra(String prtId) {
		JsonObject all = seed.getAsJsonObject("productDetails"), e = all.getAsJsonObject(prtId);
		return e == null ? new JsonObject() : e;
	}

	static String str(JsonObject o, String key, String def) {
		return o.has(key) ? o.get(key).getAsString() : def;
	}

	static String money(double d) {
		return String.format("%.2f", d);
	}

	static String date(Date d, boolean iso) {
		SimpleDateFormat f = new SimpleDateFormat(iso ? "yyyy-MM-dd'T'HH:mm:ss'Z'" : "yyyy-MM-dd HH:mm:ss");
		if (iso) {
			f.setTimeZone(TimeZone.getTimeZone("UTC"));
		}
		return f.format(d);
	}

	static Date parse(String s) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
	}

	/** [low, high] of the SKUs' field; high is "0" when all are equal. */
	static String[] range(JsonObject prt, String field) {
		double lo = Double.MAX_VALUE, hi = 0;
		for (JsonElement e : prt.getAsJsonArray("skus")) {
			double v = e.getAsJsonObject().get(field).getAsDouble();
			lo = Math.min(lo, v);
			hi = Math.max(hi, v);
		}
		return new String[]{money(lo), lo == hi ? "0" : money(hi)};
	}

	/** The least quantity sold of a product (its seed details' salesVol, else 1). */
	static int salesVol(JsonObject prt) {
		JsonObject x = extra(prt.get("id").getAsString());
		return x.has("salesVol") ? x.get("salesVol").getAsInt() : 1;
	}

	/** The number of the product's questions (its seed details' qa). */
	static String qaCount(JsonObject x) {
		return String.valueOf(x.has("qa") ? x.getAsJsonArray("qa").size() : 0);
	}

	/** A shop's score: the mean score of the reviews of its products, one decimal; the seed's shop score while none is reviewed. */
	static String score(JsonObject shop) {
		double sum = 0;
		int n = 0;
		for (JsonElement e : seed.getAsJsonArray("products")) {
			if (e.getAsJsonObject().get("shopId").equals(shop.get("shopId"))) {
				for (Map<String, Object> v : reviews(e.getAsJsonObject().get("id").getAsString())) {
					sum += ((Number) v.getOrDefault("score", 5)).doubleValue();
					n++;
				}
			}
		}
		return n == 0 ? shop.get("score").getAsString() : String.format("%.1f", sum / n);
	}

	static boolean onSale(JsonObject prt) {
		return !"0".equals(str(extra(prt.get("id").getAsString()), "isSale", "1"));
	}

	static List<Map<String, Object>> reviews(String prtId) {
		return state.list(state.reviews, prtId);
	}

	/** The product of prtId, or the one holding skuId when prtId is empty. */
	static JsonObject[] lookUp(ShopServer.Req r) {
		JsonObject prt = ShopServer.product(r.param("prtId"));
		JsonObject[] bySku = ShopServer.sku(r.param("skuId"));
		if (prt == null && bySku != null) {
			prt = bySku[0];
		}
		if (prt == null) {
			return null;
		}
		if (bySku == null || bySku[0] != prt) {
			bySku = new JsonObject[]{prt, prt.getAsJsonArray("skus").get(0).getAsJsonObject()};
		}
		return bySku;
	}

	/** The fields that the detail screens (normal and group-buy) read, for the product and its default SKU. */
	static Map<String, Object> details(ShopServer.Req r, JsonObject prt, JsonObject sku, boolean iso) {
		String id = prt.get("id").getAsString(), member = state.member(r);
		JsonObject x = extra(id), shop = ShopServer.find("shops", "shopId", prt.get("shopId").getAsString());
		boolean followed = !member.isEmpty() && state.list(state.favourites, member).stream().anyMatch(f -> id.equals(f.get("prtId")));
		Map<String, Object> p = new LinkedHashMap<>();
		p.put("id", id);
		p.put("prtTitle", prt.get("prtTitle").getAsString());
		p.put("fpath1", prt.get("fpath1").getAsString());
		p.put("isSale", str(x, "isSale", "1"));
		p.put("isActivityPrice", "0");
		p.put("salesVol", salesVol(prt));
		// freight is known once the member has a default address (CheckoutApi's rates for one piece); else checkout works it out
		Map<String, Object> to = member.isEmpty() ? null : CheckoutApi.defaultAddress(member);
		double[] rates = to == null ? null : CheckoutApi.freight(1, CheckoutApi.remote(to, shop.get("shopId").getAsString()));
		p.put("freightType", to == null ? "2" : "0");
		if (rates != null) {
			p.put("surfaceFreightPrice", money(rates[0]));
			p.put("expressFreightPrice", money(rates[1]));
			p.put("emsFreightPrice", money(rates[2]));
		}
		p.put("phoneContent", str(x, "description", "<p>" + prt.get("prtTitle").getAsString() + "</p>"));
		Map<String, Object> attrs = new LinkedHashMap<>(), skuMap = new LinkedHashMap<>(), vals = new LinkedHashMap<>();
		if (x.has("params")) {
			for (Map.Entry<String, JsonElement> e : x.getAsJsonObject("params").entrySet()) {
				attrs.put(e.getKey(), map("attrName", e.getKey(), "attrValValue", e.getValue().getAsString()));
			}
		}
		long stock = 0;
		for (JsonElement e : prt.getAsJsonArray("skus")) {
			JsonObject s = e.getAsJsonObject();
			vals.put(s.get("attrVal").getAsString(), s.get("prtAmount").getAsLong());
			stock += s.get("prtAmount").getAsLong();
		}
		skuMap.put(ATTR, vals);
		// each picture as [original, middle, large]; the screens show the original or the middle size
		List<String> photos = new ArrayList<>();
		List<String> pics = new ArrayList<>();
		if (x.has("photos")) {
			x.getAsJsonArray("photos").forEach(e -> pics.add(e.getAsString()));
		} else {
			pics.add(prt.get("fpath1").getAsString());
		}
		for (String pic : pics) {
			int dot = pic.lastIndexOf('.');
			photos.addAll(java.util.Arrays.asList(pic, pic.substring(0, dot) + "_400" + pic.substring(dot), pic.substring(0, dot) + "_800" + pic.substring(dot)));
		}
		List<Map<String, Object>> rels = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("products")) {
			JsonObject o = e.getAsJsonObject();
			if (o != prt && o.get("catgoryId").equals(prt.get("catgoryId")) && onSale(o)) {
				rels.add(map("fpath1", o.get("fpath1").getAsString(), "prtTitle", o.get("prtTitle").getAsString(), "prtPrice", range(o, "prtSalePrice")[0]));
			}
		}
		int shopCount = 0;
		for (JsonElement e : seed.getAsJsonArray("products")) {
			shopCount += e.getAsJsonObject().get("shopId").equals(prt.get("shopId")) ? 1 : 0;
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("product", p);
		m.put("prtAttrValMap", attrs);
		m.put("showPrice", range(prt, "prtSalePrice"));
		m.put("oldShowPrice", range(prt, "prtBasePrice"));
		m.put("channelId", "");
		m.put("prtAmount", map("prtAmount", stock, "prtSubtitle", str(x, "subtitle", "")));
		m.put("isAct", "0");
		m.put("plateList", new ArrayList<>());
		m.put("prtEngineerComments", new ArrayList<>());
		m.put("prtQaCount", qaCount(x));
		m.put("prtRels", rels);
		m.put("productUrl", "product/" + id + ".html");
		m.put("shopName", shop.get("shopName").getAsString());
		m.put("shopPrtCount", String.valueOf(shopCount));
		m.put("skuMap", skuMap);
		m.put("unit", str(x, "unit", "件"));
		m.put("sysDate", date(new Date(), iso));
		m.put("isWarn", !member.isEmpty() && state.list(state.warns, member).stream().anyMatch(w -> id.equals(w.get("prtId"))
				&& (r.param("salesActId").isEmpty() || r.param("salesActId").equals(w.get("actId")))) ? "1" : "0");
		m.put("skuId", sku.get("id").getAsString());
		m.put("integscore", score(shop));
		m.put("model", "");
		m.put("productName", prt.get("prtTitle").getAsString());
		m.put("judgementCount", String.valueOf(reviews(id).size()));
		m.put("freight", "");
		m.put("shopBrand", map("shopId", shop.get("shopId").getAsString()));
		m.put("prtAttention", followed ? "1" : "0");
		m.put("photos", photos);
		return m;
	}

	/** A product's details for its page; a signed-in member's view is recorded as a footprint {prtId, time}. */
	static Object productDetails(ShopServer.Req r) {
		JsonObject[] found = lookUp(r);
		if (found == null) {
			return reply(false, "该商品已下架或不存在");
		}
		String member = state.member(r), id = found[0].get("id").getAsString();
		if (!member.isEmpty()) {
			List<Map<String, Object>> steps = state.list(state.history, member);
			steps.removeIf(h -> id.equals(h.get("prtId")));
			Map<String, Object> h = new ConcurrentHashMap<>();
			h.put("prtId", id);
			h.put("time", System.currentTimeMillis());
			steps.add(0, h);
		}
		return details(r, found[0], found[1], false);
	}

	/** The SKUs that stay choosable once attribute attrName (at index) has the value attrVal. */
	static Object changeSku(ShopServer.Req r) {
		JsonObject prt = ShopServer.product(r.param("prtId"));
		if (prt == null) {
			return reply(false, "该商品已下架或不存在");
		}
		List<Map<String, Object>> items = new ArrayList<>();
		for (JsonElement e : prt.getAsJsonArray("skus")) {
			JsonObject s = e.getAsJsonObject();
			if (s.get("prtAmount").getAsInt() > 0) {
				items.add(map("attrValue", s.get("attrVal").getAsString()));
			}
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("currIndex", Integer.parseInt(r.param("index").isEmpty() ? "0" : r.param("index")));
		m.put("skus", java.util.Collections.singletonList(map("attrName", ATTR, "skuItems", items)));
		return m;
	}

	/** An off-shelf product and the products on sale in its category. */
	static Object similar(ShopServer.Req r) {
		JsonObject prt = ShopServer.product(r.param("prtId"));
		if (prt == null) {
			return reply(false, "该商品已下架或不存在");
		}
		List<Map<String, Object>> list = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("products")) {
			JsonObject o = e.getAsJsonObject();
			if (o != prt && o.get("catgoryId").equals(prt.get("catgoryId")) && onSale(o)) {
				list.add(map("skuId", o.getAsJsonArray("skus").get(0).getAsJsonObject().get("id").getAsString(),
						"prtTitle", o.get("prtTitle").getAsString(), "fpath1", o.get("fpath1").getAsString(), "prtPrice", range(o, "prtSalePrice")[0]));
			}
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("prtEntity", map("id", prt.get("id").getAsString(), "prtTitle", prt.get("prtTitle").getAsString(), "fpath1", prt.get("fpath1").getAsString()));
		m.put("similarPrtSkuList", list);
		return m;
	}

	static int num(ShopServer.Req r, String name, int def) {
		try {
			return Integer.parseInt(r.param(name));
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** The page (pageIndex from 1, pageSize rows) of a list, with its total. */
	static <T> List<T> page(ShopServer.Req r, List<T> all) {
		int size = Math.max(1, num(r, "pageSize", 10)), from = (Math.max(1, num(r, "pageIndex", 1)) - 1) * size;
		return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
	}

	/** The product's reviews (written with the orders' review job), newest first, paged. */
	static Object judgementList(ShopServer.Req r) {
		String host = "http://" + r.header("Host"); // the photo viewer opens each photo by its full address
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> v : reviews(r.param("prtId"))) {
			Object pics = v.get("pics");
			List<String> paths = new ArrayList<>();
			if (pics instanceof List) {
				((List<?>) pics).forEach(o -> paths.add(String.valueOf(o)));
			} else if (pics != null && !String.valueOf(pics).isEmpty()) {
				paths.addAll(java.util.Arrays.asList(String.valueOf(pics).split(",")));
			}
			Map<String, Object> j = new LinkedHashMap<>();
			j.put("loginName", String.valueOf(v.getOrDefault("userName", "")));
			j.put("isAnonymous", "0");
			j.put("prtSkuName", String.valueOf(v.getOrDefault("skuAttr", "")));
			j.put("judgementContent", String.valueOf(v.getOrDefault("content", "")));
			j.put("judgementImg", String.join(",", paths));
			j.put("judgementImgArray", paths.stream().map(p -> host + (p.startsWith("/") ? p : "/" + p)).collect(java.util.stream.Collectors.toList()));
			Object t = v.get("time");
			j.put("createDate", t instanceof Number ? date(new Date(((Number) t).longValue()), false) : String.valueOf(t));
			rows.add(0, j);
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("productJudgements", page(r, rows));
		m.put("total", rows.size());
		return m;
	}

	/** The product's questions and answers from the seed, paged. */
	static Object qaList(ShopServer.Req r) {
		List<Object> rows = new ArrayList<>();
		JsonObject x = extra(r.param("prtId"));
		if (x.has("qa")) {
			for (JsonElement e : x.getAsJsonArray("qa")) {
				Map<String, Object> q = new LinkedHashMap<>(map("isAnony", "0"));
				q.putAll(ShopServer.GSON.fromJson(e, Map.class));
				rows.add(q);
			}
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("prtQas", page(r, rows));
		m.put("total", rows.size());
		return m;
	}

	/** The group-buy activities as a page whose links open each product's activity details. */
	static Object actList(ShopServer.Req r) throws Exception {
		StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>拼团活动</title></head><body><ul>");
		for (JsonElement e : seed.getAsJsonArray("saleActivities")) {
			JsonObject a = e.getAsJsonObject();
			JsonObject prt = ShopServer.product(a.get("prtId").getAsString());
			boolean ended = parse(a.get("endDate").getAsString()).before(new Date());
			b.append("<li><a href=\"velvotia://skipActPrtDetail?prt=").append(prt.get("id").getAsString()).append("&salesActId=")
					.append(a.get("id").getAsString()).append("\">").append(a.get("activityName").getAsString()).append(' ')
					.append(prt.get("prtTitle").getAsString()).append(" 拼团价¥").append(money(a.get("actPrice").getAsDouble()))
					.append(ended ? " 已结束" : "").append("</a></li>");
		}
		return b.append("</ul></body></html>").toString();
	}

	/** A product's details within its group-buy activity (salesActId); without one the product has no activity info. */
	static Object fightDetails(ShopServer.Req r) throws Exception {
		JsonObject[] found = lookUp(r);
		if (found == null) {
			return reply(false, "该商品已下架或不存在");
		}
		Map<String, Object> m = details(r, found[0], found[1], true);
		JsonObject act = null;
		for (JsonElement e : seed.getAsJsonArray("saleActivities")) {
			JsonObject a = e.getAsJsonObject();
			if (a.get("id").getAsString().equals(r.param("salesActId")) && a.get("prtId").equals(found[0].get("id"))) {
				act = a;
			}
		}
		if (act == null) {
			return m;
		}
		Date start = parse(act.get("startDate").getAsString()), end = parse(act.get("endDate").getAsString());
		String price = money(act.get("actPrice").getAsDouble()), front = money(act.get("frontMoney").getAsDouble());
		String[] sale = range(found[0], "prtSalePrice");
		Map<String, Object> sa = new LinkedHashMap<>();
		sa.put("id", act.get("id").getAsString());
		sa.put("activityName", act.get("activityName").getAsString());
		sa.put("startDate", date(start, true));
		sa.put("endDate", date(end, true));
		sa.put("isLimit", act.get("isLimit").getAsString());
		sa.put("limitNum", act.get("limitNum").getAsInt());
		sa.put("isStock", act.get("isStock").getAsString());
		sa.put("stockDate", act.get("stockDate").getAsInt());
		sa.put("shippingDate", act.get("shippingDate").getAsString());
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("actPrice", new String[]{price, price});
		info.put("prtSalePrice", new String[]{sale[0], "0".equals(sale[1]) ? sale[0] : sale[1]});
		info.put("frontMoney", new String[]{front, front});
		info.put("salesActivity", sa);
		info.put("startDate", act.get("startDate").getAsString());
		info.put("endDate", act.get("endDate").getAsString());
		// after the activity: the balance is paid in payDays, then (with isStock 1) stockDate days of stocking, then shippingDate days of shipping
		String[] steps = {"sec", "third", "forth"};
		int[] days = {act.get("payDays").getAsInt(), "1".equals(act.get("isStock").getAsString()) ? act.get("stockDate").getAsInt() : 0, act.get("shippingDate").getAsInt()};
		Date from = end;
		for (int i = 0; i < steps.length; i++) {
			Date to = new Date(from.getTime() + days[i] * 86400000L);
			info.put(steps[i] + "StartDate", date(from, false));
			info.put(steps[i] + "EndDate", date(to, false));
			from = to;
		}
		int sold = act.get("saleCount").getAsInt();
		info.put("actPrtSaleCount", sold);
		info.put("surplus", Math.max(0, ((Number) ((Map<?, ?>) m.get("prtAmount")).get("prtAmount")).intValue() - sold));
		m.put("activityPrtInfo", info);
		m.put("actInfo", map("id", act.get("id").getAsString(), "isLimit", act.get("isLimit").getAsString(), "limitNum", act.get("limitNum").getAsInt(),
				"startDate", date(start, true), "endDate", date(end, true)));
		((Map<String, Object>) m.get("product")).put("isActivityPrice", "1");
		return m;
	}
}
