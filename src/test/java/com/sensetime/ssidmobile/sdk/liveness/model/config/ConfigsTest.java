/*
 * Checks each config's builder values, its check() result and its Parcel round trip, both through
 * CREATOR.createFromParcel and through readFromParcel into an existing default instance. The
 * parcel helper asserts that describeContents is 0, then writes the config and rewinds. Each call
 * therefore yields a fresh parcel positioned for reading. For QualityConfig the test also pins the
 * raw layout, read back field by field.
 */
package com.sensetime.ssidmobile.sdk.liveness.model.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.sensetime.ssidmobile.sdk.liveness.model.STException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigsTest {

    /**
     * Writes the config to a new parcel and rewinds it.
     */
    private static Parcel parcel(IConfig config) {
        assertEquals(0, config.describeContents());
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    private static String flags(QualityConfig c) {
        return "" + c.allowHeadTilted + c.allowEyeOcclusion + c.allowEyeClose + c.allowMouthOcclusion
                + c.allowBrowOcclusion + c.allowMultiTarget + c.allowMouthOpen + c.allowFaceMask
                + " " + c.overDarkThreshold + " " + c.overGlareThreshold + " " + c.blurThreshold;
    }

    @Test
    public void qualityConfig() throws STException {
        // By default only browOcclusion and multiTarget start true, and the thresholds start at
        // 0.2 dark, 0.8 glare and 0.44 blur.
        assertEquals("falsefalsefalsefalsetruetruefalsefalse 0.2 0.8 0.44",
                flags(new QualityConfig.Builder().build()));
        QualityConfig config = new QualityConfig.Builder()
                .setAllowHeadTilted(true).setAllowEyeOcclusion(true).setAllowEyeClose(true)
                .setAllowMouthOcclusion(true).setAllowBrowOcclusion(false).setAllowMultiTarget(false)
                .setAllowMouthOpen(true).setAllowFaceMask(true)
                .setOverDarkThreshold(0.1F).setOverGlareThreshold(0.9F).setBlurThreshold(0.5F)
                .build();
        String expected = "truetruetruetruefalsefalsetruetrue 0.1 0.9 0.5";
        assertEquals(expected, flags(config));
        assertTrue(config.check());

        // The CREATOR copy and a default instance overwritten by readFromParcel must both match
        // the built values.
        assertEquals(expected, flags(QualityConfig.CREATOR.createFromParcel(parcel(config))));
        QualityConfig read = new QualityConfig.Builder().build();
        read.readFromParcel(parcel(config));
        assertEquals(expected, flags(read));

        // Re-encoding the readFromParcel copy checks the layout it writes: eight booleans as bytes
        // 1 or 0, in the order flags prints them, so true,true,true,true,false,false,true,true
        // reads as 11110011.
        Parcel parcel = parcel(read);
        StringBuilder bytes = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            bytes.append(parcel.readByte());
        }
        assertEquals("11110011", bytes.toString());
        // After the bytes come floats: the dark, glare and blur thresholds set above, then three
        // more floats that no builder call in this test sets.
        assertEquals(0.1F, parcel.readFloat(), 0F);
        assertEquals(0.9F, parcel.readFloat(), 0F);
        assertEquals(0.5F, parcel.readFloat(), 0F);
        assertEquals(30F, parcel.readFloat(), 0F);
        assertEquals(0.25F, parcel.readFloat(), 0F);
        assertEquals(0.85F, parcel.readFloat(), 0F);
    }

    @Test
    public void silentConfig() throws STException {
        SilentConfig config = new SilentConfig.Builder().setTimeoutMillis(7000).setMinDurationMillis(1500).build();
        assertTrue(config.check());
        SilentConfig read = new SilentConfig.Builder().build();
        read.readFromParcel(parcel(config));
        // The original, the CREATOR copy and the readFromParcel copy must all carry 7000 and 1500.
        for (SilentConfig copy : new SilentConfig[]{config, SilentConfig.CREATOR.createFromParcel(parcel(config)), read}) {
            assertEquals(7000L, copy.timeoutMillis);
            assertEquals(1500L, copy.minDetectMillis);
        }
    }

    @Test
    public void onlineConfig() throws STException {
        OnlineConfig config = new OnlineConfig.Builder().setTimeOutMillis(4321).build();
        assertTrue(config.check());
        assertEquals(4321L, OnlineConfig.CREATOR.createFromParcel(parcel(config)).timeOutMillis);

        // Setting the builder's field directly, without the setter, still reaches the built
        // config, so build() reads timeOutMillis from the field.
        OnlineConfig.Builder builder = new OnlineConfig.Builder();
        builder.timeOutMillis = 1234;
        OnlineConfig read = new OnlineConfig.Builder().build();
        read.readFromParcel(parcel(builder.build()));
        assertEquals(1234L, read.timeOutMillis);
    }
}
