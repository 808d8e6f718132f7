/*
 * Serializes a List of IdentityBean.SubjectBean to JSON text for a greenDAO column and rebuilds
 * typed SubjectBean objects from it.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DbIdentitySubjectConvert implements
    PropertyConverter<List<IdentityBean.SubjectBean>, String> {

  /**
   * One Gson is created per converter and reused for every row, since a Gson instance keeps no
   * state between calls.
   */
  private final Gson mGson = new Gson();

  @Override
  public List<IdentityBean.SubjectBean> convertToEntityProperty(String tableEntityString) {
    Type type = new TypeToken<ArrayList<IdentityBean.SubjectBean>>() {
    }.getType();
    List<IdentityBean.SubjectBean> tableEntityList = mGson.fromJson(tableEntityString, type);
    return tableEntityList;
  }

  @Override
  public String convertToDatabaseValue(List<IdentityBean.SubjectBean> tableEntitys) {
    return mGson.toJson(tableEntitys);
  }
}
