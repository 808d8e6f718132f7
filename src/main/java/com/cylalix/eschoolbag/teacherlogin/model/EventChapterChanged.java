/*
 * EventBus event carrying the chapter another app reported through the chapter-changed broadcast.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class EventChapterChanged {

    private String chapter;

    public EventChapterChanged(String chapter) {
        this.chapter = chapter;
    }
}
