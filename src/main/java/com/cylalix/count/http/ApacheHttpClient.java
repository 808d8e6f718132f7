/*
 * Sends HTTP requests for the app and keeps a shared server-clock offset, using two client stacks:
 * Apache DefaultHttpClient for the plain GET/POST helpers, and HttpURLConnection for the gateway
 * calls. getServiceTime or getTBServiceTime should run first, because they store the offset in the
 * static d_value, which every signed gateway POST adds to its timestamp. Each gateway POST maps
 * HttpUrl.type to HttpUrl.callStage, builds "appKey&POST&callStage&timestamp", signs it with
 * HmacSHA256Utils using HttpUrl.appSecret, and sends the key, stage, signature and timestamp as
 * headers. Almost all state is static and mutable, including the offset fields, timeouts and
 * body-encoding flags, so every instance and thread shares it.
 */
package com.cylalix.count.http;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.cylalix.gateway.consts.Consts;
import com.cylalix.gateway.util.HmacSHA256Utils;
import com.cylalix.gateway.util.StackMsgUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/***
 * 网络请求类
 * 
 */
public class ApacheHttpClient {

	/**
	 * Only httpPostjson reads this, for its Toast messages, so that method needs the Context
	 * constructor and a non-null value.
	 */
	public Context mContext;
	private static final String TAG = "cnn";
	/**
	 * getHttpClient applies this connect timeout and SO_TIMEOUT below. getServiceTime also adds it
	 * to offset when deciding whether a clock difference is small enough to ignore.
	 */
	private static final int REQUEST_TIMEOUT = 3 * 1000;// 设置请求超时3秒钟
	private static final int SO_TIMEOUT = 3 * 1000; // 设置等待数据超时3秒钟
	/**
	 * Filled only by getSessionId, from the first cookie named PHPSESSID, together with the
	 * matching Cookie object below.
	 */
	public static String PHPSESSID;// 自建连接中的session
	public static Cookie cookie;

	/**
	 * Server time minus local request time in milliseconds. The gateway POSTs add it to
	 * System.currentTimeMillis(). The time methods reset it to 0 when its magnitude is under
	 * offset + REQUEST_TIMEOUT.
	 */
	public static long d_value = 0;// 时间校准差值
	/**
	 * Holds the round-trip-adjusted difference in getServiceTime, but the raw difference in
	 * getTBServiceTime. Each method fills it differently.
	 */
	public static long d_time = 0;// 时间校准差值
	public static long d_rough_time = 0;// 时间校准差值

	public static long outTime = 0;
	/**
	 * Instance fields, so timings from concurrent httpPosts calls on one object overwrite each
	 * other.
	 */
	Long stoptime;// 用于计算请求耗时
	Long starttime;
	/**
	 * Set at the start of each time-sync call and shared by both of them. A failed sync still
	 * overwrites it.
	 */
	public static long requestTime = 0;// 请求发起时间
	public static long serverTime = 0;// 服务器时间
	/**
	 * Tolerance in milliseconds. With REQUEST_TIMEOUT the threshold is 13000: a measured offset of
	 * 8000 becomes 0, while 20000 is kept.
	 */
	public static long offset=10*1000;// 时间差小于该值(加请求超时)时忽略

	/**
	 * Used by the HttpURLConnection methods and the static JSON httpPost. httpGatewayPost uses its
	 * own 5000 instead.
	 */
	public static int connectTimeout = 5*1000;//连接超时时间
	public static int readTimeout = 5*1000;//读取超时时间
	/**
	 * The Accept and Content-Type values for the string and byte gateway POSTs. The protobuf POST
	 * sets its own types.
	 */
	public static String request_type="application/json";
	public static String request_type_charset="application/json; charset=UTF-8";
	
	/**
	 * When true, the string and byte gateway POSTs send value.toString().getBytes() in the
	 * platform default charset. When false, value must be a byte[], or the cast throws and the
	 * request fails.
	 */
	public static boolean isToString=true;//用户连接时发起的请求参数转换  若请求参数转换字节流直接使用 则设置成false 
	/**
	 * The same switch as isToString, but read only by gatewayPostProtobuf, so protobuf bodies can
	 * be sent raw while JSON stays stringified.
	 */
	public static boolean isProtobufToString=true;//用户连接时发起的请求参数转换  若请求参数转换字节流直接使用 则设置成false 


	public ApacheHttpClient() {

	}

	public ApacheHttpClient(Context mContext) {
		this.mContext = mContext;

	}



	/**
	 * get方式连接网络
	 * 
	 * */
	public static String httpGet(String weburl) {
		// Uses a DefaultHttpClient with no explicit timeouts. Returns the body on 200, the "返回码："
		// text plus the code otherwise, and null if any exception occurs.
		String string = null;
		HttpResponse httpresponse = null;
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(weburl);

		try {
			httpresponse = httpClient.execute(httpGet);
			int returnCode = httpresponse.getStatusLine().getStatusCode();
			Log.i(TAG, "httpGet....." + httpresponse.getStatusLine());
			Log.i(TAG, "httpGet....." + returnCode);
			// Only exactly 200 counts as success, so a 204 or 201 response gives the "返回码" string,
			// not a body.
			if (returnCode == 200) {
				string = EntityUtils.toString(httpresponse.getEntity());
			} else {
				string = "返回码：" + returnCode;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return string;
	}

	/**
	 * get方式连接网络
	 * 
	 * */
	public static String httpGet(String weburl, long ConnectionTimeout, long SockeTTimeout) {
		// Unlike the one-argument overload, an exception here returns a text starting "httpGet e:"
		// instead of null. Callers cannot tell it apart from a body by type.
		String string = null;
		HttpResponse httpresponse = null;
		HttpClient httpClient = new DefaultHttpClient();

		// The long arguments are cast to int, so values above Integer.MAX_VALUE wrap around.
		httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, (int)ConnectionTimeout);  
		httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, (int)SockeTTimeout);  
		HttpGet httpGet = new HttpGet(weburl);

		try {
			httpresponse = httpClient.execute(httpGet);
			int returnCode = httpresponse.getStatusLine().getStatusCode();

			Log.i(TAG, "httpGet....." + httpresponse.getStatusLine());
			Log.i(TAG, "httpGet....." + returnCode);
			if (returnCode == 200) {
				string = EntityUtils.toString(httpresponse.getEntity());
			} else {
				string = "返回码：" + returnCode;
			}

		} catch (Exception e) {
			e.printStackTrace();
			string ="httpGet e:"+e.toString()+"  &&& "+StackMsgUtil.getStackMsg(e);
			Log.e(TAG, "httpGet....." + e.toString()+"  &&& "+StackMsgUtil.getStackMsg(e));
		}

		return string;

	}

	/** 连接网络 返回值 String 类型 http请求的参数是键值对列表时 **/
	public String httpPost(String weburl, List<NameValuePair> parametList) {
		// Sends the pairs as a UTF-8 form-encoded body with getHttpClient's 3-second timeouts.
		// Returns null for non-200 responses and for exceptions alike.
		Log.i(TAG, "start.....");
		HttpClient httpClient = getHttpClient();
		HttpPost httpPost = new HttpPost(weburl);
		Log.i(TAG, "start.....2");
		List<NameValuePair> params = parametList;
		// isOnline always returns true, so execution always reaches the send below.
		boolean flag = isOnline();
		if (!flag) {

			return null;
		}
		Log.i(TAG, "start.....3");
		try {
			// UrlEncodedFormEntity throws if params is null. The catch turns that into a null
			// return.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
			httpPost.setEntity(entity);
				Log.i(TAG, "start.....4");
			HttpResponse httpResponse = httpClient.execute(httpPost);// 执行发送
			int returnCode = httpResponse.getStatusLine().getStatusCode();
			Log.i(TAG, "####返回" + returnCode);
			String info = null;
			if (returnCode == 200) {
				info = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
				Log.i(TAG, "##info##" + info);
			}
			return info;

		} catch (Exception e) {
			Log.i(TAG, "" + e.toString());
			e.printStackTrace();
		}

		return null;
	}

	/** 连接网络 返回值 String 类型 http请求的参数是Json 类型时 **/
	@SuppressWarnings("deprecation")
	public String httpPosts(String weburl, JSONObject json_parameter, String SessionID) {
		// Stays null unless a 200 arrives, and it is the value returned. No exception escapes this
		// method.
		String result = null;
		// The elapsed time from here to stoptime is logged only when a non-empty 200 body arrives.
		starttime = System.currentTimeMillis();
		HttpClient httpClient = getHttpClient();
		HttpPost httpPost = new HttpPost(weburl);
		HttpContext localContext = new BasicHttpContext();
		BasicCookieStore cookieStore = new BasicCookieStore();
		localContext.setAttribute("http.cookie-store", cookieStore);

		boolean flag = isOnline();

		if (!flag) {// 网络不通

			return null;
		}

		try {
			StringEntity entity = new StringEntity(json_parameter.toString(), "UTF-8");
			httpPost.setEntity(entity);
			// When a session id is given, it is sent as a hand-built Cookie header, "PHPSESSID="
			// plus the id.
			if(SessionID!=null){
				httpPost.setHeader("Cookie","PHPSESSID="+SessionID);
			}
				HttpResponse httpResponse = httpClient.execute(httpPost);// 执行发送
			int returnCode = httpResponse.getStatusLine().getStatusCode();
			Log.i(TAG, "####返回" + returnCode);
			if (returnCode == 200) {
				result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
				Log.i(TAG, "##info##" + result);
				// An empty 200 body is still returned as "", but no timing is logged.
				if (result.length() > 0) {
					stoptime = System.currentTimeMillis();
					Log.i("ckk", (stoptime-starttime)+"   time");
				}
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			Log.i(TAG, e.toString());
		} catch (IOException e) {
			e.printStackTrace();
			Log.i(TAG, e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, e.toString());
		}
		try {
			JSONObject jr = new JSONObject(result);

			String rscode = jr.getString("code");

		} catch (Exception e) {
		}
		return result;
	}

	/** 连接网络 返回值 String 类型 http请求的参数是Json 类型时 **/
	@SuppressWarnings("deprecation")
	public static String httpPost(String weburl, JSONObject json_parameter) {
		Log.i(TAG, "start.....");
		// Returns the UTF-8 body on 200 and null on other codes. On an exception it returns a
		// diagnostic text that begins with weburl.
		String result = null;
		try {
			HttpClient httpClient =  getHttpClient();
			HttpPost httpPost = new HttpPost(weburl);
			
			// These overwrite getHttpClient's 3-second defaults with the static connectTimeout and
			// readTimeout, 5000 ms each unless changed elsewhere.
			httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, connectTimeout);  
			httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, readTimeout);
			 Log.i(TAG, "start.....2");
			Log.i(TAG, "start.....3");
			StringEntity entity = new StringEntity(json_parameter.toString(), "UTF-8");
				httpPost.setEntity(entity);

			Log.i(TAG, "start.....4");
			HttpResponse httpResponse = httpClient.execute(httpPost);// 执行发送
			int returnCode = httpResponse.getStatusLine().getStatusCode();
				Log.i(TAG, "####返回" + returnCode+"    "+weburl);
			if (returnCode == 200) {
				result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			}
		} catch (Exception e) {

			Log.i(TAG, e.toString()+"      "+weburl);
			// A JSON null json_parameter also lands here, through the NullPointerException from
			// toString().
			result =weburl+ "检查网络，请异步调用                          e:"+e.toString();
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Returns true unconditionally, so the offline branches in httpPost and httpPosts never run.
	 */
	public boolean isOnline() {
		return true;
	}

	private void showToast(String text) {
		try {
			Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
		} catch (RuntimeException ex) {
			ex.printStackTrace();
		}
	}
	
	/** 连接网络 返回值 String 类型 json */
	public String httpPostjson(String weburl) {

		// Sends a POST with no body. Returns the UTF-8 body on 200 and null in every other case,
		// after showing a Toast on error.
		HttpClient httpClient = getHttpClient();
		HttpPost httpPost = new HttpPost(weburl);
		
		try {
			HttpResponse httpResponse = httpClient.execute(httpPost);// 执行发送
			int returnCode = httpResponse.getStatusLine().getStatusCode();
			Log.i(TAG, "####返回" + returnCode);
			String info = null;
			if (returnCode == 200) {
				info = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
				Log.i(TAG, "5##info##" + info);
			} else {
				// Toast.makeText needs mContext and a thread with a Looper. If either is missing,
				// it throws here, and the generic catch below swallows it.
				Toast.makeText(mContext, "Error Response: " + httpResponse.getStatusLine().toString(), Toast.LENGTH_LONG)
				.show();
			}
			return info;
		} catch (ClientProtocolException e) {
			showToast("Error Response:ClientProtocolException" + e.getMessage());
			Log.i(TAG, "1###出现异常ClientProtocolException####" + e.getMessage());
			e.printStackTrace();

		} catch (IOException e) {
			showToast("Error Response:IOException" + e.getMessage());
			Log.i(TAG, "2###出现异常IOException####" + e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			Log.i(TAG, "3###出现异常Exception####" + e.getMessage());
			e.printStackTrace();
		}

		Log.i(TAG, "4####最终的返回");
		return null;
	}

	/** 连接网网关  返回值 String 类型 http请求的参数是Json 类型时 **/
	@SuppressWarnings("deprecation")
	public static String httpGatewayPost(String weburl, JSONObject json_parameter) {
		// Unlike the HttpURLConnection gateway POSTs, this one does not derive callStage from
		// HttpUrl.type. It uses whatever HttpUrl.callStage already holds.
		Log.i(TAG, "httpGatewayPost start.....");
		String result = null;
		HttpClient httpClient =  getHttpClient();
		HttpPost httpPost = new HttpPost(weburl);
		
		httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 5000);  
		httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 5000); 
		 Log.i(TAG, "start.....2");
		try {
			Long timestamp = System.currentTimeMillis() +d_value ;
			// For appKey "k", stage "2" and timestamp 12345, the signed text is "k&POST&2&12345".
			// The server must rebuild exactly this string, so field order and the "&" separators
			// matter.
			String source = HttpUrl.appKey + "&" + "POST" + "&" + HttpUrl.callStage + "&"+ timestamp;
			Log.i(TAG, "start.....3.1  "+source);
			Log.i(TAG, "start.....3.2");
					
			// The signature covers only the key, method, stage and timestamp, not the URL path or
			// the body.
			String signature = HmacSHA256Utils.digest(HttpUrl.appSecret, source);
			Log.i(TAG, "start.....3.4  "+signature);
			
			// 网关签名请求头
			httpPost.setHeader(Consts.GATEWAY_APP_KEY, URLEncoder.encode(HttpUrl.appKey));
			// These header values are URL-encoded with the one-argument URLEncoder.encode, while
			// the timestamp goes out as plain digits. The HttpURLConnection POSTs send the same
			// headers unencoded.
			httpPost.setHeader(Consts.GATEWAY_STAGE_KEY, URLEncoder.encode(HttpUrl.callStage));
			Log.i(TAG, "start.....3.5  ");
			httpPost.setHeader(Consts.GATEWAY_SIGNATURE, URLEncoder.encode(signature));
			Log.i(TAG, "start.....3.6  "+signature);
			// Must be the same timestamp that went into source, or the signature will not match.
			httpPost.setHeader(Consts.GATEWAY_TIMESTAMP, "" + timestamp);
			httpPost.setHeader("X-Requested-By", "admin");
		
			Log.i(TAG, "start.....3.8 ");
			StringEntity entity = new StringEntity(json_parameter.toString(), "UTF-8");
				httpPost.setEntity(entity);
				Log.i(TAG, "start.....4");
			HttpResponse httpResponse = httpClient.execute(httpPost);// 执行发送
			int returnCode = httpResponse.getStatusLine().getStatusCode();
				Log.i(TAG, "####httpGatewayPost 返回" + returnCode+"   "+weburl);
			if (returnCode == 200) {
				result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			}else
				Log.i(TAG, "####httpGatewayPost 返回" + returnCode+"   "+httpResponse.getStatusLine().toString());
		} catch (Exception e) {

			Log.i(TAG, e.toString());
			// The error text starts with weburl, so callers see a non-null string even when
			// nothing was received.
			result =weburl+ "检查网络，请异步调用                          e:"+e.toString();
			e.printStackTrace();
		}

		return result;
	}	
	
	
	// 根据响应头中的Date获取与服务器的时间差值
	public static void getServiceTime(String url) {
        // Captured before the request is sent, so d_value includes the request's travel time.
        requestTime = System.currentTimeMillis();
		
		Log.i(TAG, "getServiceTime start........");
		HttpResponse response;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(url);

			response = httpclient.execute(httpget);

			int returnCode = response.getStatusLine().getStatusCode();
			Log.i(TAG, "####getServiceTime返回" + returnCode);
			if (returnCode == 200) {

				response.getHeaders("Date").toString();
				// Takes the first Date header. If there is none, indexing throws, and the catch
				// leaves the old offsets unchanged.
				String s1 = response.getHeaders("Date")[0].getValue();
				Log.i(TAG, "1.2##getServiceTime info##" + s1);
				// Parses the HTTP date with the deprecated Date(String) constructor. That format
				// has one-second resolution, so serverTime is a whole second.
				serverTime = (new Date(s1)).getTime();
				Log.i(TAG, "1.3##getServiceTime serverTime##" + serverTime);
				// Example: requestTime 1000000 and serverTime 1020000 give d_value 20000.
				d_value = serverTime - requestTime;
				long tempTime = System.currentTimeMillis();
				Log.i(TAG, "1.35##getServiceTime requestime##" + (tempTime-requestTime));
				// Subtracts half the round trip to estimate the clock difference at the moment the
				// server answered. Response at 1000400 with the numbers above: (1000400-1020000) -
				// 400/2 = -19800.
				d_time =( tempTime-serverTime)-(tempTime-requestTime)/2;
				d_rough_time =( serverTime-requestTime);
				Log.i(TAG, "1.4##getServiceTime d_value##" + d_value+ "     d_time:" +d_time+ "     d_rough_time:" +d_rough_time );

				// Only offsets of at least offset + REQUEST_TIMEOUT (13000 ms) are kept. Smaller
				// ones are treated as noise and zeroed, so gateway timestamps then use the raw
				// local clock.
				if (Math.abs(d_value) < offset+REQUEST_TIMEOUT) {
					d_value = 0;
				}
				Log.i(TAG, "1.5##getServiceTime d_value##" + d_value);
			} else {
				Log.i(TAG, "2###getServiceTime statusCode####" + returnCode);
			}
		} catch (Exception e) {
			Log.i(TAG, "3###getServiceTime出现异常Exception####" + e.toString());
			e.printStackTrace();
		}

	}
	/**
	 * 根据返回JSON中的 data.t 获取与服务器的时间差值
	 * **/

	public static void getTBServiceTime(String url) {
		// Same flow as getServiceTime, but the server time is read as a millisecond number from
		// the JSON body's data.t field instead of the Date header.
		requestTime= System.currentTimeMillis();
		Log.i(TAG, "getServiceTime start........");
		HttpResponse response;
		 String result="";
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(url);
			
			response = httpclient.execute(httpget);

			int returnCode = response.getStatusLine().getStatusCode();
			Log.i(TAG, "####getServiceTime返回" + returnCode);
			if (returnCode == 200) {
				result = EntityUtils.toString(response.getEntity());//取出应答字符串
				
				Log.i(TAG, "1.1##getServiceTime response##" + result);
				JSONObject jr = new JSONObject(result);
				// A body without a data object or t field throws a JSONException. The catch logs
				// it and leaves d_value at its previous value.
				String s1 = jr.getJSONObject("data").getString("t");
				
					
				Log.i(TAG, "1.2##getServiceTime info##" + s1);
				// t must be a decimal integer string in milliseconds. A decimal point or
				// seconds-based value would fail to parse or give a wrong offset.
				serverTime = Long.parseLong(s1);
				Log.i(TAG, "1.3##getServiceTime serverTime##" + serverTime);
				d_value = serverTime - requestTime;
				long tempTime = System.currentTimeMillis();
				Log.i(TAG, "1.35##getServiceTime currentTimeMillis-requestTime requestime##" + (tempTime-requestTime)+"     currentTimeMillis-serverTime ="+(tempTime-serverTime));
				// The midpoint formula goes into d_rough_time here and the raw difference into
				// d_time, the opposite of getServiceTime's assignment.
				d_rough_time =( tempTime-serverTime)-(tempTime-requestTime)/2;
				d_time=serverTime - requestTime ;
				Log.i(TAG, "1.4##getServiceTime d_value##" + d_value+ "     d_time:" +d_time+ "     d_rough_time:" +d_rough_time );

				// Uses the same 13000 ms zeroing rule as getServiceTime, so both sync methods
				// leave d_value in the same form for the gateway POSTs.
				if (Math.abs(d_value) < offset+REQUEST_TIMEOUT) {
					d_value = 0;
				}
				Log.i(TAG, "1.5##getServiceTime d_value##" + d_value);	
			} else {
				Log.i(TAG, "2###getServiceTime statusCode####" + returnCode);
			}
		} catch (Exception e) {
			Log.i(TAG, "3###getServiceTime出现异常Exception####" + e.toString());
			e.printStackTrace();
		}

	}

	
	/**
	 * Android terminal POST method for network connection
	 * @param urlString  request address
	 * @param value  request body
	 * @return result string
	 */
	public static String  gatewayPostexecute(String urlString, Object value) {
		// Returns the body text on 200, "ResponseCode:" plus the code otherwise, or "Exception:"
		// plus the error. Callers must check these prefixes to tell failures from data.
		HttpURLConnection con = null;
		BufferedInputStream in = null;
		String result = null;
		try {
		    URL url = new URL(urlString);
		    con = (HttpURLConnection) url.openConnection();
		    con.setConnectTimeout(connectTimeout);
		    con.setReadTimeout(readTimeout);    
	        con.setRequestProperty("Content-Type", request_type_charset);
	        con.setRequestProperty("Accept", request_type);

	        // Adding d_value shifts the signed timestamp onto the server's clock, as measured by
	        // the last time sync.
	        Long timestamp = System.currentTimeMillis() +d_value ;
	        // Types 1 and 2 both map to stage "2". Any other type leaves HttpUrl.callStage as it
	        // was. This writes a shared static, so it changes the stage for httpGatewayPost too.
	        switch (HttpUrl.type) {
	        case 0:
				HttpUrl.callStage = "1";
				break;
	        case 1:
				HttpUrl.callStage = "2";
				break;
	        case 2:
				HttpUrl.callStage = "2";
				break;
	        case 3:
				HttpUrl.callStage = "3";
				break;
	        }

	        // The same signed-text layout as httpGatewayPost, but with the clock-corrected
	        // timestamp.
	        String source = HttpUrl.appKey + "&" + "POST" + "&" + HttpUrl.callStage + "&"+ timestamp;
	        String signature = HmacSHA256Utils.digest(HttpUrl.appSecret, source);
	        
	        // Headers must be set before getOutputStream, because opening the output stream
	        // connects and request properties can no longer change.
	        con.setRequestProperty(Consts.GATEWAY_APP_KEY, HttpUrl.appKey);
	        con.setRequestProperty(Consts.GATEWAY_STAGE_KEY, HttpUrl.callStage);
	        con.setRequestProperty(Consts.GATEWAY_SIGNATURE, signature);
	        con.setRequestProperty(Consts.GATEWAY_TIMESTAMP, "" + timestamp);
	     
		    con.setRequestMethod("POST");
		    con.setDoOutput(true);
		    DataOutputStream wr = new DataOutputStream(con.getOutputStream());
		    
		    //若请求参数转换字节流直接使用 则设置成false
		    if(isToString){
		    	// A null value throws a NullPointerException here, which becomes an "Exception:"
		    	// result.
		    	wr.write(value.toString().getBytes());
		    }else{
		        wr.write((byte[])value);
		    }
		    
		    wr.flush();
		    wr.close();
	  
		    // getResponseCode sends the request and waits for the status line, within readTimeout.
		    int returnCode = con.getResponseCode();
			Log.i(TAG, "gatewayPostexecute####返回" + returnCode+"   "+url);
		    if (returnCode == 200) {
			    in = new BufferedInputStream(con.getInputStream()); //从连接中读取返回结果。	
			    result = convertStreamToString(in);
			    Log.i(TAG, "gatewayPostexecute####返回  result:  " +result);
			    
		    }
		    else{
			    // A non-200 body is not read. Only the code is reported.
			    result = "ResponseCode:"+returnCode;
		    }
		    
		} catch (Exception e) {
		    e.printStackTrace();
		    result = "Exception:"+e.toString();
		}finally {
		    // This closes the stream opened for a 200 response. convertStreamToString has already
		    // closed it once, so this is a second close on the same stream.
		    if (in != null){
			   try {
			        in.close(); 
			        } catch (IOException ex) {
			            ex.printStackTrace();
			        }
			} 
		    try{
		    	if (con != null) con.disconnect(); 
	        }catch(Exception e){
	        	e.printStackTrace();
	        }
		}
	return result;
	}
	
	/**
	 * Android terminal POST method for network connection
	 * @param urlString  request address
	 * @param value  request body
	 * @return result bytes
	 */
	public static byte[] gatewayPostDataexecute(String urlString, Object value) {
		// Same signing and send path as gatewayPostexecute, but returns the raw response bytes. It
		// returns null for non-200 codes and for any exception, with no error text.
		HttpURLConnection con = null;
		BufferedInputStream in = null;
		byte[] result = null;
		try {
		    URL url = new URL(urlString);
		    con = (HttpURLConnection) url.openConnection();
		    con.setConnectTimeout(connectTimeout);
		    con.setReadTimeout(readTimeout);    
	        con.setRequestProperty("Content-Type", request_type_charset);
	        con.setRequestProperty("Accept", request_type);

	        // The same d_value correction and type-to-stage mapping as gatewayPostexecute, so it
	        // also overwrites HttpUrl.callStage.
	        Long timestamp = System.currentTimeMillis() +d_value ;
	        switch (HttpUrl.type) {
	        case 0:
				HttpUrl.callStage = "1";
				break;
	        case 1:
				HttpUrl.callStage = "2";
				break;
	        case 2:
				HttpUrl.callStage = "2";
				break;
	        case 3:
				HttpUrl.callStage = "3";
				break;
	        }

	        String source = HttpUrl.appKey + "&" + "POST" + "&" + HttpUrl.callStage + "&"+ timestamp;
	        String signature = HmacSHA256Utils.digest(HttpUrl.appSecret, source);
	        
	        con.setRequestProperty(Consts.GATEWAY_APP_KEY, HttpUrl.appKey);
	        con.setRequestProperty(Consts.GATEWAY_STAGE_KEY, HttpUrl.callStage);
	        con.setRequestProperty(Consts.GATEWAY_SIGNATURE, signature);
	        con.setRequestProperty(Consts.GATEWAY_TIMESTAMP, "" + timestamp);
	        
		    con.setRequestMethod("POST");
		    con.setDoOutput(true);
		    DataOutputStream wr = new DataOutputStream(con.getOutputStream());
		    
		    //若请求参数转换字节流直接使用 则设置成false
		    if(isToString){
		    	// isToString controls this method as well, so switching it to false makes both
		    	// this method and gatewayPostexecute require a byte[] value.
		    	wr.write(value.toString().getBytes());
		    }else{
		        wr.write((byte[])value);
		    }
		    
		    wr.flush();
		    wr.close();
		    
		    int returnCode = con.getResponseCode();
			Log.i(TAG, "gatewayPostexecute####返回" + returnCode+"   "+url);
		    // Only a 200 response is read. Other codes leave result null.
		    if (returnCode == 200) {
			    in = new BufferedInputStream(con.getInputStream()); //从连接中读取返回结果。	
				try {  
			           ByteArrayOutputStream bStream = new ByteArrayOutputStream();  
			           byte[] byt = new byte[100];  
			           int i = 0;    
			           // Copies in 100-byte chunks until read returns -1 at end of stream. A
			           // 250-byte body is read as 100, 100 and 50.
			           while ((i = in.read(byt, 0, 100)) > 0 ) {  
			              bStream.write(byt, 0, i);  
			           }
			            // An empty 200 body gives a zero-length array rather than null, so empty
			            // and failed responses can be told apart.
			            result=bStream.toByteArray();
			           Log.i(TAG, "gatewayPostexecute  succ.....");
			       }   
			       catch (Exception e) {   
						e.printStackTrace();
			    	   Log.i(TAG, "gatewayPostexecute  A e....."+e.toString());
			       } 
		    }
		    
		} catch (Exception e) {
		    e.printStackTrace();
			Log.i(TAG, "gatewayPostexecute  A e....."+e.toString());
		}finally {
		    if (in != null){
			   try {
			        in.close(); 
			        } catch (IOException ex) {
			            ex.printStackTrace();
			        }
			} 
		    try{
		    	if (con != null)con.disconnect(); 
	        }catch(Exception e){
	        	e.printStackTrace();
	        	Log.i(TAG, "gatewayPostexecute  B e....."+e.toString());
	        }
		}
	return result;
	}

	/**
	 * Android terminal POST method for network connection (protobuf)
	 * @param urlString  request address
	 * @param value  request body
	 * @return result bytes
	 */
	public static byte[] gatewayPostProtobuf(String urlString, Object value) {
		// Same as gatewayPostDataexecute except for the protobuf content types and the
		// isProtobufToString switch. It is null on failure and the byte array on 200.
		HttpURLConnection con = null;
		BufferedInputStream in = null;
		byte[] result = null;
		try {
		    URL url = new URL(urlString);
		    con = (HttpURLConnection) url.openConnection();
		    con.setConnectTimeout(connectTimeout);
		    con.setReadTimeout(readTimeout);    
		    // Declares a protobuf body. The server still needs the same signing headers as the
		    // JSON variants.
		    con.setRequestProperty("Content-Type", "application/x-protobuf; charset=UTF-8");
	        con.setRequestProperty("Accept", "application/x-protobuf");
	        

	        Long timestamp = System.currentTimeMillis() +d_value ;
	        switch (HttpUrl.type) {
	        case 0:
				HttpUrl.callStage = "1";
				break;
	        case 1:
				HttpUrl.callStage = "2";
				break;
	        case 2:
				HttpUrl.callStage = "2";
				break;
	        case 3:
				HttpUrl.callStage = "3";
				break;
	        }

	        String source = HttpUrl.appKey + "&" + "POST" + "&" + HttpUrl.callStage + "&"+ timestamp;
	        String signature = HmacSHA256Utils.digest(HttpUrl.appSecret, source);
	       
	        con.setRequestProperty(Consts.GATEWAY_APP_KEY, HttpUrl.appKey);
	        con.setRequestProperty(Consts.GATEWAY_STAGE_KEY, HttpUrl.callStage);
	        con.setRequestProperty(Consts.GATEWAY_SIGNATURE, signature);
	        con.setRequestProperty(Consts.GATEWAY_TIMESTAMP, "" + timestamp);
	        
		    con.setRequestMethod("POST");
		    con.setDoOutput(true);
		    DataOutputStream wr = new DataOutputStream(con.getOutputStream());
		    
		    //若请求参数转换字节流直接使用 则设置成false
		    if(isProtobufToString){
		    	// With the default isProtobufToString of true, the message's toString() text is
		    	// sent, not its binary encoding. Set the flag to false and pass a byte[] to send
		    	// raw bytes.
		    	wr.write(value.toString().getBytes());
		    }else{
		        wr.write((byte[])value);
		    }
		    
		    wr.flush();
		    wr.close();
		    
		    int returnCode = con.getResponseCode();
			Log.i(TAG, "gatewayPostexecute####返回" + returnCode+"   "+url);
		    if (returnCode == 200) {
			    in = new BufferedInputStream(con.getInputStream()); //从连接中读取返回结果。	
				try {  
			           ByteArrayOutputStream bStream = new ByteArrayOutputStream();  
			           byte[] byt = new byte[100];  
			           int i = 0;    
			           while ((i = in.read(byt, 0, 100)) > 0 ) {  
			              bStream.write(byt, 0, i);  
			           }
			            result=bStream.toByteArray();
			           Log.i(TAG, "gatewayPostexecute  succ.....");
			       }   
			       catch (Exception e) {   
						e.printStackTrace();
			    	   Log.i(TAG, "gatewayPostexecute  A e....."+e.toString());
			       } 
		    }
		    
		} catch (Exception e) {
		    e.printStackTrace();
			Log.i(TAG, "gatewayPostexecute  A e....."+e.toString());
		}finally {
		    if (in != null){
			   try {
			        in.close(); 
			        } catch (IOException ex) {
			            ex.printStackTrace();
			        }
			} 
		    try{
		    	if (con != null)con.disconnect(); 
	        }catch(Exception e){
	        	e.printStackTrace();
	        	Log.i(TAG, "gatewayPostexecute  B e....."+e.toString());
	        }
		}
		return result;

	}


	/**
	 * Builds a new DefaultHttpClient on every call, with 3-second connect and socket timeouts from
	 * REQUEST_TIMEOUT and SO_TIMEOUT. Nothing is pooled or reused between requests.
	 */
	public static HttpClient getHttpClient() {  
	    try {  
	        BasicHttpParams httpParams = new BasicHttpParams();  
	        HttpConnectionParams.setConnectionTimeout(httpParams,  
	                REQUEST_TIMEOUT);  
	        HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);  
	        DefaultHttpClient httpclient = new DefaultHttpClient(httpParams);  
	        return httpclient;  
	    } catch (Exception e) {  
	        // If construction throws, callers get null, and their later execute call throws a
	        // NullPointerException into their own catch.
	        return null;  
	    }  
	}  


	/**
	 * Scans the client's cookie store and keeps the first cookie named PHPSESSID in the static
	 * fields. If no such cookie exists, both fields keep their old values.
	 */
	private void getSessionId(DefaultHttpClient httpClient) {
		List<Cookie> cookies = httpClient.getCookieStore().getCookies();
		for (int i = 0; i < cookies.size(); i++) {
			if ("PHPSESSID".equals(cookies.get(i).getName())) {
				PHPSESSID = cookies.get(i).getValue();
				cookie = cookies.get(i);
				Log.i(TAG, "PHPSESSID=" + PHPSESSID + ",cookie=" + cookie);
				return;
			}

		}
	}
	/**
	 * Reads the whole stream as text with the default charset, line by line, and closes the stream
	 * when done.
	 */
	public static  String convertStreamToString(InputStream is) {      
	       
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));       
            StringBuilder sb = new StringBuilder();       
        String line = null;       
        try {       
            // readLine strips "\r\n" or "\n", and one "\n" is appended per line. So "a\r\nb"
            // becomes "a\nb\n", and an empty stream gives "".
            while ((line = reader.readLine()) != null) {       
                sb.append(line + "\n");       
            }       
        } catch (IOException e) {       
           // A read error is printed and rethrown, so a truncated body is never returned as text.
           e.printStackTrace();       
           throw new RuntimeException(e);
        } finally {       
            try {       
               is.close();       
            } catch (IOException e) {       
                e.printStackTrace();       
            }       
         }       
         return sb.toString();       
    }  

	/**
	 * Android terminal GET method for network connection
	 * @param urlString  request address
	 * @return result string
	 */
	public static String gatewayGet(String urlString) {
		// A plain GET with no signing headers. Results follow gatewayPostexecute's conventions:
		// the body on 200, "ResponseCode:" for other codes, "Exception:" for errors.
		HttpURLConnection con = null;
		BufferedInputStream in = null;
		String result = null;
		try {
		    URL url = new URL(urlString);
		    con = (HttpURLConnection) url.openConnection();
		    con.setConnectTimeout(connectTimeout);
		    con.setReadTimeout(readTimeout);    
		    // GET is already HttpURLConnection's default, and getResponseCode below opens the
		    // connection and sends the request.
		    con.setRequestMethod("GET");
	
		    int returnCode = con.getResponseCode();
			Log.i(TAG, "gatewayPostexecute####返回" + returnCode+"   "+url);
		    if (returnCode == 200) {
			    in = new BufferedInputStream(con.getInputStream()); //从连接中读取返回结果。	
			    result = convertStreamToString(in);
			    Log.i(TAG, "gatewayPostexecute####返回  result:  " +result);
			    
		    }
		    else{
			    // As with the POST, a non-200 body is never read, so server error details are lost
			    // and only the code is reported.
			    result = "ResponseCode:"+returnCode;
		    }
		    
		} catch (Exception e) {
		    e.printStackTrace();
		    result = "Exception:"+e.toString();
		}finally {
		    if (in != null){
			   try {
			        in.close(); 
			        } catch (IOException ex) {
			            ex.printStackTrace();
			        }
			} 
		    try{
		    	if (con != null) con.disconnect(); 
	        }catch(Exception e){
	        	e.printStackTrace();
	        }
		}
	return result;
	}
}
