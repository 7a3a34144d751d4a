/*
 * init registers a new ship provider on each call, so calling it twice doubles every ship's
 * sources.
 */
package com.zallelix.vs;

import com.zallelix.flotsam.FlotsamSourceRegistry;

public final class ZalleLixValkyrienSkies {
    private ZalleLixValkyrienSkies() {
    }

    public static void init() {
        FlotsamSourceRegistry.register(new ValkyrienSkiesSourceProvider());
    }
}
