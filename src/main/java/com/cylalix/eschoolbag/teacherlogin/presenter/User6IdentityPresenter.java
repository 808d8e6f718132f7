/*
 * Resolves a version-6 user's identities into IdentityBean entries: one per class from the user's
 * class entities, plus optional grade-leader and subject-leader entries. getIdentityInfo builds
 * the class entries locally. It then calls isTargetJobBossSync twice, with job "nj" and job "xk".
 * When a call returns the expected code, it builds an extra entry and calls getClassInfoSync to
 * list the classes of that grade. Every network call uses a blocking Retrofit execute(), so the
 * whole chain must run off the Android main thread.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import android.text.TextUtils;

import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult7;
import com.cylalix.eschoolbag.teacherlogin.model.ClassInfoResponse6;
import com.cylalix.eschoolbag.teacherlogin.model.IdentityBean;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class User6IdentityPresenter {

    /**
     * Output order is fixed: all class entries in source order, then the 225 entry if any, then
     * the 226 entry if any. Each optional entry costs one blocking request, plus a second for its
     * class list.
     */
    public List<IdentityBean> getIdentityInfo(UserInfo userInfo) {
        List<IdentityBean> identityList = new ArrayList<>();
        List<UserInfo.ClassEntitys> classEntitysList = userInfo.getClassEntitys();
        //老师
        if (classEntitysList != null) {
            for (UserInfo.ClassEntitys classEntity : classEntitysList) {
                IdentityBean identity;

                identity = new IdentityBean();
                List<String> classidentity = classEntity.getClassidentity();
                // "1" wins over "4" when a class lists both codes; with neither, the role is left
                // unset but the entry is still added.
                if (classidentity.contains("1")) {
                    identity.setUserRole("1");
                } else if (classidentity.contains("4")) {
                    //班主任
                    identity.setUserRole("202");
                }

                // The grade id and the grade number both come from the same getGrade() value, so
                // they are always equal here.
                identity.setOrgId(userInfo.getOrgaid());
                identity.setClassId(classEntity.getClassId());
                identity.setClassName(classEntity.getClassName());
                identity.setGradeId(classEntity.getGrade());
                identity.setGradeNum(classEntity.getGrade());
                List<IdentityBean.SubjectBean> subjectBeanList = new ArrayList<>();
                List<UserInfo.ClassEntitys.Subject> subjectList = classEntity.getSubjectList();
                if (subjectList != null) {
                    for (UserInfo.ClassEntitys.Subject subject : subjectList) {
                        IdentityBean.SubjectBean subjectBean = new IdentityBean.SubjectBean();
                        subjectBean.setSubjectId(subject.getSubjectId());
                        subjectBean.setSubjectName(subject.getSubjectName());
                        subjectBeanList.add(subjectBean);
                    }
                }
                // A class without subjects still gets an empty, non-null subject list.
                identity.setSubjectList(subjectBeanList);
                identityList.add(identity);
            }
        }

        //级长
        int jjResult = isTargetJobBossSync(userInfo.getAamifUrl(), userInfo.getOrgaid(), userInfo.getPersonid(), "nj");
        // A failed or unsuccessful request returns -1, which never equals 4, so the grade-leader
        // entry is silently omitted rather than reported.
        if (jjResult == 4) {
            IdentityBean identity = new IdentityBean();
            //年级组长
            identity.setUserRole("225");
            identity.setOrgId(userInfo.getOrgaid());
            String userClassId = userInfo.getClassid();
            identity.setClassId(userClassId);
            //从班级信息中匹配年级信息
            if (!TextUtils.isEmpty(userClassId) && classEntitysList != null) {
                // The first class entity whose id equals the user's own class id supplies name and
                // grade; if none matches, those fields stay unset.
                for (UserInfo.ClassEntitys classEntity : classEntitysList) {
                    if (classEntity.getClassId().equals(userClassId)) {
                        identity.setClassName(classEntity.getClassName());
                        identity.setGradeId(classEntity.getGrade());
                        identity.setGradeNum(classEntity.getGrade());
                        identity.setGradeName(classEntity.getGradeName());
                        break;
                    }
                }
            }

            // The grade list always has exactly one element, copied from the grade fields just
            // filled from the matching class.
            IdentityBean.GradeBean gradeBean = new IdentityBean.GradeBean();
            gradeBean.setGradeId(identity.getGradeId());
            gradeBean.setGradeNum(identity.getGradeNum());
            gradeBean.setGradeName(identity.getGradeName());
            List<IdentityBean.GradeBean> gradeBeanList = new ArrayList<>();
            gradeBeanList.add(gradeBean);
            identity.setGradeList(gradeBeanList);

            // Uses the grade id found above; on any failure getClassInfoSync returns an empty
            // list, so the class list is never null.
            List<IdentityBean.ClassBean> classBeanList = getClassInfoSync(userInfo.getAamifUrl(),userInfo.getOrgaid(), identity.getGradeId());
            identity.setClassList(classBeanList);
            identityList.add(identity);
        }

        //学科组长
        int xkResult = isTargetJobBossSync(userInfo.getAamifUrl(), userInfo.getOrgaid(), userInfo.getPersonid(), "xk");
        // Same construction as the grade-leader block, but keyed on job "xk" and result 3, and it
        // never sets a subject list.
        if (xkResult == 3) {
            IdentityBean identity = new IdentityBean();
            identity.setUserRole("226");
            identity.setOrgId(userInfo.getOrgaid());
            String userClassId = userInfo.getClassid();
            identity.setClassId(userClassId);
            //从班级信息中匹配年级信息
            if (!TextUtils.isEmpty(userClassId) && classEntitysList != null) {
                for (UserInfo.ClassEntitys classEntity : classEntitysList) {
                    if (classEntity.getClassId().equals(userClassId)) {
                        identity.setClassName(classEntity.getClassName());
                        identity.setGradeId(classEntity.getGrade());
                        identity.setGradeNum(classEntity.getGrade());
                        identity.setGradeName(classEntity.getGradeName());
                        break;
                    }
                }
            }

            IdentityBean.GradeBean gradeBean = new IdentityBean.GradeBean();
            gradeBean.setGradeId(identity.getGradeId());
            gradeBean.setGradeNum(identity.getGradeNum());
            gradeBean.setGradeName(identity.getGradeName());
            List<IdentityBean.GradeBean> gradeBeanList = new ArrayList<>();
            gradeBeanList.add(gradeBean);
            identity.setGradeList(gradeBeanList);

            List<IdentityBean.ClassBean> classBeanList = getClassInfoSync(userInfo.getAamifUrl(),userInfo.getOrgaid(), identity.getGradeId());
            identity.setClassList(classBeanList);
            identityList.add(identity);
        }

        return identityList;
    }

    /**
     * Sends orgid, userid and job, and returns the integer result only when the body's retCode is
     * "000000". A null response, null body, other code or IOException all yield -1.
     */
    public int isTargetJobBossSync(String basePath, String orgId, String userId, String jobName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orgid", orgId);
        params.put("userid", userId);
        params.put("job", jobName);

        retrofit2.Response<BaseResult7<Integer>> jjResponse;
        try {
            // execute() runs the call synchronously on the calling thread, so the method blocks
            // until the server answers or fails.
            jjResponse = HttpApi.Instanse().getEduopenService(basePath).getIdentityInfoSync(params).execute();
            if (jjResponse != null) {
                BaseResult7<Integer> jjResult = jjResponse.body();
                if (jjResult != null && "000000".equals(jjResult.getRetCode())) {
                    return jjResult.getResult();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns the classes of one grade, mapped to ClassBean with id, name and grade. Failures
     * leave the list empty instead of returning null.
     */
    public List<IdentityBean.ClassBean> getClassInfoSync(String url,String orgId, String gradeId) {
        List<IdentityBean.ClassBean> classBeanList = new ArrayList<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("orgaId", orgId);
        params.put("grade", gradeId);
        // The window 0 to 200 is fixed, so classes beyond that range in one grade are not fetched.
        params.put("start", 0);
        params.put("end", 200);
        retrofit2.Response<ClassInfoResponse6> classInfoResponse;
        try {
            classInfoResponse = HttpApi.Instanse().getEduopenService(url).getClassInfoSync(params).execute();

            if (classInfoResponse != null) {
                ClassInfoResponse6 classInfoBody = classInfoResponse.body();
                // This response type carries its success code in getResult(), unlike BaseResult7,
                // which uses getRetCode().
                if (classInfoBody != null && "000000".equals(classInfoBody.getResult())) {
                    List<UserInfo.ClassEntitys> classInfoList = classInfoBody.getList();
                    if (classInfoList != null) {
                        for (UserInfo.ClassEntitys classInfo : classInfoList) {
                            IdentityBean.ClassBean classBean;
                            classBean = new IdentityBean.ClassBean();
                            classBean.setClassId(classInfo.getClassId());
                            classBean.setClassName(classInfo.getClassName());
                            classBean.setGradeId(classInfo.getGrade());
                            classBeanList.add(classBean);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return classBeanList;
    }

}
