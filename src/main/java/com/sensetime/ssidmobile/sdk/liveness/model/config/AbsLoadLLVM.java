/*
 * If livenessconfig cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the
 * subclass fails to initialize.
 */
package com.sensetime.ssidmobile.sdk.liveness.model.config;

/**
 * Base class of the Builders: loads the native library that the configs' native methods live in,
 * once, when a Builder class is first used.
 */
public abstract class AbsLoadLLVM {
    static {
        System.loadLibrary("livenessconfig");
    }

    public AbsLoadLLVM() {
    }
}
