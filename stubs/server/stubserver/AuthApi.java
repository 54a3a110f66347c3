package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.V2;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.state;

/**
 * Company (v2) and personal add-V (v1) authentication of the signed-in member: an application sets the
 * user's vipStatus 0 (under review); review itself is the shop's back office (2 passed, with vipVal 2 for a
 * company; 1 rejected, with the reason in vipMsg). The application is kept on the user as "vipAuth"
 * {type "company" or "personal", the form's fields, pics}. Also the add-V H5 pages and the shop-join application.
 */
final class AuthApi {
	static void register() {
		route(V1 + "userCenter/checkCompanyName.html", AuthApi::checkCompanyName);
		route(V2 + "userCenter/applyVipAuth.html", r -> apply(r, true));
		route(V1 + "userCenter/applyVipAuth.html", r -> apply(r, false));
		route(V1 + "userCenter/obtainVipPassInfo.html", AuthApi::passInfo);
		route(V1 + "userCenter/goToApplyVipAuthH.html", AuthApi::applyPage);
		route(V1 + "userCenter/goToApplyVipAuthUnpassedH.html", AuthApi::unpassedPage);
		route(V1 + "shopJoin/submitShopJoin", AuthApi::submitShopJoin);
	}

	/** The member whose application (under review or passed) holds the company name, or null. */
	static Map<String, Object> holder(String companyName) {
		for (Map<String, Object> u : state.users.values()) {
			Object a = u.get("vipAuth");
			if (a != null && companyName.equals(((Map<?, ?>) a).get("companyName")) && !Integer.valueOf(1).equals(u.get("vipStatus"))) {
				return u;
			}
		}
		return null;
	}

	static Object checkCompanyName(ShopServer.Req r) {
		String name = r.param("companyName").trim();
		if (name.isEmpty()) {
			return reply(false, "请填写您的公司名称");
		}
		Map<String, Object> h = holder(name);
		if (h != null && !h.get("memberId").equals(state.member(r))) {
			return reply(false, "该公司已被认证");
		}
		return reply(true, "该公司名称可用");
	}

	/** Multipart; the answer's "code" is what the app reads. Allowed while not applied (3) or rejected (1). */
	static Object apply(ShopServer.Req r, boolean company) {
		Map<String, Object> u = MemberApi.user(r);
		if (u == null) {
			return coded(reply(false, "请先登录"), "99");
		}
		int status = ((Number) u.getOrDefault("vipStatus", 3)).intValue();
		if (status == 0 || status == 2) {
			return coded(reply(false, status == 0 ? "认证审核中，请勿重复提交" : "您已通过认证"), "0");
		}
		List<String> pics = new ArrayList<>();
		for (int i = 1; r.params.containsKey("pic" + i); i++) {
			pics.add(r.param("pic" + i));
		}
		Map<String, Object> a = new ConcurrentHashMap<>(r.params);
		if (company) {
			String name = r.param("companyName").trim();
			if (name.isEmpty()) {
				return coded(reply(false, "请填写您的公司名称"), "0");
			}
			if (holder(name) != null && holder(name) != u) {
				return coded(reply(false, "该公司已被认证"), "0");
			}
			if (pics.isEmpty() && !"1".equals(u.get("isBinded"))) {
				return coded(reply(false, "请上传营业执照"), "0");
			}
			a.put("cLicFilePath", pics.isEmpty() ? "" : pics.get(0));
		} else {
			if (r.param("name").trim().isEmpty() || r.param("mobile").trim().isEmpty()) {
				return coded(reply(false, "请上传正确名片信息"), "0");
			}
			if (pics.size() < 3) {
				return coded(reply(false, "请上传名片正反面及附加照"), "0");
			}
			a.put("fCardFilePath", pics.get(0));
			a.put("bCardFilePath", pics.get(1));
			a.put("cLicFilePath", pics.get(2));
		}
		a.put("pics", pics);
		a.put("type", company ? "company" : "personal");
		u.put("vipAuth", a);
		u.put("vipStatus", 0);
		u.remove("vipMsg");
		return coded(reply(true, "提交成功"), "1");
	}

	static Map<String, Object> coded(Map<String, Object> m, String code) {
		m.put("code", code);
		return m;
	}

	/** The passed application's images and names, as the settings screen hands them to ShowAddVActivity. */
	static Object passInfo(ShopServer.Req r) {
		Map<String, Object> u = MemberApi.user(r);
		Map<?, ?> a = u == null ? null : (Map<?, ?>) u.get("vipAuth");
		if (a == null || !Integer.valueOf(2).equals(u.get("vipStatus"))) {
			return reply(false, "暂无认证信息");
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("loginName", u.get("loginName"));
		m.put("presenter", a.containsKey("presenter") ? a.get("presenter") : "");
		for (String k : new String[]{"fCardFilePath", "bCardFilePath", "cLicFilePath"}) {
			m.put(k, a.containsKey(k) ? a.get(k) : "");
		}
		return m;
	}

	static Object applyPage(ShopServer.Req r) {
		Map<String, Object> u = MemberApi.user(r);
		if (u == null) {
			return page("加V认证", "<p>请先登录</p><a href=\"velvotia://login\">登录</a>");
		}
		String[] names = {"审核中", "未通过审核", "已认证", "未认证"};
		return page("加V认证", "<p>会员：" + u.get("loginName") + "</p><p>认证状态：" + names[((Number) u.getOrDefault("vipStatus", 3)).intValue()]
				+ "</p><p>上传名片正面、反面及附加照，审核通过即成为加V会员。</p><a href=\"velvotia://applyVipAuth\">开始认证</a>");
	}

	static Object unpassedPage(ShopServer.Req r) {
		Map<String, Object> u = MemberApi.user(r);
		if (u == null || !Integer.valueOf(1).equals(u.get("vipStatus"))) {
			return page("认证未通过", "<p>当前没有未通过的认证申请</p><a href=\"velvotia://home\">返回首页</a>");
		}
		return page("认证未通过", "<p>未通过原因：" + u.getOrDefault("vipMsg", "资料不完整") + "</p><a href=\"velvotia://applyVipAuth\">重新认证</a>");
	}

	static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
	}

	/** cCompanyName, linkMan and a mobile phone; one open application per company name. */
	static Object submitShopJoin(ShopServer.Req r) {
		String company = r.param("cCompanyName").trim(), linkMan = r.param("linkMan").trim(), phone = r.param("phone").trim();
		if (company.isEmpty()) {
			return reply(false, "请输入企业名称");
		}
		if (linkMan.isEmpty()) {
			return reply(false, "请输入联系人名称");
		}
		if (!phone.matches("1[3-9]\\d{9}")) {
			return reply(false, "请输入正确的手机号码");
		}
		if (state.shopJoins.stream().anyMatch(j -> company.equals(j.get("cCompanyName")))) {
			return reply(false, "该企业已提交入驻申请，请耐心等待");
		}
		Map<String, Object> j = new ConcurrentHashMap<>();
		j.put("cCompanyName", company);
		j.put("linkMan", linkMan);
		j.put("phone", phone);
		j.put("memberId", state.member(r));
		j.put("time", System.currentTimeMillis());
		state.shopJoins.add(j);
		return reply(true, "商家入驻申请成功");
	}
}
