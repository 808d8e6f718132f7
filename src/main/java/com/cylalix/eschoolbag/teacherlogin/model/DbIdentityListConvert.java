/*
 * Saves a whole List of IdentityBean as one JSON string in greenDAO; each IdentityBean's fields,
 * nested ones included, go into the same text.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DbIdentityListConvert implements PropertyConverter<List<IdentityBean>, String> {

  private final Gson mGson = new Gson();

  @Override
  public List<IdentityBean> convertToEntityProperty(String tableEntityString) {
    Type type = new TypeToken<ArrayList<IdentityBean>>() {
    }.getType();
    // A stored null, or text that Gson reads as null, comes back as a null list rather than an
    // empty one.
    List<IdentityBean> tableEntityList = mGson.fromJson(tableEntityString, type);
    return tableEntityList;
  }

  @Override
  public String convertToDatabaseValue(List<IdentityBean> tableEntitys) {
    return mGson.toJson(tableEntitys);
  }
}
