/*
 * Turns a List of UserInfo.UserLogo into JSON text for greenDAO and restores it as an ArrayList of
 * UserLogo objects.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DbUserLogoListConvert implements PropertyConverter<List<UserInfo.UserLogo>, String> {
    private final Gson mGson = new Gson();

    @Override
    public List<UserInfo.UserLogo> convertToEntityProperty(String userLogosString) {
        Type type = new TypeToken<ArrayList<UserInfo.UserLogo>>() {
        }.getType();
        // Text that is not a valid JSON array makes Gson throw JsonSyntaxException, which this
        // method passes straight up to the caller.
        List<UserInfo.UserLogo> userLogoList = mGson.fromJson(userLogosString, type);
        return userLogoList;
    }

    @Override
    public String convertToDatabaseValue(List<UserInfo.UserLogo> userLogos) {
        return mGson.toJson(userLogos);
    }
}
