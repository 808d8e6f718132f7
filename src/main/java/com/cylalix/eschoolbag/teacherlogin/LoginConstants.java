/*
 * Holds the preference key for the chosen login platform and five platform indexes, 0 to 4.
 * LOGIN_PLATFORM_ARRAY pairs each index with its display name.
 */
package com.cylalix.eschoolbag.teacherlogin;

public class LoginConstants {
    public static final String PREF_LOGIN_PLATFORM = "pref_login_platform";
    public static final int INDEX_PLATFORM_NORMAL = 0;// 标准版
    public static final int INDEX_PLATFORM_SHANGHAI = 1;// 上海版
    public static final int INDEX_PLATFORM_SH_BAOSHAN = 2;// 上海宝山版本
    public static final int INDEX_PLATFORM_ANHUI = 3;// 安徽版本
    public static final int INDEX_PLATFORM_SONGJIANG = 4;// 松江版本
    /**
     * Entries are in index order, so element i has getIndex() equal to i. For example, element 3
     * is the Anhui entry with index 3.
     */
    public static final LoginPlatformBean[] LOGIN_PLATFORM_ARRAY = new LoginPlatformBean[]{
            new LoginPlatformBean(INDEX_PLATFORM_NORMAL, "标准版"),
            new LoginPlatformBean(INDEX_PLATFORM_SHANGHAI, "上海版"),
            new LoginPlatformBean(INDEX_PLATFORM_SH_BAOSHAN, "宝山版"),
            new LoginPlatformBean(INDEX_PLATFORM_ANHUI, "安徽版"),
            new LoginPlatformBean(INDEX_PLATFORM_SONGJIANG, "松江版")
    };

    /**
     * Immutable pair of platform index and display name, set only by the constructor.
     */
    public static class LoginPlatformBean {
        private int index;
        private String platformName;

        public LoginPlatformBean(int index, String platformName) {
            this.index = index;
            this.platformName = platformName;
        }

        public int getIndex() {
            return index;
        }

        public String getPlatformName() {
            return platformName;
        }
    }
}
