/*
 * Answer of the 7.0 open-platform group category list (IEduopenService.getOpenCategorySync7); nothing in the app reads its
 * content yet.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class OpenCategoryResult7 {
}
