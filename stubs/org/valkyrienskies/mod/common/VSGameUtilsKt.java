// Stand-in for the ship mod's game utilities: a level's dimension id and the server's one ship world.
package org.valkyrienskies.mod.common;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_3218;

public final class VSGameUtilsKt {
    private static final ShipObjectWorld SHIP_WORLD = new ShipObjectWorld();

    private VSGameUtilsKt() {
    }

    public static String getDimensionId(class_1937 level) {
        return "minecraft:dimension:" + level.dimension;
    }

    public static ShipObjectWorld getShipObjectWorld(class_3218 level) {
        return SHIP_WORLD;
    }

    public static final class ShipObjectWorld {
        private final List<Object> loadedShips = new ArrayList<>();

        /**
         * Here a mutable list of any objects; the ship mod returns typed loaded ships.
         */
        public List<Object> getLoadedShips() {
            return loadedShips;
        }
    }
}
