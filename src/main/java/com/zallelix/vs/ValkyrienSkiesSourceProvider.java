/*
 * Builds flotsam sources for a server level from loaded Valkyrien Skies ships. collect checks both
 * config switches and resolves the level's dimension id and ship world through reflection on
 * VSGameUtilsKt. It then keeps ships in that dimension whose horizontal speed reaches the
 * configured minimum. Each kept ship becomes one source, placed at its bounding-box centre or,
 * failing that, at its transform position. Reflective or linkage failures produce an empty result
 * instead of an exception.
 */
package com.zallelix.vs;

import com.zallelix.config.RFConfig;
import com.zallelix.flotsam.FlotsamSource;
import com.zallelix.flotsam.FlotsamSourceProvider;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.joml.Vector3dc;
import org.joml.primitives.AABBdc;
import org.valkyrienskies.core.api.ships.LoadedServerShip;

public final class ValkyrienSkiesSourceProvider implements FlotsamSourceProvider {
    private static final String VS_GAME_UTILS_CLASS = "org.valkyrienskies.mod.common.VSGameUtilsKt";
    /**
     * Resolved on first use and reused afterwards; if the lookup throws, it stays null and the
     * next call retries.
     */
    private static Method getDimensionIdMethod;
    private static Method getShipObjectWorldMethod;

    @Override
    public List<FlotsamSource> collect(class_3218 level) {
        RFConfig config = RFConfig.get();
        ValkyrienSkiesConfig vsConfig = ValkyrienSkiesConfig.get();
        // Both switches must be on. Early exits return an immutable empty list, while the normal
        // path returns a mutable ArrayList.
        if (!config.enabled || !vsConfig.enabled) {
            return List.of();
        }

        List<FlotsamSource> sources = new ArrayList<>();
        String dimensionId = getDimensionId(level);
        // Null means reflection failed or gave a non-String, so no ship could be matched.
        if (dimensionId == null) {
            return List.of();
        }

        for (LoadedServerShip ship : loadedShips(level)) {
            if (!dimensionId.equals(ship.getChunkClaimDimension())) {
                continue;
            }

            class_243 velocity = toVec3(ship.getVelocity());
            // Only the horizontal part, with y set to 0.0, is tested, so a purely vertical mover
            // is skipped; the source still gets the full velocity.
            class_243 horizontal = new class_243(velocity.field_1352, 0.0, velocity.field_1350);
            if (horizontal.method_1033() < vsConfig.minShipSpeed) {
                continue;
            }

            class_243 position = sourcePosition(level, ship);
            if (position == null) {
                continue;
            }

            // Keyed by "vs:" plus the ship id, so ship 42 gives "vs:42".
            sources.add(new FlotsamSource(
                    "vs:" + ship.getId(),
                    position,
                    velocity,
                    vsConfig.maxActiveFlotsamPerShip,
                    false
            ));
        }

        return sources;
    }

    private static String getDimensionId(class_3218 level) {
        try {
            Object value = getDimensionIdMethod().invoke(null, level);
            return value instanceof String dimensionId ? dimensionId : null;
        } catch (ReflectiveOperationException | LinkageError ex) {
            return null;
        }
    }

    private static Iterable<LoadedServerShip> loadedShips(class_3218 level) {
        try {
            Object shipWorld = getShipObjectWorldMethod().invoke(null, level);
            if (shipWorld == null) {
                return List.of();
            }
            // Looked up on the ship world's runtime class on every call, not cached like the two
            // static methods.
            Object loadedShips = shipWorld.getClass().getMethod("getLoadedShips").invoke(shipWorld);
            if (loadedShips instanceof Iterable<?> iterable) {
                // Each iteration builds a fresh filtering iterator over a new underlying iterator.
                return () -> new LoadedShipIterator(iterable.iterator());
            }
            return List.of();
        } catch (ReflectiveOperationException | LinkageError ex) {
            return List.of();
        }
    }

    private static Method getDimensionIdMethod() throws ReflectiveOperationException {
        if (getDimensionIdMethod == null) {
            getDimensionIdMethod = Class.forName(VS_GAME_UTILS_CLASS).getMethod("getDimensionId", class_1937.class);
        }
        return getDimensionIdMethod;
    }

    private static Method getShipObjectWorldMethod() throws ReflectiveOperationException {
        if (getShipObjectWorldMethod == null) {
            getShipObjectWorldMethod = Class.forName(VS_GAME_UTILS_CLASS).getMethod("getShipObjectWorld", class_3218.class);
        }
        return getShipObjectWorldMethod;
    }

    /**
     * Returns null when neither the box nor the transform position is entirely finite, and collect
     * then skips the ship.
     */
    private static class_243 sourcePosition(class_3218 level, LoadedServerShip ship) {
        AABBdc aabb = ship.getWorldAABB();
        if (aabb != null && isFinite(aabb.minX(), aabb.minY(), aabb.minZ())
                && isFinite(aabb.maxX(), aabb.maxY(), aabb.maxZ())) {
            // For example, minX 10 and maxX 20 give x 15, and minY 62 gives y 63 before clamping.
            double x = (aabb.minX() + aabb.maxX()) * 0.5;
            double y = clampY(level, aabb.minY() + 1.0);
            double z = (aabb.minZ() + aabb.maxZ()) * 0.5;
            return new class_243(x, y, z);
        }

        Vector3dc position = ship.getTransform().getPositionInWorld();
        if (position != null && isFinite(position.x(), position.y(), position.z())) {
            return new class_243(position.x(), clampY(level, position.y()), position.z());
        }
        return null;
    }

    private static class_243 toVec3(Vector3dc vector) {
        return new class_243(vector.x(), vector.y(), vector.z());
    }

    private static double clampY(class_3218 level, double y) {
        // With bounds -64 and 320 from these methods, y 400 becomes 319 and -100 becomes -64.
        return Math.max(level.method_31607(), Math.min(level.method_31600() - 1.0, y));
    }

    private static boolean isFinite(double x, double y, double z) {
        return Double.isFinite(x) && Double.isFinite(y) && Double.isFinite(z);
    }

    /**
     * Skips any element, null included, that is not a LoadedServerShip.
     */
    private static final class LoadedShipIterator implements Iterator<LoadedServerShip> {
        private final Iterator<?> delegate;
        private LoadedServerShip next;

        private LoadedShipIterator(Iterator<?> delegate) {
            this.delegate = delegate == null ? Collections.emptyIterator() : delegate;
        }

        @Override
        public boolean hasNext() {
            // Advances only while nothing is buffered, so repeated hasNext calls consume no extra
            // elements.
            while (next == null && delegate.hasNext()) {
                Object candidate = delegate.next();
                if (candidate instanceof LoadedServerShip ship) {
                    next = ship;
                }
            }
            return next != null;
        }

        @Override
        public LoadedServerShip next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            LoadedServerShip result = next;
            // Clearing the buffer lets the next hasNext fetch a new ship; otherwise the same ship
            // would repeat.
            next = null;
            return result;
        }
    }
}
