// Stand-in for WeBank cloud face SDK's verification state machine (com.webank.facelight.ui.FaceVerifyStatus).
// Each step set is handed to the page: the action page (FaceRecordFragment) as a StepHandler, the
// read-digits page (FaceReadFragment) as a Listener. The face checker (FaceLiveChecker) moves the steps
// on from what it sees; this class only moves PREVIEW on to FINDFACE and walks the asked actions.
package com.webank.facelight.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class FaceVerifyStatus {
    public enum Mode { ACT, NUM, REFLECTION }

    public enum Step { PREVIEW, FINDFACE, ACTPREPARE, ACTIVEDETECT, LIVEPREPARE, READNUM, FACELIVE, UPLOAD, OUTOFTIME, ERROR, FINISHED }

    public enum LivenessAction { BLINKING, OPENMOUTH, SHAKEHEAD }

    /** Steps of the read-digits page; a page answers only the steps of its flow. */
    public interface Listener {
        default boolean onPreview() { return false; }
        default boolean onFindFace() { return false; }
        default boolean onWaitStep() { return false; }
        default boolean onDetectStep() { return false; }
        default boolean onActionStep() { return false; }
        default boolean onLiveStep() { return false; }
        default boolean onReadNum() { return false; }
        default boolean onUpload() { return false; }
        default boolean onFaceCheckTimeout() { return false; }
        default boolean onRiskControlOverLimit() { return false; }
        default boolean onFinished() { return false; }
    }

    /** Steps of the action page. */
    public interface StepHandler {
        boolean startPreview();
        boolean startFindFace();
        boolean startActPrepare();
        boolean startActiveDetect();
        boolean skipBlinkStep();
        boolean startBlink();
        boolean skipShakeStep();
        boolean startShakeHead();
        boolean startOpenMouth();
        boolean skipFaceLiveStep();
        boolean startUpload();
        boolean finishOnTimeout();
        boolean finishOnRiskControl();
        boolean releaseAll();
    }

    private static final long PREVIEW_MS = 1000;

    private final StepHandler handler;
    private final Listener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Step currentStep;
    private volatile long startTime;
    private boolean actionDetecting;
    private final List<LivenessAction> actions = new ArrayList<>();
    private int actionIndex;

    public FaceVerifyStatus(Listener listener) {
        this(null, listener);
    }

    public FaceVerifyStatus(StepHandler handler, Listener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public Step getCurrentStep() {
        return currentStep;
    }

    public Step getStep() {
        return currentStep;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStep(Step step) {
        setCurrentStep(step);
    }

    public void setCurrentStep(final Step step) {
        currentStep = step;
        startTime = System.currentTimeMillis();
        main.removeCallbacksAndMessages(null);
        switch (step) {
            case PREVIEW:
                if (handler != null) handler.startPreview(); else listener.onPreview();
                main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentStep == Step.PREVIEW) {
                            setCurrentStep(Step.FINDFACE);
                        }
                    }
                }, PREVIEW_MS);
                break;
            case FINDFACE:
                if (handler != null) handler.startFindFace(); else listener.onFindFace();
                break;
            case ACTPREPARE:
                if (handler != null) handler.startActPrepare(); else listener.onWaitStep();
                break;
            case ACTIVEDETECT:
                if (handler != null) handler.startActiveDetect(); else listener.onActionStep();
                break;
            case LIVEPREPARE:
                if (handler == null) listener.onDetectStep();
                break;
            case READNUM:
                if (handler == null) listener.onReadNum();
                break;
            case FACELIVE:
                if (handler != null) handler.skipFaceLiveStep(); else listener.onLiveStep();
                break;
            case UPLOAD:
                if (handler != null) handler.startUpload(); else listener.onUpload();
                break;
            case OUTOFTIME:
                if (handler != null) handler.finishOnTimeout(); else listener.onFaceCheckTimeout();
                break;
            case ERROR:
                if (handler != null) handler.finishOnRiskControl(); else listener.onRiskControlOverLimit();
                break;
            case FINISHED:
                if (handler != null) handler.releaseAll(); else listener.onFinished();
                break;
            default:
                break;
        }
    }

    /** The actions the server asked for, one digit each: 1 blink, 2 open mouth, 3 shake head. */
    public void setActivityTypes(String types) {
        actions.clear();
        if (types == null) {
            return;
        }
        for (char c : types.toCharArray()) {
            if (c == '1') actions.add(LivenessAction.BLINKING);
            else if (c == '2') actions.add(LivenessAction.OPENMOUTH);
            else if (c == '3') actions.add(LivenessAction.SHAKEHEAD);
        }
    }

    public void startDetectActions() {
        actionIndex = 0;
        startAction();
    }

    private void startAction() {
        startTime = System.currentTimeMillis();
        if (actionIndex >= actions.size()) {
            setCurrentStep(Step.UPLOAD);
            return;
        }
        switch (actions.get(actionIndex)) {
            case BLINKING:
                handler.startBlink();
                break;
            case OPENMOUTH:
                handler.startOpenMouth();
                break;
            default:
                handler.startShakeHead();
                break;
        }
    }

    /** The current action passed: on to the next one, or to upload after the last. */
    public void nextStep() {
        if (currentStep != Step.ACTIVEDETECT) {
            return;
        }
        actionIndex++;
        startAction();
    }

    public LivenessAction getAction() {
        return actionIndex < actions.size() ? actions.get(actionIndex) : null;
    }

    /** The best photo is taken during the last action. */
    public boolean isNeedBestPhoto() {
        return currentStep == Step.ACTIVEDETECT && actionIndex == actions.size() - 1;
    }

    public boolean isActionDetecting() {
        return actionDetecting;
    }

    public void setActionDetecting(boolean detecting) {
        actionDetecting = detecting;
    }
}
