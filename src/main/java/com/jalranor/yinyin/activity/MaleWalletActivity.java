/*
 * Runs the wallet screen: onCreate places a MaleWalletFragment in R.id.fragment_wallet, and
 * bindWallet, once handed a Wallet, switches the right-hand header button between a more-icon and
 * a plain detail label. A tap on that button opens a popup menu when there is positive available
 * cash, and otherwise goes straight to AccountDetailsActivity. Converting cash runs from the menu
 * to the confirm dialog, then to convertBalance. convertBalance shows a progress dialog and sends
 * the request. On success WalletRefreshConsumer hides the progress dialog and asks the fragment to
 * reload the wallet; on failure a toast is shown.
 */
package com.jalranor.yinyin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.FavoriteBean;
import com.jalranor.yinyin.bean.Wallet;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.fragment.MaleWalletFragment;
import com.jalranor.yinyin.widget.MainDialog;
import com.jalranor.yinyin.widget.WalletMenuPopup;
import com.umeng.core.pro.ApiCallback;
import com.umeng.core.pro.RequestHandle;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ResultConsumer;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.DialogListener;

import java.lang.ref.WeakReference;

public class MaleWalletActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.btn_right)
    public TextView mTvRight;
    /**
     * Created in onCreate; WalletRefreshConsumer reaches it through getWalletFragment to reload
     * the wallet after a conversion.
     */
    public MaleWalletFragment walletFragment;
    /**
     * Null until bindWallet runs; onViewClicked treats null the same as zero cash.
     */
    public Wallet wallet;
    /**
     * Built lazily by showConvertDialog and reused for later conversions.
     */
    public MainDialog convertDialog;
    /**
     * Built lazily by showMenu on first use and kept for later taps.
     */
    public WalletMenuPopup menuPopup;
    public static int pendingEventCode = -1;
    /** The user's Alipay withdrawal account: -1 not known yet, 0 none, 1 bound (the chat's withdraw link keeps it). */
    public static int bindStatus = -1;

    public static void launch(Context context, int eventCode) {
        // A tabMode of 1 opens this activity and any other value opens FemaleWalletActivity; in
        // both cases eventCode travels as the "eventCode" extra.
        Class<? extends Activity> target = CityFragment.tabMode==1 ? MaleWalletActivity.class : FemaleWalletActivity.class;
        Intent intent = new Intent(context, target);
        intent.putExtra("eventCode", eventCode);
        context.startActivity(intent);
    }

    /**
     * Uses mTvRight, so it must run after onCreate has bound the views. Example: available cash
     * 12.5 gives an icon-only button with empty text, while 0 or less gives the detail label with
     * dark text and no icon.
     */
    public void bindWallet(Wallet wallet) {
        this.wallet = wallet;
        if (wallet.getAvailableCash() > 0) {
            mTvRight.setText("");
            // The icon goes on the start side, so in right-to-left layouts it sits on the right.
            mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.btn_more, 0, 0, 0);
        } else {
            mTvRight.setText(R.string.wallet_detail);
            mTvRight.setTextColor(ContextCompat.getColor(this,R.color.color_black_333333));
            mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
        }
    }

    /**
     * The dialog is built on the first call and reused after that; its text is set on each call.
     * Requires wallet to be non-null, which the menu path ensures by showing only when wallet is
     * loaded with positive cash.
     */
    public final void showConvertDialog() {
        if (convertDialog == null) {
            convertDialog = new MainDialog(this);
            convertDialog.showTitle("余额转币");
            convertDialog.setListener(new DialogListener() {
                @Override
                public void onConfirm(int eventCode) {
                    convertBalance();
                }

                @Override
                public void cancel() {
                }
            });
        }
        // The amount is read from the current wallet on every call, so the text follows the latest
        // bindWallet.
        convertDialog.showContent("您确定要将" + wallet.getAvailableCash() + "元转化为Seek币吗");
        convertDialog.show();
    }

    public final void convertBalance() {
        // The progress dialog opened here is closed on both outcomes: by WalletRefreshConsumer on
        // success and by onError on failure.
        showMessageDialog("");
        // The success result goes to WalletRefreshConsumer and the failure goes to
        // ApiCallback.onError; the string argument is passed through unchanged.
        RequestHandle disposable = ApiClient
                .getInstance()
                .convertBalanceToCoin()
                .subscribe(new WalletRefreshConsumer(this), new ApiCallback("/e3/fhvi/yzozmxv-hdrgxs-xlrm") {
                    @Override
                    public void onError(ForestException e) {
                        dismissMessageDialog();
                        // TextUtils.isEmpty is true for null and for "", so a failure without a
                        // message falls back to the fixed retry text.
                        ToastUtil.show(MaleWalletActivity.this, TextUtils.isEmpty(e.getMessage()) ? "转换失败，请重试" : e.getMessage());
                    }
                });

        // The handle is stored with the activity's other requests in the base class's disposables
        // collection.
        disposables.add(disposable);
    }

    // Reloads the wallet once the balance has been converted, if the activity is still alive.
    public static class WalletRefreshConsumer implements ResultConsumer<FavoriteBean> {

        /**
         * A weak reference keeps a pending request from holding on to the activity after it has
         * gone.
         */
        public WeakReference<MaleWalletActivity> activityRef;

        public WalletRefreshConsumer(MaleWalletActivity acrivity) {
            this.activityRef = new WeakReference<>(acrivity);
        }

        @Override
        public void accept(FavoriteBean favorite) throws Exception {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().dismissMessageDialog();
                // Reloads through the fragment rather than updating the wallet here; the fragment
                // is expected to pass the new wallet back through bindWallet.
                getWalletFragment(activityRef.get()).loadWallet(false);
            }
        }
    }

    /**
     * Static accessor, used by WalletRefreshConsumer, which holds only the activity and not the
     * fragment.
     */
    public static MaleWalletFragment getWalletFragment(MaleWalletActivity t) {
        return t.walletFragment;
    }

    public static void requestConvert(MaleWalletActivity activity) {
        activity.convertBalance();
    }

    public static void openConvertDialog(MaleWalletActivity activity) {
        activity.showConvertDialog();
    }

    /**
     * The menu's account-change item opens the convert dialog and its detail item opens
     * AccountDetailsActivity. The listener is set once, together with the popup.
     */
    public final void showMenu(View v) {
        if (menuPopup == null) {
            menuPopup = new WalletMenuPopup(this);
            menuPopup.setMenuListener(new WalletMenuPopup.OnMenuActionListener() {
                @Override
                public void onAccountChange() {
                    showConvertDialog();
                }

                @Override
                public void onAccountDetail() {
                    AccountDetailsActivity.start(MaleWalletActivity.this);
                }
            });
        }
        // Skips showing the popup once the activity is destroyed, since a dropdown needs a live
        // window to anchor to.
        if (!NimHelper.isActivityDestroyed(this)) {
            menuPopup.showAsDropDown(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_male_wallet);
        ButterKnife.bind(this);
        walletFragment = MaleWalletFragment.newInstance();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace clears anything already in the container, so only one wallet fragment is shown.
        transaction.replace(R.id.fragment_wallet, walletFragment);
        transaction.commit();
        mTvTitle.setText(R.string.user_center_wallet);
        // Default label shown until the first bindWallet call decides between the label and the
        // icon.
        mTvRight.setText(R.string.wallet_detail);
        mTvRight.setTextColor(ContextCompat.getColor(this,R.color.color_black_333333));
    }

    @OnClick({R.id.btn_back, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_right:
                // The menu, and through it the convert dialog, is reachable only with a loaded
                // wallet holding positive cash, which gives showConvertDialog its non-null wallet.
                if (wallet != null && wallet.getAvailableCash() > 0) {
                    showMenu(view);
                } else {
                    AccountDetailsActivity.start(this);
                }
                break;
            default:
                break;
        }
    }
}
