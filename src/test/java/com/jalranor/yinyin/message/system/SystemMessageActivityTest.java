package com.jalranor.yinyin.message.system;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore.MediaColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.MainActivity;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.NimHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.file.Files;

/** J31: the server's notices reach the message tab through IM; a request is answered on SystemMessageActivity. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {
    private AppHost host;

    @Before
    public void startServer() {
        host = new AppHost();
    }

    @After
    public void stopServer() {
        NimHelper.logout();
        host.stop();
    }

    /** Signs in through the app's login, which also signs in to IM, and opens the message tab. */
    private static MainActivity messageTab(String phone) {
        ApiClient.getInstance().loginByPassword(phone, "123456").toObservable().blockingFirst();
        MainActivity main = AppHost.launch(MainActivity.class);
        main.findViewById(R.id.rb_message).performClick();
        return main;
    }

    /** The first view in the tree showing this text. */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void anAlbumRequestIsAnsweredOnTheNoticesScreenAndTheAnswerReachesHim() throws Exception {
        // 王哲 asks to see 林晓's album, with a photo of his.
        ApiClient.getInstance().loginByPassword("13900000005", "123456").toObservable().blockingFirst();
        ApiClient.getInstance().updatePhoto(10001, "seed/u10005a.png").toObservable().blockingFirst();

        MainActivity hers = messageTab("13800000001");
        String request = "王哲 申请查看你的相册";
        AppHost.until(() -> AppHost.visibleTexts(hers).contains(request));
        View row = find(hers.getWindow().getDecorView(), request);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        SystemMessageActivity notices = (SystemMessageActivity) AppHost.awaitNext();
        AppHost.until(() -> AppHost.visibleTexts(notices).contains(request));

        // She allows it with a photo from her device.
        ApiClient.getInstance().getGlobalConfig().toObservable().blockingFirst(); // the upload bucket, as the splash loads it
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        Files.write(photo.toPath(), "photo-bytes".getBytes());
        MatrixCursor images = new MatrixCursor(new String[]{MediaColumns._ID, MediaColumns.DATA, MediaColumns.MIME_TYPE});
        images.addRow(new Object[]{7, photo.getPath(), "image/jpeg"});
        ShadowContentResolver.registerProviderInternal("media", new DeviceMedia(images));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        notices.rvMessage.getChildAt(0).findViewById(R.id.tv_action).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(notices).getNextStartedActivityForResult();
        Activity picker = AppHost.launch(pick.intent);
        AppHost.run(200);
        ViewGroup screen = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) screen.getChildAt(1);
        grid.performItemClick(grid.getChildAt(1), 1, 1); // the camera cell comes first
        ((ViewGroup) screen.getChildAt(0)).getChildAt(2).performClick(); // 完成
        shadowOf(notices).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.until(() -> AppHost.visibleTexts(notices).contains("已同意"));

        MainActivity his = messageTab("13900000005");
        AppHost.until(() -> AppHost.visibleTexts(his).contains("林晓 同意了你查看相册的申请"));
    }

    /** The device's MediaStore ("media" authority), holding the rows the test put there. */
    static class DeviceMedia extends ContentProvider {
        private final Cursor rows;

        DeviceMedia(Cursor rows) {
            this.rows = rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
