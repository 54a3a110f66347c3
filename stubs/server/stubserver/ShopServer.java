package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in of the shop's own server (the real one can't be had): answers the app's calls on
 * 127.0.0.1:8111 (shop) and 8096 (statistics log) from seed.json and in-memory state. Endpoints
 * are registered per area (see AREAS) as path -> handler (a path ending with '/' takes the files of that folder);
 * any image path answers a placeholder PNG.
 */
public final class ShopServer {
	public interface Handler {
		Object handle(Req r) throws Exception;
	}

	/** One call: path, merged query/form parameters and headers. */
	public static final class Req {
		public final String method, path;
		public final Map<String, String> params;
		public final Headers headers;
		/** The file parts of a multipart call, by field name. */
		public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		String setCookie;
		/** The answer's HTTP status: 200 unless the handler sets another. */
		int status = 200;

		Req(String method, String path, Map<String, String> params, Headers headers) {
			this.method = method;
			this.path = path;
			this.params = params;
			this.headers = headers;
		}

		public String param(String name) {
			String v = params.get(name);
			return v == null ? "" : v;
		}

		public String header(String name) {
			String v = headers.getFirst(name);
			return v == null ? "" : v;
		}

		public void setCookie(String cookie) {
			setCookie = cookie;
		}
	}

	public static final int SHOP_PORT = 8111, STATS_PORT = 8096, COURIER_PORT = 80;
	public static final String V1 = "/saas/v1/", V2 = "/saas/v2/", V3 = "/saas/v3/", H5 = "/saas/h5/";
	public static final Gson GSON = new Gson();
	public static final State state = new State();
	public static JsonObject seed;
	private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<String, Handler>();
	private static final Runnable[] AREAS = {AppApi::register, HomeApi::register, CategoryApi::register, CartApi::register, MemberApi::register, FavouriteApi::register, AccountApi::register, NewsApi::register, SearchApi::register, CableApi::register, ProductListApi::register, DetailApi::register, StoreApi::register, CheckoutApi::register, PointsApi::register, InquiryApi::register, AuthApi::register, AddressApi::register, OrderApi::register, B2BApi::register};
	private static byte[] png;
	private static boolean started;

	public static synchronized void ensureStarted() {
		if (started) {
			return;
		}
		try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json")), StandardCharsets.UTF_8)) {
			seed = GSON.fromJson(in, JsonObject.class);
			png = placeholderPng();
			for (Runnable area : AREAS) {
				area.run();
			}
			// started from a daemon thread, the servers' threads are daemons too and never keep a JVM alive
			final IOException[] err = new IOException[1];
			Thread t = new Thread(() -> {
				try {
					for (int port : new int[]{SHOP_PORT, STATS_PORT, COURIER_PORT}) {
						HttpServer s;
						try {
							s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
						} catch (java.net.SocketException e) {
							if (port != COURIER_PORT) {
								throw e;
							}
							System.err.println("stub server: the courier site needs port 80 (root); it stays off: " + e);
							continue;
						}
						s.createContext("/", ShopServer::serve);
						s.setExecutor(Executors.newCachedThreadPool(r -> {
							Thread d = new Thread(r, "stubserver-" + port);
							d.setDaemon(true);
							return d;
						}));
						s.start();
					}
				} catch (IOException e) {
					err[0] = e;
				}
			});
			t.setDaemon(true);
			t.start();
			t.join();
			if (err[0] != null) {
				throw err[0];
			}
			started = true;
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException("stub server failed to start", e);
		}
	}

	public static void route(String path, Handler h) {
		ROUTES.put(path, h);
	}

	public static Map<String, Object> reply(boolean ok, String msg) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("result", ok ? "1" : "0");
		m.put("msg", msg);
		return m;
	}

	/** The seed entry of the named array whose field equals value, or null. */
	public static JsonObject find(String array, String field, String value) {
		for (JsonElement e : seed.getAsJsonArray(array)) {
			if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The seed product with the given id, or null. */
	public static JsonObject product(String id) {
		return find("products", "id", id);
	}

	/** The seed product that holds the SKU of the given id, and that SKU; null when no product has it. */
	public static JsonObject[] sku(String skuId) {
		for (JsonElement e : seed.getAsJsonArray("products")) {
			for (JsonElement s : e.getAsJsonObject().getAsJsonArray("skus")) {
				if (s.getAsJsonObject().get("id").getAsString().equals(skuId)) {
					return new JsonObject[]{e.getAsJsonObject(), s.getAsJsonObject()};
				}
			}
		}
		return null;
	}

	private static void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.toLowerCase().matches(".*\\.(png|jpe?g|gif|bmp|webp)$")) {
				send(ex, 200, "image/png", png);
				return;
			}
			Map<String, String> params = new LinkedHashMap<String, String>();
			Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
			parseForm(ex.getRequestURI().getRawQuery(), params);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type == null || !type.startsWith("multipart/")) {
				parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
			} else {
				parseMultipart(type, readAll(ex.getRequestBody()), params, files);
			}
			Req r = new Req(ex.getRequestMethod(), path, params, ex.getRequestHeaders());
			r.files.putAll(files);
			Handler h = ROUTES.get(path);
			if (h == null) { // a route ending with '/' serves every file of that folder
				h = ROUTES.get(path.substring(0, path.lastIndexOf('/') + 1));
			}
			Object out;
			int code = 200;
			if (h == null) {
				code = 404;
				out = reply(false, "接口不存在: " + path);
			} else {
				try {
					out = h.handle(r);
					code = r.status;
					if (out == null) { // a folder's route that has no such file
						code = 404;
						out = reply(false, "文件不存在: " + path);
					}
				} catch (Exception e) {
					code = 500;
					out = reply(false, "服务器错误: " + e);
				}
			}
			if (r.setCookie != null) {
				ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
			}
			// a handler's String is a page (H5), anything else goes out as JSON
			if (out instanceof byte[]) {
				send(ex, code, "application/octet-stream", (byte[]) out);
				return;
			}
			boolean page = out instanceof String;
			send(ex, code, page ? "text/html;charset=UTF-8" : "application/json;charset=UTF-8",
					(page ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void parseForm(String s, Map<String, String> into) throws IOException {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
			if (!k.isEmpty()) {
				into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
	}

	/** Text parts become parameters; a file part goes to files and is kept as an upload, its parameter the stored image path. */
	private static void parseMultipart(String type, byte[] body, Map<String, String> into, Map<String, byte[]> files) {
		String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
			if (head < 0 || !name.find() || name.start() > head) {
				continue;
			}
			String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
			if (name.group(3) == null) {
				into.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			} else if (!value.isEmpty()) {
				String path = "/upload/" + state.nextId() + "_" + name.group(3).replaceAll("[^\\w.]", "");
				state.uploads.put(path, value.getBytes(StandardCharsets.ISO_8859_1));
				files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
				into.put(name.group(1), path);
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	private static byte[] placeholderPng() throws IOException {
		BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0xEEEEEE));
		g.fillRect(0, 0, 160, 160);
		g.setColor(new Color(0xBBBBBB));
		g.drawRect(8, 8, 143, 143);
		g.drawLine(8, 8, 151, 151);
		g.drawLine(151, 8, 8, 151);
		g.dispose();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ImageIO.write(img, "png", bos);
		return bos.toByteArray();
	}

	public static void main(String[] args) throws InterruptedException {
		ensureStarted();
		System.out.println("stub shop server on 127.0.0.1:" + SHOP_PORT + " and :" + STATS_PORT);
		Thread.currentThread().join();
	}
}
