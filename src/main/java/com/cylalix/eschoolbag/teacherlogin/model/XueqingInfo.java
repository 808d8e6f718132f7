/*
 * Holds a summary over a date range: a title, start and end dates, two task counts, class finish
 * and score rates as strings, a wrong-question count, and a list of per-date points. Each Data
 * point pairs a date string with class and grade score rates. The top-level rates are strings,
 * while the per-date rates are doubles. Unlike the User7 models, it is not Serializable.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import java.util.List;

public class XueqingInfo {

    /**
     * title : string
     * startDate : string
     * endDate : string
     * dateList : [{"dateStr":"string","classScoreRate":0,"gradeScoreRate":0}]
     * taskCount_0 : 0
     * taskCount_2 : 0
     * classFinishRateStr : string
     * classScoreRateStr : string
     * wrongQuesNum : 0
     */

    private String title;
    /**
     * startDate and endDate are plain strings. Nothing here parses them or checks that the start
     * comes before the end.
     */
    private String startDate;
    private String endDate;
    /**
     * taskCount_0 and taskCount_2 are independent ints that read 0 when unset. Nothing sums them
     * or relates them to dateList.
     */
    private int taskCount_0;
    private int taskCount_2;
    private String classFinishRateStr;
    private String classScoreRateStr;
    private int wrongQuesNum;
    /**
     * Stays null until set and is returned by reference. Its entries are Data objects, not dates.
     */
    private List<Data> dateList;

    public String getClassFinishRateStr() {
        return classFinishRateStr;
    }

    public void setClassFinishRateStr(String classFinishRateStr) {
        this.classFinishRateStr = classFinishRateStr;
    }

    public String getClassScoreRateStr() {
        return classScoreRateStr;
    }

    public void setClassScoreRateStr(String classScoreRateStr) {
        this.classScoreRateStr = classScoreRateStr;
    }

    public int getTaskCount_0() {
        return taskCount_0;
    }

    public void setTaskCount_0(int taskCount_0) {
        this.taskCount_0 = taskCount_0;
    }

    public int getTaskCount_2() {
        return taskCount_2;
    }

    public void setTaskCount_2(int taskCount_2) {
        this.taskCount_2 = taskCount_2;
    }

    public int getWrongQuesNum() {
        return wrongQuesNum;
    }

    public void setWrongQuesNum(int wrongQuesNum) {
        this.wrongQuesNum = wrongQuesNum;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Data> getDateList() {
        return dateList;
    }

    public void setDateList(List<Data> dateList) {
        this.dateList = dateList;
    }

    /**
     * Static nested, so it can be created without an outer XueqingInfo instance.
     */
    public static class Data {
        /**
         * dateStr : string
         * classScoreRate : 0.0
         * gradeScoreRate : 0.0
         */

        private String dateStr;
        /**
         * Doubles with no range check, so whatever scale the source uses is kept as is. Both read
         * 0.0 when unset.
         */
        private double classScoreRate;
        private double gradeScoreRate;

        public String getDateStr() {
            return dateStr;
        }

        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
        }

        public double getClassScoreRate() {
            return classScoreRate;
        }

        public void setClassScoreRate(double classScoreRate) {
            this.classScoreRate = classScoreRate;
        }

        public double getGradeScoreRate() {
            return gradeScoreRate;
        }

        public void setGradeScoreRate(double gradeScoreRate) {
            this.gradeScoreRate = gradeScoreRate;
        }
    }
}
