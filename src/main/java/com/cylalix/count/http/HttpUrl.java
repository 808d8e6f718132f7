/*
 * Endpoints and gateway credentials of the analytics SDK. errorInfoUpload receives every record
 * that InterfaceException uploads (errors, crash reports and Count events alike). type is set by
 * Count.countInit and picks the gateway stage in ApacheHttpClient (0 -> "1", 1/2 -> "2", 3 -> "3").
 * The gateway key and secret are not part of this code base: they stay placeholders.
 */
package com.cylalix.count.http;

public class HttpUrl {

	public static String errorInfoUpload = "https://count.example/api/errorInfo/upload";

	public static String appKey = "YOUR_GATEWAY_APP_KEY";
	public static String appSecret = "YOUR_GATEWAY_APP_SECRET";
	public static String callStage = "1";
	public static int type = 0;
}
