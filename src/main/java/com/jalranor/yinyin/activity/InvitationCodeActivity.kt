/*
 * Runs the invitation-code screen and sends the user to MainActivity once a code is accepted or
 * membership is confirmed. There are three routes there. The user types a code and confirms. Or a
 * free code is fetched from the server, filled into the field and submitted through the same
 * confirm button. Or MemberCenterActivity is opened, and an OK result makes the activity reload
 * the user center to check VIP status. Each onStart also fetches a free code in refresh mode,
 * which only caches it; location permission is requested at creation so the apply dialog can be
 * pre-filled with the current city.
 */
package com.jalranor.yinyin.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.gyf.immersionbar.ImmersionBar
import com.jalranor.yinyin.App
import com.jalranor.yinyin.R
import com.jalranor.yinyin.bean.ResultObject
import com.jalranor.yinyin.bean.UserCenter
import com.jalranor.yinyin.bean.respond.ReceiveFreeCodeBean
import com.jalranor.yinyin.exception.ForestException
import com.jalranor.yinyin.widget.ApplyInvitaionCodeDialog
import com.jalranor.yinyin.widget.MainDialog
import com.umeng.core.pro.ApiCallback
import com.umeng.core.pro.PermissionHelper
import com.umeng.core.pro.EventCounter
import com.umeng.core.pro.LocationHelper
import com.umeng.core.pro.SafeClickListener
import com.umeng.core.pro.NimHelper
import com.umeng.core.pro.PermissionRequest
import com.umeng.core.pro.ApiClient
import com.umeng.core.pro.TextWatcherAdapter
import com.umeng.core.pro.LoginHelper
import com.umeng.core.pro.ResultConsumer
import com.umeng.core.pro.ToastUtil
import com.umeng.core.pro.Action
import com.umeng.core.pro.ConfigStore2
import com.umeng.core.pro.DialogListener
import com.amap.api.location.AMapLocationListener
import java.lang.ref.WeakReference

class InvitationCodeActivity : BaseActivity(), View.OnClickListener {
    /**
     * Result code for MemberCenterActivity, started in onClick; onActivityResult compares against
     * this.requestCode because its own parameter shadows this field.
     */
    private val requestCode = 49
    /**
     * Empty until a refresh-mode loadFreeCode receives a non-empty code. After that, a non-refresh
     * call reuses it without a new request. Nothing in this class resets it, so the same cached
     * code is offered again after a failed submit.
     */
    private var inviteCode: String = ""

    /**
     * Built on first use, normally in requestLocation; onDestroy calls destroy on it, which would
     * construct it there if location was never requested.
     */
    private val locationHelper: LocationHelper by lazy { LocationHelper() }
    private val applyDialog: ApplyInvitaionCodeDialog by lazy { ApplyInvitaionCodeDialog(this) }
    /**
     * Shown after a free-code application succeeds; the dismiss listener set in bindListeners then
     * calls loadFreeCode(true), so a code granted later can be picked up.
     */
    private val successDialog: MainDialog by lazy {
        MainDialog(this).apply {
            showTitle("已成功提交")
            showContent("我们会尽快处理你的申请，若通过审核，你可以在当前页面查收")
        }
    }
    /**
     * Shown from onBackPressed in place of finishing, so the back key alone never closes this
     * screen.
     */
    private val exitDialog: MainDialog by lazy {
        MainDialog(this).apply {
            showTitle("只差最后一步就能快速约会，确定退出吗？")
            setListener(object : DialogListener {
                // Confirming runs ConfigStore2.clear and then LoginHelper.startLogin on this activity; cancel
                // does nothing and the user stays on the page.
                override fun onConfirm(which: Int) {
                    ConfigStore2.clear()
                    LoginHelper.startLogin(this@InvitationCodeActivity)
                }

                override fun cancel() {
                }
            })
        }
    }

    // Holds the activity weakly so a pending request does not keep it alive
    class UserCenterCallback(activity: InvitationCodeActivity) :
        ResultConsumer<UserCenter> {
        private val activityRef: WeakReference<InvitationCodeActivity>

        init {
            activityRef = WeakReference(activity)
        }

        /**
         * If the activity has already been collected the result is dropped; otherwise the VIP
         * check runs before the loading dialog from reloadUserCenter is dismissed.
         */
        override fun accept(t: UserCenter?) {
            val activity = activityRef.get()
            if (activity != null) {
                activity.handleUserCenter(t)
                activity.dismissMessageDialog()
            }
        }
    }

    /**
     * Error half of the reloadUserCenter subscription, paired with UserCenterCallback; it
     * dismisses the loading dialog and shows the server message, or a fixed fallback when the
     * message is empty.
     */
    private val vipQueryCallback = object : ApiCallback(this@InvitationCodeActivity, "/e3/fhvi/xvmgvi") {
        override fun onError(e: ForestException) {
            dismissMessageDialog()
            val message = e.message
            ToastUtil.show(
                App.getContext(), if (TextUtils.isEmpty(message)) {
                    "查询VIP信息失败，请重试"
                } else {
                    message
                }
            )
        }
    }

    override fun initImmersionBar() {
        // Content fits the system windows, the status bar uses dark text, and keyboard adjustment
        // and navigation-bar handling are turned off.
        ImmersionBar.with(this)
            .fitsSystemWindows(true).keyboardEnable(false).statusBarDarkFont(true)
            .navigationBarEnable(false)
            .init()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitation_code)

        findViewById<TextView>(R.id.txt_title).text = getString(R.string.invitation_code_title)
        EventCounter.reportSimple("输入邀请码页", 120)
        bindListeners()
        // Runs after bindListeners; whether location permission is granted or denied,
        // requestLocation is attempted.
        checkLocationPermission()

        val key = "perfect_info_view_two"
        val map = Pair("gender", "男")
        // A single-entry map with a fixed gender value is sent with this event every time the
        // screen is created.
        EventCounter.reportEventObject(this, key, mapOf(map))
    }

    /**
     * Reports only on ACTION_DOWN and returns false, so the EditText still gets the touch for
     * focus and cursor placement.
     */
    private object EditTextTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                EventCounter.reportSimple("邀请码-他人邀请码输入框", 1014)
            }
            return false
        }
    }

    private fun bindListeners() {
        findViewById<Button>(R.id.btn_confirm).setOnClickListener(object :
            SafeClickListener() {
            override fun onSafeClick(view: View) {
                // Both events are also sent when loadFreeCode triggers this button
                // programmatically with callOnClick.
                EventCounter.reportSimple("填入邀请码", 4)
                EventCounter.reportSimple("邀请码-确认", 1016)
                val et = findViewById<EditText>(R.id.et_code)
                // The input text is passed through trim before the empty check, so the check
                // applies to the processed value rather than the raw text.
                val code = et.text.toString().trim()
                    .toString()
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(this@InvitationCodeActivity, "请输入邀请码")
                    return
                }
                // The loading dialog opened here is dismissed in both the success and the error
                // branch of submitCode.
                showMessageDialog(null)
                submitCode(code)
            }
        })

        findViewById<TextView>(R.id.tv_get).setOnClickListener(object :
            SafeClickListener() {
            override fun onSafeClick(view: View) {
                EventCounter.reportSimple("邀请码-免费申请-查收邀请码", 1018)
                // Non-refresh mode: a code cached by an earlier refresh is submitted at once;
                // otherwise a new one is requested.
                loadFreeCode(false)
            }
        })

        findViewById<TextView>(R.id.tv_apple).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_open).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_image).setOnClickListener(this)
        findViewById<EditText>(R.id.et_code).setOnTouchListener(EditTextTouchListener)

        findViewById<EditText>(R.id.et_code).addTextChangedListener(object :
            TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                // Fires on every text change once the length is 16 or more, so each further
                // keystroke reports again.
                if (s.toString().length >= 16) {
                    EventCounter.reportSimple("邀请码-他人邀请码输入框输入", 1015)
                }
            }
        })

        applyDialog.setListener(object : ApplyInvitaionCodeDialog.InvitationListener {
            override fun onSubmit(city: String, channel: String) {
                // A sorted map keeps the three parameters in alphabetical key order; type is
                // always "0".
                val parameters = sortedMapOf<String, String>("cityName" to city, "chnnelType" to channel, "type" to "0")
                val disposable = ApiClient.getInstance().applyFreeInviteCode(parameters)
                    .subscribe(object : ResultConsumer<Any> {
                        override fun accept(result: Any) {
                            // Any successful result shows the dialog; its content is not
                            // inspected.
                            successDialog.show()
                        }
                    }, object : ApiCallback("/e3/fhvi/zkkob-uivv-xlwv") {
                        override fun onError(e: ForestException) {
                            val message = e.message
                            ToastUtil.show(
                                this@InvitationCodeActivity,
                                if (TextUtils.isEmpty(message)) "提交失败!" else message
                            )
                        }
                    })
                disposables.add(disposable)
            }
        })

        // Dismissing the success dialog in any way starts a silent refresh of the free code.
        successDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                loadFreeCode(true)
            }
        })
    }

    /**
     * Only onActivityResult calls this, after MemberCenterActivity returns OK.
     */
    private fun reloadUserCenter() {
        showMessageDialog("加载中...")
        val disposable = ApiClient.getInstance().getUserCenter()
            .subscribe(UserCenterCallback(this), vipQueryCallback)
        disposables.add(disposable)
    }

    private fun checkLocationPermission() {
        // Skips the permission request entirely when the activity is already destroyed.
        if (!NimHelper.isActivityDestroyed(this)) {
            val permissionRequest: PermissionRequest = PermissionHelper.with(this).runtime()
                .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
            permissionRequest.onGranted(object : Action<List<String>> {
                override fun onAction(permissions: List<String>) {
                    requestLocation()
                }
            })
            permissionRequest.onDenied(object : Action<List<String>> {
                override fun onAction(permissions: List<String>) {
                    requestLocation()
                }
            })
            permissionRequest.start()
        }
    }

    /**
     * Fallback for a successful fix with no city: the last known location's city is used if
     * present; otherwise the dialog's city is left as it was.
     */
    private fun fillCityFromLocation() {
        val location = locationHelper.getLastLocation()
        if (location != null && !TextUtils.isEmpty(location.city)) {
            applyDialog.setCity(location.city)
        }
    }

    private fun requestLocation() {
        locationHelper.setListener(object : AMapLocationListener {
            override fun onLocationChanged(aMapLocation: AMapLocation) {
                // An errorCode of 0 marks a successful fix in the AMap location library; failed
                // fixes are ignored without touching the dialog.
                if (aMapLocation.errorCode == 0) {
                    if (!TextUtils.isEmpty(aMapLocation.city)) {
                        applyDialog.setCity(aMapLocation.city)
                    } else {
                        fillCityFromLocation()
                    }
                }
            }
        })
        locationHelper.startLocation()
    }

    private fun handleUserCenter(userCenter: UserCenter?) {
        // A null result, a missing userInfo or an isVip other than 1 all count as "not yet a
        // member"; the user stays on this screen with a retry hint.
        if (userCenter == null || userCenter.userInfo == null || userCenter.userInfo.isVip != 1) {
            ToastUtil.show(this, "会员开通中，请稍后重试！")
            return
        }
        ToastUtil.show(this, getString(R.string.vip_enter))
        startActivity(Intent(this, MainActivity::class.java))
        // App.finishAllExcept receives MainActivity as the class to keep, right after starting it.
        App.finishAllExcept(this, MainActivity::class.java)
    }

    /**
     * super is not called, so pressing back only reports the event and asks for confirmation.
     */
    override fun onBackPressed() {
        EventCounter.reportSimple("邀请码-申请邀请码页面-返回", 1020)
        showExitConfirm()
    }

    private fun showExitConfirm() {
        exitDialog.show()
    }

    /**
     * On success the user is sent to MainActivity just as in handleUserCenter; on failure the
     * server message or a fallback is shown and the user can edit the code and retry.
     */
    private fun submitCode(code: String) {
        val disposable = ApiClient.getInstance().verifyInviteCode(code)
            .subscribe(object : ResultConsumer<ResultObject<Any>> {
                override fun accept(t: ResultObject<Any>) {
                    dismissMessageDialog()
                    ToastUtil.show(this@InvitationCodeActivity, getString(R.string.invitation_code))
                    startActivity(Intent(this@InvitationCodeActivity, MainActivity::class.java))
                    App.finishAllExcept(this@InvitationCodeActivity, MainActivity::class.java)
                }
            }, object : ApiCallback("/e3/fhvi/evirub-uivv-xlwv") {
                override fun onError(e: ForestException) {
                    dismissMessageDialog()
                    val message = e.message
                    ToastUtil.show(
                        this@InvitationCodeActivity,
                        if (TextUtils.isEmpty(message)) "查收验证码失败!" else message
                    )
                }
            })
        disposables.add(disposable)
    }

    // With isRefresh the free code is only fetched and kept; otherwise it is filled in and submitted
    private fun loadFreeCode(isRefresh: Boolean) {
        // Example: onStart cached code "X"; tapping tv_get puts "X" in the field and presses
        // confirm with no network call.
        if (!isRefresh && TextUtils.isEmpty(inviteCode).not()) {
            findViewById<EditText>(R.id.et_code)
                .setText(SpannableStringBuilder(inviteCode))
            findViewById<Button>(R.id.btn_confirm).callOnClick()
            return
        }

        val disposable = ApiClient.getInstance().receiveFreeInviteCode()
            .subscribe(object : ResultConsumer<ReceiveFreeCodeBean> {
                override fun accept(result: ReceiveFreeCodeBean) {
                    // An empty code from the server is ignored silently in both modes.
                    if (TextUtils.isEmpty(result.inviteCode)) {
                        return
                    }
                    if (isRefresh) {
                        // iv_circle is shown as a cue that a code is waiting; nothing here hides
                        // it again.
                        findViewById<View>(R.id.iv_circle).visibility = View.VISIBLE
                        inviteCode = result.inviteCode
                        return
                    } else {
                        findViewById<EditText>(R.id.et_code)
                            .setText(SpannableStringBuilder(result.inviteCode))
                        val button = findViewById<Button>(R.id.btn_confirm)
                        // Going through callOnClick reuses the confirm listener's trim and empty
                        // check, loading dialog and event reports.
                        button.callOnClick()
                    }
                }
            }, object : ApiCallback("/e3/fhvi/ivxvrev-uivv-xlwv") {
                override fun onError(e: ForestException) {
                    // Refresh-mode errors stay silent because that mode runs on every onStart and
                    // after the success dialog closes.
                    if (!isRefresh) {
                        val message = e.message
                        ToastUtil.show(
                            this@InvitationCodeActivity,
                            if (TextUtils.isEmpty(message)) "邀请码已经在路上，马上抵达" else message
                        )
                    }
                }
            })
        disposables.add(disposable)
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the activity becomes visible, including after returning from
        // MemberCenterActivity.
        loadFreeCode(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        locationHelper.destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both an OK result and this activity's own request code are required; any other result
        // leaves the screen unchanged.
        if (Activity.RESULT_OK == resultCode && requestCode == this.requestCode) {
            reloadUserCenter()
        }
    }

    override fun onClick(view: View) {
        // Each click compares the view by identity with freshly looked-up views; views other than
        // these three are ignored.
        if (view === findViewById<ImageView>(R.id.iv_image)) {
            onBackPressed()
        } else if (view === findViewById<TextView>(R.id.tv_apple)) {
            EventCounter.reportSimple("邀请码-免费申请-点击马上申请", 1017)
            applyDialog.show()
        } else if (view === findViewById<TextView>(R.id.tv_open)) {
            EventCounter.reportSimple("邀请码-开通会员", 1019)
            val intent = Intent(this, MemberCenterActivity::class.java)
            // eventCode 6 is passed as an extra, and the result comes back through
            // onActivityResult.
            intent.putExtra("eventCode", 6)
            startActivityForResult(intent, this.requestCode)
        }
    }
}
