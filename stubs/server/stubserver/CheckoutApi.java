package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.V2;
import static stubserver.ShopServer.find;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.state;

/**
 * Checkout and payment: the confirm page of chosen cart lines or of a direct buy, freight per shop (and
 * campaign) by delivery type, coupons, order creation, the pay check, the offline transfer voucher and the online
 * payment services' notices that an order is paid.
 * Freight of a group of n pieces: 物流 30, 快递 10 + 2 per further piece, EMS 20 + 3 per further piece,
 * each 5 more outside the shop's province.
 */
final class CheckoutApi {
	private static String privKey;

	static void register() {
		route(V2 + "order/cartConfirm.html", CheckoutApi::cartConfirm);
		route(V2 + "order/directbuy.html", CheckoutApi::directBuy);
		route(V1 + "order/reCalcDelivery.html", CheckoutApi::reCalcDelivery);
		route(V1 + "wallet/obtainUsefulWalletList", CheckoutApi::welfare);
		route(V2 + "order/payconfirm.html", CheckoutApi::payConfirm);
		route(V1 + "order/orderconfirm.html", CheckoutApi::orderConfirm);
		route(V1 + "user/findMemberType.html", CheckoutApi::memberType);
		route("/payment/getPaymentParams.html", CheckoutApi::paymentParams);
		route(V1 + "order/offlinePay.html", CheckoutApi::offlinePay);
		route("/pay/payment/alipay/alipay_notify_url.html", r -> payNotify(r, "alipay"));
		route("/pay/payment/wxpay/wxpay_notify_url.html", r -> payNotify(r, "wxpay"));
	}

	/** The confirm page of the chosen cart lines (cartIds); a line no longer in the cart refuses it. */
	static Object cartConfirm(ShopServer.Req r) {
		String member = state.member(r);
		List<Map<String, Object>> lines = new ArrayList<>();
		for (String id : r.param("cartIds").split(",")) {
			Map<String, Object> line = member.isEmpty() ? null : CartApi.line(r, id);
			if (line == null) {
				return reply(false, member.isEmpty() ? "请先登录" : "购物车中的商品已变更，请重新选择");
			}
			lines.add(line);
		}
		return confirm(r, member, lines);
	}

	/** The confirm page of one SKU bought at once (prtId, prtSkuId, num from 1 to the stock, salesActId). */
	static Object directBuy(ShopServer.Req r) {
		String member = state.member(r);
		JsonObject[] found = ShopServer.sku(r.param("prtSkuId"));
		if (member.isEmpty() || found == null || !found[0].get("id").getAsString().equals(r.param("prtId"))) {
			return reply(false, member.isEmpty() ? "请先登录" : "请选择商品规格");
		}
		int n = (int) num(r.param("num"));
		if (n <= 0 || n > found[1].get("prtAmount").getAsInt()) {
			return reply(false, n <= 0 ? "购买数量不正确" : "库存不足");
		}
		Map<String, Object> line = new LinkedHashMap<>();
		line.put("skuId", r.param("prtSkuId"));
		line.put("num", n);
		if (!r.param("salesActId").isEmpty()) {
			line.put("salesActId", r.param("salesActId"));
		}
		Map<String, Object> m = confirm(r, member, java.util.Collections.singletonList(line));
		m.put("productId", r.param("prtId"));
		m.put("prtSkuId", r.param("prtSkuId"));
		m.put("num", String.valueOf(n));
		return m;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> confirm(ShopServer.Req r, String member, List<Map<String, Object>> lines) {
		Map<String, Object> address = defaultAddress(member);
		List<Map<String, Object>> summaries = new ArrayList<>();
		for (List<Map<String, Object>> g : groups(lines, member).values()) {
			Map<String, Object> first = g.get(0);
			Map<String, Object> s = new LinkedHashMap<>();
			s.put("shopId", first.get("shopId"));
			s.put("shopName", first.get("sShopName"));
			s.put("cartType", "0");
			s.put("salesActId", first.get("salesActId"));
			s.put("actName", first.get("actName"));
			JsonObject act = "1".equals(first.get("isActPrt")) ? find("saleActivities", "id", (String) first.get("salesActId")) : null;
			s.put("endTime", act == null ? "" : act.get("endDate").getAsString());
			s.put("serverTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			BigDecimal front = BigDecimal.ZERO, fin = BigDecimal.ZERO;
			List<Map<String, Object>> tocs = new ArrayList<>();
			for (Map<String, Object> it : g) {
				BigDecimal n = new BigDecimal(String.valueOf(it.get("num")));
				front = front.add(new BigDecimal(String.valueOf(it.get("frontMoney"))).multiply(n));
				fin = fin.add(new BigDecimal(String.valueOf(it.get("price"))).multiply(n));
				double[] f = freight(n.intValue(), remote(address, (String) it.get("shopId")));
				Map<String, Object> toc = new LinkedHashMap<>();
				toc.put("logostocType", "0");
				toc.put("surfacePrice", f[0]);
				toc.put("expressprice", f[1]);
				toc.put("emsprice", f[2]);
				toc.put("isUseBoard", "0");
				tocs.add(toc);
			}
			s.put("sumFrontMoney", front.floatValue());
			s.put("sumFinalMoney", fin.subtract(front).floatValue());
			s.put("logostocs", tocs);
			s.put("items", g);
			summaries.add(s);
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("memberId", member);
		m.put("memberType", String.valueOf(state.users.getOrDefault(member, new LinkedHashMap<>()).getOrDefault("memberType", "1")));
		m.put("summaries", summaries);
		m.put("addressList", state.list(state.addresses, member));
		m.put("invoices", state.list(state.invoices, member));
		return m;
	}

	/** Cart-shaped items of the lines, grouped by shop and campaign, in line order. */
	private static Map<String, List<Map<String, Object>>> groups(List<Map<String, Object>> lines, String member) {
		Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
		for (Map<String, Object> line : lines) {
			Map<String, Object> it = CartApi.item(line, member, "");
			if (it != null) {
				groups.computeIfAbsent(it.get("shopId") + "/" + it.get("salesActId"), k -> new ArrayList<>()).add(it);
			}
		}
		return groups;
	}

	/** 物流, 快递 and EMS freight of n pieces. */
	static double[] freight(int n, boolean remote) {
		int extra = remote ? 5 : 0;
		return new double[]{30 + extra, 10 + 2 * (n - 1) + extra, 20 + 3 * (n - 1) + extra};
	}

	static boolean remote(Map<String, Object> address, String shopId) {
		return address != null && !String.valueOf(address.get("province")).startsWith(find("shops", "shopId", shopId).get("province").getAsString());
	}

	static Map<String, Object> defaultAddress(String member) {
		for (Map<String, Object> a : state.list(state.addresses, member)) {
			if ("1".equals(a.get("isDefault"))) {
				return a;
			}
		}
		return null;
	}

	private static Map<String, Object> address(String member, String addressId) {
		for (Map<String, Object> a : state.list(state.addresses, member)) {
			if (addressId.equals(a.get("addressId"))) {
				return a;
			}
		}
		return null;
	}

	/** The delivery types of each group, with their freight to the address; the cheapest is chosen. */
	static Object reCalcDelivery(ShopServer.Req r) {
		String member = state.member(r);
		Map<String, Object> address = address(member, r.param("addressId"));
		if (address == null) {
			return reply(false, "请选择收货地址");
		}
		List<Map<String, Object>> lines = new ArrayList<>();
		if (r.param("colorItems").isEmpty()) {
			Map<String, Object> line = new LinkedHashMap<>();
			line.put("skuId", r.param("productItemId"));
			line.put("num", (int) num(r.param("productNum")));
			lines.add(line);
		} else {
			for (String id : r.param("colorItems").split(",")) {
				Map<String, Object> line = CartApi.line(r, id);
				if (line != null) {
					lines.add(line);
				}
			}
		}
		List<Map<String, Object>> dben = new ArrayList<>();
		for (List<Map<String, Object>> g : groups(lines, member).values()) {
			Map<String, Object> shop = new LinkedHashMap<>();
			shop.put("shopId", g.get(0).get("shopId"));
			List<Map<String, Object>> children = new ArrayList<>();
			double[] f = freight(pieces(g), remote(address, (String) g.get(0).get("shopId")));
			double min = Math.min(f[0], Math.min(f[1], f[2]));
			String[] names = {"物流", "快递", "EMS"};
			for (int i = 0; i < 3; i++) {
				Map<String, Object> c = new LinkedHashMap<>();
				c.put("name", names[i] + " " + f[i] + "元");
				c.put("value", String.valueOf(f[i]));
				c.put("selected", f[i] == min);
				children.add(c);
			}
			shop.put("children", children);
			dben.add(shop);
		}
		Map<String, Object> m = reply(true, "计算成功");
		m.put("dbenList", dben);
		return m;
	}

	private static int pieces(List<Map<String, Object>> g) {
		int n = 0;
		for (Map<String, Object> it : g) {
			n += ((Number) it.get("num")).intValue();
		}
		return n;
	}

	/** The member's unused, unexpired coupons that an order of totalPrice may take. */
	static Object welfare(ShopServer.Req r) {
		List<Map<String, Object>> usable = new ArrayList<>();
		for (Map<String, Object> c : state.list(state.coupons, state.member(r))) {
			if (usable(c, num(r.param("totalPrice")))) {
				usable.add(c);
			}
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("xmallMyWallet", usable);
		m.put("count", String.valueOf(usable.size()));
		return m;
	}

	private static boolean usable(Map<String, Object> coupon, double amount) {
		return !Boolean.TRUE.equals(coupon.get("used")) && String.valueOf(coupon.get("endDate")).compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) >= 0
				&& num(String.valueOf(coupon.get("consumeMoney"))) <= amount;
	}

	/**
	 * Makes one unpaid order per shop group of prtJson, priced from the seed, with the chosen freight (the cheapest
	 * when the value sent is none of the shop's), less the coupons of walletIds; the cart lines ordered leave the cart.
	 */
	static Object payConfirm(ShopServer.Req r) {
		String member = state.member(r);
		Map<String, Object> address = address(member, r.param("defaultAddress"));
		if (address == null) {
			return reply(false, member.isEmpty() ? "请先登录" : "请选择收货地址");
		}
		Map<String, Object> invoice = null;
		for (Map<String, Object> i : state.list(state.invoices, member)) {
			if (i.get("invoiceId").equals(r.param("defaultInvoice"))) {
				invoice = i;
			}
		}
		List<Map<String, Object>> orders = new ArrayList<>(), used = new ArrayList<>();
		List<String> itemIds = new ArrayList<>(), names = new ArrayList<>();
		BigDecimal amountAll = BigDecimal.ZERO;
		for (JsonElement se : ShopServer.GSON.fromJson(r.param("prtJson"), JsonObject.class).getAsJsonArray("summaries")) {
			JsonObject s = se.getAsJsonObject();
			List<Map<String, Object>> lines = new ArrayList<>(), items = new ArrayList<>();
			for (JsonElement ie : s.getAsJsonArray("items")) {
				JsonObject i = ie.getAsJsonObject();
				Map<String, Object> line = new LinkedHashMap<>();
				if (i.has("itemId")) {
					line = CartApi.line(r, i.get("itemId").getAsString());
					if (line == null) {
						return reply(false, "购物车中的商品已变更，请重新选择");
					}
					itemIds.add(i.get("itemId").getAsString());
				} else {
					line.put("skuId", i.get("PrtSkuId").getAsString());
					line.put("num", i.get("num").getAsInt());
					if (s.has("salesActId") && !s.get("salesActId").getAsString().isEmpty()) {
						line.put("salesActId", s.get("salesActId").getAsString());
					}
				}
				JsonObject[] found = ShopServer.sku(String.valueOf(line.get("skuId")));
				int n = ((Number) line.get("num")).intValue();
				if (found == null || n < 1 || n > found[1].get("prtAmount").getAsInt()) {
					return reply(false, found == null ? "商品已下架" : "库存不足");
				}
				lines.add(line);
			}
			for (List<Map<String, Object>> g : groups(lines, member).values()) {
				Map<String, Object> o = new ConcurrentHashMap<>();
				BigDecimal amount = BigDecimal.ZERO, deposit = BigDecimal.ZERO;
				for (Map<String, Object> it : g) {
					amount = amount.add(new BigDecimal(String.valueOf(it.get("price"))).multiply(new BigDecimal(String.valueOf(it.get("num")))));
					deposit = deposit.add(new BigDecimal(String.valueOf(it.get("frontMoney"))).multiply(new BigDecimal(String.valueOf(it.get("num")))));
					Map<String, Object> item = new LinkedHashMap<>();
					item.put("skuId", it.get("prtSkuId"));
					item.put("prtId", it.get("productId"));
					item.put("num", it.get("num"));
					item.put("price", it.get("price"));
					items.add(item);
					names.add((String) it.get("productItmeTitle"));
				}
				double[] f = freight(pieces(g), remote(address, (String) g.get(0).get("shopId")));
				double chosen = s.has("logostocsPrice") ? num(s.get("logostocsPrice").getAsString()) : -1;
				BigDecimal freight = BigDecimal.valueOf(chosen == f[0] || chosen == f[1] || chosen == f[2] ? chosen : Math.min(f[0], Math.min(f[1], f[2])));
				String id = state.nextId();
				o.put("orderId", id);
				o.put("orderNo", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
				o.put("status", "1");
				o.put("shopId", g.get(0).get("shopId"));
				o.put("items", new ArrayList<>(items));
				o.put("amount", amount);
				o.put("freight", freight);
				o.put("discount", BigDecimal.ZERO);
				o.put("total", amount.add(freight));
				o.put("address", address);
				if (invoice != null) {
					o.put("invoice", invoice);
				}
				o.put("remark", s.has("remark") && !s.get("remark").isJsonNull() ? s.get("remark").getAsString() : "");
				o.put("createTime", System.currentTimeMillis());
				o.put("isFight", "1".equals(g.get(0).get("isActPrt")));
				if ("1".equals(g.get(0).get("isActPrt"))) { // a group-buy order asks its deposit first, as the checkout shows it
					o.put("salesActId", g.get(0).get("salesActId"));
					o.put("deposit", deposit);
				}
				o.put("judged", false);
				o.put("payType", r.param("payType"));
				orders.add(o);
				items.clear();
				amountAll = amountAll.add(amount);
			}
		}
		BigDecimal discount = BigDecimal.ZERO;
		for (String w : r.param("walletIds").split(",")) {
			for (Map<String, Object> c : state.list(state.coupons, member)) {
				if (c.get("walletId").equals(w)) {
					if (!usable(c, amountAll.doubleValue())) {
						return reply(false, "红包不可用");
					}
					discount = discount.add(new BigDecimal(String.valueOf(c.get("walletValue"))));
					used.add(c);
				}
			}
		}
		if (orders.isEmpty()) {
			return reply(false, "请选择商品");
		}
		Map<String, Object> first = orders.get(0);
		first.put("discount", discount.min((BigDecimal) first.get("total")));
		first.put("total", ((BigDecimal) first.get("total")).subtract((BigDecimal) first.get("discount")));
		used.forEach(c -> c.put("used", true));
		state.list(state.orders, member).addAll(orders);
		CartApi.lines(r).removeIf(l -> itemIds.contains(String.valueOf(l.get("itemId"))));
		List<String> nos = new ArrayList<>();
		BigDecimal total = BigDecimal.ZERO;
		for (Map<String, Object> o : orders) {
			nos.add((String) o.get("orderNo"));
			total = total.add(OrderApi.due(o));
		}
		Map<String, Object> m = reply(true, "下单成功");
		m.put("orderNum", String.join(",", nos));
		m.put("orderTotal", total);
		m.put("productNameList", String.join(",", names));
		return m;
	}

	/** The member's orders of the comma-separated numbers, or null when one is not theirs. */
	private static List<Map<String, Object>> orders(ShopServer.Req r, String orderNums) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (String no : orderNums.split(",")) {
			Map<String, Object> hit = null;
			for (Map<String, Object> o : state.list(state.orders, state.member(r))) {
				if (no.equals(o.get("orderNo"))) {
					hit = o;
				}
			}
			if (hit == null) {
				return null;
			}
			out.add(hit);
		}
		return out;
	}

	/**
	 * Checks before paying that the orders are still unpaid and still cost orderTotal; answers the current total.
	 * Pay takes every answer it reads that is not result 1 as a new amount to pay; an order no longer unpaid is
	 * answered as a conflict (409), which Pay reads as an error and offers no payment for.
	 */
	static Object orderConfirm(ShopServer.Req r) {
		List<Map<String, Object>> orders = orders(r, r.param("orderNum"));
		if (orders == null) {
			return reply(false, "订单不存在");
		}
		BigDecimal total = BigDecimal.ZERO;
		boolean unpaid = true;
		for (Map<String, Object> o : orders) {
			total = total.add(OrderApi.due(o));
			unpaid &= "1".equals(o.get("status"));
		}
		boolean same = unpaid && num(r.param("orderTotal")) == total.doubleValue();
		Map<String, Object> m = reply(same, same ? "订单可支付" : unpaid ? "订单金额已变更" : "订单状态已变更");
		r.status = unpaid ? 200 : 409;
		Map<String, Object> order = new LinkedHashMap<>();
		order.put("orderNum", r.param("orderNum"));
		order.put("orderTotal", total);
		m.put("order", order);
		return m;
	}

	static Object memberType(ShopServer.Req r) {
		Map<String, Object> user = state.users.get(state.member(r));
		Map<String, Object> m = reply(user != null, user != null ? "获取成功" : "请先登录");
		m.put("memberType", user == null ? "" : String.valueOf(user.get("memberType")));
		return m;
	}

	/** The merchant's payment key, made once per run. */
	static synchronized Object paymentParams(ShopServer.Req r) throws Exception {
		if (privKey == null) {
			KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
			g.initialize(1024);
			privKey = Base64.getEncoder().encodeToString(g.generateKeyPair().getPrivate().getEncoded());
		}
		Map<String, Object> m = reply(true, "获取成功");
		m.put("partnerPrivKey", privKey);
		return m;
	}

	/** Stores the transfer voucher (pic1) of an unpaid order (orderNum) and marks it paid offline (to send); answers "code". */
	static Object offlinePay(ShopServer.Req r) {
		List<Map<String, Object>> orders = orders(r, r.param("orderNum"));
		byte[] pic = r.files.get("pic1");
		Map<String, Object> m = new LinkedHashMap<>();
		boolean ok = orders != null && pic != null && pic.length > 0 && orders.stream().allMatch(o -> "1".equals(o.get("status")));
		m.put("code", ok ? "1" : "0");
		m.put("msg", ok ? "凭证上传成功" : orders == null ? "订单不存在" : pic == null || pic.length == 0 ? "请选择凭证" : "订单状态已变更");
		if (ok) {
			String path = "/upload/voucher/" + r.param("orderNum").replace(',', '_') + ".jpg";
			state.uploads.put(path, pic);
			for (Map<String, Object> o : orders) {
				o.put("voucher", path);
				o.put("payType", "offline");
				o.put("status", "2");
			}
		}
		return m;
	}

	/**
	 * The payment service's notice that the orders of out_trade_no (numbers, comma-separated) are paid (Alipay's
	 * trade_status TRADE_SUCCESS, WeChat Pay's result_code SUCCESS): each, unpaid, goes to send as an offline voucher leaves it. Answers the service's acknowledgement: Alipay "success" or "fail",
	 * WeChat Pay's return_code SUCCESS or FAIL.
	 */
	static Object payNotify(ShopServer.Req r, String payType) {
		List<Map<String, Object>> paid = new ArrayList<>();
		String[] nos = r.param("out_trade_no").split(",");
		for (String no : nos) {
			for (List<Map<String, Object>> mine : state.orders.values()) {
				for (Map<String, Object> o : mine) {
					if (no.equals(o.get("orderNo")) && "1".equals(o.get("status"))) {
						paid.add(o);
					}
				}
			}
		}
		boolean ok = paid.size() == nos.length && ("alipay".equals(payType) ? "TRADE_SUCCESS".equals(r.param("trade_status")) : "SUCCESS".equals(r.param("result_code")));
		if (ok) {
			for (Map<String, Object> o : paid) {
				o.put("payType", payType);
				o.put("status", "2");
			}
		}
		return "alipay".equals(payType) ? (ok ? "success" : "fail") : "<xml><return_code>" + (ok ? "SUCCESS" : "FAIL") + "</return_code></xml>";
	}

	private static double num(String s) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
