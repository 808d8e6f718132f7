/*
 * Opens the greenDAO database and, when the schema version rises, migrates only the user table
 * through DBMigrationHelper, instead of the drop-and-recreate done by DaoMaster.DevOpenHelper.
 */
package com.cylalix.eschoolbag.utils;

import android.content.Context;

import com.cylalix.eschoolbag.teacherlogin.database.DaoMaster;
import com.cylalix.eschoolbag.teacherlogin.database.UserInfoDao;

import org.greenrobot.greendao.database.Database;

//数据库升级
public class DBUserUpdateHelper extends DaoMaster.DevOpenHelper {

    public DBUserUpdateHelper(Context context, String name) {
        // null selects the default cursor factory.
        super(context, name, null);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        if (oldVersion < newVersion) {
            //旧版本数据库只需升级用户表
            DBMigrationHelper.getInstance().migrate(db, UserInfoDao.class);
        }
    }


}
