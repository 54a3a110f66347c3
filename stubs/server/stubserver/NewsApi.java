/*
 * Lists the seed's news items whose title contains the keyword and renders one item's page; each
 * page view adds one to the item's count in state.newsViews, which the list reports as scancount.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.seed;
import static stubserver.ShopServer.state;

/** News centre: the news list (keyword filter, paging, view counts) and each item's page. */
final class NewsApi {
	static void register() {
		route("/velvotia/v1/newsSearch/cmallCmsInfoList.html", NewsApi::list);
		route(V1 + "news/newsDetail.html", NewsApi::detail);
	}

	/** The news whose title holds the keyword, page pageNum of rows items; total counts all matches. */
	static Object list(ShopServer.Req r) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (JsonElement e : seed.getAsJsonArray("news")) {
			JsonObject n = e.getAsJsonObject();
			if (n.get("infoMaintitle").getAsString().contains(r.param("keyword"))) {
				Map<String, Object> item = new LinkedHashMap<>();
				item.put("infoId", n.get("infoId").getAsString());
				item.put("infoMaintitle", n.get("infoMaintitle").getAsString());
				item.put("scancount", String.valueOf(state.newsViews.getOrDefault(n.get("infoId").getAsString(), 0)));
				found.add(item);
			}
		}
		int rows = Math.max(0, Integer.parseInt(r.param("rows"))), from = Math.max(0, Integer.parseInt(r.param("pageNum")) - 1) * rows;
		Map<String, Object> m = reply(true, "获取成功");
		m.put("total", found.size());
		m.put("news", found.subList(Math.min(from, found.size()), Math.min(from + rows, found.size())));
		return m;
	}

	/** One item's page; each view is counted. */
	static Object detail(ShopServer.Req r) {
		JsonObject n = ShopServer.find("news", "infoId", r.param("infoId"));
		if (n == null) {
			return HomeApi.end(HomeApi.page("资讯详情").append("<p>资讯不存在</p>"));
		}
		int views = state.newsViews.merge(r.param("infoId"), 1, Integer::sum);
		return HomeApi.end(HomeApi.page(n.get("infoMaintitle").getAsString()).append("<p>").append(n.get("content").getAsString())
				.append("</p><p>浏览 ").append(views).append(" 次</p>"));
	}
}
