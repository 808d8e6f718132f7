/*
 * Keeps a List of Integer in a greenDAO column as a JSON number array, for example [3,7,12], and
 * parses it back.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DbInterListConvert implements PropertyConverter<List<Integer>, String> {

  private final Gson mGson = new Gson();

  @Override
  public List<Integer> convertToEntityProperty(String mStudentIndexIndexString) {
    // The Integer element type makes Gson return Integer values; without it, the numbers would
    // come back as Double, e.g. 3.0.
    Type type = new TypeToken<ArrayList<Integer>>() {
    }.getType();
    List<Integer> mStudentIndexListCount = mGson.fromJson(mStudentIndexIndexString, type);
    return mStudentIndexListCount;
  }

  @Override
  public String convertToDatabaseValue(List<Integer> mStudentIndexIndexInt) {
    return mGson.toJson(mStudentIndexIndexInt);
  }
}
