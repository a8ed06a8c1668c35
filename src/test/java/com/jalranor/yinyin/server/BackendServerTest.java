/*
 * Tests BackendServer through the app's own ApiClient. Each test starts a server, points the
 * static ApiClient2.BASE_URL at it and stops it afterwards. Calls are made blocking through get,
 * and a refusal is read as a ForestException error code through errorOf. login runs the SMS flow
 * with the code the server last recorded for the phone. Some tests call the server directly,
 * through markPaid or approveInviteCode, to perform the payment and operator steps.
 */
package com.jalranor.yinyin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.jalranor.yinyin.bean.CityForestListBean;
import com.jalranor.yinyin.bean.PlazaInfo;
import com.jalranor.yinyin.bean.RequestOrder;
import com.jalranor.yinyin.bean.respond.DetailBean;
import com.jalranor.yinyin.exception.ForestException;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.ApiClient2;
import com.umeng.core.pro.ApiObservable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The backend replacement through the app's own ApiClient. */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {
    private BackendServer server;
    private final ApiClient api = ApiClient.getInstance();

    @Before
    public void startServer() {
        server = BackendServer.start(0);
        // BASE_URL is static, so it has to be set again for each test's new server before that
        // test's first call.
        ApiClient2.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static <T> T get(ApiObservable<T> call) {
        return call.toObservable().blockingFirst();
    }

    /**
     * This returns the error code of a refused call, and a call that succeeds fails the test. fail
     * throws, so return 0 is only there because the method must return a value.
     */
    private static int errorOf(ApiObservable<?> call) {
        try {
            get(call);
        } catch (ForestException e) {
            return e.getErrorCode();
        }
        fail("the call should be refused");
        return 0;
    }

    /**
     * This asks for a code and then logs in with the code the server last sent to that phone, so
     * no password is needed.
     */
    private void login(String phone) {
        get(api.sendLoginSmsCode(phone));
        get(api.loginBySmsCode(phone, server.lastCode(phone)));
    }

    @Test
    public void loginWithTheSentCodeThenCallWithToken() {
        get(api.sendLoginSmsCode("13900000005"));
        // A wrong code is refused with 1002, and the next line shows that the refusal does not
        // spend the real code.
        assertEquals(1002, errorOf(api.loginBySmsCode("13900000005", "000000")));
        get(api.loginBySmsCode("13900000005", server.lastCode("13900000005")));
        assertEquals(10005, get(api.getUserCenter()).getUserInfo().getUid());
    }

    @Test
    public void likeShowsInTheNextRead() {
        login("13900000005");
        // This picks the first appointment on page 1 whose plaza the user has not yet liked, so
        // the like changes its state.
        PlazaInfo plaza = get(api.getUserAppointments(1, -1, "", 2)).getList().stream()
                .map(a -> a.getPlazaInfo()).filter(p -> p.getLikeStatus() == 0).findFirst().get();
        get(api.likePlaza(plaza.getPlazaId(), 0));
        PlazaInfo again = get(api.getAppointmentDetail(plaza.getPlazaId(), 0)).getPlazaInfo();
        assertEquals(1, again.getLikeStatus());
        // The count read back is exactly one higher, so the like is stored and counted once.
        assertEquals(plaza.getLikeNum() + 1, again.getLikeNum());
    }

    @Test
    public void contactOrderUnlocksOnlyOncePaid() {
        login("13900000006");
        RequestOrder order = new RequestOrder();
        order.setType(5);
        order.setBuid(10001);
        order.setAmount(30);
        String tradeNo = get(api.createWithdrawOrder(order)).getTradeNo();
        // Before payment the detail is refused with 5003. After markPaid, the same call returns
        // the unlocked contact.
        assertEquals(5003, errorOf(api.getOrderDetail(10001, 5, tradeNo)));
        server.markPaid(tradeNo);
        DetailBean detail = get(api.getOrderDetail(10001, 5, tradeNo));
        assertEquals(1, detail.getLookInfo().getContactShowStatus());
        assertEquals("linxiao_24", detail.getUserInfo().getWeixin());
    }

    @Test
    public void aPositionOfZeroZeroIsNoPosition() {
        login("13900000005"); // 王哲, in 北京 like 林晓
        // With latitude and longitude given as "0.0", the nearest user is reported at 0.0km
        // instead of a distance worked out from that point.
        CityForestListBean first = get(api.searchUsers(1, 1, "", "", 1, "0.0", "0.0", 0, 0, "", 0)).getList().get(0);
        assertEquals("林晓", first.getUserInfo().getNickname());
        assertEquals("0.0km", first.getHomeInfo().getDistance());
    }

    @Test
    public void aHiddenWomanIsLeftOutOfAMansCityList() {
        login("13800000001"); // 林晓 goes 隐身
        get(api.setPrivacy(4, -1, -1, -1, -1, -1));
        login("13900000005"); // 王哲, in 北京 like her
        // With her hidden, the first row of the same city search is a different user.
        CityForestListBean first = get(api.searchUsers(1, 1, "", "", 7, "", "", 0, 0, "", 0)).getList().get(0);
        assertEquals("周然", first.getUserInfo().getNickname());
    }

    @Test
    public void operatorDecisionsNeedAnApplication() {
        login("13800000001");
        // Both operator calls return false when the user has no application on file, and the free
        // invite code is refused with 3003.
        assertFalse(server.approveInviteCode(10001));
        assertFalse(server.reviewGoddess(10001, true));
        assertEquals(3003, errorOf(api.receiveFreeInviteCode()));
    }

    @Test
    public void aWithdrawalTakesAtLeastTheConfiguredCoinsAndNoMoreThanTheBalance() {
        login("13900000008"); // 1000 coins
        get(api.bindAlipay("zy@example.com", "赵一"));
        // 99 coins is below the minimum and is refused with 7012. 1001 coins is more than the
        // balance of 1000 and is refused with 7013. A withdrawal of 100 then leaves 1000 - 100 =
        // 900 withdrawable.
        assertEquals(7012, errorOf(api.withdraw(99)));
        assertEquals(7013, errorOf(api.withdraw(1001)));
        get(api.withdraw(100));
        assertEquals(900, get(api.getWithdrawWallet()).getEnableWithdraw());
    }
}
