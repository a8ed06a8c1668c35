/*
 * Activity that WeChat opens to return login and share results. It shows an empty view and hands
 * its intent to the WeChat API, which calls back onReq or onResp. A login code is broadcast to
 * receivers in this package, and finish plays a custom exit animation.
 */
package com.jalranor.yinyin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalranor.yinyin.R;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public void finish() {
        // Zero means no enter animation for the screen shown next.
        overridePendingTransition(0, R.anim.wechat_finish);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        setContentView(view);
        //此id为开放平台上注册的appId
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Dispatches the result in the launching intent to onResp on this activity.
        wxApi.handleIntent(getIntent(), this);
        wxApi.isWXAppInstalled();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the latest intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        // Finishes after every new intent, whatever response it carried.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp) {
            String code = ((SendAuth.Resp) baseResp).code;
            //将授权code广播给登录页
            Intent intent = new Intent();
            intent.setAction(".activity.LoginActivity.Wechat");
            // Limits delivery to receivers inside this app's package.
            intent.setPackage(getPackageName());
            intent.putExtra("code", code);
            sendBroadcast(intent);
            finish();
        } else if (baseResp instanceof SendMessageToWX.Resp) {
            // Share results only close the activity.
            finish();
        }
    }
}
