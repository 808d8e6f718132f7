/*
 * One page of the teacher's cloud courseware (rrtbk-api/cloud/cloudList): paging info and the
 * entries. An entry goes to the teaching app's board as its own JSON (toJson), so it is sent on
 * in the form it came in.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import com.google.gson.Gson;

import java.util.List;

public class CloudResponse {

    private PageInfo pageInfo;
    private List<CloudBean> list;

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<CloudBean> getList() {
        return list;
    }

    public static class PageInfo {
        private int currPage;
        private int totalPage;

        public int getCurrPage() {
            return currPage;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }

    public static class CloudBean {
        private String courseId;
        private String title;
        private String fileSize;
        /**
         * "yyyy-MM-dd HH:mm:ss".
         */
        private String createTime;

        public String getCourseId() {
            return courseId;
        }

        public String getTitle() {
            return title;
        }

        public String getFileSize() {
            return fileSize;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String toJson() {
            return new Gson().toJson(this);
        }
    }
}
