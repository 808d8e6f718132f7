/*
 * Holds task statistics for one period, recording the same measures twice: once for a class and
 * once for a grade. Counts are ints and rates are doubles. Each rate sits next to related counts
 * but is never computed from them here, so the two can disagree if the source sends inconsistent
 * values. The period bounds are strings, and the class is plain state with accessors.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

public class XueqingTaskInfo {

    /**
     * startTime and endTimeStr are both strings despite their differing names. Neither is parsed
     * or ordered here.
     */
    private String startTime;
    private String endTimeStr;
    /**
     * Class block: task, question, finish and read counts plus finish, read, revisal and score
     * rates. The grade block mirrors it field for field, so a new measure should be added to both
     * with matching names.
     */
    private int classTaskNum;
    private int classQuesNum;
    /**
     * An unset rate also reads 0.0, so a zero rate and a missing one look the same.
     */
    private double classFinishRate;
    private int classFinishNum;
    private double classReadRate;
    private int classReadNum;
    /**
     * Revisal and score rates have no companion count field, unlike finish and read.
     */
    private double classRevisalRate;
    private double classScoreRate;
    /**
     * Grade block, holding the same eight measures as the class block in the same order.
     */
    private int gradeTaskNum;
    private int gradeQuesNum;
    private double gradeFinishRate;
    private int gradeFinishNum;
    private double gradeReadRate;
    private int gradeReadNum;
    private double gradeRevisalRate;
    private double gradeScoreRate;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public int getClassTaskNum() {
        return classTaskNum;
    }

    public void setClassTaskNum(int classTaskNum) {
        this.classTaskNum = classTaskNum;
    }

    public int getClassQuesNum() {
        return classQuesNum;
    }

    public void setClassQuesNum(int classQuesNum) {
        this.classQuesNum = classQuesNum;
    }

    public double getClassFinishRate() {
        return classFinishRate;
    }

    public void setClassFinishRate(double classFinishRate) {
        this.classFinishRate = classFinishRate;
    }

    public int getClassFinishNum() {
        return classFinishNum;
    }

    public void setClassFinishNum(int classFinishNum) {
        this.classFinishNum = classFinishNum;
    }

    public double getClassReadRate() {
        return classReadRate;
    }

    public void setClassReadRate(double classReadRate) {
        this.classReadRate = classReadRate;
    }

    public int getClassReadNum() {
        return classReadNum;
    }

    public void setClassReadNum(int classReadNum) {
        this.classReadNum = classReadNum;
    }

    public double getClassRevisalRate() {
        return classRevisalRate;
    }

    public void setClassRevisalRate(double classRevisalRate) {
        this.classRevisalRate = classRevisalRate;
    }

    public double getClassScoreRate() {
        return classScoreRate;
    }

    public void setClassScoreRate(double classScoreRate) {
        this.classScoreRate = classScoreRate;
    }

    public int getGradeTaskNum() {
        return gradeTaskNum;
    }

    public void setGradeTaskNum(int gradeTaskNum) {
        this.gradeTaskNum = gradeTaskNum;
    }

    public int getGradeQuesNum() {
        return gradeQuesNum;
    }

    public void setGradeQuesNum(int gradeQuesNum) {
        this.gradeQuesNum = gradeQuesNum;
    }

    public double getGradeFinishRate() {
        return gradeFinishRate;
    }

    public void setGradeFinishRate(double gradeFinishRate) {
        this.gradeFinishRate = gradeFinishRate;
    }

    public int getGradeFinishNum() {
        return gradeFinishNum;
    }

    public void setGradeFinishNum(int gradeFinishNum) {
        this.gradeFinishNum = gradeFinishNum;
    }

    public double getGradeReadRate() {
        return gradeReadRate;
    }

    public void setGradeReadRate(double gradeReadRate) {
        this.gradeReadRate = gradeReadRate;
    }

    public int getGradeReadNum() {
        return gradeReadNum;
    }

    public void setGradeReadNum(int gradeReadNum) {
        this.gradeReadNum = gradeReadNum;
    }

    public double getGradeRevisalRate() {
        return gradeRevisalRate;
    }

    public void setGradeRevisalRate(double gradeRevisalRate) {
        this.gradeRevisalRate = gradeRevisalRate;
    }

    public double getGradeScoreRate() {
        return gradeScoreRate;
    }

    public void setGradeScoreRate(double gradeScoreRate) {
        this.gradeScoreRate = gradeScoreRate;
    }
}
