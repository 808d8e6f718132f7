/*
 * The writing half of InputUtil: stores a list of records in one file on external storage with an
 * object stream, creating the folders first, so that InputUtil.readListFromSdCard can read it
 * back. The list is taken as List<?> because callers declare T either as the element type or as
 * the list type itself.
 */
package com.cylalix.count.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class OutputUtil<T> {

	public boolean writeListIntoSDcard(String filePath, List<?> list) {
		String state = Environment.getExternalStorageState();
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			return false;
		}
		File sdFile = new File(filePath);
		File dir = sdFile.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(new FileOutputStream(sdFile));
			oos.writeObject(list);
			oos.flush();
			return true;
		} catch (Exception e) {
			Log.e("eeee", "writeListIntoSDcard:" + e.toString());
			e.printStackTrace();
			return false;
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
