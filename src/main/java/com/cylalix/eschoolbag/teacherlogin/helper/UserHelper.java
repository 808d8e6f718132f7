/*
 * Converts grade numbers between a per-period grade and a single 1-12 grade scale, and maps a 1-12
 * grade back to the period codes "0", "1" or "2". Parse failures are caught and give 0, and
 * transformPeriod6 then treats 0 as period "0".
 */
package com.cylalix.eschoolbag.teacherlogin.helper;

public class UserHelper {

    public static String PERIOD_TYPE_XX = "0";//小学
    public static String PERIOD_TYPE_CZ = "1";//初中
    public static String PERIOD_TYPE_GZ = "2";//高中
    public static String PERIOD_TYPE_YEY = "3";//幼儿园
    public static String PERIOD_TYPE_GZY = "4";
    public static String PERIOD_TYPE_ZZ = "5";
    public static String PERIOD_TYPE_GDJY = "7";//高等教育
    public static String PERIOD_TYPE_TSJY = "8";//特殊教育
    /**
     * 7学段年级转6学段年级 1-12
     * @param period 7学段类型
     * @param grade7 7学段年级
     * @param systemCode 初中需要特殊处理 5,4学制
     * @return 1-12 年级，失败返回 0
     */
    public static int transformGrade7to6(String period, String grade7, String systemCode){
        // Stays 0 when period is not "0", "1" or "2", when grade7 does not parse, or when period
        // (or systemCode for period "1") is null, since the resulting exception is caught.
        int grade6 = 0;
        try {
            if (period.equals(PERIOD_TYPE_XX)) {
                grade6 = Integer.parseInt(grade7);
            } else if (period.equals(PERIOD_TYPE_CZ)) {
                if (systemCode.equals("system_0_54") || systemCode.equals("system_1_54")) {//5,4学制
                    // Example: grade7 "2" under system_0_54 gives 7, while any other systemCode
                    // takes the +6 branch and gives 8.
                    grade6 = Integer.parseInt(grade7) + 5;
                } else {
                    grade6 = Integer.parseInt(grade7) + 6;
                }
            } else if (period.equals(PERIOD_TYPE_GZ)) {
                // Example: grade7 "1" gives 10.
                grade6 = Integer.parseInt(grade7) + 9;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return grade6;
    }

    /**
     * 年级字符串转整数
     * @param grade6 年级
     * @return 年级，解析失败返回 0
     */
    public static int transformGrade6(String grade6){
        int grade = 0;
        try {
            grade = Integer.parseInt(grade6);
        } catch (Exception e){
            e.printStackTrace();
        }
        return grade;
    }

    /**
     * 根据 1-12 年级得到6学段类型
     * @param grade 1-12 年级
     * @return 0 小学 1 初中 2 高中
     */
    public static String transformPeriod6(String grade){
        int grade6 = transformGrade6(grade);
        // This branch also catches 0 and negative grades, so an unparsable grade maps to "0". Any
        // value above 12 still maps to "2".
        if (grade6 <= 6){
            return "0";
        } else if (grade6 <= 9){
            return "1";
        } else {
            return "2";
        }
    }




}
