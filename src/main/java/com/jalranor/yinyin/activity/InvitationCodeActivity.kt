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
import com.umeng.core.pro.I111u4e281L
import com.umeng.core.pro.I1i1l1L
import com.umeng.core.pro.L1Lu4e28u4e28
import com.umeng.core.pro.L1l1ILI
import com.umeng.core.pro.LIilll
import com.umeng.core.pro.Lu4e28Lu4e28u4e28u4e28
import com.umeng.core.pro.i1Lu4e28I
import com.umeng.core.pro.iLLl1LLi
import com.umeng.core.pro.ilIilI1i
import com.umeng.core.pro.iu4e281IiI1
import com.umeng.core.pro.l1Iu4e28
import com.umeng.core.pro.l1Lu4e28lLu4e28
import com.umeng.core.pro.lIu4e28iLi
import com.umeng.core.pro.liLlLu4e28u4e28
import com.umeng.core.pro.lllIu4e28u4e28
import com.umeng.core.pro.lu4e28il11
import com.umeng.core.pro.u4e28IlIlILu4e28
import com.umeng.core.pro.u4e28Iil1
import com.umeng.core.pro.u4e28llu4e28u4e28u4e28L
import java.lang.ref.WeakReference

class InvitationCodeActivity : BaseActivity(), View.OnClickListener {
    /**
     * Request code used when opening the member centre; onActivityResult compares against it to
     * recognise that screen's result.
     */
    private val requestCode = 49
    private var inviteCode: String = ""

    private val locationHelper: L1l1ILI by lazy { L1l1ILI() }
    private val applyDialog: ApplyInvitaionCodeDialog by lazy { ApplyInvitaionCodeDialog(this) }
    private val successDialog: MainDialog by lazy {
        MainDialog(this).apply {
            showTitle("已成功提交")
            showContent("我们会尽快处理你的申请，若通过审核，你可以在当前页面查收")
        }
    }
    private val exitDialog: MainDialog by lazy {
        MainDialog(this).apply {
            showTitle("只差最后一步就能快速约会，确定退出吗？")
            setOnDialogClickListener(object : lu4e28il11 {
                // Confirming runs lllIu4e28u4e28.IL1Iii and then l1Iu4e28 on this activity; cancel
                // does nothing and the user stays on the page.
                override fun ILil(which: Int) {
                    lllIu4e28u4e28.IL1Iii()
                    l1Iu4e28.Ll丨1(this@InvitationCodeActivity)
                }

                override fun cancel() {
                }
            })
        }
    }

    // Holds the activity weakly so a pending request does not keep it alive
    class UserCenterCallback(activity: InvitationCodeActivity) :
        l1Lu4e28lLu4e28<UserCenter> {
        private val activityRef: WeakReference<InvitationCodeActivity>

        init {
            activityRef = WeakReference(activity)
        }

        override fun accept(t: UserCenter?) {
            val activity = activityRef.get()
            if (activity != null) {
                activity.handleUserCenter(t)
                activity.dismissMessageDialog()
            }
        }
    }

    private val vipQueryCallback = object : I111u4e281L(this@InvitationCodeActivity, "/e3/fhvi/xvmgvi") {
        override fun ILil(e: ForestException) {
            dismissMessageDialog()
            val message = e.message
            lIu4e28iLi.I1I(
                App.getContext(), if (TextUtils.isEmpty(message)) {
                    "查询VIP信息失败，请重试"
                } else {
                    message
                }
            )
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true).keyboardEnable(false).statusBarDarkFont(true)
            .navigationBarEnable(false)
            .init()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitation_code)

        findViewById<TextView>(R.id.txt_title).text = getString(R.string.invitation_code_title)
        L1Lu4e28u4e28.IL1Iii("输入邀请码页", 120)
        bindListeners()
        checkLocationPermission()

        val key = "perfect_info_view_two"
        val map = iLLl1LLi.IL1Iii("gender", "男")
        L1Lu4e28u4e28.ILL(this, key, u4e28Iil1.ILil(map))
    }

    private object EditTextTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                L1Lu4e28u4e28.IL1Iii("邀请码-他人邀请码输入框", 1014)
            }
            // Returning false leaves the touch unconsumed, so the field still gets focus and the
            // keyboard normally.
            return false
        }
    }

    private fun bindListeners() {
        findViewById<Button>(R.id.btn_confirm).setOnClickListener(object :
            LIilll() {
            override fun IL1Iii(view: View) {
                L1Lu4e28u4e28.IL1Iii("填入邀请码", 4)
                L1Lu4e28u4e28.IL1Iii("邀请码-确认", 1016)
                val et = findViewById<EditText>(R.id.et_code)
                // The input text is passed through l1Lll before the empty check, so the check
                // applies to the processed value rather than the raw text.
                val code = u4e28IlIlILu4e28.l1Lll(et.text.toString())
                    .toString()
                if (TextUtils.isEmpty(code)) {
                    lIu4e28iLi.I1I(this@InvitationCodeActivity, "请输入邀请码")
                    return
                }
                // The progress dialog shown here is closed by submitCode's success or error
                // callback.
                showMessageDialog(null)
                submitCode(code)
            }
        })

        findViewById<TextView>(R.id.tv_get).setOnClickListener(object :
            LIilll() {
            override fun IL1Iii(view: View) {
                L1Lu4e28u4e28.IL1Iii("邀请码-免费申请-查收邀请码", 1018)
                loadFreeCode(false)
            }
        })

        findViewById<TextView>(R.id.tv_apple).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_open).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_image).setOnClickListener(this)
        findViewById<EditText>(R.id.et_code).setOnTouchListener(EditTextTouchListener)

        findViewById<EditText>(R.id.et_code).addTextChangedListener(object :
            iu4e281IiI1() {
            override fun afterTextChanged(s: Editable?) {
                // The event fires on every text change while the length is 16 or more, not only
                // once when that length is reached.
                if (s.toString().length >= 16) {
                    L1Lu4e28u4e28.IL1Iii("邀请码-他人邀请码输入框输入", 1015)
                }
            }
        })

        applyDialog.setListener(object : ApplyInvitaionCodeDialog.InvitationListener {
            override fun onSubmit(city: String, channel: String) {
                // A sorted map keeps the parameters in key order; the keys are sent exactly as
                // spelled here.
                val parameters = sortedMapOf<String, String>("cityName" to city, "chnnelType" to channel, "type" to "0")
                val disposable = ilIilI1i.丨i1丨1i().Lil(parameters)
                    .L丨lLLL(object : l1Lu4e28lLu4e28<Any> {
                        override fun accept(result: Any) {
                            successDialog.show()
                        }
                    }, object : I111u4e281L("/e3/fhvi/zkkob-uivv-xlwv") {
                        override fun ILil(e: ForestException) {
                            val message = e.message
                            lIu4e28iLi.I1I(
                                this@InvitationCodeActivity,
                                if (TextUtils.isEmpty(message)) "提交失败!" else message
                            )
                        }
                    })
                // Each request's disposable is added to the activity's collection together with
                // the others.
                disposables.ILil(disposable)
            }
        })

        // Closing the success dialog triggers a silent refresh so a code granted after the
        // application can be picked up without leaving the page.
        successDialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                loadFreeCode(true)
            }
        })
    }

    private fun reloadUserCenter() {
        showMessageDialog("加载中...")
        val disposable = ilIilI1i.丨i1丨1i().丨l丨ILiL()
            .L丨lLLL(UserCenterCallback(this), vipQueryCallback)
        disposables.ILil(disposable)
    }

    /**
     * Location is requested only when the check fails; when it passes nothing here starts
     * location, and the city stays unset unless filled elsewhere.
     */
    private fun checkLocationPermission() {
        if (!Lu4e28Lu4e28u4e28u4e28.iI丨LLL1(this)) {
            val permissionRequest: i1Lu4e28I = I1i1l1L.I丨iL(this).ILil()
                .IL1Iii("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
            // Both outcome callbacks start location, so denial does not block the request.
            permissionRequest.ILil(object : liLlLu4e28u4e28<List<String>> {
                override fun IL1Iii(permissions: List<String>) {
                    requestLocation()
                }
            })
            permissionRequest.I1I(object : liLlLu4e28u4e28<List<String>> {
                override fun IL1Iii(permissions: List<String>) {
                    requestLocation()
                }
            })
            permissionRequest.start()
        }
    }

    private fun fillCityFromLocation() {
        val location = locationHelper.IL1Iii()
        if (location != null && !TextUtils.isEmpty(location.city)) {
            applyDialog.setCity(location.city)
        }
    }

    private fun requestLocation() {
        locationHelper.I丨L(object : u4e28llu4e28u4e28u4e28L {
            override fun onLocationChanged(aMapLocation: AMapLocation) {
                // Only a zero error code is used; a failed fix leaves the dialog's city unchanged.
                if (aMapLocation.errorCode == 0) {
                    if (!TextUtils.isEmpty(aMapLocation.city)) {
                        applyDialog.setCity(aMapLocation.city)
                    } else {
                        // When the update carries no city, the helper's stored location is tried
                        // instead, and its city is used only if non-empty.
                        fillCityFromLocation()
                    }
                }
            }
        })
        locationHelper.Ilil()
    }

    private fun handleUserCenter(userCenter: UserCenter?) {
        // Anything short of isVip being exactly 1, including a null response or missing userInfo,
        // is treated as membership still pending and the user stays here.
        if (userCenter == null || userCenter.userInfo == null || userCenter.userInfo.isVip != 1) {
            lIu4e28iLi.I1I(this, "会员开通中，请稍后重试！")
            return
        }
        lIu4e28iLi.I1I(this, getString(R.string.vip_enter))
        startActivity(Intent(this, MainActivity::class.java))
        // After starting MainActivity every other activity except MainActivity is finished, so
        // back from the main screen cannot return here.
        App.finishAllExcept(this, MainActivity::class.java)
    }

    /**
     * Back never finishes directly; it always goes through the exit confirmation dialog.
     */
    override fun onBackPressed() {
        L1Lu4e28u4e28.IL1Iii("邀请码-申请邀请码页面-返回", 1020)
        showExitConfirm()
    }

    private fun showExitConfirm() {
        exitDialog.show()
    }

    private fun submitCode(code: String) {
        val disposable = ilIilI1i.丨i1丨1i().liliiL1(code)
            .L丨lLLL(object : l1Lu4e28lLu4e28<ResultObject<Any>> {
                override fun accept(t: ResultObject<Any>) {
                    dismissMessageDialog()
                    lIu4e28iLi.I1I(this@InvitationCodeActivity, getString(R.string.invitation_code))
                    startActivity(Intent(this@InvitationCodeActivity, MainActivity::class.java))
                    App.finishAllExcept(this@InvitationCodeActivity, MainActivity::class.java)
                }
            }, object : I111u4e281L("/e3/fhvi/evirub-uivv-xlwv") {
                override fun ILil(e: ForestException) {
                    dismissMessageDialog()
                    val message = e.message
                    lIu4e28iLi.I1I(
                        this@InvitationCodeActivity,
                        if (TextUtils.isEmpty(message)) "查收验证码失败!" else message
                    )
                }
            })
        disposables.ILil(disposable)
    }

    // With isRefresh the free code is only fetched and kept; otherwise it is filled in and submitted
    private fun loadFreeCode(isRefresh: Boolean) {
        // A code already cached by the onStart refresh is filled in and submitted directly,
        // skipping a second request; an empty cache falls through to fetch one.
        if (!isRefresh && TextUtils.isEmpty(inviteCode).not()) {
            findViewById<EditText>(R.id.et_code)
                .setText(SpannableStringBuilder(inviteCode))
            // callOnClick runs the confirm handler, so the auto-filled code goes through the same
            // trimming, empty check, progress dialog and submit path as a typed one.
            findViewById<Button>(R.id.btn_confirm).callOnClick()
            return
        }

        val disposable = ilIilI1i.丨i1丨1i().丨1ILLL1()
            .L丨lLLL(object : l1Lu4e28lLu4e28<ReceiveFreeCodeBean> {
                override fun accept(result: ReceiveFreeCodeBean) {
                    // An empty code in the response is ignored in both modes, so the cache keeps
                    // its previous value and no submit happens.
                    if (TextUtils.isEmpty(result.inviteCode)) {
                        return
                    }
                    // A refresh only marks the indicator visible and caches the code; nothing is
                    // filled in or submitted until the user taps the get link.
                    if (isRefresh) {
                        findViewById<View>(R.id.iv_circle).visibility = View.VISIBLE
                        inviteCode = result.inviteCode
                        return
                    } else {
                        findViewById<EditText>(R.id.et_code)
                            .setText(SpannableStringBuilder(result.inviteCode))
                        val button = findViewById<Button>(R.id.btn_confirm)
                        button.callOnClick()
                    }
                }
            }, object : I111u4e281L("/e3/fhvi/ivxvrev-uivv-xlwv") {
                override fun ILil(e: ForestException) {
                    // Errors are shown only for a user-initiated fetch; background refreshes from
                    // onStart and after the success dialog fail silently.
                    if (!isRefresh) {
                        val message = e.message
                        lIu4e28iLi.I1I(
                            this@InvitationCodeActivity,
                            if (TextUtils.isEmpty(message)) "邀请码已经在路上，马上抵达" else message
                        )
                    }
                }
            })
        disposables.ILil(disposable)
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the activity becomes visible, so the cached code and indicator are
        // refreshed after returning from other screens.
        loadFreeCode(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the location helper when the activity is destroyed.
        locationHelper.I1I()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the result code and this screen's own request code must match, so results from
        // other launched screens never reload the user centre.
        if (Activity.RESULT_OK == resultCode && requestCode == this.requestCode) {
            reloadUserCenter()
        }
    }

    override fun onClick(view: View) {
        if (view === findViewById<ImageView>(R.id.iv_image)) {
            onBackPressed()
        } else if (view === findViewById<TextView>(R.id.tv_apple)) {
            L1Lu4e28u4e28.IL1Iii("邀请码-免费申请-点击马上申请", 1017)
            applyDialog.show()
        } else if (view === findViewById<TextView>(R.id.tv_open)) {
            L1Lu4e28u4e28.IL1Iii("邀请码-开通会员", 1019)
            val intent = Intent(this, MemberCenterActivity::class.java)
            intent.putExtra("eventCode", 6)
            startActivityForResult(intent, this.requestCode)
        }
    }
}
