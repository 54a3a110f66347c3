package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.state;

/**
 * The member's quick enquiries (OEM quotes) in state.inquiries: {oemId, oemNo, inquiryId, phone, content, pics,
 * status ("1" awaiting review, "2" done, "3" closed), treatment, createDate}. Plainest version for the B2B
 * screens (job 29); the enquiry area (issue 16) owns this file.
 */
final class InquiryApi {
	static void register() {
		route(V1 + "inquire/oemList.html", InquiryApi::oemList);
		route(V1 + "inquire/oemDetail.html", InquiryApi::oemDetail);
	}

	/** The OEM as the app's CmallOem reads it: its photos as one zip attachment. */
	static Map<String, Object> oem(Map<String, Object> o) {
		Map<String, Object> m = new LinkedHashMap<>(o);
		m.put("filePath", o.get("pics") == null || ((List<?>) o.get("pics")).isEmpty() ? "" : "inquire/oemFiles.zip?oemId=" + o.get("oemId"));
		return m;
	}

	/** pageindex/pagesize pages of the member's OEMs, newest first. */
	static Object oemList(ShopServer.Req r) {
		if (state.member(r).isEmpty()) {
			return reply(false, "请先登录");
		}
		List<Map<String, Object>> all = new ArrayList<>();
		for (Map<String, Object> o : state.list(state.inquiries, state.member(r))) {
			all.add(0, oem(o));
		}
		int size = Math.max(1, OrderApi.num(r.param("pagesize"), 10)), from = (Math.max(1, OrderApi.num(r.param("pageindex"), 1)) - 1) * size;
		Map<String, Object> m = reply(true, "获取成功");
		m.put("total", all.size());
		m.put("items", all.subList(Math.min(all.size(), from), Math.min(all.size(), from + size)));
		return m;
	}

	static Object oemDetail(ShopServer.Req r) {
		for (Map<String, Object> o : state.list(state.inquiries, state.member(r))) {
			if (String.valueOf(o.get("oemId")).equals(r.param("oemId"))) {
				Map<String, Object> m = reply(true, "获取成功");
				m.put("oemDetails", oem(o));
				return m;
			}
		}
		return reply(false, "询价单不存在");
	}
}
