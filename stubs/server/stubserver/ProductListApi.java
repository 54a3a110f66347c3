package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.DetailApi.map;
import static stubserver.DetailApi.money;
import static stubserver.ShopServer.V2;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.seed;

/** Product lists; here only the stock and price of one SKU (getInventory), which the detail screens ask for. */
final class ProductListApi {
	static void register() {
		route(V2 + "product/getInventory.html", ProductListApi::inventory);
	}

	/**
	 * The SKU of prtId named by skuId, or else by str ("attr@value", attributes joined by "卍"); in a
	 * group-buy activity (salesActId) its sale price is the activity price.
	 */
	static Object inventory(ShopServer.Req r) {
		JsonObject prt = ShopServer.product(r.param("prtId")), sku = null;
		if (prt == null) {
			return reply(false, "该商品已下架或不存在");
		}
		String str = r.param("str");
		for (JsonElement e : prt.getAsJsonArray("skus")) {
			JsonObject s = e.getAsJsonObject();
			if (str.isEmpty() ? s.get("id").getAsString().equals(r.param("skuId")) : str.endsWith("@" + s.get("attrVal").getAsString())) {
				sku = s;
			}
		}
		if (sku == null) {
			return reply(false, "请选择商品规格");
		}
		String price = money(sku.get("prtSalePrice").getAsDouble()), sale = price;
		for (JsonElement e : seed.getAsJsonArray("saleActivities")) {
			JsonObject a = e.getAsJsonObject();
			if (a.get("id").getAsString().equals(r.param("salesActId")) && a.get("prtId").equals(prt.get("id"))) {
				sale = money(a.get("actPrice").getAsDouble());
			}
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("skuItem", map("id", sku.get("id").getAsString(), "prtId", prt.get("id").getAsString(), "attrVal", sku.get("attrVal").getAsString(),
				"prtAmount", sku.get("prtAmount").getAsLong(), "prtImgPath1", prt.get("fpath1").getAsString(), "showPrice", price,
				"showOldPrice", money(sku.get("prtBasePrice").getAsDouble()), "prtSalePrice", sale, "skuAttr", DetailApi.ATTR + "@" + sku.get("attrVal").getAsString()));
		return m;
	}
}
