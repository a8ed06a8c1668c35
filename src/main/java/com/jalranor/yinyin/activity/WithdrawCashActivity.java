/*
 * Lets the user turn Seek coins into a cash withdrawal to a bound Alipay account. onCreate binds
 * the views, starts loadWallet and attaches moneyWatcher; the loaded wallet supplies
 * enableWithdraw, the totals, the tip text and the account label. Typing drives updateFeePreview.
 * The confirm click runs checkWithdrawAmount and the minimum check, submits the withdrawal,
 * deducts the coins from the cached user and shows a dialog whose dismissal finishes the screen.
 * The change link opens BindAlipayDialog, and its result flows through bindAlipayAccount and
 * BindAlipayCallback back into the label and the wallet.
 */
package com.jalranor.yinyin.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.Wallet;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.widget.BindAlipayDialog;
import com.jalranor.yinyin.widget.MainDialog;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.AppEventBus;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.ConfigStore2;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class WithdrawCashActivity extends BaseActivity {
   /**
    * Null until loadWallet succeeds; refreshWalletViews, the fee preview, the minimum check and
    * the bind callback read it.
    */
   public Wallet wallet;
   @BindView(R.id.iv_image)
   public ImageView mIvImage;
   @BindView(R.id.tv_title)
   public TextView mTvTitle;
   @BindView(R.id.tv_total)
   public TextView mTvTotal;
   @BindView(R.id.et_money)
   public EditText mEtMoney;
   @BindView(R.id.bt_all)
   public Button mBtAll;
   @BindView(R.id.tv_fee)
   public TextView mTvFee;
   @BindView(R.id.tv_alipay)
   public TextView mTvAlipay;
   @BindView(R.id.confirm)
   public TextView mConfirm;
   @BindView(R.id.tv_withdraw_tip)
   public TextView tvWithdrawTip;
   @BindView(R.id.txt_title)
   public TextView mTxtTitle;
   /**
    * Copied from the wallet in refreshWalletViews and 0 before that, so checkWithdrawAmount then
    * rejects any positive amount.
    */
   public int enableWithdraw; // 可提现的总额
   public MainDialog submittedDialog;
   public BindAlipayDialog bindAlipayDialog;
   /**
    * Recomputes the cash preview after every edit, including the clearing done by
    * checkWithdrawAmount and the fill done by the all button.
    */
   public TextWatcher moneyWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
         WithdrawCashActivity.onMoneyChanged(WithdrawCashActivity.this, s);
      }
   };

   /**
    * These static forwarders give the watcher and BindAlipayCallback access to the activity's
    * wallet and label methods.
    */
   public static Wallet getWallet(WithdrawCashActivity activity) {
      return activity.wallet;
   }

   public static void updateAlipayAccount(WithdrawCashActivity activity, String alipay) {
      activity.showAlipayAccount(alipay);
   }

   public static void onMoneyChanged(WithdrawCashActivity activity, Editable editable) {
      activity.updateFeePreview(editable);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // ButterKnife.bind must run after setContentView so the fields can be found, and before any
      // of them is touched below.
      this.setContentView(R.layout.activity_withdraw_cash);
      ButterKnife.bind(this);
      this.mTxtTitle.setText("申请提现");
      this.mIvImage.setImageResource(R.mipmap.arrow_left_no_padding);
      this.mIvImage.setVisibility(View.VISIBLE);
      this.loadWallet();
      this.mEtMoney.addTextChangedListener(this.moneyWatcher);
   }

   /**
    * Shows a loading dialog. On success it stores the wallet and fills the views; on error it only
    * closes the dialog, so wallet stays null.
    */
   public final void loadWallet() {
      this.showMessageDialog("数据加载中");
      RequestHandle handle = ApiClient.getInstance().getWithdrawWallet().subscribe((wallet) -> {
         this.dismissMessageDialog();
         this.wallet = wallet;
         this.refreshWalletViews();
      }, new ApiCallback("/e3/fhvi/dzoovg") {
         @Override
         public void onError(ForestException e) {
            WithdrawCashActivity.this.dismissMessageDialog();
         }
      });
      disposables.add(handle);
   }

   public final void refreshWalletViews() {
      this.enableWithdraw = this.wallet.getEnableWithdraw();
      // The label has the form account(fullName), the same format BindAlipayCallback builds after
      // a new binding.
      String bindAlipay = String.format(Locale.CHINESE, "%s(%s)", this.wallet.getWithdrawBind().getAccount(), this.wallet.getWithdrawBind().getFullName());
      this.mTvTitle.setText("Seek币");
      this.mTvTotal.setText(String.format(Locale.US, "当前可提现Seek币%d", this.enableWithdraw));
      // Limits input to digits, so amounts that reach checkWithdrawAmount and the later
      // Integer.parseInt are whole numbers.
      this.mEtMoney.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
      this.showAlipayAccount(bindAlipay);
      this.tvWithdrawTip.setText(this.wallet.getWithdrawDesc());
   }

   /**
    * Returns true only for a non-empty amount that parses and does not exceed enableWithdraw. For
    * example, with enableWithdraw 300, input 400 shows a toast, clears the field and returns
    * false, while 300 passes. The caller checks the minimum separately.
    */
   public final boolean checkWithdrawAmount(String originalMoney) {
      if(TextUtils.isEmpty(originalMoney)) {
         ToastUtil.show(App.getInstance(), "请输入提现金额");
         return false;
      } else {
         try {
            float amount = Float.parseFloat(originalMoney);
            if(amount > this.enableWithdraw) {
               ToastUtil.show(App.getInstance(), "超出可提现额度");
               this.mEtMoney.setText("");
               return false;
            }

            return true;
         } catch (Exception ex) {
            ToastUtil.show(App.getInstance(), "数据异常，请退出重试");
            ex.printStackTrace();
            return false;
         }
      }
   }

   /**
    * The dialog is created once and reused; its confirm callback is bindAlipayAccount.
    */
   public final void showBindAlipayDialog() {
      if(this.bindAlipayDialog == null) {
         this.bindAlipayDialog = new BindAlipayDialog(this, this::bindAlipayAccount);
      }

      if(!this.bindAlipayDialog.isShowing()) {
         String hint = this.mTvAlipay.getText().toString();
         // Index 11 skips the label prefix that showAlipayAccount writes before the account, so
         // the dialog is prefilled from the current label.
         this.bindAlipayDialog.fillAccountAndName(hint.substring(11, hint.length() - 3));
         this.bindAlipayDialog.show();
      }

   }

   /**
    * Non-empty input hides the all button and shows the coins divided by getCoinToCashRate. For
    * example, 250 coins at rate 100 shows 折合现金2.50元. Empty input restores the button and clears
    * the preview. Any exception during the computation shows a toast and keeps the previous
    * preview.
    */
   public final void updateFeePreview(Editable s) {
      if(s != null && s.length() != 0) {
         if(this.mBtAll.getVisibility() == View.VISIBLE) {
            this.mBtAll.setVisibility(View.INVISIBLE);
         }

         try {
            this.mTvFee.setText(String.format(Locale.CHINESE, "折合现金%.2f元", Float.parseFloat(s.toString()) / this.wallet.getCoinToCashRate()));
         } catch (Exception ex) {
            ToastUtil.show(App.getInstance(), "输入错误");
         }
      } else {
         if(this.mBtAll.getVisibility() == View.INVISIBLE) {
            this.mBtAll.setVisibility(View.VISIBLE);
         }

         this.mTvFee.setText("");
      }

   }

   /**
    * Success goes to BindAlipayCallback, which holds the submitted account and name; failure only
    * shows a toast and leaves the label unchanged.
    */
   public final void bindAlipayAccount(String account, String fullName) {
      RequestHandle handle = ApiClient.getInstance().bindAlipay(account, fullName).subscribe(this.new BindAlipayCallback(this, account, fullName), new ApiCallback("/e3/fhvi/zorkzb-zxxlfmg") {
         @Override
         public void onError(ForestException e) {
            ToastUtil.show(App.getInstance(), "绑定支付宝帐号失败");
         }
      });
      disposables.add(handle);
   }

   /**
    * Built once. Dismissing it returns result -1 (RESULT_OK) to the caller and finishes the
    * activity.
    */
   public final void showSubmittedDialog() {
      if(this.submittedDialog == null) {
         this.submittedDialog = new MainDialog(this);
         this.submittedDialog.showTitle("申请已提交");
         this.submittedDialog.showContent(this.getString(R.string.withdraw_apply_submitted));
         this.submittedDialog.setOnDismissListener((dialog) -> {
            this.setResult(-1);
            this.finish();
         });
      }

      if(!this.submittedDialog.isShowing()) {
         this.submittedDialog.show();
      }

   }

   @OnClick({R.id.iv_image, R.id.bt_all, R.id.confirm, R.id.tv_change})
   public void onViewClicked(View view) {
      switch(view.getId()) {
      case R.id.bt_all:
         // Fills in the whole withdrawable amount and moves the cursor to the end; the watcher
         // then updates the preview.
         this.mEtMoney.setText(String.format(Locale.US, "%d", this.enableWithdraw));
         this.mEtMoney.setSelection(this.mEtMoney.length());
         break;
      case R.id.confirm:
         EventCounter.reportSimple("点击确定提现", 6531);
         String originalMoney = this.mEtMoney.getText().toString();
         if(this.checkWithdrawAmount(originalMoney)) {
            float amount = Float.parseFloat(originalMoney);
            // Minimum used when no wallet has loaded; otherwise the wallet's getCoinWithdrawLimit
            // applies.
            int withdrawLimit = 100;
            if(this.wallet != null) {
               withdrawLimit = this.wallet.getCoinWithdrawLimit();
            }

            // Only amounts at or above the minimum are sent. With a limit of 100, 120 is submitted
            // and 50 falls through to the toast below.
            if (!(amount < withdrawLimit)) {
               this.showMessageDialog(null);
               RequestHandle handle = ApiClient.getInstance().withdraw(amount).subscribe((result) -> {
                  this.dismissMessageDialog();
                  UserInfo userInfo = UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L));
                  // Deducts locally instead of refetching: a user holding 500 coins who withdraws
                  // 120 is stored with 380. Listeners on the user channel then receive the updated
                  // object.
                  userInfo.setVirtualCurrency(userInfo.getVirtualCurrency() - Integer.parseInt(originalMoney));
                  UserManager.getInstance().updateUser(userInfo);
                  AppEventBus.get().userChannel().notifyListeners(userInfo);
                  this.showSubmittedDialog();
               }, new ApiCallback("/e3/fhvi/hvmormyr-drgswizd") {
                  @Override
                  public void onError(ForestException e) {
                     WithdrawCashActivity.this.dismissMessageDialog();
                     // Falls back to a generic failure text when the error carries no message.
                     String msg = TextUtils.isEmpty(e.getMessage())?"提现失败":e.getMessage();
                     ToastUtil.show(App.getInstance(), msg);
                  }
               });
               disposables.add(handle);
               break;
            }

            ToastUtil.show(App.getInstance(), String.format(Locale.CHINA, "单笔提现Seek币数量不得少于%d个", withdrawLimit));
            return;
         }
         break;
      case R.id.iv_image:
         this.onBackPressed();
         break;
      case R.id.tv_change:
         this.showBindAlipayDialog();
         break;
   }

   }

   public final void showAlipayAccount(String alipay) {
      if(!TextUtils.isEmpty(alipay)) {
         String hint = String.format(Locale.CHINESE, "当前提现人支付宝账号：%s", alipay);
         this.mTvAlipay.setText(hint);
      }
   }

   /**
    * Holds the activity weakly and keeps the account and name that were sent, because the result
    * object itself is not read.
    */
   public class BindAlipayCallback implements ResultConsumer<ResultObject> {
      public WeakReference<WithdrawCashActivity> activityRef;
      public String account;
      public String fullName;

      public BindAlipayCallback(WithdrawCashActivity activity, String account, String fullName) {
         this.activityRef = new WeakReference<>(activity);
         this.account = account;
         this.fullName = fullName;
      }

      @Override
      public void accept(ResultObject result) {
         // Does nothing once the activity is gone. Otherwise the label, and the wallet's bind
         // record if a wallet is loaded, take the new values.
         if(this.activityRef != null && this.activityRef.get() != null) {
            WithdrawCashActivity.updateAlipayAccount(WithdrawCashActivity.this, String.format(Locale.CHINESE, "%s(%s)", this.account, this.fullName));
            if(WithdrawCashActivity.getWallet(this.activityRef.get()) != null) {
               WithdrawCashActivity.getWallet(this.activityRef.get()).getWithdrawBind().setAccount(this.account);
               WithdrawCashActivity.getWallet(this.activityRef.get()).getWithdrawBind().setFullName(this.fullName);
            }
            ToastUtil.show(App.getInstance(), "绑定支付宝帐号成功");
         }

      }
   }
}
