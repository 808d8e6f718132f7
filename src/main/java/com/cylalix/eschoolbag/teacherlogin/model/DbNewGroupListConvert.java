/*
 * Stores a List of UserInfo.NewGroup as JSON text in greenDAO and restores it as an ArrayList of
 * NewGroup objects.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DbNewGroupListConvert implements PropertyConverter<List<UserInfo.NewGroup>, String> {
    private final Gson mGson = new Gson();

    @Override
    public List<UserInfo.NewGroup> convertToEntityProperty(String newGroupsString) {
        Type type = new TypeToken<ArrayList<UserInfo.NewGroup>>() {
        }.getType();
        List<UserInfo.NewGroup> newGroupList = mGson.fromJson(newGroupsString, type);
        return newGroupList;
    }

    @Override
    public String convertToDatabaseValue(List<UserInfo.NewGroup> newGroups) {
        // Gson writes every field it can reach in each NewGroup, so a field added to NewGroup is
        // stored without any change here.
        return mGson.toJson(newGroups);
    }
}
