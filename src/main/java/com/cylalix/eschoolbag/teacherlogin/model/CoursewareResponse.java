/*
 * One page of commentary courseware (zx-res/preparationComment/queryList, parsed by
 * CommentPresenter from the BaseResult envelope): paging info and the entries with their exam,
 * class and review progress.
 */
package com.cylalix.eschoolbag.teacherlogin.model;

import java.util.List;

public class CoursewareResponse {

    private PageInfo pageInfo;
    private List<CoursewareBean> list;

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<CoursewareBean> getList() {
        return list;
    }

    /** The same paging fields as the cloud list's. */
    public static class PageInfo extends CloudResponse.PageInfo {
    }

    public static class CoursewareBean {
        private String id;
        private String title;
        private String examId;
        private String classId;
        private String orgId;
        private String subjectId;
        /**
         * 0 = not reviewed yet.
         */
        private int commentMark;
        private int reviewedPageSortNum;
        private int pageNum;
        /**
         * "yyyy-MM-dd HH:mm:ss".
         */
        private String startTime;
        /**
         * "znjc" papers have a report.
         */
        private String paperType;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getExamId() {
            return examId;
        }

        public String getClassId() {
            return classId;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public int getCommentMark() {
            return commentMark;
        }

        public int getReviewedPageSortNum() {
            return reviewedPageSortNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getPaperType() {
            return paperType;
        }
    }
}
