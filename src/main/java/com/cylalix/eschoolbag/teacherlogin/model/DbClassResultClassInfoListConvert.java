/*
 * Persists a List of ClassResult.ClassInfo as JSON text in greenDAO. Only the Gson path is used
 * here, not the Parcelable one.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DbClassResultClassInfoListConvert implements PropertyConverter<List<ClassResult.ClassInfo>, String> {

    private final Gson mGson = new Gson();

    @Override
    public List<ClassResult.ClassInfo> convertToEntityProperty(String classEntityString) {
        // Gson fills each ClassInfo's fields straight from JSON keys, so the keys must match field
        // names such as class_id.
        Type type = new TypeToken<ArrayList<ClassResult.ClassInfo>>() {
        }.getType();
        List<ClassResult.ClassInfo> classEntitysList = mGson.fromJson(classEntityString, type);
        return classEntitysList;
    }

    @Override
    public String convertToDatabaseValue(List<ClassResult.ClassInfo> classEntitys) {
        return mGson.toJson(classEntitys);
    }
}
