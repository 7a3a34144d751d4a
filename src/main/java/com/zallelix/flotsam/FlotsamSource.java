package com.zallelix.flotsam;

import net.minecraft.class_243;

/**
 * A place that flotsam drifts from.
 */
public record FlotsamSource(String id, class_243 position, class_243 velocity, int maxActiveFlotsam,
        boolean stationary) {
}
