/*
 * Registers the routes of the "app" group. loadInto fills the caller's map with one RouteMeta per
 * route path. Each entry pairs the path with its target activity or fragment class and the group
 * name. Where the target receives injected values, the entry also carries a table of parameter
 * names to type codes. The class keeps no state and only writes into the given map, so loading
 * twice into the same map just replaces each key with an equal entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cylalix.eschoolbag.teacherlogin.LoginActivity;
import com.cylalix.eschoolbag.teacherlogin.activity.DeviceAuthActivity;
import com.cylalix.eschoolbag.teacherlogin.activity.MainActivity;
import com.cylalix.eschoolbag.teacherlogin.activity.ScanActivity;
import com.cylalix.eschoolbag.teacherlogin.activity.ScanLoginActivity;
import com.cylalix.eschoolbag.teacherlogin.activity.SpokenWebActivity;
import com.cylalix.eschoolbag.teacherlogin.activity.WebActivity;
import com.cylalix.eschoolbag.teacherlogin.activity.WebNoTitleActivity;
import com.cylalix.eschoolbag.teacherlogin.appdownload.DownloadActivity;
import com.cylalix.eschoolbag.teacherlogin.fragment.ChoosePlatformFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.LoggedFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.LoginAnHuiFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.LoginNormalFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.LoginSHBaoshanFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.LoginShangHaiFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.LoginSongJiangFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.MainCommentFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.MainCourseFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.MainFirstFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.MainPaperFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.MainSecondFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.MainTaskFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.MainTeacherClassFragment;
import com.cylalix.eschoolbag.teacherlogin.fragment.MainUnCheckHomeworkFragment;
import com.cylalix.eschoolbag.teacherlogin.setting.AboutActivity;
import com.cylalix.eschoolbag.teacherlogin.setting.SettingActivity;
import com.cylalix.eschoolbag.teacherlogin.third.MainThirdFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the router's group contract, so code holding an IRouteGroup can fill its route table
 * through loadInto without referring to any of these classes; with no fields, every instance
 * behaves the same.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Puts 27 entries, all with distinct keys, so none replaces another within one call; a null map
   * fails with a NullPointerException on the first put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> map) {
    // The key keeps the mixed-case path while the path argument is the same string lowercased.
    // RouteType.ACTIVITY or FRAGMENT tells the router how to open the class. null means no
    // injectable parameters, -1 is the priority and -2147483648 is Integer.MIN_VALUE passed as the
    // extra value.
    map.put("/app/AboutActivity", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/app/aboutactivity", "app", null, -1, -2147483648));
    map.put("/app/ChoosePlatformFragment", RouteMeta.build(RouteType.FRAGMENT, ChoosePlatformFragment.class, "/app/chooseplatformfragment", "app", null, -1, -2147483648));
    map.put("/app/DeviceAuthActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceAuthActivity.class, "/app/deviceauthactivity", "app", null, -1, -2147483648));
    // Double-brace initialisation builds an anonymous HashMap subclass for this route. Its single
    // entry declares AutoDownload as the one parameter DownloadActivity takes, with type code 0.
    map.put("/app/DownloadActivity", RouteMeta.build(RouteType.ACTIVITY, DownloadActivity.class, "/app/downloadactivity", "app", new HashMap<String, Integer>() {{put("AutoDownload", 0);}}, -1, -2147483648));
    map.put("/app/LoggedFragment", RouteMeta.build(RouteType.FRAGMENT, LoggedFragment.class, "/app/loggedfragment", "app", null, -1, -2147483648));
    // LoginActivity declares one parameter, isFromTYApp, with the same code 0 as AutoDownload
    // above.
    map.put("/app/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/loginactivity", "app", new HashMap<String, Integer>() {{put("isFromTYApp", 0);}}, -1, -2147483648));
    // Keys compare with String.equals, so callers must spell "/app/LoginAnhuiFragment" with a
    // lowercase h even though the class is LoginAnHuiFragment; "/app/LoginAnHuiFragment" finds
    // nothing here. LoginSongjiangFragment below has the same mismatch.
    map.put("/app/LoginAnhuiFragment", RouteMeta.build(RouteType.FRAGMENT, LoginAnHuiFragment.class, "/app/loginanhuifragment", "app", null, -1, -2147483648));
    map.put("/app/LoginNormalFragment", RouteMeta.build(RouteType.FRAGMENT, LoginNormalFragment.class, "/app/loginnormalfragment", "app", null, -1, -2147483648));
    map.put("/app/LoginSHBaoshanFragment", RouteMeta.build(RouteType.FRAGMENT, LoginSHBaoshanFragment.class, "/app/loginshbaoshanfragment", "app", null, -1, -2147483648));
    map.put("/app/LoginShangHaiFragment", RouteMeta.build(RouteType.FRAGMENT, LoginShangHaiFragment.class, "/app/loginshanghaifragment", "app", null, -1, -2147483648));
    map.put("/app/LoginSongjiangFragment", RouteMeta.build(RouteType.FRAGMENT, LoginSongJiangFragment.class, "/app/loginsongjiangfragment", "app", null, -1, -2147483648));
    map.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", null, -1, -2147483648));
    map.put("/app/MainCommentFragment", RouteMeta.build(RouteType.FRAGMENT, MainCommentFragment.class, "/app/maincommentfragment", "app", null, -1, -2147483648));
    map.put("/app/MainCourseFragment", RouteMeta.build(RouteType.FRAGMENT, MainCourseFragment.class, "/app/maincoursefragment", "app", null, -1, -2147483648));
    map.put("/app/MainFirstFragment", RouteMeta.build(RouteType.FRAGMENT, MainFirstFragment.class, "/app/mainfirstfragment", "app", null, -1, -2147483648));
    map.put("/app/MainPaperFragment", RouteMeta.build(RouteType.FRAGMENT, MainPaperFragment.class, "/app/mainpaperfragment", "app", null, -1, -2147483648));
    map.put("/app/MainSecondFragment", RouteMeta.build(RouteType.FRAGMENT, MainSecondFragment.class, "/app/mainsecondfragment", "app", null, -1, -2147483648));
    map.put("/app/MainTaskFragment", RouteMeta.build(RouteType.FRAGMENT, MainTaskFragment.class, "/app/maintaskfragment", "app", null, -1, -2147483648));
    map.put("/app/MainTeacherClassFragment", RouteMeta.build(RouteType.FRAGMENT, MainTeacherClassFragment.class, "/app/mainteacherclassfragment", "app", null, -1, -2147483648));
    // MainThirdFragment comes from the third package rather than fragment, but it still registers
    // under the "app" group like its neighbours.
    map.put("/app/MainThirdFragment", RouteMeta.build(RouteType.FRAGMENT, MainThirdFragment.class, "/app/mainthirdfragment", "app", null, -1, -2147483648));
    map.put("/app/MainUnCheckHomeworkFragment", RouteMeta.build(RouteType.FRAGMENT, MainUnCheckHomeworkFragment.class, "/app/mainuncheckhomeworkfragment", "app", null, -1, -2147483648));
    map.put("/app/ScanActivity", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/app/scanactivity", "app", null, -1, -2147483648));
    map.put("/app/ScanLoginActivity", RouteMeta.build(RouteType.ACTIVITY, ScanLoginActivity.class, "/app/scanloginactivity", "app", null, -1, -2147483648));
    // SettingActivity declares AppUpdateTag with type code 0, the same code as the other single
    // flags in this table.
    map.put("/app/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/app/settingactivity", "app", new HashMap<String, Integer>() {{put("AppUpdateTag", 0);}}, -1, -2147483648));
    // Both parameters share type code 8, which differs from the code 0 used for AutoDownload and
    // AppUpdateTag, so the router treats them as a different kind of value.
    map.put("/app/SpokenWebActivity", RouteMeta.build(RouteType.ACTIVITY, SpokenWebActivity.class, "/app/spokenwebactivity", "app", new HashMap<String, Integer>() {{put("PushHomeworkUrl", 8); put("HomeworkListUrl", 8);}}, -1, -2147483648));
    // WebActivity declares two parameters with different codes: LoadWithOverviewMode with 0 and
    // Url with 8.
    map.put("/app/WebActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/app/webactivity", "app", new HashMap<String, Integer>() {{put("LoadWithOverviewMode", 0); put("Url", 8);}}, -1, -2147483648));
    // WebNoTitleActivity declares only Url, so LoadWithOverviewMode is not among the parameters
    // registered for it.
    map.put("/app/WebNoTitleActivity", RouteMeta.build(RouteType.ACTIVITY, WebNoTitleActivity.class, "/app/webnotitleactivity", "app", new HashMap<String, Integer>() {{put("Url", 8);}}, -1, -2147483648));
  }
}
