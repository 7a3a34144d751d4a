/*
 * Keeps providers in a static list in registration order; collect asks each for the level's
 * sources and appends them to a new list, which is empty when none are registered.
 */
package com.zallelix.flotsam;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3218;

/**
 * The providers whose sources the flotsam core collects for a level on each server tick.
 */
public final class FlotsamSourceRegistry {
    private static final List<FlotsamSourceProvider> PROVIDERS = new ArrayList<>();

    private FlotsamSourceRegistry() {
    }

    /**
     * No duplicate check: a provider added twice contributes its sources twice.
     */
    public static void register(FlotsamSourceProvider provider) {
        PROVIDERS.add(provider);
    }

    public static List<FlotsamSource> collect(class_3218 level) {
        List<FlotsamSource> sources = new ArrayList<>();
        for (FlotsamSourceProvider provider : PROVIDERS) {
            sources.addAll(provider.collect(level));
        }
        return sources;
    }
}
