package stubserver;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import static stubserver.ShopServer.V1;
import static stubserver.ShopServer.reply;
import static stubserver.ShopServer.route;
import static stubserver.ShopServer.state;

/**
 * Members' accounts: sign-in (on the session of the app's token), binding a third-party account to a member,
 * SMS codes, phone registration, finding and resetting a password, changing it. Sign-in and registration send
 * the password DES-encrypted (the app's transport key), the other calls send it plain.
 */
final class AccountApi {
	static void register() {
		route(V1 + "user/login.html", AccountApi::login);
		route(V1 + "user/bindOldAccount.html", AccountApi::bindOldAccount);
		route(V1 + "user/userIsExist.html", AccountApi::sendCode);
		route(V1 + "user/phoneRegister.html", AccountApi::phoneRegister);
		route(V1 + "user/findMemberInfo.html", AccountApi::findMemberInfo);
		route(V1 + "user/findPassword_sendvCode.html", AccountApi::findPasswordCode);
		route(V1 + "user/resetPassword.html", AccountApi::resetPassword);
		route(V1 + "user/changePassword.html", AccountApi::changePassword);
		route(V1 + "user/bindPhone.html", AccountApi::bindPhone);
	}

	/** The member whose phone or login name is the given account, or null. */
	static Map<String, Object> byAccount(String account) {
		for (Map<String, Object> u : state.users.values()) {
			if (!account.isEmpty() && (account.equals(u.get("phone")) || account.equals(u.get("loginName")))) {
				return u;
			}
		}
		return null;
	}

	/** The reply with the member's sign-in record (LoginReturnBean.member). */
	static Map<String, Object> withMember(String msg, Map<String, Object> u) {
		Map<String, Object> m = reply(true, msg), member = new LinkedHashMap<>();
		for (String k : new String[]{"memberId", "loginName", "phone", "userName"}) {
			member.put(k, u.get(k));
		}
		m.put("member", member);
		return m;
	}

	/** The app's transport encoding reversed: Base64 of DES/CBC/PKCS5Padding, IV = key. */
	static String des(String data) {
		try {
			byte[] key = "velvotia".getBytes(StandardCharsets.UTF_8);
			Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
			c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)), new IvParameterSpec(key));
			return new String(c.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	/** Checks the account and password and signs the member in on the session of the call's token. */
	static Object login(ShopServer.Req r) {
		Map<String, Object> u = byAccount(r.param("username"));
		State.Session s = state.session(r);
		if (u == null) {
			return reply(false, "账号不存在");
		}
		if (!u.get("password").equals(des(r.param("password")))) {
			return reply(false, "账号或密码错误");
		}
		if (s == null) {
			return reply(false, "会话已失效，请重试");
		}
		s.memberId = (String) u.get("memberId");
		return withMember("登录成功", u);
	}

	/** Binds the third-party account to the member (after a sign-in) when the password is his. */
	static Object bindOldAccount(ShopServer.Req r) {
		Map<String, Object> u = state.users.get(r.param("memberId"));
		String platform = r.param("platformId");
		if (u == null || !u.get("password").equals(r.param("password"))) {
			return reply(false, "账号或密码错误");
		}
		if (platform.isEmpty() || !u.get("memberId").equals(state.platforms.getOrDefault(platform, (String) u.get("memberId")))) {
			return reply(false, "该第三方账号不能绑定");
		}
		state.platforms.put(platform, (String) u.get("memberId"));
		return withMember("绑定成功", u);
	}

	/** A phone of another member (than the caller's) is refused; otherwise a new SMS code is made and logged. */
	static Object sendCode(ShopServer.Req r) {
		String phone = r.params.containsKey("phone") ? r.param("phone") : r.param("mobile");
		Map<String, Object> u = byAccount(phone);
		if (!phone.matches("1[3-9]\\d{9}")) {
			return reply(false, "请输入正确的手机号码");
		}
		if (u != null && !u.get("memberId").equals(state.member(r))) {
			return reply(false, "该手机号已注册");
		}
		return code(phone);
	}

	/** Makes, keeps and logs (as the SMS gateway would deliver it) a 6-digit code for the phone. */
	static Object code(String phone) {
		String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
		state.smsCodes.put(phone, code);
		System.out.println("[sms] " + phone + " code " + code);
		Map<String, Object> m = reply(true, "验证码已发送");
		m.put("verifyCode", code);
		return m;
	}

	/** A new member with the phone and password, bound to the third-party account given, if any. */
	static Object phoneRegister(ShopServer.Req r) {
		String phone = r.param("phone"), password = des(r.param("password")), platform = r.param("platformId");
		if (!state.smsCodes.containsKey(phone)) {
			return reply(false, "请先获取验证码");
		}
		if (byAccount(phone) != null) {
			return reply(false, "该手机号已注册");
		}
		if (password == null || password.isEmpty()) {
			return reply(false, "密码不能为空");
		}
		state.smsCodes.remove(phone);
		Map<String, Object> u = state.newUser(state.nextId(), phone, password);
		if (!platform.isEmpty()) {
			state.platforms.putIfAbsent(platform, (String) u.get("memberId"));
		}
		return withMember("注册成功", u);
	}

	static Object findMemberInfo(ShopServer.Req r) {
		Map<String, Object> u = byAccount(r.param("account").trim());
		return u == null ? reply(false, "该账号不存在") : withMember("查询成功", u);
	}

	/** A code for a member's phone only. */
	static Object findPasswordCode(ShopServer.Req r) {
		return byAccount(r.param("phone")) == null ? reply(false, "该手机号未注册") : code(r.param("phone"));
	}

	/** Sets the new password of the member (by memberId, or by phone) once a code was sent to his phone. */
	static Object resetPassword(ShopServer.Req r) {
		Map<String, Object> u = r.param("memberId").isEmpty() ? byAccount(r.param("phone")) : state.users.get(r.param("memberId"));
		if (u == null) {
			return reply(false, "该账号不存在");
		}
		if (state.smsCodes.remove(u.get("phone")) == null) {
			return reply(false, "请先获取验证码");
		}
		u.put("password", r.param("newpassword"));
		return withMember("密码重置成功", u);
	}

	/** The new phone of the signed-in member, with the code sent to it; his sign-in name stays (the app keeps it as its account). */
	static Object bindPhone(ShopServer.Req r) {
		Map<String, Object> u = state.users.get(state.member(r)), other = byAccount(r.param("mobile"));
		if (u == null) {
			return reply(false, "请先登录");
		}
		if (other != null && other != u) {
			return reply(false, "该手机号已注册");
		}
		if (r.param("code").isEmpty() || !r.param("code").equals(state.smsCodes.remove(r.param("mobile")))) {
			return reply(false, "验证码不正确");
		}
		u.put("phone", r.param("mobile"));
		return withMember("绑定成功", u);
	}

	/** The signed-in member's password, if the old one matches; the session is signed out. */
	static Object changePassword(ShopServer.Req r) {
		Map<String, Object> u = state.users.get(state.member(r));
		if (u == null) {
			return reply(false, "请先登录");
		}
		if (!u.get("password").equals(r.param("oldPassword"))) {
			return reply(false, "原密码错误");
		}
		u.put("password", r.param("newPassword"));
		state.session(r).memberId = "";
		return reply(true, "密码修改成功");
	}
}
