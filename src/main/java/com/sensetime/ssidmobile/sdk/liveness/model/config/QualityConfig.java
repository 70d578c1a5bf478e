/*
 * Holds the face-quality rules for liveness: eight allow flags (multiple faces, head tilt, brow,
 * eye and mouth occlusion, closed eyes, open mouth, mask) and dark, glare and blur thresholds. The
 * Builder supplies the defaults, its setters and build() are native, and the constructor copies
 * the builder's values. Three private values, angleRange, forward and backward, are fixed at 30.0,
 * 0.25 and 0.85 on the builder path and cannot be set through the Builder. They do travel through
 * the Parcel. check() accepts every configuration.
 */
package com.sensetime.ssidmobile.sdk.liveness.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.sensetime.ssidmobile.sdk.liveness.model.STException;

/**
 * 质量检测配置
 */
public class QualityConfig implements IConfig {
    /**
     * 是否允许多人
     */
    public boolean allowMultiTarget;
    /**
     * 是否允许头部倾斜
     */
    public boolean allowHeadTilted;
    /**
     * 是否允许遮挡眉毛
     */
    public boolean allowBrowOcclusion;
    /**
     * 是否允许遮挡眼睛
     */
    public boolean allowEyeOcclusion;
    /**
     * 是否允许闭眼
     */
    public boolean allowEyeClose;
    /**
     * 是否允许遮挡嘴巴
     */
    public boolean allowMouthOcclusion;
    /**
     * 是否允许张嘴
     */
    public boolean allowMouthOpen;
    /**
     * 是否允许戴口罩
     */
    public boolean allowFaceMask;
    /**
     * 过暗阈值
     */
    public float overDarkThreshold;
    /**
     * 过亮阈值
     */
    public float overGlareThreshold;

    /**
     * 模糊阈值
     */
    public float blurThreshold;
    /**
     * 角度范围
     */
    private float angleRange = 30.0F;
    /**
     * forward and backward have no accessor in this class. They are set only by these
     * initialisers, the constructor and the Parcel constructor.
     */
    private float forward = 0.25F;
    private float backward = 0.85F;


    /**
     * With a null builder the allow flags stay false and the thresholds stay 0. angleRange,
     * forward and backward keep their initial values of 30.0, 0.25 and 0.85.
     */
    QualityConfig(Builder builder) {
        if (builder != null) {
            allowHeadTilted = builder.allowHeadTilted;
            allowEyeOcclusion = builder.allowEyeOcclusion;
            allowMouthOcclusion = builder.allowMouthOcclusion;
            allowBrowOcclusion = builder.allowBrowOcclusion;
            allowMouthOpen = builder.allowMouthOpen;
            allowFaceMask = builder.allowFaceMask;
            allowMultiTarget = builder.allowMultiTarget;
            allowEyeClose = builder.allowEyeClose;
            overDarkThreshold = builder.overDarkThreshold;
            overGlareThreshold = builder.overGlareThreshold;
            blurThreshold = builder.blurThreshold;
            // Reassigns the same numbers as the field initialisers, so on this path the three
            // values are always those constants, whatever the builder holds.
            angleRange = 30.0F;
            forward = 0.25F;
            backward = 0.85F;
        }
    }

    /**
     * 检测项目
     */
    @Override
    public boolean check() throws STException {
        // No flag or threshold is validated. Any values pass, for example a dark threshold of 0.9
        // above a glare threshold of 0.8.
        return true;
    }

    @Override
    public native int describeContents();

    @Override
    public native void writeToParcel(Parcel dest, int flags);

    public native void readFromParcel(Parcel source);


    /**
     * By default only allowBrowOcclusion and allowMultiTarget are true and every other flag is
     * false. The thresholds default to 0.2 dark, 0.8 glare and 0.44 blur.
     */
    public static class Builder extends AbsLoadLLVM {
        /**
         * 是否允许头部偏转
         */
        private boolean allowHeadTilted = false;

        /**
         * 是否允许遮挡眉毛
         */
        private boolean allowBrowOcclusion = true;

        /**
         * 是否允许遮挡眼睛
         */
        private boolean allowEyeOcclusion = false;

        /**
         * 是否允许遮挡嘴巴
         */
        private boolean allowMouthOcclusion = false;

        /**
         * 是否允许闭眼
         */
        private boolean allowEyeClose = false;

        /**
         * 是否允许张嘴
         */
        private boolean allowMouthOpen = false;

        /**
         * 是否允许戴口罩
         */
        private boolean allowFaceMask = false;
        /**
         * 过暗阈值
         */
        private float overDarkThreshold = 0.2F;
        /**
         * 过亮阈值
         */
        private float overGlareThreshold = 0.8F;

        /**
         * 模糊阈值
         */
        private float blurThreshold = 0.44F;
        /**
         * 是否允许多人
         */
        private boolean allowMultiTarget = true;
        public Builder(){
            super();
        }


        public native Builder setAllowHeadTilted(boolean allowHeadTilted);

        public native Builder setAllowEyeOcclusion(boolean allowEyeOcclusion);

        public native Builder setAllowEyeClose(boolean allowEyeClose);

        public native Builder setAllowMouthOcclusion(boolean allowMouthOcclusion);

        public native Builder setAllowBrowOcclusion(boolean allowBrowOcclusion);

        public native Builder setAllowMouthOpen(boolean allowMouthOpen);

        public native Builder setAllowFaceMask(boolean allowFaceMask);

        public native Builder setAllowMultiTarget(boolean allowMultiTarget);

        public native Builder setOverDarkThreshold(float overDarkThreshold);

        public native Builder setOverGlareThreshold(float overGlareThreshold);

        public native Builder setBlurThreshold(float blurThreshold);

        public native QualityConfig build();
    }


    /**
     * Android uses this Creator to rebuild instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<QualityConfig> CREATOR = new Parcelable.Creator<QualityConfig>() {
        @Override
        public QualityConfig createFromParcel(Parcel source) {
            return new QualityConfig(source);
        }

        @Override
        public QualityConfig[] newArray(int size) {
            return new QualityConfig[size];
        }
    };

    /**
     * Reads the eight flags as one byte each, with any nonzero byte meaning true, in this order:
     * head tilt, eye occlusion, eye close, mouth occlusion, brow occlusion, multi target, mouth
     * open, face mask. Six floats follow. This order differs from the field declaration order, and
     * writeToParcel has to follow it.
     */
    protected QualityConfig(Parcel in) {
        this.allowHeadTilted = in.readByte() != 0;
        this.allowEyeOcclusion = in.readByte() != 0;
        this.allowEyeClose = in.readByte() != 0;
        this.allowMouthOcclusion = in.readByte() != 0;
        this.allowBrowOcclusion = in.readByte() != 0;
        this.allowMultiTarget = in.readByte() != 0;
        this.allowMouthOpen = in.readByte() != 0;
        this.allowFaceMask = in.readByte() != 0;
        this.overDarkThreshold = in.readFloat();
        this.overGlareThreshold = in.readFloat();
        this.blurThreshold = in.readFloat();
        // Unlike the builder path, these three values come from the Parcel. A parcel can therefore
        // carry values other than 30.0, 0.25 and 0.85.
        this.angleRange = in.readFloat();
        this.forward = in.readFloat();
        this.backward = in.readFloat();
    }
}
