package stubserver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.state;

/**
 * The member's receiving addresses (one of them, while any, the default) and invoices, B2C and B2B; shapes in State.
 */
final class AddressApi {
	private static final String[] ADDRESS = {"receiver", "mobile", "tel", "province", "city", "area", "subdistrict", "addressName", "zip"};
	private static final String[] B2C = {"name", "content"}, B2B = {"type", "name", "company", "taxcode", "regaddress", "tel", "bank", "bankaccount"};
	private static final String[] B2B_FIELDS = {"type", "name", "company", "taxCode", "regAddr", "tel", "bank", "bankAccount"};
	private static final String[] LABELS = {"发票类型", "发票抬头", "公司名称", "纳税人识别号", "注册地址", "电话号码", "开户行", "开户行账号"};

	static void register() {
		route(V1 + "userCenter/memberAddressList.html", r -> list(r, "memberAddressList", addresses(r)));
		route(V1 + "userCenter/addMemberAddress.html", r -> saveAddress(r, null));
		route(V1 + "userCenter/updateMemberAddress.html", r -> saveAddress(r, r.param("addressId")));
		route(V1 + "userCenter/deleteMemberAddress.html", AddressApi::deleteAddress);
		route(V1 + "userCenter/setDefaultMemberAddress.html", AddressApi::setDefault);
		route(V1 + "order/memberB2CInvoiceList.html", r -> list(r, "memberB2CInvoiceList", invoices(r, "")));
		route(V1 + "order/addB2CInvoiceAddress.html", r -> saveInvoice(r, "", "invoiceId", B2C));
		route(V1 + "order/updateB2CInvoiceAddress.html", r -> saveInvoice(r, "", "invoiceId", B2C));
		route(V1 + "order/deleteB2CInvoiceAddress.html", r -> delete(r, invoices(r, ""), "invoiceId", r.param("invoiceId")));
		route(V1 + "inquiry/invoiceList_b2b.html", r -> list(r, "invoiceList", invoices(r, "b2b:")));
		route(V1 + "inquiry/addInvoice_b2b.html", r -> saveInvoice(r, "b2b:", "invoiceid", B2B));
		route(V1 + "inquiry/editInvoice_b2b.html", r -> saveInvoice(r, "b2b:", "invoiceid", B2B));
		route(V1 + "inquiry/delInvoice_b2b.html", r -> delete(r, invoices(r, "b2b:"), "invoiceId", r.param("invoiceid")));
	}

	private static List<Map<String, Object>> addresses(ShopServer.Req r) {
		return state.list(state.addresses, state.member(r));
	}

	private static List<Map<String, Object>> invoices(ShopServer.Req r, String kind) {
		return state.list(state.invoices, kind + state.member(r));
	}

	/** A member's list under the given name; a visitor, or an empty address list, answers result 0. */
	private static Object list(ShopServer.Req r, String name, List<Map<String, Object>> list) {
		boolean ok = !state.member(r).isEmpty() && !(list.isEmpty() && name.equals("memberAddressList"));
		Map<String, Object> m = reply(ok, state.member(r).isEmpty() ? "请先登录" : ok ? "获取成功" : "暂无收货地址");
		m.put(name, list);
		return m;
	}

	private static Map<String, Object> find(List<Map<String, Object>> list, String field, String id) {
		for (Map<String, Object> e : list) {
			if (id.equals(e.get(field))) {
				return e;
			}
		}
		return null;
	}

	/** Adds (id null) or updates an address: a receiver, a region and a valid mobile or phone are needed. */
	static Object saveAddress(ShopServer.Req r, String id) {
		List<Map<String, Object>> list = addresses(r);
		Map<String, Object> a = id == null ? new ConcurrentHashMap<>() : find(list, "addressId", id);
		String error = state.member(r).isEmpty() ? "请先登录" : a == null ? "收货地址不存在" : r.param("receiver").trim().isEmpty() ? "收货人必填"
				: r.param("city").isEmpty() ? "请选择地址" : r.param("mobile").isEmpty() && r.param("tel").isEmpty() ? "手机号和固定电话必须选填一项"
				: !r.param("mobile").isEmpty() && !r.param("mobile").matches("1\\d{10}") ? "手机号码格式不正确" : null;
		if (error != null) {
			return reply(false, error);
		}
		for (String f : ADDRESS) {
			a.put(f, r.param(f));
		}
		if (r.params.containsKey("detailsAddress")) { // P_ReceiveAddress_Edit names the street and the detail so
			a.put("subdistrict", r.param("street"));
			a.put("addressName", r.param("detailsAddress"));
		}
		a.put("isDefault", r.param("isDefault").equals("1") ? "1" : "0");
		if (id == null) {
			a.put("addressId", state.nextId());
			list.add(a);
		}
		if ("1".equals(a.get("isDefault"))) {
			list.forEach(o -> o.put("isDefault", o == a ? "1" : "0"));
		}
		keepDefault(list);
		Map<String, Object> m = reply(true, "保存成功");
		m.put("memberAddress", a);
		return m;
	}

	/** While there are addresses, one is the default: the first, when none is. */
	private static void keepDefault(List<Map<String, Object>> list) {
		if (!list.isEmpty() && list.stream().noneMatch(o -> "1".equals(o.get("isDefault")))) {
			list.get(0).put("isDefault", "1");
		}
	}

	static Object deleteAddress(ShopServer.Req r) {
		Object m = delete(r, addresses(r), "addressId", r.param("addressId"));
		keepDefault(addresses(r));
		return m;
	}

	private static Object delete(ShopServer.Req r, List<Map<String, Object>> list, String field, String id) {
		boolean ok = list.removeIf(e -> id.equals(e.get(field)));
		return reply(ok, ok ? "删除成功" : "记录不存在");
	}

	static Object setDefault(ShopServer.Req r) {
		List<Map<String, Object>> list = addresses(r);
		Map<String, Object> a = find(list, "addressId", r.param("addressId"));
		if (a == null) {
			return reply(false, "收货地址不存在");
		}
		list.forEach(o -> o.put("isDefault", o == a ? "1" : "0"));
		return reply(true, "设置默认地址成功");
	}

	/**
	 * Adds or (with the id in idParam) updates an invoice: B2C needs a title and content; B2B a title, and for a
	 * VAT invoice (type "2") the company, tax code, registered address, phone, bank and account.
	 */
	static Object saveInvoice(ShopServer.Req r, String kind, String idParam, String[] params) {
		List<Map<String, Object>> list = invoices(r, kind);
		String id = r.param(idParam);
		Map<String, Object> inv = id.isEmpty() ? new ConcurrentHashMap<>() : find(list, "invoiceId", id);
		if (state.member(r).isEmpty() || inv == null) {
			return reply(false, inv == null ? "发票不存在" : "请先登录");
		}
		int required = kind.isEmpty() ? 2 : r.param("type").equals("2") ? 8 : 2;
		for (int i = 0; i < required; i++) {
			if (r.param(params[i]).trim().isEmpty()) {
				return reply(false, "请填写" + (kind.isEmpty() ? new String[]{"发票抬头", "发票内容"}[i] : LABELS[i]));
			}
		}
		if (kind.isEmpty()) {
			inv.put("name", r.param("name"));
			inv.put("content", r.param("content"));
			inv.put("invoiceTitle", r.param("titleType").equals("2") ? "2" : "1");
		} else {
			for (int i = 0; i < params.length; i++) {
				inv.put(B2B_FIELDS[i], i < required ? r.param(params[i]) : "");
			}
		}
		if (id.isEmpty()) {
			inv.put("invoiceId", state.nextId());
			list.add(inv);
		}
		return reply(true, "保存成功");
	}
}
