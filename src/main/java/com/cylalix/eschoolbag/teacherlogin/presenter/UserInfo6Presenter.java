/*
 * Fetches a version-6 teacher's subject assignments for one organisation and turns them into
 * SubjectInfo items, one per class–subject pair. getSubjectInfo does this asynchronously and
 * reports to a listener. getSubjectInfoSync makes the same request with a blocking call and
 * returns the list. Both read only the first member in the response. Both fill in each item's
 * grade by matching its class id against the caller's classInfoList.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import com.google.gson.JsonArray;
import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.http.subscriber.BaseSubscriber;
import com.cylalix.eschoolbag.teacherlogin.model.ClassInfo;
import com.cylalix.eschoolbag.teacherlogin.model.Subject6Response;
import com.cylalix.eschoolbag.teacherlogin.model.SubjectInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserInfo6Presenter {

    /**
     * Exactly one callback fires per getSubjectInfo call; failures pass a message string.
     */
    public interface OnGetSubjectListener {
        void onGetSubjectSuccess(List<SubjectInfo> subjectList);

        void onGetSubjectFail(String msg);
    }

    /**
     * Returns at once. The request runs on the RxJava io scheduler, and the listener is called on
     * the Android main thread.
     */
    public void getSubjectInfo(String basePath, final String userOrgId, final String userId, final List<ClassInfo> classInfoList, final OnGetSubjectListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("personId", userId);
        // start and end are sent as strings here, and the organisation id is wrapped in a
        // one-element JSON array.
        params.put("start", "0");
        params.put("end", "50");
        JsonArray orgaId = new JsonArray();
        orgaId.add(userOrgId);
        params.put("orgaId", orgaId);
        HttpApi.Instanse().getEduopenService(basePath)
                .getSubjectInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Subject6Response>() {
                    @Override
                    public void doOnNext(Subject6Response response) {
                        if (response != null) {
                            if ("000000".equals(response.getResult())) {
                                List<SubjectInfo> subjectList = new ArrayList<>();
                                List<Subject6Response.Member> memberList = response.getList();
                                if (memberList != null && !memberList.isEmpty()) {
                                    // Only the first member's subjects are used; any further
                                    // members are ignored.
                                    Subject6Response.Member careerInfo = memberList.get(0);
                                    List<Subject6Response.Subject> memberSubjectList = careerInfo.getSubjectList();
                                    if (!memberSubjectList.isEmpty()) {
                                        for (Subject6Response.Subject classInfoItem : memberSubjectList) {
                                            SubjectInfo subjectItem = new SubjectInfo();
                                            subjectItem.setSchoolId(careerInfo.getOrgaId());
                                            subjectItem.setClassId(classInfoItem.getClassId());
                                            subjectItem.setClassName(classInfoItem.getClassName());
                                            subjectItem.setSubjectId(classInfoItem.getSubjectId());
                                            subjectItem.setSubjectName(classInfoItem.getSubjectName());
                                            // The grade comes from the first caller-supplied class
                                            // with the same id; without a match, the grade stays
                                            // unset.
                                            for (ClassInfo classEntity : classInfoList) {
                                                if (classInfoItem.getClassId().equals(classEntity.getClassId())) {
                                                    subjectItem.setGrade(classEntity.getGrade());
                                                    break;
                                                }
                                            }

                                            subjectList.add(subjectItem);
                                        }
                                    }
                                }

                                // Success is reported even when no subjects were built, so the
                                // listener can receive an empty list.
                                if (listener != null) {
                                    listener.onGetSubjectSuccess(subjectList);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onGetSubjectFail(response.getDesc());
                                }
                            }

                        } else {
                            // A null response is reported as failure with a fixed message, not the
                            // server's desc.
                            if (listener != null) {
                                listener.onGetSubjectFail("获取班级信息失败");
                            }
                        }
                    }

                    @Override
                    public void doOnError(Throwable e, String errorMsg) {
                        if (listener != null) {
                            listener.onGetSubjectFail("获取班级信息失败，" + errorMsg);
                        }
                    }
                });
    }

    /**
     * Blocking twin of getSubjectInfo with the same parameters and mapping, so it must run off the
     * main thread.
     */
    public List<SubjectInfo> getSubjectInfoSync(String basePath, final String userOrgId, final String userId, final List<ClassInfo> classInfoList) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("personId", userId);
        params.put("start", "0");
        params.put("end", "50");
        JsonArray orgaId = new JsonArray();
        orgaId.add(userOrgId);
        params.put("orgaId", orgaId);
        retrofit2.Response<Subject6Response> response;
        try {
            response = HttpApi.Instanse().getEduopenService(basePath)
                    .getSubjectInfoSync(params)
                    .execute();
            if (response != null) {
                Subject6Response body = response.body();
                if (body != null) {
                    if ("000000".equals(body.getResult())) {
                        List<SubjectInfo> subjectList = new ArrayList<>();
                        List<Subject6Response.Member> memberList = body.getList();
                        if (memberList != null && !memberList.isEmpty()) {
                            Subject6Response.Member careerInfo = memberList.get(0);
                            List<Subject6Response.Subject> memberSubjectList = careerInfo.getSubjectList();
                            if (!memberSubjectList.isEmpty()) {
                                for (Subject6Response.Subject classInfoItem : memberSubjectList) {
                                    SubjectInfo subjectItem = new SubjectInfo();
                                    subjectItem.setSchoolId(careerInfo.getOrgaId());
                                    subjectItem.setClassId(classInfoItem.getClassId());
                                    subjectItem.setClassName(classInfoItem.getClassName());
                                    subjectItem.setSubjectId(classInfoItem.getSubjectId());
                                    subjectItem.setSubjectName(classInfoItem.getSubjectName());
                                    for (ClassInfo classEntity : classInfoList) {
                                        if (classInfoItem.getClassId().equals(classEntity.getClassId())) {
                                            subjectItem.setGrade(classEntity.getGrade());
                                            break;
                                        }
                                    }

                                    subjectList.add(subjectItem);
                                }
                            }
                        }
                        // A success response with no members returns an empty list; only failures
                        // return null.
                        return subjectList;
                    }

                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached on IOException, a null response or body, or a non-"000000" result, so null means
        // the request failed.
        return null;
    }
}
