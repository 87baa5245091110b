// Stand-in for Fabric's Kit (io.fabric.sdk.android.Kit): a service started by Fabric.with.
package io.fabric.sdk.android;

/**
 * A Fabric service such as Crashlytics.
 */
public abstract class Kit {
}
