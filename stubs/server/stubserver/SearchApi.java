package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.seed;

/** Search: whether a keyword names a cable model (DHS, for the cable finder) or goes to the product list. */
final class SearchApi {
	static void register() {
		route(V1 + "search/getConfiguredUrl.html", SearchApi::configuredUrl);
	}

	/** A keyword starting with a cable model answers isDhs "1" with the model and the spec and brand it names; any other, the list query. */
	static Object configuredUrl(ShopServer.Req r) {
		String kw = r.param("dhsKeywords").trim();
		Map<String, Object> m = reply(!kw.isEmpty(), kw.isEmpty() ? "关键字为空" : "获取成功");
		m.put("code", m.get("result"));
		if (kw.isEmpty()) {
			return m;
		}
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
}
