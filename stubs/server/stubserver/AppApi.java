package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.time.LocalDate;
import java.util.Map;
import java.util.UUID;

import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.seed;
import static stubserver.ShopServer.state;

/** App start: session token, splash advert, statistics log. */
final class AppApi {
	static void register() {
		route(V1 + "token/getToken.html", AppApi::token);
		route(V1 + "app/getAppAdImg", AppApi::appAdImg);
		route("/log/save.html", AppApi::statsLog);
		route(V1 + "app/appShare.html", AppApi::sharePage);
	}

	/** The page that ShareActivity's link opens: the latest Android release of the seed and its download. */
	static Object sharePage(ShopServer.Req r) {
		JsonObject last = null;
		for (JsonElement e : seed.getAsJsonArray("appVersions")) {
			last = "0".equals(e.getAsJsonObject().get("deviceType").getAsString()) ? e.getAsJsonObject() : last;
		}
		if (last == null) {
			return MemberApi.page("下载应用", "<p>暂无可下载的版本</p>");
		}
		return MemberApi.page("下载应用", "<p>最新版本 " + last.get("appVersionNum").getAsString() + "：" + last.get("appDescribe").getAsString()
				+ "</p><p><a href=\"/" + last.get("appPath").getAsString() + "\">下载安装</a></p>");
	}

	/** A new token per call; a known member stays signed in on it, and calls still under way on an older token go on. */
	static Object token(ShopServer.Req r) {
		String imei = r.header("imei"), member = r.header("memberId");
		String token = UUID.randomUUID().toString().replace("-", "");
		state.sessions.put(token, new State.Session(token, imei, state.users.containsKey(member) ? member : ""));
		if (!r.header("Cookie").contains("JSESSIONID=")) {
			r.setCookie("JSESSIONID=" + UUID.randomUUID().toString().replace("-", "") + "; Path=/");
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("token", token);
		return m;
	}

	/** The advert of the given key that runs today, else isShow "0". */
	static Object appAdImg(ShopServer.Req r) {
		String key = r.param("key");
		if (key.isEmpty()) {
			return reply(false, "缺少参数key");
		}
		String today = LocalDate.now().toString();
		Map<String, Object> m = reply(true, "获取成功");
		m.put("isShow", "0");
		m.put("imgUrl", "");
		m.put("skipUrl", "");
		for (JsonElement e : seed.getAsJsonArray("ads")) {
			JsonObject ad = e.getAsJsonObject();
			if (key.equals(ad.get("key").getAsString()) && today.compareTo(ad.get("start").getAsString()) >= 0
					&& today.compareTo(ad.get("end").getAsString()) <= 0) {
				m.put("isShow", "1");
				m.put("imgUrl", ad.get("imgUrl").getAsString());
				m.put("skipUrl", ad.get("skipUrl").getAsString());
				break;
			}
		}
		return m;
	}

	/** log='mmb':{...} with single quotes; the entry is kept in state.statsLog. */
	@SuppressWarnings("unchecked")
	static Object statsLog(ShopServer.Req r) {
		String log = r.param("log");
		int i = log.indexOf('{');
		if (!log.startsWith("'mmb':") || i < 0) {
			return reply(false, "日志格式错误");
		}
		try {
			JsonReader reader = new JsonReader(new StringReader(log.substring(i)));
			reader.setLenient(true);
			JsonObject entry = JsonParser.parseReader(reader).getAsJsonObject();
			state.statsLog.add(ShopServer.GSON.fromJson(entry, Map.class));
		} catch (RuntimeException e) {
			return reply(false, "日志格式错误");
		}
		Map<String, Object> m = reply(true, "记录成功");
		m.put("count", state.statsLog.size());
		return m;
	}
}
