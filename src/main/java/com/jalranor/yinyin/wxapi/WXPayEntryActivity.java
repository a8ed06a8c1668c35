/*
 * Activity that WeChat opens to return payment results. onResp records payment statistics for the
 * current user and broadcasts the result code through LocalBroadcastManager. It finishes after any
 * response.
 */
package com.jalranor.yinyin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.bean.UserInfo;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.LoginBroadcast;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    /**
     * 记录支付数接口
     */
    public final void recordPayStats() {
        // With no current user, no events are reported.
        UserInfo userInfo = UserManager.getInstance().getCurrentUser();
        if (userInfo != null) {
            // Only isNew == 1 counts as a new user. Any other value uses the existing-user
            // counter, and the total counter is reported for both.
            if (userInfo.getIsNew() == 1) {
                //新用户
                EventCounter.reportSimpleEvent(App.getInstance(), "today_new_male_pay_number");
            } else {
                //老用户
                EventCounter.reportSimpleEvent(App.getInstance(), "today_male_pay_number");
            }
            EventCounter.reportSimpleEvent(App.getInstance(), "today_male_pay_total");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Unlike onCreate, this does not finish; onResp does.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        System.out.println("回调==" + JSON.toJSONString(baseResp));
        // Only pay responses are counted and broadcast; others just finish.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Counted before errCode is read, so every pay response counts, whatever its result.
            recordPayStats();
            Intent intent = new Intent();
            // Receivers registered locally for this action get errCode under CODE_KEY and 1 under
            // TYPE_KEY.
            intent.setAction(LoginBroadcast.class.getName());
            intent.putExtra(LoginBroadcast.CODE_KEY, baseResp.errCode);
            intent.putExtra(LoginBroadcast.TYPE_KEY,1);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }
}
