/*
 * Stores a single ClassInfo object, not a list, as a JSON object string in a greenDAO column and
 * reads it back with Gson.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DbClassInfoConvert implements PropertyConverter<ClassInfo, String> {

    private final Gson mGson = new Gson();

    @Override
    public ClassInfo convertToEntityProperty(String classEntityString) {
        Type type = new TypeToken<ClassInfo>() {
        }.getType();
        ClassInfo classEntitysList = mGson.fromJson(classEntityString, type);
        return classEntitysList;
    }

    @Override
    public String convertToDatabaseValue(ClassInfo classInfo) {
        // A null property gives Gson's literal text null, which converts back to a null ClassInfo.
        return mGson.toJson(classInfo);
    }
}
