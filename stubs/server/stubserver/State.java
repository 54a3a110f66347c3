package stubserver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in server's in-memory state; lists are kept per memberId. Record shapes shared by the areas:
 * user {memberId, phone, password, loginName, userName, memberType, vipVal, vipStatus, isBinded};
 * cart line {itemId, skuId, num}; favourite {prtId} or {shopId}, with time; history {prtId, time};
 * order {orderId, orderNo, status ("1" to pay, "2" to send, "3" to receive, "4" complete, "0" cancelled,
 * "5" cancel requested), shopId, items [{skuId, prtId, num, price}], amount, freight, discount, total, address,
 * invoice, remark, createTime (millis), isFight (true for a group-buy order, with its salesActId and deposit), judged, voucher (upload path of an offline payment's transfer voucher),
 * payType; kept by the order area: cancelReason, afterSale {afterSaleNo, reason, words, mode, status, time},
 * logisticsCompany, logisticsNum, tracking [{time, context, state}]};
 * address {addressId, receiver, mobile, tel, province, city, area, subdistrict, addressName, zip, isDefault};
 * invoice (B2C, owner memberId) {invoiceId, invoiceTitle ("1" person, "2" company), name, content}, (B2B, owner
 * "b2b:" + memberId) {invoiceId, type ("1" plain, "2" VAT), name, company, taxCode, regAddr, tel, bank, bankAccount};
 * coupon {walletId, walletKind ("1" off once over consumeMoney, "2" off per consumeMoney), walletValue,
 * consumeMoney, endDate, used}; review (per prtId) {memberId, userName, content, score, pics, skuAttr, time};
 * point log {memberId, points (+ earned, - used), remark, time, and for a redemption orderNum, pointWay "2"}; wallet entry {walletKind ("1" balance, "2" cash coupon),
 * amount, remark, time}; point order {orderNum, prtId, skuId, num, points, address, invoice, createTime};
 * feedback {memberId, phone, content, source, time};
 * inquiry (purchase request / OEM enquiry) {oemId, oemNo, inquiryId, memberId, phone, content, source, filePath,
 * pics, status ("1" awaiting review, "2" done), treatment, createDate, linkman, email, productName, productNum,
 * productSpec}; a user's authentication application "vipAuth" {type "company" or "personal", the form's fields, pics};
 * sale reminder {prtId, actId, prtTitle, phone, phoneType, channelId, time}; searched word {id, word, time}, newest first.
 * smsCodes: phone -> the last SMS code sent to it; platforms: third-party account id -> the memberId bound to it.
 */
public final class State {
	public static final class Session {
		public final String token, imei;
		public volatile String memberId;

		public Session(String token, String imei, String memberId) {
			this.token = token;
			this.imei = imei;
			this.memberId = memberId;
		}
	}

	public final Map<String, Session> sessions = new ConcurrentHashMap<>();
	public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
	public final Map<String, List<Map<String, Object>>> carts = new ConcurrentHashMap<>();
	public final Map<String, List<Map<String, Object>>> orders = new ConcurrentHashMap<>();
	public final Map<String, List<Map<String, Object>>> inquiries = new ConcurrentHashMap<>();
	/** Formal enquiries and B2B orders, per member (shapes in B2BApi). */
	public final Map<String, List<Map<String, Object>>> enquiries = new ConcurrentHashMap<>(), b2bOrders = new ConcurrentHashMap<>();
	public final Map<String, List<Map<String, Object>>> addresses = new ConcurrentHashMap<>();
	public final Map<String, List<Map<String, Object>>> invoices = new ConcurrentHashMap<>();
	public final Map<String, List<Map<String, Object>>> coupons = new ConcurrentHashMap<>();
	public final Map<String, List<Map<String, Object>>> favourites = new ConcurrentHashMap<>();
	public final Map<String, List<Map<String, Object>>> history = new ConcurrentHashMap<>();
	public final Map<String, List<Map<String, Object>>> searchWords = new ConcurrentHashMap<>();
	public final Map<String, List<Map<String, Object>>> reviews = new ConcurrentHashMap<>();
	public final Map<String, Integer> points = new ConcurrentHashMap<>();
	public final Map<String, List<Map<String, Object>>> pointLogs = new ConcurrentHashMap<>();
	/** Uploaded files by their stored path ("/upload/<id>_<name>"). */
	public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
	/** Shop-join applications {cCompanyName, linkMan, phone, memberId, time}. */
	public final List<Map<String, Object>> shopJoins = new CopyOnWriteArrayList<>();
	public final Map<String, List<Map<String, Object>>> wallets = new ConcurrentHashMap<>();
	public final Map<String, List<Map<String, Object>>> pointOrders = new ConcurrentHashMap<>();
	public final List<Map<String, Object>> feedback = new CopyOnWriteArrayList<>();
	public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
	public final Map<String, String> platforms = new ConcurrentHashMap<>();
	public final Map<String, List<Map<String, Object>>> warns = new ConcurrentHashMap<>();
	/** Views per news infoId. */
	public final Map<String, Integer> newsViews = new ConcurrentHashMap<>();
	private final AtomicLong ids = new AtomicLong(1000);
	public final List<Map<String, Object>> statsLog = new CopyOnWriteArrayList<>();

	/** The session of the call's token header, or null. */
	public Session session(ShopServer.Req r) {
		return sessions.get(r.header("token"));
	}

	/** The memberId signed in on the call's token, or "" for a visitor. */
	public String member(ShopServer.Req r) {
		Session s = session(r);
		return s == null ? "" : s.memberId;
	}

	/** The member's (or visitor's) list in one of the maps above, made on first use. */
	public List<Map<String, Object>> list(Map<String, List<Map<String, Object>>> map, String owner) {
		return map.computeIfAbsent(owner, k -> new CopyOnWriteArrayList<>());
	}

	/** A new id, unique in this server's run. */
	public String nextId() {
		return String.valueOf(ids.incrementAndGet());
	}

	/** Registers a member with the phone and (plain) password and answers its record. */
	public Map<String, Object> newUser(String memberId, String phone, String password) {
		Map<String, Object> u = new ConcurrentHashMap<>();
		u.put("memberId", memberId);
		u.put("phone", phone);
		u.put("password", password);
		u.put("loginName", phone);
		u.put("userName", phone);
		u.put("memberType", "1");
		u.put("vipVal", 1);
		u.put("vipStatus", 3);
		u.put("isBinded", "0");
		users.put(memberId, u);
		return u;
	}
}
