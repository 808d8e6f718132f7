/*
 * The pull-to-refresh web layout that WebAppActivity keeps a field of. The activity builds its
 * page with WebNormalLayout and never creates one of these, so it has no members of its own.
 */
package com.cylalix.eschoolbag.teacherlogin.view;

public class WebRefreshLayout {
}
