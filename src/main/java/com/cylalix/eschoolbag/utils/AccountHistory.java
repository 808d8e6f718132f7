/*
 * Keeps a serializable list of remembered login accounts, most recent first, along with a map from
 * each account to its stored password. save stores each password as FLAG_PASSWORD_BASE64 followed
 * by the output of Base64.encodeToString. getPassword removes that prefix and decodes the rest,
 * and returns values without the prefix unchanged. save, remove and update each write the whole
 * object through ObjectUtil.saveObject under key, so the persisted copy follows every change to
 * the list.
 */
package com.cylalix.eschoolbag.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class AccountHistory implements Serializable {
    public static final String key = "acc.history";
    private static final long serialVersionUID = 1L;
    private List<String> account;
    private Map<String, String> passwords;  //保存密码，name-password对，键值对

    /**
     * getPassword decodes a map value only when it starts with this marker.
     */
    private static final String FLAG_PASSWORD_BASE64 = "acchty1";    //标识密码的前缀

    public AccountHistory() {
        super();
        account = new ArrayList<>();
        passwords = new HashMap<>();
    }

    public List<String> getAccount() {
        return account;
    }

    public void setAccount(List<String> account) {
        this.account = account;
    }

    public Map<String, String> getPwdMap() {
        return passwords;
    }

    private boolean isAdded(String account) {
        boolean bContainsAccount = getAccount().contains(account);
        return bContainsAccount;
    }

    //从历史记录中移除
    public boolean remove(Context context, String account) {
        boolean retVal = false;
        if (account != null) {
            // The break right after the removal ends the loop before the list, which was changed
            // during this for-each, is read again.
            for (String acc : getAccount()) {
                if (acc != null && acc.equals(account)) {
                    retVal = getAccount().remove(acc);  //从记录中删除
                    getPwdMap().remove(acc);            //从密码中删除
                    ObjectUtil.saveObject(context, key, this);  //更新文件
                    break;
                }
            }
        }
        return retVal;
    }

    public String read() {
        String retVal = "";

        // Index 0 holds the account most recently saved or moved to the front; a null or empty
        // list gives an empty string.
        if (account != null && account.size() > 0) {
            retVal = account.get(0);
        }

        return retVal;
    }

    public String getPassword(String account) {
        String retVal = "";
        String encodeRetVal = TextUtils.isEmpty(account) ? "" : getPwdMap().get(account);
        if (!TextUtils.isEmpty(encodeRetVal) && encodeRetVal.startsWith(FLAG_PASSWORD_BASE64)) {
            String temp = encodeRetVal.substring(FLAG_PASSWORD_BASE64.length());
            String temp2 = Base64.decodeToString(temp, 0);
            retVal = TextUtils.isEmpty(temp2) ? "" : temp2;
        } else {
            retVal = TextUtils.isEmpty(encodeRetVal) ? "" : encodeRetVal;
        }

        return retVal;
    }

    public void save(Context context, String account, String password) {
        String encodePwd = FLAG_PASSWORD_BASE64 +Base64.encodeToString(password.getBytes(), 0);
        // An account that is already present keeps its position; only its password entry is
        // replaced.
        if (!isAdded(account)) {
            getAccount().add(0, account);
        }
        getPwdMap().put(account, encodePwd);
        ObjectUtil.saveObject(context, key, this);
    }

    public synchronized void update(Context context, int position) {
        if (position == 0) {
            return;
        }
        // Moves the account at position to the front; after a copy is inserted at 0, the old entry
        // sits at position + 1. For [a, b, c] with position 2 the list becomes [c, a, b, c], and
        // removing index 3 leaves [c, a, b].
        String tmp = account.get(position);
        account.add(0, tmp);
        account.remove(position + 1);
        ObjectUtil.saveObject(context, AccountHistory.key, this);
    }
}
