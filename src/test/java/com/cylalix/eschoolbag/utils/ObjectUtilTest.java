/*
 * Saves a fully populated logged-in UserInfo through ObjectUtil.saveUserInfo and reads it back
 * through BaseApplication's refresh and getter. It runs under a BaseApplication subclass that only
 * sets mBase. Equality is checked by comparing the Gson JSON of the saved and read objects, so
 * every field, nested lists included, must survive the database round trip.
 */
package com.cylalix.eschoolbag.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.model.ClassInfo;
import com.cylalix.eschoolbag.teacherlogin.model.IdentityBean;
import com.cylalix.eschoolbag.teacherlogin.model.SchoolInfo;
import com.cylalix.eschoolbag.teacherlogin.model.SubjectInfo;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The user record in user.db and the serialized files, as the login and the login screen keep them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ObjectUtilTest.App.class)
public class ObjectUtilTest {

    /** BaseApplication with only its database part: onCreate's SDK set-up is left out. */
    public static class App extends BaseApplication {
        /**
         * Only mBase is assigned, so the rest of BaseApplication's start-up does not run in the
         * test.
         */
        @Override
        public void onCreate() {
            mBase = this;
        }

        @Override
        public void onTerminate() {
        }
    }

    /**
     * Builds a teacher with two classes, one subject, one school, one role, one identity, two auth
     * codes and two gateway URLs, so each list-valued field has data that storage could lose.
     * SchoolInfo and UserRole come from JSON through Gson TypeTokens, which fills their fields by
     * their serialized names.
     */
    private static UserInfo loggedInTeacher() {
        Gson gson = new Gson();
        UserInfo user = new UserInfo();
        user.setAccount("t1001");
        user.setPassword("pw-1");
        user.setPersonid("p1");
        ClassInfo class1 = new ClassInfo(0, "c1", "Class 1", "C01", "2", 7, "Grade 7", "org1");
        // The second class has empty strings and grade -1, so empty and negative values go through
        // storage too.
        user.setClassInfoList(Arrays.asList(class1, new ClassInfo(1, "g1", "Group 1", "", "", -1, "", "")));
        user.setCurClassInfo(class1);
        SubjectInfo subject = new SubjectInfo();
        subject.setClassId("c1");
        subject.setSubjectId("s1");
        subject.setGrade(7);
        user.setSubjectInfoList(Collections.singletonList(subject));
        user.setSchoolInfoList(gson.<List<SchoolInfo>>fromJson("[{\"org_type\":2,\"org_id\":\"org1\",\"user_type\":1}]",
                new TypeToken<List<SchoolInfo>>() { }.getType()));
        user.setUser_role(gson.<List<UserInfo.UserRole>>fromJson("[{\"parent_id\":\"226\",\"_power\":[{\"power_name\":\"sub_role_subject\",\"power_value\":[\"s1\"]}]}]",
                new TypeToken<List<UserInfo.UserRole>>() { }.getType()));
        IdentityBean identity = new IdentityBean();
        identity.setUserRole("225");
        identity.setGradeId("g7");
        IdentityBean.ClassBean classBean = new IdentityBean.ClassBean();
        classBean.setClassId("c1");
        identity.setClassList(Collections.singletonList(classBean));
        user.setIdentityList(Collections.singletonList(identity));
        user.setAuthList(Arrays.asList("30002", "80301"));
        user.setOpengatewayUrl(new String[]{"https://a.example", "https://b.example"});
        return user;
    }

    @Test
    public void savedUserReadsBackWithItsLists() {
        App app = (App) RuntimeEnvironment.getApplication();
        UserInfo user = loggedInTeacher();
        ObjectUtil.saveUserInfo(app, user);
        ObjectUtil.saveUserInfo(app, user); // saving again replaces the row, it does not add one
        app.getDaoSession().clear(); // read through the converters, not the session cache

        // refreshUserInfo loads the stored row and getUserInfo returns it; the password read back
        // must equal the clear text that was saved.
        BaseApplication.refreshUserInfo();
        UserInfo read = BaseApplication.getUserInfo();
        assertNotNull(read);
        assertEquals("pw-1", read.getPassword());
        read.setPassword(read.getPassword()); // the table keeps the clear password, the object its encoded form
        // Gson JSON is compared instead of equals, so every serialized field has to match, list
        // order included.
        assertEquals(new Gson().toJson(user), new Gson().toJson(read));
        assertEquals(1, app.getDaoSession().getUserInfoDao().count());
    }
}
