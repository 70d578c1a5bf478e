/*
 * Holds the settings for motion liveness: a ready timeout, a motion timeout and the set of motion
 * codes the user must perform. A Builder starts both timeouts at 10000 ms and the motion set at
 * Constant.MOTIONS, and its native build() produces the config. check() then validates the motion
 * codes and the motion timeout. As a Parcelable, the protected Parcel constructor reads the ready
 * timeout, the motion timeout and the int array in that order, which the native writeToParcel has
 * to match.
 */
package com.sensetime.ssidmobile.sdk.liveness.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.sensetime.ssidmobile.sdk.liveness.constants.STMotion;
import com.sensetime.ssidmobile.sdk.liveness.model.STException;

/**
 * 动作活体配置
 */
public class MotionConfig implements IConfig {
    /**
     * 动作活体检测是否已准备好的超时时间
     */
    public long readyTimeoutMillis;
    /**
     * 动作活体检测执行超时时间
     */
    public long motionTimeoutMillis;
    /**
     * 用户需要完成的动作集合
     *
     * @see STMotion
     * @see Constant#MOTIONS
     */
    @STMotion
    private int[] motions;

    /**
     * Copies the builder's array reference, not its contents, so later changes to that array also
     * show up in this config.
     */
    MotionConfig(Builder builder) {
        readyTimeoutMillis = builder.readyTimeoutMillis;
        motionTimeoutMillis = builder.motionTimeoutMillis;
        motions = builder.motions;
    }

    public native int[] getMotions();

    public native void clearMotions();

    public native long getMotionTimeoutMillis();

    public native long getReadyTimeoutMillis();


    @Override
    public boolean check() throws STException {
        // A null or empty motion array passes this step without error, and only the timeout is
        // checked after it.
        if (null != motions && motions.length > 0) {
            for (int motion : motions) {
                // 只允许 1、2、4、8 这几种动作值
                if (motion != 2
                        && motion != 1
                        && motion != 4
                        && motion != 8) {
                    // The first bad code fails with error 2000; for {1, 3}, code 1 is accepted and
                    // 3 throws.
                    throw new STException(2000, "Illegal motion");
                }
            }
        }
        // A motion timeout of 0 or below fails with the same code 2000. readyTimeoutMillis is not
        // checked, so any value, even a negative one, passes.
        if (motionTimeoutMillis > 0) {
            return true;
        }
        throw new STException(2000, "Illegal motionTimeoutMillis");
    }

    @Override
    public native int describeContents();

    @Override
    public native void writeToParcel(Parcel dest, int flags);

    public native void readFromParcel(Parcel source);


    /**
     * The timeout setters and build() are native, while setMotions is plain Java.
     */
    public static final class Builder extends AbsLoadLLVM {
        /**
         * 动作活体检测执行超时时间
         */
        private long motionTimeoutMillis = 10000L;
        /**
         * 是否已准备好的超时时间
         */
        private long readyTimeoutMillis = 10000L;
        /**
         * 用户需要完成的动作
         *
         * @see STMotion
         * @see Constant#MOTIONS
         */
        @STMotion
        private int[] motions = Constant.MOTIONS;

        public Builder(){
            super();
        }

        /**
         * @param motionTimeoutMillis 动作活体检测执行超时时间
         */
        public native Builder setMotionTimeoutMillis(long motionTimeoutMillis);

        /**
         * @param readyTimeoutMillis 检测是否已准备好的超时时间
         */
        public native Builder setReadyTimeoutMillis(long readyTimeoutMillis);

        /**
         * @param motions 需要完成的动作集合，为空时保留原值
         * @see STMotion
         * @see Constant#MOTIONS
         */
        public Builder setMotions(@STMotion int[] motions) {
            // A null or empty array leaves the current set in place, which by default is
            // Constant.MOTIONS. A non-empty array is stored by reference without checking its
            // codes; that is left to check().
            if (null != motions && motions.length > 0) {
                this.motions = motions;
            }
            return this;
        }

        public native MotionConfig build();
    }



    /**
     * Android uses this Creator to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<MotionConfig> CREATOR = new Parcelable.Creator<MotionConfig>() {
        @Override
        public MotionConfig createFromParcel(Parcel source) {
            return new MotionConfig(source);
        }

        @Override
        public MotionConfig[] newArray(int size) {
            return new MotionConfig[size];
        }
    };

    protected MotionConfig(Parcel in) {
        this.readyTimeoutMillis = in.readLong();
        this.motionTimeoutMillis = in.readLong();
        // createIntArray returns null when a null array was written, so motions may be null after
        // unparcelling.
        this.motions = in.createIntArray();
    }
}
