/*
 * Runs per-frame face checks for a verification flow and drives its step changes. Each preview
 * frame enters onPreviewFrame, which passes detectFaceStatus and handleFaceStatus to
 * AsyncTaskRunner.execute as a Callable and a result callback. handleFaceStatus reads the current
 * step of the shared FaceVerifyStatus. It then checks face size, position, head angles and
 * landmark visibility against thresholds from loadThresholds, shows red or blue tips on the
 * FaceLiveView through showTip and updateTipColor, and advances, resets or reports the step.
 * setVerifyStatus must be called before frames arrive, since almost every method reads
 * verifyStatus; setPreviewWidth and setFaceLiveView supply the coordinate scale and the view.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;

import com.tencent.youtuface.YoutuFaceReflect;
import com.tencent.youtulivecheck.YoutuLiveCheck;
import com.webank.facelight.R;
import com.webank.facelight.config.FaceVerifyConfig;
import com.webank.facelight.listerners.WbCloudFaceNoFaceListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.normal.thread.ThreadOperate;
import com.webank.normal.tools.WLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * FaceLiveStep逻辑主类
 */
public class FaceLiveChecker {
	/**
	 * 人脸区域和框框区域面积比值mFaceBgArea区间
	 */
	public float lightFaceAreaMin;
	/**
	 * Upper bound of the face-to-frame area ratio. A ratio above it shows wbcf_light_faraway, and
	 * one below lightFaceAreaMin shows wbcf_light_near. Both are parsed from SDK strings in
	 * loadThresholds.
	 */
	public float lightFaceAreaMax;

	/**
	 * 人脸yaw区间
	 */
	public float lightFaceYawMin;
	/**
	 * A yaw outside [lightFaceYawMin, lightFaceYawMax] shows wbcf_no_head_side.
	 */
	public float lightFaceYawMax;

	/**
	 * 人脸pitch区间
	 */
	public float lightFacePitchMin;
	/**
	 * A pitch below the minimum shows wbcf_no_head_up, and one above the maximum shows
	 * wbcf_no_head_down.
	 */
	public float lightFacePitchMax;

	/**
	 * 人脸roll区间
	 */
	public float lightFaceRollMin;
	/**
	 * A roll outside this range shows the same wbcf_no_head_side tip as yaw.
	 */
	public float lightFaceRollMax;

	/**
	 * 人脸关键点被挡住判定阈值
	 */
	public float lightPointsPercent;
	/**
	 * A landmark whose pointsVis value is below lightPointsVis counts as hidden.
	 * lightPointsPercent scales each region's point count into a limit: for example, 17 * 0.5
	 * truncates to 8, so 9 hidden eye-region points mark that eye as blocked.
	 */
	public float lightPointsVis;

	public Context context;
	/**
	 * Created once in the constructor and reused for every frame, best-photo capture and reset.
	 */
	public YoutuLiveCheck liveCheck = null;
	/**
	 * Holds the frame most recently passed to detectFaceStatus, including a null one.
	 */
	public byte[] frameData = null;
	/**
	 * Result of the most recent detector call; detectFaceStatus returns this field rather than a
	 * local.
	 */
	public YoutuLiveCheck.FaceStatus faceStatus = null;
	public WbCloudFaceVerifySdk sdk;
	public FaceLiveView faceLiveView;

	public FaceVerifyStatus verifyStatus;

	public FaceVerifyStatus.Mode mode;

	/**
	 * Re-entry guard for detectFaceStatus. While it is true, further calls return null at once.
	 */
	public volatile boolean detecting;
	/**
	 * Set through setDestroying. While it is true, frames, tips and colour updates are all
	 * skipped.
	 */
	public boolean destroying;

	/**
	 * Stays true from onLivenessPassed until its 500 ms timer advances the step, and
	 * handleFaceStatus ignores frames during that time.
	 */
	public boolean livenessPassed;

	/**
	 * A width above 640 doubles detector coordinates in faceStatusToRect.
	 */
	public int previewWidth;

	/**
	 * Written by saveImage. getPicPath prefers this path over findFacePicPath.
	 */
	public String liveCheckPicPath;
	public String findFacePicPath;

	/**
	 * Set only in the FINDFACE, ACTPREPARE and LIVEPREPARE branches from faceLiveView.getFrame().
	 * The FACELIVE and ACTIVEDETECT branches read it, so an earlier find-face pass must have set
	 * it.
	 */
	public RectF faceBgRect;
	public float faceBgArea;

	public WbCloudFaceNoFaceListener noFaceListener;

	/**
	 * Result of FRPoseCheck: 1 counts as closed, 0 as open, and any other value is logged as an
	 * error.
	 */
	public int eyeCloseState;

	public SoundPool soundPool;

	/**
	 * Key 0 holds the sample id of wbcf_good loaded in initSoundPool; onLivenessPassed plays it.
	 */
	public HashMap<Integer, Integer> soundIds = new HashMap<>();

	/**
	 * Counts consecutive closed-eye frames; any other result resets it. Above 2, meaning three
	 * closed frames in a row, the wbcf_no_close_eyes tip is shown.
	 */
	public int closeEyeCount;

	/**
	 * Counts acceptable frames since the last red tip, because showTip resets it to 0. Once it
	 * exceeds 2, the tip switches from red to blue.
	 */
	public int blueCount;

	/**
	 * Makes ACTIVEDETECT call StartLiveCheck once per attempt; reset clears it so the next attempt
	 * starts capture again.
	 */
	public boolean bestPhotoStarted;

	/**
	 * redToBlue is true after any red tip request, so good frames must build up blueCount before
	 * turning blue. lastRedStatus is the last red tip id requested (0 before any). sameCount
	 * counts repeats of that id.
	 */
	public boolean redToBlue;
	public int lastRedStatus;
	public int sameCount;

	/**
	 * Reads the compare mode from the SDK singleton. In ACT mode it sets detector safety level 1
	 * and builds the sound pool. Thresholds load last; Float.parseFloat throws if an SDK threshold
	 * string is null or not a number.
	 */
	public FaceLiveChecker(Context context, WbCloudFaceNoFaceListener noFaceListener) {
		lastRedStatus = 0;
		this.context = context;
		this.noFaceListener = noFaceListener;
		this.sdk = WbCloudFaceVerifySdk.getInstance();
		this.mode = sdk.getCompareMode();

		if (liveCheck == null) {
			liveCheck = new YoutuLiveCheck();
			if (mode.equals(FaceVerifyStatus.Mode.ACT)) {
				YoutuLiveCheck.setSafetyLevel(1);
				WLogger.d("FaceDetect", "blink safelevel=" + YoutuLiveCheck.getSafetyLevel());
			}
		}

		if (mode.equals(FaceVerifyStatus.Mode.ACT)) {
			// soundPool is created only here, in ACT mode, and onLivenessPassed plays from it.
			initSoundPool();
		}

		loadThresholds();
	}

	/**
	 * FACELIVE is exempt from the time limit. Any other step that started over 15000 ms ago
	 * becomes OUTOFTIME and returns true: a step started at t=0 times out on a frame at t=15001.
	 */
	public final boolean isStepTimedOut() {
		if (verifyStatus.getStep().equals(FaceVerifyStatus.Step.FACELIVE)) {
			return false;
		}

		if (System.currentTimeMillis() - verifyStatus.getStartTime() > 15000) {
			WLogger.e("FaceDetect", "the current step:" + verifyStatus.getStep() + " out of time");
			verifyStatus.setStep(FaceVerifyStatus.Step.OUTOFTIME);
			return true;
		}

		return false;
	}

	public void initDetection() {
		liveCheck.DoDetectionInit();
	}

	/**
	 * Steps with no face work (PREVIEW, READNUM, UPLOAD, ERROR, OUTOFTIME, FINISHED) drop the
	 * frame. The step can change before the task runs, so detectFaceStatus and handleFaceStatus
	 * each check it again.
	 */
	public void onPreviewFrame(final byte[] data, final int width, final int height) {
		if (destroying) {
			return;
		}

		if (verifyStatus.getStep().equals(FaceVerifyStatus.Step.PREVIEW) || verifyStatus.getStep().equals(FaceVerifyStatus.Step.READNUM) || verifyStatus.getStep().equals(FaceVerifyStatus.Step.UPLOAD)
				|| verifyStatus.getStep().equals(FaceVerifyStatus.Step.ERROR) || verifyStatus.getStep().equals(FaceVerifyStatus.Step.OUTOFTIME)
				|| verifyStatus.getStep().equals(FaceVerifyStatus.Step.FINISHED)) {
			return;
		}

		AsyncTaskRunner.execute(new Callable<YoutuLiveCheck.FaceStatus>() {
			@Override
			public YoutuLiveCheck.FaceStatus call() {
				return detectFaceStatus(data, width, height);
			}
		}, new AsyncTaskRunner.TaskCallback<YoutuLiveCheck.FaceStatus>() {
			@Override
			public void onResult(YoutuLiveCheck.FaceStatus faceStatus) {
				handleFaceStatus(faceStatus);
			}
		});
	}

	/**
	 * 腾讯优图坐标系转为 相对于屏幕的坐标
	 */
	public final Rect faceStatusToRect(YoutuLiveCheck.FaceStatus faceStatus) {
		// Scales detector coordinates by 1 up to a 640 preview width and by 2 above it, then moves
		// left in by 20, right in by 20 and top up by 20. For x=100, y=80, w=h=200 at width 1280:
		// left 220, top 140, right 580, bottom 540. The result is still in preview space;
		// handleFaceStatus maps it through faceLiveView.convertRect.
		int stride = 1;// width=640
		if (previewWidth > 640) {
			stride = 2;// width=1280
		}

		int left = faceStatus.x * stride + 20;
		int top = faceStatus.y * stride - 20;
		int right = faceStatus.x * stride - 20 + faceStatus.w * stride;
		int bottom = top + faceStatus.h * stride;

		return new Rect(left, top, right, bottom);
	}

	public final void saveImage(Bitmap bitmap, boolean isFacelivePic) {
		FileOutputStream fileOutputStream = null;

		// A null bitmap leaves both paths and the SDK path unchanged.
		if (bitmap != null) {
			File storagePath = new File(context.getFilesDir().getPath() + File.separator + "WebankImage");
			if (!storagePath.exists()) {
				if (!storagePath.mkdirs()) {
					WLogger.i("FaceDetect", "failed to createAdapter media dir!");
				}
			}
			String currentTime = System.currentTimeMillis() + "";
			// LIVE_IMG_ marks the liveness image and IMG_ the find-face image, both named by the
			// current millisecond, under files dir/WebankImage.
			String fileName = isFacelivePic ? "LIVE_IMG_" + currentTime + ".jpg" : "IMG_" + currentTime + ".jpg";
			File nomedia = new File(storagePath, fileName);

			try {
				fileOutputStream = new FileOutputStream(nomedia);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			// Writes a JPEG at quality 90.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);

			try {
				fileOutputStream.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				fileOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (isFacelivePic) {
				WLogger.d("FaceDetect", "liveCheck已拉到最佳照片");
				liveCheckPicPath = storagePath.getPath() + File.separator + fileName;
			} else {
				WLogger.d("FaceDetect", "findFace已拉到最佳照片");
				findFacePicPath = storagePath.getPath() + File.separator + fileName;
			}
			// Sends the path chosen by getPicPath to the SDK. Once a liveness picture exists, this
			// also deletes the earlier find-face file.
			sdk.setPicPath(getPicPath());
		}
	}

	// 预览流宽度，用于转腾讯优图点坐标至屏幕
	public void setPreviewWidth(int previewWidth) {
		this.previewWidth = previewWidth;
	}

	public void setVerifyStatus(FaceVerifyStatus verifyStatus) {
		// Must be set before any frame arrives, because the frame, tip and timeout methods all
		// dereference verifyStatus.
		this.verifyStatus = verifyStatus;
	}

	/**
	 * Returns null if a detection is already running, if the frame is null, if destroying is set,
	 * or if the step needs no detection. Otherwise it runs the detector with rotation and the
	 * config tag, then updates the closed-eye count. Every exit clears detecting; a return that
	 * kept it true would drop all later frames.
	 */
	public final YoutuLiveCheck.FaceStatus detectFaceStatus(byte[] frameData, int previewWidth, int previewHeight) {
		if (detecting) {
			return null;
		}

		detecting = true;

		this.frameData = frameData;
		if (frameData == null) {
			WLogger.i("FrameData is null!");
			detecting = false;
			return null;
		}

		if (destroying || verifyStatus.getStep().equals(FaceVerifyStatus.Step.PREVIEW) || verifyStatus.getStep().equals(FaceVerifyStatus.Step.UPLOAD)
				|| verifyStatus.getStep().equals(FaceVerifyStatus.Step.ERROR) || verifyStatus.getStep().equals(FaceVerifyStatus.Step.OUTOFTIME)
				|| verifyStatus.getStep().equals(FaceVerifyStatus.Step.FINISHED)) {
			WLogger.d("FaceDetect", "isFinishing true");
			detecting = false;
			return null;
		}

		if (liveCheck != null) {
			faceStatus = liveCheck.DoDetectionProcessWithRotation(this.frameData, previewWidth, previewHeight, true, FaceVerifyConfig.getInstance().getTag());
		}

		// The closed-eye check runs only when enabled and a face was found, so no-face frames
		// leave closeEyeCount as it was.
		if (sdk.isEnableCloseEyes() && null != faceStatus) {
			eyeCloseState = YoutuFaceReflect.getInstance().FRPoseCheck(this.frameData, previewWidth, previewHeight, FaceVerifyConfig.getInstance().getTag());
			if (eyeCloseState == 1) {
				closeEyeCount++;
				WLogger.d("FaceDetect", "闭眼帧增加，现在为：" + closeEyeCount);
			} else {
				// Any result other than 1 resets the count, so only consecutive closed frames
				// reach the limit of 3.
				closeEyeCount = 0;
				if (eyeCloseState != 0) {
					WLogger.e("FaceDetect", "检测闭眼异常：" + eyeCloseState);
				}
			}
		}

		detecting = false;
		return faceStatus;
	}

	public void startLiveCheck() {
		WLogger.d("livili", "do detect init");
		// Detection is reinitialised before StartLiveCheck begins best-photo capture.
		liveCheck.DoDetectionInit();
		WLogger.d("livili", "开始拿最佳照片");
		liveCheck.StartLiveCheck();
	}

	public void setFaceLiveView(FaceLiveView faceLiveView) {
		this.faceLiveView = faceLiveView;
	}

	/**
	 * Sets the SDK reset flag, which handleFaceStatus checks so repeated bad ACTIVEDETECT frames
	 * do not reset again. Then it ends capture, reinitialises detection and clears
	 * bestPhotoStarted, so the next good frame restarts capture. The listener is notified only in
	 * ACTIVEDETECT.
	 */
	public final void reset() {
		WLogger.d("FaceDetect", "reset");
		sdk.setReset(true);
		liveCheck.EndLiveCheck();
		initDetection();
		bestPhotoStarted = false;

		if (verifyStatus.getStep().equals(FaceVerifyStatus.Step.ACTIVEDETECT)) {
			noFaceListener.onDetectNoFaceInFaceLive();
		}
	}

	/**
	 * Parses the ten SDK threshold strings into the float fields read by handleFaceStatus; these
	 * thresholds govern the size, angle and occlusion checks.
	 */
	public final void loadThresholds() {
		lightFaceAreaMin = Float.parseFloat(sdk.getLightFaceAreaMin());
		lightFaceAreaMax = Float.parseFloat(sdk.getLightFaceAreaMax());

		lightFaceYawMin = Float.parseFloat(sdk.getLightFaceYawMin());
		lightFaceYawMax = Float.parseFloat(sdk.getLightFaceYawMax());

		lightFacePitchMin = Float.parseFloat(sdk.getLightFacePitchMin());
		lightFacePitchMax = Float.parseFloat(sdk.getLightFacePitchMax());

		lightFaceRollMin = Float.parseFloat(sdk.getLightFaceRollMin());
		lightFaceRollMax = Float.parseFloat(sdk.getLightFaceRollMax());

		lightPointsPercent = Float.parseFloat(sdk.getLightPointsPercent());
		lightPointsVis = Float.parseFloat(sdk.getLightPointsVis());

		WLogger.d("FaceDetect", "lightFaceAreaMin=" + lightFaceAreaMin + "; lightFaceAreaMax=" + lightFaceAreaMax + "; lightFaceYawMin=" + lightFaceYawMin + "; lightFaceYawMax="
				+ lightFaceYawMax + "; lightFacePitchMin=" + lightFacePitchMin + "; lightFacePitchMax=" + lightFacePitchMax + "; lightFaceRollMin=" + lightFaceRollMin + "; lightFaceRollMax="
				+ lightFaceRollMax + "; lightPointsPercent=" + lightPointsPercent + "; lightPointsVis=" + lightPointsVis);
	}

	public final void onLivenessPassed() {
		// Set first so frames handled before the timer fires are ignored and cannot pass twice.
		livenessPassed = true;
		soundPool.play(soundIds.get(0), 1, 1, 1, 0, 1);

		// When a best photo is needed, capture ends before the liveness image is read and saved
		// with the LIVE_IMG_ prefix.
		if (verifyStatus.isNeedBestPhoto()) {
			liveCheck.EndLiveCheck();

			Bitmap facelivePic = liveCheck.GetResultLiveCheckImage();
			if (null == facelivePic) {
				WLogger.e("FaceDetect", "live check GetResultLiveCheckImage is null!");
			}

			WLogger.d("FaceDetect", "live check GetResultLiveCheckImage success!");
			saveImage(facelivePic, true);
		}

		// The step advances and livenessPassed clears only in onFinish of this 500 ms timer,
		// leaving time for the sound and the saved image.
		new CountdownTimer(500, 500) {
			@Override
			public void onTick(long l) {

			}

			@Override
			public void onFinish() {
				verifyStatus.nextStep();
				livenessPassed = false;
			}
		}.start();
	}

	/**
	 * Always ends capture; the image is saved only when pass is true.
	 */
	public void finishBestPhoto(boolean pass) {
		WLogger.d("livili", "结束拿最佳照片：" + pass);
		liveCheck.EndLiveCheck();

		if (pass) {
			saveBestPhoto();
		}
	}

	/**
	 * Saves with the BEST_IMG_ prefix and gives the path straight to the SDK. It does not go
	 * through getPicPath or update liveCheckPicPath and findFacePicPath.
	 */
	public final void saveBestPhoto() {
		WLogger.d("livili", "save best photo");
		Bitmap facelivePic = liveCheck.GetResultLiveCheckImage();
		if (null == facelivePic) {
			WLogger.e("FaceDetect", "live prepare GetResultLiveCheckImage is null!");
		} else {
			WLogger.d("FaceDetect", "live prepare GetResultLiveCheckImage success!");

			FileOutputStream fileOutputStream = null;

			File storagePath = new File(context.getFilesDir().getPath() + File.separator + "WebankImage");
			if (!storagePath.exists()) {
				if (!storagePath.mkdirs()) {
					WLogger.i("FaceDetect", "failed to createAdapter media dir!");
				}
			}

			String fileName = "BEST_IMG_" + System.currentTimeMillis() + ".jpg";

			File nomedia = new File(storagePath, fileName);

			try {
				fileOutputStream = new FileOutputStream(nomedia);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			facelivePic.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);

			try {
				fileOutputStream.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				fileOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			WLogger.d("livili", "已保存最佳照片：" + fileName);
			sdk.setPicPath(storagePath.getPath() + File.separator + fileName);
		}
	}

	/**
	 * Shows a red tip with damping. If the tip was blue or no red tip exists yet, it switches at
	 * once. Otherwise a new tip B replacing A shows only on its fifth call in a row: sameCount
	 * goes 0, 1, 2, 3, and the fifth call switches. Each call resets blueCount.
	 */
	public final void showTip(final int resId) {
		if (destroying) {
			WLogger.d("FaceDetect", "isDestroying");
			return;
		}
		blueCount = 0;

		// 如果之前tip是红色，且准备变成红色时连续3次都是红色，就切换
		if (redToBlue && lastRedStatus != 0) {
			if (sameCount > 2) {
				// 需要切换提示语
				WLogger.d("FaceDetect", "已切换成提示语=" + context.getResources().getText(resId));
				// View updates are posted to the UI thread, because this runs from the frame
				// result callback.
				ThreadOperate.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (null != faceLiveView) {
							faceLiveView.setTipColor(context.getResources().getColor(R.color.wbcf_red));
							faceLiveView.setBorderColor(context.getResources().getColor(R.color.wbcf_red));
							faceLiveView.showText(resId);
						}
					}
				});

				sameCount = 0;
				lastRedStatus = resId;
			} else {
				// 但是不能切换提示语
				WLogger.d("FaceDetect", "红色想要切换提示语，上一次=" + lastRedStatus + ";new=" + resId);
				// A different id restarts the count, so alternating tips never switch.
				if (lastRedStatus == resId) {
					sameCount++;
					WLogger.d("FaceDetect", "sameCount+1, now samCount=" + sameCount);
				} else {
					WLogger.d("FaceDetect", "不足三次，切换提示语失败");
					sameCount = 0;
					lastRedStatus = resId;
				}
			}
		} else {
			// 直接切换 蓝变红或者第一次变红
			WLogger.d("FaceDetect", "直接切换 蓝变红或者第一次变红 lastRedStatus=" + lastRedStatus + ";new=" + resId);
			sameCount = 0;
			lastRedStatus = resId;
			ThreadOperate.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (null != faceLiveView) {
						faceLiveView.setTipColor(context.getResources().getColor(R.color.wbcf_red));
						faceLiveView.setBorderColor(context.getResources().getColor(R.color.wbcf_red));
						faceLiveView.showText(resId);
					}
				}
			});
		}
		// Set even when the shown tip did not change, so the next good frames must count up before
		// going blue.
		redToBlue = true;

		// Any red tip during LIVEPREPARE or ACTPREPARE sends the flow back to FINDFACE.
		if (verifyStatus.getStep().equals(FaceVerifyStatus.Step.LIVEPREPARE) || verifyStatus.getStep().equals(FaceVerifyStatus.Step.ACTPREPARE)) {
			WLogger.e("FaceDetect", "准备时无脸！重新开始！");
			verifyStatus.setStep(FaceVerifyStatus.Step.FINDFACE);
		}
	}

	public final void handleFaceStatus(YoutuLiveCheck.FaceStatus faceStatus) {
		FaceVerifyStatus.Step step = verifyStatus.getStep();
		if (destroying || step.equals(FaceVerifyStatus.Step.PREVIEW) || step.equals(FaceVerifyStatus.Step.READNUM) || step.equals(FaceVerifyStatus.Step.UPLOAD)
				|| step.equals(FaceVerifyStatus.Step.ERROR) || step.equals(FaceVerifyStatus.Step.OUTOFTIME) || step.equals(FaceVerifyStatus.Step.FINISHED)) {
			return;
		}

		// Frames in the 500 ms window after a pass are ignored.
		if (livenessPassed) {
			return;
		}

		// May itself switch the step to OUTOFTIME.
		if (isStepTimedOut()) {
			return;
		}

		if (null == faceStatus) {
			WLogger.i("FaceDetect", "faceStatus null");

			// isEverFace records whether the last frame had a face, so only a face-to-no-face
			// change raises the control count. Once the count exceeds 4, the step becomes ERROR.
			if (sdk.isEverFace()) {
				sdk.setIsEverFace(false);
				sdk.addControlCount();
				WLogger.d("FaceDetect", "noface after control count=" + sdk.getControlCount());
				if (sdk.getControlCount() > 4) {
					WLogger.e("FaceDetect", "风险控制超过次数，错误退出！");
					verifyStatus.setStep(FaceVerifyStatus.Step.ERROR);
				}
			}

			// With no face, ACTIVEDETECT resets the attempt once, FACELIVE notifies the listener,
			// and other steps show the no-face tip.
			if (step.equals(FaceVerifyStatus.Step.ACTIVEDETECT)) {
				WLogger.e("FaceDetect", "active detect red!");
				if (sdk.isReset()) {
					WLogger.d("FaceDetect", "already in reset");
				} else {
					reset();
				}
			} else if (step.equals(FaceVerifyStatus.Step.FACELIVE)) {
				WLogger.e("FaceDetect", "人脸去哪儿了？");
				noFaceListener.onDetectNoFaceInFaceLive();
			} else {
				showTip(R.string.wbcf_light_no_face);
			}
		} else {
			WLogger.d("FaceDetect", "is Ever Face!");
			sdk.setIsEverFace(true);
			// The find-face steps run checks in order: containment, size, top margin, yaw, pitch,
			// roll, eyes, nose, mouth, closed eyes. The first failure shows its tip and ends the
			// frame, so each frame shows at most one tip.
			if (step.equals(FaceVerifyStatus.Step.FINDFACE) || step.equals(FaceVerifyStatus.Step.ACTPREPARE) || step.equals(FaceVerifyStatus.Step.LIVEPREPARE)) {
				// 脸型提示语
				if (FaceVerifyConfig.getInstance().displayInfoInUI()) {
					if (null != faceLiveView) {
						faceLiveView.showAngleInfo("角度p|y|r=" + String.valueOf(faceStatus.pitch) + "|" + String.valueOf(faceStatus.yaw) + "|" + String.valueOf(faceStatus.roll));
					}
				}

				Rect ytFaceRect = faceStatusToRect(faceStatus);
				WLogger.d("FaceDetect", "YTRect=" + ytFaceRect.toString());

				if (null == faceLiveView) {
					WLogger.e("FaceDetect", "mFaceLiveView null");
					return;
				}

				RectF mappedRect = faceLiveView.convertRect(ytFaceRect);
				faceLiveView.setFaceRect(mappedRect);

				// Stored for the FACELIVE and ACTIVEDETECT branches, which compare later faces
				// against this frame.
				faceBgRect = faceLiveView.getFrame();
				faceBgArea = faceBgRect.width() * faceBgRect.height();
				float faceArea = mappedRect.width() * mappedRect.height();
				WLogger.d("FaceDetect", "faceArea=" + faceArea);

				// 提示语：当检测到人脸处于检测框外，提示'请对准框'; 当检测到人脸处于检测框内，进入2)
				if (faceBgRect.contains(mappedRect)) {
					WLogger.d("FaceDetect", "faceArea=" + faceArea + "; faceBgArea=" + faceBgArea);

					// For example, a 600x600 frame (360000) with a 300x300 face (90000) gives
					// 0.25, which is then compared with the area bounds.
					float percent = faceArea / faceBgArea;

					WLogger.d("FaceDetect", "人脸占人脸框的percent=" + percent);

					if (FaceVerifyConfig.getInstance().displayInfoInUI()) {
						if (null != faceLiveView) {
							faceLiveView.showAreaPercent("人脸占人脸框的percent=" + percent);
						}
					}

					if (percent < lightFaceAreaMin) {
						// 人脸太小
						WLogger.e("FaceDetect", "人脸太小！");
						showTip(R.string.wbcf_light_near);
					} else if (percent > lightFaceAreaMax) {
						// 人脸太大
						WLogger.e("FaceDetect", "人脸太大！");
						showTip(R.string.wbcf_light_faraway);
					} else {
						// The face top must lie at least one eighth of the frame height below the
						// frame top. With frame top 100 and height 800, a face top below 200 shows
						// wbcf_out_box.
						WLogger.i("FaceDetect", "人脸大小合适！");
						// 人脸大小刚刚好
						if (mappedRect.top < (faceBgRect.top + (faceBgRect.height() / 8))) {
							// 向下移动一个人脸
							WLogger.e("FaceDetect", "人脸下移一点！");
							showTip(R.string.wbcf_out_box);
						} else {
							// 2)当检测到侧脸、仰头、低头、歪头时，提示
							if (faceStatus.yaw < lightFaceYawMin || faceStatus.yaw > lightFaceYawMax) {
								// 侧脸
								WLogger.w("FaceDetect", "侧脸了 yaw=" + faceStatus.yaw);
								showTip(R.string.wbcf_no_head_side);
							} else if (faceStatus.pitch < lightFacePitchMin) {
								// 仰头
								WLogger.w("FaceDetect", "仰头了 pitch=" + faceStatus.pitch);
								showTip(R.string.wbcf_no_head_up);
							} else if (faceStatus.pitch > lightFacePitchMax) {
								// 低头
								WLogger.w("FaceDetect", "低头了 pitch=" + faceStatus.pitch);
								showTip(R.string.wbcf_no_head_down);
							} else if (faceStatus.roll < lightFaceRollMin || faceStatus.roll > lightFaceRollMax) {
								// 歪头
								WLogger.w("FaceDetect", "歪头了 roll=" + faceStatus.roll);
								showTip(R.string.wbcf_no_head_side);
							} else {
								// 3)当检测到眼睛、鼻子、嘴巴和眉毛被遮挡时，提示
								WLogger.i("FaceDetect", "人脸端正！");
								boolean eyeBlocked;
								boolean noseBlocked;
								boolean mouthBlocked;

								// The left eye region is 17 points: indices 0 to 7, 16 to 23 and
								// 88. The right eye is 8 to 15, 24 to 31 and 89. pointsVis must
								// therefore hold at least 90 entries.
								int leftEyePointsThreshold = (int) (17 * lightPointsPercent);
								WLogger.d("FaceDetect", "左眼部配准点阈值=" + leftEyePointsThreshold);
								int leftEyePointsCount = 0;
								// 左眼点位：0-7 //眉毛：16-23 //左眉 88
								for (int i = 0; i < 8; i++) {
									if (faceStatus.pointsVis[i] < lightPointsVis) {
										leftEyePointsCount++;
									}
								}

								for (int i = 16; i < 24; i++) {
									if (faceStatus.pointsVis[i] < lightPointsVis) {
										leftEyePointsCount++;
									}
								}

								if (faceStatus.pointsVis[88] < lightPointsVis) {
									leftEyePointsCount++;
								}
								if (leftEyePointsCount > leftEyePointsThreshold) {
									WLogger.d("FaceDetect", "左眼部被挡住，count=" + leftEyePointsCount);
									eyeBlocked = true;
								} else {
									eyeBlocked = false;
								}

								int rightEyePointsThreshold = (int) (17 * lightPointsPercent);
								WLogger.d("FaceDetect", "右眼部配准点阈值=" + rightEyePointsThreshold);
								int rightEyePointsCount = 0;
								// 右眼点位：8-15 //眉毛：24-31 //右眉 89
								for (int i = 8; i < 16; i++) {
									if (faceStatus.pointsVis[i] < lightPointsVis) {
										rightEyePointsCount++;
									}
								}

								for (int i = 24; i < 32; i++) {
									if (faceStatus.pointsVis[i] < lightPointsVis) {
										rightEyePointsCount++;
									}
								}

								if (faceStatus.pointsVis[89] < lightPointsVis) {
									rightEyePointsCount++;
								}
								if (rightEyePointsCount > rightEyePointsThreshold) {
									WLogger.d("FaceDetect", "右眼部被挡住，count=" + rightEyePointsCount);
									// This only sets the flag, so eyeBlocked is true if either eye
									// exceeds its limit.
									eyeBlocked = true;
								}

								if (eyeBlocked) {
									showTip(R.string.wbcf_no_eyes);
								} else {
									// The nose region is the 13 points 32 to 44, since the loop
									// stops before 45. It is checked only when the eyes are clear.
									int mousePointsThreshold = (int) (13 * lightPointsPercent);
									WLogger.d("FaceDetect", "鼻子配准点阈值=" + mousePointsThreshold);
									int mousePointsCount = 0;
									// 鼻子点位：32-45
									for (int i = 32; i < 45; i++) {
										if (faceStatus.pointsVis[i] < lightPointsVis) {
											mousePointsCount++;
										}
									}

									if (mousePointsCount > mousePointsThreshold) {
										WLogger.d("FaceDetect", "鼻子被挡住，count=" + mousePointsCount);
										noseBlocked = true;
									} else {
										noseBlocked = false;
									}

									if (noseBlocked) {
										showTip(R.string.wbcf_no_nose);
									} else {
										// The mouth region is the 22 points 45 to 66, checked only
										// when the eyes and nose are clear.
										int mouthPointsThreshold = (int) (22 * lightPointsPercent);
										WLogger.d("FaceDetect", "嘴巴配准点阈值=" + mouthPointsThreshold);
										int mouthPointsCount = 0;
										// 嘴巴点位：45-67
										for (int i = 45; i < 67; i++) {
											if (faceStatus.pointsVis[i] < lightPointsVis) {
												mouthPointsCount++;
											}
										}

										if (mouthPointsCount > mouthPointsThreshold) {
											WLogger.d("FaceDetect", "嘴巴被挡住，count=" + mouthPointsCount);
											mouthBlocked = true;
										} else {
											mouthBlocked = false;
										}

										if (mouthBlocked) {
											showTip(R.string.wbcf_no_mouth);
										} else {
											if (sdk.isEnableCloseEyes() && closeEyeCount > 2) {
												WLogger.e("FaceDetect", "需要提示闭眼了");
												// 需要提示闭眼了
												showTip(R.string.wbcf_no_close_eyes);
											} else {
												// 4)人脸合格，提示变为蓝色并进入下一步
												WLogger.i("FaceDetect", faceStatus.illumination_score + " 角度p|y|r=" + faceStatus.pitch + "|" + faceStatus.yaw + "|" + faceStatus.roll
														+ " 模糊度=" + faceStatus.blur_score);
												// After a red tip, the fourth good frame in a row
												// makes the switch: blueCount goes 0, 1, 2, 3, and
												// the next frame sees 3 > 2. A red tip in between
												// resets the count.
												if (redToBlue) {
													WLogger.d("FaceDetect", "红想变蓝，blueCount=" + blueCount);
													if (blueCount > 2) {
														WLogger.d("FaceDetect", "红变蓝成功！");
														redToBlue = false;
														// The step advances only from FINDFACE: REFLECTION
														// goes to LIVEPREPARE, ACT saves the find-face image
														// and goes to ACTPREPARE, and NUM goes to READNUM.
														// In the prepare steps a good frame only turns the
														// tip blue.
														if (step.equals(FaceVerifyStatus.Step.FINDFACE)) {
															updateTipColor();

															if (mode.equals(FaceVerifyStatus.Mode.REFLECTION)) {
																verifyStatus.setStep(FaceVerifyStatus.Step.LIVEPREPARE);
															} else if (mode.equals(FaceVerifyStatus.Mode.ACT)) {
																Bitmap bestFaceBitmap = liveCheck.GetResultImage();
																if (null == bestFaceBitmap) {
																	WLogger.e("FaceDetect", "find face GetResultImage null");
																}
																WLogger.e("FaceDetect", "find face GetResultImage success");
																saveImage(bestFaceBitmap, false);
																WLogger.i("youtu", "=================END FindFace======================");
																verifyStatus.setStep(FaceVerifyStatus.Step.ACTPREPARE);
															} else if (mode.equals(FaceVerifyStatus.Mode.NUM)) {
																WLogger.i("youtu", "=================END FindFace======================");
																verifyStatus.setStep(FaceVerifyStatus.Step.READNUM);
															}
														}
													}
													blueCount++;
												} else {
													// When the tip is already blue, a good FINDFACE
													// frame advances at once with no frame count.
													if (step.equals(FaceVerifyStatus.Step.FINDFACE)) {
														updateTipColor();

														if (mode.equals(FaceVerifyStatus.Mode.REFLECTION)) {
															verifyStatus.setStep(FaceVerifyStatus.Step.LIVEPREPARE);
														} else if (mode.equals(FaceVerifyStatus.Mode.ACT)) {
															Bitmap bestFaceBitmap = liveCheck.GetResultImage();
															if (null == bestFaceBitmap) {
																WLogger.e("FaceDetect", "find face GetResultImage null");
															}
															WLogger.e("FaceDetect", "find face GetResultImage success");
															saveImage(bestFaceBitmap, false);
															WLogger.i("youtu", "=================END FindFace======================");
															verifyStatus.setStep(FaceVerifyStatus.Step.ACTPREPARE);
														} else if (mode.equals(FaceVerifyStatus.Mode.NUM)) {
															WLogger.i("youtu", "=================END FindFace======================");
															verifyStatus.setStep(FaceVerifyStatus.Step.READNUM);
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				} else {
					// A face that is not contained but is at least as large as the frame asks the
					// user to move back; a smaller one asks them to move into the box.
					if (faceArea >= faceBgArea) {
						// 人脸大于框框
						WLogger.e("FaceDetect", "人脸大于框框！");
						showTip(R.string.wbcf_light_faraway);
					} else {
						// 没有包含关系
						WLogger.d("FaceDetect", "框框不包含人脸。");
						showTip(R.string.wbcf_out_box);
					}
				}
			} else if (step.equals(FaceVerifyStatus.Step.FACELIVE)) {
				WLogger.e("FaceDetect", "人脸在屏幕内！");
				// During FACELIVE no tips are shown. All three occlusion checks run, and a face
				// outside the saved frame or any blocked region is reported to the listener.
				Rect ytFaceRect = faceStatusToRect(faceStatus);
				WLogger.d("FaceDetect", "YTRect=" + ytFaceRect.toString());

				if (null == faceLiveView) {
					WLogger.e("FaceDetect", "mFaceLiveView null");
					return;
				}

				RectF mappedRect = faceLiveView.convertRect(ytFaceRect);
				WLogger.d("FaceDetect", "YTScreenRect=" + ytFaceRect.toString());
				WLogger.d("FaceDetect", "mFaceBgRect=" + faceBgRect.toString());

				// 检测光照遮挡情况
				boolean eyeBlocked;
				boolean noseBlocked;
				boolean mouthBlocked;

				int leftEyePointsThreshold = (int) (17 * lightPointsPercent);
				WLogger.d("FaceDetect", "左眼部配准点阈值=" + leftEyePointsThreshold);
				int leftEyePointsCount = 0;
				// 左眼点位：0-7 //眉毛：16-23 //左眉 88
				for (int i = 0; i < 8; i++) {
					if (faceStatus.pointsVis[i] < lightPointsVis) {
						leftEyePointsCount++;
					}
				}

				for (int i = 16; i < 24; i++) {
					if (faceStatus.pointsVis[i] < lightPointsVis) {
						leftEyePointsCount++;
					}
				}

				if (faceStatus.pointsVis[88] < lightPointsVis) {
					leftEyePointsCount++;
				}
				if (leftEyePointsCount > leftEyePointsThreshold) {
					WLogger.d("FaceDetect", "左眼部被挡住，count=" + leftEyePointsCount);
					eyeBlocked = true;
				} else {
					eyeBlocked = false;
				}

				int rightEyePointsThreshold = (int) (17 * lightPointsPercent);
				WLogger.d("FaceDetect", "右眼部配准点阈值=" + rightEyePointsThreshold);
				int rightEyePointsCount = 0;
				// 右眼点位：8-15 //眉毛：24-31 //右眉 89
				for (int i = 8; i < 16; i++) {
					if (faceStatus.pointsVis[i] < lightPointsVis) {
						rightEyePointsCount++;
					}
				}

				for (int i = 24; i < 32; i++) {
					if (faceStatus.pointsVis[i] < lightPointsVis) {
						rightEyePointsCount++;
					}
				}

				if (faceStatus.pointsVis[89] < lightPointsVis) {
					rightEyePointsCount++;
				}
				if (rightEyePointsCount > rightEyePointsThreshold) {
					WLogger.d("FaceDetect", "右眼部被挡住，count=" + rightEyePointsCount);
					eyeBlocked = true;
				}

				int mousePointsThreshold = (int) (13 * lightPointsPercent);
				WLogger.d("FaceDetect", "鼻子配准点阈值=" + mousePointsThreshold);
				int mousePointsCount = 0;
				// 鼻子点位：32-45
				for (int i = 32; i < 45; i++) {
					if (faceStatus.pointsVis[i] < lightPointsVis) {
						mousePointsCount++;
					}
				}

				if (mousePointsCount > mousePointsThreshold) {
					WLogger.d("FaceDetect", "鼻子被挡住，count=" + mousePointsCount);
					noseBlocked = true;
				} else {
					noseBlocked = false;
				}

				int mouthPointsThreshold = (int) (22 * lightPointsPercent);
				WLogger.d("FaceDetect", "嘴巴配准点阈值=" + mouthPointsThreshold);
				int mouthPointsCount = 0;
				// 嘴巴点位：45-67
				for (int i = 45; i < 67; i++) {
					if (faceStatus.pointsVis[i] < lightPointsVis) {
						mouthPointsCount++;
					}
				}

				if (mouthPointsCount > mouthPointsThreshold) {
					WLogger.d("FaceDetect", "嘴巴被挡住，count=" + mouthPointsCount);
					mouthBlocked = true;
				} else {
					mouthBlocked = false;
				}

				if (!faceBgRect.contains(mappedRect)) {
					// 人脸不能完整包含在检测框内
					WLogger.e("FaceDetect", "变光过程中人脸偏移出框");
					noFaceListener.onDetectNoFaceInFaceLive();
				} else {
					// 光照记录过程中不能有遮挡
					// 如果在变光过程中人脸被遮挡，则需要重新开始
					if (eyeBlocked || noseBlocked || mouthBlocked) {
						WLogger.e("FaceDetect", "变光过程中人脸被遮挡");
						noFaceListener.onDetectNoFaceInFaceLive();
					}
				}
			} else if (step.equals(FaceVerifyStatus.Step.ACTIVEDETECT)) {
				WLogger.e("FaceDetect", "人脸在屏幕内！");
				// ACTIVEDETECT runs the same containment and occlusion checks as FACELIVE, but a
				// failure resets the attempt once instead of notifying the listener.
				Rect ytFaceRect = faceStatusToRect(faceStatus);
				WLogger.d("FaceDetect", "YTRect=" + ytFaceRect.toString());

				if (null == faceLiveView) {
					WLogger.e("FaceDetect", "mFaceLiveView null");
					return;
				}

				RectF mappedRect = faceLiveView.convertRect(ytFaceRect);
				WLogger.d("FaceDetect", "YTScreenRect=" + ytFaceRect.toString());
				WLogger.d("FaceDetect", "mFaceBgRect=" + faceBgRect.toString());

				// 检测光照遮挡情况
				boolean eyeBlocked;
				boolean noseBlocked;
				boolean mouthBlocked;

				int leftEyePointsThreshold = (int) (17 * lightPointsPercent);
				WLogger.d("FaceDetect", "左眼部配准点阈值=" + leftEyePointsThreshold);
				int leftEyePointsCount = 0;
				// 左眼点位：0-7 //眉毛：16-23 //左眉 88
				for (int i = 0; i < 8; i++) {
					if (faceStatus.pointsVis[i] < lightPointsVis) {
						leftEyePointsCount++;
					}
				}

				for (int i = 16; i < 24; i++) {
					if (faceStatus.pointsVis[i] < lightPointsVis) {
						leftEyePointsCount++;
					}
				}

				if (faceStatus.pointsVis[88] < lightPointsVis) {
					leftEyePointsCount++;
				}
				if (leftEyePointsCount > leftEyePointsThreshold) {
					WLogger.d("FaceDetect", "左眼部被挡住，count=" + leftEyePointsCount);
					eyeBlocked = true;
				} else {
					eyeBlocked = false;
				}

				int rightEyePointsThreshold = (int) (17 * lightPointsPercent);
				WLogger.d("FaceDetect", "右眼部配准点阈值=" + rightEyePointsThreshold);
				int rightEyePointsCount = 0;
				// 右眼点位：8-15 //眉毛：24-31 //右眉 89
				for (int i = 8; i < 16; i++) {
					if (faceStatus.pointsVis[i] < lightPointsVis) {
						rightEyePointsCount++;
					}
				}

				for (int i = 24; i < 32; i++) {
					if (faceStatus.pointsVis[i] < lightPointsVis) {
						rightEyePointsCount++;
					}
				}

				if (faceStatus.pointsVis[89] < lightPointsVis) {
					rightEyePointsCount++;
				}
				if (rightEyePointsCount > rightEyePointsThreshold) {
					WLogger.d("FaceDetect", "右眼部被挡住，count=" + rightEyePointsCount);
					eyeBlocked = true;
				}

				int mousePointsThreshold = (int) (13 * lightPointsPercent);
				WLogger.d("FaceDetect", "鼻子配准点阈值=" + mousePointsThreshold);
				int mousePointsCount = 0;
				// 鼻子点位：32-45
				for (int i = 32; i < 45; i++) {
					if (faceStatus.pointsVis[i] < lightPointsVis) {
						mousePointsCount++;
					}
				}

				if (mousePointsCount > mousePointsThreshold) {
					WLogger.d("FaceDetect", "鼻子被挡住，count=" + mousePointsCount);
					noseBlocked = true;
				} else {
					noseBlocked = false;
				}

				int mouthPointsThreshold = (int) (22 * lightPointsPercent);
				WLogger.d("FaceDetect", "嘴巴配准点阈值=" + mouthPointsThreshold);
				int mouthPointsCount = 0;
				// 嘴巴点位：45-67
				for (int i = 45; i < 67; i++) {
					if (faceStatus.pointsVis[i] < lightPointsVis) {
						mouthPointsCount++;
					}
				}

				if (mouthPointsCount > mouthPointsThreshold) {
					WLogger.d("FaceDetect", "嘴巴被挡住，count=" + mouthPointsCount);
					mouthBlocked = true;
				} else {
					mouthBlocked = false;
				}

				if (!faceBgRect.contains(mappedRect) || eyeBlocked || noseBlocked || mouthBlocked) {
					WLogger.e("FaceDetect", "活体检测过程中人脸偏移出框或者遮挡");
					if (sdk.isReset()) {
						WLogger.d("livili", "already in reset");
					} else {
						reset();
					}
				} else {
					// Best-photo capture starts on the first good frame of each attempt and is
					// ended by reset or onLivenessPassed.
					if (verifyStatus.isNeedBestPhoto() && !bestPhotoStarted) {
						WLogger.d("FaceDetect", "开始拿最佳照片");
						liveCheck.StartLiveCheck();
						bestPhotoStarted = true;
					}
					// 当前步骤开始1秒后才判定动作是否通过
					WLogger.i("FaceDetect", faceStatus.illumination_score + " 角度p|y|r=" + faceStatus.pitch + "|" + faceStatus.yaw + "|" + faceStatus.roll);
					updateTipColor();
					FaceVerifyStatus.LivenessAction action = verifyStatus.getAction();
					if (action.equals(FaceVerifyStatus.LivenessAction.BLINKING)) {
						WLogger.d("FaceDetect", "blink nowTime=" + System.currentTimeMillis());
						// Actions are judged only from 1000 ms after the step start. With a start
						// at t0, a blink flag at t0+800 is ignored and one at t0+1200 passes.
						if (System.currentTimeMillis() - verifyStatus.getStartTime() > 1000) {
							if (faceStatus.liveness_eye == 1) {
								WLogger.i("FaceDetect", "liveness_eye wbcf_blinking pass");
								onLivenessPassed();
							} else {
								WLogger.i("FaceDetect", "liveness_eye wbcf_blinking fail");
							}
						}
					} else if (action.equals(FaceVerifyStatus.LivenessAction.OPENMOUTH)) {
						if (System.currentTimeMillis() - verifyStatus.getStartTime() > 1000) {
							if (faceStatus.liveness_mouth == 1) {
								WLogger.i("FaceDetect", "liveness_mouth open pass");
								onLivenessPassed();
							} else {
								WLogger.i("FaceDetect", "liveness_mouth open fail");
							}
						}
					} else if (action.equals(FaceVerifyStatus.LivenessAction.SHAKEHEAD)) {
						if (System.currentTimeMillis() - verifyStatus.getStartTime() > 1000) {
							if (faceStatus.liveness_head == 1) {
								WLogger.i("FaceDetect", "liveness_head shaking pass");
								onLivenessPassed();
							} else {
								WLogger.i("FaceDetect", "liveness_head shaking fail");
							}
						}
					}
				}
			}
		}
	}

	public void setDestroying(boolean isDestroying) {
		this.destroying = isDestroying;
	}

	/**
	 * The destroying flag is checked only before posting; the posted block checks only that the
	 * view is non-null. The border always turns blue, and the tip turns blue in the "white" colour
	 * mode and white otherwise.
	 */
	public final void updateTipColor() {
		if (destroying) {
			WLogger.d("FaceDetect", "isDestroying");
			return;
		}

		ThreadOperate.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (null != faceLiveView) {
					if (sdk.getColorMode().equals("white")) {
						faceLiveView.setTipColor(context.getResources().getColor(R.color.wbcf_sdk_base_blue));
					} else {
						faceLiveView.setTipColor(context.getResources().getColor(R.color.wbcf_white));
					}

					faceLiveView.setBorderColor(context.getResources().getColor(R.color.wbcf_sdk_base_blue));

					// Only REFLECTION mode replaces the tip text with wbcf_face_check_ok.
					if (mode.equals(FaceVerifyStatus.Mode.REFLECTION)) {
						faceLiveView.showText(R.string.wbcf_face_check_ok);
					}
				}
			}
		});

	}

	/**
	 * Returns the find-face path, possibly null, until a liveness picture exists. After that it
	 * returns the liveness path and deletes the find-face file if present, so later calls find
	 * nothing to delete.
	 */
	public final String getPicPath() {
		if (null == liveCheckPicPath) {
			WLogger.d("FaceDetect", "return findFace最佳照片");
			return findFacePicPath;
		} else {
			WLogger.d("FaceDetect", "return liveCheck最佳照片");
			if (!TextUtils.isEmpty(findFacePicPath)) {
				File findFaceFile = new File(findFacePicPath);
				if (findFaceFile.exists()) {
					if (!findFaceFile.delete()) {
						WLogger.i("findFacePic file detele failed!");
					}
				}
			}
			return liveCheckPicPath;
		}
	}

	public final void initSoundPool() {
		// One stream at a time on the system stream, and load returns the sample id stored under
		// key 0.
		soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
		soundIds.put(0, soundPool.load(context, R.raw.wbcf_good, 1));
	}
}
