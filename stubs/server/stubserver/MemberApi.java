package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.state;

/** Personal-centre counters of the signed-in member: VIP status, favourites/footprints, orders and enquiries by status. */
final class MemberApi {
	static void register() {
		route(V1 + "userCenter/getVipStatus.html", MemberApi::vipStatus);
		route(V1 + "userCenter/getAttentionFootprintCounts.html", MemberApi::footprintCounts);
		route(V1 + "order/orderStatusNum.html", MemberApi::orderStatusNum);
		route(V1 + "inquire/oemStatusNum.html", MemberApi::oemStatusNum);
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
