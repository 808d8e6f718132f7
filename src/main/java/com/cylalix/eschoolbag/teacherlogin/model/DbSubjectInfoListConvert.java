/*
 * Persists a List of SubjectInfo as a JSON array string in a greenDAO column and rebuilds the list
 * from that text on load.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DbSubjectInfoListConvert implements PropertyConverter<List<SubjectInfo>, String> {

    private final Gson mGson = new Gson();

    @Override
    public List<SubjectInfo> convertToEntityProperty(String classEntityString) {
        // The anonymous subclass is what lets TypeToken capture ArrayList<SubjectInfo> despite
        // generic erasure.
        Type type = new TypeToken<ArrayList<SubjectInfo>>() {
        }.getType();
        List<SubjectInfo> classEntitysList = mGson.fromJson(classEntityString, type);
        return classEntitysList;
    }

    @Override
    public String convertToDatabaseValue(List<SubjectInfo> classEntitys) {
        return mGson.toJson(classEntitys);
    }
}
