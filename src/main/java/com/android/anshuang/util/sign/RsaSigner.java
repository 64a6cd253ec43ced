/*
 * Signs text with SHA1withRSA: it decodes a Base64 PKCS8 key, signs the UTF-8 bytes of the content
 * and returns the signature as Base64.
 */
package com.android.anshuang.util.sign;

import com.android.anshuang.util.Base64Util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付参数的RSA签名
 */
public class RsaSigner {

	/**
	 * SHA1withRSA 签名。privateKey 为 Base64 编码的 PKCS8 私钥，返回 Base64 编码的签名；出错时返回 null
	 */
	public static String sign(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Util.decodeIgnoringWhitespace(privateKey));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			return new String(Base64Util.encodeToChars(signature.sign()));
		} catch (Exception e) {
			// Exceptions of every kind end here after their trace is printed, including a null
			// content, which fails at getBytes.
			e.printStackTrace();
			return null;
		}
	}
}
