package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.DetailApi.map;
import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.seed;
import static stubserver.ShopServer.state;

/** A shop's information (the seed's "shops"); its products are ProductListApi's findShopProductList. */
final class StoreApi {
	static void register() {
		route(V1 + "shop/findEnterpriseShopInfo.html", StoreApi::shopInfo);
	}

	/** The shop, with shopAttention 1 when the signed-in member follows it. */
	static Object shopInfo(ShopServer.Req r) {
		JsonObject shop = ShopServer.find("shops", "shopId", r.param("shopId"));
		if (shop == null) {
			return reply(false, "店铺不存在");
		}
		String member = state.member(r), id = shop.get("shopId").getAsString();
		Map<String, Object> m = reply(true, "获取成功");
		m.put("code", "1");
		m.put("shopInfo", map("shopId", Integer.parseInt(id), "enterpriseName", shop.get("shopName").getAsString(),
				"enterpriseType", shop.get("enterpriseType").getAsString(), "enterpriseProduct", categories(id), "label1", shop.get("shopName").getAsString(),
				"enterpriseIntroduction", shop.get("province").getAsString() + shop.get("city").getAsString() + " " + shop.get("address").getAsString() + " 电话" + shop.get("tel").getAsString()));
		m.put("shopAttention", !member.isEmpty() && state.list(state.favourites, member).stream().anyMatch(f -> id.equals(f.get("shopId"))) ? 1 : 0);
		return m;
	}

	/** Names of the (level 2) categories that the shop's products are in. */
	static String categories(String shopId) {
		java.util.Set<String> names = new java.util.LinkedHashSet<>();
		for (JsonElement e : seed.getAsJsonArray("products")) {
			JsonObject p = e.getAsJsonObject();
			if (p.get("shopId").getAsString().equals(shopId)) {
				names.add(ShopServer.find("categories", "id", p.get("catgoryId").getAsString()).get("name").getAsString());
			}
		}
		return String.join("、", names);
	}
}
