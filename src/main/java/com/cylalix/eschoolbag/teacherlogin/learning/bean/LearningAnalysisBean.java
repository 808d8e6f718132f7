/*
 * Serializable holder for analysis results: two overall rates kept as strings, plus a list of
 * per-exam records, each with two float rates, a name, an id and a time. It holds no logic. The
 * list getter returns the stored reference, so changing that list changes the bean.
 */
package com.cylalix.eschoolbag.teacherlogin.learning.bean;

import java.io.Serializable;
import java.util.List;

public class LearningAnalysisBean implements Serializable {

    /**
     * Kept as text like avgScoreRate; no parsing or range check happens here.
     */
    private String avgJgRate;

    private String avgScoreRate;//考试平均分数率

    /**
     * Null until set; nothing here creates an empty list.
     */
    private List<HisExamScoreRate> hisExamScoreRateList;

    public String getAvgJgRate() {
        return avgJgRate;
    }

    public void setAvgJgRate(String avgJgRate) {
        this.avgJgRate = avgJgRate;
    }

    public String getAvgScoreRate() {
        return avgScoreRate;
    }

    public void setAvgScoreRate(String avgScoreRate) {
        this.avgScoreRate = avgScoreRate;
    }

    public List<HisExamScoreRate> getHisExamScoreRateList() {
        return hisExamScoreRateList;
    }

    public void setHisExamScoreRateList(List<HisExamScoreRate> hisExamScoreRateList) {
        this.hisExamScoreRateList = hisExamScoreRateList;
    }

    /**
     * Static nested, so instances can be built and serialized without an outer bean.
     */
    public static class HisExamScoreRate implements Serializable {
        /**
         * Rates here are floats, unlike the string averages on the outer bean.
         */
        private float scoreRate;
        private String examName;
        private String examId;
        private float tjRate;
        /**
         * Stored as text in whatever format it arrives; nothing here parses it.
         */
        private String time;//考试时间

        public float getScoreRate() {
            return scoreRate;
        }

        public void setScoreRate(float scoreRate) {
            this.scoreRate = scoreRate;
        }

        public String getExamName() {
            return examName;
        }

        public void setExamName(String examName) {
            this.examName = examName;
        }

        public String getExamId() {
            return examId;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

        public float getTjRate() {
            return tjRate;
        }

        public void setTjRate(float tjRate) {
            this.tjRate = tjRate;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
