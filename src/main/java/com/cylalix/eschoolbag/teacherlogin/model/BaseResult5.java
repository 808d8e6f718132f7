/*
 * Answer of user/api/user/change-user-top-org, where only code (and message) matter; the same
 * code/message/result envelope as BaseOpenResult with an untyped result.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class BaseResult5 extends BaseOpenResult<Object> {
}
