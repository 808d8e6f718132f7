/*
 * One exam waiting to be marked (normal-exam-service/exam/selectRecentToMarkExamList): what the
 * homework list shows (name, classes, marking and submission counts, end time, correction
 * progress) and the ids and modes handed to the marking app.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

/**
 * Gson fills it by reflection and it has no setters, so every value comes from the JSON. A missing
 * key leaves 0 for the ints and null for the Strings and for the nested object.
 */
public class ReviewBean {

    private String examId;
    private String name;
    private String clazzNames;
    private String creatorId;
    private String creatorOrgId;
    private String examMode;
    /**
     * 1 = correction is on.
     */
    private int correctionk;
    /**
     * These category, marker, item, topic and page-mode values are kept as the Strings received;
     * nothing here parses them.
     */
    private String toMarkAisCategory1;
    private String toMarkAisCategory2;
    private String markerType;
    private String toMarkAnswerSheetItemId;
    private String topicId;
    private String pageMode;
    /**
     * The counts default to 0 when a key is absent, so a ratio such as markDone over markTotal
     * needs a zero check: 3 over 0 in int arithmetic throws ArithmeticException.
     */
    private int markTotal;
    private int markDone;
    private int submitted;
    private int total;
    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    private String ends;
    /**
     * This is null when the answer has no such object, so read it only after a null check.
     */
    private CorrectionkProgressExam correctionkProgressExam;

    public String getExamId() {
        return examId;
    }

    public String getName() {
        return name;
    }

    public String getClazzNames() {
        return clazzNames;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorOrgId() {
        return creatorOrgId;
    }

    public String getExamMode() {
        return examMode;
    }

    public int getCorrectionk() {
        return correctionk;
    }

    public String getToMarkAisCategory1() {
        return toMarkAisCategory1;
    }

    public String getToMarkAisCategory2() {
        return toMarkAisCategory2;
    }

    public String getMarkerType() {
        return markerType;
    }

    public String getToMarkAnswerSheetItemId() {
        return toMarkAnswerSheetItemId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getPageMode() {
        return pageMode;
    }

    public int getMarkTotal() {
        return markTotal;
    }

    public int getMarkDone() {
        return markDone;
    }

    public int getSubmitted() {
        return submitted;
    }

    public int getTotal() {
        return total;
    }

    public String getEnds() {
        return ends;
    }

    public CorrectionkProgressExam getCorrectionkProgressExam() {
        return correctionkProgressExam;
    }

    /**
     * Holds the correction progress counts of one exam; each one defaults to 0 when its key is
     * missing.
     */
    public static class CorrectionkProgressExam {
        private int toMarkNum;
        private int done;
        private int total;

        public int getToMarkNum() {
            return toMarkNum;
        }

        public int getDone() {
            return done;
        }

        public int getTotal() {
            return total;
        }
    }
}
