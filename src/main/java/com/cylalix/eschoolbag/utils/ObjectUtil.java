/*
 * Keeps the app's local records. The logged-in user lives in table USER_INFO of user.db through
 * UserInfoDao, in BaseApplication's DaoSession; at most one row exists, and saving null logs the
 * user out by clearing the table. Other objects (the account history "acc.history", the app-drawer
 * list "app.file") are Java-serialized into a private file named by their key, in the format
 * count.util.InputUtil.readObjectFromLocal reads.
 */
package com.cylalix.eschoolbag.utils;

import android.content.Context;
import android.util.Log;

import com.cylalix.count.util.InputUtil;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.database.UserInfoDao;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class ObjectUtil {

    private static final String TAG = "ObjectUtil";

    private static UserInfoDao userInfoDao(Context context) {
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        return app.getDaoSession().getUserInfoDao();
    }

    /**
     * Returns the saved user, or null when nobody is logged in or the database can't be read.
     */
    public static UserInfo readUserInfo(Context context) {
        try {
            List<UserInfo> list = userInfoDao(context).loadAll();
            return list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            Log.e(TAG, "readUserInfo: " + e.getMessage());
            return null;
        }
    }

    /**
     * Replaces the saved user with userInfo; null only removes it.
     */
    public static void saveUserInfo(Context context, final UserInfo userInfo) {
        try {
            final UserInfoDao dao = userInfoDao(context);
            dao.getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    dao.deleteAll();
                    if (userInfo != null) {
                        dao.insertOrReplace(userInfo);
                    }
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "saveUserInfo: " + e.getMessage());
        }
    }

    /**
     * Serializes object (which must be Serializable) into the private file named key.
     */
    public static void saveObject(Context context, String key, Object object) {
        try (FileOutputStream fos = context.openFileOutput(key, Context.MODE_PRIVATE);
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(object);
        } catch (Exception e) {
            Log.e(TAG, "saveObject " + key + ": " + e.getMessage());
        }
    }

    /**
     * Returns the object saved under key, or null when nothing has been saved yet.
     */
    public static Object readObject(Context context, String key) {
        if (!context.getFileStreamPath(key).exists()) {
            return null;
        }
        return new InputUtil<Object>().readObjectFromLocal(context, key);
    }
}
