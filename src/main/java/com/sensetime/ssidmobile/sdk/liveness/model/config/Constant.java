/*
 * Holds values shared by the configs; the private constructor blocks instantiation.
 */
package com.sensetime.ssidmobile.sdk.liveness.model.config;

/**
 * 配置常量
 */
public final class Constant {
    /**
     * 全部合法的动作值
     */
    public static final int[] MOTIONS = {1, 2, 4, 8};

    private Constant() {
    }
}
