/*
 * Wraps the eduopen service from HttpApi to load a teacher's classes, taught subjects, profile,
 * organisation listings, school subjects and avatar URLs, and to switch the session's school.
 * Asynchronous methods run the request on the io scheduler and report to a listener on the Android
 * main thread, while the ...Sync methods block the caller through Retrofit's execute() and signal
 * failure with null or false. Every response counts as successful only when its code equals
 * "000000". The subject lookups flatten the first member's classes into one SubjectInfo per class
 * and subject, taking the grade from the caller's ClassInfo list. The class keeps no state, so
 * calls may come in any order; a typical blocking flow is getSchoolTeacherListSync followed by
 * getTeacherSubjectList(List, List).
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import com.google.gson.JsonArray;
import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.http.subscriber.BaseSubscriber;
import com.cylalix.eschoolbag.teacherlogin.model.BaseOpenResult;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult5;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult6;
import com.cylalix.eschoolbag.teacherlogin.model.ClassInfo;
import com.cylalix.eschoolbag.teacherlogin.model.ClassResult;
import com.cylalix.eschoolbag.teacherlogin.model.Subject7Response;
import com.cylalix.eschoolbag.teacherlogin.model.SubjectInfo;
import com.cylalix.eschoolbag.teacherlogin.model.User7EduInfo;
import com.cylalix.eschoolbag.teacherlogin.model.User7Info;
import com.cylalix.eschoolbag.teacherlogin.model.User7Photo;
import com.cylalix.eschoolbag.teacherlogin.model.User7SchoolSubjectInfo;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class UserInfo7Presenter {

    /**
     * Fetches the teacher's classes without blocking. The listener gets class_list on success, the
     * server's message for any other code, or a fixed failure text when the result is null or the
     * request errors. A null listener makes every outcome a no-op.
     */
    public void getTeacherClassList(String url, String userID, final OnGetClassListener listener) {
        BaseSubscriber<BaseOpenResult<ClassResult>> subscriber = new BaseSubscriber<BaseOpenResult<ClassResult>>() {
            @Override
            public void doOnNext(BaseOpenResult<ClassResult> result) {
                if (result != null) {
                    // Constant-first equals means a null code also takes the fail branch instead
                    // of throwing.
                    if ("000000".equals(result.getCode())) {
                        List<ClassResult.ClassInfo> list = result.getResult().getClass_list();
                        if (listener != null) {
                            listener.onGetClassSuccess(list);
                        }
                    } else {
                        if (listener != null) {
                            listener.onGetClassFail(result.getMessage());
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onGetClassFail("获取班级信息失败");
                    }
                }
            }

            @Override
            public void doOnError(Throwable e, String msg) {
                if (listener != null) {
                    // Unlike the null-result case, this message has the subscriber's error text
                    // appended after the fixed prefix.
                    listener.onGetClassFail("获取班级信息失败，" + msg);
                }
            }
        };
        Flowable<BaseOpenResult<ClassResult>> call = HttpApi.Instanse().getEduopenService(url).getTeacherClassList(userID);
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // makes doOnNext, doOnError and the listener callbacks run on the main thread.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 查询老师任教科目列表
     * @param topOrgId
     * @param userId
     * @param classInfoList
     * @param listener
     */
    public void getTeacherSubjectList(String url, String topOrgId, String userId, List<ClassInfo> classInfoList, final OnGetSubjectListener listener) {
        // top_org_id goes out as a one-element JSON array here, while getEduInfoSync and
        // getShoolSubjectInfoSync send it as a plain string. Only page 1 with page_size 100 is
        // requested, and no further pages are fetched.
        Map<String, Object> params = new HashMap<>();
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(topOrgId);
        params.put("top_org_id", jsonArray);
        params.put("user_id", userId);
        params.put("has_class", 1);
        params.put("page", 1);
        params.put("page_size", 100);

        BaseSubscriber<BaseOpenResult<Subject7Response>> subscriber = new BaseSubscriber<BaseOpenResult<Subject7Response>>() {
            @Override
            public void doOnNext(BaseOpenResult<Subject7Response> result) {
                if (result != null) {
                    if ("000000".equals(result.getCode())) {
                        // Built fresh for each response, so a success with no members still
                        // reaches the listener as an empty list, not null.
                        List<SubjectInfo> list = new ArrayList<>();
                        List<Subject7Response.Member> memberList = result.getResult().getMember_list();
                        // Only the first member's class list is used; any later members in
                        // member_list are ignored.
                        if (!memberList.isEmpty()) {
                            List<Subject7Response.ClassInfo> classList = memberList.get(0).getClass_list();
                            // Produces one SubjectInfo per class and subject pair. For example,
                            // class A teaching math and English plus class B teaching math yields
                            // three entries, each with its class's org id, id, name and
                            // header-teacher value.
                            for (Subject7Response.ClassInfo classInfo : classList) {
                                List<Subject7Response.Subject> subjectList = classInfo.getSubject_list();
                                if (!subjectList.isEmpty()) {
                                    for (Subject7Response.Subject subject : subjectList) {
                                        SubjectInfo info = new SubjectInfo();
                                        info.setSchoolId(classInfo.getOrg_id());
                                        info.setClassId(classInfo.getClass_id());
                                        info.setClassName(classInfo.getClass_name());
                                        info.setSubjectId(subject.getSubject_id());
                                        info.setSubjectName(subject.getSubject_name());
                                        info.setClass_header_teacher(classInfo.getClass_header_teacher());
                                        // The grade is matched on the subject's own class id
                                        // against the caller's list. The first match wins, and
                                        // when nothing matches the grade is left unset.
                                        // classInfoList must be non-null whenever any subject is
                                        // present.
                                        for (ClassInfo info2 : classInfoList) {
                                            if (subject.getClass_id().equals(info2.getClassId())) {
                                                info.setGrade(info2.getGrade());
                                                break;
                                            }
                                        }
                                        list.add(info);
                                    }
                                }
                            }
                        }
                        // Success is reported even when the list is empty, so callers must tell
                        // "no subjects" apart from a failure themselves.
                        if (listener != null) {
                            listener.onGetSubjectSuccess(list);
                        }
                    } else {
                        if (listener != null) {
                            listener.onGetSubjectFail(result.getMessage());
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onGetSubjectFail("获取学科信息失败");
                    }
                }
            }

            @Override
            public void doOnError(Throwable e, String msg) {
                if (listener != null) {
                    // The subscriber's message is appended so the listener can show why the
                    // request failed.
                    listener.onGetSubjectFail("获取学科信息失败，" + msg);
                }
            }
        };
        Flowable<BaseOpenResult<Subject7Response>> call = HttpApi.Instanse().getEduopenService(url).getTeacherSubjectList(params);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Blocks the calling thread. Returns the User7Info only when the body's code is "000000", and
     * null otherwise. Both IOException and any other exception are printed and swallowed, so this
     * method never throws to its caller.
     */
    public User7Info getUserInfoSync(String url, String userId) {
        User7Info result = null;
        try {
            Call<BaseResult6<User7Info>> call = HttpApi.Instanse().getEduopenService(url).getUserInfoSync(userId);
            Response<BaseResult6<User7Info>> execute = call.execute();
            if (execute != null) {
                // Retrofit's body() is null for a non-2xx HTTP status, so such responses fall
                // through to the null result.
                BaseResult6<User7Info> baseResult6 = execute.body();
                if (baseResult6 != null && "000000".equals(baseResult6.getCode())) {
                    result = baseResult6.getResult();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends the same parameters as the asynchronous subject query, but returns the first member's
     * raw class list for getTeacherSubjectList(List, List) to flatten. Returns an empty list on
     * success with no members, and null when the body is missing, the code is not "000000", or an
     * IOException occurs.
     */
    public List<Subject7Response.ClassInfo> getSchoolTeacherListSync(String url, String topOrgId, String userId) {
        Map<String, Object> params = new HashMap<>();
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(topOrgId);
        params.put("top_org_id", jsonArray);
        params.put("user_id", userId);
        params.put("has_class", 1);
        params.put("page", 1);
        params.put("page_size", 100);

        try {
            Call<BaseOpenResult<Subject7Response>> call = HttpApi.Instanse().getEduopenService(url).getTeacherSubjectListSync(params);
            Response<BaseOpenResult<Subject7Response>> execute = call.execute();
            if (execute != null) {
                BaseOpenResult<Subject7Response> result = execute.body();
                if (result != null && "000000".equals(result.getCode())) {
                    List<SubjectInfo> list = new ArrayList<>();
                    List<Subject7Response.Member> memberList = result.getResult().getMember_list();
                    if (!memberList.isEmpty()) {
                        return memberList.get(0).getClass_list();
                    }
                    return new ArrayList<>();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Does the same flattening as the asynchronous subject callback, but needs no network. A null
     * schoolTeacherList gives an empty list, so a null from getSchoolTeacherListSync turns into
     * "no subjects" here.
     */
    public List<SubjectInfo> getTeacherSubjectList(List<Subject7Response.ClassInfo> schoolTeacherList, List<ClassInfo> classInfoList) {
        List<SubjectInfo> list = new ArrayList<>();
        if (schoolTeacherList != null) {
            for (Subject7Response.ClassInfo classInfo : schoolTeacherList) {
                List<Subject7Response.Subject> subjectList = classInfo.getSubject_list();
                if (!subjectList.isEmpty()) {
                    for (Subject7Response.Subject subject : subjectList) {
                        SubjectInfo info = new SubjectInfo();
                        info.setSchoolId(classInfo.getOrg_id());
                        info.setClassId(classInfo.getClass_id());
                        info.setClassName(classInfo.getClass_name());
                        info.setSubjectId(subject.getSubject_id());
                        info.setSubjectName(subject.getSubject_name());
                        info.setClass_header_teacher(classInfo.getClass_header_teacher());
                        // Same grade lookup as the asynchronous path: keyed on the subject's class
                        // id, first match wins, and the grade stays unset when nothing matches.
                        for (ClassInfo info2 : classInfoList) {
                            if (subject.getClass_id().equals(info2.getClassId())) {
                                info.setGrade(info2.getGrade());
                                break;
                            }
                        }
                        list.add(info);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Collects every page by recursing. Each call fetches one page of 100, appends it to the
     * shared list, and calls itself with page + 1 while the collected size is below the server's
     * count and the page just fetched was not empty. For example, with count 250, pages 1, 2 and 3
     * give 100, 200 and 250 entries, and the third call returns. Callers normally start with page 1 and a null list.
     */
    public List<User7EduInfo.EduInfo> getEduInfoSync(String url, String topOrgId, final int page, List<User7EduInfo.EduInfo> list) {
        if (list == null) {
            // Created only on the first call; every deeper call gets this same instance, so all
            // pages build up in one list.
            list = new ArrayList<>();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("top_org_id", topOrgId);
        params.put("page", page);
        params.put("page_size", 100);

        try {
            Call<BaseResult6<User7EduInfo>> call = HttpApi.Instanse().getEduopenService(url).getEduInfo(params);
            Response<BaseResult6<User7EduInfo>> execute = call.execute();
            if (execute != null) {
                BaseResult6<User7EduInfo> result = execute.body();
                if (result != null && "000000".equals(result.getCode())) {
                    User7EduInfo eduInfo = result.getResult();
                    List<User7EduInfo.EduInfo> datalist = eduInfo.getLists();
                    if (datalist != null) {
                        // A null or empty page adds nothing and ends the paging below.
                        list.addAll(datalist);
                    }

                    // keep paging until all entries are collected
                    if (list.size() < eduInfo.getCount() && datalist != null && !datalist.isEmpty()) {
                        // The result of the deepest call is returned unchanged. If any later page
                        // fails, that call returns null and the entries collected so far are
                        // dropped.
                        return getEduInfoSync(url, topOrgId, page + 1, list);
                    }
                    return list;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns system_list from a single request for subject_type 1 with up to 200 entries on page
     * 1, or null on a missing body, a code other than "000000", or an IOException.
     */
    public List<User7SchoolSubjectInfo.SystemBean> getShoolSubjectInfoSync(String url, String topOrgId) {
        Map<String, Object> params = new HashMap<>();
        params.put("top_org_id", topOrgId);
        params.put("subject_type", 1);
        params.put("page", 1);
        params.put("page_size", 200);
        try {
            Call<BaseResult6<User7SchoolSubjectInfo>> call = HttpApi.Instanse().getEduopenService(url).getShoolSubjectInfo(params);
            Response<BaseResult6<User7SchoolSubjectInfo>> execute = call.execute();
            if (execute != null) {
                BaseResult6<User7SchoolSubjectInfo> result = execute.body();
                if (result != null && "000000".equals(result.getCode())) {
                    User7SchoolSubjectInfo subjectInfo = result.getResult();
                    return subjectInfo.getSystem_list();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void getUser(String url, String userId) {
        BaseSubscriber<ResponseBody> subscriber = new BaseSubscriber<ResponseBody>() {
            @Override
            public void doOnNext(ResponseBody result) {
            }

            @Override
            public void doOnError(Throwable e, String msg) {
            }
        };
        Flowable<ResponseBody> call = HttpApi.Instanse().getEduopenService(url).getUserResult(userId);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Requests the user's avatar and turns the mini, small and middle URLs into logos of type "1",
     * "2" and "3", always in that order. Unlike the class and subject methods, the error path
     * gives the fixed text without the subscriber's message.
     */
    public void getUserPhoto(String url, String userId, final OnGetPhotoListener listener) {
        BaseSubscriber<BaseOpenResult<User7Photo>> subscriber = new BaseSubscriber<BaseOpenResult<User7Photo>>() {
            @Override
            public void doOnNext(BaseOpenResult<User7Photo> result) {
                if (result != null) {
                    if ("000000".equals(result.getCode())) {
                        UserInfo.UserLogo logo1 = new UserInfo.UserLogo();
                        logo1.setLogotype("1");
                        logo1.setLogourl(result.getResult().getMini());
                        UserInfo.UserLogo logo2 = new UserInfo.UserLogo();
                        logo2.setLogotype("2");
                        logo2.setLogourl(result.getResult().getSmall());
                        UserInfo.UserLogo logo3 = new UserInfo.UserLogo();
                        logo3.setLogotype("3");
                        logo3.setLogourl(result.getResult().getMiddle());
                        // The list always holds exactly three entries; a size with no URL is still
                        // added, with a null URL.
                        List<UserInfo.UserLogo> photos = new ArrayList<>();
                        photos.add(logo1);
                        photos.add(logo2);
                        photos.add(logo3);
                        if (listener != null) {
                            listener.onGetPhotoSuccess(photos);
                        }
                    } else {
                        if (listener != null) {
                            listener.onGetPhotoFail(result.getMessage());
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onGetPhotoFail("获取用户头像失败");
                    }
                }
            }

            @Override
            public void doOnError(Throwable e, String msg) {
                if (listener != null) {
                    listener.onGetPhotoFail("获取用户头像失败");
                }
            }
        };
        Flowable<BaseOpenResult<User7Photo>> call = HttpApi.Instanse().getEduopenService(url).getUserPhoto(userId, "all");
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Needs no network: it reads the avatar map already carried by a User7Info, such as one from
     * getUserInfoSync. Keys "1", "2" and "3" become logos of the same types, and a missing key
     * gives a null URL. A null map returns null instead of an empty list.
     */
    public List<UserInfo.UserLogo> getUserPhotoSync(User7Info userInfo) {
        Map<String,String> avatar =  userInfo.getAvatar();
        if(avatar != null) {
            UserInfo.UserLogo logo1 = new UserInfo.UserLogo();
            logo1.setLogotype("1");
            logo1.setLogourl(avatar.get("1"));
            UserInfo.UserLogo logo2 = new UserInfo.UserLogo();
            logo2.setLogotype("2");
            logo2.setLogourl(avatar.get("2"));
            UserInfo.UserLogo logo3 = new UserInfo.UserLogo();
            logo3.setLogotype("3");
            logo3.setLogourl(avatar.get("3"));
            List<UserInfo.UserLogo> photos = new ArrayList<>();
            photos.add(logo1);
            photos.add(logo2);
            photos.add(logo3);
            return photos;
        }else{
            return null;
        }
    }

    /**
     * Blocking version of getUserPhoto with the same type-to-size mapping: "1" is mini, "2" small
     * and "3" middle. Returns null on a missing body, a code other than "000000", or an
     * IOException.
     */
    public List<UserInfo.UserLogo> getUserPhotoSync(String url, String userId) {
        try {
            Call<BaseOpenResult<User7Photo>> call = HttpApi.Instanse().getEduopenService(url).getUserPhotoSync(userId, "all");
            Response<BaseOpenResult<User7Photo>> execute = call.execute();
            if (execute != null) {
                BaseOpenResult<User7Photo> result = execute.body();
                if (result != null && "000000".equals(result.getCode())) {
                    UserInfo.UserLogo logo1 = new UserInfo.UserLogo();
                    logo1.setLogotype("1");
                    logo1.setLogourl(result.getResult().getMini());
                    UserInfo.UserLogo logo2 = new UserInfo.UserLogo();
                    logo2.setLogotype("2");
                    logo2.setLogourl(result.getResult().getSmall());
                    UserInfo.UserLogo logo3 = new UserInfo.UserLogo();
                    logo3.setLogotype("3");
                    logo3.setLogourl(result.getResult().getMiddle());
                    List<UserInfo.UserLogo> photos = new ArrayList<>();
                    photos.add(logo1);
                    photos.add(logo2);
                    photos.add(logo3);
                    return photos;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Asks the server to switch the session identified by usession_id to the given top_org_id,
     * always sending user_type 1. The listener is called without a null check, so it must not be
     * null.
     */
    public void changeSchool(String url, String sessionId, String topOrgId, final OnChangeSchoolListener listener) {
        Map<String, Object> parm = new HashMap<>();
        parm.put("usession_id", sessionId);
        parm.put("top_org_id", topOrgId);
        parm.put("user_type", 1);
        BaseSubscriber<BaseResult5> subscriber = new BaseSubscriber<BaseResult5>() {
            @Override
            public void doOnNext(BaseResult5 result) {
                // A null result or a null code counts as failure, and only "000000" counts as
                // success.
                if (result != null && result.getCode() != null && result.getCode().equals("000000")) {
                    listener.onChangedSchoolSuccess();
                } else {
                    listener.onChangedSchoolFail();
                }
            }

            @Override
            public void doOnError(Throwable e, String msg) {
                // The error detail is not passed on, because the failure callback takes no
                // arguments.
                listener.onChangedSchoolFail();
            }
        };
        Flowable<BaseResult5> call = HttpApi.Instanse().getEduopenService(url).changeSchool(parm);
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Blocking version of changeSchool. Returns true only when the body's code is "000000". Any
     * exception, including from the request or a missing response, is printed and turns into
     * false.
     */
    public boolean changeSchoolSync(String url, String sessionId, String topOrgId) {
        boolean isSuccess = false;
        Map<String, Object> parm = new HashMap<>();
        parm.put("usession_id", sessionId);
        parm.put("top_org_id", topOrgId);
        parm.put("user_type", 1);
        try {

            Call<BaseResult5> call = HttpApi.Instanse().getEduopenService(url).changeSchoolSync(parm);
            Response<BaseResult5> executeResult = call.execute();
            BaseResult5 result = executeResult.body();
            if (result != null && result.getCode() != null && result.getCode().equals("000000")) {
                isSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Callback for getTeacherClassList; each request triggers exactly one of the two methods, on
     * the main thread.
     */
    public interface OnGetClassListener {
        void onGetClassSuccess(List<ClassResult.ClassInfo> list);

        void onGetClassFail(String msg);
    }

    /**
     * Callback for the asynchronous getTeacherSubjectList; a success may carry an empty list.
     */
    public interface OnGetSubjectListener {
        void onGetSubjectSuccess(List<SubjectInfo> list);

        void onGetSubjectFail(String msg);
    }

    /**
     * Callback for getUserPhoto; a success always carries three logos of types "1", "2" and "3".
     */
    public interface OnGetPhotoListener {
        void onGetPhotoSuccess(List<UserInfo.UserLogo> photos);

        void onGetPhotoFail(String msg);
    }

    /**
     * Callback for changeSchool; failure carries no reason, so callers cannot tell a server
     * rejection from a network error.
     */
    public interface OnChangeSchoolListener {
        void onChangedSchoolSuccess();

        void onChangedSchoolFail();
    }
}
