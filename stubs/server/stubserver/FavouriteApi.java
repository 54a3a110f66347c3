package stubserver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.state;

/** Follow a product or a shop: the signed-in member's favourites ({prtId, skuId} or {shopId}, with time). */
final class FavouriteApi {
	static void register() {
		route(V1 + "userCenter/addPrtAttention.html", r -> follow(r, "prtId"));
		route(V1 + "userCenter/addShopAttention.html", r -> follow(r, "shopId"));
	}

	static Object follow(ShopServer.Req r, String key) {
		String member = state.member(r), id = r.param(key);
		if (member.isEmpty()) {
			return reply(false, "请先登录");
		}
		if ("prtId".equals(key) ? ShopServer.product(id) == null : ShopServer.find("shops", "shopId", id) == null) {
			return reply(false, "prtId".equals(key) ? "商品不存在" : "店铺不存在");
		}
		List<Map<String, Object>> favs = state.list(state.favourites, member);
		if (favs.stream().noneMatch(f -> id.equals(f.get(key)))) {
			Map<String, Object> f = new ConcurrentHashMap<>();
			f.put(key, id);
			if (!r.param("skuId").isEmpty()) {
				f.put("skuId", r.param("skuId"));
			}
			f.put("time", System.currentTimeMillis());
			favs.add(0, f);
		}
		return reply(true, "关注成功");
	}
}
