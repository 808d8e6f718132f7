/*
 * Keeps a List of UserInfo.ClassEntitys.Subject, a type nested two levels deep, in one greenDAO
 * text column as JSON and parses it back.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DbSubjectListConvert implements PropertyConverter<List<UserInfo.ClassEntitys.Subject>, String> {
    private final Gson mGson = new Gson();

    @Override
    public List<UserInfo.ClassEntitys.Subject> convertToEntityProperty(String classEntityString) {
        // Naming the full nested type here lets Gson create a Subject object for each element
        // instead of an untyped map.
        Type type = new TypeToken<ArrayList<UserInfo.ClassEntitys.Subject>>() {
        }.getType();
        List<UserInfo.ClassEntitys.Subject> classEntitysList = mGson.fromJson(classEntityString, type);
        return classEntitysList;
    }

    @Override
    public String convertToDatabaseValue(List<UserInfo.ClassEntitys.Subject> classEntitys) {
        return mGson.toJson(classEntitys);
    }
}
