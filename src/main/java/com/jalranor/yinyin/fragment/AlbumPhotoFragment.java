/*
 * Shows one photo inside an album preview pager and chooses what to load and which overlays to
 * draw from the photo's flags, the show type and the viewer's profile. newInstance packs the
 * arguments, onCreate reads them back, and createView binds the views before running loadPhoto and
 * then setupListeners. In show type 2, a long press on a burn-after-reading photo that has not
 * been viewed asks the host, through PreviewActions, to allow viewing. The host answers through
 * onEventReceived, which reloads the image with a PhotoTarget whose load type decides whether the
 * mask hides and the countdown starts. When the countdown reaches zero, or the press ends and
 * stop() reports true, the photo is marked viewed and loadPhoto redraws it in its burned state.
 */
package com.jalranor.yinyin.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.luck.picture.lib.photoview.OnViewTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.AlbumPreviewActivity;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.widget.CircleTextProgressbar;
import com.jalranor.yinyin.widget.NumberAnimTextView;
import com.umeng.core.pro.PreviewActions;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.AppLogger;
import com.umeng.core.pro.FeatureSwitch;
import com.umeng.core.pro.ImageRequestBuilder;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.umeng.core.pro.MaskColors;

import java.lang.ref.WeakReference;

/**
 * The views bound with BindView are only set between ButterKnife.bind in createView and unbind in
 * onDestroyView, so code that runs outside that window checks them for null.
 */
public class AlbumPhotoFragment extends BaseAlbumFragment {
    @BindView(R.id.photo_view)
    public PhotoView mPhotoView;
    @BindView(R.id.iv_type)
    public ImageView mIvType;
    @BindView(R.id.tv_type)
    public TextView mTvType;

    @BindView(R.id.progressbar)
    public CircleTextProgressbar mProgressbar;

    @BindView(R.id.fl_content)
    public FrameLayout mFlContent;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    @BindView(R.id.layout_mask)
    public View mLayoutMask;
    @BindView(R.id.tv_vip)
    public TextView mTvVip;

    /**
     * Read from the arguments in onCreate, replaced by each onEventReceived call, and written back
     * into the arguments so the latest state is kept.
     */
    public PhotoInfo photoInfo;
    /**
     * Chosen once in onCreate and reused for every main image request.
     */
    public RequestOptions requestOptions;
    /**
     * The host activity, set in onAttach and cleared in onDetach; onViewClicked calls it without a
     * null check.
     */
    public PreviewActions listener;
    public UserInfo userInfo;
    /**
     * Shown on the red envelope as a whole number, truncated by the int cast, so 9.9 is shown as
     * "9".
     */
    public float fee;

    @BindView(R.id.layout_loading)
    public ProgressBar mLayoutLoading;
    @BindView(R.id.layout_red_envelope)
    public LinearLayout mLayoutRedEnvelope;

    @BindView(R.id.iv_head)
    public ImageView mIvHead;
    @BindView(R.id.tv_money)
    public NumberAnimTextView mTvMoney;

    /**
     * Only the value 2 turns on view mode, which gates the fire, paid and viewed branches and the
     * long-press handling.
     */
    public int showType;
    /**
     * Copied from the host's buid when the host is an AlbumPreviewActivity and passed along with
     * the red envelope click report.
     */
    public long startTime = 0L;
    /**
     * Set only by onEventReceived and defaulting to false there, so a paid photo stays blurred
     * until the host reports payment.
     */
    public boolean alreadyPaid;
    public String headUrl;
    /**
     * Holds the real url captured at long-press time so it can be put back into photoInfo when
     * viewing ends, since onEventReceived may replace photoInfo in the meantime.
     */
    public String photoUrl;

    public Unbinder unbinder;

    /**
     * The bundle keys here must match the keys read in onCreate.
     */
    public static AlbumPhotoFragment newInstance(PhotoInfo info, int showType, UserInfo userInfo, float fee, String headUrl) {
        AlbumPhotoFragment fragment = new AlbumPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("photo", info);
        bundle.putParcelable("user", userInfo);
        bundle.putInt("show_type", showType);
        bundle.putFloat("fee", fee);
        bundle.putString("head", headUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns without doing anything if the views are not bound yet.
     */
    public final void setupListeners() {
        PhotoView photoView = mPhotoView;
        if (photoView == null) return;
        mPhotoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onTouchUp() {
                setPagingEnabled(true);
                if (photoInfo.getFire() == 1) {
                    if (mProgressbar != null && mProgressbar.stop()) {
                        photoInfo.setIsLook(1);
                        photoInfo.setUrl(photoUrl);
                        loadPhoto();
                    }
                }
            }

            @Override
            public void onViewTap(View view, float x, float y) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.onBackPressed();
            }
        });

        mPhotoView.setOnLongClickListener(v -> {
            // Paging is turned off while the finger is held, so the pager does not swipe away
            // mid-view; onTouchUp turns it back on.
            setPagingEnabled(false);
            if (showType == 2) {
                if (photoInfo == null)
                    return false;
                //查看模式
                if (photoInfo.getIsLook() == 1 || photoInfo.getFire() != 1 || (photoInfo.getType() == 1 && !alreadyPaid)) {
                    if (mProgressbar != null) {
                        mProgressbar.stop();
                    }
                    return true;
                } else {
                    if (mIvType != null)
                        mIvType.setVisibility(View.GONE);
                    if (mTvType != null)
                        mTvType.setVisibility(View.GONE);
                    if (mTvTip != null)
                        mTvTip.setVisibility(View.GONE);
                    //如果是阅后即焚
                    photoUrl = photoInfo.getUrl();
                    if (listener != null)
                        listener.onViewPhoto((int) photoInfo.getPhotoId());
                    return true;
                }
            }
            return false;
        });

        // An unviewed paid photo in view mode animates its amount; setUserVisibleHint repeats this
        // check each time the page becomes visible.
        if (showType == 2 && photoInfo.getType() == 1 && photoInfo.getIsLook() != 1) {
            mTvMoney.startAnim();
        }
    }

    @Override
    public View createView(LayoutInflater inflate, ViewGroup container) {
        View view = inflate.inflate(R.layout.fragment_album_photo, container, false);
        // Binding must come before loadPhoto and setupListeners, because both touch the bound
        // views directly.
        unbinder = ButterKnife.bind(this, view);
        loadPhoto();
        setupListeners();
        return view;
    }

    /**
     * Walks the tree depth first, detaching background drawable callbacks and emptying each group
     * after its children are handled. AdapterView is skipped because its removeAllViews throws
     * UnsupportedOperationException.
     */
    public final void releaseViews(View view) {
        if (view.getBackground() != null)
            view.getBackground().setCallback(null);
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                releaseViews(((ViewGroup) view).getChildAt(i));
            ((ViewGroup) view).removeAllViews();
        }
    }

    public final void loadPhoto() {
        // Returns when detached, since ImageLoader.with(this) and the view updates need a live
        // host.
        if (getActivity() == null) {
            return;
        }
        // When the switch is on, the photo loads straight from its url and every flag and overlay
        // is ignored.
        if (FeatureSwitch.isEnabled()) {
            mLayoutLoading.setVisibility(View.VISIBLE);
            ImageLoader.with(this).
                    load(photoInfo.getUrl())
                    .apply(requestOptions)
                    .into(new PhotoTarget(mPhotoView, this, -1));
        } else {
            // Outside view mode the full image loads with the narrow url as its thumbnail and no
            // overlays.
            if (showType != 2) {
                mLayoutLoading.setVisibility(View.VISIBLE);
                ImageRequestBuilder<Drawable> thumbRequest = ImageLoader.with(this)
                        .load(photoInfo.getUrl());
                thumbRequest.thumbnail(ImageLoader.with(this).load(photoInfo.getImgNarrowUrl()));
                thumbRequest.apply(requestOptions)
                        .into(new PhotoTarget(mPhotoView, this, -1));
            } else {
                int isLook = photoInfo.getIsLook();
                int isPaid = photoInfo.getType();
                int isFire = photoInfo.getFire();
                // The branches are checked in order: viewed, then paid and unpaid, then fire, then
                // plain. A photo that is both paid and fire but not yet paid for therefore shows
                // the red envelope and not the fire prompt.
                if (isLook == 1) {
                    mLayoutLoading.setVisibility(View.VISIBLE);
                    ImageRequestBuilder<Drawable> thumbRequest = ImageLoader.with(this)
                            .load(photoInfo.getImgBlurUrl());

                    // The same blur url at 0.2 size serves as a quick preview while the full
                    // blurred image loads.
                    thumbRequest.thumbnail(ImageLoader.with(this)
                            .load(photoInfo.getImgBlurUrl())
                            .apply(RequestOptionsUtils.sizeMultiplierOf(0.2F)));
                    thumbRequest.apply(requestOptions).
                            into(new PhotoTarget(mPhotoView, this, -1));
                    mTvType.setVisibility(View.VISIBLE);
                    mTvType.setText("照片已焚毁");
                    mProgressbar.setVisibility(View.GONE);
                    mIvType.setVisibility(View.VISIBLE);
                    mLayoutMask.setBackgroundColor(MaskColors.BURNED);
                    mLayoutMask.setVisibility(View.VISIBLE);
                    mIvType.setImageResource(R.mipmap.album_preview_gone);
                    // The tip and button depend on the viewer: gender 0 without VIP is offered
                    // membership, gender 1 with verify status 0 is offered verification, and
                    // everyone else sees no tip. onViewClicked uses the same checks.
                    if (userInfo.getGender() == 0 && userInfo.getIsVip() != 1) {
                        EventCounter.reportSimple("阅后即焚-引导付费弹窗", 80201);
                        EventCounter.reportSimpleEvent(activity, "fire_pay_view");
                        mTvTip.setVisibility(View.VISIBLE);
                        mTvTip.setText("会员可延长查看时间长达6秒");
                        mTvVip.setVisibility(View.VISIBLE);
                        mTvVip.setText("开通会员");
                    } else if (userInfo.getGender() == 1 && userInfo.getVerifyStatus() == 0) {
                        mTvTip.setVisibility(View.VISIBLE);
                        mTvTip.setText("认证后可延长查看时间达6秒");
                        mTvVip.setVisibility(View.VISIBLE);
                        mTvVip.setText("马上去认证");
                    } else {
                        mTvTip.setVisibility(View.GONE);
                        mTvVip.setVisibility(View.GONE);
                    }
                } else if (isPaid == 1 && !alreadyPaid) {
                    //付费可见
                    mLayoutLoading.setVisibility(View.VISIBLE);
                    ImageRequestBuilder<Drawable> thumbRequest = ImageLoader.with(this)
                            .load(photoInfo.getImgBlurUrl());

                    thumbRequest.thumbnail(ImageLoader.with(this)
                            .load(photoInfo.getImgBlurUrl())
                            .apply(RequestOptionsUtils.sizeMultiplierOf(0.2F)));
                    thumbRequest.apply(requestOptions).
                            into(new PhotoTarget(mPhotoView, this, -1));
                    ImageLoader.with(this).
                            load(headUrl).
                            apply(RequestOptionsUtils.avatarOptions()).into(mIvHead);
                    mLayoutRedEnvelope.setVisibility(View.VISIBLE);
                    // Animates the amount from "0" up to the truncated fee when startAnim runs.
                    mTvMoney.setNumberString("0", String.valueOf((int) fee));
                    mLayoutMask.setBackgroundColor(MaskColors.PAID);
                    mLayoutMask.setVisibility(View.VISIBLE);
                } else if (isFire == 1) {
                    //阅后即焚
                    mLayoutLoading.setVisibility(View.VISIBLE);
                    ImageRequestBuilder<Drawable> thumbRequest = ImageLoader.with(this)
                            .load(photoInfo.getImgBlurUrl());

                    thumbRequest.thumbnail(ImageLoader.with(this)
                            .load(photoInfo.getImgBlurUrl())
                            .apply(RequestOptionsUtils.sizeMultiplierOf(0.2F)));
                    thumbRequest.apply(requestOptions)
                            .into(new PhotoTarget(mPhotoView, this, -1));
                    mLayoutRedEnvelope.setVisibility(View.GONE);
                    mTvType.setVisibility(View.VISIBLE);
                    mTvType.setText("阅后即焚照片");
                    mIvType.setVisibility(View.VISIBLE);
                    mIvType.setImageResource(R.mipmap.album_preview_fire);
                    mTvTip.setVisibility(View.VISIBLE);
                    mTvTip.setText("按住屏幕查看");
                    mLayoutMask.setBackgroundColor(MaskColors.FIRE_PHOTO);
                    mLayoutMask.setVisibility(View.VISIBLE);
                    // VIP viewers of gender 0, and verified viewers otherwise, get 6000 ms with
                    // max 60; everyone else gets 2000 ms with max 20. Both pairs work out to 100
                    // ms per unit of max.
                    if (userInfo.getGender() == 0) {
                        mProgressbar.setTimeMillis(userInfo.getIsVip() != 1 ? 2000 : 6000);
                        mProgressbar.setMax(userInfo.getIsVip() != 1 ? 20 : 60);
                    } else {
                        mProgressbar.setTimeMillis(userInfo.getVerifyStatus() > 0 ? 6000 : 2000);
                        mProgressbar.setMax(userInfo.getVerifyStatus() > 0 ? 60 : 20);
                    }
                    mProgressbar.setCountdownProgressListener(0, (circleTextProgressbar, progress) -> {
                        // At zero the photo is marked viewed and its real url restored, so the
                        // loadPhoto call below takes the isLook branch and shows the burned state.
                        if (progress <= 0) {
                            setPagingEnabled(true);
                            photoInfo.setIsLook(1);
                            photoInfo.setUrl(photoUrl);
                            loadPhoto();
                        }
                    });
                } else {
                    // A plain photo loads at full size with the narrow thumbnail, and no mask is
                    // shown.
                    mLayoutLoading.setVisibility(View.VISIBLE);
                    ImageRequestBuilder<Drawable> thumbRequest = ImageLoader.with(this)
                            .load(photoInfo.getUrl());
                    thumbRequest.thumbnail(ImageLoader.with(this).load(photoInfo.getImgNarrowUrl()));
                    thumbRequest.apply(requestOptions)
                            .into(new PhotoTarget(mPhotoView, this, -1));
                    mLayoutMask.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Holds the fragment weakly so a pending load does not keep a destroyed fragment alive. Load
     * type 0 and 2 come from onEventReceived; -1, used by loadPhoto, matches no case and only
     * hides the spinner.
     */
    public static class PhotoTarget extends ImageViewTarget<Drawable> {
        public WeakReference<AlbumPhotoFragment> fragmentRef;
        public int loadType;

        public PhotoTarget(ImageView view, AlbumPhotoFragment fragment, int loadType) {
            super(view);
            fragmentRef = new WeakReference<AlbumPhotoFragment>(fragment);
            this.loadType = loadType;
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            // Once the fragment has been collected, there is no spinner left to hide.
            if (fragmentRef == null || fragmentRef.get() == null)
                return;
            fragmentRef.get().mLayoutLoading.setVisibility(View.GONE);
        }

        @Override
        public void setResource(@Nullable Drawable resource) {
            // A null resource leaves the previous image and the spinner as they are.
            if (resource == null)
                return;

            ((PhotoView) getView()).setImageDrawable(resource);
            if (fragmentRef == null || fragmentRef.get() == null)
                return;
            AlbumPhotoFragment fragment = fragmentRef.get();
            fragment.mLayoutLoading.setVisibility(View.GONE);
            switch (loadType) {
                // Load type 0 reveals the photo and starts the countdown only for fire photos;
                // load type 2 always starts it, because it comes from the fire viewing path.
                case 0:
                    fragment.mLayoutMask.setVisibility(View.GONE);
                    if (fragment.photoInfo.getFire() == 1) {
                        fragment.mProgressbar.setVisibility(View.VISIBLE);
                        fragment.mProgressbar.start();
                    }
                    break;
                case 2:
                    fragment.mLayoutMask.setVisibility(View.GONE);
                    fragment.mProgressbar.setVisibility(View.VISIBLE);
                    fragment.mProgressbar.start();
                    break;
            }

        }
    }

    public final void setPagingEnabled(boolean enabled) {
        // Toggles swiping on the host's pager; with any other host this does nothing.
        if (activity instanceof AlbumPreviewActivity) {
            ((AlbumPreviewActivity) activity).mViewPager.setPagerEnabled(enabled);
        }
    }

    @Override
    public void onEventReceived(int what, Bundle data) {
        // photoInfo and alreadyPaid are overwritten before the switch, so what 1 also redraws with
        // the new data. A bundle without "photoInfo" sets photoInfo to null.
        photoInfo = data.getParcelable("photoInfo");
        alreadyPaid = data.getBoolean("alreadyPaid", false);
        switch (what) {
            // The photo is revealed; an isShow of 0 loads the icon_mgnr resource in place of the
            // real url.
            case 0:
                if (photoInfo == null || getActivity() == null)
                    return;
                int isShow = photoInfo.getIsShow();
                mLayoutRedEnvelope.setVisibility(View.GONE);
                mLayoutLoading.setVisibility(View.VISIBLE);
                ImageLoader.with(this)
                        .load(isShow == 0 ? R.mipmap.icon_mgnr :
                                photoInfo.getUrl())
                        .apply(requestOptions)
                        .into(new PhotoTarget(mPhotoView, this, 0));
                break;
            case 1:
                loadPhoto();

                break;
            // The photo is marked viewed before loading, so a later loadPhoto shows the burned
            // state; load type 2 starts the countdown once the image arrives.
            case 2:
                if (photoInfo == null || getActivity() == null)
                    return;
                photoInfo.setIsLook(1);
                int showe = photoInfo.getIsShow();
                mLayoutLoading.setVisibility(View.VISIBLE);
                ImageLoader.with(this)
                        .load(showe == 0 ? R.mipmap.icon_mgnr :
                                photoInfo.getUrl())
                        .apply(requestOptions)
                        .into(new PhotoTarget(mPhotoView, this, 2));
                break;
        }
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        if (photoInfo == null) {
            return;
        }
        // Writing the new state into the arguments means onCreate reads it, and not the stale
        // photo, if the fragment is created again from its arguments.
        bundle.putParcelable("photo", photoInfo);
    }

    @Override
    public void onActivityReady() {
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppLogger.debug("AlbumPhotoFragment", "setUserVisibleHint: isVisibleToUser = " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser)
            return;
        // Same check as at the end of setupListeners; photoInfo is read without a null check here.
        if (showType == 2 && photoInfo.getType() == 1 && photoInfo.getIsLook() != 1) {
            //付费可看
            mTvMoney.startAnim();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement PreviewActions fail fast here, rather than later in a click
        // or long press.
        if (context instanceof PreviewActions) {
            listener = (PreviewActions) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            photoInfo = bundle.getParcelable("photo");
            showType = bundle.getInt("show_type");
            userInfo = bundle.getParcelable("user");
            fee = bundle.getFloat("fee");
            headUrl = bundle.getString("head");
        }
        // Head photos get their own request options. Other photos get a mipmap fallback and the
        // flag set by skipMemoryCache(true).
        if (photoInfo != null && photoInfo.getIsHead() == 1) {
            requestOptions = RequestOptionsUtils.avatarOptions();
        } else {
            requestOptions = RequestOptionsUtils.errorOf(R.mipmap.icon_jzsb).skipMemoryCache(true);
        }
        // Takes the host's buid as the value reported by the red envelope click.
        if (activity instanceof AlbumPreviewActivity) {
            startTime = ((AlbumPreviewActivity) activity).buid;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Cancels the image request for the view before its views are released; any exception in
        // this step is ignored, so the countdown stop and unbinding still run.
        try {
            if (mPhotoView != null) {
                ImageLoader.with(this).clear(mPhotoView);
                releaseViews(mFlContent);
            }
        } catch (Exception e) {
        }

        // Stops any running countdown before the views it uses are unbound.
        if (mProgressbar != null) {
            mProgressbar.stop();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * A tap on the red envelope reports the click and asks the host to send one for this photo;
     * tv_vip routes to the member center or to verification using the same viewer checks that
     * chose its text in loadPhoto.
     */
    @OnClick({R.id.tv_vip, R.id.send_red_envelope})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_red_envelope:
                EventCounter.reportWithEntrance("红包相片弹窗-发红包", 6283, 1, startTime);
                listener.onRedPacketClick((int) photoInfo.getPhotoId());
                break;
            case R.id.tv_vip:
                if (userInfo.getGender() == 0 && userInfo.getIsVip() != 1) {
                    listener.openMemberCenter();
                } else if (userInfo.getGender() == 1 && userInfo.getVerifyStatus() == 0) {
                    listener.openVerify();
                }
                break;
        }
    }

}
