/*
 * Records uncaught exceptions for the whole process. init saves the previous default handler and
 * installs this singleton in its place. On a crash, uncaughtException builds an ExceptionInfo from
 * the device, app and user fields held in Count. It appends that record to a serialized list file
 * under PATH, then passes the crash on to the previous handler or kills the process. The list is
 * read back through InputUtil.readListFromSdCard and rewritten whole through OutputUtil, so each
 * crash adds one record. Once the file grows past 4 MB it is deleted and the list starts again. A
 * second path writes one plain-text report per crash and empties the folder when it holds more
 * than ten entries.
 */
package com.cylalix.count.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.cylalix.count.Count;
import com.cylalix.count.http.ExceptionInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CrashHandler implements Thread.UncaughtExceptionHandler{
	String TAG = "CrashHandler";
    private static final String FILE_NAME_SUFFIX = ".txt";
    public static final String OBJECT_SUFFIX=".object";
    /**
     * Created in the constructor and again in init, so the folder exists before the first write.
     */
    public static final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() +"/eschoolbag/crash";
    /**
     * Created eagerly when the class loads, so the constructor's folder creation runs at that
     * point.
     */
    private static CrashHandler sInstance = new CrashHandler();
    
    
    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;
    private Context mContext;
    /**
     * A failure to create the folder is only printed. Later writes then fail inside their own
     * catch blocks.
     */
    private CrashHandler(){
    	try{
        File file=new File(PATH);
        if (!file.exists()) file.mkdirs();
    }catch (Exception e){e.printStackTrace();}
    }

    public static CrashHandler getInstance(){
        return sInstance;
    }

    /**
     * Run this once per process. A repeated call would record this handler as its own predecessor,
     * so uncaughtException would end up calling itself.
     */
    public void init(Context context){
    	 try{
    	        // Loaded from preferences only when Count has no name yet, so crash records can
    	        // still carry the user name.
    	        if(TextUtils.isEmpty(Count.UNAME)){
    	        	Count.UNAME = PreferencesUtil.getStringData(context, "name");
    	        }
    	 }catch (Exception e){e.printStackTrace();}
    	mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        
        // Keeping the application context means the handler holds no reference to a single
        // Activity.
        this.mContext = context.getApplicationContext();

        logUtil=new LogUtil(TAG, "", Count.openLog);
        File file=new File(PATH);
        if (!file.exists()) file.mkdirs();
    }
    @Override
    public void uncaughtException(Thread thread, Throwable ex){
    	  try{   
    	        // Done again at crash time, so a name saved to preferences after init is still
    	        // picked up.
    	        if(TextUtils.isEmpty(Count.UNAME)){
    	        	Count.UNAME = PreferencesUtil.getStringData(mContext, "name");
    	        }
    	    }catch (Exception e){e.printStackTrace();}
    	  
    	  try {
			// Any failure while recording is caught, so the crash is still passed on below.
			exportObjectToSDCard(thread,ex);
		} catch (Exception e) {
			e.printStackTrace();
		}
        ex.printStackTrace();
        // Passing the crash on lets the previous handler finish it. Without one, the process is
        // killed and exit code 10 is requested.
        if(mDefaultCrashHandler != null){
            Log.e(TAG, "DefaultCrashHandler != null.....");
            mDefaultCrashHandler.uncaughtException(thread, ex);
        }else{
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
    public static LogUtil logUtil;
    public void exportObjectToSDCard(Thread thread,Throwable ex) {
    	try {
    		 logUtil  = new LogUtil(TAG, "", Count.openLog);
    		String state = Environment.getExternalStorageState();

           if (!state.equals(Environment.MEDIA_MOUNTED)) {
           	return;
           }
           // Every crash shares this one list file, exception.object.
           File file=new File(PATH +File.separator+"exception"+OBJECT_SUFFIX);
           logUtil.e("errorInfo save CrashHandler file:" + file.getAbsolutePath());

           // drop the stored crash list once it grows beyond 4 MB
           if(file.length()> 4194304L) {
           	Log.e("vvvvv", "del.....");
           	// After the delete, the read below finds no file, so the list starts again from this
           	// crash alone.
           	file.delete();
           }
           
           ExceptionInfo errorInfo=new ExceptionInfo();
           errorInfo.setAppName(Count.getAppName(mContext));
           errorInfo.setClientVersion(Count.getAppVersion(mContext));
           errorInfo.setClientType("1");
           errorInfo.setDevModel(Count.getBrand()+" & "+Count.getModel());
           errorInfo.setDevOs(Count.getSystemVersion()+" & "+Count.getDevVersion(mContext));
           errorInfo.setDevMac(Count.getMac());
           errorInfo.setExceptionType(0);
           errorInfo.setExceptionLevel("Crash");
           // Stored as UTC text with milliseconds, formatted by longToDate.
           errorInfo.setExceptionTime(longToDate(System.currentTimeMillis()));
           ex.printStackTrace();
   		final StringWriter sw = new StringWriter();
   	    final PrintWriter pw = new PrintWriter(sw);
   	   ex.printStackTrace(pw);
           // The user name is placed before the stack trace text, separated by one space.
           errorInfo.setExceptionDetail(Count.UNAME+" "+sw.toString());
           logUtil.e("errorInfo  CrashHandler result:"+sw.toString());
           errorInfo.setPackageName(mContext.getPackageName());
           // A package name containing either substring marks the record as user type "1"; any
           // other package gets "0".
           if(mContext.getPackageName().contains("teacher") || mContext.getPackageName().contains("net.whty")){
         	  errorInfo.setUserType("1");
           }else{
         	  errorInfo.setUserType("0");
           }
           errorInfo.setPersonId(Count.UID);
           errorInfo.setUserName(Count.UNAME);
           errorInfo.setLoginPlatformcode(Count.loginPlatformCode);
           errorInfo.setPlatformCode(Count.platformCode);

           List<ExceptionInfo> exceptionInfoList = null;
           InputUtil<ExceptionInfo> input =new InputUtil<ExceptionInfo>();
           try {
           	// If the read fails, the list stays null and is replaced by an empty list. A file that
           	// cannot be read is then overwritten with this crash only.
           	exceptionInfoList = (List<ExceptionInfo>)input.readListFromSdCard(file.getAbsolutePath());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
           
           if(exceptionInfoList==null){
           	exceptionInfoList =new ArrayList<ExceptionInfo>();
           }
           Log.e("vvvvv", "crash....."+exceptionInfoList.size());
           

           OutputUtil<ExceptionInfo> output =new OutputUtil<ExceptionInfo>();
           exceptionInfoList.add(errorInfo);

           // The whole list is rewritten on every crash, so the write grows with the stored count
           // until the 4 MB cut.
           boolean write = output.writeListIntoSDcard(file.getAbsolutePath(), exceptionInfoList);
           
           logUtil.e("errorInfo save CrashHandler writesucc:"+write);
           Log.e("vvvvv", "errorInfo save CrashHandler writesucc:"+write);
   	} catch (Exception e) {
   		logUtil.e("errorInfoUpload CrashHandler :"+e.toString());
   	} 
    }
    
    /**
     * Deletes every entry in PATH, including exception.object, once there are more than ten. If
     * listFiles returns null, the call throws, and the catch block handles it.
     */
    private void cleanFolder(){  
        try{
        	 File file = new File(PATH); 
        	if(file.listFiles().length>10){
        		File[] files = file.listFiles();
        		for(File f:files){
        			delete(f);
        		}
        	}
        }catch(Exception e){
        	e.printStackTrace();
        }

    }
    
    /**
     * Deletes recursively: a file directly, a directory's children first and then the directory.
     * Entries that are neither a file nor a directory are left alone.
     */
    public static void  delete (File file) {  
        if (file.isFile()) {  
            file.delete();  
            return;  
        }  
          
        if(file.isDirectory()){  
            File[] childFiles = file.listFiles();  
            if (childFiles == null || childFiles.length == 0) {  
                file.delete();  
                return;  
            }  
            for (File childFile : childFiles) {  
            	delete(childFile);  
            }  
            file.delete();  
        }    
    }  
    
    /**
     * Each report is named by the time to the second, so two crashes within the same second write
     * to the same name.
     */
    private void exportExceptionToSDCard(Throwable ex){
        String state = Environment.getExternalStorageState();

        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        cleanFolder();
        SimpleDateFormat formatter =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = formatter.format(new Date());
        File file=new File(PATH +File.separator+ dateStr+FILE_NAME_SUFFIX);
        try{
            PrintWriter printWriter = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            printWriter.println(dateStr);
            printWriter.println(appendPhoneInfo());
            ex.printStackTrace(printWriter);
            printWriter.close(); 
        }catch (IOException e){
            e.printStackTrace();
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
    }


    /**
     * Throws NameNotFoundException when package info cannot be read. exportExceptionToSDCard
     * catches it.
     */
    private String appendPhoneInfo() throws PackageManager.NameNotFoundException{
        PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
        StringBuilder phoneInfo = new StringBuilder();
        phoneInfo.append("App Version: ");
        phoneInfo.append(pi.versionName);
        phoneInfo.append("_");
        phoneInfo.append(pi.versionCode + "\n");
        
        phoneInfo.append("OS Version: ");
        phoneInfo.append(Build.VERSION.RELEASE);
        phoneInfo.append("_");
        phoneInfo.append(Build.VERSION.SDK_INT + "\n");
        
        phoneInfo.append("Vendor: " );
        phoneInfo.append(Build.MANUFACTURER + "\n");
        
        phoneInfo.append("Model: ");
        phoneInfo.append(Build.MODEL + "\n");
        
        phoneInfo.append("CPU: ");
        // SUPPORTED_ABIS exists from API 21 (LOLLIPOP) onward; older releases offer only the
        // single CPU_ABI value.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            phoneInfo.append(Arrays.toString(Build.SUPPORTED_ABIS));
        } else{
            phoneInfo.append(Build.CPU_ABI);
        }
        
        return phoneInfo.toString();
    }
    /**
     * Formats the time in UTC with millisecond precision, followed by a literal Z, giving an ISO
     * 8601 style timestamp.
     */
    public static  String longToDate(long time){
		Date date=new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		sf.setTimeZone(TimeZone.getTimeZone("UTC"));
		return sf.format(date);
	}
}
