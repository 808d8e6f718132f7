/*
 * Answer of the 6.0 open-platform group list (IEduopenService.getOpenGroupSync6); nothing in the app reads its
 * content yet.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class OpenGroupResult6 {
}
