/*
 * Checked exception that pairs a message with an int code fixed at construction; catchers read the
 * code through getCode, for example 2000 for refused motion settings.
 */
package com.sensetime.ssidmobile.sdk.liveness.model;

/**
 * 配置检查失败时抛出的异常，带错误码
 */
public class STException extends Exception {
    /**
     * 错误码
     */
    private final int code;

    /**
     * @param code    错误码
     * @param message 错误信息
     */
    public STException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * @return 错误码
     */
    public int getCode() {
        return code;
    }
}
