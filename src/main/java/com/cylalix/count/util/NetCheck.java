/*
 * Measures reachability by timing HTTP GET requests and reports each outcome through
 * InterfaceException.customizeExceptionReport. checkHostStatus times one request to a given URL.
 * checkNetworkStatus times requests to two fixed addresses in turn and adds up the successful
 * durations. When NetWorkUtil.networkType returns a negative value, no request is made, and that
 * value is both reported and returned. The static checkNetworkStatus(Context) checks only the
 * network type. The instance methods read mContext, so init must run first.
 */
package com.cylalix.count.util;

import android.content.Context;

import com.cylalix.count.Count;
import com.cylalix.count.http.ApacheHttpClient;
import com.cylalix.gateway.util.StackMsgUtil;

public class NetCheck {
    public static String address1  =  "http://www.baidu.com";
    public static String address2  =  "http://www.cloud-service.example";
    public static LogUtil logUtil ;
    private static String TAG = "NetCheck";
    /**
     * Both timeouts are 3000 and are passed to every httpGet call here.
     */
    public static long connectTimeout = 3000;
    public static long readTimeout = 3000;

    private static NetCheck sInstance = new NetCheck();

    private Context mContext;
    
    /**
     * sInstance is already created when the class loads, so the null branch is only a fallback.
     */
    public static NetCheck getInstance(){
    	if(sInstance ==null )
    		sInstance = new NetCheck();
        return sInstance;
    }
    
    public void init(Context context){
        this.mContext = context.getApplicationContext();
    }

    public long checkHostStatus(String url){
    	if(logUtil == null)
    		logUtil = new LogUtil(TAG, "", Count.openLog);
    	// Returns elapsed time for a request that completes, 0 when it fails, or the negative
    	// network code. For example, a 120 ms response returns 120.
    	long t =0;
    	String exceptionDetail = null;
    	int is = NetWorkUtil.networkType(mContext) ;
    	if(is>=0){
    		
		        long start = System.currentTimeMillis();
		        try{
		        	exceptionDetail = "NetCheck "+url+" ";
		        	logUtil.e("NetCheck url:"+url);
		        	String resultStr = ApacheHttpClient.httpGet(url, connectTimeout, readTimeout);
		        	// Only a request that completes adds its time to t. A failure records its
		        	// elapsed time in the report under an "e:" marker and leaves t at 0.
		        	exceptionDetail+= "   "+(System.currentTimeMillis()-start);
		        	t+=(System.currentTimeMillis()-start);
		        	logUtil.e("NetCheck resultStr:"+resultStr);
		        }catch(Exception e){
		        	e.printStackTrace();
		        	exceptionDetail+= "   e:"+(System.currentTimeMillis()-start)+"   "+e.toString();
		        	logUtil.e(" e:"+StackMsgUtil.getStackMsg(e));
		        }
	    	
    	}else{
    		t=is;
    		exceptionDetail = "NetCheck network available "+is;
    	}
        // The report is sent in every case, including when there is no network.
        InterfaceException.getInstance().customizeExceptionReport(exceptionDetail);
        return t;
    }
    
    
    public long checkNetworkStatus(){
    	if(logUtil == null)
    		logUtil = new LogUtil(TAG, "", Count.openLog);
    	long t =0;
    	String exceptionDetail = null;
    	int is = NetWorkUtil.networkType(mContext) ;
    	if(is>=0){
    		
		        long start = System.currentTimeMillis();
		        try{
		        	exceptionDetail = "NetCheck "+address1+" ";
		        	logUtil.e("NetCheck address1:"+address1);
		        	String resultStr1 = ApacheHttpClient.httpGet(address1, connectTimeout, readTimeout);
		        	exceptionDetail+= "   "+(System.currentTimeMillis()-start);
		        	// If the first request takes 200 ms and the second fails, the method returns
		        	// 200. If both fail it returns 0, the same as two instant replies.
		        	t+=(System.currentTimeMillis()-start);
		        	logUtil.e("NetCheck resultStr:"+resultStr1);
		        }catch(Exception e){
		        	e.printStackTrace();
		        	exceptionDetail+= "   e1:"+(System.currentTimeMillis()- start)+"   "+e.toString();
		        	logUtil.e(" e1:"+StackMsgUtil.getStackMsg(e));
		        }
		        try{
		        	// start is reset so the second timing does not include the first request.
		        	start = System.currentTimeMillis();
		        	exceptionDetail += "  NetCheck "+address2+" ";
		        	logUtil.e("NetCheck address2:"+address2);
		      	    String resultStr2 = ApacheHttpClient.httpGet(address2, connectTimeout, readTimeout);
		        	exceptionDetail+= "   "+(System.currentTimeMillis()-start);
		        	t+=(System.currentTimeMillis()-start);
		        	logUtil.e("NetCheck resultStr:"+resultStr2);
		        }catch(Exception e){
		        	e.printStackTrace();
		        	exceptionDetail+= "   e2:"+(System.currentTimeMillis()- start)+"   "+e.toString();
		        	logUtil.e(" e2:"+StackMsgUtil.getStackMsg(e));
		        }
    	}else{
    		logUtil.e(" NetCheck network available false");
    		t=is;
    		exceptionDetail = "NetCheck network available "+is;
    	}
        InterfaceException.getInstance().customizeExceptionReport(exceptionDetail);
        return t;
    }
    
	public static boolean checkNetworkStatus(Context context){
		if(logUtil == null)
			logUtil = new LogUtil(TAG, "", Count.openLog);
		int is = NetWorkUtil.networkType(context);
		if(is>=0){
			// The time read here is discarded, so the result depends only on the network type.
			System.currentTimeMillis();
			return true;
		}else{
    		logUtil.e(" NetCheck network available false");
    		return false;
		}

	}
    
}
