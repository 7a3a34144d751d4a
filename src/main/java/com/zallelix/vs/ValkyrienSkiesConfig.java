/*
 * Shared, mutable ship-source settings; the tests expect enabled false to give no sources and
 * maxActiveFlotsamPerShip to set each source's maxActiveFlotsam.
 */
package com.zallelix.vs;

/**
 * Settings of the ship flotsam source.
 */
public final class ValkyrienSkiesConfig {
    private static final ValkyrienSkiesConfig INSTANCE = new ValkyrienSkiesConfig();

    public boolean enabled = true;
    /** Horizontal blocks per second below which a ship gives no flotsam. */
    public double minShipSpeed = 1.0;
    public int maxActiveFlotsamPerShip = 6;

    public static ValkyrienSkiesConfig get() {
        return INSTANCE;
    }
}
