package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ShopServer.V2;
import static stubserver.ShopServer.find;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.state;

/**
 * Cart of the signed-in member, or of the device (imei) for a visitor; a line is {itemId, skuId, num}, and a
 * group-buy line also names its activity of the product (salesActId: id of seed "saleActivities", which gives its price and deposit).
 */
final class CartApi {
	static void register() {
		route(V2 + "cart/cartCount.html", CartApi::cartCount);
		route(V2 + "cart/findCartList.html", CartApi::cartList);
		route(ShopServer.V1 + "cart/addToCart.html", CartApi::addToCart);
		route(ShopServer.V1 + "cart/updateCartNum.html", CartApi::updateNum);
		route(ShopServer.V1 + "cart/delCart.html", CartApi::delete);
	}

	/** Adds num of the SKU (prtSkuId of productId) to the cart; a line of the same SKU grows; never past the stock. */
	static Object addToCart(ShopServer.Req r) {
		JsonObject[] found = ShopServer.sku(r.param("prtSkuId"));
		if (found == null || !found[0].get("id").getAsString().equals(r.param("productId"))) {
			return reply(false, "请选择商品规格");
		}
		int num;
		try {
			num = Integer.parseInt(r.param("num"));
		} catch (NumberFormatException e) {
			num = 0;
		}
		if (num <= 0) {
			return reply(false, "购买数量不正确");
		}
		List<Map<String, Object>> lines = lines(r);
		synchronized (lines) {
			Map<String, Object> line = null;
			for (Map<String, Object> l : lines) {
				if (r.param("prtSkuId").equals(String.valueOf(l.get("skuId"))) && r.param("salesActId").equals(l.getOrDefault("salesActId", ""))) {
					line = l;
				}
			}
			int have = line == null ? 0 : ((Number) line.get("num")).intValue();
			if (have + num > found[1].get("prtAmount").getAsInt()) {
				return reply(false, "库存不足");
			}
			if (line == null) {
				line = new java.util.concurrent.ConcurrentHashMap<>();
				line.put("itemId", Integer.parseInt(state.nextId()));
				line.put("skuId", r.param("prtSkuId"));
				line.put("salesActId", r.param("salesActId"));
				lines.add(line);
			}
			line.put("num", have + num);
		}
		Map<String, Object> m = reply(true, "加入购物车成功");
		m.put("cartCount", lines.size());
		return m;
	}

	/** A cart line as the app's ShoppingCartSummary reads it; null when its SKU is gone. */
	static Map<String, Object> item(Map<String, Object> line, String member, String imei) {
		JsonObject[] found = ShopServer.sku(String.valueOf(line.get("skuId")));
		if (found == null) {
			return null;
		}
		JsonObject prt = found[0], sku = found[1];
		String pid = prt.get("id").getAsString(), shopId = prt.get("shopId").getAsString();
		JsonObject act = line.get("salesActId") == null ? null : find("saleActivities", "id", String.valueOf(line.get("salesActId")));
		if (act != null && !act.get("prtId").getAsString().equals(pid)) {
			act = null;
		}
		Map<String, Object> it = new LinkedHashMap<>();
		it.put("itemId", line.get("itemId"));
		it.put("memberId", member);
		it.put("visitorId", member.isEmpty() ? imei : "");
		it.put("productId", pid);
		it.put("prtSkuId", sku.get("id").getAsString());
		it.put("productItmeTitle", prt.get("prtTitle").getAsString());
		it.put("productItemSku", sku.get("attrVal").getAsString());
		it.put("productItemPic", prt.get("fpath1").getAsString());
		it.put("num", line.get("num"));
		it.put("price", act == null ? sku.get("prtSalePrice") : act.get("actPrice"));
		it.put("prtSalePrice", sku.get("prtSalePrice"));
		it.put("oldPrice", sku.get("prtBasePrice"));
		it.put("prtAmount", sku.get("prtAmount"));
		it.put("salesVol", DetailApi.salesVol(prt));
		it.put("actMoney", act == null ? 0.0 : act.get("actPrice").getAsDouble());
		it.put("frontMoney", act == null ? 0.0 : act.get("frontMoney").getAsDouble());
		it.put("isActPrt", act == null ? "0" : "1");
		it.put("actName", act == null ? "" : act.get("activityName").getAsString());
		it.put("salesActId", act == null ? "" : act.get("id").getAsString());
		it.put("isSale", DetailApi.onSale(prt) ? "1" : "0");
		it.put("isAvaliable", sku.get("prtAmount").getAsInt() > 0 ? "1" : "0");
		it.put("prtAttention", !member.isEmpty() && state.list(state.favourites, member).stream().anyMatch(f -> pid.equals(f.get("prtId"))) ? "1" : "0");
		it.put("shopId", shopId);
		it.put("sShopName", find("shops", "shopId", shopId).get("shopName").getAsString());
		return it;
	}

	/** Sets a line's quantity (cartId, num): at least 1, never past the stock. */
	static Object updateNum(ShopServer.Req r) {
		Map<String, Object> line = line(r, r.param("cartId"));
		JsonObject[] found = line == null ? null : ShopServer.sku(String.valueOf(line.get("skuId")));
		if (found == null) {
			return reply(false, "购物车中没有该商品");
		}
		int num;
		try {
			num = Integer.parseInt(r.param("num"));
		} catch (NumberFormatException e) {
			num = 0;
		}
		if (num < 1 || num > found[1].get("prtAmount").getAsInt()) {
			return reply(false, num < 1 ? "购买数量不正确" : "库存不足");
		}
		line.put("num", num);
		return reply(true, "修改成功");
	}

	/** Removes the lines of the comma-separated cartIds. */
	static Object delete(ShopServer.Req r) {
		List<String> ids = java.util.Arrays.asList(r.param("cartIds").split(","));
		boolean removed = lines(r).removeIf(l -> ids.contains(String.valueOf(l.get("itemId"))));
		return reply(removed, removed ? "删除成功" : "购物车中没有该商品");
	}

	/** The caller's cart line of the given itemId, or null. */
	static Map<String, Object> line(ShopServer.Req r, String itemId) {
		for (Map<String, Object> l : lines(r)) {
			if (itemId.equals(String.valueOf(l.get("itemId")))) {
				return l;
			}
		}
		return null;
	}

	static List<Map<String, Object>> lines(ShopServer.Req r) {
		String m = state.member(r);
		return state.list(state.carts, m.isEmpty() ? "visitor:" + r.header("imei") : m);
	}

	static Object cartCount(ShopServer.Req r) {
		Map<String, Object> m = reply(true, "获取成功");
		m.put("cartCount", lines(r).size());
		return m;
	}

	/** The lines grouped by shop (group-buy lines apart), with product, SKU, price and stock from the seed; an empty cart answers result 0. */
	@SuppressWarnings("unchecked")
	static Object cartList(ShopServer.Req r) {
		String member = state.member(r);
		Map<String, Map<String, Object>> shops = new LinkedHashMap<>(), acts = new LinkedHashMap<>();
		for (Map<String, Object> line : lines(r)) {
			Map<String, Object> it = item(line, member, r.header("imei"));
			if (it == null) {
				continue;
			}
			String shopId = (String) it.get("shopId"), shopName = (String) it.get("sShopName");
			Map<String, Object> shop = ("1".equals(it.get("isActPrt")) ? acts : shops).computeIfAbsent(shopId, k -> new LinkedHashMap<>());
			if (shop.isEmpty()) {
				shop.put("shopId", shopId);
				shop.put("shopName", shopName);
				shop.put("logostocsPrice", "0.00");
				shop.put("cartType", "0");
				shop.put("items", new ArrayList<Map<String, Object>>());
			}
			((List<Map<String, Object>>) shop.get("items")).add(it);
		}
		if (shops.isEmpty() && acts.isEmpty()) {
			return reply(false, "购物车为空");
		}
		Map<String, Object> m = reply(true, "获取成功");
		Map<String, Object> user = state.users.get(member);
		m.put("memberType", user == null ? "0" : String.valueOf(user.getOrDefault("memberType", "1")));
		m.put("summaries", new ArrayList<>(shops.values()));
		m.put("actSummaries", new ArrayList<>(acts.values()));
		return m;
	}
}
