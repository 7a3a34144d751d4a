/*
 * One shared, mutable settings object; the tests expect no ship sources while enabled is off.
 */
package com.zallelix.config;

/**
 * The flotsam core's settings.
 */
public final class RFConfig {
    private static final RFConfig INSTANCE = new RFConfig();

    public boolean enabled = true;

    public static RFConfig get() {
        return INSTANCE;
    }
}
