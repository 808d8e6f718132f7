/*
 * Holds one signed-in user's profile as a single Android value object: identity, organisation,
 * area, avatars, classes, subjects, schools, service endpoints, gateway settings, roles and
 * groups. It can be passed between components through a Parcel or stored through Java
 * serialization. Nested static classes model the avatar, class-with-subjects, group and
 * role-with-powers records, and each one parcels its own fields. Besides plain getters and
 * setters, the class derives a few values: a flag read by position from msconfig, a gateway prefix
 * matched against a URL, an avatar URL chosen by type, JSON strings made with Gson, and an
 * administrator check that combines these. The password is held in a prefixed, encoded form that
 * only setPassword and getPassword translate.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylalix.eschoolbag.utils.Base64;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息
 */
public class UserInfo implements Parcelable, Serializable {
	// 用户类型 教师为1
	public static final String TYPE_USER_TEACHER = "1";
	/**
	 * Fixed serial version so that UserInfo objects written earlier through Java serialization can
	 * still be read back. Changing this value makes those stored objects fail to deserialize with
	 * an InvalidClassException.
	 */
	private static final long serialVersionUID = -2190108635272278721L;
	public static final String PERIOD_XX = "0";
	public static final String PERIOD_CZ = "1";
	public static final String PERIOD_PG = "2";
	/**
	 * Marker that setPassword puts in front of the encoded text. getPassword decodes a stored
	 * value only when it begins with this marker, so raw values that came in through the
	 * constructor or a Parcel pass through unchanged.
	 */
	private static final String FLAG_PASSWORD_BASE64 = "stu1";
	/**
	 * Android finds a Parcelable's reader through this public static field named CREATOR.
	 * createFromParcel hands off to the Parcel constructor, so that constructor's read order
	 * decides how the bytes are interpreted.
	 */
	public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
		@Override
		public UserInfo createFromParcel(Parcel in) {
			return new UserInfo(in);
		}

		@Override
		public UserInfo[] newArray(int size) {
			return new UserInfo[size];
		}
	};
	private String usessionid;
	/**
	 * 名字
	 */
	private String name = null;
	/**
	 * 用户类型 1：教师
	 */
	private String userType;
	/**
	 * 用户的id
	 */
	private String personid = null;
	/**
	 * 组织ID
	 */
	private String orgaid = null;
	/**
	 * 组织类型
	 */
	private String orgatype;
	/**
	 * 组织名称
	 */
	private String organame;
	/**
	 * 账号
	 */
	private String account;

	// 用户密码
	private String password;

	// 省份
	private String provinceName;

	/**
	 * 区域代码
	 */
	private String areaCode;

	/**
	 * 区域名称
	 */
	private String areaName;
	// 头像列表
	private List<UserLogo> userlogolist;
	/**
	 * 教师的任教班级信息
	 */
	private List<ClassEntitys> classEntitys;

	/**
	 * 班级信息
	 */
	private List<ClassResult.ClassInfo> classEntitys7;

	/**
	 * 教师的任教班级信息
	 */
	private List<ClassInfo> classInfoList;

	/**
	 * 教师的当前班级
	 */
	private ClassInfo curClassInfo;

	/**
	 * 教师的任教科目
	 */
	private List<SubjectInfo> subjectInfoList;
	/**
	 * 任课教师的学校信息列表
	 */
	private List<SchoolInfo> schoolInfoList;

	/**
	 * 平台代码
	 */
	private String platformCode;
	/**
	 * 登录平台代码
	 */
	private String loginPlatformCode;
	/**
	 * cityCode 所在城市
	 */
	private String cityCode;
	private String email;
	private String mobnum;
	/**
	 * 班级id
	 */
	private String classid;
	private String aamifUrl = null;
	private String aamtyUrl = null;

	/**
	 * 文件中心的URL
	 */
	private String fileCenter = null;
	/**
	 * Positional flag string. isAddressBook_7 reads its 19th character, index 18, and other
	 * positions may be read elsewhere.
	 */
	private String msconfig = null;

	/**
	 * 请求的服务地址
	 */
	private String cmsGatewayUrl = null;
	private String cmsFtUrl = null;
	private String amsUrl = null;

	/**
	 * 接口返回的全部数据
	 */
	private String allData = null;

	/**
	 * 网关地址
	 */
	private String opengatewayUrl[];
	// 网关信息
	private String openagetewayUrlStr;
	private String opengatewayAppid;
	private String opengatewayAppkey;
	private String authPlatformCode;

	// 原始的请求URL
	private String originalUrl;

	/**
	 * Parcelled as a single byte, 1 or 0, because the writer uses writeByte for this field.
	 */
	private boolean openGatewayTokenPCode;

	private String eduopen;

	private String mutiPlatformResult;

	// 权限列表
	private List<String> authList;


	// 用户所属组织及角色
	private List<UserRole> user_role;


	/**
	 * Boxed so it can be null. The Parcel code uses writeValue and readValue, which carry a type
	 * tag and so also carry a null back as null.
	 */
	private Long id;

	// 群组
	private List<NewGroup> newGroups;

	/**
	 * Unlike the typed lists, this list is parcelled with writeList and readArrayList. Each
	 * element is written with its own type tag and read back using IdentityBean's class loader.
	 */
	private List<IdentityBean> identityList;
	// 组织身份列表
	private List<String> orgaIdentityList;


	/**
	 * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field names, so
	 * adding, removing or reordering a field on one side only shifts every later read and corrupts
	 * the rest of the object.
	 */
	protected UserInfo(Parcel in) {
		usessionid = in.readString();
		name = in.readString();
		userType = in.readString();
		personid = in.readString();
		orgaid = in.readString();
		orgatype = in.readString();
		organame = in.readString();
		account = in.readString();
		password = in.readString();
		provinceName = in.readString();
		areaCode = in.readString();
		areaName = in.readString();
		// createTypedArrayList returns null when writeTypedList was given a null list, so a list
		// that was null before parcelling is null again here instead of empty.
		userlogolist = in.createTypedArrayList(UserLogo.CREATOR);
		classEntitys = in.createTypedArrayList(ClassEntitys.CREATOR);
		classEntitys7 = in.createTypedArrayList(ClassResult.ClassInfo.CREATOR);
		classInfoList = in.createTypedArrayList(ClassInfo.CREATOR);
		// readParcelable needs a class loader to resolve the class name written by
		// writeParcelable. A null curClassInfo comes back as null.
		curClassInfo = in.readParcelable(ClassInfo.class.getClassLoader());
		subjectInfoList = in.createTypedArrayList(SubjectInfo.CREATOR);
		schoolInfoList = in.createTypedArrayList(SchoolInfo.CREATOR);
		platformCode = in.readString();
		loginPlatformCode = in.readString();
		cityCode = in.readString();
		email = in.readString();
		mobnum = in.readString();
		classid = in.readString();
		aamifUrl = in.readString();
		aamtyUrl = in.readString();
		fileCenter = in.readString();
		msconfig = in.readString();
		cmsGatewayUrl = in.readString();
		cmsFtUrl = in.readString();
		amsUrl = in.readString();
		allData = in.readString();
		// Pairs with writeStringArray. A null array is written with a negative length and read
		// back as null.
		opengatewayUrl = in.createStringArray();
		openagetewayUrlStr = in.readString();
		opengatewayAppid = in.readString();
		opengatewayAppkey = in.readString();
		authPlatformCode = in.readString();
		// Any non-zero byte means true; the writer only ever writes 1 or 0.
		openGatewayTokenPCode = in.readByte() != 0;
		eduopen = in.readString();
		mutiPlatformResult = in.readString();
		authList = in.createStringArrayList();
		user_role = in.createTypedArrayList(UserRole.CREATOR);
		newGroups = in.createTypedArrayList(NewGroup.CREATOR);
		orgaIdentityList = in.createStringArrayList();
		// readValue returns Object, so the cast restores the Long type. A null id written by
		// writeValue reads back as null and the cast passes.
		id = (Long) in.readValue(Long.class.getClassLoader());
		originalUrl = in.readString();
		identityList = in.readArrayList(IdentityBean.class.getClassLoader());
	}

	/**
	 * Must mirror the Parcel constructor field by field. Changing the order here without changing
	 * the constructor breaks every UserInfo passed through an Intent or Bundle.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(usessionid);
		dest.writeString(name);
		dest.writeString(userType);
		dest.writeString(personid);
		dest.writeString(orgaid);
		dest.writeString(orgatype);
		dest.writeString(organame);
		dest.writeString(account);
		// Writes the stored field, which holds the prefixed, encoded form after setPassword. The
		// receiving object keeps that same form, and its getPassword decodes it again.
		dest.writeString(password);
		dest.writeString(provinceName);
		dest.writeString(areaCode);
		dest.writeString(areaName);
		dest.writeTypedList(userlogolist);
		dest.writeTypedList(classEntitys);
		dest.writeTypedList(classEntitys7);
		dest.writeTypedList(classInfoList);
		// writeParcelable writes the class name and then the object, so the reader can rebuild it
		// with readParcelable. It accepts null.
		dest.writeParcelable(curClassInfo, flags);
		dest.writeTypedList(subjectInfoList);
		dest.writeTypedList(schoolInfoList);
		dest.writeString(platformCode);
		dest.writeString(loginPlatformCode);
		dest.writeString(cityCode);
		dest.writeString(email);
		dest.writeString(mobnum);
		dest.writeString(classid);
		dest.writeString(aamifUrl);
		dest.writeString(aamtyUrl);
		dest.writeString(fileCenter);
		dest.writeString(msconfig);
		dest.writeString(cmsGatewayUrl);
		dest.writeString(cmsFtUrl);
		dest.writeString(amsUrl);
		dest.writeString(allData);
		dest.writeStringArray(opengatewayUrl);
		dest.writeString(openagetewayUrlStr);
		dest.writeString(opengatewayAppid);
		dest.writeString(opengatewayAppkey);
		dest.writeString(authPlatformCode);
		dest.writeByte((byte) (openGatewayTokenPCode ? 1 : 0));
		dest.writeString(eduopen);
		dest.writeString(mutiPlatformResult);
		dest.writeStringList(authList);
		dest.writeTypedList(user_role);
		dest.writeTypedList(newGroups);
		dest.writeStringList(orgaIdentityList);
		dest.writeValue(id);
		dest.writeString(originalUrl);
		dest.writeList(identityList);
	}

	/**
	 * Returns 0 because none of the parcelled fields carry file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Returns true only when msconfig has at least 19 characters and the character at index 18 is
	 * "1". For example, a 19-character string ending in "1" gives true, one ending in "0" gives
	 * false, and an 18-character, empty or null string gives false without indexing.
	 */
	public static boolean isAddressBook_7(String msconfig) {
		if (!TextUtils.isEmpty(msconfig) && msconfig.length() >= 19) {
			// 第19位为1时使用新版通讯录
			String address = msconfig.substring(18, 19);
			if (!TextUtils.isEmpty(address) && address.equals("1"))
				return true;
		}
		return false;
	}



	/**
	 * Leaves every reference field null and the boolean false. Callers fill it through setters,
	 * and until then the JSON helpers and getters return their null-case results.
	 */
	public UserInfo() {

	}

	/**
	 * Assigns every argument directly, with no copying. The password is stored exactly as passed,
	 * without the prefix and encoding that setPassword adds. getPassword then returns it unchanged
	 * unless it already starts with the marker.
	 */
	public UserInfo(Long id, String usessionid, String name, String userType, String personid, String orgaid, String orgatype, String organame, String account, String password, String provinceName, String areaCode, String areaName, List<UserLogo> userlogolist, List<ClassEntitys> classEntitys,List<ClassResult.ClassInfo> classEntitys7, List<ClassInfo> classInfoList, ClassInfo curClassInfo, List<SubjectInfo> subjectInfoList, List<SchoolInfo> schoolInfoList, String platformCode, String loginPlatformCode, String cityCode, String email, String mobnum, String classid, String aamifUrl, String aamtyUrl, String fileCenter, String msconfig, String cmsGatewayUrl, String cmsFtUrl, String amsUrl, String allData, String[] opengatewayUrl, String openagetewayUrlStr, String opengatewayAppid, String opengatewayAppkey, String authPlatformCode, String originalUrl, boolean openGatewayTokenPCode, String eduopen, String mutiPlatformResult, List<String> authList, List<UserRole> user_role, List<NewGroup> newGroups, List<IdentityBean> identityList,List<String> orgaIdentityList) {
		this.id = id;
		this.usessionid = usessionid;
		this.name = name;
		this.userType = userType;
		this.personid = personid;
		this.orgaid = orgaid;
		this.orgatype = orgatype;
		this.organame = organame;
		this.account = account;
		this.password = password;
		this.provinceName = provinceName;
		this.areaCode = areaCode;
		this.areaName = areaName;
		this.userlogolist = userlogolist;
		this.classEntitys = classEntitys;
		this.classEntitys7 = classEntitys7;
		this.classInfoList = classInfoList;
		this.curClassInfo = curClassInfo;
		this.subjectInfoList = subjectInfoList;
		this.schoolInfoList = schoolInfoList;
		this.platformCode = platformCode;
		this.loginPlatformCode = loginPlatformCode;
		this.cityCode = cityCode;
		this.email = email;
		this.mobnum = mobnum;
		this.classid = classid;
		this.aamifUrl = aamifUrl;
		this.aamtyUrl = aamtyUrl;
		this.fileCenter = fileCenter;
		this.msconfig = msconfig;
		this.cmsGatewayUrl = cmsGatewayUrl;
		this.cmsFtUrl = cmsFtUrl;
		this.amsUrl = amsUrl;
		this.allData = allData;
		this.opengatewayUrl = opengatewayUrl;
		this.openagetewayUrlStr = openagetewayUrlStr;
		this.opengatewayAppid = opengatewayAppid;
		this.opengatewayAppkey = opengatewayAppkey;
		this.authPlatformCode = authPlatformCode;
		this.originalUrl = originalUrl;
		this.openGatewayTokenPCode = openGatewayTokenPCode;
		this.eduopen = eduopen;
		this.mutiPlatformResult = mutiPlatformResult;
		this.authList = authList;
		this.user_role = user_role;
		this.newGroups = newGroups;
		this.identityList = identityList;
		this.orgaIdentityList = orgaIdentityList;
	}

	public String getUsessionid() {
		return usessionid;
	}

	public synchronized void setUsessionid(String usessionid) {
		this.usessionid = usessionid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getPersonid() {
		return personid;
	}

	public void setPersonid(String personid) {
		this.personid = personid;
	}

	public String getOrgaid() {
		return orgaid;
	}

	public void setOrgaid(String orgaid) {
		this.orgaid = orgaid;
	}

	public String getOrgatype() {
		return orgatype;
	}

	public void setOrgatype(String orgatype) {
		this.orgatype = orgatype;
	}

	public String getOrganame() {
		return organame;
	}

	public void setOrganame(String organame) {
		this.organame = organame;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public List<UserLogo> getUserlogolist() {
		return userlogolist;
	}

	public void setUserlogolist(List<UserLogo> userlogolist) {
		this.userlogolist = userlogolist;
	}

	/**
	 * Linear search that returns the URL of the first avatar whose type equals logotype, or ""
	 * when the list is null or nothing matches. logotype must be non-null, because equals is
	 * called on it; entries with a null type simply do not match.
	 */
	public String getUserLogoUrl(String logotype) {
		if (userlogolist != null) {
			for (UserLogo userLogo : userlogolist) {
				if (logotype.equals(userLogo.getLogotype())) {
					return userLogo.getLogourl();
				}
			}
		}
		return "";
	}

	public List<ClassEntitys> getClassEntitys() {
		return classEntitys;
	}

	public void setClassEntitys(List<ClassEntitys> classEntitys) {
		this.classEntitys = classEntitys;
	}

	public List<ClassResult.ClassInfo> getClassEntitys7() {
		return classEntitys7;
	}

	public void setClassEntitys7(List<ClassResult.ClassInfo> classEntitys) {
		this.classEntitys7 = classEntitys;
	}

	public List<ClassInfo> getClassInfoList() {
		return classInfoList;
	}

	public void setClassInfoList(List<ClassInfo> classInfoList) {
		this.classInfoList = classInfoList;
	}

	/**
	 * Returns "" when the list is null, otherwise the Gson JSON array of the list. A present but
	 * empty list gives "[]", not "".
	 */
	public String getClassInfos() {
		String classInfos = "";
		if (classInfoList != null) {
			Gson gson = new Gson();
			classInfos = gson.toJson(classInfoList);
		}
		return classInfos;
	}

	public ClassInfo getCurClassInfo() {
		return curClassInfo;
	}

	public void setCurClassInfo(ClassInfo curClassInfo) {
		this.curClassInfo = curClassInfo;
	}

	/**
	 * Same null rule as getClassInfos: "" when there is no current class, otherwise the Gson JSON
	 * object for it.
	 */
	public String getCurClassInfoJSON() {
		String json = "";
		if (curClassInfo != null) {
			Gson gson = new Gson();
			json = gson.toJson(curClassInfo);
		}
		return json;
	}

	public List<SubjectInfo> getSubjectInfoList() {
		return subjectInfoList;
	}

	public void setSubjectInfoList(List<SubjectInfo> subjectInfoList) {
		this.subjectInfoList = subjectInfoList;
	}

	/**
	 * Returns "" for a null subject list and Gson JSON otherwise, so callers can tell "no list"
	 * from an empty list, which gives "[]".
	 */
	public String getSubjectInfos() {
		String subjectInfos = "";
		if (subjectInfoList != null) {
			Gson gson = new Gson();
			subjectInfos = gson.toJson(subjectInfoList);
		}
		return subjectInfos;
	}

	public List<SchoolInfo> getSchoolInfoList() {
		return schoolInfoList;
	}

	public void setSchoolInfoList(List<SchoolInfo> schoolInfoList) {
		this.schoolInfoList = schoolInfoList;
	}

	public String getPlatformCode() {
		return platformCode;
	}

	public void setPlatformCode(String platformCode) {
		this.platformCode = platformCode;
	}

	public String getLoginPlatformCode() {
		return loginPlatformCode;
	}

	public void setLoginPlatformCode(String loginPlatformCode) {
		this.loginPlatformCode = loginPlatformCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobnum() {
		return mobnum;
	}

	public void setMobnum(String mobnum) {
		this.mobnum = mobnum;
	}

	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public String getAamifUrl() {
		return aamifUrl;
	}

	public void setAamifUrl(String aamifUrl) {
		this.aamifUrl = aamifUrl;
	}

	public String getAamtyUrl() {
		return aamtyUrl;
	}

	public void setAamtyUrl(String aamtyUrl) {
		this.aamtyUrl = aamtyUrl;
	}

	public String getFileCenter() {
		return fileCenter;
	}

	public void setFileCenter(String fileCenter) {
		this.fileCenter = fileCenter;
	}

	public String getMsconfig() {
		return msconfig;
	}

	public void setMsconfig(String msconfig) {
		this.msconfig = msconfig;
	}

	public String getCmsGatewayUrl() {
		return cmsGatewayUrl;
	}

	public void setCmsGatewayUrl(String cmsGatewayUrl) {
		this.cmsGatewayUrl = cmsGatewayUrl;
	}

	public String getCmsFtUrl() {
		return cmsFtUrl;
	}

	public void setCmsFtUrl(String cmsFtUrl) {
		this.cmsFtUrl = cmsFtUrl;
	}

	public String getAmsUrl() {
		return amsUrl;
	}

	public void setAmsUrl(String amsUrl) {
		this.amsUrl = amsUrl;
	}

	public String[] getOpengatewayUrl() {
		return opengatewayUrl;
	}

	public void setOpengatewayUrl(String[] opengatewayUrl) {
		this.opengatewayUrl = opengatewayUrl;
	}

	public String getOpenagetewayUrlStr() {
		return openagetewayUrlStr;
	}

	public void setOpenagetewayUrlStr(String openagetewayUrlStr) {
		this.openagetewayUrlStr = openagetewayUrlStr;
	}

	public String getOpengatewayAppid() {
		return opengatewayAppid;
	}

	public void setOpengatewayAppid(String opengatewayAppid) {
		this.opengatewayAppid = opengatewayAppid;
	}

	public String getOpengatewayAppkey() {
		return opengatewayAppkey;
	}

	public void setOpengatewayAppkey(String opengatewayAppkey) {
		this.opengatewayAppkey = opengatewayAppkey;
	}

	public String getAuthPlatformCode() {
		return authPlatformCode;
	}

	public void setAuthPlatformCode(String authPlatformCode) {
		this.authPlatformCode = authPlatformCode;
	}

	public String getOriginalUrl() {
		return originalUrl;
	}

	public void setOriginalUrl(String originalUrl) {
		this.originalUrl = originalUrl;
	}

	public String getAllData() {
		return allData;
	}

	public void setAllData(String allData) {
		this.allData = allData;
	}

	/**
	 * Normalises null and empty to "", then decodes only values carrying the marker. Tracing it: a
	 * value stored by setPassword is the marker plus encoded text, so the marker is stripped and
	 * the rest is decoded back to text. A raw value from the constructor or a Parcel is returned
	 * as-is.
	 */
	public String getPassword() {
		String pass;
		if (TextUtils.isEmpty(password)) {
			pass = "";
		} else {
			pass = this.password;
		}
		// The decode call receives the substring after the marker's length, so only the encoded
		// part reaches Base64.decodeToString, with flags 0.
		if (!TextUtils.isEmpty(pass) && pass.startsWith(FLAG_PASSWORD_BASE64)) {
			return Base64.decodeToString(pass.substring(FLAG_PASSWORD_BASE64.length()), 0);
		}
		// pass can only be empty here when the stored value was null or empty, so this always
		// returns a non-null string.
		return !TextUtils.isEmpty(pass) ? pass : "";
	}

	/**
	 * password must be non-null, or getBytes throws a NullPointerException. getBytes uses the
	 * platform default charset, and the result is encoded with flags 0 and then prefixed with the
	 * marker, so getPassword can tell it from a raw value.
	 */
	public void setPassword(String password) {
		this.password = FLAG_PASSWORD_BASE64 + Base64.encodeToString(password.getBytes(), 0);
	}

	/**
	 * Finds the gateway base that a request URL belongs to. Returns null for an empty urlStr or
	 * when no gateway list is set. A fixed host literal wins when it appears anywhere in urlStr.
	 * Otherwise the first configured entry that urlStr starts with is returned, and null is
	 * returned if none matches.
	 */
	public String getOpengatewayUrl(String urlStr) {

		if (!TextUtils.isEmpty(urlStr)) {

			// This check comes before the fixed-host test, so even a URL containing that host
			// yields null when no gateway list has been set.
			if (opengatewayUrl == null || opengatewayUrl.length <= 0) {
				return null;
			}

			// Uses contains rather than startsWith, so the fixed host also matches when it appears
			// later in urlStr. The literal is returned even if the array does not list it.
			if (urlStr.contains("https://openapigateway.eduplatform.example")) {
				return "https://openapigateway.eduplatform.example";
			}

			// Array order matters: with entries "X" then "XY" and urlStr "XYZ", the first entry
			// matches and "X" is returned, not the longer "XY".
			for (int i = 0; i < opengatewayUrl.length; i++) {

				if (urlStr.startsWith(opengatewayUrl[i])) {
					return opengatewayUrl[i];
				}
			}
		}

		return null;
	}

	public boolean isOpenGatewayTokenPCode() {
		return openGatewayTokenPCode;
	}

	public void setOpenGatewayTokenPCode(boolean openGatewayTokenPCode) {
		this.openGatewayTokenPCode = openGatewayTokenPCode;
	}

	public String getEduopen() {
		return eduopen;
	}

	public void setEduopen(String eduopen) {
		this.eduopen = eduopen;
	}


	public String getMutiPlatformResult() {
		return mutiPlatformResult;
	}

	public void setMutiPlatformResult(String mutiPlatformResult) {
		this.mutiPlatformResult = mutiPlatformResult;
	}

	public List<String> getAuthList() {
		return authList;
	}

	/**
	 * Has no null guard, unlike getClassInfos. Gson serialises a null list as the text "null", so
	 * callers get "null" here rather than "".
	 */
	public String getAuthListJson() {
		Gson gson = new Gson();
		String json = gson.toJson(authList);
		return json;
	}

	public void setAuthList(List<String> authList) {
		this.authList = authList;
	}

	public List<UserRole> getUser_role() {
		return user_role;
	}

	public void setUser_role(List<UserRole> user_role) {
		this.user_role = user_role;
	}

	/**
	 * Same as getAuthListJson: a null role list comes out as "null", and a non-null list becomes a
	 * JSON array of role objects with their nested powers.
	 */
	public String getUser_roleJson() {
		Gson gson = new Gson();
		String json = gson.toJson(user_role);
		return json;
	}

	public List<NewGroup> getNewGroups() {
		return newGroups;
	}

	public void setNewGroups(List<NewGroup> newGroups) {
		this.newGroups = newGroups;
	}

	public List<IdentityBean> getIdentityList() {
		return identityList;
	}

	public void setIdentityList(List<IdentityBean> identityList) {
		this.identityList = identityList;
	}

	public List<String> getOrgaIdentityList() {
		return orgaIdentityList;
	}

	public void setOrgaIdentityList(List<String> orgaIdentityList) {
		this.orgaIdentityList = orgaIdentityList;
	}

	/**
	 * A null identity list gives "null" and an empty one gives "[]". Gson's toJson is called
	 * without a type argument, so the runtime list class drives serialization.
	 */
	public String getOrgaIdentityJson() {
		Gson gson = new Gson();
		String json = gson.toJson(orgaIdentityList);
		return json;
	}

	/**
	 * Same lookup as getUserLogoUrl but with different null handling. userInfo must be non-null,
	 * and every entry's type must be non-null, because equals is called on the entry's type. A
	 * null logotype just finds no match and returns "".
	 */
	public static String parseUserLogo(UserInfo userInfo, String logotype) {
		if (userInfo.getUserlogolist() == null) {
			return "";
		}
		for (UserLogo userLogo : userInfo.getUserlogolist()) {
			if (userLogo.getLogotype().equals(logotype)) {
				return userLogo.getLogourl();
			}
		}
		return "";
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Returns the same field as isOpenGatewayTokenPCode; both getter names read one value.
	 */
	public boolean getOpenGatewayTokenPCode() {
		return this.openGatewayTokenPCode;
	}

	/**
	 * Decides administrator status in one of two ways, chosen by the msconfig flag. With the flag
	 * set, the user counts as an administrator when any role belongs to the user's current
	 * organisation and has one of the listed parent ids. With the flag unset, the decision rests
	 * on the organisation identity list or the user type instead.
	 */
	public static boolean isOrgAdmin(UserInfo userInfo) {
			if (UserInfo.isAddressBook_7(userInfo.getMsconfig())){
				List<UserRole> role = userInfo.getUser_role();
				String orgaId = userInfo.getOrgaid();
				if (role != null ){
					for (UserRole userRole : role){ //顶级组织与当前组织一致且父级为213、1或2时视为管理员
						// top_org_id and parent_id must be non-null for every role reached, since
						// equals is called on them. orgaId may be null and then simply matches
						// nothing. The loop stops at the first matching role.
						if (userRole.getTop_org_id().equals(orgaId) && (userRole.getParent_id().equals("213") || userRole.getParent_id().equals("1") || userRole.getParent_id().equals("2"))){
							return true;
						}
					}
				}
			} else{
				// The || operator short-circuits: userType is only read when the identity list is
				// null or lacks "3", and then it must be non-null or a NullPointerException is
				// thrown.
				if ((userInfo.getOrgaIdentityList() != null && userInfo.getOrgaIdentityList().contains("3")) || userInfo.getUserType().equals("4")){//组织身份包含3或用户类型为4
					return true;
				}
			}
		// Reached when the flag is set but the role list is null or no role matches, or when the
		// flag is unset and neither identity condition holds.
		return false;
	}

	/**
	 * One avatar entry pairing a type key with its URL. The avatar lookups above match on the type
	 * key and return the URL.
	 */
	public static class UserLogo implements Parcelable, Serializable {

		public static final Creator<UserLogo> CREATOR = new Creator<UserLogo>() {
			@Override
			public UserLogo createFromParcel(Parcel in) {
				return new UserLogo(in);
			}

			@Override
			public UserLogo[] newArray(int size) {
				return new UserLogo[size];
			}
		};
		private static final long serialVersionUID = 4063487221260522861L;
		/**
		 * logotype
		 */
		private String logotype;
		/**
		 * 头像URL
		 */
		private String logourl;

		public UserLogo() {
		}

		/**
		 * Reads the type and then the URL, the same order writeToParcel uses.
		 */
		public UserLogo(Parcel in) {
			logotype = in.readString();
			logourl = in.readString();
		}

		public String getLogotype() {
			return logotype;
		}

		public void setLogotype(String logotype) {
			this.logotype = logotype;
		}

		public String getLogourl() {
			return logourl;
		}

		public void setLogourl(String logourl) {
			this.logourl = logourl;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(logotype);
			dest.writeString(logourl);
		}
	}

	/**
	 * A class the teacher is linked to, with its grade, platform codes and organisation, the
	 * subjects taught in it, and a list of identity strings. It is parcelled field by field in
	 * declaration order.
	 */
	public static class ClassEntitys implements Parcelable, Serializable {

		public static final Creator<ClassEntitys> CREATOR = new Creator<ClassEntitys>() {
			@Override
			public ClassEntitys createFromParcel(Parcel source) {
				return new ClassEntitys(source);
			}

			@Override
			public ClassEntitys[] newArray(int size) {
				return new ClassEntitys[size];
			}
		};
		private static final long serialVersionUID = -7488917585493734788L;
		private String classCode;

		private String gradeName;

		private String className;

		private String classId;

		private String grade;

		private String loginPlatformCode;

		private String platformCode;

		private String orgaId;

		private List<Subject> subjectList;

		private List<String> classidentity;

		public ClassEntitys() {

		}

		/**
		 * The read order must match writeToParcel below: eight strings, then the typed subject
		 * list, then the string list.
		 */
		protected ClassEntitys(Parcel in) {
			classCode = in.readString();
			gradeName = in.readString();
			className = in.readString();
			classId = in.readString();
			grade = in.readString();
			loginPlatformCode = in.readString();
			platformCode = in.readString();
			orgaId = in.readString();
			subjectList = in.createTypedArrayList(Subject.CREATOR);
			classidentity = in.createStringArrayList();
		}

		public String getClassCode() {
			return classCode;
		}

		public void setClassCode(String classCode) {
			this.classCode = classCode;
		}

		public String getGradeName() {
			return gradeName;
		}

		public void setGradeName(String gradeName) {
			this.gradeName = gradeName;
		}

		public String getClassName() {
			return className;
		}

		public void setClassName(String className) {
			this.className = className;
		}

		public String getClassId() {
			return classId;
		}

		public void setClassId(String classId) {
			this.classId = classId;
		}

		public String getGrade() {
			return grade;
		}

		public void setGrade(String grade) {
			this.grade = grade;
		}

		public String getLoginPlatformCode() {
			return loginPlatformCode;
		}

		public void setLoginPlatformCode(String loginPlatformCode) {
			this.loginPlatformCode = loginPlatformCode;
		}

		public String getPlatformCode() {
			return platformCode;
		}

		public void setPlatformCode(String platformCode) {
			this.platformCode = platformCode;
		}

		public String getOrgaId() {
			return orgaId;
		}

		public void setOrgaId(String orgaId) {
			this.orgaId = orgaId;
		}

		public List<Subject> getSubjectList() {
			return subjectList;
		}

		public void setSubjectList(List<Subject> subjectList) {
			this.subjectList = subjectList;
		}

		public List<String> getClassidentity() {
			return classidentity;
		}

		public void setClassidentity(List<String> classidentity) {
			this.classidentity = classidentity;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Any field added to ClassEntitys must be written here and read in the Parcel constructor
		 * at the same position.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.classCode);
			dest.writeString(this.gradeName);
			dest.writeString(this.className);
			dest.writeString(this.classId);
			dest.writeString(this.grade);
			dest.writeString(this.loginPlatformCode);
			dest.writeString(this.platformCode);
			dest.writeString(this.orgaId);
			dest.writeTypedList(this.subjectList);
			dest.writeStringList(this.classidentity);
		}

		/**
		 * One subject within a class, holding an id and a name, parcelled in that order.
		 */
		public static class Subject implements Parcelable, Serializable {

			public static final Creator<Subject> CREATOR = new Creator<Subject>() {
				@Override
				public Subject createFromParcel(Parcel source) {
					return new Subject(source);
				}

				@Override
				public Subject[] newArray(int size) {
					return new Subject[size];
				}
			};
			/**
			 * subjectId
			 */
			private String subjectId;

			private String subjectName;

			public Subject() {

			}

			public Subject(Parcel in) {
				subjectId = in.readString();
				subjectName = in.readString();
			}

			public String getSubjectId() {
				return subjectId;
			}

			public void setSubjectId(String subjectId) {
				this.subjectId = subjectId;
			}

			public String getSubjectName() {
				return subjectName;
			}

			public void setSubjectName(String subjectName) {
				this.subjectName = subjectName;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(this.subjectId);
				dest.writeString(this.subjectName);
			}
		}
	}

	/**
	 * 群组
	 */
	public static class NewGroup implements Parcelable, Serializable {
		private int groupType;

		/**
		 * 群组图标的大图标的地址
		 */
		private String groupIconLarge;
		/**
		 * 群组图标的中图标的地址
		 */
		private String groupIconMiddle;

		/**
		 * Fields are declared in scattered places in this class, but the Parcel order is the one
		 * fixed here: groupType, the three icon URLs split by groupSort, then the id, count and
		 * the rest. writeToParcel must keep the same sequence, including the int fields.
		 */
		protected NewGroup(Parcel in) {
			groupType = in.readInt();
			groupIconLarge = in.readString();
			groupIconMiddle = in.readString();
			groupSort = in.readString();
			groupIconSmall = in.readString();
			groupId = in.readString();
			count = in.readInt();
			createPersonId = in.readString();
			groupNumber = in.readString();
			groupMasterName = in.readString();
			groupName = in.readString();
			groupMasterId = in.readString();
			// groupLevel is an int and must be read with readInt, to match the writeInt at the
			// same position in writeToParcel.
			groupLevel = in.readInt();
			state = in.readString();
			createPersonName = in.readString();
			groupCode = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(groupType);
			dest.writeString(groupIconLarge);
			dest.writeString(groupIconMiddle);
			dest.writeString(groupSort);
			dest.writeString(groupIconSmall);
			dest.writeString(groupId);
			dest.writeInt(count);
			dest.writeString(createPersonId);
			dest.writeString(groupNumber);
			dest.writeString(groupMasterName);
			dest.writeString(groupName);
			dest.writeString(groupMasterId);
			dest.writeInt(groupLevel);
			dest.writeString(state);
			dest.writeString(createPersonName);
			dest.writeString(groupCode);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<NewGroup> CREATOR = new Creator<NewGroup>() {
			@Override
			public NewGroup createFromParcel(Parcel in) {
				return new NewGroup(in);
			}

			@Override
			public NewGroup[] newArray(int size) {
				return new NewGroup[size];
			}
		};

		/**
		 * 群组图标的小图标的地址
		 */
		private String groupIconSmall;
		/**
		 * 群组ID
		 */
		private String groupId;

		/**
		 * 人数
		 */
		private int count;

		/**
		 * 创建人ID
		 */
		private String createPersonId;
		/**
		 * 群号
		 */
		private String groupNumber;
		/**
		 * 群管理名
		 */
		private String groupMasterName;
		/**
		 * 群组名称
		 */
		private String groupName;


		/**
		 * 群管理ID
		 */
		private String groupMasterId ;

		public int getGroupType() {
			return groupType;
		}

		public void setGroupType(int groupType) {
			this.groupType = groupType;
		}

		public String getGroupIconLarge() {
			return groupIconLarge;
		}

		public void setGroupIconLarge(String groupIconLarge) {
			this.groupIconLarge = groupIconLarge;
		}

		public String getGroupIconMiddle() {
			return groupIconMiddle;
		}

		public void setGroupIconMiddle(String groupIconMiddle) {
			this.groupIconMiddle = groupIconMiddle;
		}

		public String getGroupSort() {
			return groupSort;
		}

		public void setGroupSort(String groupSort) {
			this.groupSort = groupSort;
		}

		public String getGroupIconSmall() {
			return groupIconSmall;
		}

		public void setGroupIconSmall(String groupIconSmall) {
			this.groupIconSmall = groupIconSmall;
		}

		public String getGroupId() {
			return groupId;
		}

		public void setGroupId(String groupId) {
			this.groupId = groupId;
		}

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public String getCreatePersonId() {
			return createPersonId;
		}

		public void setCreatePersonId(String createPersonId) {
			this.createPersonId = createPersonId;
		}

		public String getGroupNumber() {
			return groupNumber;
		}

		public void setGroupNumber(String groupNumber) {
			this.groupNumber = groupNumber;
		}

		public String getGroupMasterName() {
			return groupMasterName;
		}

		public void setGroupMasterName(String groupMasterName) {
			this.groupMasterName = groupMasterName;
		}

		public String getGroupName() {
			return groupName;
		}

		public void setGroupName(String groupName) {
			this.groupName = groupName;
		}

		public String getGroupMasterId() {
			return groupMasterId;
		}

		public void setGroupMasterId(String groupMasterId) {
			this.groupMasterId = groupMasterId;
		}

		public int getGroupLevel() {
			return groupLevel;
		}

		public void setGroupLevel(int groupLevel) {
			this.groupLevel = groupLevel;
		}

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getCreatePersonName() {
			return createPersonName;
		}

		public void setCreatePersonName(String createPersonName) {
			this.createPersonName = createPersonName;
		}

		public String getGroupCode() {
			return groupCode;
		}

		public void setGroupCode(String groupCode) {
			this.groupCode = groupCode;
		}

		/**
		 * 群组排序
		 */
		private String groupSort;
		/**
		 * 群组等级
		 */
		private int groupLevel;
		/**
		 * 状态
		 */
		private String state;
		/**
		 * 创建人名称
		 */
		private String createPersonName;

		/**
		 * 群code
		 */
		private String groupCode;

		private static final long serialVersionUID = 5809513503485830522L;
	}

	/**
	 * 用户组织角色权限
	 */
	public static class UserRole implements Parcelable, Serializable{

		/**
		 * Fixed serial version for role records stored inside a serialized UserInfo's role list.
		 */
		private static final long serialVersionUID = 1119623664110402539L;

		/**
		 * 创建时间
		 */
		private String createtime;
		/**
		 * 平台id
		 */
		private String platform_code;
		/**
		 * 角色类型
		 */
		private String role_type;
		/**
		 * 角色id
		 */
		private String role_id;
		/**
		 * 组织id
		 */
		private String org_id;
		/**
		 * 父组织
		 */
		private String parent_id;
		/**
		 * 所在顶级组织id
		 */
		private String top_org_id;
		/**
		 * 角色显示顺序
		 */
		private String display_order;
		/**
		 * 权限名、值
		 */
		private List<Power> _power;
		/**
		 * 修改时间
		 */
		private String updatetime;

		/**
		 * Reads eight strings, then the typed list of powers, then updatetime, mirroring
		 * writeToParcel. isOrgAdmin later reads parent_id and top_org_id from objects rebuilt
		 * here.
		 */
		protected UserRole(Parcel in) {
			createtime = in.readString();
			platform_code = in.readString();
			role_type = in.readString();
			role_id = in.readString();
			org_id = in.readString();
			parent_id = in.readString();
			top_org_id = in.readString();
			display_order = in.readString();
			// A null power list written by writeTypedList comes back as null here.
			_power = in.createTypedArrayList(Power.CREATOR);
			updatetime = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(createtime);
			dest.writeString(platform_code);
			dest.writeString(role_type);
			dest.writeString(role_id);
			dest.writeString(org_id);
			dest.writeString(parent_id);
			dest.writeString(top_org_id);
			dest.writeString(display_order);
			dest.writeTypedList(_power);
			dest.writeString(updatetime);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<UserRole> CREATOR = new Creator<UserRole>() {
			@Override
			public UserRole createFromParcel(Parcel in) {
				return new UserRole(in);
			}

			@Override
			public UserRole[] newArray(int size) {
				return new UserRole[size];
			}
		};

		public String getCreatetime() {
			return createtime;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}

		public String getPlatform_code() {
			return platform_code;
		}

		public void setPlatform_code(String platform_code) {
			this.platform_code = platform_code;
		}

		public String getRole_type() {
			return role_type;
		}

		public void setRole_type(String role_type) {
			this.role_type = role_type;
		}

		public String getRole_id() {
			return role_id;
		}

		public void setRole_id(String role_id) {
			this.role_id = role_id;
		}

		public String getOrg_id() {
			return org_id;
		}

		public void setOrg_id(String org_id) {
			this.org_id = org_id;
		}

		public String getParent_id() {
			return parent_id;
		}

		public void setParent_id(String parent_id) {
			this.parent_id = parent_id;
		}

		public String getTop_org_id() {
			return top_org_id;
		}

		public void setTop_org_id(String top_org_id) {
			this.top_org_id = top_org_id;
		}

		public String getDisplay_order() {
			return display_order;
		}

		public void setDisplay_order(String display_order) {
			this.display_order = display_order;
		}

		public List<Power> get_power() {
			return _power;
		}

		public void set_power(List<Power> _power) {
			this._power = _power;
		}

		public String getUpdatetime() {
			return updatetime;
		}

		public void setUpdatetime(String updatetime) {
			this.updatetime = updatetime;
		}

		/**
		 * 权限名、值
		 */
		public static class Power implements Parcelable, Serializable{

			/**
			 * 权限名
			 */
			private String power_name;
			/**
			 * 权限值
			 */
			private List<String> power_value;
			/**
			 * 创建时间
			 */
			private String createtime;
			/**
			 * 关系id
			 */
			private String id;
			/**
			 * 角色id
			 */
			private String role_id;
			/**
			 * 平台id
			 */
			private String platform_code;
			/**
			 * 修改时间
			 */
			private String updatetime;

			/**
			 * The read order differs from the field declaration order (name, createtime,
			 * platform_code, role_id, id, updatetime, then the values list). That is fine because
			 * writeToParcel uses exactly the same sequence; only the pairing between the two must
			 * hold.
			 */
			protected Power(Parcel in) {
				power_name = in.readString();
				createtime = in.readString();
				platform_code = in.readString();
				role_id = in.readString();
				id = in.readString();
				updatetime = in.readString();
				power_value = in.createStringArrayList();
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {
				dest.writeString(power_name);
				dest.writeString(createtime);
				dest.writeString(platform_code);
				dest.writeString(role_id);
				dest.writeString(id);
				dest.writeString(updatetime);
				dest.writeStringList(power_value);
			}

			@Override
			public int describeContents() {
				return 0;
			}

			public static final Creator<Power> CREATOR = new Creator<Power>() {
				@Override
				public Power createFromParcel(Parcel in) {
					return new Power(in);
				}

				@Override
				public Power[] newArray(int size) {
					return new Power[size];
				}
			};

			public String getPower_name() {
				return power_name;
			}

			public void setPower_name(String power_name) {
				this.power_name = power_name;
			}

			public String getCreatetime() {
				return createtime;
			}

			public void setCreatetime(String createtime) {
				this.createtime = createtime;
			}

			public String getPlatform_code() {
				return platform_code;
			}

			public void setPlatform_code(String platform_code) {
				this.platform_code = platform_code;
			}

			public String getRole_id() {
				return role_id;
			}

			public void setRole_id(String role_id) {
				this.role_id = role_id;
			}

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getUpdatetime() {
				return updatetime;
			}

			public void setUpdatetime(String updatetime) {
				this.updatetime = updatetime;
			}

			/**
			 * Fixed serial version so that serialized power records nested inside roles stay
			 * readable.
			 */
			private static final long serialVersionUID = 8575339466252921696L;

			public List<String> getPower_value() {
				return power_value;
			}

			public void setPower_value(List<String> power_value) {
				this.power_value = power_value;
			}
		}
	}

}
