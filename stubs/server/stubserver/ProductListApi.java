package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.V2;
import static stubserver.ShopServer.V3;
import static stubserver.ShopServer.find;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.seed;
import static stubserver.ShopServer.state;

/**
 * Product lists: the keyword search with facets (brand, spec, price range) and paging, a shop's products
 * with its categories, the H5 search page and the stock of one SKU for the quick add to cart.
 */
final class ProductListApi {
	/** Facets: parameter name, title, and the values of one product. */
	private static final String[][] FACETS = {{"brand", "品牌"}, {"attr", "规格"}, {"pricerange_a", "价格"}};
	private static final int[][] PRICES = {{0, 20}, {20, 100}, {100, 200}, {200, 1000}};

	static void register() {
		route(V3 + "search/search.html", ProductListApi::search);
		route(V1 + "shop/findShopProductList.html", ProductListApi::shopProducts);
		route(V1 + "search/searchH5.html", ProductListApi::searchPage);
		route(V2 + "product/getInventory.html", ProductListApi::inventory);
	}

	static String name(String array, String idField, String id, String nameField) {
		JsonObject o = find(array, idField, id);
		return o == null ? "" : o.get(nameField).getAsString();
	}

	/** The names a product is found by: title, brand, its category and that category's parent. */
	static String words(JsonObject p) {
		String cat = p.get("catgoryId").getAsString();
		JsonObject c = find("categories", "id", cat);
		return p.get("prtTitle").getAsString() + " " + name("brands", "id", p.get("brandId").getAsString(), "name") + " "
				+ (c == null ? "" : c.get("name").getAsString() + " " + name("categories", "id", c.get("parentId").getAsString(), "name"));
	}

	/** Products holding every space-separated word of the keywords (case ignored); all for none. */
	static List<JsonObject> matching(String keywords) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("products")) {
			String w = words(e.getAsJsonObject()).toUpperCase();
			boolean all = true;
			for (String k : keywords.trim().toUpperCase().split("\\s+")) {
				all &= w.contains(k);
			}
			if (all) {
				out.add(e.getAsJsonObject());
			}
		}
		return out;
	}

	static double price(JsonObject p) {
		double min = Double.MAX_VALUE;
		for (JsonElement s : p.getAsJsonArray("skus")) {
			min = Math.min(min, s.getAsJsonObject().get("prtSalePrice").getAsDouble());
		}
		return min;
	}

	/** Units of the product in all members' orders. */
	static int sales(String prtId) {
		int n = 0;
		for (List<Map<String, Object>> orders : state.orders.values()) {
			for (Map<String, Object> o : orders) {
				if (o.get("items") instanceof List) {
					for (Object i : (List<?>) o.get("items")) {
						Map<?, ?> it = (Map<?, ?>) i;
						n += prtId.equals(String.valueOf(it.get("prtId"))) && it.get("num") instanceof Number ? ((Number) it.get("num")).intValue() : 0;
					}
				}
			}
		}
		return n;
	}

	/** Members following the product. */
	static int attention(String prtId) {
		return (int) state.favourites.values().stream().filter(l -> l.stream().anyMatch(f -> prtId.equals(f.get("prtId")))).count();
	}

	static List<String> facetValues(JsonObject p, int facet) {
		List<String> v = new ArrayList<>();
		if (facet == 0) {
			v.add(name("brands", "id", p.get("brandId").getAsString(), "name"));
		} else if (facet == 1) {
			for (JsonElement s : p.getAsJsonArray("skus")) {
				v.add(s.getAsJsonObject().get("attrVal").getAsString());
			}
		} else {
			for (int[] range : PRICES) {
				if (price(p) >= range[0] && price(p) < range[1]) {
					v.add(range[0] + "-" + range[1]);
				}
			}
		}
		return v;
	}

	/** Sorts by order (prtPrice, saleCount, prtAttention: followers; none: as listed) in cur/sort direction (asc, else desc). */
	static void sort(List<JsonObject> list, String order, String cur) {
		if (order.isEmpty()) {
			return;
		}
		Comparator<JsonObject> c = "prtPrice".equals(order) ? Comparator.comparingDouble(ProductListApi::price)
				: "saleCount".equals(order) ? Comparator.comparingInt(p -> sales(p.get("id").getAsString()))
				: Comparator.comparingInt(p -> attention(p.get("id").getAsString()));
		list.sort("asc".equals(cur) ? c : c.reversed());
	}

	/** The page (1-based pageNum, rows per page, 10 by default) of the list. */
	static List<JsonObject> page(List<JsonObject> list, ShopServer.Req r) {
		int rows = r.param("rows").matches("\\d+") ? Integer.parseInt(r.param("rows")) : 10;
		int from = (r.param("pageNum").matches("\\d+") ? Math.max(1, Integer.parseInt(r.param("pageNum"))) - 1 : 0) * rows;
		return list.subList(Math.min(from, list.size()), Math.min(from + rows, list.size()));
	}

	static Map<String, Object> row(JsonObject p) {
		Map<String, Object> m = new LinkedHashMap<>();
		String id = p.get("id").getAsString();
		m.put("id", id);
		m.put("prtTitle", p.get("prtTitle").getAsString());
		m.put("fpath1", p.get("fpath1").getAsString());
		m.put("prtPrice", price(p));
		m.put("skuId", p.getAsJsonArray("skus").get(0).getAsJsonObject().get("id").getAsString());
		m.put("shopId", p.get("shopId").getAsString());
		m.put("salesVol", DetailApi.salesVol(p));
		m.put("isActPro", "0");
		m.put("salesActId", "");
		String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
		for (JsonElement e : seed.getAsJsonArray("saleActivities")) { // in a running group-buy activity the row opens its activity details
			JsonObject a = e.getAsJsonObject();
			if (a.get("prtId").getAsString().equals(id) && now.compareTo(a.get("startDate").getAsString()) >= 0 && now.compareTo(a.get("endDate").getAsString()) <= 0) {
				m.put("isActPro", "1");
				m.put("salesActId", a.get("id").getAsString());
				m.put("actProPrice", a.get("actPrice").getAsDouble());
			}
		}
		m.put("isZy", "1");
		m.put("freightType", "0");
		m.put("commissionMode", "1");
		m.put("poNumber", id);
		m.put("model", "");
		m.put("prtAttention", String.valueOf(attention(id)));
		m.put("prtInfo", name("brands", "id", p.get("brandId").getAsString(), "name"));
		return m;
	}

	/**
	 * Keyword search (keywords, or a brand/model parameter) narrowed by the facet parameters (values
	 * space-separated, any of them), sorted (order, cur) and paged; facets come from the keyword's products.
	 * No match: the products sharing two characters with the keywords, as fuzzy recommendations.
	 */
	static Object search(ShopServer.Req r) {
		String keywords = (r.param("keywords") + " " + r.param("model")).trim();
		List<JsonObject> found = matching(keywords);
		List<Map<String, Object>> facets = new ArrayList<>();
		for (int f = 0; f < FACETS.length; f++) {
			Set<String> values = new LinkedHashSet<>();
			for (JsonObject p : found) {
				values.addAll(facetValues(p, f));
			}
			Map<String, Object> facet = new LinkedHashMap<>();
			facet.put("facetName", FACETS[f][0]);
			facet.put("facetCName", FACETS[f][1]);
			facet.put("facetValue", new ArrayList<>(values));
			facets.add(facet);
			String chosen = r.param(FACETS[f][0]).trim();
			if (!chosen.isEmpty()) {
				final int fi = f;
				Set<String> any = new LinkedHashSet<>(java.util.Arrays.asList(chosen.split("\\s+")));
				found.removeIf(((Predicate<JsonObject>) p -> facetValues(p, fi).stream().anyMatch(any::contains)).negate());
			}
		}
		sort(found, r.param("order"), r.param("cur"));
		List<Map<String, Object>> rows = new ArrayList<>(), fuzzy = new ArrayList<>();
		for (JsonObject p : page(found, r)) {
			rows.add(row(p));
		}
		if (found.isEmpty() && keywords.length() >= 2) {
			for (JsonElement e : seed.getAsJsonArray("products")) {
				String w = words(e.getAsJsonObject()).toUpperCase();
				for (int i = 0; i + 2 <= keywords.length(); i++) {
					if (w.contains(keywords.substring(i, i + 2).toUpperCase())) {
						fuzzy.add(row(e.getAsJsonObject()));
						break;
					}
				}
			}
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("code", "1");
		m.put("totalCount", found.size());
		m.put("prtList", rows);
		m.put("attributesList", facets);
		m.put("pageAttributesList", facets);
		m.put("fuzzyTotalCount", fuzzy.size());
		m.put("fuzzyPrtList", fuzzy);
		return m;
	}

	/**
	 * A shop's products (none without a shop), by keywords and category CI (a category or its parent),
	 * sorted (order, sort) and paged; with the shop's categories, level 1 and 2, for the filter drawer.
	 */
	static Object shopProducts(ShopServer.Req r) {
		String shopId = r.param("shopId"), ci = r.param("CI");
		boolean anyShop = shopId.isEmpty() || "null".equals(shopId);
		List<JsonObject> found = new ArrayList<>();
		Set<String> cats = new LinkedHashSet<>();
		for (JsonObject p : matching(r.param("keywords"))) {
			if (shopId.equals(p.get("shopId").getAsString())) {
				String cat = p.get("catgoryId").getAsString(), parent = find("categories", "id", cat).get("parentId").getAsString();
				cats.add(parent);
				cats.add(cat);
				if (ci.isEmpty() || "null".equals(ci) || ci.equals(cat) || ci.equals(parent)) {
					found.add(p);
				}
			}
		}
		List<Map<String, Object>> category = new ArrayList<>();
		for (String id : cats) {
			JsonObject c = find("categories", "id", id);
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("id", id);
			m.put("pId", c.get("parentId").getAsString());
			m.put("catName", c.get("name").getAsString());
			m.put("catLevel", "0".equals(c.get("parentId").getAsString()) ? 1 : 2);
			category.add(m);
		}
		sort(found, r.param("order"), r.param("sort"));
		List<Map<String, Object>> rows = new ArrayList<>();
		for (JsonObject p : page(found, r)) {
			rows.add(row(p));
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("total", found.size());
		m.put("prtList", rows);
		m.put("category", category);
		JsonObject shop = anyShop ? null : find("shops", "shopId", shopId);
		if (shop != null) {
			m.put("shop", DetailApi.map("sShopName", shop.get("shopName").getAsString(), "cLinkPhone", shop.get("tel").getAsString()));
		}
		return m;
	}

	/** H5 search results for the keywords: product links and a link back to the search screen. */
	static Object searchPage(ShopServer.Req r) {
		StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>搜索结果</title></head><body>")
				.append("<p><a href=\"velvotia://search\">").append(r.param("keywords").isEmpty() ? "搜索商品" : r.param("keywords")).append("</a></p><ul>");
		List<JsonObject> found = matching(r.param("keywords"));
		for (JsonObject p : found) {
			b.append("<li><a href=\"velvotia://product?prtId=").append(p.get("id").getAsString()).append("\">")
					.append(p.get("prtTitle").getAsString()).append(" ¥").append(String.format("%.2f", price(p))).append("</a></li>");
		}
		return b.append(found.isEmpty() ? "<li>没有找到相关商品</li>" : "").append("</ul></body></html>").toString();
	}

	/** The SKU (skuId, else the one whose attribute value is str, or str's "attribute@value") of product prtId, with its stock. */
	static Object inventory(ShopServer.Req r) {
		JsonObject p = ShopServer.product(r.param("prtId"));
		JsonObject sku = null;
		for (JsonElement e : p == null ? new com.google.gson.JsonArray() : p.getAsJsonArray("skus")) {
			JsonObject s = e.getAsJsonObject();
			if (s.get("id").getAsString().equals(r.param("skuId")) || r.param("skuId").isEmpty() && (s.get("attrVal").getAsString().equals(r.param("str")) || r.param("str").endsWith("@" + s.get("attrVal").getAsString()))) {
				sku = s;
			}
		}
		if (sku == null) {
			return reply(false, "请选择商品规格");
		}
		Map<String, Object> item = new LinkedHashMap<>();
		item.put("id", sku.get("id").getAsString());
		item.put("prtId", p.get("id").getAsString());
		item.put("attrVal", sku.get("attrVal").getAsString());
		item.put("skuAttr", sku.get("attrVal").getAsString());
		item.put("prtAmount", sku.get("prtAmount").getAsLong());
		item.put("prtSalePrice", String.format("%.2f", sku.get("prtSalePrice").getAsDouble()));
		for (JsonElement e : seed.getAsJsonArray("saleActivities")) { // in a group-buy activity (salesActId) the sale price is the activity's
			JsonObject a = e.getAsJsonObject();
			if (a.get("id").getAsString().equals(r.param("salesActId")) && a.get("prtId").equals(p.get("id"))) {
				item.put("prtSalePrice", String.format("%.2f", a.get("actPrice").getAsDouble()));
			}
		}
		item.put("showPrice", String.format("%.2f", sku.get("prtSalePrice").getAsDouble()));
		item.put("showOldPrice", String.format("%.2f", sku.get("prtBasePrice").getAsDouble()));
		item.put("prtImgPath1", p.get("fpath1").getAsString());
		Map<String, Object> m = reply(true, "获取成功");
		m.put("skuItem", item);
		return m;
	}
}
