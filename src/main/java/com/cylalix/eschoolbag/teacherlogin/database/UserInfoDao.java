/*
 * Maps UserInfo objects to rows of one SQLite table through greenDAO. Properties fixes each
 * field's column position and name, and createTable builds the columns in that same order. The
 * bindValues methods write an entity into insert or update statement parameters, and the
 * readEntity methods rebuild an entity from a cursor row. Plain fields go straight to TEXT or
 * INTEGER columns, while list, array and nested object fields pass through converter instances
 * that turn them into one string on write and back on read. Every method relies on one positional
 * layout: property ordinal n is read at cursor column offset+n and bound at statement parameter
 * n+1, so adding, removing or reordering a field means changing all of them together.
 */
package com.cylalix.eschoolbag.teacherlogin.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cylalix.eschoolbag.teacherlogin.model.ClassInfo;
import com.cylalix.eschoolbag.teacherlogin.model.ClassResult;
import com.cylalix.eschoolbag.teacherlogin.model.DbClassEntitysListConvert;
import com.cylalix.eschoolbag.teacherlogin.model.DbClassInfoConvert;
import com.cylalix.eschoolbag.teacherlogin.model.DbClassInfoListConvert;
import com.cylalix.eschoolbag.teacherlogin.model.DbClassResultClassInfoListConvert;
import com.cylalix.eschoolbag.teacherlogin.model.DbIdentityListConvert;
import com.cylalix.eschoolbag.teacherlogin.model.DbNewGroupListConvert;
import com.cylalix.eschoolbag.teacherlogin.model.DbSchoolInfoListConvert;
import com.cylalix.eschoolbag.teacherlogin.model.DbStringArrayConvert;
import com.cylalix.eschoolbag.teacherlogin.model.DbStringListConvert;
import com.cylalix.eschoolbag.teacherlogin.model.DbSubjectInfoListConvert;
import com.cylalix.eschoolbag.teacherlogin.model.DbUserLogoListConvert;
import com.cylalix.eschoolbag.teacherlogin.model.DbUserRoleListConvert;
import com.cylalix.eschoolbag.teacherlogin.model.IdentityBean;
import com.cylalix.eschoolbag.teacherlogin.model.SchoolInfo;
import com.cylalix.eschoolbag.teacherlogin.model.SubjectInfo;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_INFO".
*/ 
public class UserInfoDao extends AbstractDao<UserInfo, Long> { 

    /**
     * Table name; it matches the literal used in createTable and dropTable, so renaming one
     * without the others would point them at different tables.
     */
    public static final String TABLENAME = "USER_INFO";

    /** 
     * Properties of entity UserInfo.<br/> 
     * Can be used for QueryBuilder and for referencing column names. 
    */ 
    public static class Properties { 
        /**
         * Each Property holds, in order, the ordinal, Java type, field name, primary key flag and
         * column name. The ordinal is the column's position within a row, which readEntity reads
         * as offset plus ordinal and bindValues binds as ordinal plus one. Id is the only primary
         * key and maps to the _id column; being a Long, it can be null before the entity is first
         * inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 is read from cursor column offset+1 and bound at statement parameter 2; every
         * later property follows the same one-apart pattern.
         */
        public final static Property Usessionid = new Property(1, String.class, "usessionid", false, "USESSIONID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property UserType = new Property(3, String.class, "userType", false, "USER_TYPE");
        public final static Property Personid = new Property(4, String.class, "personid", false, "PERSONID");
        public final static Property Orgaid = new Property(5, String.class, "orgaid", false, "ORGAID");
        public final static Property Orgatype = new Property(6, String.class, "orgatype", false, "ORGATYPE");
        public final static Property Organame = new Property(7, String.class, "organame", false, "ORGANAME");
        public final static Property Account = new Property(8, String.class, "account", false, "ACCOUNT");
        public final static Property Password = new Property(9, String.class, "password", false, "PASSWORD");
        public final static Property ProvinceName = new Property(10, String.class, "provinceName", false, "PROVINCE_NAME");
        public final static Property AreaCode = new Property(11, String.class, "areaCode", false, "AREA_CODE");
        public final static Property AreaName = new Property(12, String.class, "areaName", false, "AREA_NAME");
        /**
         * Declared with String type because the column stores text, though the entity field is a
         * list; userlogolistConverter translates in both directions. Ordinals 13 to 19 all work
         * this way, with curClassInfo at 17 holding a single object rather than a list.
         */
        public final static Property Userlogolist = new Property(13, String.class, "userlogolist", false, "USERLOGOLIST");
        public final static Property ClassEntitys = new Property(14, String.class, "classEntitys", false, "CLASS_ENTITYS");
        public final static Property ClassEntitys7 = new Property(15, String.class, "classEntitys7", false, "CLASS_ENTITYS7");
        public final static Property ClassInfoList = new Property(16, String.class, "classInfoList", false, "CLASS_INFO_LIST");
        public final static Property CurClassInfo = new Property(17, String.class, "curClassInfo", false, "CUR_CLASS_INFO");
        public final static Property SubjectInfoList = new Property(18, String.class, "subjectInfoList", false, "SUBJECT_INFO_LIST");
        public final static Property SchoolInfoList = new Property(19, String.class, "schoolInfoList", false, "SCHOOL_INFO_LIST");
        public final static Property PlatformCode = new Property(20, String.class, "platformCode", false, "PLATFORM_CODE");
        public final static Property LoginPlatformCode = new Property(21, String.class, "loginPlatformCode", false, "LOGIN_PLATFORM_CODE");
        public final static Property CityCode = new Property(22, String.class, "cityCode", false, "CITY_CODE");
        public final static Property Email = new Property(23, String.class, "email", false, "EMAIL");
        public final static Property Mobnum = new Property(24, String.class, "mobnum", false, "MOBNUM");
        public final static Property Classid = new Property(25, String.class, "classid", false, "CLASSID");
        public final static Property AamifUrl = new Property(26, String.class, "aamifUrl", false, "AAMIF_URL");
        public final static Property AamtyUrl = new Property(27, String.class, "aamtyUrl", false, "AAMTY_URL");
        public final static Property FileCenter = new Property(28, String.class, "fileCenter", false, "FILE_CENTER");
        public final static Property Msconfig = new Property(29, String.class, "msconfig", false, "MSCONFIG");
        public final static Property CmsGatewayUrl = new Property(30, String.class, "cmsGatewayUrl", false, "CMS_GATEWAY_URL");
        public final static Property CmsFtUrl = new Property(31, String.class, "cmsFtUrl", false, "CMS_FT_URL");
        public final static Property AmsUrl = new Property(32, String.class, "amsUrl", false, "AMS_URL");
        public final static Property AllData = new Property(33, String.class, "allData", false, "ALL_DATA");
        /**
         * The entity keeps opengatewayUrl as a String array, but the column is text;
         * opengatewayUrlConverter turns the array into one string and back. The next property,
         * openagetewayUrlStr, is a separate plain text column.
         */
        public final static Property OpengatewayUrl = new Property(34, String.class, "opengatewayUrl", false, "OPENGATEWAY_URL");
        public final static Property OpenagetewayUrlStr = new Property(35, String.class, "openagetewayUrlStr", false, "OPENAGETEWAY_URL_STR");
        public final static Property OpengatewayAppid = new Property(36, String.class, "opengatewayAppid", false, "OPENGATEWAY_APPID");
        public final static Property OpengatewayAppkey = new Property(37, String.class, "opengatewayAppkey", false, "OPENGATEWAY_APPKEY");
        public final static Property AuthPlatformCode = new Property(38, String.class, "authPlatformCode", false, "AUTH_PLATFORM_CODE");
        public final static Property OriginalUrl = new Property(39, String.class, "originalUrl", false, "ORIGINAL_URL");
        /**
         * The only property that is neither String nor the key: a primitive boolean stored in an
         * INTEGER NOT NULL column, so it is always written and can never be read back as null.
         */
        public final static Property OpenGatewayTokenPCode = new Property(40, boolean.class, "openGatewayTokenPCode", false, "OPEN_GATEWAY_TOKEN_PCODE");
        public final static Property Eduopen = new Property(41, String.class, "eduopen", false, "EDUOPEN");
        public final static Property MutiPlatformResult = new Property(42, String.class, "mutiPlatformResult", false, "MUTI_PLATFORM_RESULT");
        /**
         * Ordinals 43 to 47 are again text columns whose entity fields are lists, each passing
         * through its own converter field.
         */
        public final static Property AuthList = new Property(43, String.class, "authList", false, "AUTH_LIST");
        public final static Property User_role = new Property(44, String.class, "user_role", false, "USER_ROLE");
        public final static Property NewGroups = new Property(45, String.class, "newGroups", false, "NEW_GROUPS");
        public final static Property IdentityList = new Property(46, String.class, "identityList", false, "IDENTITY_LIST");
        /**
         * Ordinal 47 is the last, giving 48 properties in all, matching the 48 table columns and
         * bind parameters 1 to 48.
         */
        public final static Property OrgaIdentityList = new Property(47, String.class, "orgaIdentityList", false, "ORGA_IDENTITY_LIST");
    };

    /**
     * One converter per structured field. The same instance turns the value into a column string
     * in bindValues and back into an object in readEntity, so each field's write and read formats
     * come from one place and must stay paired.
     */
    private final DbUserLogoListConvert userlogolistConverter = new DbUserLogoListConvert();
    private final DbClassEntitysListConvert classEntitysConverter = new DbClassEntitysListConvert();
    /**
     * classEntitys7 holds ClassResult.ClassInfo entries, a different type from the ClassInfo used
     * by classInfoList and curClassInfo, so it needs its own converter class.
     */
    private final DbClassResultClassInfoListConvert classEntitys7Converter = new DbClassResultClassInfoListConvert();
    private final DbClassInfoListConvert classInfoListConverter = new DbClassInfoListConvert();
    /**
     * Converts a single ClassInfo rather than a list, unlike the classInfoList converter above it.
     */
    private final DbClassInfoConvert curClassInfoConverter = new DbClassInfoConvert();
    private final DbSubjectInfoListConvert subjectInfoListConverter = new DbSubjectInfoListConvert();
    private final DbSchoolInfoListConvert schoolInfoListConverter = new DbSchoolInfoListConvert();
    private final DbStringArrayConvert opengatewayUrlConverter = new DbStringArrayConvert();
    /**
     * authList and orgaIdentityList are both List<String> and use the same converter class, but
     * each has its own instance.
     */
    private final DbStringListConvert authListConverter = new DbStringListConvert();
    private final DbUserRoleListConvert user_roleConverter = new DbUserRoleListConvert();
    private final DbNewGroupListConvert newGroupsConverter = new DbNewGroupListConvert();
    private final DbIdentityListConvert identityListConverter = new DbIdentityListConvert();
    private final DbStringListConvert orgaIdentityListConverter = new DbStringListConvert();

    /**
     * Hands the config to AbstractDao with no session attached, unlike the second constructor.
     */
    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the first constructor, but also passes the owning DaoSession to AbstractDao.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing; with false, an existing table makes
        // execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must equal the Properties ordinals, because readEntity reads by
        // position; the trailing comments give each column's ordinal. _id as INTEGER PRIMARY KEY
        // AUTOINCREMENT makes it the SQLite rowid, so a row inserted without an id gets a fresh
        // number that is not reused. Only OPEN_GATEWAY_TOKEN_PCODE is NOT NULL; every other column
        // accepts null.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USESSIONID\" TEXT," + // 1: usessionid
                "\"NAME\" TEXT," + // 2: name
                "\"USER_TYPE\" TEXT," + // 3: userType
                "\"PERSONID\" TEXT," + // 4: personid
                "\"ORGAID\" TEXT," + // 5: orgaid
                "\"ORGATYPE\" TEXT," + // 6: orgatype
                "\"ORGANAME\" TEXT," + // 7: organame
                "\"ACCOUNT\" TEXT," + // 8: account
                "\"PASSWORD\" TEXT," + // 9: password
                "\"PROVINCE_NAME\" TEXT," + // 10: provinceName
                "\"AREA_CODE\" TEXT," + // 11: areaCode
                "\"AREA_NAME\" TEXT," + // 12: areaName
                "\"USERLOGOLIST\" TEXT," + // 13: userlogolist
                "\"CLASS_ENTITYS\" TEXT," + // 14: classEntitys
                "\"CLASS_ENTITYS7\" TEXT," + // 15: classEntitys7
                "\"CLASS_INFO_LIST\" TEXT," + // 16: classInfoList
                "\"CUR_CLASS_INFO\" TEXT," + // 17: curClassInfo
                "\"SUBJECT_INFO_LIST\" TEXT," + // 18: subjectInfoList
                "\"SCHOOL_INFO_LIST\" TEXT," + // 19: schoolInfoList
                "\"PLATFORM_CODE\" TEXT," + // 20: platformCode
                "\"LOGIN_PLATFORM_CODE\" TEXT," + // 21: loginPlatformCode
                "\"CITY_CODE\" TEXT," + // 22: cityCode
                "\"EMAIL\" TEXT," + // 23: email
                "\"MOBNUM\" TEXT," + // 24: mobnum
                "\"CLASSID\" TEXT," + // 25: classid
                "\"AAMIF_URL\" TEXT," + // 26: aamifUrl
                "\"AAMTY_URL\" TEXT," + // 27: aamtyUrl
                "\"FILE_CENTER\" TEXT," + // 28: fileCenter
                "\"MSCONFIG\" TEXT," + // 29: msconfig
                "\"CMS_GATEWAY_URL\" TEXT," + // 30: cmsGatewayUrl
                "\"CMS_FT_URL\" TEXT," + // 31: cmsFtUrl
                "\"AMS_URL\" TEXT," + // 32: amsUrl
                "\"ALL_DATA\" TEXT," + // 33: allData
                "\"OPENGATEWAY_URL\" TEXT," + // 34: opengatewayUrl
                "\"OPENAGETEWAY_URL_STR\" TEXT," + // 35: openagetewayUrlStr
                "\"OPENGATEWAY_APPID\" TEXT," + // 36: opengatewayAppid
                "\"OPENGATEWAY_APPKEY\" TEXT," + // 37: opengatewayAppkey
                "\"AUTH_PLATFORM_CODE\" TEXT," + // 38: authPlatformCode
                "\"ORIGINAL_URL\" TEXT," + // 39: originalUrl
                "\"OPEN_GATEWAY_TOKEN_PCODE\" INTEGER NOT NULL ," + // 40: openGatewayTokenPCode
                "\"EDUOPEN\" TEXT," + // 41: eduopen
                "\"MUTI_PLATFORM_RESULT\" TEXT," + // 42: mutiPlatformResult
                "\"AUTH_LIST\" TEXT," + // 43: authList
                "\"USER_ROLE\" TEXT," + // 44: user_role
                "\"NEW_GROUPS\" TEXT," + // 45: newGroups
                "\"IDENTITY_LIST\" TEXT," + // 46: identityList
                "\"ORGA_IDENTITY_LIST\" TEXT);"); // 47: orgaIdentityList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does nothing; with false, execSQL
        // fails in that case. All stored rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, binding property ordinal n at parameter
     * n+1. Null fields are skipped rather than bound, which leaves that parameter as SQL NULL.
     * This overload takes greenDAO's DatabaseStatement; the one below takes Android's
     * SQLiteStatement and must bind exactly the same way.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Statements are reused between entities, so without clearing, a field that is null now
        // would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next rowid; a
        // non-null id writes that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Example: usessionid is ordinal 1, so it goes to parameter 2; the same offset of one runs
        // through every bind below, up to orgaIdentityList at 48.
        String usessionid = entity.getUsessionid();
        if (usessionid != null) {
            stmt.bindString(2, usessionid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(4, userType);
        }
 
        String personid = entity.getPersonid();
        if (personid != null) {
            stmt.bindString(5, personid);
        }
 
        String orgaid = entity.getOrgaid();
        if (orgaid != null) {
            stmt.bindString(6, orgaid);
        }
 
        String orgatype = entity.getOrgatype();
        if (orgatype != null) {
            stmt.bindString(7, orgatype);
        }
 
        String organame = entity.getOrganame();
        if (organame != null) {
            stmt.bindString(8, organame);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(9, account);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(10, password);
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(11, provinceName);
        }
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(12, areaCode);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(13, areaName);
        }
 
        // Structured fields are converted only when non-null, so converters are never handed null
        // here; an empty list is still converted and bound.
        List<UserInfo.UserLogo> userlogolist = entity.getUserlogolist();
        if (userlogolist != null) {
            stmt.bindString(14, userlogolistConverter.convertToDatabaseValue(userlogolist));
        }
 
        List<UserInfo.ClassEntitys> classEntitys = entity.getClassEntitys();
        if (classEntitys != null) {
            stmt.bindString(15, classEntitysConverter.convertToDatabaseValue(classEntitys));
        }
 
        // classEntitys7 goes to parameter 16, after classEntitys at 15, even though both are lists
        // of class entries of different types.
        List<ClassResult.ClassInfo> classEntitys7 = entity.getClassEntitys7();
        if (classEntitys7 != null) {
            stmt.bindString(16, classEntitys7Converter.convertToDatabaseValue(classEntitys7));
        }
 
        List<ClassInfo> classInfoList = entity.getClassInfoList();
        if (classInfoList != null) {
            stmt.bindString(17, classInfoListConverter.convertToDatabaseValue(classInfoList));
        }
 
        // curClassInfo is one object, not a list, and goes through its own converter to parameter
        // 18.
        ClassInfo curClassInfo = entity.getCurClassInfo();
        if (curClassInfo != null) {
            stmt.bindString(18, curClassInfoConverter.convertToDatabaseValue(curClassInfo));
        }
 
        List<SubjectInfo> subjectInfoList = entity.getSubjectInfoList();
        if (subjectInfoList != null) {
            stmt.bindString(19, subjectInfoListConverter.convertToDatabaseValue(subjectInfoList));
        }
 
        List<SchoolInfo> schoolInfoList = entity.getSchoolInfoList();
        if (schoolInfoList != null) {
            stmt.bindString(20, schoolInfoListConverter.convertToDatabaseValue(schoolInfoList));
        }
 
        String platformCode = entity.getPlatformCode();
        if (platformCode != null) {
            stmt.bindString(21, platformCode);
        }
 
        String loginPlatformCode = entity.getLoginPlatformCode();
        if (loginPlatformCode != null) {
            stmt.bindString(22, loginPlatformCode);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(23, cityCode);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(24, email);
        }
 
        String mobnum = entity.getMobnum();
        if (mobnum != null) {
            stmt.bindString(25, mobnum);
        }
 
        String classid = entity.getClassid();
        if (classid != null) {
            stmt.bindString(26, classid);
        }
 
        String aamifUrl = entity.getAamifUrl();
        if (aamifUrl != null) {
            stmt.bindString(27, aamifUrl);
        }
 
        String aamtyUrl = entity.getAamtyUrl();
        if (aamtyUrl != null) {
            stmt.bindString(28, aamtyUrl);
        }
 
        String fileCenter = entity.getFileCenter();
        if (fileCenter != null) {
            stmt.bindString(29, fileCenter);
        }
 
        String msconfig = entity.getMsconfig();
        if (msconfig != null) {
            stmt.bindString(30, msconfig);
        }
 
        String cmsGatewayUrl = entity.getCmsGatewayUrl();
        if (cmsGatewayUrl != null) {
            stmt.bindString(31, cmsGatewayUrl);
        }
 
        String cmsFtUrl = entity.getCmsFtUrl();
        if (cmsFtUrl != null) {
            stmt.bindString(32, cmsFtUrl);
        }
 
        String amsUrl = entity.getAmsUrl();
        if (amsUrl != null) {
            stmt.bindString(33, amsUrl);
        }
 
        String allData = entity.getAllData();
        if (allData != null) {
            stmt.bindString(34, allData);
        }
 
        // The array is turned into one string before binding; openagetewayUrlStr below is a
        // separate column bound as given.
        String[] opengatewayUrl = entity.getOpengatewayUrl();
        if (opengatewayUrl != null) {
            stmt.bindString(35, opengatewayUrlConverter.convertToDatabaseValue(opengatewayUrl));
        }
 
        String openagetewayUrlStr = entity.getOpenagetewayUrlStr();
        if (openagetewayUrlStr != null) {
            stmt.bindString(36, openagetewayUrlStr);
        }
 
        String opengatewayAppid = entity.getOpengatewayAppid();
        if (opengatewayAppid != null) {
            stmt.bindString(37, opengatewayAppid);
        }
 
        String opengatewayAppkey = entity.getOpengatewayAppkey();
        if (opengatewayAppkey != null) {
            stmt.bindString(38, opengatewayAppkey);
        }
 
        String authPlatformCode = entity.getAuthPlatformCode();
        if (authPlatformCode != null) {
            stmt.bindString(39, authPlatformCode);
        }
 
        String originalUrl = entity.getOriginalUrl();
        if (originalUrl != null) {
            stmt.bindString(40, originalUrl);
        }
        // No null check: the boolean is always bound, true as 1 and false as 0, because its column
        // is NOT NULL and an unbound parameter there would make the insert fail.
        stmt.bindLong(41, entity.getOpenGatewayTokenPCode() ? 1L: 0L);
 
        String eduopen = entity.getEduopen();
        if (eduopen != null) {
            stmt.bindString(42, eduopen);
        }
 
        String mutiPlatformResult = entity.getMutiPlatformResult();
        if (mutiPlatformResult != null) {
            stmt.bindString(43, mutiPlatformResult);
        }
 
        // authList and orgaIdentityList hold the same type but go through separate converter
        // instances into separate parameters, 44 and 48.
        List<String> authList = entity.getAuthList();
        if (authList != null) {
            stmt.bindString(44, authListConverter.convertToDatabaseValue(authList));
        }
 
        List<UserInfo.UserRole> user_role = entity.getUser_role();
        if (user_role != null) {
            stmt.bindString(45, user_roleConverter.convertToDatabaseValue(user_role));
        }
 
        List<UserInfo.NewGroup> newGroups = entity.getNewGroups();
        if (newGroups != null) {
            stmt.bindString(46, newGroupsConverter.convertToDatabaseValue(newGroups));
        }
 
        List<IdentityBean> identityList = entity.getIdentityList();
        if (identityList != null) {
            stmt.bindString(47, identityListConverter.convertToDatabaseValue(identityList));
        }
 
        // Last parameter, 48, matching the 48 columns of the table.
        List<String> orgaIdentityList = entity.getOrgaIdentityList();
        if (orgaIdentityList != null) {
            stmt.bindString(48, orgaIdentityListConverter.convertToDatabaseValue(orgaIdentityList));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a plain Android SQLiteStatement. Any
     * change to columns or converters has to be made in both methods, or entities written through
     * one path would land in the wrong columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Cleared for the same reason as above: parameters left unbound must read as NULL, not as
        // the previous entity's values.
        stmt.clearBindings();
 
        // Id handling matches the other overload: null leaves the key for SQLite to assign.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String usessionid = entity.getUsessionid();
        if (usessionid != null) {
            stmt.bindString(2, usessionid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(4, userType);
        }
 
        String personid = entity.getPersonid();
        if (personid != null) {
            stmt.bindString(5, personid);
        }
 
        String orgaid = entity.getOrgaid();
        if (orgaid != null) {
            stmt.bindString(6, orgaid);
        }
 
        String orgatype = entity.getOrgatype();
        if (orgatype != null) {
            stmt.bindString(7, orgatype);
        }
 
        String organame = entity.getOrganame();
        if (organame != null) {
            stmt.bindString(8, organame);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(9, account);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(10, password);
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(11, provinceName);
        }
 
        String areaCode = entity.getAreaCode();
        if (areaCode != null) {
            stmt.bindString(12, areaCode);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(13, areaName);
        }
 
        List<UserInfo.UserLogo> userlogolist = entity.getUserlogolist();
        if (userlogolist != null) {
            stmt.bindString(14, userlogolistConverter.convertToDatabaseValue(userlogolist));
        }
 
        List<UserInfo.ClassEntitys> classEntitys = entity.getClassEntitys();
        if (classEntitys != null) {
            stmt.bindString(15, classEntitysConverter.convertToDatabaseValue(classEntitys));
        }
 
        List<ClassResult.ClassInfo> classEntitys7 = entity.getClassEntitys7();
        if (classEntitys7 != null) {
            stmt.bindString(16, classEntitys7Converter.convertToDatabaseValue(classEntitys7));
        }
 
        List<ClassInfo> classInfoList = entity.getClassInfoList();
        if (classInfoList != null) {
            stmt.bindString(17, classInfoListConverter.convertToDatabaseValue(classInfoList));
        }
 
        // The single-object converter again, bound at parameter 18 as in the other overload.
        ClassInfo curClassInfo = entity.getCurClassInfo();
        if (curClassInfo != null) {
            stmt.bindString(18, curClassInfoConverter.convertToDatabaseValue(curClassInfo));
        }
 
        List<SubjectInfo> subjectInfoList = entity.getSubjectInfoList();
        if (subjectInfoList != null) {
            stmt.bindString(19, subjectInfoListConverter.convertToDatabaseValue(subjectInfoList));
        }
 
        List<SchoolInfo> schoolInfoList = entity.getSchoolInfoList();
        if (schoolInfoList != null) {
            stmt.bindString(20, schoolInfoListConverter.convertToDatabaseValue(schoolInfoList));
        }
 
        String platformCode = entity.getPlatformCode();
        if (platformCode != null) {
            stmt.bindString(21, platformCode);
        }
 
        String loginPlatformCode = entity.getLoginPlatformCode();
        if (loginPlatformCode != null) {
            stmt.bindString(22, loginPlatformCode);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(23, cityCode);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(24, email);
        }
 
        String mobnum = entity.getMobnum();
        if (mobnum != null) {
            stmt.bindString(25, mobnum);
        }
 
        String classid = entity.getClassid();
        if (classid != null) {
            stmt.bindString(26, classid);
        }
 
        String aamifUrl = entity.getAamifUrl();
        if (aamifUrl != null) {
            stmt.bindString(27, aamifUrl);
        }
 
        String aamtyUrl = entity.getAamtyUrl();
        if (aamtyUrl != null) {
            stmt.bindString(28, aamtyUrl);
        }
 
        String fileCenter = entity.getFileCenter();
        if (fileCenter != null) {
            stmt.bindString(29, fileCenter);
        }
 
        String msconfig = entity.getMsconfig();
        if (msconfig != null) {
            stmt.bindString(30, msconfig);
        }
 
        String cmsGatewayUrl = entity.getCmsGatewayUrl();
        if (cmsGatewayUrl != null) {
            stmt.bindString(31, cmsGatewayUrl);
        }
 
        String cmsFtUrl = entity.getCmsFtUrl();
        if (cmsFtUrl != null) {
            stmt.bindString(32, cmsFtUrl);
        }
 
        String amsUrl = entity.getAmsUrl();
        if (amsUrl != null) {
            stmt.bindString(33, amsUrl);
        }
 
        String allData = entity.getAllData();
        if (allData != null) {
            stmt.bindString(34, allData);
        }
 
        String[] opengatewayUrl = entity.getOpengatewayUrl();
        if (opengatewayUrl != null) {
            stmt.bindString(35, opengatewayUrlConverter.convertToDatabaseValue(opengatewayUrl));
        }
 
        String openagetewayUrlStr = entity.getOpenagetewayUrlStr();
        if (openagetewayUrlStr != null) {
            stmt.bindString(36, openagetewayUrlStr);
        }
 
        String opengatewayAppid = entity.getOpengatewayAppid();
        if (opengatewayAppid != null) {
            stmt.bindString(37, opengatewayAppid);
        }
 
        String opengatewayAppkey = entity.getOpengatewayAppkey();
        if (opengatewayAppkey != null) {
            stmt.bindString(38, opengatewayAppkey);
        }
 
        String authPlatformCode = entity.getAuthPlatformCode();
        if (authPlatformCode != null) {
            stmt.bindString(39, authPlatformCode);
        }
 
        String originalUrl = entity.getOriginalUrl();
        if (originalUrl != null) {
            stmt.bindString(40, originalUrl);
        }
        // Bound unconditionally as 1 or 0, matching the NOT NULL column.
        stmt.bindLong(41, entity.getOpenGatewayTokenPCode() ? 1L: 0L);
 
        String eduopen = entity.getEduopen();
        if (eduopen != null) {
            stmt.bindString(42, eduopen);
        }
 
        String mutiPlatformResult = entity.getMutiPlatformResult();
        if (mutiPlatformResult != null) {
            stmt.bindString(43, mutiPlatformResult);
        }
 
        List<String> authList = entity.getAuthList();
        if (authList != null) {
            stmt.bindString(44, authListConverter.convertToDatabaseValue(authList));
        }
 
        List<UserInfo.UserRole> user_role = entity.getUser_role();
        if (user_role != null) {
            stmt.bindString(45, user_roleConverter.convertToDatabaseValue(user_role));
        }
 
        List<UserInfo.NewGroup> newGroups = entity.getNewGroups();
        if (newGroups != null) {
            stmt.bindString(46, newGroupsConverter.convertToDatabaseValue(newGroups));
        }
 
        List<IdentityBean> identityList = entity.getIdentityList();
        if (identityList != null) {
            stmt.bindString(47, identityListConverter.convertToDatabaseValue(identityList));
        }
 
        List<String> orgaIdentityList = entity.getOrgaIdentityList();
        if (orgaIdentityList != null) {
            stmt.bindString(48, orgaIdentityListConverter.convertToDatabaseValue(orgaIdentityList));
        }
    }

    /**
     * Reads only the primary key from a row whose UserInfo columns start at offset. The column is
     * checked with isNull first, so a NULL _id gives null instead of a number from getLong.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row, passing all 48 values to the constructor in ordinal
        // order; offset lets the same code work when a query places other columns before these.
        // Each nullable column is checked with isNull first, so NULL becomes a Java null and
        // structured columns skip their converter. Example: with offset 2, name (ordinal 2) is
        // read from cursor column 4. The boolean at ordinal 40 is read as a short and compared
        // with 0, with no null check since that column is NOT NULL.
        UserInfo entity = new UserInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // usessionid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // personid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orgaid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // orgatype
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // organame
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // account
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // password
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // provinceName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // areaCode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // areaName
            cursor.isNull(offset + 13) ? null : userlogolistConverter.convertToEntityProperty(cursor.getString(offset + 13)), // userlogolist
            cursor.isNull(offset + 14) ? null : classEntitysConverter.convertToEntityProperty(cursor.getString(offset + 14)), // classEntitys
            cursor.isNull(offset + 15) ? null : classEntitys7Converter.convertToEntityProperty(cursor.getString(offset + 15)), // classEntitys7
            cursor.isNull(offset + 16) ? null : classInfoListConverter.convertToEntityProperty(cursor.getString(offset + 16)), // classInfoList
            cursor.isNull(offset + 17) ? null : curClassInfoConverter.convertToEntityProperty(cursor.getString(offset + 17)), // curClassInfo
            cursor.isNull(offset + 18) ? null : subjectInfoListConverter.convertToEntityProperty(cursor.getString(offset + 18)), // subjectInfoList
            cursor.isNull(offset + 19) ? null : schoolInfoListConverter.convertToEntityProperty(cursor.getString(offset + 19)), // schoolInfoList
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // platformCode
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // loginPlatformCode
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // cityCode
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // email
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // mobnum
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // classid
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // aamifUrl
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // aamtyUrl
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // fileCenter
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // msconfig
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // cmsGatewayUrl
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // cmsFtUrl
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // amsUrl
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // allData
            cursor.isNull(offset + 34) ? null : opengatewayUrlConverter.convertToEntityProperty(cursor.getString(offset + 34)), // opengatewayUrl
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // openagetewayUrlStr
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // opengatewayAppid
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // opengatewayAppkey
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // authPlatformCode
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // originalUrl
            cursor.getShort(offset + 40) != 0, // openGatewayTokenPCode
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // eduopen
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // mutiPlatformResult
            cursor.isNull(offset + 43) ? null : authListConverter.convertToEntityProperty(cursor.getString(offset + 43)), // authList
            cursor.isNull(offset + 44) ? null : user_roleConverter.convertToEntityProperty(cursor.getString(offset + 44)), // user_role
            cursor.isNull(offset + 45) ? null : newGroupsConverter.convertToEntityProperty(cursor.getString(offset + 45)), // newGroups
            cursor.isNull(offset + 46) ? null : identityListConverter.convertToEntityProperty(cursor.getString(offset + 46)), // identityList
            cursor.isNull(offset + 47) ? null : orgaIdentityListConverter.convertToEntityProperty(cursor.getString(offset + 47)) // orgaIdentityList
        );
        // Nothing is cached here; the object is returned as built.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from one row, using the same column layout as
     * the constructor path above, so a loaded object can be refilled in place. Fields whose column
     * is NULL are set to null, so no earlier value survives the call.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // The id is reset too, so afterwards the entity carries the key of the row it was read
        // from.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsessionid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPersonid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrgaid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrgatype(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setOrganame(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAccount(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPassword(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setProvinceName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAreaCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAreaName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // A NULL column sets the field to null without calling the converter; otherwise the
        // converter's result is passed to the setter.
        entity.setUserlogolist(cursor.isNull(offset + 13) ? null : userlogolistConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setClassEntitys(cursor.isNull(offset + 14) ? null : classEntitysConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setClassEntitys7(cursor.isNull(offset + 15) ? null : classEntitys7Converter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setClassInfoList(cursor.isNull(offset + 16) ? null : classInfoListConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setCurClassInfo(cursor.isNull(offset + 17) ? null : curClassInfoConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setSubjectInfoList(cursor.isNull(offset + 18) ? null : subjectInfoListConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setSchoolInfoList(cursor.isNull(offset + 19) ? null : schoolInfoListConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setPlatformCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLoginPlatformCode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCityCode(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setEmail(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setMobnum(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setClassid(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setAamifUrl(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setAamtyUrl(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setFileCenter(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setMsconfig(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCmsGatewayUrl(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCmsFtUrl(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setAmsUrl(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setAllData(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // opengatewayUrl comes back as a String array through its converter, while
        // openagetewayUrlStr on the next line is read as plain text.
        entity.setOpengatewayUrl(cursor.isNull(offset + 34) ? null : opengatewayUrlConverter.convertToEntityProperty(cursor.getString(offset + 34)));
        entity.setOpenagetewayUrlStr(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setOpengatewayAppid(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setOpengatewayAppkey(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setAuthPlatformCode(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setOriginalUrl(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        // No isNull check because the column is NOT NULL; any nonzero stored value reads as true.
        entity.setOpenGatewayTokenPCode(cursor.getShort(offset + 40) != 0);
        entity.setEduopen(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setMutiPlatformResult(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        // authList and orgaIdentityList are read through their own converter instances, from
        // columns 43 and 47.
        entity.setAuthList(cursor.isNull(offset + 43) ? null : authListConverter.convertToEntityProperty(cursor.getString(offset + 43)));
        entity.setUser_role(cursor.isNull(offset + 44) ? null : user_roleConverter.convertToEntityProperty(cursor.getString(offset + 44)));
        entity.setNewGroups(cursor.isNull(offset + 45) ? null : newGroupsConverter.convertToEntityProperty(cursor.getString(offset + 45)));
        entity.setIdentityList(cursor.isNull(offset + 46) ? null : identityListConverter.convertToEntityProperty(cursor.getString(offset + 46)));
        // Last column, ordinal 47, the counterpart of bind parameter 48.
        entity.setOrgaIdentityList(cursor.isNull(offset + 47) ? null : orgaIdentityListConverter.convertToEntityProperty(cursor.getString(offset + 47)));
     }
    
    /**
     * Called after an insert with the rowid SQLite returned. Because _id is INTEGER PRIMARY KEY it
     * is the same value as the rowid, so storing it makes the object match its new row. Example:
     * inserting with a null id into a new table that has never held rows yields rowId 1, and the
     * entity's id becomes 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        entity.setId(rowId);
        // The same value is returned, boxed to Long, as the entity's key.
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of failing, and otherwise the entity's id, which
     * stays null until the entity is inserted or given an id.
     */
    @Override
    public Long getKey(UserInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, it does not check for a null entity, so a null argument throws
     * NullPointerException; a non-null entity without an id gives false.
     */
    @Override
    public boolean hasKey(UserInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets AbstractDao run update operations for this entity type, which write
     * through the bindValues methods above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
