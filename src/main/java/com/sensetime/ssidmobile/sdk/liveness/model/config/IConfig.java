package com.sensetime.ssidmobile.sdk.liveness.model.config;

import android.os.Parcelable;

import com.sensetime.ssidmobile.sdk.liveness.model.STException;

/**
 * 活体配置
 */
public interface IConfig extends Parcelable {
    /**
     * @return true when the config is legal
     * @throws STException when a value is illegal
     */
    boolean check() throws STException;
}
