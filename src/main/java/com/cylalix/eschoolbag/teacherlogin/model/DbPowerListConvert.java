/*
 * Flattens a List of UserInfo.UserRole.Power into a JSON array string for one greenDAO column and
 * reads it back into typed Power objects.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DbPowerListConvert implements PropertyConverter<List<UserInfo.UserRole.Power>, String> {
    private final Gson mGson = new Gson();

    @Override
    public List<UserInfo.UserRole.Power> convertToEntityProperty(String powersString) {
        // The nested type UserRole.Power must be named in the TypeToken so Gson knows which class
        // to build for each array element.
        Type type = new TypeToken<ArrayList<UserInfo.UserRole.Power>>() {
        }.getType();
        List<UserInfo.UserRole.Power> powerList = mGson.fromJson(powersString, type);
        return powerList;
    }

    @Override
    public String convertToDatabaseValue(List<UserInfo.UserRole.Power> powers) {
        return mGson.toJson(powers);
    }
}
