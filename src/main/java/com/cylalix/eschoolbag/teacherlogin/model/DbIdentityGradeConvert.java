/*
 * Turns a List of IdentityBean.GradeBean into JSON for a greenDAO property column and parses that
 * text back on load.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DbIdentityGradeConvert implements PropertyConverter<List<IdentityBean.GradeBean>, String> {

  private final Gson mGson = new Gson();

  @Override
  public List<IdentityBean.GradeBean> convertToEntityProperty(String tableEntityString) {
    Type type = new TypeToken<ArrayList<IdentityBean.GradeBean>>() {
    }.getType();
    List<IdentityBean.GradeBean> tableEntityList = mGson.fromJson(tableEntityString, type);
    return tableEntityList;
  }

  @Override
  public String convertToDatabaseValue(List<IdentityBean.GradeBean> tableEntitys) {
    // The JSON array keeps element order, so a list read back has the same order it was saved in.
    return mGson.toJson(tableEntitys);
  }
}
