/*
 * Keeps a List of String in a greenDAO column as a JSON string array, for example ["30002","1"],
 * and parses it back; the String counterpart of DbInterListConvert.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DbStringListConvert implements PropertyConverter<List<String>, String> {

  private final Gson mGson = new Gson();

  @Override
  public List<String> convertToEntityProperty(String databaseValue) {
    Type type = new TypeToken<ArrayList<String>>() {
    }.getType();
    return mGson.fromJson(databaseValue, type);
  }

  @Override
  public String convertToDatabaseValue(List<String> entityProperty) {
    return mGson.toJson(entityProperty);
  }
}
