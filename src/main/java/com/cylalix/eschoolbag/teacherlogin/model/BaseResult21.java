/*
 * Response envelope of the terminal API device check (terminalMApi/api/device/checkDevice): the
 * same result/desc/data shape as BaseResult ("000000" means the device is authorized, desc says
 * why not), so it only names that shape for its callers.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class BaseResult21<T> extends BaseResult<T> {
}
