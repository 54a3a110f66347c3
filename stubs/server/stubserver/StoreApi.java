package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.DetailApi.map;
import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.seed;
import static stubserver.ShopServer.state;

/** A shop's information and its products (the seed's "shops" and the products of each shopId). */
final class StoreApi {
	static void register() {
		route(V1 + "shop/findEnterpriseShopInfo.html", StoreApi::shopInfo);
		route(V1 + "shop/findShopProductList.html", StoreApi::shopProducts);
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
				"enterpriseType", "品牌旗舰店", "enterpriseProduct", categories(id), "label1", shop.get("shopName").getAsString(),
				"enterpriseIntroduction", shop.get("province").getAsString() + shop.get("city").getAsString() + " " + shop.get("address").getAsString() + " 电话" + shop.get("tel").getAsString()));
		m.put("shopAttention", !member.isEmpty() && state.list(state.favourites, member).stream().anyMatch(f -> id.equals(f.get("shopId"))) ? 1 : 0);
		return m;
	}

	/** Names of the categories that the shop's products are in. */
	static String categories(String shopId) {
		List<String> names = new ArrayList<>();
		for (Map<String, Object> c : tree(shopId)) {
			if ("2".equals(String.valueOf(c.get("catLevel")))) {
				names.add(String.valueOf(c.get("catName")));
			}
		}
		return String.join("、", names);
	}

	/** The shop's categories as level 1 / level 2 entries {id, catName, catLevel, pId}. */
	static List<Map<String, Object>> tree(String shopId) {
		List<Map<String, Object>> out = new ArrayList<>();
		java.util.Set<String> ids = new java.util.LinkedHashSet<>();
		for (JsonElement e : seed.getAsJsonArray("products")) {
			JsonObject p = e.getAsJsonObject();
			if (p.get("shopId").getAsString().equals(shopId)) {
				JsonObject c = ShopServer.find("categories", "id", p.get("catgoryId").getAsString());
				ids.add(c.get("parentId").getAsString());
				ids.add(c.get("id").getAsString());
			}
		}
		for (String id : ids) {
			JsonObject c = ShopServer.find("categories", "id", id);
			boolean top = "0".equals(c.get("parentId").getAsString());
			out.add(map("id", id, "catName", c.get("name").getAsString(), "catLevel", top ? 1 : 2, "pId", c.get("parentId").getAsString()));
		}
		return out;
	}

	/**
	 * A page of the shop's products on sale (category CI when given): pageNum/rows for the shop screen,
	 * pageIndex/pageSize for the brand grid; both screens' fields are in the answer.
	 */
	static Object shopProducts(ShopServer.Req r) {
		JsonObject shop = ShopServer.find("shops", "shopId", r.param("shopId"));
		if (shop == null) {
			return reply(false, "店铺不存在");
		}
		List<Map<String, Object>> all = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("products")) {
			JsonObject p = e.getAsJsonObject();
			String ci = r.param("CI");
			if (p.get("shopId").equals(shop.get("shopId")) && DetailApi.onSale(p) && (ci.isEmpty() || ci.equals(p.get("catgoryId").getAsString()))) {
				JsonObject sku = p.getAsJsonArray("skus").get(0).getAsJsonObject();
				Map<String, Object> it = new LinkedHashMap<>();
				it.put("id", p.get("id").getAsString());
				it.put("skuId", sku.get("id").getAsString());
				it.put("prtTitle", p.get("prtTitle").getAsString());
				it.put("fpath1", p.get("fpath1").getAsString());
				it.put("prtPrice", sku.get("prtSalePrice").getAsDouble());
				it.put("prtInfo", sku.get("attrVal").getAsString());
				it.put("saleCount", 0);
				it.put("isActPro", "0");
				it.put("isZy", "0");
				it.put("commissionMode", "0");
				it.put("freightType", "2");
				it.put("shopId", shop.get("shopId").getAsString());
				all.add(it);
			}
		}
		int size = DetailApi.num(r, r.params.containsKey("rows") ? "rows" : "pageSize", 10);
		int page = DetailApi.num(r, r.params.containsKey("pageNum") ? "pageNum" : "pageIndex", 1);
		List<Map<String, Object>> rows = all.subList(Math.min((page - 1) * size, all.size()), Math.min(page * size, all.size()));
		Map<String, Object> m = reply(true, "获取成功");
		m.put("code", "1");
		m.put("prtList", new ArrayList<>(rows));
		m.put("total", all.size());
		m.put("totalCount", all.size());
		m.put("shop", map("sShopName", shop.get("shopName").getAsString(), "cLinkPhone", shop.get("tel").getAsString()));
		m.put("category", tree(shop.get("shopId").getAsString()));
		return m;
	}
}
