/*
 * Runs face verification end to end. The verify centre opens FaceAuthenticationActivity, and its
 * start button launches the SDK's FaceVerifyActivity. The pass flag set on the
 * WbCloudFaceVerifySdk singleton decides the result the app records. A front camera is registered
 * before each test, and the pass flag is cleared after each test so that a passing setting never
 * reaches the next one. startFaceCheck leaves the verify and sdk fields set for the assertions
 * that follow. Further tests cover the home screen's login face-check dialog, the states of a
 * goddess application through review, and the me tab updating after a pass.
 */
package com.jalranor.yinyin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.hardware.Camera;
import android.view.View;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.fragment.UserFragment;
import com.jalranor.yinyin.widget.CheckVerifyDialog;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ConfigStore2;
import com.umeng.core.pro.PickerTypeDialog;
import com.umeng.core.pro.UserManager;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyActivity;
import com.webank.facelight.ui.faceread.FaceRecordFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

/**
 * Real-person verification from the verify centre opens the SDK's own action page (FaceRecordFragment, the
 * mode the app asks for); the stand-in camera and face checker let it run to the compare request, which answers
 * "not passed" (the app shows it, the account stays unverified) unless the test sets a pass. The login face
 * check on the home tab. A goddess application and its review.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FaceAuthenticationActivityTest {
    @Rule
    public final AppHost host = new AppHost();

    /**
     * Runs before every test because Robolectric clears shadow camera state between tests; camera
     * id 0 is registered as a front camera with orientation 270.
     */
    @Before
    public void addFrontCamera() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
    }

    @After
    public void clearVerifyPass() {
        // Restores the default of not passing, so a test that set a pass does not leave it set for
        // the next test.
        WbCloudFaceVerifySdk.getInstance().setVerifyPassed(false);
    }

    /**
     * peekNextStartedActivity leaves the pending intent in the queue, so AppHost.next can still
     * take it once the wait sees it.
     */
    private static Activity nextStarted(Activity from) {
        AppHost.until(() -> shadowOf(from.getApplication()).peekNextStartedActivity() != null);
        return AppHost.next();
    }

    /**
     * Set by startFaceCheck and by the me-tab test so that the assertions can inspect both screens
     * afterwards.
     */
    private VerifyActivity verify;
    private Activity sdk;

    /** Taps real-person verification in the verify centre and starts the check; the SDK shows its action page. */
    private FaceAuthenticationActivity startFaceCheck() {
        // The app is logged in as the account used by both the pass and not-pass tests.
        ApiClient.getInstance().loginByPassword("13900000006", "123456").toObservable().blockingFirst();
        verify = AppHost.launch(VerifyActivity.class);
        AppHost.run(300);
        // Each getNextStartedActivity call consumes one pending start; draining them all means the
        // next start after the tap is the face screen. The loop body is empty.
        while (shadowOf(verify.getApplication()).getNextStartedActivity() != null) {
            // screens asked for before the tap
        }
        verify.findViewById(R.id.tv_real).performClick();
        FaceAuthenticationActivity face = (FaceAuthenticationActivity) nextStarted(verify);
        face.mTvStart.performClick();
        sdk = nextStarted(face);
        assertTrue(sdk instanceof FaceVerifyActivity);
        // The SDK uses framework android.app fragments, so the page is looked up through
        // getFragmentManager in the content container.
        Fragment page = sdk.getFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(page instanceof FaceRecordFragment);
        assertTrue(page.isVisible());
        return face;
    }

    @Test
    public void faceCheckNotPassedLeavesTheAccountUnverified() {
        FaceAuthenticationActivity face = startFaceCheck();
        // The start button becoming enabled again marks the end of the compare request.
        AppHost.until(() -> face.mTvStart.isEnabled());
        assertTrue(sdk.isFinishing());
        // The not-passed message is shown, and the button offers a retry.
        assertEquals("人脸比对未通过", face.mTvContent.getText().toString());
        assertEquals(face.getString(R.string.screens_face_retry), face.mTvStart.getText().toString());
        assertFalse(face.isFinishing());
        // The real-person entry in the verify centre stays enabled, showing that the account is
        // still unverified.
        assertTrue(verify.mTvReal.isEnabled());
    }

    @Test
    public void faceCheckPassedVerifiesTheAccount() {
        WbCloudFaceVerifySdk.getInstance().setVerifyPassed(true);
        FaceAuthenticationActivity face = startFaceCheck();
        // On a pass, the face screen finishes by itself with RESULT_OK.
        AppHost.until(face::isFinishing);
        assertTrue(sdk.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(face).getResultCode());
        // 1 as the screen sets it, or already 2 when a "me" tab still open reloaded the user centre on the event
        assertNotEquals(0, UserManager.getInstance().getUserInfo(ConfigStore2.getLong("uid", 0L)).getVerifyStatus());
        // The server's user centre reports verify status 2 after the pass.
        assertEquals(2, ApiClient.getInstance().getUserCenter().toObservable().blockingFirst().getUserInfo().getVerifyStatus());
    }

    @Test
    public void theLoginFaceCheckOnTheHomeTabIsAskedUntilHerFacePasses() {
        ApiClient.getInstance().loginByPassword("13800000004", "123456").toObservable().blockingFirst();
        // Resetting the static flag lets MainActivity behave as on a fresh launch, which is when
        // the face-check dialog appears for this account.
        SplashActivity.navigated = false; // a fresh process
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.until(() -> AppHost.shownDialogs().stream().anyMatch(d -> d instanceof CheckVerifyDialog));
        CheckVerifyDialog check = (CheckVerifyDialog) AppHost.shownDialogs().stream()
                .filter(d -> d instanceof CheckVerifyDialog).findFirst().get();

        // The pass is set before the confirm tap, so the SDK started by that tap passes.
        WbCloudFaceVerifySdk.getInstance().setVerifyPassed(true);
        check.mConfirm.performClick();
        sdk = nextStarted(main);
        AppHost.until(() -> !check.isShowing());
        // checkLogin answers false once the face has passed, so the dialog is not asked for again.
        assertFalse(ApiClient.getInstance().checkLogin().toObservable().blockingFirst());
    }

    @Test
    public void aGoddessApplicationGoesFromNotAppliedToUnderReview() {
        ApiClient api = ApiClient.getInstance();
        api.loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        VerifyActivity verify = AppHost.launch(VerifyActivity.class);
        // The not-applied label must be showing before the application is submitted through the
        // API.
        AppHost.until(() -> "去认证".equals(verify.mTvGoddess.getText().toString()));
        // Her application as the goddess screen sends it once her recording is up.
        api.submitVideoInfo("我是林晓，在北京做设计", "video/intro.mp4", "video/intro.png").toObservable().blockingFirst();
        // A new VerifyActivity is launched so that it loads the application state afresh.
        VerifyActivity again = AppHost.launch(VerifyActivity.class);
        AppHost.until(() -> "审核中".equals(again.mTvGoddess.getText().toString()));

        // reviewGoddess returns true when the server accepts the review for uid 10001.
        assertTrue(host.server.reviewGoddess(10001, true)); // the operator's review
        VerifyActivity passed = AppHost.launch(VerifyActivity.class);
        // After approval, the label changes to the update wording.
        AppHost.until(() -> "去更新".equals(passed.mTvGoddess.getText().toString()));
    }

    @Test
    public void aPassedFaceCheckShowsOnTheMeTabAtOnce() {
        WbCloudFaceVerifySdk.getInstance().setVerifyPassed(true);
        ApiClient.getInstance().loginByPassword("13800000003", "123456").toObservable().blockingFirst(); // 陈雨, unverified
        MainActivity main = AppHost.launch(MainActivity.class);
        main.mRbUser.setChecked(true);
        // The me tab's fragment is tagged main_tab_3.
        UserFragment me = (UserFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_3");
        AppHost.run(300);
        main.findViewById(R.id.rl_verify).performClick();
        verify = (VerifyActivity) nextStarted(main);
        AppHost.run(300);
        verify.findViewById(R.id.tv_real).performClick();
        FaceAuthenticationActivity face = (FaceAuthenticationActivity) nextStarted(verify);
        face.mTvStart.performClick();
        // The started SDK screen is taken so that its flow runs through to the pass.
        nextStarted(face);
        AppHost.until(face::isFinishing);

        // The goddess icon appears on the me tab that is already open, without relaunching
        // MainActivity.
        AppHost.until(() -> me.mIvGoddess.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.tv_album_upload).performClick();
        // Album upload on the me tab now opens a PickerTypeDialog.
        assertTrue(AppHost.shownDialogs().stream().anyMatch(d -> d instanceof PickerTypeDialog));
    }
}
