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

/** Cart of the signed-in member, or of the device (imei) for a visitor; a line is {itemId, skuId, num}. */
final class CartApi {
	static void register() {
		route(V2 + "cart/cartCount.html", CartApi::cartCount);
		route(V2 + "cart/findCartList.html", CartApi::cartList);
		route(ShopServer.V1 + "cart/addToCart.html", CartApi::addToCart);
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
				if (r.param("prtSkuId").equals(String.valueOf(l.get("skuId")))) {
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
				lines.add(line);
			}
			line.put("num", have + num);
		}
		Map<String, Object> m = reply(true, "加入购物车成功");
		m.put("cartCount", lines.size());
		return m;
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

	/** The lines grouped by shop, with product, SKU, price and stock from the seed; an empty cart answers result 0. */
	@SuppressWarnings("unchecked")
	static Object cartList(ShopServer.Req r) {
		String member = state.member(r);
		Map<String, Map<String, Object>> shops = new LinkedHashMap<>();
		for (Map<String, Object> line : lines(r)) {
			JsonObject[] found = ShopServer.sku(String.valueOf(line.get("skuId")));
			if (found == null) {
				continue;
			}
			JsonObject prt = found[0], sku = found[1];
			String pid = prt.get("id").getAsString(), shopId = prt.get("shopId").getAsString();
			String shopName = find("shops", "shopId", shopId).get("shopName").getAsString();
			Map<String, Object> it = new LinkedHashMap<>();
			it.put("itemId", line.get("itemId"));
			it.put("memberId", member);
			it.put("visitorId", member.isEmpty() ? r.header("imei") : "");
			it.put("productId", pid);
			it.put("prtSkuId", sku.get("id").getAsString());
			it.put("productItmeTitle", prt.get("prtTitle").getAsString());
			it.put("productItemSku", sku.get("attrVal").getAsString());
			it.put("productItemPic", prt.get("fpath1").getAsString());
			it.put("num", line.get("num"));
			it.put("price", sku.get("prtSalePrice"));
			it.put("prtSalePrice", sku.get("prtSalePrice"));
			it.put("oldPrice", sku.get("prtBasePrice"));
			it.put("prtAmount", sku.get("prtAmount"));
			it.put("salesVol", 1);
			it.put("actMoney", 0.0);
			it.put("frontMoney", 0.0);
			it.put("isActPrt", "0");
			it.put("actName", "");
			it.put("isSale", "1");
			it.put("isAvaliable", sku.get("prtAmount").getAsInt() > 0 ? "1" : "0");
			it.put("prtAttention", !member.isEmpty() && state.list(state.favourites, member).stream().anyMatch(f -> pid.equals(f.get("prtId"))) ? "1" : "0");
			it.put("shopId", shopId);
			it.put("sShopName", shopName);
			Map<String, Object> shop = shops.computeIfAbsent(shopId, k -> new LinkedHashMap<>());
			if (shop.isEmpty()) {
				shop.put("shopId", shopId);
				shop.put("shopName", shopName);
				shop.put("logostocsPrice", "0.00");
				shop.put("items", new ArrayList<Map<String, Object>>());
			}
			((List<Map<String, Object>>) shop.get("items")).add(it);
		}
		if (shops.isEmpty()) {
			return reply(false, "购物车为空");
		}
		Map<String, Object> m = reply(true, "获取成功");
		Map<String, Object> user = state.users.get(member);
		m.put("memberType", user == null ? "0" : String.valueOf(user.getOrDefault("memberType", "1")));
		m.put("summaries", new ArrayList<>(shops.values()));
		m.put("actSummaries", new ArrayList<>());
		return m;
	}
}
