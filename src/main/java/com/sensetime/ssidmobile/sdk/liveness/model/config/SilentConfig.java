/*
 * Holds the silent liveness timing: an execution timeout and a minimum detection duration. The
 * Builder defaults them to 10000 ms and 3000 ms, with native setters and a native build(). The
 * Parcel form carries the two longs with the timeout first.
 */
package com.sensetime.ssidmobile.sdk.liveness.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.sensetime.ssidmobile.sdk.liveness.model.STException;

/**
 * 静默活体配置
 */
public class SilentConfig implements IConfig {

    /**
     * 静默活体检测执行超时时间
     */
    public long timeoutMillis;
    /**
     * 静默活体检测最小执行时长
     */
    public long minDetectMillis;

    /**
     * The builder's minDurationMillis is stored in minDetectMillis. With a null builder both
     * fields stay 0.
     */
    SilentConfig(Builder builder) {
        if (null != builder) {
            minDetectMillis = builder.minDurationMillis;
            timeoutMillis = builder.timeoutMillis;
        }
    }

    @Override
    public boolean check() throws STException {
        // Nothing is checked, so a minimum duration longer than the timeout, for example 12000
        // against 10000, still passes.
        return true;
    }

    @Override
    public native int describeContents();

    @Override
    public native void writeToParcel(Parcel dest, int flags);

    public native void readFromParcel(Parcel source);

    public static class Builder extends AbsLoadLLVM {
        /**
         * 静默活体检测执行超时时间
         */
        private long timeoutMillis = 10000L;
        /**
         * 静默活体检测最小执行时长
         */
        private long minDurationMillis = 3000L;

        public Builder(){
            super();
        }

        public native Builder setTimeoutMillis(long timeoutMillis);

        public native Builder setMinDurationMillis(long minDurationMillis);

        public native SilentConfig build();

    }


    public static final Parcelable.Creator<SilentConfig> CREATOR = new Parcelable.Creator<SilentConfig>() {
        @Override
        public SilentConfig createFromParcel(Parcel source) {
            return new SilentConfig(source);
        }

        @Override
        public SilentConfig[] newArray(int size) {
            return new SilentConfig[size];
        }
    };

    /**
     * Reads timeoutMillis before minDetectMillis, the same order writeToParcel has to use.
     */
    protected SilentConfig(Parcel in) {
        this.timeoutMillis = in.readLong();
        this.minDetectMillis = in.readLong();

    }
}
