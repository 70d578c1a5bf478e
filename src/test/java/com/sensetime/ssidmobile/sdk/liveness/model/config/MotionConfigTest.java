/*
 * Tests MotionConfig's builder defaults, its check() rules and its Parcel round trip. Every
 * refusal is expected as an STException with code 2000 and a message naming the bad field. build
 * fixes readyTimeoutMillis at 2500, so only the motions and the motion timeout vary across cases.
 */
package com.sensetime.ssidmobile.sdk.liveness.model.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;

import com.sensetime.ssidmobile.sdk.liveness.model.STException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MotionConfigTest {

    private static MotionConfig build(int[] motions, long motionTimeoutMillis) {
        return new MotionConfig.Builder()
                .setMotions(motions)
                .setMotionTimeoutMillis(motionTimeoutMillis)
                .setReadyTimeoutMillis(2500)
                .build();
    }

    private static void assertRefused(MotionConfig config, String message) {
        try {
            config.check();
            // fail throws AssertionError, not STException, so a check() that passes escapes the
            // catch and fails the test.
            fail("check() passed");
        } catch (STException e) {
            assertEquals(2000, e.getCode());
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void builderSetsValuesAndKeepsDefaults() {
        MotionConfig defaults = new MotionConfig.Builder().build();
        // assertSame shows the default motions are the Constant.MOTIONS array itself, not a copy;
        // both timeouts default to 10000.
        assertSame(Constant.MOTIONS, defaults.getMotions());
        assertEquals(10000L, defaults.getMotionTimeoutMillis());
        assertEquals(10000L, defaults.getReadyTimeoutMillis());

        int[] motions = {8, 1};
        MotionConfig config = build(motions, 5000);
        // The builder keeps the caller's array reference.
        assertSame(motions, config.getMotions());
        assertEquals(5000L, config.getMotionTimeoutMillis());
        assertEquals(2500L, config.getReadyTimeoutMillis());
    }

    @Test
    public void setMotionsKeepsEarlierArrayOnNullOrEmpty() {
        int[] motions = {2};
        MotionConfig.Builder builder = new MotionConfig.Builder().setMotions(motions);
        // null and empty arrays are ignored, which leaves {2} in place.
        assertSame(motions, builder.setMotions(null).setMotions(new int[0]).build().getMotions());
    }

    @Test
    public void checkPassesLegalAndRefusesIllegalValues() throws STException {
        // Order does not matter here; 3 is not a legal motion, and a timeout of 0 is refused.
        assertTrue(build(new int[]{8, 1, 2, 4}, 5000).check());
        assertRefused(build(new int[]{8, 3}, 5000), "Illegal motion");
        assertRefused(build(new int[]{8, 1}, 0), "Illegal motionTimeoutMillis");
    }

    @Test
    public void clearMotionsLeavesOnlyTheTimeoutChecked() throws STException {
        MotionConfig config = build(new int[]{3}, 5000);
        // After clearMotions the illegal {3} is gone, the motions are null and check() judges only
        // the timeout.
        config.clearMotions();
        assertNull(config.getMotions());
        assertTrue(config.check());
    }

    @Test
    public void parcelRoundTrip() {
        MotionConfig config = build(new int[]{8, 1}, 5000);
        assertEquals(0, config.describeContents());
        assertEquals(3, MotionConfig.CREATOR.newArray(3).length);
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);

        // Rewinding twice lets createFromParcel and readFromParcel each read the same bytes, so
        // recycle comes only after both reads.
        parcel.setDataPosition(0);
        MotionConfig created = MotionConfig.CREATOR.createFromParcel(parcel);
        parcel.setDataPosition(0);
        MotionConfig read = new MotionConfig.Builder().build();
        read.readFromParcel(parcel);
        parcel.recycle();

        for (MotionConfig copy : new MotionConfig[]{created, read}) {
            // The motions are compared by content here, not by identity as in the builder checks.
            assertArrayEquals(new int[]{8, 1}, copy.getMotions());
            assertEquals(5000L, copy.getMotionTimeoutMillis());
            assertEquals(2500L, copy.getReadyTimeoutMillis());
        }
    }
}
