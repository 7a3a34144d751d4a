/*
 * Fabric entry point that runs the shared mod initialisation when the mod loads.
 */
package com.zallelix.vs.fabric;

import com.zallelix.vs.ZalleLixValkyrienSkies;

import net.fabricmc.api.ModInitializer;

public final class ZalleLixValkyrienSkiesFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        ZalleLixValkyrienSkies.init();
    }
}
