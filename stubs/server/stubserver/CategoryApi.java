package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.seed;

/** Category tab: the left list (a brand row, then the top categories) and the right-hand groups. */
final class CategoryApi {
	static void register() {
		route("/saas/home/classify.html", CategoryApi::classify);
		route("/saas/home/obtainCategoryInfo.html", CategoryApi::categoryInfo);
	}

	static Object classify(ShopServer.Req r) {
		List<Map<String, Object>> list = new ArrayList<>();
		list.add(cat("", "品牌", list.size()));
		for (JsonElement e : seed.getAsJsonArray("categories")) {
			JsonObject c = e.getAsJsonObject();
			if ("0".equals(c.get("parentId").getAsString())) {
				list.add(cat(c.get("id").getAsString(), c.get("name").getAsString(), list.size()));
			}
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("category", list);
		return m;
	}

	private static Map<String, Object> cat(String id, String name, int seq) {
		Map<String, Object> c = new LinkedHashMap<>();
		c.put("catgoryId", id);
		c.put("pCatgoryId", "0");
		c.put("catgoryName", name);
		c.put("catgoryLevel", 1);
		c.put("catgorySeq", seq);
		c.put("isShow", "1");
		return c;
	}

	/**
	 * No categoryId: the brands grouped by initial letter. Else per subcategory of categoryId a group
	 * holding the subcategory itself and its cable models (attrCode "model").
	 */
	static Object categoryInfo(ShopServer.Req r) {
		String id = r.param("categoryId");
		boolean brands = id.isEmpty() || "null".equals(id);
		Map<String, List<Map<String, Object>>> groups = brands ? new TreeMap<>() : new LinkedHashMap<>();
		if (brands) {
			for (JsonElement e : seed.getAsJsonArray("brands")) {
				JsonObject b = e.getAsJsonObject();
				Map<String, Object> v = new LinkedHashMap<>();
				v.put("brandName", b.get("name").getAsString());
				v.put("brandLogo", b.get("logo").getAsString().substring(1));
				groups.computeIfAbsent(b.get("letter").getAsString(), k -> new ArrayList<>()).add(v);
			}
		} else {
			for (JsonElement e : seed.getAsJsonArray("categories")) {
				JsonObject c = e.getAsJsonObject();
				if (!id.equals(c.get("parentId").getAsString())) {
					continue;
				}
				List<Map<String, Object>> g = groups.computeIfAbsent(c.get("name").getAsString(), k -> new ArrayList<>());
				Map<String, Object> self = new LinkedHashMap<>();
				self.put("catgoryName", c.get("name").getAsString());
				g.add(self);
				for (JsonElement me : seed.getAsJsonArray("cableModels")) {
					JsonObject model = me.getAsJsonObject();
					if (model.get("catgoryId").getAsString().equals(c.get("id").getAsString())) {
						Map<String, Object> v = new LinkedHashMap<>();
						v.put("attrCode", "model");
						v.put("attrValValue", model.get("model").getAsString());
						g.add(v);
					}
				}
			}
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("categoryInfo", groups);
		return m;
	}
}
