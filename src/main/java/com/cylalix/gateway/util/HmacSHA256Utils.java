/*
 * Signs a gateway request: HMAC-SHA256 of the source text ("appKey&POST&stage&timestamp") keyed
 * with the app secret, both as UTF-8, returned as Base64 without line breaks. ApacheHttpClient
 * sends the result in the signature header.
 */
package com.cylalix.gateway.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSHA256Utils {

	private static final String ALGORITHM = "HmacSHA256";

	public static String digest(String secret, String source) {
		try {
			Mac mac = Mac.getInstance(ALGORITHM);
			mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), ALGORITHM));
			byte[] sign = mac.doFinal(source.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(sign, Base64.NO_WRAP);
		} catch (Exception e) {
			// The callers put the result straight into a header, so a failure gives "" rather
			// than an exception.
			e.printStackTrace();
			return "";
		}
	}
}
