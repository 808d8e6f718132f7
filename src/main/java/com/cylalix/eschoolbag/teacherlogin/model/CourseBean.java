/*
 * One textbook course of the teacher (course/api/book/topList), with its collection state and the
 * period, subject and book it belongs to.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class CourseBean {

    /**
     * 1 = collected by the teacher.
     */
    private int collectStatus;
    private String periodId;
    private String subjectId;
    private String bookId;
    private String bookName;
    private String fullName;
    private String subjectName;
    private String volumeName;
    private String userName;

    public int getCollectStatus() {
        return collectStatus;
    }

    public String getPeriodId() {
        return periodId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getVolumeName() {
        return volumeName;
    }

    public String getUserName() {
        return userName;
    }
}
