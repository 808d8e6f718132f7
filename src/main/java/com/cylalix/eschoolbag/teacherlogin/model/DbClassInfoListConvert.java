/*
 * Converts a List of ClassInfo to a JSON array string for a greenDAO column and back, using one
 * Gson per converter instance.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DbClassInfoListConvert implements PropertyConverter<List<ClassInfo>, String> {

    private final Gson mGson = new Gson();

    @Override
    public List<ClassInfo> convertToEntityProperty(String classEntityString) {
        // Asking for ArrayList makes the restored value an ArrayList whose elements are typed
        // ClassInfo objects.
        Type type = new TypeToken<ArrayList<ClassInfo>>() {
        }.getType();
        List<ClassInfo> classEntitysList = mGson.fromJson(classEntityString, type);
        return classEntitysList;
    }

    @Override
    public String convertToDatabaseValue(List<ClassInfo> classEntitys) {
        return mGson.toJson(classEntitys);
    }
}
