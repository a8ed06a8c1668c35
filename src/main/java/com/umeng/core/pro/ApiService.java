/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the requests from each method's
 * annotations: the path, an optional form body and a caller-supplied header map. Replies are
 * converted into ResultObject, ResultArray or another reply type. All methods but one return an
 * RxJava Observable, and getOssCredentials returns a Retrofit Call that the caller runs itself.
 * Form fields arrive either one by one through @Field or in bulk through @FieldMap. A few bulk
 * methods require a TreeMap, so their key order is fixed.
 */
package com.umeng.core.pro;

import com.jalranor.yinyin.bean.ApplyListResponseBean;
import com.jalranor.yinyin.bean.AppointmentInfo;
import com.jalranor.yinyin.bean.AuthenticateInfo;
import com.jalranor.yinyin.bean.CheckPopupsBean;
import com.jalranor.yinyin.bean.CityForestListBean;
import com.jalranor.yinyin.bean.CoinBillBean;
import com.jalranor.yinyin.bean.FavoriteBean;
import com.jalranor.yinyin.bean.GlobalBean;
import com.jalranor.yinyin.bean.GlobalTabBean;
import com.jalranor.yinyin.bean.HCPayBean;
import com.jalranor.yinyin.bean.InviteUrlBean;
import com.jalranor.yinyin.bean.MemberPrice;
import com.jalranor.yinyin.bean.OSSInfo;
import com.jalranor.yinyin.bean.PayWaySwitchBean;
import com.jalranor.yinyin.bean.PlayListBean;
import com.jalranor.yinyin.bean.PlayRecommendUserBean;
import com.jalranor.yinyin.bean.PlazaPopupConfigBean;
import com.jalranor.yinyin.bean.PublishBean;
import com.jalranor.yinyin.bean.PublishConfigBean;
import com.jalranor.yinyin.bean.PushBean;
import com.jalranor.yinyin.bean.ReportList;
import com.jalranor.yinyin.bean.ResponseOrder;
import com.jalranor.yinyin.bean.ResultArray;
import com.jalranor.yinyin.bean.ResultObject;
import com.jalranor.yinyin.bean.TaskListBean;
import com.jalranor.yinyin.bean.UpdataDataBean;
import com.jalranor.yinyin.bean.UserBalanceBean;
import com.jalranor.yinyin.bean.UserCenter;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.bean.VisitorBean;
import com.jalranor.yinyin.bean.Wallet;
import com.jalranor.yinyin.bean.respond.ApplyPhotoBean;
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
import com.jalranor.yinyin.bean.respond.UploadRealPhotoBean;
import com.jalranor.yinyin.bean.respond.UserAlbumBean;
import com.jalranor.yinyin.message.chat.attachment.SystemMessageAttachment;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Every path starts with a slash, so Retrofit resolves it against the root of the base URL's host
 * and drops any path part the base URL carries.
 */
public interface ApiService {
    /**
     * The reply is read as the raw ResultObject type, so no data class is declared for its payload
     * and callers must handle it untyped.
     */
    @FormUrlEncoded
    @POST("/e3/wvozb/zxxlnkzmb-xszg")
    Observable<ResultObject> sendLoginCity(@HeaderMap Map<String, String> headers, @Field("login_city") String loginCity,
            @Field("gender") int gender);

    /**
     * Retrofit sends each map entry as key=value using the value's string form. A null key or null
     * value makes Retrofit throw IllegalArgumentException when the request is built, so callers
     * must leave absent entries out rather than store null.
     */
    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/xsvxp-qlrm")
    Observable<ResultObject<FavoriteBean>> checkJoinPlay(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    @POST("/e3/slnv/tvg-olxzgrlm-hvzixs-kldvi")
    Observable<ResultObject<FavoriteBean>> getLocationSearchCount(@HeaderMap Map<String, String> headers);

    /**
     * uid is a long here, while several other calls declare uid as int. An id above 2147483647 can
     * only pass through the long variants.
     */
    @FormUrlEncoded
    @POST("/e3/kozaz/xsvxp-zxxlfmg")
    Observable<ResultObject<CheckAccountBean>> checkPlazaAccount(@HeaderMap Map<String, String> headers, @Field("uid") long uid);

    /**
     * The amount is sent as a float, so it is written in float text form, for example 9.9f is sent
     * as "9.9"; a value with more precision than a float holds is rounded before it is sent.
     */
    @FormUrlEncoded
    @POST("/e3/kzbnvmg/dc-liwvi")
    Observable<ResultObject<ResponseOrder>> createWeChatOrder(@HeaderMap Map<String, String> headers, @Field("type") int type,
            @Field("key") String key, @Field("buid") int buid, @Field("photoId") int photoId, @Field("amount") float amount,
            @Field("appid") String appid, @Field("plazaId") int plazaId);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/kfyorx-orhg")
    Observable<ResultObject<PlayListBean>> getPublicPlayList(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    @POST("/e3/kozaz/tvg-klkfk-xlmurt")
    Observable<ResultObject<PlazaPopupConfigBean>> getPlazaPopupConfig(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/oltrm/nlyrov")
    Observable<ResultObject<LoginBean>> loginByAccount(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    /**
     * A bodiless POST whose reply is parsed as ResultArray, the list-shaped wrapper, rather than
     * ResultObject.
     */
    @POST("/e3/fhvi/kfhs-orhg")
    Observable<ResultArray<PushBean>> getPushList(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/kozaz/yilzw-wvgzro")
    Observable<ResultObject<AppointmentInfo>> getBroadcastDetail(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId);

    /**
     * uid is an int here, so this call cannot carry ids that need the long form used by
     * checkAccount.
     */
    @FormUrlEncoded
    @POST("/e3/slnv/xszg-wvgzro")
    Observable<ResultObject<DetailBean>> getChatUserDetail(@HeaderMap Map<String, String> headers, @Field("uid") int uid);

    /**
     * All four fields are sent on each call. A null String among them is left out of the body by
     * Retrofit, not sent as the text null.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/xszmtv-kzhhdw")
    Observable<ResultObject> changePassword(@HeaderMap Map<String, String> headers, @Field("passwdType") int passwdType,
            @Field("oldPasswd") String oldPasswd, @Field("newPasswd") String newPasswd,
            @Field("checkNewPasswd") String checkNewPasswd);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznv/zdziw")
    Observable<ResultObject<FavoriteBean>> claimPlayReward(@HeaderMap Map<String, String> headers, @Field("taskId") String taskId);

    /**
     * Takes a TreeMap rather than any Map, so the fields go into the body in ascending key order;
     * for example keys "b", "a" are sent as a=...&b=.... Callers whose server side relies on that
     * order must keep passing a TreeMap.
     */
    @FormUrlEncoded
    @POST("/e3/yvszerli/yvszerli-hzb-svool")
    Observable<ResultObject> trackTypeEvent(@HeaderMap Map<String, String> headers, @FieldMap TreeMap<String, Object> fields);

    /**
     * The target comes entirely from url: an absolute URL replaces the base URL, and a relative
     * one is resolved against it. No header map is taken, so none of the per-call headers the
     * other methods pass are sent. The reply is the unread ResponseBody, which the consumer must
     * read and close.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> sendRequestDomain(@Url String url, @Field("requestDomain") String requestDomain);

    /**
     * Takes only headers and reads the reply into AuthenticateInfo. The request body is empty
     * because the method declares no fields.
     */
    @POST("/e3/zfgsvmgrxzgv/zfgsvmgrxzgv-wvgzroh")
    Observable<ResultObject<AuthenticateInfo>> getAuthenticateInfo(@HeaderMap Map<String, String> headers);

    /**
     * uid and type are always present. orderId is dropped from the body when null, so the request
     * then carries only the two numbers.
     */
    @FormUrlEncoded
    @POST("/e3/slnv/wvgzro-kzb-ollp")
    Observable<ResultObject<DetailBean>> getPaidDetail(@HeaderMap Map<String, String> headers, @Field("uid") long uid,
            @Field("type") int type, @Field("orderId") String orderId);

    /**
     * page, gender and order are always sent as decimal text. meetCityName is omitted when null.
     */
    @FormUrlEncoded
    @POST("/e3/kozaz/kozaz-orhg")
    Observable<ResultObject<AppointmentRespondBean>> getPlazaList(@HeaderMap Map<String, String> headers, @Field("page") int page,
            @Field("gender") int gender, @Field("meetCityName") String meetCityName, @Field("order") int order);

    /**
     * Replies with FavoriteBean, the same type removeFavorite returns, so both can update the same
     * UI state.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/uzelirgv")
    Observable<ResultObject<FavoriteBean>> addFavorite(@HeaderMap Map<String, String> headers, @Field("uid") int uid);

    @FormUrlEncoded
    @POST("/e3/fhvi/xsvxp-zxxlfmg")
    Observable<ResultObject<CheckAccountBean>> checkAccount(@HeaderMap Map<String, String> headers, @Field("uid") long uid);

    /**
     * page and pageSize are both required ints. Retrofit sends them as decimal text, for example
     * page=2&pageSize=20.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/erhrgli-orhg")
    Observable<ResultObject<VisitorBean>> getVisitorList(@HeaderMap Map<String, String> headers, @Field("page") int page,
            @Field("pageSize") int pageSize);

    /**
     * Same field set as the order methods around it with a videoId added; the int fields have no
     * "absent" value, so callers must send a placeholder number for fields that do not apply.
     */
    @FormUrlEncoded
    @POST("/e3/kzbnvmg/hvmorm-xlrm-liwvi")
    Observable<ResultObject<ResponseOrder>> createCoinOrder(@HeaderMap Map<String, String> headers, @Field("type") int type,
            @Field("key") String key, @Field("buid") int buid, @Field("photoId") int photoId, @Field("amount") float amount,
            @Field("plazaId") int plazaId, @Field("videoId") int videoId);

    /**
     * Only the page number is sent. The list comes back inside ShareProfitListBean, not as a
     * ResultArray.
     */
    @FormUrlEncoded
    @POST("/e3/hsziv/hsziv-kilurg-orhg")
    Observable<ResultObject<ShareProfitListBean>> getShareProfitList(@HeaderMap Map<String, String> headers, @Field("page") int page);

    /**
     * Shares its path with the other two update calls further down; each sends only its own
     * fields, so the request carries just the voice data and the duration.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/fkwzgv")
    Observable<ResultObject<LoginBean>> uploadVoice(@HeaderMap Map<String, String> headers, @Field("voice") String voice,
            @Field("voice_duration") int voiceDuration);

    /**
     * page is a String here, unlike the int page fields of the list calls. The reply data is typed
     * only as Object.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/zxxlfmg-olt-lfg")
    Observable<ResultObject<Object>> logoff(@HeaderMap Map<String, String> headers, @Field("page") String page);

    @POST("/e3/fhvi/nvnyvi-xvmgvi")
    Observable<ResultObject<MemberPrice>> getMemberPrice(@HeaderMap Map<String, String> headers);

    /**
     * mobile, smsCode and passwd go out as plain form fields. Retrofit percent-encodes them in the
     * body like any other form value.
     */
    @FormUrlEncoded
    @POST("/e3/oltrm/ivhvg-kdw")
    Observable<ResultObject> resetPassword(@HeaderMap Map<String, String> headers, @Field("mobile") String mobile,
            @Field("smsCode") String smsCode, @Field("passwd") String passwd);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/rmergv")
    Observable<ResultObject<FavoriteBean>> invitePlay(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    /**
     * Sends the same fields as the order call above it minus appid. amount uses the same float
     * form, so it holds only float precision.
     */
    @FormUrlEncoded
    @POST("/e3/kzbnvmg/zorkzb-liwvi")
    Observable<ResultObject<ResponseOrder>> createAlipayOrder(@HeaderMap Map<String, String> headers, @Field("type") int type,
            @Field("key") String key, @Field("buid") int buid, @Field("photoId") int photoId, @Field("amount") float amount,
            @Field("plazaId") int plazaId);

    @FormUrlEncoded
    @POST("/e3/kozaz/yilzw-orpv")
    Observable<ResultObject<GiveLikeBean>> likeBroadcast(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId);

    /**
     * The label list arrives as List<String> inside ResultObject, not through ResultArray.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/hbhgvn-ozyvo")
    Observable<ResultObject<List<String>>> getSystemLabels(@HeaderMap Map<String, String> headers, @Field("gender") int gender);

    /**
     * page is a String here, as in logoff, so a caller passing an int must convert it first.
     */
    @FormUrlEncoded
    @POST("/e3/tolyzo/klk-fk")
    Observable<ResultObject<UpdataDataBean>> checkUpdate(@HeaderMap Map<String, String> headers, @Field("page") String page);

    @POST("/e3/fhvi/drgswizd-kztv")
    Observable<ResultObject<Wallet>> getWithdrawWallet(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/oltrm/dvrcrm")
    Observable<ResultObject<LoginBean>> loginByWeChat(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    @POST("/e3/kzbnvmg/kzb-dzb-hdrgxs")
    Observable<ResultObject<PayWaySwitchBean>> getPayWaySwitch(@HeaderMap Map<String, String> headers);

    /**
     * msgId, type and status are always present. img is left out of the body when null.
     */
    @FormUrlEncoded
    @POST("/e3/nht/xszmtv")
    Observable<ResultObject> updateMessageStatus(@HeaderMap Map<String, String> headers, @Field("msgId") int msgId,
            @Field("type") int type, @Field("status") int status, @Field("img") String img);

    /**
     * Same field-map contract as the other play-list calls. Each differs only in path, and all
     * read the reply as PlayListBean.
     */
    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/ivxvrev-orhg")
    Observable<ResultObject<PlayListBean>> getReceivedPlayList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    /**
     * Sends only inviteCode and replies with ReceiveFreeCodeBean. verifyInviteCode and
     * applyFreeInviteCode further down use other paths and reply types.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/ivxvrev-uivv-xlwv")
    Observable<ResultObject<ReceiveFreeCodeBean>> receiveFreeInviteCode(@HeaderMap Map<String, String> headers,
            @Field("inviteCode") String inviteCode);

    /**
     * Same parameter list and reply type as sendPlazaComment but a different path, so swapping one
     * for the other compiles yet reaches another endpoint.
     */
    @FormUrlEncoded
    @POST("/e3/kozaz/yilzw-xlnnvmg")
    Observable<ResultObject<GiveLikeBean>> sendBroadcastComment(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId,
            @Field("content") String content, @Field("uid") int uid);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/ivxlnnvmw-fhvi")
    Observable<ResultObject<PlayRecommendUserBean>> getRecommendUsers(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    /**
     * The field map is a TreeMap, so the body keeps ascending key order, as with the other
     * TreeMap-taking calls in this interface.
     */
    @FormUrlEncoded
    @POST("/e3/yvszerli/yvszerli")
    Observable<ResultObject> trackEvent(@HeaderMap Map<String, String> headers, @FieldMap TreeMap<String, Object> fields);

    /**
     * Reads the reply as LoginBean, like the login calls, and takes its fields as a map.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/xsvxp-oltrm")
    Observable<ResultObject<LoginBean>> checkLogin(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    /**
     * Unlike the other order calls, the fields come as a map and the reply is read as HCPayBean
     * instead of ResponseOrder.
     */
    @FormUrlEncoded
    @POST("/e3/kzbnvmg/bnw-liwvi")
    Observable<ResultObject<HCPayBean>> createAlipayH5Order(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @POST("/e3/fhvi/uzelirgv-orhg")
    Observable<ResultArray<CityForestListBean>> getFavoriteList(@HeaderMap Map<String, String> headers);

    /**
     * The reply is the nested PlayListBean.ListBean, one entry of the type the list calls return,
     * not a whole list bean. getUser is always sent as an int.
     */
    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/wvgzro")
    Observable<ResultObject<PlayListBean.ListBean>> getPlayDetail(@HeaderMap Map<String, String> headers,
            @Field("taskId") String taskId, @Field("getUser") int getUser);

    /**
     * Takes an open field map. getOwnDetail further down reaches the same DetailBean reply type
     * with headers only.
     */
    @FormUrlEncoded
    @POST("/e3/slnv/wvgzro")
    Observable<ResultObject<DetailBean>> getUserDetail(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/slnv/hvmw-xlmgzxg")
    Observable<ResultObject> sendGreeting(@HeaderMap Map<String, String> headers, @Field("uid") int uid,
            @Field("content") String content);

    @POST("/e3/fhvi/hsziv-fio")
    Observable<ResultObject<InviteUrlBean>> getInviteUrl(@HeaderMap Map<String, String> headers);

    /**
     * Field map with the usual rule: no null keys or values, and every value is sent in its string
     * form.
     */
    @FormUrlEncoded
    @POST("/e3/ivklig/fhvi-ivklig")
    Observable<ResultObject> reportUser(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    /**
     * Mirrors deleteBroadcastComment in fields and types but posts to a different path, so the two
     * are not interchangeable.
     */
    @FormUrlEncoded
    @POST("/e3/kozaz/xlnnvmg-wvo")
    Observable<ResultObject> deletePlazaComment(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId,
            @Field("commentId") int commentId);

    @FormUrlEncoded
    @POST("/e3/fhvi/xsvxp-erk-wrhxlfmg-hgzgfh")
    Observable<ResultObject<CheckVipDiscountStatusBean>> checkVipDiscountStatus(@HeaderMap Map<String, String> headers,
            @Field("content") String content);

    /**
     * type and isCheck are both ints and always present. The reply is CheckPopupBean, not the
     * CheckPopupsBean used by getChatTimes.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/girttvi-klkfk")
    Observable<ResultObject<CheckPopupBean>> checkPopup(@HeaderMap Map<String, String> headers, @Field("type") int type,
            @Field("isCheck") int isCheck);

    /**
     * The reply is the doubly nested TaskInfoBean rather than the list entry type that
     * getPlayDetail returns.
     */
    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/vwrg")
    Observable<ResultObject<PlayListBean.ListBean.TaskInfoBean>> editPlay(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/fhvi/fkolzw-ivzo-kslgl")
    Observable<ResultObject<UploadRealPhotoBean>> uploadRealPhoto(@HeaderMap Map<String, String> headers,
            @Field("content") String content);

    /**
     * The reply is read as the untyped ResultObject, so any data it carries is not mapped to a
     * class.
     */
    @FormUrlEncoded
    @POST("/e3/zfgsvmgrxzgv/lmvhvou-xzooyzxp")
    Observable<ResultObject> verifyFace(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/oltrm/hnh")
    Observable<ResultObject<LoginBean>> loginBySmsCode(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    /**
     * amount is a float, as in the order calls, so it is limited to float precision before it is
     * sent.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/hvmormyr-drgswizd")
    Observable<ResultObject> withdraw(@HeaderMap Map<String, String> headers, @Field("amount") float amount);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/gszmph")
    Observable<ResultObject> thankPlayTask(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    /**
     * The list comes back through ResultArray typed with UserInfo.
     */
    @POST("/e3/fhvi/yozxp-orhg")
    Observable<ResultArray<UserInfo>> getBlacklist(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/fhvi/zorkzb-zxxlfmg")
    Observable<ResultObject> bindAlipay(@HeaderMap Map<String, String> headers, @Field("account") String account,
            @Field("accountName") String accountName);

    /**
     * All photos travel in the single content String. The reply is UserAlbumBean.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/zoyfn")
    Observable<ResultObject<UserAlbumBean>> addPhotos(@HeaderMap Map<String, String> headers, @Field("content") String content);

    @FormUrlEncoded
    @POST("/e3/fhvi/xlnkovgv")
    Observable<ResultObject<RegisterBean>> completeProfile(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    /**
     * Sends only the header map, with no form body, and reads the reply as the untyped
     * ResultObject.
     */
    @POST("/e3/fhvi/zww-hsziv-mfn")
    Observable<ResultObject> iI(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/slnv/wvgzro-zkkob")
    Observable<ResultObject> applyViewDetail(@HeaderMap Map<String, String> headers, @Field("uid") int uid,
            @Field("img") String img);

    @FormUrlEncoded
    @POST("/e3/kozaz/zkkob-orhg")
    Observable<ResultArray<ApplyListResponseBean>> getApplyList(@HeaderMap Map<String, String> headers,
            @Field("plazaId") int plazaId);

    @FormUrlEncoded
    @POST("/e3/zfgsvmgrxzgv/tvg-zfgs-uzxvrw")
    Observable<ResultObject<AuthFaceidBean>> getFaceIdToken(@HeaderMap Map<String, String> headers, @Field("type") int type);

    /**
     * Field map under the same no-null rule; the reply is the untyped ResultObject.
     */
    @FormUrlEncoded
    @POST("/e3/yvszerli/irhp-wverxv")
    Observable<ResultObject> iIilII1(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    /**
     * Overloaded by the getWallet at the end of this interface, which adds a type field and posts
     * to a different path. Java picks between them by argument list alone.
     */
    @POST("/e3/fhvi/dzoovg")
    Observable<ResultObject<Wallet>> getWallet(@HeaderMap Map<String, String> headers);

    @POST("/e3/slnv/fhv-olxzgrlm-hvzixs-kldvi")
    Observable<ResultObject> useLocationSearch(@HeaderMap Map<String, String> headers);

    @POST("/e3/fhvi/yzozmxv")
    Observable<ResultObject<UserBalanceBean>> getUserBalance(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/kozaz/fhvi-wbmznrx")
    Observable<ResultObject<CheckPublishBean>> checkPublish(@HeaderMap Map<String, String> headers,
            @Field("content") String content);

    /**
     * The three SMS-code calls, for reset, bind and login, all send just mobile and differ only in
     * path.
     */
    @FormUrlEncoded
    @POST("/e3/oltrm/hvmw-hnh")
    Observable<ResultObject> sendResetSmsCode(@HeaderMap Map<String, String> headers, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("/e3/kozaz/wvgzro")
    Observable<ResultObject<AppointmentInfo>> getPlazaDetail(@HeaderMap Map<String, String> headers,
            @Field("plazaId") int plazaId);

    @FormUrlEncoded
    @POST("/e3/hsziv/hsziv-orhg")
    Observable<ResultObject<List<ShareListBean>>> getShareList(@HeaderMap Map<String, String> headers, @Field("page") int page);

    /**
     * The reply is read straight into ReportList with no ResultObject or ResultArray wrapper, so
     * code written for the common wrapper cannot be reused here.
     */
    @FormUrlEncoded
    @POST("/e3/ivklig/ivklig-orhg")
    Observable<ReportList> getReportReasons(@HeaderMap Map<String, String> headers, @Field("type") int type);

    @POST("/e3/fhvi/xvmgvi")
    Observable<ResultObject<UserCenter>> getUserCenter(@HeaderMap Map<String, String> headers);

    /**
     * page, uid and type are all required ints. The reply is a ResultArray of AppointmentInfo.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/kozaz-zoo-orhg")
    Observable<ResultArray<AppointmentInfo>> getUserPlazas(@HeaderMap Map<String, String> headers, @Field("page") int page,
            @Field("uid") int uid, @Field("type") int type);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/xlnnrg-dliph")
    Observable<ResultObject<PlayListBean.ListBean>> commitPlayWorks(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/fhvi/hvmw-hnh")
    Observable<ResultObject> sendBindSmsCode(@HeaderMap Map<String, String> headers, @Field("mobile") String mobile);

    /**
     * uid is a long here, while type stays an int.
     */
    @FormUrlEncoded
    @POST("/e3/slnv/wvgzro-erk-ollp")
    Observable<ResultObject<DetailBean>> unlockWithLookCount(@HeaderMap Map<String, String> headers, @Field("uid") long uid,
            @Field("type") int type);

    /**
     * buid is an int. The reply type is CheckPopupsBean, which differs from the CheckPopupBean
     * used by checkPopup.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/tvg-xszg-grnvh")
    Observable<ResultObject<CheckPopupsBean>> getChatTimes(@HeaderMap Map<String, String> headers, @Field("buid") int buid);

    @POST("/e3/gzhp-tznvh/kfyorhs-xlmurt")
    Observable<ResultObject<PublishConfigBean>> getPublishConfig(@HeaderMap Map<String, String> headers);

    /**
     * Same path as the voice and avatar update calls, but this one sends an arbitrary field map
     * and expects a RegisterBean in reply instead of a LoginBean.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/fkwzgv")
    Observable<ResultObject<RegisterBean>> registerUser(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    /**
     * Sends no form body at all, only the headers.
     */
    @POST("/e3/oltrm/lfg")
    Observable<ResultObject> logout(@HeaderMap Map<String, String> headers);

    @POST("/e3/fhvi/rmxlnv-leviervd")
    Observable<ResultObject<Wallet>> getIncomeWallet(@HeaderMap Map<String, String> headers);

    /**
     * Third call on the shared update path; it sends the avatar and its blurred version together
     * with their request ids, so all four fields are present in every request.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/fkwzgv")
    Observable<ResultObject<LoginBean>> updateAvatar(@HeaderMap Map<String, String> headers, @Field("avatar") String avatar,
            @Field("blurAvatar") String blurAvatar, @Field("avatarRequestId") String avatarRequestId,
            @Field("blurAvatarRequestId") String blurAvatarRequestId);

    /**
     * blockUser and unblockUser send the same single uid field to two different paths.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/yozxp")
    Observable<ResultObject> blockUser(@HeaderMap Map<String, String> headers, @Field("uid") int uid);

    @FormUrlEncoded
    @POST("/e3/kozaz/ivnlev-orpv")
    Observable<ResultObject<GiveLikeBean>> unlikePlaza(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId);

    @FormUrlEncoded
    @POST("/e3/fhvi/zkkob-tlwwvhh-e2")
    Observable<ResultObject> submitVideoInfo(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    /**
     * A bodiless POST whose reply is read as FavoriteBean.
     */
    @POST("/e3/fhvi/yzozmxv-hdrgxs-xlrm")
    Observable<ResultObject<FavoriteBean>> convertBalanceToCoin(@HeaderMap Map<String, String> headers);

    /**
     * type and status are both required ints, sent as decimal text.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/kfhs-hvg")
    Observable<ResultObject> setPushStatus(@HeaderMap Map<String, String> headers, @Field("type") int type,
            @Field("status") int status);

    /**
     * Unlike every other method here, this returns a plain Retrofit Call, so the caller runs it
     * with execute() or enqueue() itself and must not treat it like the other return type.
     */
    @POST("/e3/fhvi/lhh-tvghgh")
    Call<ResultObject<OSSInfo>> getOssCredentials(@HeaderMap Map<String, String> headers);

    /**
     * Only page is sent. The bill entries come back inside CoinBillBean.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/xlrm-yroo")
    Observable<ResultObject<CoinBillBean>> getCoinBill(@HeaderMap Map<String, String> headers, @Field("page") int page);

    @FormUrlEncoded
    @POST("/e3/fhvi/kirezxb")
    Observable<ResultObject> setPrivacy(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/slnv/zkkob-kslgl")
    Observable<ResultObject<ApplyPhotoBean>> viewPhoto(@HeaderMap Map<String, String> headers, @Field("uid") int uid,
            @Field("photoId") int photoId);

    /**
     * getGlobalConfig and getGlobalTab take only headers and read two different reply types.
     */
    @POST("/e3/tolyzo/rmwvc")
    Observable<ResultObject<GlobalBean>> getGlobalConfig(@HeaderMap Map<String, String> headers);

    @POST("/e3/tolyzo/gzy")
    Observable<ResultObject<GlobalTabBean>> getGlobalTab(@HeaderMap Map<String, String> headers);

    @POST("/e3/slnv/hvou-wvgzro")
    Observable<ResultObject<DetailBean>> getOwnDetail(@HeaderMap Map<String, String> headers);

    @POST("/e3/fhvi/xovzi-uriv-ollp")
    Observable<ResultObject> restoreBurnedPhotos(@HeaderMap Map<String, String> headers);

    /**
     * The TreeMap keeps the callback fields in ascending key order in the body.
     */
    @FormUrlEncoded
    @POST("/e3/zfgsvmgrxzgv/zfgsvmgrxzgv-xzooyzxp")
    Observable<ResultObject<AuthenticateCallbackBean>> authenticateCallback(@HeaderMap Map<String, String> headers,
            @FieldMap TreeMap<String, Object> fields);

    /**
     * uid is a long. The labels come back as List<String> inside ResultObject, as in
     * getSystemLabels.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/fhvi-zkkizrhv-orhg")
    Observable<ResultObject<List<String>>> getAppraiseLabels(@HeaderMap Map<String, String> headers, @Field("uid") long uid);

    /**
     * The reply data is typed only as Object, so callers get no typed payload.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/evirub-uivv-xlwv")
    Observable<ResultObject<Object>> verifyInviteCode(@HeaderMap Map<String, String> headers, @Field("inviteCode") String inviteCode);

    @FormUrlEncoded
    @POST("/e3/kozaz/wvo")
    Observable<ResultObject> removePlaza(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId);

    @POST("/e3/gzhp/orhg")
    Observable<ResultObject<TaskListBean>> getTaskList(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/fhvi/yozxp-wvo")
    Observable<ResultObject> unblockUser(@HeaderMap Map<String, String> headers, @Field("uid") int uid);

    /**
     * Sends one String field named u. A null value is left out, and the body then has no fields.
     */
    @FormUrlEncoded
    @POST("/e3/yzmmvi/orhg")
    Observable<ResultObject<BannerListBean>> getBanners(@HeaderMap Map<String, String> headers, @Field("u") String u);

    /**
     * The whole photo order travels as one String in sort.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/kslgl-hlig")
    Observable<ResultObject> setPhotoSortOrder(@HeaderMap Map<String, String> headers, @Field("sort") String sort);

    @FormUrlEncoded
    @POST("/e3/tolyzo/zxgrev")
    Observable<ResultObject> sendImei(@HeaderMap Map<String, String> headers, @Field("imei") String imei);

    /**
     * commentStatus and genderStatus are ints and always sent. content and img are dropped from
     * the body when null.
     */
    @FormUrlEncoded
    @POST("/e3/kozaz/wbmznrx")
    Observable<ResultObject<PublishBean>> publishDynamic(@HeaderMap Map<String, String> headers, @Field("content") String content,
            @Field("img") String img, @Field("commentStatus") int commentStatus, @Field("genderStatus") int genderStatus);

    @FormUrlEncoded
    @POST("/e3/fhvi/kslgl-wvo")
    Observable<ResultObject> deletePhoto(@HeaderMap Map<String, String> headers, @Field("pid") int pid);

    @FormUrlEncoded
    @POST("/e3/fhvi/yrmw-nlyrov")
    Observable<ResultObject> bindMobile(@HeaderMap Map<String, String> headers, @Field("mobile") String mobile,
            @Field("smsCode") String smsCode);

    /**
     * content is declared as an int here although other calls send content as text, so only a
     * number can be passed through this method.
     */
    @FormUrlEncoded
    @POST("/e3/ivklig/izwrl-ivklig")
    Observable<ResultObject> reportPlaza(@HeaderMap Map<String, String> headers, @Field("pid") int pid,
            @Field("content") int content, @Field("remarks") String remarks, @Field("plazaId") int plazaId);

    /**
     * sendImei and sendUuid each send one String field. A null value is omitted, which leaves an
     * empty form body.
     */
    @FormUrlEncoded
    @POST("/e3/yvszerli/zxgrezgrlm")
    Observable<ResultObject> sendUuid(@HeaderMap Map<String, String> headers, @Field("uuid") String uuid);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/kfyorhs-orhg")
    Observable<ResultObject<PlayListBean>> getPublishedPlayList(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    @POST("/e3/fhvi/xlrm-yzozmxv")
    Observable<ResultObject<Wallet>> getCoinWallet(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/fhvi/kslgl-hvg")
    Observable<ResultObject> setPhotoStatus(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/qlrm-orhg")
    Observable<ResultObject<PlayListBean>> getJoinedPlayList(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/kozaz/xlnnvmg-hvg")
    Observable<ResultObject> setPlazaCommentStatus(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId,
            @Field("type") int type);

    /**
     * bigType and type are both required ints.
     */
    @FormUrlEncoded
    @POST("/e3/gzhp/zdziw")
    Observable<ResultObject> claimTaskReward(@HeaderMap Map<String, String> headers, @Field("bigType") int bigType,
            @Field("type") int type);

    @FormUrlEncoded
    @POST("/e3/oltrm/hvxivg-uivv")
    Observable<ResultObject<LoginBean>> loginByPassword(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/kozaz/ivnlev-yilzw-orpv")
    Observable<ResultObject<GiveLikeBean>> unlikeBroadcast(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId);

    /**
     * Takes a TreeMap, so its fields go out sorted by key like the other TreeMap calls.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/zkkob-uivv-xlwv")
    Observable<ResultObject<Object>> applyFreeInviteCode(@HeaderMap Map<String, String> headers,
            @FieldMap TreeMap<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/kozaz/yilzw-xlnnvmg-wvo")
    Observable<ResultObject> deleteBroadcastComment(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId,
            @Field("commentId") int commentId);

    @FormUrlEncoded
    @POST("/e3/oltrm/hvmw-oltrm-xlwv")
    Observable<ResultObject> sendLoginSmsCode(@HeaderMap Map<String, String> headers, @Field("mobile") String mobile);

    /**
     * publishPlay and grantPlayTask both take a field map and read FavoriteBean. grantPlayTask's
     * path prefix differs from publishPlay's, as with claimPlayReward.
     */
    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/kfyorhs")
    Observable<ResultObject<FavoriteBean>> publishPlay(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznv/tizmg")
    Observable<ResultObject<FavoriteBean>> grantPlayTask(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/kozaz/orpv")
    Observable<ResultObject<GiveLikeBean>> likePlaza(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId);

    /**
     * Eleven form fields are sent on every call; the int fields cannot be left out, so callers
     * must pass a value for each even when it is not used, and the String fields are sent as
     * strings, including the coordinates.
     */
    @FormUrlEncoded
    @POST("/e3/slnv/orhg")
    Observable<ResultObject<CityForestObjectBean>> searchUsers(@HeaderMap Map<String, String> headers, @Field("page") int page,
            @Field("gender") int gender, @Field("meetCity") String meetCity, @Field("keyword") String keyword,
            @Field("type") int type, @Field("latitude") String latitude, @Field("longitude") String longitude,
            @Field("isOnline") int isOnline, @Field("isOrde") int isOrde, @Field("searchCity") String searchCity,
            @Field("isVip") int isVip);

    /**
     * uid is a long and content a String. A null content leaves only uid in the body.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/fhvi-zkkizrhv")
    Observable<ResultObject> addAppraise(@HeaderMap Map<String, String> headers, @Field("uid") long uid,
            @Field("content") String content);

    @FormUrlEncoded
    @POST("/e3/kozaz/xlnnvmg")
    Observable<ResultObject<GiveLikeBean>> sendPlazaComment(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId,
            @Field("content") String content, @Field("uid") int uid);

    /**
     * The reply is a list type, so the body is read into ResultArray rather than ResultObject.
     */
    @FormUrlEncoded
    @POST("/e3/nht/orhg")
    Observable<ResultArray<SystemMessageAttachment>> getMessageList(@HeaderMap Map<String, String> headers,
            @Field("type") int type, @Field("page") int page);

    /**
     * uid is a long. The reply is the untyped ResultObject.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/hvg-wvozb-xszg-grkh")
    Observable<ResultObject> 丨丨l丨1L(@HeaderMap Map<String, String> headers, @Field("uid") long uid);

    /**
     * Bodiless like the other wallet calls. It reads the same Wallet type from its own path.
     */
    @POST("/e3/fhvi/dzoovg-nzm")
    Observable<ResultObject<Wallet>> getManWallet(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/fhvi/uzelirgv-wvo")
    Observable<ResultObject<FavoriteBean>> removeFavorite(@HeaderMap Map<String, String> headers, @Field("uid") int uid);

    // The older appointment and wallet screens' calls, at the paths those screens name.

    @FormUrlEncoded
    @POST("/e9/kozaz/kfyorhs")
    Observable<ResultObject<PublishBean>> publish(@HeaderMap Map<String, String> headers, @Field("type") int type,
            @Field("meetTime") long meetTime, @Field("duration") int duration, @Field("content") String content,
            @Field("img") String img, @Field("meetCityName") String meetCityName);

    @FormUrlEncoded
    @POST("/e9/kozaz/kfyorhs-wvgzro")
    Observable<ResultObject<AppointmentInfo>> getAppointmentDetail(@HeaderMap Map<String, String> headers,
            @Field("plazaId") int plazaId);

    @FormUrlEncoded
    @POST("/e9/kozaz/zkkob-hglk")
    Observable<ResultObject> endAppointment(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId);

    @FormUrlEncoded
    @POST("/e9/kozaz/wvo")
    Observable<ResultObject> deleteAppointment(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId);

    @FormUrlEncoded
    @POST("/e9/kozaz/zkkob")
    Observable<ResultObject> applyAppointment(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId,
            @Field("img") String img);

    /**
     * getAppointmentList and getMyAppointmentList post to the same path but send different fields
     * and read different reply types: a ResultObject here, a ResultArray below. A change to that
     * path string affects both.
     */
    @FormUrlEncoded
    @POST("/e9/kozaz/kozaz-orhg-e9")
    Observable<ResultObject<AppointmentRespondBean>> getAppointmentList(@HeaderMap Map<String, String> headers,
            @Field("page") int page, @Field("type") int type, @Field("keyword") String keyword, @Field("order") int order);

    @FormUrlEncoded
    @POST("/e9/kozaz/kozaz-orhg-e9")
    Observable<ResultArray<AppointmentInfo>> getMyAppointmentList(@HeaderMap Map<String, String> headers,
            @Field("page") int page, @Field("uid") int uid, @Field("type") int type);

    /**
     * Overload of getWallet that adds a required type field. It targets a path different from the
     * headers-only getWallet.
     */
    @FormUrlEncoded
    @POST("/e9/fhvi/dzoovg")
    Observable<ResultObject<Wallet>> getWallet(@HeaderMap Map<String, String> headers, @Field("type") int type);
}
