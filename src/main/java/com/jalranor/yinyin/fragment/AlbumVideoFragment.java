/*
 * Shows one video in an album preview and gates it by payment or burn-after-reading state.
 * newInstance stores the arguments, onCreate reads them back, and createView inflates and binds
 * the layout and configures the player controller. It then calls updateViewState to pick the
 * overlay and setupVideoStateListener to track playback. The host activity must implement
 * PreviewActions; taps on play, the red-envelope button and the upgrade text go to it, and
 * onEventReceived refreshes or starts playback. Swiping in the host pager of an
 * AlbumPreviewActivity is turned off while playing, and a fire video that finishes, or is left
 * mid-play, is marked as looked at and redrawn as burned.
 */
package com.jalranor.yinyin.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videoplayer.player.VideoView;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.AlbumPreviewActivity;
import com.jalranor.yinyin.bean.PhotoInfo;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.helper.PortraitWhenFullScreenController;
import com.jalranor.yinyin.widget.NumberAnimTextView;
import com.umeng.core.pro.PreviewActions;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.AppLogger;
import com.umeng.core.pro.FeatureSwitch;
import com.umeng.core.pro.ImageRequestBuilder;
import com.umeng.core.pro.MaskColors;

public class AlbumVideoFragment extends BaseAlbumFragment {
    @BindView(R.id.video_view)
    public VideoView mVideoView;
    @BindView(R.id.iv_play)
    public ImageView mIvPlay;
    @BindView(R.id.iv_type)
    public ImageView mIvType;
    @BindView(R.id.tv_type)
    public TextView mTvType;
    @BindView(R.id.tv_tip)
    public TextView mTvTip;
    @BindView(R.id.tv_vip)
    public TextView mTvVip;
    @BindView(R.id.tv_money)
    public NumberAnimTextView mTvMoney;
    @BindView(R.id.iv_blur)
    public ImageView mIvBlur;
    @BindView(R.id.layout_mask)
    public View mLayoutMask;
    @BindView(R.id.layout_sensitive_content)
    public ImageView mLayoutSensitiveContent;
    @BindView(R.id.layout_red_envelope)
    public LinearLayout mLayoutRedEnvelope;
    @BindView(R.id.layout_loading)
    public LinearLayout mLayoutLoading;
    @BindView(R.id.fl_content)
    public FrameLayout mFlContent;
    @BindView(R.id.iv_head)
    public ImageView mIvHead;

    /**
     * Returned by ButterKnife.bind in createView and released in onDestroyView, which nulls all
     * bound view fields.
     */
    public Unbinder unbinder;
    public PhotoInfo photoInfo;
    /**
     * Host activity, cast in onAttach and cleared in onDetach.
     */
    public PreviewActions listener;
    public UserInfo userInfo;
    /**
     * Display mode: 2 applies the payment and burn gating in updateViewState, 1 lifts the controls
     * by a bottom margin, and any value other than 2 only shows the play button.
     */
    public int showType;
    /**
     * Red-envelope amount, shown truncated to an int.
     */
    public float fee;
    public String headUrl;
    /**
     * Set only from event data in onEventReceived; while it is false, a type 1 video keeps the
     * red-envelope overlay.
     */
    public boolean alreadyPaid;//是否已付费

    /**
     * Packs the values into the fragment's arguments under fixed keys that onCreate reads back, so
     * they survive the system recreating the fragment.
     */
    public static AlbumVideoFragment newInstance(PhotoInfo photoInfo, int showType, UserInfo userInfo,
                                                 float fee, String headUrl) {
        AlbumVideoFragment photoFragment = new AlbumVideoFragment();
        Bundle args = new Bundle();
        args.putParcelable("photo", photoInfo);
        args.putParcelable("user", userInfo);
        args.putInt("show_type", showType);
        args.putFloat("fee", fee);
        args.putString("head", headUrl);
        photoFragment.setArguments(args);
        return photoFragment;
    }

    @Override
    public void onActivityReady() {
    }

    @Override
    public void loadData() {

    }

    /**
     * Depends on onCreate having filled photoInfo, since getUrl is called on it without a null
     * check.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_album_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        String url = photoInfo.getUrl();

        mVideoView.setUrl(url);

        PortraitWhenFullScreenController controller = new PortraitWhenFullScreenController(activity);
        // In mode 1 the controls are raised by the set_fire_layout_height dimension, converted to
        // whole pixels.
        if (showType == 1) {
            controller.setBottomMargin((int) activity.getResources().getDimension(R.dimen.set_fire_layout_height));
        }
        ErrorView errorView = new ErrorView(activity);
        controller.addControlComponent(errorView);
        CompleteView completeView = new CompleteView(activity);
        // The replay button inside CompleteView is restyled to a plain play icon with no
        // background or padding; the cast requires iv_replay to be an ImageView.
        View complete3View = completeView.findViewById(R.id.iv_replay);
        complete3View.setBackgroundColor(Color.TRANSPARENT);
        complete3View.setPadding(0, 0, 0, 0);
        ImageView iv_replay = (ImageView) complete3View;
        iv_replay.setImageResource(R.mipmap.ic_video_play);
        controller.addControlComponent(completeView);
        controller.setEnableOrientation(true);
        mVideoView.setVideoController(controller);


        updateViewState();
        setupVideoStateListener();

        // Runs after updateViewState and overrides its play-button choice: a video already looked
        // at (isLook 1) never shows the button here.
        mIvPlay.setVisibility(photoInfo.getIsLook() == 1 ? View.GONE : View.VISIBLE);
        // Only an unviewed red-envelope video in mode 2 has its amount view reset.
        if (showType == 2 && photoInfo.getType() == 1) {//红包
            if (photoInfo.getIsLook() != 1) {
                mTvMoney.resetNumber();
            }
        }


        return view;
    }

    /**
     * Every event first replaces photoInfo and alreadyPaid from the bundle. Event 1 only redraws
     * the overlays. Events 0 and 2 start playback, lock the pager and hide every overlay. Other
     * codes change only the two fields.
     */
    @Override
    public void onEventReceived(int eventName, Bundle data) {
        photoInfo = data.getParcelable("photoInfo");
        alreadyPaid = data.getBoolean("alreadyPaid", false);
        switch (eventName) {
            case 1:
                updateViewState();
                break;

            case 0:

                // resume is called before start so a paused player continues; event 2 skips it.
                mVideoView.resume();
                mVideoView.start();
                setPagerScrollEnabled(false);
                mIvType.setVisibility(View.GONE);
                mTvType.setVisibility(View.GONE);
                mTvTip.setVisibility(View.GONE);
                mIvPlay.setVisibility(View.GONE);
                mIvBlur.setVisibility(View.GONE);
                mLayoutRedEnvelope.setVisibility(View.GONE);
                mLayoutMask.setVisibility(View.GONE);

                break;
            case 2:
                mVideoView.start();
                setPagerScrollEnabled(false);
                mIvType.setVisibility(View.GONE);
                mTvType.setVisibility(View.GONE);
                mTvTip.setVisibility(View.GONE);
                mIvPlay.setVisibility(View.GONE);
                mIvBlur.setVisibility(View.GONE);
                mLayoutRedEnvelope.setVisibility(View.GONE);
                mLayoutMask.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Picks one overlay, checking cases in priority order: burned, unpaid red envelope, unseen
     * fire video, then a plain video with overlays hidden. Each branch returns, so only the first
     * match applies. Example: type 1, fire 1, isLook 0 and alreadyPaid false shows the red
     * envelope, not the fire overlay.
     */
    public final void updateViewState() {
        // Does nothing when the fragment has no activity, since loading images and reading
        // resources need one.
        if (getActivity() == null) {
            return;
        }

        // Outside mode 2 there is no gating: the play button is shown and the other overlays keep
        // whatever state they have.
        if (showType != 2) {
            mIvPlay.setVisibility(View.VISIBLE);
            return;
        }

        // When the feature switch is on, the overlays are left as they are.
        if (FeatureSwitch.isEnabled()) {
            return;
        }

        int isLook = photoInfo.getIsLook();
        int type = photoInfo.getType();
        int fire = photoInfo.getFire();


        // A looked-at video is drawn as burned and its player is released.
        if (isLook == 1) {
            mTvType.setVisibility(View.VISIBLE);
            mTvType.setText("视频已焚毁");
            mIvType.setVisibility(View.VISIBLE);
            mLayoutMask.setBackgroundColor(MaskColors.BURNED);
            mLayoutMask.setVisibility(View.VISIBLE);
            mIvType.setImageResource(R.drawable.btn_yifenhui);
            mVideoView.release();

            //阅后即焚-引导开会员/去认证
            if (userInfo.getGender() == 0 && userInfo.getIsVip() != 1) {
                //非VIP用户，“阅后即焚-引导付费弹窗”事件 80201
                EventCounter.reportSimple("阅后即焚-引导付费弹窗",80201);
                EventCounter.reportSimpleEvent(activity,"fire_pay_view");
                // The tip is set to a single space, so it stays visible but blank while mTvVip
                // carries the call to action.
                mTvTip.setText(" ");
                mTvVip.setText("马上升级会员");
                mTvTip.setVisibility(View.VISIBLE);
                mTvVip.setVisibility(View.VISIBLE);
            } else if (userInfo.getGender() == 1 && userInfo.getVerifyStatus() == 0) {
                mTvTip.setText(" ");
                mTvVip.setText("马上去认证");
                mTvTip.setVisibility(View.VISIBLE);
                mTvVip.setVisibility(View.VISIBLE);
            } else {
                mTvTip.setVisibility(View.GONE);
                mTvVip.setVisibility(View.GONE);
            }
            return;
        }


        //红包：根据alreadyPaid判断
        if (type == 1 && !alreadyPaid) {
            // Unpaid red envelope: shows the sender's avatar, the blurred image and the amount
            // over the mask.
            mLayoutRedEnvelope.setVisibility(View.VISIBLE);
            ImageLoader.with(this)
                    .load(headUrl)
                    .apply(RequestOptionsUtils.avatarOptions())
                    .into(mIvHead);

            mIvBlur.setVisibility(View.VISIBLE);
            ImageRequestBuilder<Bitmap> blurRequest = ImageLoader.with(this).asBitmap();
            blurRequest.load(photoInfo.getImgBlurUrl());
            blurRequest.into(mIvBlur);

            mLayoutMask.setBackgroundColor(MaskColors.PAID);
            mLayoutMask.setVisibility(View.VISIBLE);

            // Passes 0 and the fee truncated to an int, so a fee of 5.8 gives "5".
            mTvMoney.setNumberString("0", String.valueOf((int) fee));
            return;
        }

        // An unseen fire video stays hidden behind the blur; tapping play goes to the host through
        // onViewPhoto rather than starting playback here.
        if (fire == 1) {
            mIvBlur.setVisibility(View.VISIBLE);
            ImageRequestBuilder<Bitmap> blurRequest = ImageLoader.with(this).asBitmap();
            blurRequest.load(photoInfo.getImgBlurUrl());
            blurRequest.into(mIvBlur);
            mLayoutMask.setBackgroundColor(MaskColors.FIRE_VIDEO);
            mLayoutMask.setVisibility(View.VISIBLE);
            mLayoutRedEnvelope.setVisibility(View.GONE);
            mTvType.setVisibility(View.VISIBLE);
            mTvType.setText("阅后即焚视频");
            mIvType.setVisibility(View.VISIBLE);
            mIvType.setImageResource(R.mipmap.btn_fenhui);
            mTvTip.setVisibility(View.VISIBLE);
            mTvTip.setText("点击播放按钮查看");
            mIvPlay.setVisibility(View.VISIBLE);

            return;
        }

        // Plain video: every covering overlay is removed.
        mIvBlur.setVisibility(View.GONE);
        mLayoutMask.setVisibility(View.GONE);
        mLayoutRedEnvelope.setVisibility(View.GONE);

    }

    @OnClick({R.id.iv_play, R.id.send_red_envelope, R.id.tv_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                // In mode 2 a fire video is not started here; the host gets the photo id, narrowed
                // to int, instead.
                if (showType == 2 && photoInfo.getFire() == 1) {
                    //阅后即焚
                    listener.onViewPhoto((int) photoInfo.getPhotoId());
                } else {
                    setPagerScrollEnabled(false);
                    mVideoView.start();
                }
                break;
            case R.id.send_red_envelope:
                listener.onRedPacketClick((int) photoInfo.getPhotoId());
                break;
            case R.id.tv_vip: {
                // Uses the same conditions updateViewState used to label the button; any other
                // user gets no action.
                if (userInfo.getGender() == 0 && userInfo.getIsVip() != 1) {
                    listener.openMemberCenter();
                } else if (userInfo.getGender() == 1 && userInfo.getVerifyStatus() == 0) {
                    listener.openVerify();
                }
            }
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at once if the host does not implement PreviewActions, since every click depends
        // on it.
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
        Bundle arguments = getArguments();
        // Without arguments every field keeps its default, so photoInfo stays null and showType
        // stays 0.
        if (arguments != null) {
            photoInfo = arguments.getParcelable("photo");
            showType = arguments.getInt("show_type");
            userInfo = arguments.getParcelable("user");
            fee = arguments.getFloat("fee");
            headUrl = arguments.getString("head");
        }
    }

    @Override
    public void onDestroy() {
        // The null check is needed because onDestroyView has usually already unbound the views,
        // which sets mVideoView to null.
        if (mVideoView != null) {
            mVideoView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (mVideoView != null) {
            // Releases the player before unbinding, while mVideoView still refers to it.
            mVideoView.release();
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

    @Override
    public void onPause() {
        // Leaving a fire video while it plays counts as seeing it: isLook becomes 1 and the
        // overlay is redrawn as burned before the pause.
        if (photoInfo.getFire() == 1) {
            if (mVideoView != null && mVideoView.isPlaying()) {
                photoInfo.setIsLook(1);
            }
            updateViewState();
        }
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        AppLogger.debug("AlbumVideoFragment", "setUserVisibleHint: isVisibleToUser = " + isVisibleToUser);

        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Keeps the play button and the pager lock in step with the player: swiping is allowed in
     * every state except playing.
     */
    public final void setupVideoStateListener() {
        mVideoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                switch (playState) {

                    case VideoView.STATE_IDLE:
                    case VideoView.STATE_ERROR:
                        // A looked-at video keeps its play button hidden on idle, error and pause.
                        if (photoInfo.getIsLook() != 1) {
                            mIvPlay.setVisibility(View.VISIBLE);
                        }
                        setPagerScrollEnabled(true);
                        break;
                    case VideoView.STATE_PLAYING:
                        mIvPlay.setVisibility(View.GONE);
                        setPagerScrollEnabled(false);
                        break;
                    case VideoView.STATE_PAUSED:
                        if (photoInfo.getIsLook() != 1) {
                            mIvPlay.setVisibility(View.VISIBLE);
                        }
                        setPagerScrollEnabled(true);
                        break;
                    case VideoView.STATE_PLAYBACK_COMPLETED:
                        // Completion unlocks the pager, and a fire video is then burned by marking
                        // it as looked at and redrawing.
                        setPagerScrollEnabled(true);
                        //视频播放完成后，如果是阅后即焚就销毁
                        if (photoInfo.getFire() == 1) {
                            photoInfo.setIsLook(1);
                            updateViewState();
                        }
                        break;
                }
            }
        });
    }

    public final void setPagerScrollEnabled(boolean enabled) {
        // Only an AlbumPreviewActivity host has the pager; with any other host this does nothing.
        if (activity instanceof AlbumPreviewActivity) {
            ((AlbumPreviewActivity) activity).mViewPager.setPagerEnabled(enabled);
        }
    }
}
