/*
 * Empty Serializable type with no fields, accessors or behavior of its own.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import java.io.Serializable;

public class UserResult implements Serializable {
}
