/*
 * Lists launchable apps from the PackageManager and keeps a saved, possibly grouped list of them
 * up to date. queryAppInfo gives one entry per launcher activity, sorted by label. newAppInfoList
 * does the same for a single package. Both skip the packages in notShowList. compareDiff merges a
 * saved list with a fresh scan, dropping apps that have gone and appending new ones. loadIcon
 * fetches an app's icon, or null if the package is unknown.
 */
package com.cylalix.eschoolbag.teacherlogin.third;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.cylalix.eschoolbag.teacherlogin.third.model.AppInfo;
import com.cylalix.eschoolbag.teacherlogin.third.model.AppInfoGroup;
import com.zenbetro.filepicker.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AppInfoParser {
    public static final String PACKAGE_COURSEWARE = "com.cylalix.eschoolbag.teach";
    public static final String PACKAGE_PAPER = "com.cylalix.eschoolbag.teacherpaper";
    public static final String PACKAGE_REVIEW = "net.whty.app.review";
    public static final String PACKAGE_TEACHER_DESK = "com.cylalix.eschoolbag.teacherlogin";
    public static final String PACKAGE_ESCHOOLBAG_SERVICE = "com.cylalix.eschoolbag.aidlservice";

    /**
     * Filled once by the static block and only read after that. A package in this list never
     * appears in any list this class returns.
     */
    private static final List<String> notShowList = new ArrayList<>();

    static {
        notShowList.add(PACKAGE_TEACHER_DESK);
        notShowList.add(PACKAGE_COURSEWARE);
        notShowList.add(PACKAGE_PAPER);
        notShowList.add(PACKAGE_REVIEW);
        notShowList.add(PACKAGE_ESCHOOLBAG_SERVICE);
    }

    /**
     * Asks for every activity that handles MAIN with the LAUNCHER category and turns each one,
     * after filtering, into an AppInfo holding its label and package. A package with two launcher
     * activities gives two entries.
     */
    public static List<AppInfo> queryAppInfo(Context context) {
        List<AppInfo> appInfoList = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> relist = pm.queryIntentActivities(mainIntent,
                PackageManager.MATCH_ALL);
        // Sorts by each entry's display label, so the returned list is already in label order.
        Collections.sort(relist, new ResolveInfo.DisplayNameComparator(pm));
        for (ResolveInfo info : relist) {
            ActivityInfo mActivityInfo = info.activityInfo;
            String name = mActivityInfo.name;
            String packageName = mActivityInfo.packageName;
            if (notShowList.contains(packageName)) {
                continue;
            }
            String title = info.loadLabel(pm).toString();
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, name));
            AppInfo item = new AppInfo();
            item.setAppName(title);
            item.setPackageName(packageName);
            appInfoList.add(item);
        }
        return appInfoList;
    }


    /**
     * Changes both arguments in place. For example, with a saved list [A, Group{B, C}] and a
     * current list [A, C, D], the flattened list is [A, B, C] and the apps that have gone are [B].
     * curList is left holding [D], B is removed from the group, and the result is [A, Group{C},
     * D]. removeAll compares items with AppInfo's equals, while the pruning step compares them
     * with equalsPkg.
     */
    public static List<AppInfo> compareDiff(List<AppInfo> targetList, List<AppInfo> curList) throws Exception {
        // 获取所有APP,包括子项
        List<AppInfo> tempList1 = new ArrayList<>();
        // Flattens the saved list so that group members count as saved apps too. The group entries
        // themselves are not added.
        for (AppInfo info : targetList) {
            if (info instanceof AppInfoGroup) {
                tempList1.addAll(((AppInfoGroup) info).getChildList());
            } else if (info instanceof AppInfo) {
                tempList1.add(info);
            }
        }

        // Saved apps that are no longer in curList, meaning they are no longer installed. This is
        // computed on a copy so that tempList1 stays whole for the next removal.
        List<AppInfo> tempList = new ArrayList<>(tempList1);
        tempList.removeAll(new ArrayList<>(curList));

        LogUtil.e("applist", "tempList1 = " + tempList);
        //把已保存的App从当前列表中移除,只留下新增的App
        curList.removeAll(tempList1);

        // Removes each gone app from the saved list, including from inside groups. Iterator.remove
        // is used so the lists can shrink while they are being walked. A group left with no
        // children stays in the list.
        Iterator<AppInfo> it = targetList.iterator();
        while (it.hasNext()) {
            AppInfo item = it.next();
            if (item instanceof AppInfoGroup) {
                Iterator<AppInfo> subIt = ((AppInfoGroup) item).getChildList().iterator();
                while (subIt.hasNext()) {
                    AppInfo subItem = subIt.next();
                    for(AppInfo info : tempList){//移除当前已不存在的app
                        if(subItem.equalsPkg(info)){
                            LogUtil.i("applist","subItem: "+subItem.getAppName());
                            // The break ends the inner search once a match is removed, so remove
                            // is never called twice for the same element.
                            subIt.remove();
                            break;
                        }
                    }
                }
            } else if (item instanceof AppInfo) {
                for (AppInfo info : tempList) {
                    if (item.equalsPkg(info)) {
                        it.remove();
                        break;
                    }
                }
            }
        }

        // curList now holds only apps that were not saved, and these are appended after the
        // existing order.
        targetList.addAll(curList);
        return targetList;
    }

    /**
     * Looks up the launcher activities of one package, for example a newly installed app. Entries
     * with an empty package name or label are skipped. Any exception is printed, and whatever was
     * gathered up to that point is returned.
     */
    public static List<AppInfo> newAppInfoList(Context context,
                                               String newPackage) {
        List<AppInfo> newAppInfo = new ArrayList<AppInfo>();
        // A hidden package returns an empty list at once, without asking the PackageManager.
        if (notShowList.contains(newPackage)) {// 屏蔽一些包名
            return newAppInfo;
        }
        PackageManager pm = context.getPackageManager();
        try {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // setPackage limits the query to newPackage, so only that app's launcher activities
            // match.
            mainIntent.setPackage(newPackage);
            List<ResolveInfo> relist = pm.queryIntentActivities(mainIntent,
                    PackageManager.MATCH_ALL);

            for (ResolveInfo info : relist) {
                String packageName = info.activityInfo.packageName;
                String title = info.loadLabel(pm).toString();
                if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(title)) {
                    AppInfo appInfo = new AppInfo();
                    appInfo.setAppName(title);
                    appInfo.setPackageName(packageName);
                    newAppInfo.add(appInfo);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return newAppInfo;
    }

    /**
     * Returns the application icon for the package, or null when the package cannot be found.
     * Callers must handle the null.
     */
    public static Drawable loadIcon(PackageManager pm, String packageName) {
        Drawable icon = null;
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            icon = pm.getApplicationIcon(appInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return icon;
    }
}
