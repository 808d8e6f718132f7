/*
 * Builds the teacher settings screen: rows that open the download folder, the app download page
 * and the about page, an optional update badge, and a single-choice list of homework types. On
 * creation it reads the signed-in user's auth codes and resets a stored type the user may not use
 * back to type 1. It then marks the matching row as selected and hides the rows for types the user
 * lacks. Taps go through onClick, which saves the new type with HomeworkSettingUtils and repaints
 * all six text and indicator pairs. Stored type codes map to rows as 0 card, 1 book, 2 practice, 3
 * question, 4 personalized and 5 intelligent hierarchical.
 */
package com.cylalix.eschoolbag.teacherlogin.setting;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.base.BaseActivity;
import com.cylalix.eschoolbag.teacherlogin.databinding.ActivitySettingBinding;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.utils.CommonUtil;

import java.util.List;

/**
 * The activity is itself the click listener for every row, so every tap on a row lands in the
 * single switch on view id in onClick.
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding> implements View.OnClickListener {

    private String TAG = "SettingActivity";

    // Injected from the "AppUpdateTag" intent extra
    boolean mAppUpdateTag = false;

    /**
     * Supplies the binding object through which every view below is reached, so the layout's view
     * ids must match the names used in this class.
     */
    @Override
    protected ActivitySettingBinding getViewBinding() {
        return ActivitySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate and before the listeners below, because it reads and writes
        // views through binding and corrects the stored homework type first.
        initHomeworkView();

        binding.layoutDownloadPath.setOnClickListener(this);
        binding.layoutApp.setOnClickListener(this);
        binding.aboutLyt.setOnClickListener(this);
        // The badge reflects mAppUpdateTag only as it stands at this moment; if the tag is set
        // later, this line does not run again.
        binding.tvUpdate.setVisibility(mAppUpdateTag ? View.VISIBLE : View.GONE);
    }

    /**
     * Reconciles the stored homework type with the user's permissions, paints the selection, wires
     * the six homework rows and hides the rows the user is not allowed to use.
     */
    private void initHomeworkView() {
        // All three flags start false, so a null user or a null auth list denies the practice,
        // personalized and intelligent hierarchical types.
        boolean auth_homework_practice = false;
        boolean auth_homework_personalized = false;
        boolean auth_homework_intelligent_hierarchical = false;

        UserInfo userInfo = BaseApplication.getUserInfo();

        if (userInfo != null) {
            List<String> authList = userInfo.getAuthList();

            if (authList != null) {
                // Each flag needs an exact string match in the auth list; duplicate entries change
                // nothing.
                auth_homework_practice = authList.contains("30302");
                auth_homework_personalized = authList.contains("0061005");
                auth_homework_intelligent_hierarchical = authList.contains("0061006");
            }
        }

        int iHomeworkType = HomeworkSettingUtils.getHomeworkType();

        // Fall back to the book type when the stored type is not authorised
        if (!auth_homework_practice && iHomeworkType == 2) {
            HomeworkSettingUtils.setHomeworkType(1);
            iHomeworkType = 1;
        }

        if (!auth_homework_personalized && iHomeworkType == 4) {
            HomeworkSettingUtils.setHomeworkType(1);
            iHomeworkType = 1;
        }
        // Each check tests a different stored value, so at most one can fire. For example, a
        // stored 4 without "0061005" in the list is saved as 1 and then painted as book.
        if (!auth_homework_intelligent_hierarchical && iHomeworkType == 5) {
            HomeworkSettingUtils.setHomeworkType(1);
            iHomeworkType = 1;
        }

        // Each branch selects exactly one text view and shows exactly one indicator; INVISIBLE
        // rather than GONE keeps the other indicators' space, so rows do not shift when the choice
        // changes.
        if (iHomeworkType == 0) {
            binding.tvHomeworkCard.setSelected(true);
            binding.tvHomeworkBook.setSelected(false);
            binding.tvHomeworkPractice.setSelected(false);
            binding.tvHomeworkQuestion.setSelected(false);
            binding.tvHomeworkPersonalized.setSelected(false);
            binding.tvHomeworkIntelligentHierarchical.setSelected(false);

            binding.ivHomeworkCard.setVisibility(View.VISIBLE);
            binding.ivHomeworkBook.setVisibility(View.INVISIBLE);
            binding.ivHomeworkPractice.setVisibility(View.INVISIBLE);
            binding.ivHomeworkQuestion.setVisibility(View.INVISIBLE);
            binding.ivHomeworkPersonalized.setVisibility(View.INVISIBLE);
            binding.ivHomeworkIntelligentHierarchical.setVisibility(View.INVISIBLE);
        } else if (iHomeworkType == 2) {
            binding.tvHomeworkCard.setSelected(false);
            binding.tvHomeworkBook.setSelected(false);
            binding.tvHomeworkPractice.setSelected(true);
            binding.tvHomeworkQuestion.setSelected(false);
            binding.tvHomeworkPersonalized.setSelected(false);
            binding.tvHomeworkIntelligentHierarchical.setSelected(false);

            binding.ivHomeworkCard.setVisibility(View.INVISIBLE);
            binding.ivHomeworkBook.setVisibility(View.INVISIBLE);
            binding.ivHomeworkPractice.setVisibility(View.VISIBLE);
            binding.ivHomeworkQuestion.setVisibility(View.INVISIBLE);
            binding.ivHomeworkPersonalized.setVisibility(View.INVISIBLE);
            binding.ivHomeworkIntelligentHierarchical.setVisibility(View.INVISIBLE);
        } else if (iHomeworkType == 3) {
            binding.tvHomeworkCard.setSelected(false);
            binding.tvHomeworkBook.setSelected(false);
            binding.tvHomeworkPractice.setSelected(false);
            binding.tvHomeworkQuestion.setSelected(true);
            binding.tvHomeworkPersonalized.setSelected(false);
            binding.tvHomeworkIntelligentHierarchical.setSelected(false);

            binding.ivHomeworkCard.setVisibility(View.INVISIBLE);
            binding.ivHomeworkBook.setVisibility(View.INVISIBLE);
            binding.ivHomeworkPractice.setVisibility(View.INVISIBLE);
            binding.ivHomeworkQuestion.setVisibility(View.VISIBLE);
            binding.ivHomeworkPersonalized.setVisibility(View.INVISIBLE);
            binding.ivHomeworkIntelligentHierarchical.setVisibility(View.INVISIBLE);
        } else if (iHomeworkType == 4) {
            binding.tvHomeworkCard.setSelected(false);
            binding.tvHomeworkBook.setSelected(false);
            binding.tvHomeworkPractice.setSelected(false);
            binding.tvHomeworkQuestion.setSelected(false);
            binding.tvHomeworkPersonalized.setSelected(true);
            binding.tvHomeworkIntelligentHierarchical.setSelected(false);

            binding.ivHomeworkCard.setVisibility(View.INVISIBLE);
            binding.ivHomeworkBook.setVisibility(View.INVISIBLE);
            binding.ivHomeworkPractice.setVisibility(View.INVISIBLE);
            binding.ivHomeworkQuestion.setVisibility(View.INVISIBLE);
            binding.ivHomeworkPersonalized.setVisibility(View.VISIBLE);
            binding.ivHomeworkIntelligentHierarchical.setVisibility(View.INVISIBLE);
        } else if (iHomeworkType == 5) {
            binding.tvHomeworkCard.setSelected(false);
            binding.tvHomeworkBook.setSelected(false);
            binding.tvHomeworkPractice.setSelected(false);
            binding.tvHomeworkQuestion.setSelected(false);
            binding.tvHomeworkPersonalized.setSelected(false);
            binding.tvHomeworkIntelligentHierarchical.setSelected(true);

            binding.ivHomeworkCard.setVisibility(View.INVISIBLE);
            binding.ivHomeworkBook.setVisibility(View.INVISIBLE);
            binding.ivHomeworkPractice.setVisibility(View.INVISIBLE);
            binding.ivHomeworkQuestion.setVisibility(View.INVISIBLE);
            binding.ivHomeworkPersonalized.setVisibility(View.INVISIBLE);
            binding.ivHomeworkIntelligentHierarchical.setVisibility(View.VISIBLE);
        } else {
            binding.tvHomeworkCard.setSelected(false);
            binding.tvHomeworkBook.setSelected(true);
            binding.tvHomeworkPractice.setSelected(false);
            binding.tvHomeworkQuestion.setSelected(false);
            binding.tvHomeworkPersonalized.setSelected(false);
            binding.tvHomeworkIntelligentHierarchical.setSelected(false);

            binding.ivHomeworkCard.setVisibility(View.INVISIBLE);
            binding.ivHomeworkBook.setVisibility(View.VISIBLE);
            binding.ivHomeworkPractice.setVisibility(View.INVISIBLE);
            binding.ivHomeworkQuestion.setVisibility(View.INVISIBLE);
            binding.ivHomeworkPersonalized.setVisibility(View.INVISIBLE);
            binding.ivHomeworkIntelligentHierarchical.setVisibility(View.INVISIBLE);
        }


        // Listeners go on all six rows, including rows hidden just below; a GONE view takes no
        // taps, so hidden types cannot be picked on this screen.
        binding.layoutHomeworkQuestion.setOnClickListener(this);
        binding.layoutHomeworkCard.setOnClickListener(this);
        binding.layoutHomeworkBook.setOnClickListener(this);
        binding.layoutHomeworkPractice.setOnClickListener(this);
        binding.layoutHomeworkPersonalized.setOnClickListener(this);
        binding.layoutHomeworkIntelligentHierarchical.setOnClickListener(this);

        // Rows are hidden only after the reset above, so the row left selected is never one of the
        // hidden rows.
        if (!auth_homework_practice) {
            binding.layoutHomeworkPractice.setVisibility(View.GONE);
        }

        if (!auth_homework_personalized) {
            binding.layoutHomeworkPersonalized.setVisibility(View.GONE);
        }

        if (!auth_homework_intelligent_hierarchical) {
            binding.layoutHomeworkIntelligentHierarchical.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        // Homework cases save the new type first and then repaint the same six pairs as
        // initHomeworkView. A new type needs a branch in both places, or the screen and the saved
        // value drift apart.
        switch (view.getId()) {
            case R.id.layout_download_path:
                CommonUtil.openFolder(this, 3000);
                break;

            case R.id.layout_app:
                ARouter.getInstance().build("/app/DownloadActivity").navigation();
                // The badge is hidden once the user opens the download page and comes back only
                // when onCreate runs again with the tag set.
                binding.tvUpdate.setVisibility(View.GONE);
                break;

            case R.id.layout_homework_card:
                // No permission check is made here; the code relies on unauthorised rows already
                // being GONE.
                HomeworkSettingUtils.setHomeworkType(0);
                binding.tvHomeworkQuestion.setSelected(false);
                binding.tvHomeworkCard.setSelected(true);
                binding.tvHomeworkBook.setSelected(false);
                binding.tvHomeworkPractice.setSelected(false);
                binding.tvHomeworkPersonalized.setSelected(false);
                binding.tvHomeworkIntelligentHierarchical.setSelected(false);

                binding.ivHomeworkQuestion.setVisibility(View.INVISIBLE);
                binding.ivHomeworkCard.setVisibility(View.VISIBLE);
                binding.ivHomeworkBook.setVisibility(View.INVISIBLE);
                binding.ivHomeworkPractice.setVisibility(View.INVISIBLE);
                binding.ivHomeworkPersonalized.setVisibility(View.INVISIBLE);
                binding.ivHomeworkIntelligentHierarchical.setVisibility(View.INVISIBLE);
                break;
            case R.id.layout_homework_book:
                HomeworkSettingUtils.setHomeworkType(1);
                binding.tvHomeworkQuestion.setSelected(false);
                binding.tvHomeworkCard.setSelected(false);
                binding.tvHomeworkBook.setSelected(true);
                binding.tvHomeworkPractice.setSelected(false);
                binding.tvHomeworkPersonalized.setSelected(false);
                binding.tvHomeworkIntelligentHierarchical.setSelected(false);

                binding.ivHomeworkQuestion.setVisibility(View.INVISIBLE);
                binding.ivHomeworkCard.setVisibility(View.INVISIBLE);
                binding.ivHomeworkBook.setVisibility(View.VISIBLE);
                binding.ivHomeworkPractice.setVisibility(View.INVISIBLE);
                binding.ivHomeworkPersonalized.setVisibility(View.INVISIBLE);
                binding.ivHomeworkIntelligentHierarchical.setVisibility(View.INVISIBLE);
                break;
            case R.id.layout_homework_practice:
                HomeworkSettingUtils.setHomeworkType(2);
                binding.tvHomeworkQuestion.setSelected(false);
                binding.tvHomeworkCard.setSelected(false);
                binding.tvHomeworkBook.setSelected(false);
                binding.tvHomeworkPractice.setSelected(true);
                binding.tvHomeworkPersonalized.setSelected(false);
                binding.tvHomeworkIntelligentHierarchical.setSelected(false);

                binding.ivHomeworkQuestion.setVisibility(View.INVISIBLE);
                binding.ivHomeworkCard.setVisibility(View.INVISIBLE);
                binding.ivHomeworkBook.setVisibility(View.INVISIBLE);
                binding.ivHomeworkPractice.setVisibility(View.VISIBLE);
                binding.ivHomeworkPersonalized.setVisibility(View.INVISIBLE);
                binding.ivHomeworkIntelligentHierarchical.setVisibility(View.INVISIBLE);
                break;
            case R.id.layout_homework_question:
                HomeworkSettingUtils.setHomeworkType(3);
                binding.tvHomeworkQuestion.setSelected(true);
                binding.tvHomeworkCard.setSelected(false);
                binding.tvHomeworkBook.setSelected(false);
                binding.tvHomeworkPractice.setSelected(false);
                binding.tvHomeworkPersonalized.setSelected(false);
                binding.tvHomeworkIntelligentHierarchical.setSelected(false);

                binding.ivHomeworkQuestion.setVisibility(View.VISIBLE);
                binding.ivHomeworkCard.setVisibility(View.INVISIBLE);
                binding.ivHomeworkBook.setVisibility(View.INVISIBLE);
                binding.ivHomeworkPractice.setVisibility(View.INVISIBLE);
                binding.ivHomeworkPersonalized.setVisibility(View.INVISIBLE);
                binding.ivHomeworkIntelligentHierarchical.setVisibility(View.INVISIBLE);
                break;

            case R.id.layout_homework_personalized:
                HomeworkSettingUtils.setHomeworkType(4);
                binding.tvHomeworkQuestion.setSelected(false);
                binding.tvHomeworkCard.setSelected(false);
                binding.tvHomeworkBook.setSelected(false);
                binding.tvHomeworkPractice.setSelected(false);
                binding.tvHomeworkPersonalized.setSelected(true);
                binding.tvHomeworkIntelligentHierarchical.setSelected(false);

                binding.ivHomeworkQuestion.setVisibility(View.INVISIBLE);
                binding.ivHomeworkCard.setVisibility(View.INVISIBLE);
                binding.ivHomeworkBook.setVisibility(View.INVISIBLE);
                binding.ivHomeworkPractice.setVisibility(View.INVISIBLE);
                binding.ivHomeworkPersonalized.setVisibility(View.VISIBLE);
                binding.ivHomeworkIntelligentHierarchical.setVisibility(View.INVISIBLE);
                break;

            case R.id.layout_homework_intelligent_hierarchical:
                HomeworkSettingUtils.setHomeworkType(5);
                binding.tvHomeworkCard.setSelected(false);
                binding.tvHomeworkBook.setSelected(false);
                binding.tvHomeworkPractice.setSelected(false);
                binding.tvHomeworkQuestion.setSelected(false);
                binding.tvHomeworkPersonalized.setSelected(false);
                binding.tvHomeworkIntelligentHierarchical.setSelected(true);

                binding.ivHomeworkCard.setVisibility(View.INVISIBLE);
                binding.ivHomeworkBook.setVisibility(View.INVISIBLE);
                binding.ivHomeworkPractice.setVisibility(View.INVISIBLE);
                binding.ivHomeworkQuestion.setVisibility(View.INVISIBLE);
                binding.ivHomeworkPersonalized.setVisibility(View.INVISIBLE);
                binding.ivHomeworkIntelligentHierarchical.setVisibility(View.VISIBLE);
                break;
            case R.id.about_lyt:
                ARouter.getInstance().build("/app/AboutActivity").navigation();
                break;
        }
    }

    /**
     * Returns a fixed Chinese prefix followed by the installed versionName; for example,
     * versionName "2.1.0" gives the prefix followed by "2.1.0". A null versionName would append
     * the text "null".
     */
    public String getVersion(Context context) {
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            // Flag 0 requests no extra package details; only versionName is read from the result.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = "当前最新版本V" + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, the stack trace is printed and the empty string set
            // above is returned instead of throwing.
            e.printStackTrace();
        }

        return versionName;
    }
}
