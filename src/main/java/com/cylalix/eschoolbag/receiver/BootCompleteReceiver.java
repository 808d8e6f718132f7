/*
 * Reports device boot and shutdown broadcasts as custom analytics events through Count. Each event
 * carries a JSON payload with the current time in milliseconds under the key time. Other actions
 * are ignored.
 */
package com.cylalix.eschoolbag.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cylalix.count.Count;
import com.zenbetro.filepicker.util.LogUtil;

import org.json.JSONObject;

public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            LogUtil.i("kai", "开机广播：" + action);
            // An error while building or sending the event is only printed, so it does not
            // propagate out of onReceive.
            try {
                JSONObject object = new JSONObject();
                object.put("time", System.currentTimeMillis());
                Count.customizeEvent(context,"教师平板开机",object.toString());
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (Intent.ACTION_SHUTDOWN.equals(action)) {
            LogUtil.i("kai", "关机广播：" + action);
            try {
                JSONObject object = new JSONObject();
                object.put("time", System.currentTimeMillis());
                Count.customizeEvent(context,"教师平板关机",object.toString());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
