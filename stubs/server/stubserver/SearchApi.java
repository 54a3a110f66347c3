package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.seed;
import static stubserver.ShopServer.state;

/** Search: hot words, suggestions from the product names, the searcher's word history, and whether a keyword names a cable model (DHS, for the cable finder) or goes to the product list. */
final class SearchApi {
	static void register() {
		route(V1 + "search/hotWords.html", SearchApi::hotWords);
		route(V1 + "search/associate", SearchApi::associate);
		route(V1 + "search/getConfiguredUrl.html", SearchApi::configuredUrl);
		route("/saas/home/obtainSearchWordHistory", SearchApi::history);
		route("/saas/home/deleteSearchWordHistory", SearchApi::delete);
		route("/saas/home/deleteSearchWordHistoryList", SearchApi::deleteAll);
	}

	static Object hotWords(ShopServer.Req r) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("hotWords")) {
			Map<String, Object> w = new LinkedHashMap<>();
			w.put("hotWords", e.getAsString());
			list.add(w);
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("searchHotWordsList", list);
		return m;
	}

	/** The names of the products found by the typed keywords. */
	static Object associate(ShopServer.Req r) {
		List<String> names = new ArrayList<>();
		for (JsonObject p : ProductListApi.matching(r.param("keywords"))) {
			names.add(p.get("prtTitle").getAsString());
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("code", "1");
		m.put("associate", names);
		return m;
	}

	/** The member's words, or the device's (imei) for a visitor; newest first. */
	static List<Map<String, Object>> words(ShopServer.Req r) {
		String m = state.member(r);
		return state.list(state.searchWords, m.isEmpty() ? "visitor:" + r.header("imei") : m);
	}

	/** Records the keyword in the searcher's history. A keyword starting with a cable model answers isDhs "1" with the model and the spec and brand it names; any other, the list query. */
	static Object configuredUrl(ShopServer.Req r) {
		String kw = r.param("dhsKeywords").trim();
		Map<String, Object> m = reply(!kw.isEmpty(), kw.isEmpty() ? "关键字为空" : "获取成功");
		m.put("code", m.get("result"));
		if (kw.isEmpty()) {
			return m;
		}
		List<Map<String, Object>> words = words(r);
		words.removeIf(w -> kw.equalsIgnoreCase(String.valueOf(w.get("word"))));
		Map<String, Object> w = new ConcurrentHashMap<>();
		w.put("id", state.nextId());
		w.put("word", kw);
		w.put("time", System.currentTimeMillis());
		words.add(0, w);
		for (JsonElement e : seed.getAsJsonArray("cableModels")) {
			JsonObject c = e.getAsJsonObject();
			String model = c.get("model").getAsString();
			if (kw.toUpperCase().equals(model) || kw.toUpperCase().startsWith(model + " ")) {
				m.put("isDhs", "1");
				m.put("model", model);
				for (JsonElement spec : c.getAsJsonArray("specs")) {
					if (kw.contains(spec.getAsString())) {
						m.put("spec", spec.getAsString());
					}
				}
				for (JsonElement b : seed.getAsJsonArray("brands")) {
					if (kw.contains(b.getAsJsonObject().get("name").getAsString())) {
						m.put("brand", b.getAsJsonObject().get("name").getAsString());
					}
				}
				return m;
			}
		}
		m.put("isDhs", "0");
		m.put("url", "keywords=" + HomeApi.enc(kw));
		return m;
	}

	static Object history(ShopServer.Req r) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> w : words(r)) {
			Map<String, Object> k = new LinkedHashMap<>();
			k.put("id", w.get("id"));
			k.put("searchKeywords", w.get("word"));
			list.add(k);
		}
		Map<String, Object> bean = new LinkedHashMap<>();
		bean.put("searchKeywordsList", list);
		Map<String, Object> m = reply(true, "获取成功");
		m.put("searchKeywordsBean", bean);
		return m;
	}

	static Object delete(ShopServer.Req r) {
		return words(r).removeIf(w -> r.param("id").equals(w.get("id"))) ? reply(true, "删除成功") : reply(false, "记录不存在");
	}

	static Object deleteAll(ShopServer.Req r) {
		words(r).clear();
		return reply(true, "清除成功");
	}
}
