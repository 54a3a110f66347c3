package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.seed;
import static stubserver.ShopServer.state;

/**
 * Cable finder: a cable product is one model and spec of the seed's cableModels (id: model index * 100 + spec
 * index + 1); the seed's cableOffers are the suppliers' offers of them. Also the member's push channel.
 */
final class CableApi {
	static void register() {
		route(V1 + "cable/obtainCableClassifyData", CableApi::classifyData);
		route(V1 + "cable/obtainCableProductList", CableApi::productList);
		route(V1 + "cable/searchSupplierPrtInfo", CableApi::suppliers);
		route("/api/v4/cable/obtainCableCatgory.html", CableApi::catgory);
		route(V1 + "pcenter/bindBaiduPush.html", CableApi::bindPush);
	}

	/** Every cable product: {id, catgoryId, model, spec}. */
	static List<Map<String, String>> products() {
		List<Map<String, String>> out = new ArrayList<>();
		int i = 0;
		for (JsonElement e : seed.getAsJsonArray("cableModels")) {
			JsonObject m = e.getAsJsonObject();
			int j = 0;
			for (JsonElement spec : m.getAsJsonArray("specs")) {
				Map<String, String> p = new LinkedHashMap<>();
				p.put("id", String.valueOf(i * 100 + ++j));
				p.put("catgoryId", m.get("catgoryId").getAsString());
				p.put("model", m.get("model").getAsString());
				p.put("spec", spec.getAsString());
				out.add(p);
			}
			i++;
		}
		return out;
	}

	/** The offers of a product that pass the brand and region filters (empty filters pass all). */
	static List<JsonObject> offers(Map<String, String> p, String brand, String province, String city) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("cableOffers")) {
			JsonObject o = e.getAsJsonObject();
			if (o.get("model").getAsString().equals(p.get("model")) && o.get("spec").getAsString().equals(p.get("spec"))
					&& (brand.isEmpty() || brand.equals(o.get("brand").getAsString()))
					&& (province.isEmpty() || province.equals(o.get("province").getAsString()))
					&& (city.isEmpty() || city.equals(o.get("city").getAsString()))) {
				out.add(o);
			}
		}
		return out;
	}

	/** type model / spec / brand: the distinct values as classifyData [{id, value}], narrowed by catgoryId and model. */
	static Object classifyData(ShopServer.Req r) {
		String type = r.param("type");
		Set<String> values = new LinkedHashSet<>();
		for (Map<String, String> p : products()) {
			if ((!r.param("catgoryId").isEmpty() && !r.param("catgoryId").equals(p.get("catgoryId")))
					|| (!r.param("model").isEmpty() && !r.param("model").equalsIgnoreCase(p.get("model")))) {
				continue;
			}
			if ("model".equals(type) || "spec".equals(type)) {
				values.add(p.get(type));
			} else if ("brand".equals(type)) {
				offers(p, "", "", "").forEach(o -> values.add(o.get("brand").getAsString()));
			} else {
				return reply(false, "type参数错误");
			}
		}
		List<Map<String, String>> data = new ArrayList<>();
		for (String v : values) {
			Map<String, String> d = new LinkedHashMap<>();
			d.put("id", v);
			d.put("value", v);
			data.add(d);
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("classifyData", data);
		return m;
	}

	/** The products matching model_a, spec_a and having an offer of the brand and region; pPrice is the lowest such offer. */
	static Object productList(ShopServer.Req r) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, String> p : products()) {
			if ((!r.param("model_a").isEmpty() && !r.param("model_a").equalsIgnoreCase(p.get("model")))
					|| (!r.param("spec_a").isEmpty() && !r.param("spec_a").equals(p.get("spec")))) {
				continue;
			}
			List<JsonObject> offers = offers(p, r.param("brand"), r.param("locationProvince"), r.param("locationCity"));
			if (offers.isEmpty()) {
				continue;
			}
			double min = Double.MAX_VALUE;
			for (JsonObject o : offers) {
				min = Math.min(min, o.get("price").getAsDouble());
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("cableProductId", p.get("id"));
			row.put("model", p.get("model"));
			row.put("spec", p.get("spec"));
			row.put("voltage", offers.get(0).get("voltage").getAsString());
			row.put("pPrice", String.format("%.2f", min));
			rows.add(row);
		}
		return page(r, rows);
	}

	/** The suppliers' offers of one cable product. */
	static Object suppliers(ShopServer.Req r) {
		Map<String, String> product = null;
		for (Map<String, String> p : products()) {
			if (p.get("id").equals(r.param("cableProductId"))) {
				product = p;
			}
		}
		if (product == null) {
			return reply(false, "电缆产品不存在");
		}
		List<Map<String, Object>> rows = new ArrayList<>();
		for (JsonObject o : offers(product, "", "", "")) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("cableProductId", product.get("id"));
			row.put("model", product.get("model"));
			row.put("spec", product.get("spec"));
			row.put("voltage", o.get("voltage").getAsString());
			row.put("supplier", o.get("supplier").getAsString());
			row.put("supplierPrice", String.format("%.2f", o.get("price").getAsDouble()));
			row.put("locationProvince", o.get("province").getAsString());
			row.put("locationCity", o.get("city").getAsString());
			row.put("isStock", o.get("isStock").getAsString());
			row.put("stock", o.get("stock").getAsString());
			row.put("produceDate", o.get("produceDate").getAsString());
			row.put("deliveryTime", o.get("deliveryTime").getAsDouble());
			rows.add(row);
		}
		return page(r, rows);
	}

	/** Page pageNum (from 1) of rows rows as xhList, with totalCount. */
	static Object page(ShopServer.Req r, List<Map<String, Object>> all) {
		int pageNum = Math.max(1, Integer.parseInt(r.param("pageNum").isEmpty() ? "1" : r.param("pageNum")));
		int rows = Math.max(1, Integer.parseInt(r.param("rows").isEmpty() ? "10" : r.param("rows")));
		int from = Math.min(all.size(), (pageNum - 1) * rows);
		Map<String, Object> m = reply(true, "获取成功");
		m.put("xhList", new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows))));
		m.put("totalCount", String.valueOf(all.size()));
		return m;
	}

	/** The cable categories (children of the seed's "电线电缆") as catgoryList [{dicId, seq, value, isDelete}]. */
	static Object catgory(ShopServer.Req r) {
		List<Map<String, String>> list = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("categories")) {
			JsonObject c = e.getAsJsonObject();
			if ("1".equals(c.get("parentId").getAsString())) {
				Map<String, String> d = new LinkedHashMap<>();
				d.put("dicId", c.get("id").getAsString());
				d.put("seq", String.valueOf(list.size() + 1));
				d.put("value", c.get("name").getAsString());
				d.put("isDelete", "0");
				list.add(d);
			}
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("catgoryList", list);
		return m;
	}

	/** Records the push service's userId and channelId on the signed-in member. */
	static Object bindPush(ShopServer.Req r) {
		Map<String, Object> u = state.users.get(state.member(r));
		if (u == null) {
			return reply(false, "请先登录");
		}
		if (r.param("channelId").isEmpty()) {
			return reply(false, "缺少channelId");
		}
		u.put("pushUserId", r.param("userId"));
		u.put("pushChannelId", r.param("channelId"));
		u.put("pushDeviceType", r.param("deviceType"));
		return reply(true, "绑定成功");
	}
}
