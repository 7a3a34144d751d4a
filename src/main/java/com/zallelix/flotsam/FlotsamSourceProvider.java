/*
 * Lists a level's flotsam sources; the registry concatenates every registered provider's lists.
 */
package com.zallelix.flotsam;

import java.util.List;

import net.minecraft.class_3218;

public interface FlotsamSourceProvider {
    List<FlotsamSource> collect(class_3218 level);
}
