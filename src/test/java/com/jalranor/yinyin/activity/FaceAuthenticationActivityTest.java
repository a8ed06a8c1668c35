package com.jalranor.yinyin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.umeng.core.pro.ApiClient;
import com.webank.facelight.ui.FaceVerifyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J35: real-person verification from the verify centre; a face check that does not pass leaves the account unverified. */
@RunWith(RobolectricTestRunner.class)
public class FaceAuthenticationActivityTest {
    private AppHost host;

    @Before
    public void startServer() {
        host = new AppHost();
    }

    @After
    public void stopServer() {
        host.stop();
    }

    private static Activity nextStarted(Activity from) {
        AppHost.until(() -> shadowOf(from.getApplication()).peekNextStartedActivity() != null);
        return AppHost.next();
    }

    @Test
    public void faceCheckNotPassedLeavesTheAccountUnverified() {
        ApiClient.getInstance().loginByPassword("13900000006", "123456").toObservable().blockingFirst();
        VerifyActivity verify = AppHost.launch(VerifyActivity.class);
        AppHost.run(300);
        while (shadowOf(verify.getApplication()).getNextStartedActivity() != null) {
            // screens asked for before the tap
        }
        verify.findViewById(R.id.tv_real).performClick();
        FaceAuthenticationActivity face = (FaceAuthenticationActivity) nextStarted(verify);
        face.mTvStart.performClick();
        Activity sdk = nextStarted(face);
        assertTrue(sdk instanceof FaceVerifyActivity);
        AppHost.until(() -> face.mTvStart.isEnabled());
        assertTrue(sdk.isFinishing());
        assertEquals("人脸比对未通过", face.mTvContent.getText().toString());
        assertEquals(face.getString(R.string.screens_face_retry), face.mTvStart.getText().toString());
        assertFalse(face.isFinishing());
        assertTrue(verify.mTvReal.isEnabled());
    }
}
