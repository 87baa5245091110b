package com.midevio.android.MidevioCommon;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SanityTest {
    @Test
    public void appName() {
        assertEquals("Midevio", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
