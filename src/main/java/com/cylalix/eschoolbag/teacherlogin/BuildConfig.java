package com.cylalix.eschoolbag.teacherlogin;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cylalix.eschoolbag.teacherlogin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "rline";
  public static final int VERSION_CODE = 217251124;
  public static final String VERSION_NAME = "V2.1.7.251124";
  public static final int ENVIRONMENT = 1;
  public static final String H5_DICT = "https://wwp.edu-cloud.example/dication/index.html#/index?";
  public static final String H5_LISTEN = "https://wwp.edu-cloud.example/listen/index.html#/index?";
  public static final String JXB_SAVE_LOGIN = "https://msscy.edu-cloud.example";
  public static final String H5_LEARNING_SELF = "https://wwp.edu-cloud.example/selfLearning-spa/static/route.html#/index?";
  public static final String H5_XUNKE = "https://wwp.edu-cloud.example/selfLearning-spa/static/route.html#/index?";
  public static final String H5_CLASS_SETTING = "https://jxzs-comment.edu-cloud.example/GroupManage/zu.html?";
  public static final String HOST_RRT_PC_GATEWAY = "https://gateway.pc-cloud.example";
  public static final String HOST_TEACHER_CLASS = "https://teacher-class.gateway.edu-cloud.example";
  public static final String H5_LEARNING_ANALYSIS = "https://normal-web.edu-cloud.example";
  public static final String H5_CHUANGGUAN = "https://wwp.edu-cloud.example/selfLearning-spa/index.html#/index?";
  public static final String H5_ERROR_BOOK = "https://ebook-fore.edu-cloud.example/index.html#/";
  public static final String HOST_JXZS_EXAM = "https://jxzs-exam.edu-cloud.example";
  public static final String HOST_JXZS = "https://jxzs-api.edu-cloud.example";
  public static final String HOST_XUEQING = "https://normal-gateway.edu-cloud.example";
  public static final String JXB_PHOTO = "https://faceurl.edu-cloud.example";
  public static final String H5_LEARNING_ANALYSIS_NEW = "https://zx-study-analysis.edu-cloud.example/index.html?";
  public static final int STATUS = 0;
}
