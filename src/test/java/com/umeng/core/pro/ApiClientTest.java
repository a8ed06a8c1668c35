/*
 * Runs ApiClient calls against a BackendServer that is started fresh for every test, then checks
 * what reaches the subscribers. Each test subscribes with a consumer and an ApiCallback, then
 * waits in await for the result. The server is rebuilt per test, so a login never carries over
 * between tests.
 */
package com.umeng.core.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalranor.yinyin.bean.GlobalBean;
import com.jalranor.yinyin.bean.UserCenter;
import com.jalranor.yinyin.bean.respond.LoginBean;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start(0);
        // This must happen before any request, so that every call in the test goes to this server.
        ApiClient2.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the request has delivered. */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // The wait is bounded at 500 rounds of 20 ms, about 10 s. If nothing arrives, null comes
        // back and the caller's assertion fails.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(20);
            // Replies are delivered on the main looper, which Robolectric runs only when it is
            // idled, so each round drains it.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void replyReachesConsumerDecrypted() throws Exception {
        AtomicReference<GlobalBean> bean = new AtomicReference<>();
        ApiClient.getInstance().getGlobalConfig().subscribe(bean::set, new ApiCallback("/e3/tolyzo/rmwvc"));
        assertEquals(server.baseUrl(), await(bean).url);
        // Delivering the config also leaves its bucket in ConfigStore2 under "bucket".
        assertEquals(bean.get().ossSts.bucket, ConfigStore2.getString("bucket"));
    }

    @Test
    public void envelopeErrorReachesOnError() throws Exception {
        AtomicReference<ForestException> error = new AtomicReference<>();
        ApiClient.getInstance().getUserCenter().subscribe(center -> { }, new ApiCallback("/e3/fhvi/xvmgvi") {
            @Override
            public void onError(ForestException e) {
                error.set(e);
            }
        });
        // Nobody has logged in on this fresh server, so the 401 and its message arrive through
        // onError as a ForestException.
        assertEquals(401, await(error).getErrorCode());
        assertEquals("请先登录", error.get().getMessage());
    }

    @Test
    public void loginTokenGoesWithLaterCalls() throws Exception {
        String phone = "13900001111";
        AtomicReference<Object> sent = new AtomicReference<>();
        ApiClient.getInstance().sendLoginSmsCode(phone).subscribe(sent::set, new ApiCallback("/e3/oltrm/hvmw-oltrm-xlwv"));
        await(sent);
        AtomicReference<LoginBean> login = new AtomicReference<>();
        // The code is read back from the server, which keeps the last code it sent to each phone.
        ApiClient.getInstance().loginBySmsCode(phone, server.lastCode(phone))
                .subscribe(login::set, new ApiCallback("/e3/oltrm/hnh"));
        AtomicReference<UserCenter> center = new AtomicReference<>();
        await(login);
        // This call is subscribed only after the login has arrived. The matching uid shows that
        // the login's token went with it.
        ApiClient.getInstance().getUserCenter().subscribe(center::set, new ApiCallback("/e3/fhvi/xvmgvi"));
        assertEquals(login.get().getUserInfo().getUid(), await(center).getUserInfo().getUid());
    }
}
