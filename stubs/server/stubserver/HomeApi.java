package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.util.Map;

import static stubserver.ShopServer.H5;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.seed;

/** Home tab: the app version check and the H5 home page with its velvotia:// links. */
final class HomeApi {
	static void register() {
		route("/saas/home/appVersion.html", HomeApi::appVersion);
		route(H5 + "home/index.html", HomeApi::homePage);
	}

	/** The latest release of the app named by appName/deviceType (the seed lists releases oldest first). */
	static Object appVersion(ShopServer.Req r) {
		JsonObject last = null;
		for (JsonElement e : seed.getAsJsonArray("appVersions")) {
			JsonObject v = e.getAsJsonObject();
			if (v.get("appName").getAsString().equals(r.param("appName")) && v.get("deviceType").getAsString().equals(r.param("deviceType"))) {
				last = v;
			}
		}
		if (last == null) {
			return reply(false, "暂无版本信息");
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("appVersion", last);
		return m;
	}

	/** Search, the caller's cart, the top categories, the shops and the products of the seed, as links the app intercepts. */
	static Object homePage(ShopServer.Req r) throws Exception {
		StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>首页</title></head><body>")
				.append("<p><a href=\"velvotia://search\">搜索商品</a> <a href=\"velvotia://cart\">购物车(")
				.append(CartApi.lines(r).size()).append(")</a></p><h3>商品分类</h3><p>");
		for (JsonElement e : seed.getAsJsonArray("categories")) {
			JsonObject c = e.getAsJsonObject();
			if ("0".equals(c.get("parentId").getAsString())) {
				String name = c.get("name").getAsString();
				b.append("<a href=\"velvotia://classify?categoryName=").append(URLEncoder.encode(name, "UTF-8")).append("\">").append(name).append("</a> ");
			}
		}
		b.append("</p><h3>品牌</h3><p>");
		for (JsonElement e : seed.getAsJsonArray("brands")) {
			JsonObject br = e.getAsJsonObject();
			b.append("<img src=\"").append(br.get("logo").getAsString()).append("\" width=\"40\">").append(br.get("name").getAsString()).append(' ');
		}
		b.append("</p><h3>店铺</h3><p>");
		for (JsonElement e : seed.getAsJsonArray("shops")) {
			JsonObject s = e.getAsJsonObject();
			b.append("<a href=\"velvotia://shop?shop=").append(s.get("shopId").getAsString()).append("\">").append(s.get("shopName").getAsString()).append("</a> ");
		}
		b.append("</p><h3>热销商品</h3><ul>");
		for (JsonElement e : seed.getAsJsonArray("products")) {
			JsonObject p = e.getAsJsonObject();
			double min = Double.MAX_VALUE;
			for (JsonElement sku : p.getAsJsonArray("skus")) {
				min = Math.min(min, sku.getAsJsonObject().get("prtSalePrice").getAsDouble());
			}
			b.append("<li><a href=\"velvotia://product?prtId=").append(p.get("id").getAsString()).append("\"><img src=\"")
					.append(p.get("fpath1").getAsString()).append("\" width=\"60\">").append(p.get("prtTitle").getAsString())
					.append(String.format(" ¥%.2f", min)).append("</a></li>");
		}
		return b.append("</ul></body></html>").toString();
	}
}
