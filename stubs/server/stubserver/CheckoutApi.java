package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.ShopServer.V2;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.state;

/** Checkout; here only the check before a direct purchase (directbuy), which the detail screens make. */
final class CheckoutApi {
	static void register() {
		route(V2 + "order/directbuy.html", CheckoutApi::directBuy);
	}

	/** A signed-in member may buy num (1 to the stock) of the SKU prtSkuId of prtId at once. */
	static Object directBuy(ShopServer.Req r) {
		if (state.member(r).isEmpty()) {
			return reply(false, "请先登录");
		}
		JsonObject[] found = ShopServer.sku(r.param("prtSkuId"));
		if (found == null || !found[0].get("id").getAsString().equals(r.param("prtId"))) {
			return reply(false, "请选择商品规格");
		}
		int num = DetailApi.num(r, "num", 0);
		if (num <= 0 || num > found[1].get("prtAmount").getAsInt()) {
			return reply(false, num <= 0 ? "购买数量不正确" : "库存不足");
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("productId", r.param("prtId"));
		m.put("prtSkuId", r.param("prtSkuId"));
		m.put("num", String.valueOf(num));
		return m;
	}
}
