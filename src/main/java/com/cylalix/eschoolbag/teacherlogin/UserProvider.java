/*
 * Shares the logged-in teacher's data and two settings strings with other apps through a
 * ContentProvider whose only working operation is query. query matches the URI against four
 * patterns. "user" and "user/#" both return one row, built column by column from the stored
 * UserInfo. "setting" and "setting_appraise" each return one row holding a settings string.
 * Callers must supply a projection, and for user queries every column name is resolved by
 * getObject. Insert, delete and update change nothing.
 */
package com.cylalix.eschoolbag.teacherlogin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.cylalix.eschoolbag.teacherlogin.model.SchoolHost;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.teacherlogin.setting.AppraiseSettingUtils;
import com.cylalix.eschoolbag.teacherlogin.setting.BoardSettingsUtils;
import com.zenbetro.filepicker.util.LogUtil;
import com.cylalix.eschoolbag.utils.ObjectUtil;
import com.zenbetro.filepicker.util.PreferencesUtil;

/**
 * 把教师端中登录状态共享出去（包括登录用户的主要信息）
 */

public class UserProvider extends ContentProvider {
    /**
     * Query URIs must use this authority for sUriMatcher to recognise them.
     */
    private static final String AUTHORITY = "com.cylalix.eschoolbag.teacherlogin.provider";
    private static final String PATH = "user";
    private static final String PATH_CHAPTER = "chapter";
    private static final String PATH_SETTING = "setting";
    private static final String PATH_SETTING_APPRAISE = "setting_appraise";

    /**
     * Match codes returned by sUriMatcher; query's switch branches on these four values.
     */
    private static final int USER = 1;
    private static final int USER_ID = 2;
    private static final int SETTING = 3;
    private static final int SETTING_APPRAISE = 4;

    /**
     * URIs that were never registered match as NO_MATCH (-1). No case handles that code, so such a
     * query returns an empty cursor with the requested columns.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private String TAG = UserProvider.class.getSimpleName();

    static {
        sUriMatcher.addURI(AUTHORITY, PATH, USER);
        // "#" matches one numeric segment, such as user/5. query ignores the number and returns
        // the same single user row as for "user".
        sUriMatcher.addURI(AUTHORITY, PATH + "/#", USER_ID);
        sUriMatcher.addURI(AUTHORITY, PATH_SETTING, SETTING);
        sUriMatcher.addURI(AUTHORITY, PATH_SETTING_APPRAISE, SETTING_APPRAISE);
    }

    /**
     * 初始化内容提供者
     *
     * @return 初始化是否成功
     */
    @Override
    public boolean onCreate() {
        // No state is prepared here; query loads the user and settings on demand through
        // getContext and static helpers.
        return false;
    }

    /**
     * 查询数据
     *
     * @param uri           内容提供者的URI
     * @param projection    要查询的条目
     * @param selection     查询条件
     * @param selectionArgs 查询条件的参数
     * @param sortOrder     排序
     * @return 查询到的数据
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        LogUtil.i("UserProvider", "query: " + uri.toString());
        // 创建管理查询到的数据用的推动游标
        // 构造方法的参数要和放入游标的数据名数组保持一致
        if (projection == null) {
            return null;
        }
        MatrixCursor matrixCursor = new MatrixCursor(projection);
        switch (sUriMatcher.match(uri)) {
            case USER:
            case USER_ID:
                // 获取登陆用户的信息
                UserInfo userInfo = ObjectUtil.readUserInfo(getContext());
                // With no stored user the caller gets null rather than an empty cursor.
                if (userInfo == null) {
                    return null;
                }
                // 游标添加一行数据
                matrixCursor.addRow(generateObj(userInfo, projection));
                break;
            case SETTING:// 设置数据
                matrixCursor.addRow(new String[] { BoardSettingsUtils.loadSettingData() });
                break;
            case SETTING_APPRAISE://语音评测设置数据
                matrixCursor.addRow(new String[] { AppraiseSettingUtils.loadSettingData() });
                break;
        }

        return matrixCursor;
    }

    /**
     * 生成查询行
     *
     * @param userInfo   用户信息
     * @param projection 要查询的条目
     * @return 保存查询到的数据
     */
    private Object[] generateObj(UserInfo userInfo, String[] projection) {
        // Produces one value per requested column, in the same order. For example,
        // {"name","status"} yields {the user's name, 0}.
        int length = projection.length;
        Object[] obj = new Object[length];
        for (int i = 0; i < length; i++) {
            obj[i] = getObject(userInfo, projection[i]);
        }
        return obj;
    }

    /**
     * 把要查询的用户信息赋值到对应位置
     *
     * @param userInfo 用户信息
     * @param name     要查询的条目
     * @return 该条目对应的值
     */
    private Object getObject(UserInfo userInfo, String name) {
        // A null column name throws NullPointerException in this string switch.
        switch (name) {
            case "personid":
                return userInfo.getPersonid();
            case "usessionid":
                return userInfo.getUsessionid();
            case "name":
                return userInfo.getName();
            case "userType":
                return userInfo.getUserType();
            case "authListJson":
                return userInfo.getAuthListJson();
            case "orgaid":
                return userInfo.getOrgaid();
            case "orgatype":
                return userInfo.getOrgatype();
            case "organame":
                return userInfo.getOrganame();
            case "opengatewayUrlStr":
                return userInfo.getOpenagetewayUrlStr();
            case "email":
                return userInfo.getEmail();
            case "mobnum":
                return userInfo.getMobnum();
            case "orgaidentity":
                return userInfo.getOrgaIdentityJson();
            case "subjectInfos":
                return userInfo.getSubjectInfos();
            case "curClassInfo":
                return userInfo.getCurClassInfoJSON();
            case "cmsGatewayUrl":
                return userInfo.getCmsGatewayUrl();
            case "cmsFtUrl":
                return userInfo.getCmsFtUrl();
            case "fileCenter":
                return userInfo.getFileCenter();
            case "originalUrl":
                return userInfo.getOriginalUrl();
            case "status":
                // Always 0, the same status that LoginActivity.createResultInfo puts in its
                // result.
                return 0;
            case "account":
                return userInfo.getAccount();
            case "password":
                return userInfo.getPassword();
            case "appId":
                return userInfo.getOpengatewayAppid();
            case "appKey":
                return userInfo.getOpengatewayAppkey();
            case "isOrgAdmin":
                // The boolean is reported as 1 or 0.
                return UserInfo.isOrgAdmin(userInfo) ? 1 : 0;
            case "schoolHost":
                // Comes from BaseApplication's current school host, serialised with
                // SchoolHost.toJson, not from userInfo.
                return SchoolHost.toJson(BaseApplication.getSchoolHost());
            case "provinceName":
                return userInfo.getProvinceName();
            case "areaCode":
                return userInfo.getAreaCode();
            case "areaName":
                return userInfo.getAreaName();
            case "classInfos":
                return userInfo.getClassInfos();
            case "userLogo1":
                return UserInfo.parseUserLogo(userInfo, "1");
            case "userLogo2":
                return UserInfo.parseUserLogo(userInfo, "2");
            case "userLogo3":
                return UserInfo.parseUserLogo(userInfo, "3");
            case "userRole":
                return userInfo.getUser_roleJson();
            case "jetlag":
                // Read from preferences under SERVER_JETLAG using BaseApplication.mBase and
                // returned as a long.
                return PreferencesUtil.getLong(BaseApplication.mBase, PrefConstant.SERVER_JETLAG);
            case "allData":
                return userInfo.getAllData();
            case "authPlatformCode":
                return userInfo.getAuthPlatformCode();
            case "platformCode":
                return userInfo.getPlatformCode();
            case "cityCode":
                return userInfo.getCityCode();
            case "loginPlatformCode":
                return userInfo.getLoginPlatformCode();
            case "aamifUrl":
                return userInfo.getAamifUrl();
            case "aamtyUrl":
                return userInfo.getAamtyUrl();
            case "amsUrl":
                return userInfo.getAmsUrl();
            case "msconfig":
                return userInfo.getMsconfig();
            case "isOpen7":
                // isAddressBook_7 为 false 时返回 1，否则返回 0
                return !UserInfo.isAddressBook_7(userInfo.getMsconfig()) ? 1 : 0;
            default:
                // Any column outside this list fails the whole query instead of yielding a null
                // cell.
                throw new RuntimeException("projection name is incorrect");
        }
    }

    /**
     * 添加数据
     *
     * @param uri    内容提供者URI
     * @param values 要添加的值
     * @return 是否添加成功
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // No rows can be added; every insert returns null.
        return null;
    }

    /**
     * 删除数据
     *
     * @param uri           内容提供者URI
     * @param selection     删除的条件
     * @param selectionArgs 条件的参数
     * @return 是否删除成功
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is deleted; the reported row count is always 0.
        return 0;
    }

    /**
     * 更新数据
     *
     * @param uri           内容提供者URI
     * @param values        要更新的值
     * @param selection     更新的条件
     * @param selectionArgs 条件的参数
     * @return 是否更新成功
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing is updated; the reported row count is always 0.
        return 0;
    }

    /**
     * 获取内容提供者的类型
     *
     * @param uri 内容提供者URI
     * @return 提供者URI的具体类型
     */
    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }
}
