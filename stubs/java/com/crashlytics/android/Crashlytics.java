// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): crash reporting is not rebuilt; the kit reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * The crash reporting kit handed to {@code Fabric.with}.
 */
public class Crashlytics extends Kit {
}
