/*
 * One paper of the teacher's paper list: ids that the resource-centre app receives as extras, its
 * source type ("1" uploaded, "2", "3", "6", "11" composed), marking and sharing state, and the texts
 * the list row shows.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class PaperBean {

    private String paperId;
    private String paperName;
    private String subjectId;
    private String periodId;
    private String sourceId;
    private String sourceType;
    /**
     * 0 = not marked.
     */
    private int isMark;
    /**
     * 0 = not shared.
     */
    private int shareStatus;
    private String catalogId;
    private String gradeName;
    private String typeName;
    private String quesCount;
    private String createTimeOrigin;

    public String getPaperId() {
        return paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getPeriodId() {
        return periodId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public int getIsMark() {
        return isMark;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getQuesCount() {
        return quesCount;
    }

    public String getCreateTimeOrigin() {
        return createTimeOrigin;
    }
}
