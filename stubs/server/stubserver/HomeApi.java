package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ShopServer.H5;
import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.V3;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.seed;
import static stubserver.ShopServer.state;

/**
 * Home tab: the app version check, the H5 home page with its velvotia:// links, the channel and promotion
 * pages it leads to (brand community, hot sales, decorate channels, promotions), the campaign pages and
 * the sale-start reminder.
 */
final class HomeApi {
	static void register() {
		route("/saas/home/appVersion.html", HomeApi::appVersion);
		route(H5 + "home/index.html", HomeApi::homePage);
		route(V1 + "shop/brand_community.html", HomeApi::brandCommunity);
		route(V1 + "aggregation/hot_sell_product.html", HomeApi::hotSell);
		route(H5 + "home/decorate.html", HomeApi::decorate);
		for (String page : seed.getAsJsonObject("decoratePages").keySet()) {
			route("/" + page, HomeApi::decorate);
		}
		route(V3 + "home/goto_sku_act_list.html", HomeApi::promotions);
		for (JsonElement e : seed.getAsJsonArray("promotions")) {
			route(V3 + "home/" + e.getAsJsonObject().get("page").getAsString() + ".html", HomeApi::promotion);
		}
		route("/saas/home/act", HomeApi::campaign);
		route(V1 + "product/activityWarn.html", HomeApi::activityWarn);
	}

	/** The latest release of the app named by appName/deviceType (the seed lists releases oldest first). */
	static Object appVersion(ShopServer.Req r) {
		JsonObject last = null;
		for (JsonElement e : seed.getAsJsonArray("appVersions")) {
			JsonObject v = e.getAsJsonObject();
			if (v.get("appName").getAsString().equals(r.param("appName")) && v.get("deviceType").getAsString().equals(r.param("deviceType"))) {
				last = v;
			}
		}
		if (last == null) {
			return reply(false, "暂无版本信息");
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("appVersion", last);
		return m;
	}

	/** Search, the caller's cart, the top categories, the shops, one link of each channel, campaign and service the page routes, and the products of the seed, as links the app intercepts. */
	static Object homePage(ShopServer.Req r) throws Exception {
		StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>首页</title></head><body>")
				.append("<p><a href=\"velvotia://search\">搜索商品</a> <a href=\"velvotia://cart\">购物车(")
				.append(CartApi.lines(r).size()).append(")</a></p><h3>商品分类</h3><p>");
		for (JsonElement e : seed.getAsJsonArray("categories")) {
			JsonObject c = e.getAsJsonObject();
			if ("0".equals(c.get("parentId").getAsString())) {
				String name = c.get("name").getAsString();
				b.append("<a href=\"velvotia://classify?categoryName=").append(URLEncoder.encode(name, "UTF-8")).append("\">").append(name).append("</a> ");
			}
		}
		b.append("</p><h3>品牌</h3><p>");
		for (JsonElement e : seed.getAsJsonArray("brands")) {
			JsonObject br = e.getAsJsonObject();
			b.append("<img src=\"").append(br.get("logo").getAsString()).append("\" width=\"40\">").append(br.get("name").getAsString()).append(' ');
		}
		b.append("</p><h3>店铺</h3><p>");
		for (JsonElement e : seed.getAsJsonArray("shops")) {
			JsonObject s = e.getAsJsonObject();
			b.append("<a href=\"velvotia://shop?shopId=").append(s.get("shopId").getAsString()).append("\">").append(s.get("shopName").getAsString()).append("</a> ");
		}
		JsonObject promo = seed.getAsJsonArray("promotions").get(0).getAsJsonObject(), sale = ShopServer.product(promo.getAsJsonArray("prtIds").get(0).getAsString());
		JsonObject fight = seed.getAsJsonArray("saleActivities").get(0).getAsJsonObject();
		String model = seed.getAsJsonArray("cableModels").get(0).getAsJsonObject().get("model").getAsString(), act = "&salesActId=" + promo.get("activityId").getAsString();
		b.append("</p><h3>频道</h3><p>");
		links(b, "productList?keywords=" + enc(seed.getAsJsonArray("hotWords").get(3).getAsString()), seed.getAsJsonArray("hotWords").get(3).getAsString(),
				"productList?keywords=" + enc(model), model + "电缆", "actFindCable", "找电缆", "dhsList?model=" + enc(model), model + "型号",
				"jh_shopBrand", "品牌公社", "brand_community", "品牌社区", "jh_hotSales?prtId=" + sale.get("id").getAsString() + act, "热销榜",
				"jh_dxxh?saas/h5/home/decorate.html?catgoryId=12", "电线现货", "goto_dgdq_page", "电工电气", "goto_jjfj_page", "金具附件", "jh_decorate", "家装电线",
				"goto_sku_act_list", "特惠专区", skipPage(promo), promo.get("title").getAsString(),
				"skipActPrtDetail?prtId=" + fight.get("prtId").getAsString() + "&salesActId=" + fight.get("id").getAsString(), "拼团商品", "togetherBuy", "一起拼");
		b.append("</p><h3>活动</h3><p>");
		links(b, "actRegister", "注册得红包", "actFirstOrder", "首单返现金", "actAddV", "加V得积分", "pointsList", "积分商城", "pointsDetail?prtId=" + seed.getAsJsonArray("pointProducts").get(0).getAsJsonObject().get("id").getAsString(), "积分兑换",
				"news", "资讯中心", "news?infoId=" + seed.getAsJsonArray("news").get(0).getAsJsonObject().get("infoId").getAsString(), seed.getAsJsonArray("news").get(0).getAsJsonObject().get("infoMaintitle").getAsString(),
				"presell?prtId=" + sale.get("id").getAsString() + "&actId=" + promo.get("activityId").getAsString() + "&salesPrtTitle=" + enc(sale.get("prtTitle").getAsString())
						+ String.format("&price=%.2f&yPrice=%.2f", price(sale, promo), base(sale)), "开售提醒");
		b.append("</p><h3>服务</h3><p>");
		links(b, "subOem", "定制询价", "createInquiry", "发布求购", "applyVipAuth", "企业认证", "im", "在线客服", "call400", "客服电话", "freeenter", "免费入驻", "login", "登录", "register", "注册");
		b.append("</p><h3>热销商品</h3><ul>");
		for (JsonElement e : seed.getAsJsonArray("products")) {
			products(b, e.getAsJsonObject(), null);
		}
		return b.append("</ul></body></html>").toString();
	}

	/** Brand community: each brand's products as a product-list link, and the shops. */
	static Object brandCommunity(ShopServer.Req r) throws Exception {
		StringBuilder b = page("品牌公社");
		for (JsonElement e : seed.getAsJsonArray("brands")) {
			JsonObject br = e.getAsJsonObject();
			int n = 0;
			for (JsonElement p : seed.getAsJsonArray("products")) {
				n += p.getAsJsonObject().get("brandId").equals(br.get("id")) ? 1 : 0;
			}
			b.append("<p><img src=\"").append(br.get("logo").getAsString()).append("\" width=\"40\">");
			links(b, "productList?keywords=" + enc(br.get("name").getAsString()), br.get("name").getAsString() + "（" + n + "件商品）");
			b.append("</p>");
		}
		for (JsonElement e : seed.getAsJsonArray("shops")) {
			links(b, "shop?shopId=" + e.getAsJsonObject().get("shopId").getAsString(), e.getAsJsonObject().get("shopName").getAsString());
		}
		return end(links(b, "goBack", "返回"));
	}

	/** Hot sales: the seed's hot products with their lowest prices. */
	static Object hotSell(ShopServer.Req r) {
		StringBuilder b = page("热销榜").append("<ul>");
		for (JsonElement id : seed.getAsJsonArray("hotProducts")) {
			products(b, ShopServer.product(id.getAsString()), null);
		}
		return end(links(b.append("</ul>"), "search", "搜索", "home", "首页", "goBack", "返回"));
	}

	/** A channel page: the products of one category and its children (catgoryId, or the page's category in the seed). */
	static Object decorate(ShopServer.Req r) throws Exception {
		String cat = r.path.equals(H5 + "home/decorate.html") ? r.param("catgoryId") : seed.getAsJsonObject("decoratePages").get(r.path.substring(1)).getAsString();
		JsonObject c = ShopServer.find("categories", "id", cat);
		if (c == null) {
			return end(page("频道").append("<p>频道不存在</p>"));
		}
		StringBuilder b = page(c.get("name").getAsString()).append("<ul>");
		for (JsonElement e : seed.getAsJsonArray("products")) {
			JsonObject p = e.getAsJsonObject(), pc = ShopServer.find("categories", "id", p.get("catgoryId").getAsString());
			if (cat.equals(p.get("catgoryId").getAsString()) || pc != null && cat.equals(pc.get("parentId").getAsString())) {
				products(b, p, null);
			}
		}
		b.append("</ul>");
		for (JsonElement e : seed.getAsJsonArray("shops")) {
			links(b, "shop?shopId=" + e.getAsJsonObject().get("shopId").getAsString(), e.getAsJsonObject().get("shopName").getAsString());
		}
		return end(links(b, "productList?keywords=" + enc(c.get("name").getAsString()), "更多" + c.get("name").getAsString(), "goBack", "返回"));
	}

	/** The promotions list: each promotion as a link to its own page. */
	static Object promotions(ShopServer.Req r) throws Exception {
		StringBuilder b = page("特惠专区");
		for (JsonElement e : seed.getAsJsonArray("promotions")) {
			JsonObject a = e.getAsJsonObject();
			b.append("<p>");
			links(b, skipPage(a),
					a.get("title").getAsString() + String.format("（%d折起）", Math.round(a.get("discount").getAsDouble() * 10)));
			b.append("</p>");
		}
		return end(links(b, "goBack", "返回"));
	}

	/** One promotion (activityId, brandId): its products at the promotion price. */
	static Object promotion(ShopServer.Req r) throws Exception {
		JsonObject a = ShopServer.find("promotions", "activityId", r.param("activityId"));
		if (a == null || !a.get("brandId").getAsString().equals(r.param("brandId"))) {
			return end(page("活动").append("<p>活动不存在或已结束</p>"));
		}
		StringBuilder b = page(a.get("title").getAsString()).append("<ul>");
		for (JsonElement id : a.getAsJsonArray("prtIds")) {
			products(b, ShopServer.product(id.getAsString()), a);
		}
		b.append("</ul>");
		links(b, "shop?shopId=" + ShopServer.product(a.getAsJsonArray("prtIds").get(0).getAsString()).get("shopId").getAsString(), "进店逛逛",
				"productList?keywords=" + enc(ShopServer.find("brands", "id", a.get("brandId").getAsString()).get("name").getAsString()), "更多品牌商品");
		return end(links(b, "subOrder", "完成", "goBack", "返回"));
	}

	/** Campaign page type 1 (register bonus), 2 (first-order cashback), 3 (add-V points), as it stands for the caller. */
	static Object campaign(ShopServer.Req r) {
		Map<String, Object> u = MemberApi.pageUser(r);
		String type = r.param("type");
		StringBuilder b;
		if ("1".equals(type)) {
			b = page("注册得红包").append("<img src=\"/upload/act/register.png\"><p>").append(u == null ? "注册即送新人红包" : "红包已发放到您的钱包").append("</p>");
			links(b, u == null ? "login" : "center", u == null ? "登录领取" : "查看钱包");
		} else if ("2".equals(type)) {
			int n = u == null ? 0 : state.list(state.orders, state.member(r)).size();
			b = page("首单返现金").append("<img src=\"/upload/act/first_order.png\"><p>").append(n == 0 ? "首单完成即返现金" : "您已下单" + n + "笔，返现已到账").append("</p>");
			links(b, u == null ? "login" : "home", u == null ? "登录参加" : "去首页选购");
		} else if ("3".equals(type)) {
			String[] status = {"审核中", "审核未通过", "已认证", "未认证"};
			b = page("加V得积分").append("<img src=\"/upload/act/addv.png\"><p>").append(u == null ? "认证即送积分" : "认证状态：" + status[((Number) u.getOrDefault("vipStatus", 3)).intValue()]).append("</p>");
			links(b, u == null ? "login" : "applyVipAuth", u == null ? "登录认证" : "立即认证");
		} else {
			return end(page("活动").append("<p>活动不存在</p>"));
		}
		return end(b);
	}

	/** Records a sale-start reminder of the member for the product of an activity (once per member, product and activity). */
	static Object activityWarn(ShopServer.Req r) {
		if (MemberApi.user(r) == null) {
			return reply(false, "请先登录");
		}
		if (ShopServer.find("promotions", "activityId", r.param("actId")) == null || ShopServer.product(r.param("prtId")) == null) {
			return reply(false, "活动不存在");
		}
		List<Map<String, Object>> warns = state.list(state.warns, state.member(r));
		if (warns.stream().anyMatch(w -> r.param("prtId").equals(w.get("prtId")) && r.param("actId").equals(w.get("actId")))) {
			return reply(false, "您已设置过提醒");
		}
		Map<String, Object> w = new LinkedHashMap<>();
		for (String k : new String[]{"prtId", "actId", "prtTitle", "phone", "phoneType", "channelId"}) {
			w.put(k, r.param(k));
		}
		w.put("time", System.currentTimeMillis());
		warns.add(w);
		return reply(true, "已设置提醒");
	}

	/** One list item linking to the product, at its lowest price (or the promotion's price). */
	private static void products(StringBuilder b, JsonObject p, JsonObject promo) {
		b.append("<li><a href=\"velvotia://product?prtId=").append(p.get("id").getAsString()).append("\"><img src=\"")
				.append(p.get("fpath1").getAsString()).append("\" width=\"60\">").append(p.get("prtTitle").getAsString())
				.append(String.format(" ¥%.2f", price(p, promo))).append("</a></li>");
	}

	private static double price(JsonObject p, JsonObject promo) {
		double min = Double.MAX_VALUE;
		for (JsonElement sku : p.getAsJsonArray("skus")) {
			min = Math.min(min, sku.getAsJsonObject().get("prtSalePrice").getAsDouble());
		}
		return promo == null ? min : Math.round(min * promo.get("discount").getAsDouble() * 100) / 100.0;
	}

	private static String skipPage(JsonObject a) {
		return "skipPage?skipPageUrl=" + a.get("page").getAsString() + "&brandId=" + a.get("brandId").getAsString() + "&activityId=" + a.get("activityId").getAsString();
	}

	private static double base(JsonObject p) {
		return p.getAsJsonArray("skus").get(0).getAsJsonObject().get("prtBasePrice").getAsDouble();
	}

	/** velvotia:// links, given as link, text, link, text... */
	private static StringBuilder links(StringBuilder b, String... linkText) {
		for (int i = 0; i < linkText.length; i += 2) {
			b.append("<a href=\"velvotia://").append(linkText[i]).append("\">").append(linkText[i + 1]).append("</a> ");
		}
		return b;
	}

	static StringBuilder page(String title) {
		return new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(title).append("</title></head><body><h3>").append(title).append("</h3>");
	}

	static String end(StringBuilder b) {
		return b.append("</body></html>").toString();
	}

	static String enc(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
