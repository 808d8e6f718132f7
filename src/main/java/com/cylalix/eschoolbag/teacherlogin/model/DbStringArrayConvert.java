/*
 * Stores a String array as JSON text in greenDAO, e.g. the elements a and b become ["a","b"], and
 * parses the text back into a String[].
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DbStringArrayConvert implements PropertyConverter<String[], String> {

    private final Gson mGson = new Gson();

    @Override
    public String[] convertToEntityProperty(String databaseValue) {
        // A null column value is returned as null without calling Gson.
        if (databaseValue == null) {
            return null;
        } else {
            Type type = new TypeToken<String[]>() {
            }.getType();
            return mGson.fromJson(databaseValue, type);
        }
    }

    @Override
    public String convertToDatabaseValue(String[] entityProperty) {
        // Gson writes a null array as the text null, which the read side parses back to null.
        return mGson.toJson(entityProperty);
    }
}
