/*
 * Lets greenDAO keep a List of UserInfo.ClassEntitys in one text column by writing it as a JSON
 * array and parsing it back with one reused Gson.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DbClassEntitysListConvert implements PropertyConverter<List<UserInfo.ClassEntitys>, String> {
    private final Gson mGson = new Gson();

    @Override
    public List<UserInfo.ClassEntitys> convertToEntityProperty(String classEntityString) {
        // The anonymous TypeToken subclass keeps the element type that erasure would drop, so Gson
        // builds ClassEntitys objects rather than generic maps.
        Type type = new TypeToken<ArrayList<UserInfo.ClassEntitys>>() {
        }.getType();
        List<UserInfo.ClassEntitys> classEntitysList = mGson.fromJson(classEntityString, type);
        return classEntitysList;
    }

    @Override
    public String convertToDatabaseValue(List<UserInfo.ClassEntitys> classEntitys) {
        return mGson.toJson(classEntitys);
    }
}
