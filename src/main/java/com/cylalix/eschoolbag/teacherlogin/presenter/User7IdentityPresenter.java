/*
 * Resolves a version-7 user's identities from data the caller already fetched, except
 * getClassSubjectInfoSync, which makes its own blocking request. getIdentityInfo makes one
 * teacher-type entry per class, then walks the user's roles. Parent id "225" adds one entry per
 * role. Parent id "226" adds one entry per listed subject id. Grade, class and area data come only
 * from eduInfoList, a flat list of organisation entries. That list is walked through parent_id
 * links by org_type: 7 to 6, and 6 to 5 to 3. The private helpers each scan the list linearly and
 * stop at the first match.
 */
package com.cylalix.eschoolbag.teacherlogin.presenter;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult6;
import com.cylalix.eschoolbag.teacherlogin.model.IdentityBean;
import com.cylalix.eschoolbag.teacherlogin.model.Subject7Response;
import com.cylalix.eschoolbag.teacherlogin.model.User7ClassSubjectInfo;
import com.cylalix.eschoolbag.teacherlogin.model.User7EduInfo;
import com.cylalix.eschoolbag.teacherlogin.model.User7Info;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class User7IdentityPresenter {

    /**
     * classInfoList and eduInfoList must be non-null, since both are iterated without checks.
     * schoolPeriod is not read.
     */
    public List<IdentityBean> getIdentityInfo(User7Info userInfo, List<Subject7Response.ClassInfo> classInfoList, List<User7EduInfo.EduInfo> eduInfoList, String schoolPeriod) {
        List<IdentityBean> identityList = new ArrayList<>();

        for (Subject7Response.ClassInfo classInfo : classInfoList) {
            IdentityBean identity = new IdentityBean();
            List<IdentityBean.SubjectBean> subjectBeanList = new ArrayList<>();

            int role = classInfo.getClass_header_teacher();
            // class_header_teacher 0 maps to "1" and 1 maps to "202"; any other value leaves the
            // role unset.
            if (role == 0) {
                //老师
                identity.setUserRole("1");
            } else if (role == 1) {
                //班主任
                identity.setUserRole("202");
            }
            identity.setOrgId(classInfo.getOrg_id());
            identity.setClassId(classInfo.getClass_id());
            identity.setClassName(classInfo.getClass_name());
            List<Subject7Response.Subject> subjectList = classInfo.getSubject_list();
            // A class with a missing or empty subject list falls back to one subject built from
            // the user's own subject fields.
            if (subjectList != null && !subjectList.isEmpty()) {
                for (Subject7Response.Subject subject : subjectList) {
                    IdentityBean.SubjectBean subjectBean = new IdentityBean.SubjectBean();
                    subjectBean.setSubjectId(subject.getSubject_id());
                    subjectBean.setSubjectName(subject.getSubject_name());
                    subjectBean.setSubjectPeriod(subject.getSchool_period());
                    subjectBeanList.add(subjectBean);
                }
            } else {
                IdentityBean.SubjectBean subjectBean = new IdentityBean.SubjectBean();
                subjectBean.setSubjectId(userInfo.getSubject_id());
                subjectBean.setSubjectName(userInfo.getSubject_name());
                subjectBean.setSubjectPeriod(userInfo.getSubject_period());
                subjectBeanList.add(subjectBean);
            }
            identity.setSubjectList(subjectBeanList);

            // When no org_type-7 entry matches the class id, gradeId is an empty string and the
            // grade number is normally left unset.
            String gradeId = loadGradeIdWithClass(eduInfoList, identity.getClassId());
            identity.setGradeId(gradeId);
            User7EduInfo.EduInfo gradeInfo = loadGradeInfo(eduInfoList, gradeId);
            if (gradeInfo != null) {
                identity.setGradeNum(gradeInfo.getGrade_rule_number());
            }
            identityList.add(identity);
        }

        //学科组长身份最后追加
        List<IdentityBean> temp = new ArrayList<>();
        // Roles are walked in order, but "225" entries go straight into identityList, while "226"
        // entries are held in temp.
        List<UserInfo.UserRole> roleList = userInfo.getUser_role();
        if (roleList != null && !roleList.isEmpty()) {
            for (UserInfo.UserRole role : roleList) {
                String parentId = role.getParent_id();
                // parent_id must be non-null for every role, because equals is called on it
                // directly.
                if (parentId.equals("225")) {
                    IdentityBean identity = new IdentityBean();
                    //年级组长
                    identity.setUserRole("225");
                    identity.setOrgId(role.getTop_org_id());
                    identity.setGradeId(role.getOrg_id());
                    //从机构信息中匹配年级信息
                    User7EduInfo.EduInfo gradeInfo = loadGradeInfo(eduInfoList, identity.getGradeId());
                    // A grade-leader role whose grade has no org_type-6 entry is skipped entirely.
                    if (gradeInfo == null) {
                        continue;
                    }
                    // The helper returns the type-3 parent of the grade's type-5 parent; its
                    // org_name becomes the area name.
                    User7EduInfo.EduInfo schoolInfo = loadSchoolInfo(eduInfoList, gradeInfo.getParent_id());

                    List<IdentityBean.GradeBean> gradeBeanList = new ArrayList<>();
                    IdentityBean.GradeBean gradeBean = new IdentityBean.GradeBean();
                    gradeBean.setGradeId(identity.getGradeId());
                    gradeBean.setGradeName(gradeInfo.getOrg_name());
                    gradeBean.setGradeNum(gradeInfo.getGrade_rule_number());
                    if (schoolInfo != null) {
                        gradeBean.setAreaName(schoolInfo.getOrg_name());
                    }
                    gradeBeanList.add(gradeBean);
                    identity.setGradeId(identity.getGradeId());
                    identity.setGradeNum(gradeInfo.getGrade_rule_number());
                    identity.setGradeName(gradeInfo.getOrg_name());
                    if (schoolInfo != null) {
                        identity.setAreaName(schoolInfo.getOrg_name());
                    }
                    identity.setGradeList(gradeBeanList);

                    // The class list is derived from eduInfoList, not requested from the server.
                    List<IdentityBean.ClassBean> classBeanList = loadClassListByGrade(eduInfoList, identity.getGradeId());
                    identity.setClassList(classBeanList);
                    identityList.add(identity);
                } else if (parentId.equals("226")) {
                    List<UserInfo.UserRole.Power> powerList = role.get_power();
                    if (powerList != null) {
                        for (UserInfo.UserRole.Power power : powerList) {
                            // Only the "sub_role_subject" power is used; its values are subject
                            // ids. For example, values ["a","b"] produce two 226 entries with the
                            // same grade.
                            if (power.getPower_name().equals("sub_role_subject")) {
                                List<String> subjectIds = power.getPower_value();
                                for (String subjectId : subjectIds) {
                                    IdentityBean identity = new IdentityBean();
                                    //学科组长
                                    identity.setUserRole("226");
                                    identity.setOrgId(role.getTop_org_id());
                                    identity.setGradeId(role.getOrg_id());
                                    identity.setSubjectId(subjectId);
                                    // The subject name is taken from the first class carrying that
                                    // id; if no class has it, no subject list is set.
                                    IdentityBean.SubjectBean subjectBean = parseSubjectWithClassInfo(classInfoList, subjectId);
                                    if (subjectBean != null) {
                                        List<IdentityBean.SubjectBean> subjectBeanList = new ArrayList<>();
                                        subjectBeanList.add(subjectBean);
                                        identity.setSubjectList(subjectBeanList);
                                    }
                                    IdentityBean.GradeBean gradeBean = new IdentityBean.GradeBean();
                                    gradeBean.setGradeId(identity.getGradeId());
                                    User7EduInfo.EduInfo gradeInfo = loadGradeInfo(eduInfoList, identity.getGradeId());
                                    // This check runs after the subject has been attached, so a
                                    // missing grade still discards the whole entry.
                                    if (gradeInfo == null) {
                                        continue;
                                    }
                                    User7EduInfo.EduInfo schoolInfo = loadSchoolInfo(eduInfoList, gradeInfo.getParent_id());
                                    gradeBean.setGradeName(gradeInfo.getOrg_name());
                                    if (schoolInfo != null) {
                                        gradeBean.setAreaName(schoolInfo.getOrg_name());
                                    }
                                    gradeBean.setGradeNum(gradeInfo.getGrade_rule_number());
                                    List<IdentityBean.GradeBean> gradeBeanList = new ArrayList<>();
                                    gradeBeanList.add(gradeBean);
                                    identity.setGradeList(gradeBeanList);
                                    identity.setGradeName(gradeInfo.getOrg_name());
                                    identity.setGradeNum(gradeInfo.getGrade_rule_number());
                                    if (schoolInfo != null) {
                                        identity.setAreaName(schoolInfo.getOrg_name());
                                    }
                                    List<IdentityBean.ClassBean> classBeanList = loadClassListByGrade(eduInfoList, identity.getGradeId());
                                    identity.setClassList(classBeanList);
                                    temp.add(identity);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Appending temp last places every subject-leader entry after every grade-leader entry.
        // For example, roles [226, 225] yield classes, then 225, then 226.
        identityList.addAll(temp);
        return identityList;
    }

    /**
     * Scans classes in order and returns the first subject whose id matches; the result carries id
     * and name but no period.
     */
    private IdentityBean.SubjectBean parseSubjectWithClassInfo(List<Subject7Response.ClassInfo> classInfoList, String subjectId) {
        for (Subject7Response.ClassInfo classInfo : classInfoList) {
            List<Subject7Response.Subject> subjectList = classInfo.getSubject_list();
            if (subjectList != null) {
                for (Subject7Response.Subject subject : subjectList) {
                    // Every subject in the list must have a non-null id.
                    if (subject.getSubject_id().equals(subjectId)) {
                        IdentityBean.SubjectBean subjectBean = new IdentityBean.SubjectBean();
                        subjectBean.setSubjectId(subjectId);
                        subjectBean.setSubjectName(subject.getSubject_name());
                        return subjectBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the parent_id of the first org_type-7 entry with this org id, or an empty string
     * when none matches.
     */
    private String loadGradeIdWithClass(List<User7EduInfo.EduInfo> eduInfoList, String classId) {
        String gradeId = "";
        for (User7EduInfo.EduInfo eduInfo : eduInfoList) {
            if (eduInfo.getOrg_type() == 7 && eduInfo.getOrg_id().equals(classId)) {
                gradeId = eduInfo.getParent_id();
                break;
            }
        }
        return gradeId;
    }

    //Grade信息中有gradeNum
    private User7EduInfo.EduInfo loadGradeInfo(List<User7EduInfo.EduInfo> eduInfoList, String gradeId) {
        for (User7EduInfo.EduInfo eduInfo : eduInfoList) {
            if (eduInfo.getOrg_type() == 6 && eduInfo.getOrg_id().equals(gradeId)) {
                return eduInfo;
            }
        }
        return null;
    }

    /**
     * Works in two passes: first it finds the org_type-5 entry with the given id and takes its
     * parent_id, then it returns the org_type-3 entry with that id. A miss at either step yields
     * null.
     */
    private User7EduInfo.EduInfo loadSchoolInfo(List<User7EduInfo.EduInfo> eduInfoList, String schoolId) {
        //找到学校的父Id区域
        String areaId = "";
        for (User7EduInfo.EduInfo eduInfo : eduInfoList) {
            if (eduInfo.getOrg_type() == 5 && eduInfo.getOrg_id().equals(schoolId)) {
                areaId = eduInfo.getParent_id();
                break;
            }
        }
        if (!TextUtils.isEmpty(areaId)) {
            for (User7EduInfo.EduInfo eduInfo : eduInfoList) {
                if (eduInfo.getOrg_type() == 3 && eduInfo.getOrg_id().equals(areaId)) {
                    return eduInfo;
                }
            }
        }
        return null;
    }

    /**
     * Collects every org_type-7 entry whose parent_id equals gradeId, in list order. Each entry
     * must have a non-null parent_id.
     */
    private List<IdentityBean.ClassBean> loadClassListByGrade(List<User7EduInfo.EduInfo> eduInfoList, String gradeId) {
        List<IdentityBean.ClassBean> classList = new ArrayList<>();
        for (User7EduInfo.EduInfo eduInfo : eduInfoList) {
            if (eduInfo.getOrg_type() == 7 && eduInfo.getParent_id().equals(gradeId)) {
                IdentityBean.ClassBean classBean = new IdentityBean.ClassBean();
                classBean.setClassId(eduInfo.getOrg_id());
                classBean.setClassName(eduInfo.getOrg_name());
                classBean.setGradeId(gradeId);
                classList.add(classBean);
            }
        }
        return classList;
    }

    /**
     * Sends the class ids as a JSON array under org_id, requesting page 1 with up to 200 items,
     * and blocks until the call returns.
     */
    public Map<String, User7ClassSubjectInfo.SubjectInfo> getClassSubjectInfoSync(String url, List<IdentityBean.ClassBean> classList) {
        HashMap<String, Object> params = new HashMap<>();
        JsonArray array = new JsonArray();
        for (IdentityBean.ClassBean classBean : classList) {
            array.add(classBean.getClassId());
        }
        params.put("org_id", array);
        params.put("page", 1);
        params.put("page_size", 200);
        retrofit2.Response<BaseResult6<User7ClassSubjectInfo>> classSubjectListResponse;
        try {
            classSubjectListResponse = HttpApi.Instanse().getEduopenService(url).getClassSubjectInfo(params).execute();
            if (classSubjectListResponse != null) {
                BaseResult6<User7ClassSubjectInfo> listBody = classSubjectListResponse.body();
                // Only the code "000000" counts as success; the map is whatever getList() holds on
                // the result object.
                if (listBody != null && "000000".equals(listBody.getCode())) {
                    User7ClassSubjectInfo classSubjectInfo = listBody.getResult();
                    return classSubjectInfo.getList();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null, not an empty map, on IOException, a null body or a non-success code, so
        // callers must check for null.
        return null;
    }

}
