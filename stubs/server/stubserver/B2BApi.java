package stubserver;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubserver.OrderApi.num;
import static stubserver.OrderApi.s;
import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.state;

/**
 * The member's formal enquiries (state.enquiries) and B2B orders (state.b2bOrders), and the OEM attachments
 * as a zip. Enquiry {inquiryId, serial, status ("1" awaiting review ... "6"), createDate, isBid, orderNum,
 * items [{model, spec, voltage, feature, color, num, unit, deliver, price}], address {province, city, district,
 * address, recipient, tel}}. B2B order {orderNum, status ("0" to confirm, "2" to pay, "3" paid, "4" to send,
 * "5" sent, "6" done, "7" closed), createDate, total, province, city, district, address, reciver, phone, tel,
 * invoice, items [{model, spec, voltage, feature, num, unit, deliver, price, logistics [{company, no, num, time}]}]}.
 */
final class B2BApi {
	static void register() {
		route(V1 + "inquiry/inquiryList.html", B2BApi::inquiryList);
		route(V1 + "inquiry/inquiryDetail.html", B2BApi::inquiryDetail);
		route(V1 + "inquiry/orderList.html", B2BApi::orderList);
		route(V1 + "inquiry/orderDetail.html", B2BApi::orderDetail);
		route(V1 + "order/confirmOrder.html", B2BApi::confirmOrder);
		route(V1 + "inquire/oemFiles.zip", B2BApi::oemFiles);
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> items(Map<String, Object> rec) {
		return rec.get("items") == null ? new ArrayList<>() : (List<Map<String, Object>>) rec.get("items");
	}

	/** The page (pageindex, pagesize) of the list, newest first. */
	static List<Map<String, Object>> page(ShopServer.Req r, List<Map<String, Object>> list) {
		List<Map<String, Object>> all = new ArrayList<>(list);
		java.util.Collections.reverse(all);
		int size = Math.max(1, num(r.param("pagesize"), 10)), from = (Math.max(1, num(r.param("pageindex"), 1)) - 1) * size;
		return all.subList(Math.min(all.size(), from), Math.min(all.size(), from + size));
	}

	static final String[] FIELDS = {"model", "spec", "voltage", "feature", "num", "unit", "deliver"};

	/** A line's cable fields; with a prefix, the first four named as the enquiry beans name them (inquiryModel ...). */
	static Map<String, Object> fields(Map<String, Object> it, String prefix) {
		Map<String, Object> l = new LinkedHashMap<>();
		for (int i = 0; i < FIELDS.length; i++) {
			String k = FIELDS[i];
			l.put(i < 4 && !prefix.isEmpty() ? prefix + Character.toUpperCase(k.charAt(0)) + k.substring(1) : k, i == 4 ? s(it.get(k)) : it.get(k));
		}
		return l;
	}

	/** An enquiry's lines as asked (CmallInquiryItem), or as quoted with their prices (CmallInquiryItemMatch). */
	static List<Map<String, Object>> lines(Map<String, Object> e, boolean quoted) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> it : items(e)) {
			Map<String, Object> l = fields(it, "inquiry");
			if (quoted) {
				l.put("price", it.get("price"));
			} else {
				l.put("color", it.get("color"));
			}
			out.add(l);
		}
		return out;
	}

	static Map<String, Object> enquiry(ShopServer.Req r, String id) {
		return state.list(state.enquiries, state.member(r)).stream().filter(e -> id.equals(s(e.get("inquiryId")))).findFirst().orElse(null);
	}

	static Object inquiryList(ShopServer.Req r) {
		if (state.member(r).isEmpty()) {
			return reply(false, "请先登录");
		}
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> e : page(r, state.list(state.enquiries, state.member(r)))) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("inquiryid", e.get("inquiryId"));
			m.put("inquiryserial", e.get("serial"));
			m.put("createdate", e.get("createDate"));
			m.put("status", e.get("status"));
			m.put("items", lines(e, false));
			m.put("ctems", lines(e, true));
			rows.add(m);
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("total", state.list(state.enquiries, state.member(r)).size());
		m.put("ctems", rows);
		return m;
	}

	@SuppressWarnings("unchecked")
	static Object inquiryDetail(ShopServer.Req r) {
		Map<String, Object> e = enquiry(r, r.param("inquiryid"));
		if (e == null) {
			return reply(false, "询价单不存在");
		}
		Map<String, Object> inquiry = new LinkedHashMap<>((Map<String, Object>) e.getOrDefault("address", new LinkedHashMap<>()));
		inquiry.put("inquirySerial", e.get("serial"));
		inquiry.put("createDate", e.get("createDate"));
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("inquiry", inquiry);
		d.put("status", e.get("status"));
		d.put("isBid", s(e.getOrDefault("isBid", "0")));
		d.put("serial", e.get("orderNum"));
		d.put("items", lines(e, false));
		d.put("ctems", lines(e, true));
		Map<String, Object> m = reply(true, "获取成功");
		m.put("inquiryDetail", d);
		return m;
	}

	static Map<String, Object> order(ShopServer.Req r, String orderNum) {
		return state.list(state.b2bOrders, state.member(r)).stream().filter(o -> orderNum.equals(s(o.get("orderNum")))).findFirst().orElse(null);
	}

	/** An order line as CmallOrderItem (shipped so far, left to ship) or, with its shipments, as CmallOrderItem_app. */
	@SuppressWarnings("unchecked")
	static Map<String, Object> line(Map<String, Object> it, boolean withLogistics) {
		Map<String, Object> l = fields(it, "");
		int shipped = 0;
		List<Map<String, Object>> logistics = new ArrayList<>();
		for (Map<String, Object> s : (List<Map<String, Object>>) it.getOrDefault("logistics", new ArrayList<>())) {
			shipped += num(s(s.get("num")), 0);
			logistics.add(new LinkedHashMap<>(Map.of("logistics_company", s(s.get("company")), "logistics_no", s(s.get("no")),
					"current_num", s(s.get("num")), "create_date", s(s.get("time")))));
		}
		l.put("buyerPrice", it.get("price"));
		l.put("shippedHasNum", String.valueOf(shipped));
		if (withLogistics) {
			l.put("logstics_list", logistics);
		} else {
			l.put("shippedLastestNum", num(s(it.get("num")), 0) - shipped);
		}
		return l;
	}

	static Object orderList(ShopServer.Req r) {
		if (state.member(r).isEmpty()) {
			return reply(false, "请先登录");
		}
		List<Map<String, Object>> all = new ArrayList<>();
		for (Map<String, Object> o : state.list(state.b2bOrders, state.member(r))) {
			if (r.param("status").isEmpty() || r.param("status").equals(o.get("status"))) {
				all.add(o);
			}
		}
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> o : page(r, all)) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("orderserial", o.get("orderNum"));
			m.put("ordertotal", o.get("total"));
			m.put("createdate", o.get("createDate"));
			m.put("status", o.get("status"));
			List<Map<String, Object>> lines = new ArrayList<>();
			items(o).forEach(it -> lines.add(line(it, false)));
			m.put("items", lines);
			rows.add(m);
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("total", all.size());
		m.put("items", rows);
		return m;
	}

	static Object orderDetail(ShopServer.Req r) {
		Map<String, Object> o = order(r, r.param("orderid"));
		if (o == null) {
			return reply(false, "订单不存在");
		}
		Map<String, Object> d = new LinkedHashMap<>();
		for (String k : new String[]{"province", "city", "district", "address", "reciver", "phone", "tel", "invoice", "status"}) {
			d.put(k, o.get(k));
		}
		d.put("ordernum", o.get("orderNum"));
		d.put("ordertotal", o.get("total"));
		d.put("createDate", o.get("createDate"));
		List<Map<String, Object>> lines = new ArrayList<>(), shipped = new ArrayList<>();
		for (Map<String, Object> it : items(o)) {
			lines.add(line(it, false));
			shipped.add(line(it, true));
		}
		d.put("items", lines);
		d.put("items_logistics", shipped);
		Map<String, Object> m = reply(true, "获取成功");
		m.put("orderDetail", d);
		return m;
	}

	/**
	 * The buyer confirms an order awaiting confirmation ("0"): it keeps the receiving address sent and, with
	 * usefp 1, the member's B2B invoice (invoiceid) with its delivery address; the order then awaits payment.
	 */
	static Object confirmOrder(ShopServer.Req r) {
		Map<String, Object> o = order(r, r.param("orderNum"));
		if (o == null || !"0".equals(o.get("status"))) {
			return reply(false, "该订单不能确认");
		}
		if (r.param("receiveaddress").isEmpty() || r.param("receiver").isEmpty()) {
			return reply(false, "请填写收货地址");
		}
		Map<String, Object> invoice = null;
		if ("1".equals(r.param("usefp"))) {
			Map<String, Object> rec = state.list(state.invoices, "b2b:" + state.member(r)).stream()
					.filter(i -> r.param("invoiceid").equals(s(i.get("invoiceId")))).findFirst().orElse(null);
			if (rec == null) {
				return reply(false, "发票不存在");
			}
			invoice = new LinkedHashMap<>(rec);
			invoice.put("province", r.param("invoiceprovince"));
			invoice.put("city", r.param("invoicecity"));
			invoice.put("district", r.param("invoicedistrict"));
			invoice.put("address", r.param("invoiceaddress"));
			invoice.put("recipient", r.param("invoicereceiver"));
			invoice.put("tel", r.param("invoicetel"));
		}
		o.put("province", r.param("receiveprovince"));
		o.put("city", r.param("receivecity"));
		o.put("district", r.param("receivedistrict"));
		o.put("address", r.param("receiveaddress"));
		o.put("reciver", r.param("receiver"));
		o.put("phone", r.param("phone"));
		o.put("tel", r.param("tel"));
		if (invoice != null) {
			o.put("invoice", invoice);
		}
		o.put("status", "2");
		return reply(true, "订单已确认");
	}

	/** Receipt of the member's sent B2B order ("5") whose lines have all been shipped: it is done ("6"). */
	static Object receive(ShopServer.Req r, Map<String, Object> o) {
		boolean all = items(o).stream().allMatch(it -> new BigDecimal(s(line(it, false).get("shippedLastestNum"))).signum() == 0);
		if (!"5".equals(o.get("status")) || !all) {
			return reply(false, "该订单不能确认收货");
		}
		o.put("status", "6");
		return reply(true, "确认收货成功");
	}

	/** The OEM's photos (uploaded files) as one zip (a plain download: no token). */
	@SuppressWarnings("unchecked")
	static Object oemFiles(ShopServer.Req r) throws Exception {
		for (Map<String, Object> o : (Iterable<Map<String, Object>>) state.inquiries.values().stream().flatMap(List::stream)::iterator) {
			if (s(o.get("oemId")).equals(r.param("oemId"))) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				try (ZipOutputStream zip = new ZipOutputStream(bos)) {
					for (Object p : (List<Object>) o.getOrDefault("pics", new ArrayList<>())) {
						byte[] data = state.uploads.get(s(p));
						if (data != null) {
							zip.putNextEntry(new ZipEntry(s(p).substring(s(p).lastIndexOf('/') + 1)));
							zip.write(data);
							zip.closeEntry();
						}
					}
				}
				return bos.toByteArray();
			}
		}
		return reply(false, "询价单不存在");
	}
}
