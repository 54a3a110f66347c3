/*
 * Encrypts a string with DES in CBC mode and returns Base64 text.
 */
package com.velvotia.saas.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 登录/注册密码的传输编码：DES/CBC/PKCS5Padding（IV 与密钥相同），UTF-8，结果 Base64（无换行）。
 * 服务端用同一协议密钥解码。
 */
public class DESUtil {
	private static final String KEY = "velvotia";
	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * A null data or any cipher error is passed on to the caller.
	 */
	public static String encrypt(String data) throws Exception {
		byte[] key = KEY.getBytes(UTF8);
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		// DESKeySpec reads only the first 8 bytes of the key array.
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)), new IvParameterSpec(key));
		return Base64.encodeToString(cipher.doFinal(data.getBytes(UTF8)), Base64.NO_WRAP);
	}
}
