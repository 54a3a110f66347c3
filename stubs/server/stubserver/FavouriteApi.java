package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.state;

/** Follow a product or a shop, list and clear them: the signed-in member's favourites ({prtId, skuId}, {pointPrtId} or {shopId}, with time). */
final class FavouriteApi {
	static void register() {
		route(V1 + "userCenter/addPrtAttention.html", r -> follow(r, "prtId"));
		route(V1 + "userCenter/addShopAttention.html", r -> follow(r, "shopId"));
		route(V1 + "userCenter/prtAttention.html", FavouriteApi::products);
		route(V1 + "userCenter/shopAttention.html", FavouriteApi::shops);
		route(V1 + "userCenter/deleteAttentionPrt.html", r -> unfollow(r, "prtId"));
		route(V1 + "userCenter/deleteAttentionShop.html", r -> unfollow(r, "shopId"));
		route(V1 + "userCenter/memberAttentionH.html", FavouriteApi::page);
	}

	/** The member's favourites that hold the key, newest first. */
	static List<Map<String, Object>> of(ShopServer.Req r, String key) {
		List<Map<String, Object>> out = new ArrayList<>();
		state.list(state.favourites, state.member(r)).stream().filter(f -> f.containsKey(key)).forEach(out::add);
		return out;
	}

	static Object products(ShopServer.Req r) {
		if (state.member(r).isEmpty()) {
			return reply(false, "请先登录");
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("retList", MemberApi.productRows(of(r, "prtId"), r));
		m.put("totalCount", of(r, "prtId").size());
		return m;
	}

	/** Followed shops {shopId, companyName, mainProduct (the titles of the shop's products)}, a page as for products. */
	static Object shops(ShopServer.Req r) {
		if (state.member(r).isEmpty()) {
			return reply(false, "请先登录");
		}
		List<Map<String, Object>> all = of(r, "shopId"), rows = new ArrayList<>();
		int size = Integer.parseInt(r.param("pageSize").isEmpty() ? "10" : r.param("pageSize"));
		int from = (Integer.parseInt(r.param("pageIndex").isEmpty() ? "1" : r.param("pageIndex")) - 1) * size;
		for (Map<String, Object> f : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
			JsonObject shop = ShopServer.find("shops", "shopId", String.valueOf(f.get("shopId")));
			StringBuilder main = new StringBuilder();
			ShopServer.seed.getAsJsonArray("products").forEach(p -> {
				if (p.getAsJsonObject().get("shopId").getAsString().equals(f.get("shopId"))) {
					main.append(main.length() > 0 ? "、" : "").append(p.getAsJsonObject().get("prtTitle").getAsString());
				}
			});
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("shopId", f.get("shopId"));
			row.put("companyName", shop.get("shopName").getAsString());
			row.put("mainProduct", main.toString());
			rows.add(row);
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("code", "1");
		m.put("retList", rows);
		m.put("totalCount", all.size());
		return m;
	}

	/** Drops every followed product (or shop) of the member. */
	static Object unfollow(ShopServer.Req r, String key) {
		if (state.member(r).isEmpty()) {
			return reply(false, "请先登录");
		}
		state.list(state.favourites, state.member(r)).removeIf(f -> f.containsKey(key));
		return reply(true, "删除成功");
	}

	/** The followed products and shops as a page of velvotia:// links. */
	static Object page(ShopServer.Req r) {
		if (state.member(r).isEmpty()) {
			return MemberApi.page("我的关注", "<p><a href=\"velvotia://login\">请先登录</a></p>");
		}
		StringBuilder b = new StringBuilder("<h4>商品</h4><ul>");
		for (Map<String, Object> f : of(r, "prtId")) {
			b.append("<li><a href=\"velvotia://product?prtId=").append(f.get("prtId")).append("\">")
					.append(ShopServer.product(String.valueOf(f.get("prtId"))).get("prtTitle").getAsString()).append("</a></li>");
		}
		b.append("</ul><h4>店铺</h4><ul>");
		for (Map<String, Object> f : of(r, "shopId")) {
			b.append("<li><a href=\"velvotia://shop?shopId=").append(f.get("shopId")).append("\">")
					.append(ShopServer.find("shops", "shopId", String.valueOf(f.get("shopId"))).get("shopName").getAsString()).append("</a></li>");
		}
		return MemberApi.page("我的关注", b.append("</ul>").toString());
	}

	static Object follow(ShopServer.Req r, String key) {
		String member = state.member(r), id = r.param(key);
		if (member.isEmpty()) {
			return reply(false, "请先登录");
		}
		if ("prtId".equals(key) ? ShopServer.product(id) == null && ShopServer.find("pointProducts", "id", id) == null : ShopServer.find("shops", "shopId", id) == null) {
			return reply(false, "prtId".equals(key) ? "商品不存在" : "店铺不存在");
		}
		// a points product is kept under its own key, apart from the shop's products that the lists read
		String k = "prtId".equals(key) && ShopServer.product(id) == null ? "pointPrtId" : key;
		List<Map<String, Object>> favs = state.list(state.favourites, member);
		if (favs.stream().noneMatch(f -> id.equals(f.get(k)))) {
			Map<String, Object> f = new ConcurrentHashMap<>();
			f.put(k, id);
			if (!r.param("skuId").isEmpty()) {
				f.put("skuId", r.param("skuId"));
			}
			f.put("time", System.currentTimeMillis());
			favs.add(0, f);
		}
		return reply(true, "关注成功");
	}
}
