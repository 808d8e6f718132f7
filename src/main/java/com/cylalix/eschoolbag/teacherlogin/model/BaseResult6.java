/*
 * The code/message/result envelope of the 7.0 open platform under the name its user, organisation
 * and DingTalk calls use; the same shape as BaseOpenResult.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class BaseResult6<T> extends BaseOpenResult<T> {
}
