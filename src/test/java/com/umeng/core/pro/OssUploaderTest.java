/*
 * Logs in, fetches the global config and uploads one small file as an avatar through OssUploader.
 * The calls to the server run synchronously with blockingFirst. The upload reports back through
 * UploadConfig.onComplete, and AppHost.until waits for that. Both the returned key and its
 * "thumbnail/" copy are then fetched over HTTP from the config's OSS image URL and compared byte
 * for byte.
 */
package com.umeng.core.pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.bean.GlobalBean;
import com.jalranor.yinyin.bean.OSSImageBean;
import com.jalranor.yinyin.bean.UploadFileType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

/** An upload reaches the replacement server's bucket, with its thumbnail, and comes back as its object key. */
@RunWith(RobolectricTestRunner.class)
public class OssUploaderTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void avatarUploadIsStoredWithItsThumbnail() throws Exception {
        String phone = "13900000077";
        // Login comes before the config is fetched, and the config supplies the image URL used at
        // the end.
        ApiClient.getInstance().sendLoginSmsCode(phone).toObservable().blockingFirst();
        ApiClient.getInstance().loginBySmsCode(phone, host.server.lastCode(phone)).toObservable().blockingFirst();
        GlobalBean config = ApiClient.getInstance().getGlobalConfig().toObservable().blockingFirst();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        byte[] bytes = "avatar-bytes".getBytes();
        Files.write(photo.toPath(), bytes);

        // A final array lets the anonymous UploadConfig hand back the image list and the fail
        // count.
        Object[] done = new Object[2];
        OssUploader.getInstance(new UploadConfig() {
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onComplete(List<OSSImageBean> images, int failCount) {
                done[0] = images;
                done[1] = failCount;
            }
        }).uploadSingle(UploadFileType.AVATAR, photo.getAbsolutePath());
        // This waits on the image list, which is set just before the fail count.
        AppHost.until(() -> done[0] != null);

        assertEquals(0, done[1]);
        String key = ((List<OSSImageBean>) done[0]).get(0).getUrl();
        // The key keeps the source file's .jpg ending under an avatar/ prefix. The key is passed
        // as the message, so a failure shows it.
        assertTrue(key, key.startsWith("avatar/") && key.endsWith(".jpg"));
        for (String stored : new String[]{key, "thumbnail/" + key}) {
            try (InputStream in = new URL(config.getOssImageUrl() + stored).openStream()) {
                // The thumbnail holds exactly the uploaded bytes, just like the main object.
                assertArrayEquals(bytes, in.readAllBytes());
            }
        }
    }
}
