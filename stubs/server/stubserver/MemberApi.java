package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.state;

/**
 * Personal centre of the signed-in member: VIP status, favourites/footprints, orders and enquiries by status,
 * points/wallet/coupon totals, the wallet page, footprints, feedback, about-us page and the app's download.
 */
final class MemberApi {
	static void register() {
		route(V1 + "userCenter/getVipStatus.html", MemberApi::vipStatus);
		route(V1 + "userCenter/getAttentionFootprintCounts.html", MemberApi::footprintCounts);
		route(V1 + "order/orderStatusNum.html", MemberApi::orderStatusNum);
		route(V1 + "inquire/oemStatusNum.html", MemberApi::oemStatusNum);
		route(V1 + "point/obtainUserPoint.html", MemberApi::userPoint);
		route(V1 + "wallet/obtainUserWalletCount.html", MemberApi::walletCount);
		route(V1 + "wallet/obtainUserWalletList.html", MemberApi::walletPage);
		route(V1 + "userCenter/footprint.html", MemberApi::footprints);
		route(V1 + "userCenter/deleteFootprint.html", r -> clear(r, state.history, "足迹已清空"));
		route(V1 + "userCenter/feedBack.html", MemberApi::feedBack);
		route("/saas/home/aboutUs.html", MemberApi::aboutUs);
		route("/download/", MemberApi::download);
	}

	/** The member's balance {point, pointFreeze, pointSpend}: spent is the sum of the used entries of the point log. */
	static Object userPoint(ShopServer.Req r) {
		if (user(r) == null) {
			return reply(false, "请先登录");
		}
		String member = state.member(r);
		int spent = state.list(state.pointLogs, member).stream().mapToInt(l -> ((Number) l.get("points")).intValue()).filter(p -> p < 0).sum();
		Map<String, Object> m = reply(true, "获取成功"), point = new LinkedHashMap<>();
		point.put("point", state.points.getOrDefault(member, 0));
		point.put("pointFreeze", 0);
		point.put("pointSpend", -spent);
		m.put("point", point);
		return m;
	}

	/** The member's wallet entries of one kind ("1" balance, "2" cash coupons), newest first. */
	static List<Map<String, Object>> wallet(ShopServer.Req r) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> w : state.list(state.wallets, state.member(r))) {
			if (r.param("walletKind").equals(w.get("walletKind"))) {
				out.add(0, w);
			}
		}
		return out;
	}

	static Object walletCount(ShopServer.Req r) {
		if (user(r) == null) {
			return reply(false, "请先登录");
		}
		BigDecimal total = BigDecimal.ZERO;
		for (Map<String, Object> w : wallet(r)) {
			total = total.add(new BigDecimal(String.valueOf(w.get("amount"))));
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("total", total.toPlainString());
		return m;
	}

	static Object walletPage(ShopServer.Req r) {
		if (pageUser(r) == null) {
			return page("我的钱包", "<p>请先登录 <a href=\"velvotia://login\">登录</a></p>");
		}
		StringBuilder b = new StringBuilder("<ul>");
		for (Map<String, Object> w : wallet(r)) {
			b.append("<li>").append(w.get("remark")).append(" ").append(w.get("amount")).append("元</li>");
		}
		return page("我的钱包", b.append("</ul><p>共").append(wallet(r).size()).append("笔</p>").toString());
	}

	static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
	}

	/** Viewed products, newest first, a page of pageSize from pageIndex (1-based). */
	static Object footprints(ShopServer.Req r) {
		if (user(r) == null) {
			return reply(false, "请先登录");
		}
		List<Map<String, Object>> all = new ArrayList<>(state.list(state.history, state.member(r)));
		all.sort((a, b) -> Long.compare(((Number) b.get("time")).longValue(), ((Number) a.get("time")).longValue()));
		Map<String, Object> m = reply(true, "获取成功");
		m.put("retList", productRows(all, r));
		m.put("totalCount", all.size());
		return m;
	}

	/** One page of product rows {prtId, skuId, prtTitle, price, brandName, skuMap} for records that hold a prtId. */
	static List<Map<String, Object>> productRows(List<Map<String, Object>> records, ShopServer.Req r) {
		int size = Integer.parseInt(r.param("pageSize").isEmpty() ? "10" : r.param("pageSize"));
		int from = (Integer.parseInt(r.param("pageIndex").isEmpty() ? "1" : r.param("pageIndex")) - 1) * size;
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> f : records.subList(Math.min(from, records.size()), Math.min(from + size, records.size()))) {
			JsonObject p = ShopServer.product(String.valueOf(f.get("prtId")));
			JsonObject sku = f.get("skuId") != null && ShopServer.sku(String.valueOf(f.get("skuId"))) != null
					? ShopServer.sku(String.valueOf(f.get("skuId")))[1] : p.getAsJsonArray("skus").get(0).getAsJsonObject();
			Map<String, Object> row = new LinkedHashMap<>(), skuMap = new LinkedHashMap<>();
			row.put("prtId", f.get("prtId"));
			row.put("skuId", sku.get("id").getAsString());
			row.put("prtTitle", p.get("prtTitle").getAsString());
			row.put("price", sku.get("prtSalePrice").getAsString());
			row.put("brandName", ShopServer.find("brands", "id", p.get("brandId").getAsString()).get("name").getAsString());
			skuMap.put("规格", sku.get("attrVal").getAsString());
			row.put("skuMap", skuMap);
			rows.add(row);
		}
		return rows;
	}

	/** Empties the member's list in one of the state's maps. */
	static Object clear(ShopServer.Req r, Map<String, List<Map<String, Object>>> lists, String msg) {
		if (user(r) == null) {
			return reply(false, "请先登录");
		}
		state.list(lists, state.member(r)).clear();
		return reply(true, msg);
	}

	/** Keeps the text with the phone and source in state.feedback. */
	static Object feedBack(ShopServer.Req r) {
		if (r.param("content").trim().isEmpty()) {
			return reply(false, "请填写您的意见与建议");
		}
		Map<String, Object> f = new ConcurrentHashMap<>(r.params);
		f.put("memberId", state.member(r));
		f.put("time", System.currentTimeMillis());
		state.feedback.add(f);
		return reply(true, "提交成功");
	}

	static Object aboutUs(ShopServer.Req r) {
		JsonObject shop = ShopServer.seed.getAsJsonArray("shops").get(0).getAsJsonObject();
		return page("关于我们", "<p>" + shop.get("shopName").getAsString() + " " + shop.get("address").getAsString() + "</p><p>客服电话："
				+ shop.get("tel").getAsString() + "</p><p><a href=\"velvotia://home\">逛逛首页</a></p><img src=\"/upload/about.png\"/>");
	}

	/** The package file of a release named in the seed's appVersions (by its appPath's file name); null (not found) for any other. */
	static Object download(ShopServer.Req r) {
		String name = r.path.substring(r.path.lastIndexOf('/') + 1);
		for (com.google.gson.JsonElement e : ShopServer.seed.getAsJsonArray("appVersions")) {
			JsonObject v = e.getAsJsonObject();
			if (v.get("appPath").getAsString().endsWith("/" + name)) {
				return "APK " + v.get("appName").getAsString() + " " + v.get("appVersionNum").getAsString();
			}
		}
		return null;
	}

	/** The member whom a page's call names (the memberId that the app's pages send) when its token is signed in as that member, or null. */
	static Map<String, Object> pageUser(ShopServer.Req r) {
		String named = r.headers.getFirst("memberId");
		return named == null || named.equals(state.member(r)) ? user(r) : null;
	}

	/** The signed-in member's record, or null. */
	static Map<String, Object> user(ShopServer.Req r) {
		return state.users.get(state.member(r));
	}

	/** vipVal 1 personal, 2 company; status 0 under review, 1 rejected, 2 passed, 3 not applied. */
	static Object vipStatus(ShopServer.Req r) {
		Map<String, Object> u = user(r), m = reply(true, u == null ? "" : (String) u.getOrDefault("vipMsg", "获取成功"));
		if (u == null) {
			return reply(false, "请先登录");
		}
		m.put("vipVal", u.getOrDefault("vipVal", 1));
		m.put("status", u.getOrDefault("vipStatus", 3));
		m.put("isBinded", u.getOrDefault("isBinded", "0"));
		return m;
	}

	static Object footprintCounts(ShopServer.Req r) {
		if (user(r) == null) {
			return reply(false, "请先登录");
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("prtTotalCount", state.list(state.favourites, state.member(r)).size());
		m.put("footTotalCount", state.list(state.history, state.member(r)).size());
		return m;
	}

	/** Orders by status: "1" to pay, "2" to send, "3" to receive, "4" complete. */
	static Object orderStatusNum(ShopServer.Req r) {
		String[] keys = {"orderWaitPay", "orderWaitSend", "orderWaitReceive", "orderComplete"};
		return statusNum(r, state.orders, keys);
	}

	/** Enquiries by status: "1" awaiting review, "2" done. */
	static Object oemStatusNum(ShopServer.Req r) {
		return statusNum(r, state.inquiries, new String[]{"waitAudit", "completeAudit"});
	}

	private static Object statusNum(ShopServer.Req r, Map<String, List<Map<String, Object>>> lists, String[] keys) {
		if (user(r) == null) {
			return reply(false, "请先登录");
		}
		Map<String, Object> m = reply(true, "获取成功"), num = new LinkedHashMap<>();
		for (int i = 0; i < keys.length; i++) {
			String status = String.valueOf(i + 1);
			num.put(keys[i], state.list(lists, state.member(r)).stream().filter(o -> status.equals(o.get("status"))).count());
		}
		m.put("statusNum", num);
		return m;
	}
}
