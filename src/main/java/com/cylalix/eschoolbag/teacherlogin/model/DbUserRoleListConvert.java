/*
 * Stores a List of UserInfo.UserRole as one JSON string in greenDAO, including any nested objects
 * each role holds, and reads it back.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DbUserRoleListConvert implements PropertyConverter<List<UserInfo.UserRole>, String> {
    private final Gson mGson = new Gson();

    @Override
    public List<UserInfo.UserRole> convertToEntityProperty(String userRoleString) {
        // ArrayList<UserRole> here fixes both the list class returned and the element class Gson
        // builds.
        Type type = new TypeToken<ArrayList<UserInfo.UserRole>>() {
        }.getType();
        List<UserInfo.UserRole> userRoleList = mGson.fromJson(userRoleString, type);
        return userRoleList;
    }

    @Override
    public String convertToDatabaseValue(List<UserInfo.UserRole> userRole) {
        return mGson.toJson(userRole);
    }
}
