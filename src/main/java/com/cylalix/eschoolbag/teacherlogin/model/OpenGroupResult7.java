/*
 * Answer of the 7.0 open-platform group list (IEduopenService.getOpenGroupSync7); nothing in the app reads its
 * content yet.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class OpenGroupResult7 {
}
