/*
 * Tests the helpers that requests and payments rely on. Interface URLs are looked up in the loaded
 * main config, payment results are parsed for their status, and RSA signatures are made from a
 * Base64 private key. The interface test leaves AppConfig.mainConfig null when it ends.
 */
package com.android.anshuang.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.android.anshuang.bean.MainConfigBean;
import com.android.anshuang.config.AppConfig;
import com.android.anshuang.util.alipay.AlipayResult;
import com.android.anshuang.util.sign.RsaSigner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the requests and payments rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

	@Test
	public void interfaceUrlIsFoundOnlyInALoadedConfig() {
		// The lookup returns the URL only for a known id in a config whose code is "1"; an unknown
		// id, an empty id, code "0" and a null config each give "".
		AppConfig.mainConfig = JSON.parseObject("{\"code\":\"1\",\"result\":[{\"interfaceid\":\"a\",\"interfaceUrl\":\"http://x/a\"}]}", MainConfigBean.class);
		assertEquals("http://x/a", SignUtil.getInterfaceUrl("a"));
		assertEquals("", SignUtil.getInterfaceUrl("b"));
		assertEquals("", SignUtil.getInterfaceUrl(""));
		AppConfig.mainConfig.setCode("0");
		assertEquals("", SignUtil.getInterfaceUrl("a"));
		AppConfig.mainConfig = null;
		assertEquals("", SignUtil.getInterfaceUrl("a"));
	}

	@Test
	public void alipayResultReadsTheStatus() {
		// The status is the value in braces after resultStatus, and an empty result string gives
		// null.
		assertEquals("9000", new AlipayResult("resultStatus={9000};memo={};result={partner=\"1\"}").getResultStatus());
		assertEquals("6001", new AlipayResult("resultStatus={6001};memo={用户取消};result={}").getResultStatus());
		assertNull(new AlipayResult("").getResultStatus());
	}

	@Test
	public void rsaSignatureVerifiesWithTheMatchingPublicKey() throws Exception {
		KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		// The private key is passed as the Base64 of its encoded form, and the signature comes
		// back in Base64.
		String signed = RsaSigner.sign("partner=\"1\"&total_fee=\"0.01\"", new String(Base64Util.encodeToChars(pair.getPrivate().getEncoded())));
		Signature verifier = Signature.getInstance("SHA1withRSA");
		verifier.initVerify(pair.getPublic());
		verifier.update("partner=\"1\"&total_fee=\"0.01\"".getBytes("UTF-8"));
		// Verifying with SHA1withRSA over the same UTF-8 bytes proves the signer uses that
		// algorithm and encoding.
		assertTrue(verifier.verify(Base64Util.decodeToBytes(signed)));
		// A key string that cannot be read as a private key gives null instead of throwing.
		assertNull(RsaSigner.sign("x", "bm90IGEga2V5"));
	}
}
