/*
 * The retCode/result envelope of portal/api/schooljob; the same shape as BaseResult4.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class BaseResult7<T> extends BaseResult4<T> {
}
