/*
 * The authorization list answer of teacher-assistant/api/sq4/modelList. It has the same
 * result/desc/data envelope as BaseResult, so it only names that shape for its callers.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class BaseResult2<T> extends BaseResult<T> {
}
