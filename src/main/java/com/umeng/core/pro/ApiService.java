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

public interface ApiService {
    @FormUrlEncoded
    @POST("/e3/wvozb/zxxlnkzmb-xszg")
    Observable<ResultObject> I1(@HeaderMap Map<String, String> headers, @Field("login_city") String loginCity,
            @Field("gender") int gender);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/xsvxp-qlrm")
    Observable<ResultObject<FavoriteBean>> I11II丨i(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    @POST("/e3/slnv/tvg-olxzgrlm-hvzixs-kldvi")
    Observable<ResultObject<FavoriteBean>> I11L(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/kozaz/xsvxp-zxxlfmg")
    Observable<ResultObject<CheckAccountBean>> I11li1(@HeaderMap Map<String, String> headers, @Field("uid") long uid);

    /**
     * The amount is sent as a float, so it is written in float text form, for example 9.9f is sent
     * as "9.9"; a value with more precision than a float holds is rounded before it is sent.
     */
    @FormUrlEncoded
    @POST("/e3/kzbnvmg/dc-liwvi")
    Observable<ResultObject<ResponseOrder>> I1I(@HeaderMap Map<String, String> headers, @Field("type") int type,
            @Field("key") String key, @Field("buid") int buid, @Field("photoId") int photoId, @Field("amount") float amount,
            @Field("appid") String appid, @Field("plazaId") int plazaId);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/kfyorx-orhg")
    Observable<ResultObject<PlayListBean>> I1IILIIL(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    @POST("/e3/kozaz/tvg-klkfk-xlmurt")
    Observable<ResultObject<PlazaPopupConfigBean>> I1L丨11L(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/oltrm/nlyrov")
    Observable<ResultObject<LoginBean>> IIi1II(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @POST("/e3/fhvi/kfhs-orhg")
    Observable<ResultArray<PushBean>> IIi丨丨I(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/kozaz/yilzw-wvgzro")
    Observable<ResultObject<AppointmentInfo>> IL1(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId);

    @FormUrlEncoded
    @POST("/e3/slnv/xszg-wvgzro")
    Observable<ResultObject<DetailBean>> IL11L丨(@HeaderMap Map<String, String> headers, @Field("uid") int uid);

    @FormUrlEncoded
    @POST("/e3/fhvi/xszmtv-kzhhdw")
    Observable<ResultObject> IL1Iii(@HeaderMap Map<String, String> headers, @Field("passwdType") int passwdType,
            @Field("oldPasswd") String oldPasswd, @Field("newPasswd") String newPasswd,
            @Field("checkNewPasswd") String checkNewPasswd);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznv/zdziw")
    Observable<ResultObject<FavoriteBean>> ILI1Ll(@HeaderMap Map<String, String> headers, @Field("taskId") String taskId);

    /**
     * Takes a TreeMap rather than any Map, so the fields go into the body in ascending key order;
     * for example keys "b", "a" are sent as a=...&b=.... Callers whose server side relies on that
     * order must keep passing a TreeMap.
     */
    @FormUrlEncoded
    @POST("/e3/yvszerli/yvszerli-hzb-svool")
    Observable<ResultObject> ILL(@HeaderMap Map<String, String> headers, @FieldMap TreeMap<String, Object> fields);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> ILL丨Ii(@Url String url, @Field("requestDomain") String requestDomain);

    @POST("/e3/zfgsvmgrxzgv/zfgsvmgrxzgv-wvgzroh")
    Observable<ResultObject<AuthenticateInfo>> ILil(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/slnv/wvgzro-kzb-ollp")
    Observable<ResultObject<DetailBean>> IL丨丨l(@HeaderMap Map<String, String> headers, @Field("uid") long uid,
            @Field("type") int type, @Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("/e3/kozaz/kozaz-orhg")
    Observable<ResultObject<AppointmentRespondBean>> IlILI(@HeaderMap Map<String, String> headers, @Field("page") int page,
            @Field("gender") int gender, @Field("meetCityName") String meetCityName, @Field("order") int order);

    @FormUrlEncoded
    @POST("/e3/fhvi/uzelirgv")
    Observable<ResultObject<FavoriteBean>> IlL丨Ll(@HeaderMap Map<String, String> headers, @Field("uid") int uid);

    @FormUrlEncoded
    @POST("/e3/fhvi/xsvxp-zxxlfmg")
    Observable<ResultObject<CheckAccountBean>> IliI(@HeaderMap Map<String, String> headers, @Field("uid") long uid);

    @FormUrlEncoded
    @POST("/e3/fhvi/erhrgli-orhg")
    Observable<ResultObject<VisitorBean>> Ilil(@HeaderMap Map<String, String> headers, @Field("page") int page,
            @Field("pageSize") int pageSize);

    /**
     * Same field set as the order methods around it with a videoId added; the int fields have no
     * "absent" value, so callers must send a placeholder number for fields that do not apply.
     */
    @FormUrlEncoded
    @POST("/e3/kzbnvmg/hvmorm-xlrm-liwvi")
    Observable<ResultObject<ResponseOrder>> Il丨iLL1i(@HeaderMap Map<String, String> headers, @Field("type") int type,
            @Field("key") String key, @Field("buid") int buid, @Field("photoId") int photoId, @Field("amount") float amount,
            @Field("plazaId") int plazaId, @Field("videoId") int videoId);

    @FormUrlEncoded
    @POST("/e3/hsziv/hsziv-kilurg-orhg")
    Observable<ResultObject<ShareProfitListBean>> I丨(@HeaderMap Map<String, String> headers, @Field("page") int page);

    /**
     * Shares its path with the other two update calls further down; each sends only its own
     * fields, so the request carries just the voice data and the duration.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/fkwzgv")
    Observable<ResultObject<LoginBean>> I丨Ii(@HeaderMap Map<String, String> headers, @Field("voice") String voice,
            @Field("voice_duration") int voiceDuration);

    @FormUrlEncoded
    @POST("/e3/fhvi/zxxlfmg-olt-lfg")
    Observable<ResultObject<Object>> I丨L(@HeaderMap Map<String, String> headers, @Field("page") String page);

    @POST("/e3/fhvi/nvnyvi-xvmgvi")
    Observable<ResultObject<MemberPrice>> I丨iL(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/oltrm/ivhvg-kdw")
    Observable<ResultObject> L11丨(@HeaderMap Map<String, String> headers, @Field("mobile") String mobile,
            @Field("smsCode") String smsCode, @Field("passwd") String passwd);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/rmergv")
    Observable<ResultObject<FavoriteBean>> L11丨丨丨1(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/kzbnvmg/zorkzb-liwvi")
    Observable<ResultObject<ResponseOrder>> L1iI1(@HeaderMap Map<String, String> headers, @Field("type") int type,
            @Field("key") String key, @Field("buid") int buid, @Field("photoId") int photoId, @Field("amount") float amount,
            @Field("plazaId") int plazaId);

    @FormUrlEncoded
    @POST("/e3/kozaz/yilzw-orpv")
    Observable<ResultObject<GiveLikeBean>> L1ii1(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId);

    @FormUrlEncoded
    @POST("/e3/fhvi/hbhgvn-ozyvo")
    Observable<ResultObject<List<String>>> L1li1(@HeaderMap Map<String, String> headers, @Field("gender") int gender);

    @FormUrlEncoded
    @POST("/e3/tolyzo/klk-fk")
    Observable<ResultObject<UpdataDataBean>> LI11(@HeaderMap Map<String, String> headers, @Field("page") String page);

    @POST("/e3/fhvi/drgswizd-kztv")
    Observable<ResultObject<Wallet>> LII(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/oltrm/dvrcrm")
    Observable<ResultObject<LoginBean>> LIIl丨丨L(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    @POST("/e3/kzbnvmg/kzb-dzb-hdrgxs")
    Observable<ResultObject<PayWaySwitchBean>> LIiiILi(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/nht/xszmtv")
    Observable<ResultObject> LIlLi(@HeaderMap Map<String, String> headers, @Field("msgId") int msgId,
            @Field("type") int type, @Field("status") int status, @Field("img") String img);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/ivxvrev-orhg")
    Observable<ResultObject<PlayListBean>> LI丨l(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/fhvi/ivxvrev-uivv-xlwv")
    Observable<ResultObject<ReceiveFreeCodeBean>> LI丨丨l丨l(@HeaderMap Map<String, String> headers,
            @Field("inviteCode") String inviteCode);

    @FormUrlEncoded
    @POST("/e3/kozaz/yilzw-xlnnvmg")
    Observable<ResultObject<GiveLikeBean>> LL(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId,
            @Field("content") String content, @Field("uid") int uid);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/ivxlnnvmw-fhvi")
    Observable<ResultObject<PlayRecommendUserBean>> LL1IL(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    /**
     * The field map is a TreeMap, so the body keeps ascending key order, as with the other
     * TreeMap-taking calls in this interface.
     */
    @FormUrlEncoded
    @POST("/e3/yvszerli/yvszerli")
    Observable<ResultObject> LLL(@HeaderMap Map<String, String> headers, @FieldMap TreeMap<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/fhvi/xsvxp-oltrm")
    Observable<ResultObject<LoginBean>> LLi丨l(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/kzbnvmg/bnw-liwvi")
    Observable<ResultObject<HCPayBean>> LL丨(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @POST("/e3/fhvi/uzelirgv-orhg")
    Observable<ResultArray<CityForestListBean>> Li(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/wvgzro")
    Observable<ResultObject<PlayListBean.ListBean>> Li1l(@HeaderMap Map<String, String> headers,
            @Field("taskId") String taskId, @Field("getUser") int getUser);

    @FormUrlEncoded
    @POST("/e3/slnv/wvgzro")
    Observable<ResultObject<DetailBean>> Li1丨IL1(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/slnv/hvmw-xlmgzxg")
    Observable<ResultObject> LiL1(@HeaderMap Map<String, String> headers, @Field("uid") int uid,
            @Field("content") String content);

    @POST("/e3/fhvi/hsziv-fio")
    Observable<ResultObject<InviteUrlBean>> Liil1L1l(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/ivklig/fhvi-ivklig")
    Observable<ResultObject> Lil(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/kozaz/xlnnvmg-wvo")
    Observable<ResultObject> Lil丨I丨(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId,
            @Field("commentId") int commentId);

    @FormUrlEncoded
    @POST("/e3/fhvi/xsvxp-erk-wrhxlfmg-hgzgfh")
    Observable<ResultObject<CheckVipDiscountStatusBean>> Ll1(@HeaderMap Map<String, String> headers,
            @Field("content") String content);

    @FormUrlEncoded
    @POST("/e3/fhvi/girttvi-klkfk")
    Observable<ResultObject<CheckPopupBean>> LlIl丨(@HeaderMap Map<String, String> headers, @Field("type") int type,
            @Field("isCheck") int isCheck);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/vwrg")
    Observable<ResultObject<PlayListBean.ListBean.TaskInfoBean>> LlLI1(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/fhvi/fkolzw-ivzo-kslgl")
    Observable<ResultObject<UploadRealPhotoBean>> LlLiL丨L丨(@HeaderMap Map<String, String> headers,
            @Field("content") String content);

    @FormUrlEncoded
    @POST("/e3/zfgsvmgrxzgv/lmvhvou-xzooyzxp")
    Observable<ResultObject> Lli(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/oltrm/hnh")
    Observable<ResultObject<LoginBean>> Lll丨I11(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/fhvi/hvmormyr-drgswizd")
    Observable<ResultObject> Ll丨1(@HeaderMap Map<String, String> headers, @Field("amount") float amount);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/gszmph")
    Observable<ResultObject> L丨1l(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @POST("/e3/fhvi/yozxp-orhg")
    Observable<ResultArray<UserInfo>> L丨1丨1丨I(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/fhvi/zorkzb-zxxlfmg")
    Observable<ResultObject> L丨lLLL(@HeaderMap Map<String, String> headers, @Field("account") String account,
            @Field("accountName") String accountName);

    @FormUrlEncoded
    @POST("/e3/fhvi/zoyfn")
    Observable<ResultObject<UserAlbumBean>> i1(@HeaderMap Map<String, String> headers, @Field("content") String content);

    @FormUrlEncoded
    @POST("/e3/fhvi/xlnkovgv")
    Observable<ResultObject<RegisterBean>> i1iL1(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @POST("/e3/fhvi/zww-hsziv-mfn")
    Observable<ResultObject> iI(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/slnv/wvgzro-zkkob")
    Observable<ResultObject> iI1L1丨Ll(@HeaderMap Map<String, String> headers, @Field("uid") int uid,
            @Field("img") String img);

    @FormUrlEncoded
    @POST("/e3/kozaz/zkkob-orhg")
    Observable<ResultArray<ApplyListResponseBean>> iI1i丨I(@HeaderMap Map<String, String> headers,
            @Field("plazaId") int plazaId);

    @FormUrlEncoded
    @POST("/e3/zfgsvmgrxzgv/tvg-zfgs-uzxvrw")
    Observable<ResultObject<AuthFaceidBean>> iIi1(@HeaderMap Map<String, String> headers, @Field("type") int type);

    @FormUrlEncoded
    @POST("/e3/yvszerli/irhp-wverxv")
    Observable<ResultObject> iIilII1(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @POST("/e3/fhvi/dzoovg")
    Observable<ResultObject<Wallet>> iIl1il丨(@HeaderMap Map<String, String> headers);

    @POST("/e3/slnv/fhv-olxzgrlm-hvzixs-kldvi")
    Observable<ResultObject> iIlL1(@HeaderMap Map<String, String> headers);

    @POST("/e3/fhvi/yzozmxv")
    Observable<ResultObject<UserBalanceBean>> iIlLiL(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/kozaz/fhvi-wbmznrx")
    Observable<ResultObject<CheckPublishBean>> iI丨1LI(@HeaderMap Map<String, String> headers,
            @Field("content") String content);

    @FormUrlEncoded
    @POST("/e3/oltrm/hvmw-hnh")
    Observable<ResultObject> iI丨LLL1(@HeaderMap Map<String, String> headers, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("/e3/kozaz/wvgzro")
    Observable<ResultObject<AppointmentInfo>> iI丨Li丨lI(@HeaderMap Map<String, String> headers,
            @Field("plazaId") int plazaId);

    @FormUrlEncoded
    @POST("/e3/hsziv/hsziv-orhg")
    Observable<ResultObject<List<ShareListBean>>> iL1丨1ll(@HeaderMap Map<String, String> headers, @Field("page") int page);

    @FormUrlEncoded
    @POST("/e3/ivklig/ivklig-orhg")
    Observable<ReportList> iLiLI丨(@HeaderMap Map<String, String> headers, @Field("type") int type);

    @POST("/e3/fhvi/xvmgvi")
    Observable<ResultObject<UserCenter>> iiIIi丨11(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/fhvi/kozaz-zoo-orhg")
    Observable<ResultArray<AppointmentInfo>> iil1丨(@HeaderMap Map<String, String> headers, @Field("page") int page,
            @Field("uid") int uid, @Field("type") int type);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/xlnnrg-dliph")
    Observable<ResultObject<PlayListBean.ListBean>> ii丨1(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/fhvi/hvmw-hnh")
    Observable<ResultObject> ii丨丨LL(@HeaderMap Map<String, String> headers, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("/e3/slnv/wvgzro-erk-ollp")
    Observable<ResultObject<DetailBean>> ili丨11(@HeaderMap Map<String, String> headers, @Field("uid") long uid,
            @Field("type") int type);

    @FormUrlEncoded
    @POST("/e3/fhvi/tvg-xszg-grnvh")
    Observable<ResultObject<CheckPopupsBean>> ill1LI1l(@HeaderMap Map<String, String> headers, @Field("buid") int buid);

    @POST("/e3/gzhp-tznvh/kfyorhs-xlmurt")
    Observable<ResultObject<PublishConfigBean>> il丨iiL丨(@HeaderMap Map<String, String> headers);

    /**
     * Same path as the voice and avatar update calls, but this one sends an arbitrary field map
     * and expects a RegisterBean in reply instead of a LoginBean.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/fkwzgv")
    Observable<ResultObject<RegisterBean>> il丨l丨(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    @POST("/e3/oltrm/lfg")
    Observable<ResultObject> i丨1I1I1l(@HeaderMap Map<String, String> headers);

    @POST("/e3/fhvi/rmxlnv-leviervd")
    Observable<ResultObject<Wallet>> i丨1lL1l(@HeaderMap Map<String, String> headers);

    /**
     * Third call on the shared update path; it sends the avatar and its blurred version together
     * with their request ids, so all four fields are present in every request.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/fkwzgv")
    Observable<ResultObject<LoginBean>> i丨ILiiLl(@HeaderMap Map<String, String> headers, @Field("avatar") String avatar,
            @Field("blurAvatar") String blurAvatar, @Field("avatarRequestId") String avatarRequestId,
            @Field("blurAvatarRequestId") String blurAvatarRequestId);

    @FormUrlEncoded
    @POST("/e3/fhvi/yozxp")
    Observable<ResultObject> i丨LI(@HeaderMap Map<String, String> headers, @Field("uid") int uid);

    @FormUrlEncoded
    @POST("/e3/kozaz/ivnlev-orpv")
    Observable<ResultObject<GiveLikeBean>> i丨丨Ll(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId);

    @FormUrlEncoded
    @POST("/e3/fhvi/zkkob-tlwwvhh-e2")
    Observable<ResultObject> l11(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @POST("/e3/fhvi/yzozmxv-hdrgxs-xlrm")
    Observable<ResultObject<FavoriteBean>> l1IIi1丨(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/fhvi/kfhs-hvg")
    Observable<ResultObject> l1Lll(@HeaderMap Map<String, String> headers, @Field("type") int type,
            @Field("status") int status);

    /**
     * Unlike every other method here, this returns a plain Retrofit Call, so the caller runs it
     * with execute() or enqueue() itself and must not treat it like the other return type.
     */
    @POST("/e3/fhvi/lhh-tvghgh")
    Call<ResultObject<OSSInfo>> lI11lLL(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/fhvi/xlrm-yroo")
    Observable<ResultObject<CoinBillBean>> lI1I1(@HeaderMap Map<String, String> headers, @Field("page") int page);

    @FormUrlEncoded
    @POST("/e3/fhvi/kirezxb")
    Observable<ResultObject> lIIiIlL丨(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/slnv/zkkob-kslgl")
    Observable<ResultObject<ApplyPhotoBean>> lIi丨I(@HeaderMap Map<String, String> headers, @Field("uid") int uid,
            @Field("photoId") int photoId);

    @POST("/e3/tolyzo/rmwvc")
    Observable<ResultObject<GlobalBean>> lIlIl(@HeaderMap Map<String, String> headers);

    @POST("/e3/tolyzo/gzy")
    Observable<ResultObject<GlobalTabBean>> lI丨II(@HeaderMap Map<String, String> headers);

    @POST("/e3/slnv/hvou-wvgzro")
    Observable<ResultObject<DetailBean>> lI丨lii(@HeaderMap Map<String, String> headers);

    @POST("/e3/fhvi/xovzi-uriv-ollp")
    Observable<ResultObject> lL(@HeaderMap Map<String, String> headers);

    /**
     * The TreeMap keeps the callback fields in ascending key order in the body.
     */
    @FormUrlEncoded
    @POST("/e3/zfgsvmgrxzgv/zfgsvmgrxzgv-xzooyzxp")
    Observable<ResultObject<AuthenticateCallbackBean>> lLIL1(@HeaderMap Map<String, String> headers,
            @FieldMap TreeMap<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/fhvi/fhvi-zkkizrhv-orhg")
    Observable<ResultObject<List<String>>> li(@HeaderMap Map<String, String> headers, @Field("uid") long uid);

    @FormUrlEncoded
    @POST("/e3/fhvi/evirub-uivv-xlwv")
    Observable<ResultObject<Object>> llI(@HeaderMap Map<String, String> headers, @Field("inviteCode") String inviteCode);

    @FormUrlEncoded
    @POST("/e3/kozaz/wvo")
    Observable<ResultObject> llliI(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId);

    @POST("/e3/gzhp/orhg")
    Observable<ResultObject<TaskListBean>> ll丨L1ii(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/fhvi/yozxp-wvo")
    Observable<ResultObject> l丨(@HeaderMap Map<String, String> headers, @Field("uid") int uid);

    @FormUrlEncoded
    @POST("/e3/yzmmvi/orhg")
    Observable<ResultObject<BannerListBean>> l丨Li1LL(@HeaderMap Map<String, String> headers, @Field("u") String u);

    @FormUrlEncoded
    @POST("/e3/fhvi/kslgl-hlig")
    Observable<ResultObject> l丨liiI1(@HeaderMap Map<String, String> headers, @Field("sort") String sort);

    @FormUrlEncoded
    @POST("/e3/tolyzo/zxgrev")
    Observable<ResultObject> l丨丨i11(@HeaderMap Map<String, String> headers, @Field("imei") String imei);

    @FormUrlEncoded
    @POST("/e3/kozaz/wbmznrx")
    Observable<ResultObject<PublishBean>> 丨1(@HeaderMap Map<String, String> headers, @Field("content") String content,
            @Field("img") String img, @Field("commentStatus") int commentStatus, @Field("genderStatus") int genderStatus);

    @FormUrlEncoded
    @POST("/e3/fhvi/kslgl-wvo")
    Observable<ResultObject> 丨1丨iIl(@HeaderMap Map<String, String> headers, @Field("pid") int pid);

    @FormUrlEncoded
    @POST("/e3/fhvi/yrmw-nlyrov")
    Observable<ResultObject> 丨IL1i丨LI(@HeaderMap Map<String, String> headers, @Field("mobile") String mobile,
            @Field("smsCode") String smsCode);

    /**
     * content is declared as an int here although other calls send content as text, so only a
     * number can be passed through this method.
     */
    @FormUrlEncoded
    @POST("/e3/ivklig/izwrl-ivklig")
    Observable<ResultObject> 丨ILI(@HeaderMap Map<String, String> headers, @Field("pid") int pid,
            @Field("content") int content, @Field("remarks") String remarks, @Field("plazaId") int plazaId);

    @FormUrlEncoded
    @POST("/e3/yvszerli/zxgrezgrlm")
    Observable<ResultObject> 丨IiIi(@HeaderMap Map<String, String> headers, @Field("uuid") String uuid);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/kfyorhs-orhg")
    Observable<ResultObject<PlayListBean>> 丨IillIi(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    @POST("/e3/fhvi/xlrm-yzozmxv")
    Observable<ResultObject<Wallet>> 丨IlL1ll1(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/fhvi/kslgl-hvg")
    Observable<ResultObject> 丨L(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/qlrm-orhg")
    Observable<ResultObject<PlayListBean>> 丨i(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/kozaz/xlnnvmg-hvg")
    Observable<ResultObject> 丨i1丨1i(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId,
            @Field("type") int type);

    @FormUrlEncoded
    @POST("/e3/gzhp/zdziw")
    Observable<ResultObject> 丨i1丨1丨LL(@HeaderMap Map<String, String> headers, @Field("bigType") int bigType,
            @Field("type") int type);

    @FormUrlEncoded
    @POST("/e3/oltrm/hvxivg-uivv")
    Observable<ResultObject<LoginBean>> 丨iIli1(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/kozaz/ivnlev-yilzw-orpv")
    Observable<ResultObject<GiveLikeBean>> 丨iI丨Ii丨1(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId);

    /**
     * Takes a TreeMap, so its fields go out sorted by key like the other TreeMap calls.
     */
    @FormUrlEncoded
    @POST("/e3/fhvi/zkkob-uivv-xlwv")
    Observable<ResultObject<Object>> 丨iI丨丨LLl(@HeaderMap Map<String, String> headers,
            @FieldMap TreeMap<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/kozaz/yilzw-xlnnvmg-wvo")
    Observable<ResultObject> 丨il(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId,
            @Field("commentId") int commentId);

    @FormUrlEncoded
    @POST("/e3/oltrm/hvmw-oltrm-xlwv")
    Observable<ResultObject> 丨ili丨(@HeaderMap Map<String, String> headers, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznvh/kfyorhs")
    Observable<ResultObject<FavoriteBean>> 丨lL(@HeaderMap Map<String, String> headers, @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/gzhp-tznv/tizmg")
    Observable<ResultObject<FavoriteBean>> 丨li1Ii1i(@HeaderMap Map<String, String> headers,
            @FieldMap Map<String, Object> fields);

    @FormUrlEncoded
    @POST("/e3/kozaz/orpv")
    Observable<ResultObject<GiveLikeBean>> 丨ll丨I11I(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId);

    /**
     * Eleven form fields are sent on every call; the int fields cannot be left out, so callers
     * must pass a value for each even when it is not used, and the String fields are sent as
     * strings, including the coordinates.
     */
    @FormUrlEncoded
    @POST("/e3/slnv/orhg")
    Observable<ResultObject<CityForestObjectBean>> 丨l丨(@HeaderMap Map<String, String> headers, @Field("page") int page,
            @Field("gender") int gender, @Field("meetCity") String meetCity, @Field("keyword") String keyword,
            @Field("type") int type, @Field("latitude") String latitude, @Field("longitude") String longitude,
            @Field("isOnline") int isOnline, @Field("isOrde") int isOrde, @Field("searchCity") String searchCity,
            @Field("isVip") int isVip);

    @FormUrlEncoded
    @POST("/e3/fhvi/fhvi-zkkizrhv")
    Observable<ResultObject> 丨丨(@HeaderMap Map<String, String> headers, @Field("uid") long uid,
            @Field("content") String content);

    @FormUrlEncoded
    @POST("/e3/kozaz/xlnnvmg")
    Observable<ResultObject<GiveLikeBean>> 丨丨LLlI1(@HeaderMap Map<String, String> headers, @Field("plazaId") int plazaId,
            @Field("content") String content, @Field("uid") int uid);

    /**
     * The reply is a list type, so the body is read into ResultArray rather than ResultObject.
     */
    @FormUrlEncoded
    @POST("/e3/nht/orhg")
    Observable<ResultArray<SystemMessageAttachment>> 丨丨Li丨i(@HeaderMap Map<String, String> headers,
            @Field("type") int type, @Field("page") int page);

    @FormUrlEncoded
    @POST("/e3/fhvi/hvg-wvozb-xszg-grkh")
    Observable<ResultObject> 丨丨l丨1L(@HeaderMap Map<String, String> headers, @Field("uid") long uid);

    @POST("/e3/fhvi/dzoovg-nzm")
    Observable<ResultObject<Wallet>> 丨丨丨1丨(@HeaderMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("/e3/fhvi/uzelirgv-wvo")
    Observable<ResultObject<FavoriteBean>> 丨丨丨丨(@HeaderMap Map<String, String> headers, @Field("uid") int uid);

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

    @FormUrlEncoded
    @POST("/e9/kozaz/kozaz-orhg-e9")
    Observable<ResultObject<AppointmentRespondBean>> getAppointmentList(@HeaderMap Map<String, String> headers,
            @Field("page") int page, @Field("type") int type, @Field("keyword") String keyword, @Field("order") int order);

    @FormUrlEncoded
    @POST("/e9/kozaz/kozaz-orhg-e9")
    Observable<ResultArray<AppointmentInfo>> getMyAppointmentList(@HeaderMap Map<String, String> headers,
            @Field("page") int page, @Field("uid") int uid, @Field("type") int type);

    @FormUrlEncoded
    @POST("/e9/fhvi/dzoovg")
    Observable<ResultObject<Wallet>> getWallet(@HeaderMap Map<String, String> headers, @Field("type") int type);
}
