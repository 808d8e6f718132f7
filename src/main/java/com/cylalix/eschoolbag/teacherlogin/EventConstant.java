/*
 * String names for event-bus messages. Subscribers compare incoming strings against these values,
 * so each constant must exactly match the string the poster sends.
 */
package com.cylalix.eschoolbag.teacherlogin;

public class EventConstant {

    //刷新主界面数据
    public static final String EVENT_REFRESH_MAIN_DATA = "event_refresh_main_data";

    //刷新教师授课列表
    public static final String EVENT_REFRESH_TEACHER_CLASS_LIST = "event_refresh_teacher_class_list";

    //刷新试卷列表
    public static final String EVENT_REFRESH_PAPER_LIST = "event_refresh_paper_list";

//    章节被修改
    public static final String EVENT_CHAPTER_CHANGED = "event_chapter_changed";

//    应用包有更新
    public static final String EVENT_PACKAGE_CHANGED = "event_package_changed";

}
