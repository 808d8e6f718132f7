/*
 * Header names of the API gateway's signed requests, as ApacheHttpClient's gateway POSTs send
 * them: the app key, the call stage, the HmacSHA256 signature and the millisecond timestamp that
 * was signed.
 */
package com.cylalix.gateway.consts;

public class Consts {

	public static final String GATEWAY_APP_KEY = "appKey";
	public static final String GATEWAY_STAGE_KEY = "stage";
	public static final String GATEWAY_SIGNATURE = "signature";
	public static final String GATEWAY_TIMESTAMP = "timestamp";
}
