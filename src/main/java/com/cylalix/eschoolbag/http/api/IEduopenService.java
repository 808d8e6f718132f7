/*
 * Retrofit contract for account, ticket, organization, group, member, subject and avatar endpoints
 * on the eduopen host. Many endpoints appear twice, once returning a Flowable for reactive callers
 * and once as a Call the caller executes itself. Methods suffixed 6 target aamif/rest paths, while
 * those suffixed 7 target account/ or user/api paths. Methods returning ResponseBody leave parsing
 * to the caller, and typed returns are converted by whatever converter the Retrofit instance was
 * built with.
 */
package com.cylalix.eschoolbag.http.api;

import com.cylalix.eschoolbag.teacherlogin.model.BaseOpenResult;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult22;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult5;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult6;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult7;
import com.cylalix.eschoolbag.teacherlogin.model.ClassInfoResponse6;
import com.cylalix.eschoolbag.teacherlogin.model.ClassResult;
import com.cylalix.eschoolbag.teacherlogin.model.DdLoginBean;
import com.cylalix.eschoolbag.teacherlogin.model.DdLoginBean2;
import com.cylalix.eschoolbag.teacherlogin.model.OpenCategoryResult6;
import com.cylalix.eschoolbag.teacherlogin.model.OpenCategoryResult7;
import com.cylalix.eschoolbag.teacherlogin.model.OpenGroupResult6;
import com.cylalix.eschoolbag.teacherlogin.model.OpenGroupResult7;
import com.cylalix.eschoolbag.teacherlogin.model.SchoolHost;
import com.cylalix.eschoolbag.teacherlogin.model.Subject6Response;
import com.cylalix.eschoolbag.teacherlogin.model.Subject7Response;
import com.cylalix.eschoolbag.teacherlogin.model.User7ClassSubjectInfo;
import com.cylalix.eschoolbag.teacherlogin.model.User7EduInfo;
import com.cylalix.eschoolbag.teacherlogin.model.User7Info;
import com.cylalix.eschoolbag.teacherlogin.model.User7Photo;
import com.cylalix.eschoolbag.teacherlogin.model.User7SchoolSubjectInfo;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IEduopenService {


    /**
     * Posts a map to register a cid; deleteCid below posts the same kind of map to the delete
     * endpoint.
     */
    @POST("eduopen/message/addCid")
    Flowable<ResponseBody> addCid(@Body Map<String, Object> map);

    @POST("eduopen/message/deleteCid")
    Flowable<ResponseBody> deleteCid(@Body Map<String, Object> map);

    /**
     * Blocking call: executing it must happen off the Android main thread, which forbids network
     * work.
     */
    @POST("ddp/auth/app/ddlogin")
    Call<DdLoginBean> ddLoginSync(@Body Map<String, Object> map);

    /**
     * The session id fills the {usessionId} path segment and is URL-encoded by Retrofit's default.
     */
    @GET("aamif/rest/ticket/{usessionId}")
    Flowable<ResponseBody> getTicket6(@Path("usessionId") String usessionId);

    @POST("account/api/account/create-ticket")
    Flowable<ResponseBody> getTicket7(@Body Map<String, Object> map);

    /**
     * Unlike getTicket7, this path carries an extra "api/" prefix and sends the access token as a
     * query parameter, so the two reach different URLs on the same host.
     */
    @POST("api/account/api/account/create-ticket")
    Call<BaseResult6<String>> getTicket7Sync(@Query("accessToken") String access_token, @Body Map<String, Object> map);

    @POST("account/api/account/get-login-token-by-usession-id")
    Flowable<ResponseBody> getLoginTokenByUsessionId7(@Body Map<String, Object> map);

    /**
     * Same request as getTicket6, returned as a Call for callers that block.
     */
    @GET("aamif/rest/ticket/{usessionId}")
    Call<ResponseBody> getTicketSync6(@Path("usessionId") String usession);

    @GET("api/account/api/ding-talk/login-by-ding-talk-user-id")
    Call<BaseResult6<DdLoginBean2>> loadUserIdByDdIdSync(@Query("accessToken") String access_token, @Query("user_id") String user_id);

    @POST("account/api/account/create-ticket")
    Call<ResponseBody> getTicketSync7(@Body Map<String, Object> map);

    /**
     * The id is sent as the usession_id query parameter; Retrofit omits a query parameter whose
     * value is null.
     */
    @GET("account/api/account/heartbeat")
    Flowable<ResponseBody> refreshUssionId(@Query("usession_id") String usessionId);

    @POST("aamif/rest/commonAccount/login")
    Flowable<ResponseBody> getUssionId(@Body Map<String, Object> map);

    @GET("user/api/role/list-default")
    Flowable<ResponseBody> getIdentityList();

    /**
     * The Integer result is read out of the BaseResult7 envelope.
     */
    @POST("portal/api/schooljob")
    Call<BaseResult7<Integer>> getIdentityInfoSync(@Body Map<String, Object> map);

    /**
     * The argument named classInfoId is sent as the org_id query parameter.
     */
    @GET("user/api/org/get-edu-info")
    Flowable<ResponseBody> getClassInfo(@Query("org_id") String classInfoId);

    @POST("aamif/rest/school/queryTeacherSchoolSubjectList")
    Flowable<Subject6Response> getSubjectInfo(@Body Map<String, Object> map);

    @POST("aamif/rest/school/queryTeacherSchoolSubjectList")
    Call<Subject6Response> getSubjectInfoSync(@Body Map<String, Object> map);

    /**
     * getTeacherClassList and getTeacherClass hit the same endpoint. The first parses the data
     * into ClassResult, and the second leaves it as Object for the caller to convert.
     */
    @GET("user/api/org/get-teacher-class-list")
    Flowable<BaseOpenResult<ClassResult>> getTeacherClassList(@Query("user_id") String userTeacherId);

    @GET("user/api/org/get-teacher-class-list")
    Flowable<BaseOpenResult<Object>> getTeacherClass(@Query("user_id") String userTeacherId);

    @GET("user/api/group/get-group-list-by-user-id")
    Flowable<BaseOpenResult<Object>> getTeacherGroup(@Query("user_id") String userTeacherId);

    /**
     * is_internet is passed as a string, exactly as the caller gives it.
     */
    @GET("user/api/group/get-group-info")
    Call<ResponseBody> getGroupListSync7(@Query("group_id") String groupId, @Query("is_internet") String isInternet);

    @POST("aamif/rest/classGroup/queryclassGroupList")
    Call<OpenGroupResult6> getOpenGroupSync6(@Body Map<String, Object> map);

    /**
     * Only page_size is sent; there is no page-number parameter. The int arguments are always
     * present in the query, since primitives cannot be null.
     */
    @GET("user/api/group/get-group-category-mini")
    Call<BaseResult6<OpenCategoryResult7>> getOpenCategorySync7(@Query("top_org_id") String top_org_id, @Query("org_id") String org_id, @Query("create_user_id") String create_user_id, @Query("source") int source, @Query("page_size") int page_size);

    /**
     * Takes the same filters as getOpenCategorySync7 plus category_id and group_type, and returns
     * groups rather than categories.
     */
    @GET("user/api/group/get-group-mini")
    Call<BaseResult6<OpenGroupResult7>> getOpenGroupSync7(@Query("top_org_id") String top_org_id, @Query("org_id") String org_id, @Query("category_id") String category_id, @Query("page_size") int page_size, @Query("group_type") int group_type, @Query("create_user_id") String create_user_id, @Query("source") int source);

    @POST("aamif/rest/openApi/baseInfo/class/queryClassMember")
    Call<ResponseBody> getMemberListSync6(@Body Map<String, Object> map);

    /**
     * Member list filtered by top_org_id and org_id, returned raw for the caller to parse.
     */
    @GET("user/api/org/get-class-member-list")
    Call<ResponseBody> getMemberListSync7(@Query("top_org_id") String topOrgId, @Query("org_id") String orgId, @Query("page_size") int pageSize);

    @POST("aamif/rest/classGroupType/queryClassGroupTypeList")
    Call<OpenCategoryResult6> getOpenCategorySync6(@Body Map<String, Object> map);

    @POST("aamif/rest/classInfo/manage/liveClassList")
    Call<ClassInfoResponse6> getClassInfoSync(@Body Map<String, Object> map);

    @POST("aamif/rest/newGroup/queryMemberList")
    Call<ResponseBody> getGroupListSync6(@Body Map<String, Object> map);

    @POST("account/api/account/login-by-token")
    Flowable<ResponseBody> loginByToken7(@Body Map<String, Object> map);

    @POST("account/api/account/login-by-token")
    Call<ResponseBody> loginByToken7Sync(@Body Map<String, Object> map);

    /**
     * Returns a Call despite lacking the Sync suffix, so callers must execute or enqueue it
     * themselves.
     */
    @POST("user/api/org/query-edu")
    Call<BaseResult6<User7EduInfo>> getEduInfo(@Body Map<String, Object> map);

    @GET("user/api/user/get-user-info")
    Flowable<ResponseBody> getUserInfo(@Query("user_id") String userTeacherId);

    @GET("user/api/user/get-user-info")
    Call<BaseResult6<User7Info>> getUserInfoSync(@Query("user_id") String userId);

    /**
     * id and size are passed through as strings; this is the reactive twin of getUserPhotoSync.
     */
    @GET("user/api/common/get-avatar")
    Flowable<BaseOpenResult<User7Photo>> getUserPhoto(@Query("id") String students, @Query("size") String resolution);

    @GET("user/api/common/get-avatar")
    Call<BaseOpenResult<User7Photo>> getUserPhotoSync(@Query("id") String users, @Query("size") String resolution);

    /**
     * Same endpoint as getUserInfo under another name, also returning the raw body.
     */
    @GET("user/api/user/get-user-info")
    Flowable<ResponseBody> getUserResult(@Query("user_id") String userStudentId);

    /**
     * Three methods post to change-user-top-org: changeSchool and changeSchoolSync parse the
     * result into BaseResult5, while changeUserTopOrg returns the raw body.
     */
    @POST("user/api/user/change-user-top-org")
    Flowable<BaseResult5> changeSchool(@Body Map<String, Object> map);

    @POST("user/api/user/change-user-top-org")
    Call<BaseResult5> changeSchoolSync(@Body Map<String, Object> map);

    @POST("user/api/user/change-user-top-org")
    Call<ResponseBody> changeUserTopOrg(@Body Map<String, Object> map);

    @POST("user/api/subject/get-school-subject")
    Call<BaseResult6<User7SchoolSubjectInfo>> getShoolSubjectInfo(@Body Map<String, Object> map);

    @POST("user/api/org/get-class-subject-list")
    Call<BaseResult6<User7ClassSubjectInfo>> getClassSubjectInfo(@Body Map<String, Object> map);

    /**
     * get-school-teacher-list is offered in blocking and reactive form, both parsed into
     * BaseOpenResult<Subject7Response>.
     */
    @POST("user/api/org/get-school-teacher-list")
    Call<BaseOpenResult<Subject7Response>> getTeacherSubjectListSync(@Body Map<String, Object> map);

    @POST("user/api/org/get-school-teacher-list")
    Flowable<BaseOpenResult<Subject7Response>> getTeacherSubjectList(@Body Map<String, Object> map);

    /*
    获取学校信息
     */
    @GET("getCampusInfo")
    Flowable<BaseResult22<SchoolHost>> getCampusInfo(@Query("orgId") String orgId);
}
