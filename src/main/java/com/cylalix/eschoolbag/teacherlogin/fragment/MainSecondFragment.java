/*
 * Shows a page of four entries, gives each the same click listener, and builds the query string
 * that the listener appends to web-app addresses. Each time the page is selected, onSelect reads
 * the current user's auth list and decides whether the fourth entry is visible, so a change of
 * user shows up without rebuilding the view. getParams reads the same application-wide user info
 * and returns null when no one is logged in, which the listener treats as a prompt to log in.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cylalix.eschoolbag.teacherlogin.BaseApplication;
import com.cylalix.eschoolbag.teacherlogin.base.BaseFragment;
import com.cylalix.eschoolbag.teacherlogin.databinding.FragmentMainSecondBinding;
import com.cylalix.eschoolbag.teacherlogin.model.SubjectInfo;
import com.cylalix.eschoolbag.teacherlogin.model.UserInfo;
import com.cylalix.eschoolbag.utils.EmptyUtils;
import com.zenbetro.filepicker.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class MainSecondFragment extends BaseFragment<FragmentMainSecondBinding> {
    /**
     * One listener instance serves all four entries and holds a reference to this fragment so it
     * can call getParams and start activities.
     */
    private final View.OnClickListener mOnClickListener = new MainSecondFragmentClickListener(MainSecondFragment.this);

    @Override
    public FragmentMainSecondBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMainSecondBinding.inflate(inflater, container, false);
    }

    @Override
    public void init() {
    }

    @Override
    public void initViews() {
        // All four views share the listener, which tells them apart by view id.
        binding.layoutListen.setOnClickListener(mOnClickListener);
        binding.layoutChuangguan.setOnClickListener(mOnClickListener);
        binding.layoutDict.setOnClickListener(mOnClickListener);
        binding.layoutYqai.setOnClickListener(mOnClickListener);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void destroyPresenter() {
    }

    @Override
    public boolean onBack() {
        return false;
    }

    @Override
    public void onSelect() {
        Log.i("devtag", "MainSecondFragment onSelect");
        UserInfo info = BaseApplication.getUserInfo();
        // The entry shows only for a logged-in user whose auth list is non-empty and contains the
        // code, so a null user or an empty list also hides it.
        if (info != null && !EmptyUtils.isEmpty(info.getAuthList())) {
            if (info.getAuthList().contains("80301")) {
                binding.layoutYqai.setVisibility(View.VISIBLE);
            } else {
                binding.layoutYqai.setVisibility(View.GONE);
            }
        } else {
            binding.layoutYqai.setVisibility(View.GONE);
        }
    }

    /**
     * Package-private so the click listener can call it; it returns null only when there is no
     * user info, and otherwise the string always begins with the two fixed parameters and ends
     * with userVersion.
     */
    final String getParams() {
        UserInfo info = BaseApplication.getUserInfo();
        StringBuilder sb = new StringBuilder();
        sb.append("bg=false");
        sb.append("&ptype=yqpad");
        if (info != null) {
            sb.append("&userId=").append(info.getPersonid());
            sb.append("&orgid=").append(info.getOrgaid());
            sb.append("&platformCode=").append(info.getPlatformCode());
            sb.append("&loginplatformCode=").append(info.getLoginPlatformCode());
            try {
                // utf-8 is a charset every Java platform supports, so the catch below is not
                // expected to run.
                sb.append("&userName=").append(URLEncoder.encode(info.getName(), "utf-8"));
                sb.append("&orgname=").append(URLEncoder.encode(info.getOrganame(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // authPlatformCode is optional and is left out entirely when it is null or empty.
            if (!TextUtils.isEmpty(info.getAuthPlatformCode())) {
                sb.append("&authPlatformCode=").append(info.getAuthPlatformCode());
            }
            List<SubjectInfo> subjectInfoList = info.getSubjectInfoList();
            if (subjectInfoList != null && !subjectInfoList.isEmpty()) {
                // Duplicate ids are dropped and first-seen order is kept, e.g. subjects with ids
                // 3, 5, 3 give the list 3, 5 and the parameter subjectId=3,5.
                List<String> ids = new ArrayList<>();
                for (SubjectInfo subjectInfo : subjectInfoList) {
                    String id = subjectInfo.getSubjectId();
                    if (!ids.contains(id)) {
                        ids.add(id);
                    }
                }
                StringBuilder subIds = new StringBuilder();
                // A comma goes only between items, never after the last one.
                for (int i = 0; i < ids.size(); i++) {
                    subIds.append(ids.get(i));
                    if (i != ids.size() - 1) {
                        subIds.append(",");
                    }
                }
                sb.append("&subjectId=").append(subIds.toString());
            }
            // Exactly one userVersion value, 7 or 6, is always appended, chosen from the msconfig
            // setting.
            if (UserInfo.isAddressBook_7(info.getMsconfig())) {
                sb.append("&userVersion=7");
            } else {
                sb.append("&userVersion=6");
            }
            LogUtil.d("devtag","MainSecondFragment url: "+sb.toString());
            return sb.toString();
        } else {
            return null;
        }
    }
}
