/*
 * Static Android logger that writes to logcat and, optionally, to a file and a TextView. Each
 * v/d/i/w/e call ignores an empty message and replaces an empty tag with the default tag. It then
 * writes the message to logcat and, while flushFlag is set, passes it to flush. flush posts the
 * message to the main thread so it can be added to the view set by setLogView. It then appends a
 * tagged, timestamped line to a file on external storage. The file stream opens on the first flush
 * and stays open until release closes it and turns file output off.
 */
package com.cylalix.count.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CCLog {

	/**
	 * Shared by every flush call. While it is null, the next flush opens a new file named with the
	 * current time.
	 */
	private static FileOutputStream mOutfilestream;
	private static final String TAG = "CCLog";
	public static String mFolderName = Environment.getExternalStorageDirectory()+File.separator+"mobclass"+File.separator+"log"+File.separator;
	/**
	 * On the first flush this is replaced by a per-session name of the form log_<timestamp>.txt.
	 */
	private static String mLogFileName = mFolderName + "tyedu_log.txt";
    /**
     * Starts true, so file output stays on until release or setFlushFlag(false) turns it off.
     */
    private static boolean flushFlag = true;
	
    public static void setFlushFlag(boolean flushFlag) {
        CCLog.flushFlag = flushFlag;
    }

    public static synchronized void release() {
		if (mOutfilestream != null) {
			try {
				mOutfilestream.close();
			} catch (Exception e) {
				Log.d(TAG, "release: " + e.toString());
			}
		}
		mOutfilestream = null;
        // Clearing the flag stops later log calls from reopening the stream that was just closed.
        // setFlushFlag(true) turns file output back on, and the next flush then opens a new file.
        flushFlag = false;
	}
	
	public static void v(String log) {
		CCLog.v(TAG, log);
	}
	
	public static void v(String tag, String log) {
		if (!TextUtils.isEmpty(log)) {
			
			if(TextUtils.isEmpty(tag)){
				tag=TAG;
			}
			Log.v(tag, log);
			
			if (flushFlag) {
                CCLog.flush(tag, log);
            }
		}
	}
	
	public static void d(String log) {
		CCLog.d(TAG, log);
	}
	
	public static void d(String tag, String log) {
		if (!TextUtils.isEmpty(log)) {
			
			if (TextUtils.isEmpty(tag)) {
				tag = TAG;
			}
			Log.d(tag, log);
			
			if (flushFlag) {
                CCLog.flush(tag, log);
            }
		}
	}
	
	public static void i(String log) {
		CCLog.i(TAG, log);
	}
	
	public static void i(String tag, String log) {
		if (!TextUtils.isEmpty(log)) {
			
			if (TextUtils.isEmpty(tag)) {
				tag = TAG;
			}
			Log.i(tag, log);
			
			if (flushFlag) {
                CCLog.flush(tag, log);
            }
		}
	}
	
	public static void w(String log) {
		CCLog.w(TAG, log);
	}
	
	public static void w(String tag, String log) {
		if (!TextUtils.isEmpty(log)) {
			
			if (TextUtils.isEmpty(tag)) {
				tag = TAG;
			}
			Log.w(tag, log);
			
			if (flushFlag) {
                CCLog.flush(tag, log);
            }
		}
	}
	
	public static void e(String log) {
		CCLog.e(TAG, log);
	}
	
	public static void e(String tag, String log) {
		if (!TextUtils.isEmpty(log)) {
			
			if (TextUtils.isEmpty(tag)) {
				tag = TAG;
			}
			Log.e(tag, log);
			
			if (flushFlag) {
                CCLog.flush(tag, log);
            }
		}
	}
	
	/**
	 * Synchronized on the class, so concurrent log calls write whole lines one after another and
	 * the lazy open runs once. release uses the same lock, so it cannot close the stream in the
	 * middle of a write.
	 */
	private static synchronized void flush(String tag, final String aMessage) {

	    // A TextView may only be changed on the main thread, so the append is posted there. It is
	    // posted even when storage is unmounted.
	    new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (tvLogView != null) {
                    String originMsg = tvLogView.getText().toString();
                    tvLogView.setText(originMsg + "\n" + aMessage);
                }
            }
        });

		try {
			
			// Without mounted external storage, the message reaches only logcat and the view.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				return;
			}
			
			File dirFile = new File(mFolderName);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			} 
			
			if (mOutfilestream == null) {
				mLogFileName = mFolderName + "log_" + getCurDateString() + ".txt";
				File clientLogFile = new File(mLogFileName);
				if (!clientLogFile.exists()) {
					clientLogFile.createNewFile();
				} 
				// The stream opens without append mode, and names have one-second resolution. A
				// reopen within the same second therefore overwrites that earlier file.
				mOutfilestream = new FileOutputStream(mLogFileName);
			}
			
			String message = tag + " : " + aMessage + "  " + getCurDateString();
			
			mOutfilestream.write(message.getBytes("UTF-8"));
			mOutfilestream.write("\n".getBytes());
			
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "flush: " + e.toString());
		}
	}
	
	private static String getCurDateString() {
		// Underscore-separated fields keep the timestamp usable inside a file name.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.CHINA);
		Date date = new Date();
		return sdf.format(date); 
	}
	
	public static void init(Context context) {
		
	}
	
	/**
	 * Held statically, and null turns the on-screen copy off.
	 */
	private static TextView tvLogView;
    public static void setLogView(TextView tv) {
        tvLogView = tv;
    }
}
