/*
 * Starts a payment of a given type by requesting an order from ApiClient. The response goes to a
 * consumer that launches Alipay, WeChat Pay or a direct flow, and the outcome is reported to one
 * static PayCallback. For types 1 and 3 the result comes back as a local broadcast caught by a
 * shared receiver; that receiver unregisters itself and forwards the code, the type and the last
 * WeChat trade number. Types 0 and 2 call the callback directly, and their success paths also
 * report counter events.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalranor.yinyin.App;
import com.jalranor.yinyin.bean.HCPayBean;
import com.jalranor.yinyin.bean.RequestOrder;
import com.jalranor.yinyin.bean.ResponseOrder;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.WXOrder;
import com.jalranor.yinyin.exception.ForestException;

import java.lang.ref.WeakReference;
import java.util.Map;

public class LoginBroadcast {
    /**
     * Result codes passed to onPayResult: 0 for success, -1 for error, -2 for cancelled.
     */
    public static int RESULT_SUCCESS = 0;
    public static int RESULT_ERROR = -1;
    public static int RESULT_CANCEL = -2;
    /**
     * Intent extra keys that the receiver reads for the result code and the payment type.
     */
    public static String CODE_KEY = "code";
    public static String TYPE_KEY = "type";
    public static interface PayCallback {
        void onPayResult(int type,int resultCode,String orderId);
    }
    /**
     * Overwritten by each pay call and read by every result path. Because it is static, only the
     * latest caller is notified.
     */
    public static PayCallback callback;
    public static BroadcastReceiver resultReceiver;

    /**
     * Ensures the WeChat app id is registered once per process.
     */
    public static boolean registered = false;

    /**
     * Set only by WxPayConsumer, so a broadcast after another flow may report an earlier order's
     * trade number.
     */
    public static ResponseOrder lastOrder;
    public static PayCallback getCallback(){
        return callback;
    }


    public static BroadcastReceiver getReceiver(){
        return resultReceiver;
    }
    static {
        resultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregisters first so that each registration delivers one result. pay and
                // HcPayConsumer register it again for the next payment.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(getReceiver());
                // A missing code reads as -1 (error), and a missing type reads as 1 (WeChat).
                int resultCode = intent.getIntExtra(CODE_KEY,-1);
                String orderId = lastOrder!=null?lastOrder.getTradeNo():null;
                getCallback().onPayResult(intent.getIntExtra(TYPE_KEY,1),resultCode,orderId);
            }
        };
    }

    /**
     * Used for type 3. If the activity is already gone, nothing is registered or launched, and the
     * callback is never called.
     */
    public static class HcPayConsumer implements ResultConsumer<HCPayBean> {
        /**
         * Weak, so a pending request does not keep a finished activity alive.
         */
        public WeakReference<Activity> activityRef;
        public HcPayConsumer(Activity activity){
            this.activityRef = new WeakReference<>(activity);
        }
        @Override
        public void accept(HCPayBean result) {
            Activity activity = activityRef.get();
            if(activity!=null){
                IntentFilter filter = new IntentFilter();
                filter.addAction(LoginBroadcast.class.getName());
                LocalBroadcastManager.getInstance(activity).registerReceiver(getReceiver(),filter);
                ApiClient.getInstance().launchAlipay(activity,result.getData());
            }
        }
    }

    public static class WxPayConsumer implements ResultConsumer<ResponseOrder>{
        public WeakReference<Context> contextRef;
        public WxPayConsumer(Context context){
            this.contextRef = new WeakReference<>(context);
        }
        @Override
        public void accept(ResponseOrder response) {
            // Stored before sending so the receiver can report this order's trade number when the
            // broadcast arrives.
            LoginBroadcast.lastOrder = response;
            // payStr carries the WeChat order fields, which are copied into the PayReq below
            // exactly as the server sent them.
            WXOrder wxOrder = new UpgradeParser().parse(response.getPayStr(), WXOrder.class);
            IWXAPI api = WXAPIFactory.createWXAPI(contextRef.get(), response.getAppId());
            PayReq req = new PayReq();
            req.appId			= response.getAppId();
            req.partnerId		= wxOrder.getPartnerId();
            req.prepayId		= wxOrder.getPrepayId();
            req.packageValue	= wxOrder.getPackageValue();
            req.nonceStr		= wxOrder.getNonceStr();
            req.timeStamp		= wxOrder.getTimeStamp();
            req.sign			= wxOrder.getSign();
            api.sendReq(req);
        }
    }

    public static class AliPayConsumer implements ResultConsumer<ResponseOrder>{
        public WeakReference<Activity> activityRef;
        public AliPayConsumer(Activity activity){
            this.activityRef = new WeakReference<>(activity);
        }
        @Override
        public void accept(final ResponseOrder response) {
            // payV2 blocks until the user finishes in the Alipay UI, so it runs on a new thread
            // and the result is posted back to the UI thread.
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(activityRef.get());
                Map<String, String> result = alipay.payV2(response.getPayStr(), true);
                // Defaults to error. "9000" maps to success and "6001" maps to cancel; any other
                // status, or none, stays an error.
                int resultCode = RESULT_ERROR;
                String state = result.get("resultStatus");
                if(state!=null){
                    if(state.equals("9000")){//success
                        resultCode = RESULT_SUCCESS;
                        refreshPayStats();;
                    }else if(state.equals("6001")){
                        resultCode = RESULT_CANCEL;
                    }
                }
                int finalResultCode = resultCode;
                // Reports type 0 with this response's trade number, not with lastOrder.
                activityRef.get().runOnUiThread(()->{
                    getCallback().onPayResult(0,finalResultCode,response.getTradeNo());
                });
            };

            new Thread(payRunnable).start();
        }
    }

    /**
     * Used for type 2: a successful order response already counts as paid, so success is reported
     * at once.
     */
    public static class PaySuccessConsumer implements ResultConsumer<ResponseOrder>{
        @Override
        public void accept(ResponseOrder result) {
            refreshPayStats();;
            getCallback().onPayResult(2,RESULT_SUCCESS,result.getTradeNo());
        }
    }

    /**
     * For the current user, reports either the new-user event or the other event, chosen by
     * getIsNew()==1, and then the total event. With no user, nothing is reported.
     */
    public static void reportPayStats(){
        UserInfo info = UserManager.getInstance().getCurrentUser();
        if(info!=null){
            if(info.getIsNew()==1){
                EventCounter.reportSimpleEvent(App.getInstance(), "today_new_male_pay_number");
            }else{
                EventCounter.reportSimpleEvent(App.getInstance(), "today_male_pay_number");
            }

            EventCounter.reportSimpleEvent(App.getInstance(), "today_male_pay_total");
        }
    }

    public static void refreshPayStats(){
        reportPayStats();
    }

    /**
     * type selects the flow: 0 Alipay, 1 WeChat Pay, 2 direct order, 3 HC pay. Any other value
     * sends no request and never calls payback. payListener, if not null, receives each started
     * request's handle.
     */
    public static void pay(Activity activity, PayListener payListener, int type, RequestOrder order,@NonNull PayCallback payback){
        // Stored before branching so that results and errors of this request reach payback.
        callback = payback;

        RequestHandle requestHandle;
        if(type == 0){
            // Alipay
            requestHandle = ApiClient.getInstance().createWithdrawOrder(order).subscribe(new AliPayConsumer(activity),new ApiCallback("/e3/kzbnvmg/zorkzb-liwvi"){
                @Override
                public void onError(ForestException exception) {
                    // The exception message is passed in the orderId argument.
                    getCallback().onPayResult(type, RESULT_ERROR,exception.getMessage());
                }
            });
            if(payListener!=null){
                payListener.onRequestStarted(requestHandle);
            }
        } else if(type == 3){
            // HC pay, result arrives through the local broadcast
            requestHandle = ApiClient.getInstance().createZfbOrder(order).subscribe(new HcPayConsumer(activity),new ApiCallback("/e3/kzbnvmg/bnw-liwvi"){
                @Override
                public void onError(ForestException exception) {
                    getCallback().onPayResult(type, RESULT_ERROR,exception.getMessage());
                }
            });
            if(payListener!=null){
                payListener.onRequestStarted(requestHandle);
            }
        }else if(type == 1){
            // WeChat Pay, result arrives through the local broadcast
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
            // Without the WeChat app, the user is shown a message and pay returns with no request
            // and no callback.
            if(!api.isWXAppInstalled()){
                ToastUtil.show(activity,"您还未安装微信，无法使用微信支付！");
                return;
            }
            if(!registered){
                registerWxApp(activity);
                registered = true;
            }
            // The receiver is registered before the order request so the result broadcast is not
            // missed. onError unregisters it because no broadcast will follow.
            IntentFilter filter = new IntentFilter();
            filter.addAction(LoginBroadcast.class.getName());
            LocalBroadcastManager.getInstance(activity).registerReceiver(getReceiver(),filter);
            requestHandle = ApiClient.getInstance().createOrder(order,"YOUR_WECHAT_APP_ID").subscribe(new WxPayConsumer(activity),new ApiCallback("/e3/kzbnvmg/dc-liwvi"){
                @Override
                public void onError(ForestException exception) {
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(getReceiver());
                    getCallback().onPayResult(type, RESULT_ERROR,exception.getMessage());
                }
            });
            if(payListener!=null){
                payListener.onRequestStarted(requestHandle);
            }
        }else if(type == 2){
            // no client payment SDK involved
            requestHandle = ApiClient.getInstance().createVideoOrder(order).subscribe(new PaySuccessConsumer(),new ApiCallback("/e3/kzbnvmg/hvmorm-xlrm-liwvi"){
                @Override
                public void onError(ForestException exception) {
                    getCallback().onPayResult(type, RESULT_ERROR,exception.getMessage());
                }
            });
            if(payListener!=null){
                payListener.onRequestStarted(requestHandle);
            }
        }
    }

    /**
     * Creates the API with a null app id, then registers the app id on it.
     */
    public static void registerWxApp(Context context){
        IWXAPI api = WXAPIFactory.createWXAPI(context,null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
