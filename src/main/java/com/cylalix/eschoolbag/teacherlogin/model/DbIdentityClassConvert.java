/*
 * Maps a List of IdentityBean.ClassBean to and from a JSON array string so greenDAO can keep it in
 * a single column.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DbIdentityClassConvert implements PropertyConverter<List<IdentityBean.ClassBean>, String> {

    private final Gson mGson = new Gson();

    @Override
    public List<IdentityBean.ClassBean> convertToEntityProperty(String tableEntityString) {
        // The TypeToken subclass records ArrayList<ClassBean> at runtime; with a raw List type,
        // the elements would come back as maps and fail when used as ClassBean.
        Type type = new TypeToken<ArrayList<IdentityBean.ClassBean>>() {
        }.getType();
        List<IdentityBean.ClassBean> tableEntityList = mGson.fromJson(tableEntityString, type);
        return tableEntityList;
    }

    @Override
    public String convertToDatabaseValue(List<IdentityBean.ClassBean> tableEntitys) {
        return mGson.toJson(tableEntitys);
    }
}
