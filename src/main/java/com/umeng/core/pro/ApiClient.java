/*
 * A process-wide singleton builds each request as an Observable in three steps. service() returns
 * the ApiService for the current base URL. headers() and fields() or sorted() build a fresh header
 * map and form for that one call. result() or data() then moves the call to the io scheduler and
 * checks the envelope. Several calls also write what they receive into ConfigStore2 and
 * UserManager as the value passes through, so later screens can read it without another request.
 * The static channel and location fields are set from outside and read when receiveFreeInviteCode
 * and checkLogin build their requests.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.jalranor.yinyin.bean.ApplyListResponseBean;
import com.jalranor.yinyin.bean.CheckPopupsBean;
import com.jalranor.yinyin.bean.CityForestListBean;
import com.jalranor.yinyin.bean.CoinBillBean;
import com.jalranor.yinyin.bean.VisitorBean;
import com.jalranor.yinyin.bean.AppointmentInfo;
import com.jalranor.yinyin.bean.AuthenticateInfo;
import com.jalranor.yinyin.bean.FavoriteBean;
import com.jalranor.yinyin.bean.GlobalBean;
import com.jalranor.yinyin.bean.GlobalTabBean;
import com.jalranor.yinyin.bean.HCPayBean;
import com.jalranor.yinyin.bean.InviteUrlBean;
import com.jalranor.yinyin.bean.MemberPrice;
import com.jalranor.yinyin.bean.PayWaySwitchBean;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.jalranor.yinyin.bean.PlayListBean;
import com.jalranor.yinyin.bean.PlayRecommendUserBean;
import com.jalranor.yinyin.bean.PlazaPopupConfigBean;
import com.jalranor.yinyin.bean.PublishBean;
import com.jalranor.yinyin.bean.PublishConfigBean;
import com.jalranor.yinyin.bean.PushBean;
import com.jalranor.yinyin.bean.RequestOrder;
import com.jalranor.yinyin.bean.ResponseOrder;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.bean.TaskListBean;
import com.jalranor.yinyin.bean.UpdataDataBean;
import com.jalranor.yinyin.bean.UserBalanceBean;
import com.jalranor.yinyin.bean.UserCenter;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.Wallet;
import com.jalranor.yinyin.bean.respond.AppointmentRespondBean;
import com.jalranor.yinyin.bean.respond.AuthFaceidBean;
import com.jalranor.yinyin.bean.respond.AuthenticateCallbackBean;
import com.jalranor.yinyin.bean.respond.BannerListBean;
import com.jalranor.yinyin.bean.respond.CheckAccountBean;
import com.jalranor.yinyin.bean.respond.CheckPopupBean;
import com.jalranor.yinyin.bean.respond.CheckPublishBean;
import com.jalranor.yinyin.bean.respond.CheckVipDiscountStatusBean;
import com.jalranor.yinyin.bean.respond.CityForestObjectBean;
import com.jalranor.yinyin.bean.respond.DetailBean;
import com.jalranor.yinyin.bean.respond.GiveLikeBean;
import com.jalranor.yinyin.bean.respond.LoginBean;
import com.jalranor.yinyin.bean.respond.ReceiveFreeCodeBean;
import com.jalranor.yinyin.bean.respond.RegisterBean;
import com.jalranor.yinyin.bean.respond.ShareListBean;
import com.jalranor.yinyin.bean.respond.ShareProfitListBean;
import com.jalranor.yinyin.exception.ForestException;
import com.jalranor.yinyin.message.chat.attachment.SystemMessageAttachment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's requests: one method per call, each posting to its ApiService endpoint on the io
 * scheduler. A reply whose ret is not 0 fails with ForestException(ret, msg). Methods whose
 * caller takes the bean unwrap the envelope's data; an absent data ends the stream without a
 * value. Login replies store the token, uid and user before the caller sees them.
 */
public class ApiClient {

    /**
     * These stay empty until set from outside, and are sent even then: fields() leaves out only
     * null values, and channel goes to the service as it is.
     */
    public static String channel = "";
    public static String latitude = "";
    public static String longitude = "";
    public static String loginCity = "";

    /**
     * Created by the first getInstance call; the method is synchronized, so two threads never
     * create two clients.
     */
    private static ApiClient instance;

    private ApiClient2 client2;
    /**
     * The base URL the current service was built for. It starts null, so the first service() call
     * always records it.
     */
    private String serviceUrl;
    public int gender;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /** Throws ForestException(ret, msg) unless the envelope says ret 0. */
    public static void verifyOk(ResultObject result) {
        // A null envelope fails too, with code -1 and an empty message.
        if (result == null) {
            throw new ForestException(-1, "");
        }
        // For example, ret 0 passes, while ret 1001 with its msg becomes ForestException(1001,
        // msg).
        if (result.getRet() != 0) {
            throw new ForestException(result.getRet(), result.getMsg());
        }
    }

    /**
     * Another name for the same check; this method and verifySuccess only delegate to verifyOk.
     */
    public static void ensureSuccess(ResultObject result) {
        verifyOk(result);
    }

    public static void verifySuccess(ResultObject result) {
        verifyOk(result);
    }

    /** The service follows ApiClient2.BASE_URL: a changed URL builds a new one. */
    private synchronized ApiService service() {
        // The ApiClient2 is built once and kept; only its apiService is dropped when the URL
        // changes.
        if (client2 == null) {
            client2 = new ApiClient2();
        }
        // The stored URL is compared on every call, so a base URL changed at run time takes effect
        // on the next request.
        if (!ApiClient2.BASE_URL.equals(serviceUrl)) {
            client2.apiService = null;
            serviceUrl = ApiClient2.BASE_URL;
        }
        return client2.getApiService();
    }

    /** The per-call header map; HeaderInterceptor adds the login headers. */
    private static Map<String, String> headers() {
        // A new map for each call, so a header one method adds, such as versionCode or token,
        // never goes out with another request.
        return new HashMap<>();
    }

    /** Form fields from key/value pairs; null values are left out. */
    private static Map<String, Object> fields(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        // Walks the arguments in pairs, so a trailing key with no value is ignored: fields("a", 1,
        // "b", null, "c") gives {a=1}. Keys must be Strings, or the cast throws
        // ClassCastException.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    private static TreeMap<String, Object> sorted(Map<String, ?> params) {
        // The TreeMap orders keys in natural string order and, like any TreeMap, throws on a null
        // key: {b=2, a=1, c=null} becomes {a=1, b=2}.
        TreeMap<String, Object> map = new TreeMap<>();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            if (e.getValue() != null) {
                map.put(e.getKey(), e.getValue());
            }
        }
        return map;
    }

    /** Checks the envelope and passes it on whole. */
    private static <R extends ResultObject> ApiObservable<R> result(Observable<R> call) {
        // verifyOk throwing inside doOnNext turns a bad envelope into an onError that carries the
        // ForestException.
        return new ApiObservable<>(call.subscribeOn(Schedulers.io()).doOnNext(ApiClient::verifyOk));
    }

    /** Checks the envelope and passes on its data. */
    private static <T> ApiObservable<T> data(Observable<? extends ResultObject<T>> call) {
        // flatMap lets a missing data end the stream empty instead of emitting null, which RxJava
        // 2 forbids. {ret 0, data null} completes with no value, {ret 0, data X} emits X once, and
        // {ret 5} fails with code 5.
        return new ApiObservable<>(call.subscribeOn(Schedulers.io()).flatMap(r -> {
            verifyOk(r);
            return r.getData() == null ? Observable.<T>empty() : Observable.just(r.getData());
        }));
    }

    private static void saveLogin(String token, UserInfo user) {
        // Without a user nothing is stored, not even the token; with a user, a null token is
        // stored as an empty string.
        if (user == null) {
            return;
        }
        // The token and uid go to ConfigStore2 under the keys other code reads, such as
        // currentUid's "uid".
        ConfigStore2.putString("token", token == null ? "" : token);
        ConfigStore2.putLong("uid", user.getUid());
        UserManager.getInstance().saveUser(user);
    }

    private static void saveLogin(LoginBean bean) {
        // Runs in this order: token, uid and user, then the IM info, the IM login built from it,
        // and the photos. savePhotos gets true here, where addPhotos passes false.
        saveLogin(bean.getToken(), bean.getUserInfo());
        UserManager.getInstance().saveYunInfo(bean.getYunInfo());
        NimHelper.login(bean.getYunInfo());
        UserManager.getInstance().savePhotos(bean.getPhotoInfos(), true);
    }

    private static long currentUid() {
        // 0 when no uid has been stored.
        return ConfigStore2.getLong("uid", 0);
    }

    // ---- app start, account, login ----

    /**
     * Also stores what other parts read from prefs: the OSS endpoint and bucket, the agreement pages,
     * the city and square tabs and the share config (as JSON), the verify tip and the customer
     * service's IM account.
     */
    public ApiObservable<GlobalBean> getGlobalConfig() {
        // saveGlobal runs as the bean passes through, before it reaches the caller.
        return data(service().getGlobalConfig(headers())).doOnNext(ApiClient::saveGlobal);
    }

    private static void saveGlobal(GlobalBean bean) {
        // Each value is written only when present, so an absent or empty value keeps whatever the
        // prefs already hold.
        if (bean.ossSts != null) {
            putIfSet("endPoint", bean.ossSts.endPoint);
            putIfSet("bucket", bean.ossSts.bucket);
        }
        putIfSet("urlPact", bean.urlPact);
        putIfSet("urlPolicy", bean.urlPolicy);
        Gson gson = new Gson();
        if (bean.indexTab != null) {
            ConfigStore2.putString("indexTab", gson.toJson(bean.indexTab));
        }
        if (bean.dynamicTab != null) {
            ConfigStore2.putString("dynamicTab", gson.toJson(bean.dynamicTab));
        }
        if (bean.shareConfig != null) {
            ConfigStore2.putString("shareConfig", gson.toJson(bean.shareConfig));
        }
        putIfSet("womanVerifyWx", bean.womanVerifyWx);
        if (bean.yunXinService != null && !bean.yunXinService.isEmpty()) {
            // Only the first service account's accid is stored.
            putIfSet("serviceId", bean.yunXinService.get(0).getAccid());
        }
    }

    private static void putIfSet(String key, String value) {
        if (value != null && !value.isEmpty()) {
            // An empty string counts as absent, the same as null.
            ConfigStore2.putString(key, value);
        }
    }

    /** The release offered on this page to this app's version (sent as "versionCode"); no version when current. */
    public ApiObservable<UpdataDataBean> checkUpdate(String page) {
        Map<String, String> headers = headers();
        // The version is sent as a header, not a form field, and is sent with this call only.
        headers.put("versionCode", String.valueOf(AppInfo.getVersionCode()));
        return data(service().checkUpdate(headers, page));
    }

    /** The middle tab of the home screen's tab bar. */
    public ApiObservable<GlobalTabBean> getGlobalTab() {
        return data(service().getGlobalTab(headers()));
    }

    public void setChannel(String channel) {
        ApiClient.channel = channel;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /** Also refreshes the stored user (the start's route reads its invitation flag) from the reply. */
    public ApiObservable<UserCenter> getUserCenter() {
        // A center without user info leaves the stored user as it was.
        return data(service().getUserCenter(headers())).doOnNext(center -> {
            if (center.getUserInfo() != null) {
                UserManager.getInstance().saveUser(center.getUserInfo());
            }
        });
    }

    public ApiObservable<LoginBean> loginByAccount(String accessCode, String authCode) {
        // Each login method stores the login through saveLogin before the LoginBean reaches the
        // caller.
        return data(service().loginByAccount(headers(), fields("accessCode", accessCode, "authCode", authCode)))
                .doOnNext(ApiClient::saveLogin);
    }

    public ApiObservable<LoginBean> loginByWeChat(String code, String openId, int type) {
        return data(service().loginByWeChat(headers(), fields("code", code, "openId", openId, "type", type)))
                .doOnNext(ApiClient::saveLogin);
    }

    public ApiObservable<ResultObject> sendLoginSmsCode(String mobile) {
        return result(service().sendLoginSmsCode(headers(), mobile));
    }

    public ApiObservable<LoginBean> loginBySmsCode(String mobile, String smsCode) {
        return data(service().loginBySmsCode(headers(), fields("mobile", mobile, "smsCode", smsCode)))
                .doOnNext(ApiClient::saveLogin);
    }

    /** Password login (LoginActivity). */
    public ApiObservable<LoginBean> loginByPassword(String mobile, String passwd) {
        return data(service().loginByPassword(headers(), fields("mobile", mobile, "passwd", passwd)))
                .doOnNext(ApiClient::saveLogin);
    }

    public ApiObservable<ResultObject> sendSmsCode(String mobile) {
        return result(service().sendBindSmsCode(headers(), mobile));
    }

    /** Binds the phone with its SMS code; the reply carries the bound user. */
    public ApiObservable<UserInfo> loginBySms(String mobile, String smsCode) {
        // The bind reply's data has no fixed type, so Gson reshapes it into a UserInfo through a
        // JSON tree before it is stored and emitted.
        return result(service().bindMobile(headers(), mobile, smsCode)).map(reply -> {
            Gson gson = new Gson();
            UserInfo user = gson.fromJson(gson.toJsonTree(reply.getData()), UserInfo.class);
            UserManager.getInstance().saveUser(user);
            return user;
        });
    }

    public ApiObservable<ResultObject> sendResetSmsCode(String mobile) {
        return result(service().sendResetSmsCode(headers(), mobile));
    }

    public ApiObservable<ResultObject> resetPassword(String mobile, String smsCode, String passwd) {
        return result(service().resetPassword(headers(), mobile, smsCode, passwd));
    }

    public ApiObservable<ResultObject> changePassword(int passwdType, String oldPasswd, String newPasswd,
                                                       String checkNewPasswd) {
        return result(service().changePassword(headers(), passwdType, oldPasswd, newPasswd, checkNewPasswd));
    }

    public ApiObservable<ResultObject> logout() {
        return result(service().logout(headers()));
    }

    public ApiObservable<ResultObject<Object>> logoff() {
        // The service call gets an empty string as its second argument.
        return result(service().logoff(headers(), ""));
    }

    /** Reports the login location; emits whether the verification prompt should show. */
    public ApiObservable<Boolean> checkLogin() {
        // The location comes from the static fields, and a null one is left out of the form. Only
        // oneselfSwitch 1 gives true; 0 or any other value gives false.
        return data(service().checkLogin(headers(), fields("latitude", latitude, "longitude", longitude,
                "loginCity", loginCity))).map(bean -> bean.getOneselfSwitch() == 1);
    }

    public ApiObservable<UserInfo> completeProfile(Map<String, Object> params) {
        // sorted() copies the caller's map without its null values, so unset fields are not sent.
        return data(service().completeProfile(headers(), sorted(params))).map(RegisterBean::getUserInfo);
    }

    public ApiObservable<RegisterBean> registerUser(String avatar, String blurAvatar, String age, String nickname,
                                                    String profession, String meetCity, String weixin, String qq,
                                                    String height, String weight, String signature, String tag,
                                                    String avatarRequestId, String blurAvatarRequestId,
                                                    String originUrl, String shape, String character,
                                                    String meetCondition) {
        // meetCondition is sent under the name meetScene, and every null argument is left out of
        // the form.
        return data(service().registerUser(headers(), fields("avatar", avatar, "blurAvatar", blurAvatar, "age", age,
                "nickname", nickname, "profession", profession, "meetCity", meetCity, "weixin", weixin,
                "qq", qq, "height", height, "weight", weight, "signature", signature, "tag", tag,
                "avatarRequestId", avatarRequestId, "blurAvatarRequestId", blurAvatarRequestId,
                "originUrl", originUrl, "shape", shape, "character", character,
                "meetScene", meetCondition)));
    }

    public ApiObservable<UserInfo> uploadVoice(String voice, int voiceDuration) {
        return data(service().uploadVoice(headers(), voice, voiceDuration)).map(LoginBean::getUserInfo);
    }

    public ApiObservable<UserInfo> updateAvatar(String avatar, String blurAvatar, String avatarRequestId,
                                                String blurAvatarRequestId) {
        return data(service().updateAvatar(headers(), avatar, blurAvatar, avatarRequestId, blurAvatarRequestId))
                .map(LoginBean::getUserInfo);
    }

    public ApiObservable<ResultObject> setPrivacy(int status, int photoLookCash, int hideDistance, int hideAccount,
                                                  int hideVerifyVideo, int videoLookCash) {
        // Each argument goes through positive(). For example, setPrivacy(1, -1, 0, -1, -1, 5)
        // sends status 1, hideDistance 0 and videoLookCash 5, and nothing for the rest.
        return result(service().setPrivacy(headers(), fields("status", positive(status),
                "photoLookCash", positive(photoLookCash), "hideDistance", positive(hideDistance),
                "hideAccount", positive(hideAccount), "hideVerifyVideo", positive(hideVerifyVideo),
                "videoLookCash", positive(videoLookCash))));
    }

    /** -1 marks a field the call leaves unchanged. */
    private static Integer positive(int value) {
        // Any negative value, not only -1, maps to null, which fields() then drops.
        return value < 0 ? null : value;
    }

    public ApiObservable<ResultObject> setPushStatus(int type, int status) {
        return result(service().setPushStatus(headers(), type, status));
    }

    public ApiObservable<List<PushBean>> getPushList() {
        return data(service().getPushList(headers()));
    }

    public ApiObservable<ResultObject> submitVideoInfo(String content, String videoUrl, String thumbnailUrl) {
        return result(service().submitVideoInfo(headers(), fields("content", content, "videoPath", videoUrl,
                "videoImgUrl", thumbnailUrl)));
    }

    public ApiObservable<AuthenticateInfo> getAuthenticateInfo() {
        return data(service().getAuthenticateInfo(headers()));
    }

    /** The verify parameter stands in for the login token of a login still being verified. */
    public ApiObservable<AuthFaceidBean> getFaceIdToken(String verifyParam, int type) {
        Map<String, String> headers = headers();
        // A null or empty verify parameter adds no token header here.
        if (verifyParam != null && !verifyParam.isEmpty()) {
            headers.put("token", verifyParam);
        }
        return data(service().getFaceIdToken(headers, type));
    }

    public ApiObservable<AuthFaceidBean> getFaceIdToken(int type) {
        return getFaceIdToken(null, type);
    }

    public ApiObservable<ResultObject> verifyFace(String verifyParam, String sign, int ok, String orderNo) {
        Map<String, String> headers = headers();
        if (verifyParam != null && !verifyParam.isEmpty()) {
            headers.put("token", verifyParam);
        }
        // ok is sent under the field name success.
        return result(service().verifyFace(headers, fields("sign", sign, "success", ok, "orderNo", orderNo)));
    }

    public ApiObservable<ResultObject> verifyFace(String sign, int ok, String orderNo) {
        return verifyFace(null, sign, ok, orderNo);
    }

    /** Reports a real-person face check; the answer says whether the account is now verified. */
    public ApiObservable<AuthenticateCallbackBean> authenticateCallback(String sign, int ok, String orderNo) {
        // fields() already drops nulls, so sorted() only orders the keys here.
        return data(service().authenticateCallback(headers(), sorted(fields("sign", sign, "success", ok, "orderNo", orderNo))));
    }

    // ---- users, favorites, blacklist ----

    public ApiObservable<CityForestObjectBean> searchUsers(int page, int gender, String meetCity, String keyword,
                                                           int type, String latitude, String longitude,
                                                           int isOnline, int isOrde, String searchCity, int isVip) {
        // The latitude and longitude parameters hide the static fields, so this call sends the
        // values the caller passes.
        return data(service().searchUsers(headers(), page, gender, meetCity, keyword, type, latitude, longitude,
                isOnline, isOrde, searchCity, isVip));
    }

    public ApiObservable<DetailBean> getUserDetailByCity(int uid, int eventCode) {
        return data(service().getUserDetail(headers(), fields("uid", uid, "eventCode", eventCode)));
    }

    /** getService().getUserDetail(..) loads the signed-in user's own detail. */
    public ApiClient getService() {
        // Returns this same client, so getService().x and x run the same code.
        return this;
    }

    public RequestHandle getUserDetail(ResultConsumer<DetailBean> consumer, ApiCallback callback) {
        // Unlike the other methods, this one subscribes at once and returns the handle: consumer
        // gets the DetailBean, and callback gets any error.
        return data(service().getOwnDetail(headers())).subscribe(consumer, callback);
    }

    public ApiObservable<DetailBean> getOrderDetail(long uid, int type, String orderId) {
        return data(service().getPaidDetail(headers(), uid, type, orderId));
    }

    public ApiObservable<DetailBean> unlockWithLookCount(long uid, int type) {
        return data(service().unlockWithLookCount(headers(), uid, type));
    }

    public ApiObservable<PhotoInfo> getPhotoInfo2(int uid, int photoId) {
        // Emits only the photo info taken from the viewPhoto reply.
        return data(service().viewPhoto(headers(), uid, photoId)).map(bean -> bean.getPhotoInfo());
    }

    public ApiObservable<ResultObject> updatePhoto(int uid, String img) {
        // Posts the uid and image to the applyViewDetail endpoint.
        return result(service().applyViewDetail(headers(), uid, img));
    }

    public ApiObservable<ResultObject> sendGreeting(int uid, String content) {
        return result(service().sendGreeting(headers(), uid, content));
    }

    public ApiObservable<CheckPopupBean> getPopupCheck() {
        // Both arguments are fixed at 1.
        return data(service().checkPopup(headers(), 1, 1));
    }

    /** The chat screen's header: the partner's detail. */
    public ApiObservable<DetailBean> getChatUserDetail(int uid) {
        return data(service().getChatUserDetail(headers(), uid));
    }

    /** Whether chatting with buid is still locked, and the unlock popup's texts. */
    public ApiObservable<CheckPopupsBean> getChatTimes(int buid) {
        return data(service().getChatTimes(headers(), buid));
    }

    public ApiObservable<FavoriteBean> addFavorite(int uid) {
        return data(service().addFavorite(headers(), uid));
    }

    public ApiObservable<FavoriteBean> removeFavorite(int uid) {
        return data(service().removeFavorite(headers(), uid));
    }

    public ApiObservable<ResultObject> blockUser(int uid) {
        return result(service().blockUser(headers(), uid));
    }

    public ApiObservable<ResultObject> unblockUser(int uid) {
        return result(service().unblockUser(headers(), uid));
    }

    /** The blacklist. */
    public ApiObservable<List<UserInfo>> getOnlineUsers() {
        return data(service().getBlacklist(headers()));
    }

    public ApiObservable<CheckAccountBean> getCheckAccount(String path, long uid) {
        // Only this exact path selects checkAccount. Any other path, null included, goes to the
        // plaza account check, because equals is called on the literal.
        if ("/e3/fhvi/xsvxp-zxxlfmg".equals(path)) {
            return data(service().checkAccount(headers(), uid));
        }
        return data(service().checkPlazaAccount(headers(), uid));
    }

    public ApiObservable<FavoriteBean> getLocationSearchCount() {
        return data(service().getLocationSearchCount(headers()));
    }

    /** Uses one remote-city search; runs on its own. */
    public void useLocationSearch() {
        // Subscribes here and keeps no handle, so the caller gets neither a result nor an error.
        result(service().useLocationSearch(headers())).subscribe();
    }

    // ---- album, photos ----

    public ApiObservable<List<PhotoInfo>> addPhotos(String content) {
        // The new photos are saved with false passed to savePhotos, where a login passes true.
        return data(service().addPhotos(headers(), content)).map(bean -> bean.getPhotoInfo())
                .doOnNext(photos -> UserManager.getInstance().savePhotos(photos, false));
    }

    public ApiObservable<ResultObject> setSortOrder(String sort) {
        return result(service().setPhotoSortOrder(headers(), sort));
    }

    public ApiObservable<ResultObject> deletePhoto(int pid) {
        return result(service().deletePhoto(headers(), pid));
    }

    /** Sets a photo's fire status; type -1 leaves the type. */
    public ApiObservable<ResultObject> setFireStatus(long photoId, int type, int fire) {
        // Both negative values are dropped: setFireStatus(12, -1, 1) sends photoId 12 and fire 1
        // only.
        return result(service().setPhotoStatus(headers(), fields("photoId", photoId, "type", positive(type),
                "fire", positive(fire))));
    }

    /** Sets a photo's type; fire -1 leaves the fire status. */
    public ApiObservable<ResultObject> updatePhotoType(long photoId, int type, int fire) {
        // Sends the same request as setFireStatus.
        return setFireStatus(photoId, type, fire);
    }

    public ApiObservable<ResultObject> restoreBurnedPhotos() {
        return result(service().restoreBurnedPhotos(headers()));
    }

    // ---- plaza (dynamics) ----

    public ApiObservable<AppointmentRespondBean> getUserAppointments(int page, int gender, String meetCityName,
                                                                     int order) {
        return data(service().getPlazaList(headers(), page, gender, meetCityName, order));
    }

    public ApiObservable<List<AppointmentInfo>> getAppointments(int page, int uid, int type) {
        return data(service().getUserPlazas(headers(), page, uid, type));
    }

    /** flag 1 is the broadcast variant. */
    public ApiObservable<AppointmentInfo> getAppointmentDetail(int plazaId, int flag) {
        // Any flag other than 1 selects the plaza endpoint; the like, unlike and comment calls
        // below use the same rule.
        return data(flag == 1 ? service().getBroadcastDetail(headers(), plazaId) : service().getPlazaDetail(headers(), plazaId));
    }

    public ApiObservable<ResultObject<GiveLikeBean>> likePlaza(int plazaId, int flag) {
        return result(flag == 1 ? service().likeBroadcast(headers(), plazaId) : service().likePlaza(headers(), plazaId));
    }

    public ApiObservable<ResultObject<GiveLikeBean>> togglePlazaLike(int plazaId, int flag) {
        // Always calls the unlike endpoints, choosing broadcast or plaza by the same flag rule.
        return result(flag == 1 ? service().unlikeBroadcast(headers(), plazaId) : service().unlikePlaza(headers(), plazaId));
    }

    public ApiObservable<ResultObject<GiveLikeBean>> sendPlazaComment(int plazaId, String content, int uid, int flag) {
        return result(flag == 1 ? service().sendBroadcastComment(headers(), plazaId, content, uid)
                : service().sendPlazaComment(headers(), plazaId, content, uid));
    }

    public ApiObservable<ResultObject> deletePlazaComment(int plazaId, int commentId, int flag) {
        return result(flag == 1 ? service().deleteBroadcastComment(headers(), plazaId, commentId)
                : service().deletePlazaComment(headers(), plazaId, commentId));
    }

    public ApiObservable<ResultObject> updatePlazaType(int plazaId, int type) {
        return result(service().setPlazaCommentStatus(headers(), plazaId, type));
    }

    public ApiObservable<ResultObject> removePlaza(int plazaId) {
        return result(service().removePlaza(headers(), plazaId));
    }

    public ApiObservable<PlazaPopupConfigBean> getPlazaPopupConfig() {
        return data(service().getPlazaPopupConfig(headers()));
    }

    public ApiObservable<List<ApplyListResponseBean>> getApplyList(int plazaId) {
        return data(service().getApplyList(headers(), plazaId));
    }

    public ApiObservable<CheckPublishBean> checkPublish(int type) {
        // The type is sent as its decimal string.
        return data(service().checkPublish(headers(), String.valueOf(type)));
    }

    public ApiObservable<BannerListBean> getBanners() {
        // The stored uid is sent as a string, which is 0 when none is stored.
        return data(service().getBanners(headers(), String.valueOf(currentUid())));
    }

    // ---- plays (tasks) ----

    /** type 0 public, 1 received, 2 published, 3 joined. */
    public ApiObservable<PlayListBean> getPlayList(int page, int type) {
        // Any type other than 1, 2 or 3, including 0, goes to the public list. The same form is
        // sent to whichever endpoint is chosen.
        Map<String, Object> fields = fields("page", page, "type", type);
        Observable<ResultObject<PlayListBean>> call;
        if (type == 1) {
            call = service().getReceivedPlayList(headers(), fields);
        } else if (type == 2) {
            call = service().getPublishedPlayList(headers(), fields);
        } else if (type == 3) {
            call = service().getJoinedPlayList(headers(), fields);
        } else {
            call = service().getPublicPlayList(headers(), fields);
        }
        return data(call);
    }

    public ApiObservable<PublishConfigBean> getPublishConfig() {
        return data(service().getPublishConfig(headers()));
    }

    /** Publishes a play. */
    public ApiObservable<FavoriteBean> getFavoriteByParams(TreeMap<String, Object> params) {
        // The caller's TreeMap is copied without its null values before it is sent.
        return data(service().publishPlay(headers(), sorted(params)));
    }

    /** Edits a play. */
    public ApiObservable<PlayListBean.ListBean.TaskInfoBean> getTaskInfo(TreeMap<String, Object> params) {
        return data(service().editPlay(headers(), sorted(params)));
    }

    /** Invites the user(s) uid to the play taskId (0: the caller's own). */
    public ApiObservable<FavoriteBean> invitePlay(String uid, int taskId) {
        return data(service().invitePlay(headers(), fields("uid", uid, "taskId", taskId)));
    }

    public ApiObservable<FavoriteBean> getFavorite(String uid, int taskId) {
        // Sends the same request as invitePlay.
        return invitePlay(uid, taskId);
    }

    public ApiObservable<PlayRecommendUserBean> getRecommendUsers(String publicStatus, String cityName) {
        return data(service().getRecommendUsers(headers(), fields("publicStatus", publicStatus, "cityName", cityName)));
    }

    public ApiObservable<ResultObject> thankPlayTask(String taskId) {
        return result(service().thankPlayTask(headers(), fields("taskId", taskId)));
    }

    public ApiObservable<FavoriteBean> grantPlayTask(String taskId) {
        return data(service().grantPlayTask(headers(), fields("taskId", taskId)));
    }

    public ApiObservable<FavoriteBean> claimPlayReward(String taskId) {
        return data(service().claimPlayReward(headers(), taskId));
    }

    public ApiObservable<TaskListBean> getTaskList() {
        return data(service().getTaskList(headers()));
    }

    public ApiObservable<ResultObject> reportTask(int bigType, int type) {
        return result(service().claimTaskReward(headers(), bigType, type));
    }

    // ---- wallet, orders ----

    public ApiObservable<Wallet> getWallet() {
        return data(service().getWallet(headers()));
    }

    public ApiObservable<Wallet> getIncomeWallet() {
        return data(service().getIncomeWallet(headers()));
    }

    public ApiObservable<Wallet> getWithdrawWallet() {
        return data(service().getWithdrawWallet(headers()));
    }

    public ApiObservable<Wallet> getWalletRecord() {
        return data(service().getCoinWallet(headers()));
    }

    /**
     * The amount is passed to the service as the float given.
     */
    public ApiObservable<ResultObject> withdraw(float amount) {
        return result(service().withdraw(headers(), amount));
    }

    public ApiObservable<ResultObject> bindAlipay(String account, String accountName) {
        return result(service().bindAlipay(headers(), account, accountName));
    }

    public ApiObservable<FavoriteBean> convertBalanceToCoin() {
        return data(service().convertBalanceToCoin(headers()));
    }

    public ApiObservable<UserBalanceBean> getUserBalance() {
        return data(service().getUserBalance(headers()));
    }

    public ApiObservable<PayWaySwitchBean> getPayWaySwitch() {
        return data(service().getPayWaySwitch(headers()));
    }

    public ApiObservable<MemberPrice> getMemberPrice() {
        return data(service().getMemberPrice(headers()));
    }

    public ApiObservable<CheckVipDiscountStatusBean> checkVipDiscountStatus() {
        return data(service().checkVipDiscountStatus(headers(), ""));
    }

    /** WeChat order. */
    public ApiObservable<ResponseOrder> createOrder(RequestOrder order, String appid) {
        // The order's fields are passed in the ApiService parameter order. The video id is not
        // sent here; only the coin order sends it.
        return data(service().createWeChatOrder(headers(), order.getType(), order.getKey(), order.getBuid(), order.getPhotoId(),
                order.getAmount(), appid, order.getPlazaId()));
    }

    /** Order paid from the coin balance. */
    public ApiObservable<ResponseOrder> createVideoOrder(RequestOrder order) {
        // Unlike the other order calls, this one also sends the order's video id.
        return data(service().createCoinOrder(headers(), order.getType(), order.getKey(), order.getBuid(),
                order.getPhotoId(), order.getAmount(), order.getPlazaId(), order.getVideoId()));
    }

    /** Alipay SDK order. */
    public ApiObservable<ResponseOrder> createWithdrawOrder(RequestOrder order) {
        return data(service().createAlipayOrder(headers(), order.getType(), order.getKey(), order.getBuid(), order.getPhotoId(),
                order.getAmount(), order.getPlazaId()));
    }

    /** Alipay H5 ("HC") order. */
    public ApiObservable<HCPayBean> createZfbOrder(RequestOrder order) {
        // Sent as a form, so any null order field is left out.
        return data(service().createAlipayH5Order(headers(), fields("type", order.getType(), "key", order.getKey(),
                "buid", order.getBuid(), "photoId", order.getPhotoId(), "amount", order.getAmount(),
                "plazaId", order.getPlazaId())));
    }

    /**
     * Hands the H5 order to the Alipay app; without one, LoginBroadcast's receiver hears a failed
     * payment (type 3).
     */
    public void launchAlipay(Activity activity, HCPayBean.DataBean data) {
        // The H5 order data is turned into JSON and URL-encoded into the qrcode parameter of the
        // scheme URI.
        Uri uri = Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode="
                + Uri.encode(new Gson().toJson(data)));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // The failure is broadcast with LoginBroadcast's class name as the action. Because it
            // goes through LocalBroadcastManager, only receivers inside this app hear it.
            Intent result = new Intent(LoginBroadcast.class.getName());
            result.putExtra(LoginBroadcast.TYPE_KEY, 3);
            // RESULT_ERROR together with type 3 is what the receiver reads as a failed H5 payment.
            result.putExtra(LoginBroadcast.CODE_KEY, LoginBroadcast.RESULT_ERROR);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(result);
        }
    }

    // ---- appraisal, report, messages ----

    public ApiObservable<ResultObject> addAppraise(long uid, String content) {
        return result(service().addAppraise(headers(), uid, content));
    }

    public ApiObservable<List<String>> getSystemLabels(int gender) {
        return data(service().getSystemLabels(headers(), gender));
    }

    public ApiObservable<List<String>> getAppraiseLabels(long uid) {
        return data(service().getAppraiseLabels(headers(), uid));
    }

    public ApiObservable<List<String>> getReportReasons(int type) {
        return data(service().getReportReasons(headers(), type));
    }

    public ApiObservable<ResultObject> reportUser(int pid, int content, String remarks, int plazaId) {
        // Posts to the reportPlaza endpoint; user reports go through reportUserDetail.
        return result(service().reportPlaza(headers(), pid, content, remarks, plazaId));
    }

    public ApiObservable<List<SystemMessageAttachment>> getMessageList(int type, int page) {
        return data(service().getMessageList(headers(), type, page));
    }

    public ApiObservable<ResultObject> updateMessageStatus(int msgId, int type, int status, String img) {
        return result(service().updateMessageStatus(headers(), msgId, type, status, img));
    }

    // ---- invitation, share ----

    public ApiObservable<InviteUrlBean> getInviteUrl() {
        return data(service().getInviteUrl(headers()));
    }

    public ApiObservable<ShareProfitListBean> getShareProfitList(int page) {
        return data(service().getShareProfitList(headers(), page));
    }

    public ApiObservable<List<ShareListBean>> getShareList(int page) {
        return data(service().getShareList(headers(), page));
    }

    public ApiObservable<Object> applyFreeInviteCode(SortedMap<String, String> params) {
        // Null values in the caller's map are dropped before sending.
        return data(service().applyFreeInviteCode(headers(), sorted(params)));
    }

    public ApiObservable<ResultObject<Object>> verifyInviteCode(String inviteCode) {
        return result(service().verifyInviteCode(headers(), inviteCode));
    }

    /** The free code is asked for on behalf of the install channel. */
    public ApiObservable<ReceiveFreeCodeBean> receiveFreeInviteCode() {
        // channel stays empty until setChannel is called.
        return data(service().receiveFreeInviteCode(headers(), channel));
    }

    // ---- statistics ----

    public void trackEvent(TreeMap<String, Object> params) {
        // Subscribes here and returns nothing to the caller; trackTypeEvent works the same way.
        result(service().trackEvent(headers(), sorted(params))).subscribe();
    }

    public void trackTypeEvent(TreeMap<String, Object> params) {
        result(service().trackTypeEvent(headers(), sorted(params))).subscribe();
    }

    // ---- the older appointment and wallet screens ----

    public ApiObservable<PublishBean> publish(int type, long meetTime, int duration, String content, String img,
                                              String meetCityName) {
        return data(service().publish(headers(), type, meetTime, duration, content, img, meetCityName));
    }

    public ApiObservable<AppointmentInfo> getAppointmentDetail(int plazaId) {
        return data(service().getAppointmentDetail(headers(), plazaId));
    }

    public ApiObservable<ResultObject> endAppointment(int plazaId) {
        return result(service().endAppointment(headers(), plazaId));
    }

    public ApiObservable<ResultObject> deleteAppointment(int plazaId) {
        return result(service().deleteAppointment(headers(), plazaId));
    }

    public ApiObservable<ResultObject> applyAppointment(int plazaId, String img) {
        return result(service().applyAppointment(headers(), plazaId, img));
    }

    public ApiObservable<AppointmentRespondBean> getAppointmentList(int page, int type, String keyword, int order) {
        return data(service().getAppointmentList(headers(), page, type, keyword, order));
    }

    public ApiObservable<List<AppointmentInfo>> getMyAppointmentList(int page, int uid, int type) {
        return data(service().getMyAppointmentList(headers(), page, uid, type));
    }

    public ApiObservable<Wallet> getWallet(int type) {
        // An overload of getWallet that also sends a type.
        return data(service().getWallet(headers(), type));
    }

    // ---- screens: favorites, visitors, coin bill, user report, play detail, dynamic publish ----

    public ApiObservable<Wallet> getManWallet() {
        return data(service().getManWallet(headers()));
    }

    public ApiObservable<List<CityForestListBean>> getFavoriteList() {
        return data(service().getFavoriteList(headers()));
    }

    public ApiObservable<VisitorBean> getVisitorList(int page, int pageSize) {
        return data(service().getVisitorList(headers(), page, pageSize));
    }

    public ApiObservable<CoinBillBean> getCoinBill(int page) {
        return data(service().getCoinBill(headers(), page));
    }

    /** content = the index of the chosen reason; img = JSON array of uploaded object keys, or null. */
    public ApiObservable<ResultObject> reportUserDetail(int uid, int content, String remarks, String img) {
        // A null remarks or img is left out of the form.
        return result(service().reportUser(headers(), fields("uid", uid, "content", content, "remarks", remarks, "img", img)));
    }

    public ApiObservable<PlayListBean.ListBean> getPlayDetail(String taskId, int getUser) {
        return data(service().getPlayDetail(headers(), taskId, getUser));
    }

    public ApiObservable<PublishBean> publishDynamic(String content, String img, int commentStatus, int genderStatus) {
        return data(service().publishDynamic(headers(), content, img, commentStatus, genderStatus));
    }

    /** Fails when the play cannot be joined (own play, same gender, full, expired). */
    public ApiObservable<FavoriteBean> checkJoinPlay(String taskId) {
        return data(service().checkJoinPlay(headers(), fields("taskId", taskId)));
    }

    /** works = the uploaded photo, video or voice; duration in seconds for a voice. */
    public ApiObservable<PlayListBean.ListBean> commitPlayWorks(String taskId, String works, int duration) {
        // duration is always sent, since an int is never null; a null taskId or works is left out.
        return data(service().commitPlayWorks(headers(), fields("taskId", taskId, "works", works, "duration", duration)));
    }
}
