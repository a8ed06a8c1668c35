// Stand-in for WeBank WeCamera's builder (obfuscated in the repo, named WeCameraBuilder here): keeps the
// settings the face screens give and builds a WeCamera; the error callback goes to CameraErrorReporter.
package com.umeng.core.pro;

import android.content.Context;

import com.webank.mbank.wecamera.view.WeCameraView;

public class WeCameraBuilder {
    final Context context;
    CameraFacing facing = CameraFacing.FRONT;
    WeCameraView view;
    CameraProviders provider;
    WeCameraLogger.Logger logger;
    ScaleType scaleType;
    Selectors.Selector<String> flashMode;
    Selectors.Selector<String> focusMode;
    Selectors.Selector<CameraConfig.Size> previewSize;
    PreviewCallback previewCallback;
    CameraParametersOperator configOperator;
    NameContext recordConfig;

    public WeCameraBuilder(Context context) {
        this.context = context;
    }

    public WeCameraBuilder facing(CameraFacing facing) {
        this.facing = facing;
        return this;
    }

    public WeCameraBuilder into(WeCameraView view) {
        this.view = view;
        return this;
    }

    public WeCameraBuilder cameraProvider(CameraProviders provider) {
        this.provider = provider;
        return this;
    }

    public WeCameraBuilder logger(WeCameraLogger.Logger logger) {
        this.logger = logger;
        return this;
    }

    public WeCameraBuilder errorCallback(CameraErrorListener listener) {
        CameraErrorReporter.setHandler(listener);
        return this;
    }

    public WeCameraBuilder scaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public WeCameraBuilder flashMode(Selectors.Selector<String> selector) {
        this.flashMode = selector;
        return this;
    }

    public WeCameraBuilder focusMode(Selectors.Selector<String> selector) {
        this.focusMode = selector;
        return this;
    }

    public WeCameraBuilder previewSize(Selectors.Selector<CameraConfig.Size> selector) {
        this.previewSize = selector;
        return this;
    }

    public WeCameraBuilder previewCallback(PreviewCallback callback) {
        this.previewCallback = callback;
        return this;
    }

    public WeCameraBuilder configOperator(CameraParametersOperator operator) {
        this.configOperator = operator;
        return this;
    }

    public WeCameraBuilder recordConfig(NameContext config) {
        this.recordConfig = config;
        return this;
    }

    public WeCamera build() {
        return new WeCamera(this);
    }
}
