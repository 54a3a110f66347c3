package stubserver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The stand-in server's in-memory state; lists are kept per memberId. */
public final class State {
	public static final class Session {
		public final String token, imei;
		public volatile String memberId;

		Session(String token, String imei, String memberId) {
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
	public final Map<String, List<Map<String, Object>>> addresses = new ConcurrentHashMap<>();
	public final Map<String, List<Map<String, Object>>> invoices = new ConcurrentHashMap<>();
	public final Map<String, List<Map<String, Object>>> favourites = new ConcurrentHashMap<>();
	public final Map<String, List<Map<String, Object>>> history = new ConcurrentHashMap<>();
	public final Map<String, Integer> points = new ConcurrentHashMap<>();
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
}
