package com.cylalix.eschoolbag.teacherlogin.presenter;

import android.util.Log;

import com.cylalix.eschoolbag.http.Constants;
import com.cylalix.eschoolbag.http.api.HttpApi;
import com.cylalix.eschoolbag.http.api.IEduopenService;
import com.cylalix.eschoolbag.teacherlogin.base.BasePresenter;
import com.cylalix.eschoolbag.teacherlogin.model.BaseResult6;
import com.cylalix.eschoolbag.teacherlogin.model.DdLoginBean;
import com.cylalix.eschoolbag.teacherlogin.model.DdLoginBean2;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * DingTalk login: turns the OAuth authCode from the login page into a login ticket of the open
 * platform, in three blocking calls on a worker thread: exchange the code for an access token and
 * the DingTalk user id, find the platform session of that DingTalk user, then create a ticket for
 * the session. The view hears the ticket or an error message on that worker thread.
 */
public class DdLoginPresenter extends BasePresenter<DdLoginMvpView> {

    private static final String TAG = "DdLoginPresenter";

    public void ddLogin(final String authCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error;
                try {
                    IEduopenService service = HttpApi.Instanse().getEduopenService(Constants.JXB_EDUOPEN);
                    Map<String, Object> map = new HashMap<>();
                    map.put("authCode", authCode);
                    DdLoginBean ddLogin = service.ddLoginSync(map).execute().body();
                    if (ddLogin == null || !"000000".equals(ddLogin.getCode())) {
                        error = ddLogin != null ? ddLogin.getMessage() : "钉钉授权失败";
                    } else {
                        Response<BaseResult6<DdLoginBean2>> userResponse = service.loadUserIdByDdIdSync(ddLogin.getAccess_token(), ddLogin.getUser_id()).execute();
                        BaseResult6<DdLoginBean2> user = userResponse.body();
                        if (user == null || !"000000".equals(user.getCode()) || user.getResult() == null) {
                            error = user != null ? user.getMessage() : "获取用户信息失败";
                        } else {
                            Map<String, Object> ticketMap = new HashMap<>();
                            ticketMap.put("usession_id", user.getResult().getUsession_id());
                            BaseResult6<String> ticket = service.getTicket7Sync(ddLogin.getAccess_token(), ticketMap).execute().body();
                            if (ticket != null && "000000".equals(ticket.getCode()) && ticket.getResult() != null) {
                                if (isViewAttached()) {
                                    getMvpView().onGetLoginTicketSuccess(ticket.getResult());
                                }
                                return;
                            }
                            error = ticket != null ? ticket.getMessage() : "获取ticket失败";
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "ddLogin: " + e.getMessage());
                    error = "钉钉登录失败，请检查网络";
                }
                if (isViewAttached()) {
                    getMvpView().onGetLoginTicketFail(error);
                }
            }
        }).start();
    }
}
