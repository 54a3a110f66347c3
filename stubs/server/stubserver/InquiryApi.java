package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.state;

/**
 * Purchase requests and OEM enquiries of the signed-in member (or a visitor), in state.inquiries:
 * {oemId, oemNo, inquiryId, memberId, phone, content, source, filePath, pics, status ("1" awaiting review,
 * "2" done), treatment, createDate, linkman, email, productName, productNum, productSpec}. The purchase-request
 * screens read them as oemList / oem, the B2B quote screens as items / oemDetails, with the photos as one zip.
 */
final class InquiryApi {
	static void register() {
		route(V1 + "inquiry/subOem.html", InquiryApi::subOem);
		route(V1 + "inquire/oemList.html", InquiryApi::oemList);
		route(V1 + "inquire/oemDetail.html", InquiryApi::oemDetail);
	}

	/** Multipart: phone, source, content and pic1..picN; a valid phone and a text or a picture are needed. */
	static Object subOem(ShopServer.Req r) {
		String phone = r.param("phone").trim(), content = r.param("content").trim();
		List<String> pics = new ArrayList<>();
		for (int i = 1; r.params.containsKey("pic" + i); i++) {
			pics.add(r.param("pic" + i));
		}
		if (!phone.matches("1[3-9]\\d{9}|(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?")) {
			return reply(false, "请输入正确的号码");
		}
		if (content.isEmpty() && pics.isEmpty()) {
			return reply(false, "请填写询价需求或者上传图片");
		}
		if (content.length() > 1000) {
			return reply(false, "询价需求不能超过1000字哦~");
		}
		String id = state.nextId(), member = state.member(r);
		Map<String, Object> u = state.users.get(member);
		Map<String, Object> o = new ConcurrentHashMap<>();
		o.put("oemId", id);
		o.put("oemNo", "OEM" + id);
		o.put("inquiryId", "");
		o.put("memberId", member);
		o.put("phone", phone);
		o.put("content", content);
		o.put("source", r.param("source"));
		o.put("pics", pics);
		if (!pics.isEmpty()) {
			o.put("filePath", pics.get(0));
		}
		o.put("status", "1");
		o.put("treatment", "待审核");
		o.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		o.put("linkman", u == null ? phone : u.get("userName"));
		o.put("email", "");
		o.put("productName", content.isEmpty() ? "图片求购" : content.split("\n")[0]);
		o.put("productNum", "");
		o.put("productSpec", "");
		state.list(state.inquiries, member).add(0, o);
		Map<String, Object> m = reply(true, "提交成功");
		m.put("oemId", id);
		return m;
	}

	/** The OEM as the B2B screens' CmallOem reads it: its photos as one zip attachment. */
	static Map<String, Object> oem(Map<String, Object> o) {
		Map<String, Object> m = new LinkedHashMap<>(o);
		m.put("filePath", o.get("pics") == null || ((List<?>) o.get("pics")).isEmpty() ? "" : "inquire/oemFiles.zip?oemId=" + o.get("oemId"));
		return m;
	}

	/** status " " (all), "1" or "2"; pageSize and currentPage (or pagesize and pageindex) page the newest first. */
	static Object oemList(ShopServer.Req r) {
		if (state.member(r).isEmpty()) {
			return reply(false, "请先登录");
		}
		String status = r.param("status").trim();
		List<Map<String, Object>> all = state.list(state.inquiries, state.member(r)).stream()
				.filter(o -> status.isEmpty() || status.equals(o.get("status"))).collect(Collectors.toList());
		int size = Math.max(1, parse(r.params.containsKey("pagesize") ? r.param("pagesize") : r.param("pageSize"), 10));
		int page = Math.max(1, parse(r.params.containsKey("pageindex") ? r.param("pageindex") : r.param("currentPage"), 1));
		List<Map<String, Object>> shown = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
		Map<String, Object> m = reply(true, "获取成功");
		m.put("code", "1");
		m.put("total", all.size());
		m.put("oemList", shown);
		m.put("items", shown.stream().map(InquiryApi::oem).collect(Collectors.toList()));
		return m;
	}

	static Object oemDetail(ShopServer.Req r) {
		for (Map<String, Object> o : state.list(state.inquiries, state.member(r))) {
			if (String.valueOf(o.get("oemId")).equals(r.param("oemId"))) {
				Map<String, Object> m = reply(true, "获取成功");
				m.put("oem", o);
				m.put("oemDetails", oem(o));
				return m;
			}
		}
		return reply(false, "求购单不存在");
	}

	static int parse(String s, int dflt) {
		try {
			return Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}
}
