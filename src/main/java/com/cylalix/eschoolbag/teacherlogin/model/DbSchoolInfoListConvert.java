/*
 * Converts a List of SchoolInfo to a JSON array string for a greenDAO column and back, using one
 * shared Gson.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DbSchoolInfoListConvert implements PropertyConverter<List<SchoolInfo>, String> {

    private final Gson mGson = new Gson();

    @Override
    public List<SchoolInfo> convertToEntityProperty(String classEntityString) {
        Type type = new TypeToken<ArrayList<SchoolInfo>>() {
        }.getType();
        List<SchoolInfo> classEntitysList = mGson.fromJson(classEntityString, type);
        return classEntitysList;
    }

    @Override
    public String convertToDatabaseValue(List<SchoolInfo> classEntitys) {
        // An empty list is stored as the text [] and read back as an empty list, which stays
        // distinct from a null list.
        return mGson.toJson(classEntitys);
    }
}
