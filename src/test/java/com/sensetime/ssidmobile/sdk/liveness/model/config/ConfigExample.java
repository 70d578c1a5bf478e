/*
 * Drives every config type through the same show helper, which prints the built values and the
 * check() result, writes the config to a Parcel, rewinds it and prints what the type's CREATOR
 * reads back. values picks a description by instanceof tests. One MotionConfig with an illegal
 * motion shows how a refused check surfaces as an STException carrying a code.
 */
package com.sensetime.ssidmobile.sdk.liveness.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.sensetime.ssidmobile.sdk.liveness.model.STException;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A short example of the library in use: builds each config, checks it, passes it through a
 * Parcel and prints what comes back. It asserts nothing. Run it with
 * {@code mvn test -Dtest=ConfigExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigExample {

    /**
     * Prints the config as built and its check() result, then the copy read back from a parcel.
     */
    private static <T extends IConfig> void show(T config, Parcelable.Creator<T> creator) throws STException {
        // values(config) is evaluated before check(), but if check() throws, nothing is printed
        // and the exception leaves show.
        System.out.println("built:       " + values(config) + ", check() = " + config.check());
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so the parcel must be rewound before
        // createFromParcel reads from the start.
        parcel.setDataPosition(0);
        System.out.println("from parcel: " + values(creator.createFromParcel(parcel)));
        // Returns the parcel to the pool, so it is not used after this line.
        parcel.recycle();
    }

    /**
     * The config's values as text.
     */
    private static String values(IConfig config) {
        if (config instanceof MotionConfig) {
            MotionConfig motion = (MotionConfig) config;
            return "MotionConfig motions=" + Arrays.toString(motion.getMotions())
                    + " motionTimeoutMillis=" + motion.getMotionTimeoutMillis()
                    + " readyTimeoutMillis=" + motion.getReadyTimeoutMillis();
        }
        if (config instanceof QualityConfig) {
            QualityConfig quality = (QualityConfig) config;
            return "QualityConfig allowHeadTilted=" + quality.allowHeadTilted
                    + " allowFaceMask=" + quality.allowFaceMask
                    + " allowMultiTarget=" + quality.allowMultiTarget
                    + " overDarkThreshold=" + quality.overDarkThreshold
                    + " blurThreshold=" + quality.blurThreshold;
        }
        if (config instanceof SilentConfig) {
            SilentConfig silent = (SilentConfig) config;
            return "SilentConfig timeoutMillis=" + silent.timeoutMillis
                    + " minDetectMillis=" + silent.minDetectMillis;
        }
        // Any config not matched above is cast as an OnlineConfig.
        return "OnlineConfig timeOutMillis=" + ((OnlineConfig) config).timeOutMillis;
    }

    @Test
    public void run() throws STException {
        show(new MotionConfig.Builder().setMotions(new int[]{8, 1}).setMotionTimeoutMillis(5000)
                .setReadyTimeoutMillis(2500).build(), MotionConfig.CREATOR);
        try {
            // 3 is not one of 1, 2, 4 and 8; build() accepts it and only check() throws, so the
            // catch prints the code and the message.
            new MotionConfig.Builder().setMotions(new int[]{3}).build().check();
        } catch (STException e) {
            System.out.println("motion 3 refused: code " + e.getCode() + ", " + e.getMessage());
        }
        show(new QualityConfig.Builder().setAllowHeadTilted(true).setAllowFaceMask(true)
                .setAllowMultiTarget(false).setOverDarkThreshold(0.1F).setBlurThreshold(0.5F).build(),
                QualityConfig.CREATOR);
        // setMinDurationMillis fills the field that values prints as minDetectMillis.
        show(new SilentConfig.Builder().setTimeoutMillis(7000).setMinDurationMillis(1500).build(),
                SilentConfig.CREATOR);
        show(new OnlineConfig.Builder().setTimeOutMillis(4321).build(), OnlineConfig.CREATOR);
    }
}
