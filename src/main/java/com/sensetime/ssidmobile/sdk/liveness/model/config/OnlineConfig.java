/*
 * Holds one execution timeout for online liveness. It is built through a Builder whose setter and
 * build() are native, and it is passed as a Parcelable that carries only that one long.
 */
package com.sensetime.ssidmobile.sdk.liveness.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.sensetime.ssidmobile.sdk.liveness.model.STException;

/**
 * 在线活体设配置
 */
public class OnlineConfig implements IConfig {
    /**
     * 执行超时
     */
    public long timeOutMillis;

    private OnlineConfig(Builder builder) {
        timeOutMillis = builder.timeOutMillis;
    }

    @Override
    public boolean check() throws STException {
        // No validation is done, so any timeout, including zero or a negative value, is accepted.
        return true;
    }

    @Override
    public native int describeContents();

    @Override
    public native void writeToParcel(Parcel dest, int flags);

    public native void readFromParcel(Parcel source);

    public static class Builder extends AbsLoadLLVM {

        public Builder(){
            super();
        }

        /**
         * A public default of 10000 ms, which callers can also assign directly instead of using
         * the native setter.
         */
        public long timeOutMillis = 10000L;

        public native Builder setTimeOutMillis(long timeOutMillis);

        public native OnlineConfig build();
    }


    public static final Parcelable.Creator<OnlineConfig> CREATOR = new Parcelable.Creator<OnlineConfig>() {
        @Override
        public OnlineConfig createFromParcel(Parcel source) {
            return new OnlineConfig(source);
        }

        @Override
        public OnlineConfig[] newArray(int size) {
            return new OnlineConfig[size];
        }
    };

    protected OnlineConfig(Parcel in) {
        // Reads only the one long, which writeToParcel has to write.
        this.timeOutMillis = in.readLong();
    }
}
