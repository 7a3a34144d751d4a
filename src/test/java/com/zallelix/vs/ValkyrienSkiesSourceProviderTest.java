/*
 * Checks the ship provider against stub ships on an overworld level built from -64 to 320,
 * comparing ids of the form vs:<ship id>, velocities and positions; one test goes through the
 * Fabric entry and the registry instead. The stub's ship list and both settings objects are shared
 * statics, so the fields save the starting settings and restore() empties the list and puts them
 * back after each test.
 */
package com.zallelix.vs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallelix.config.RFConfig;
import com.zallelix.flotsam.FlotsamSource;
import com.zallelix.flotsam.FlotsamSourceRegistry;
import com.zallelix.vs.fabric.ZalleLixValkyrienSkiesFabric;

import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.joml.Vector3d;
import org.joml.primitives.AABBd;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.valkyrienskies.core.api.ships.SimpleShip;
import org.valkyrienskies.mod.common.VSGameUtilsKt;

class ValkyrienSkiesSourceProviderTest {
    private static final String OVERWORLD = "minecraft:dimension:minecraft:overworld";
    private static final AABBd BOX = new AABBd(0, 60, 0, 4, 64, 6);
    private final class_3218 level = new class_3218("minecraft:overworld", -64, 320);
    private final List<Object> ships = VSGameUtilsKt.getShipObjectWorld(level).getLoadedShips();
    private final ValkyrienSkiesConfig config = ValkyrienSkiesConfig.get();
    private final double minShipSpeed = config.minShipSpeed;
    private final int maxActive = config.maxActiveFlotsamPerShip;

    @AfterEach
    void restore() {
        // Without this, ships from earlier tests would stay in the static list and show up later.
        ships.clear();
        RFConfig.get().enabled = true;
        config.enabled = true;
        config.minShipSpeed = minShipSpeed;
        config.maxActiveFlotsamPerShip = maxActive;
    }

    private void addShip(long id, String dimension, Vector3d velocity, AABBd box, Vector3d position) {
        ships.add(new SimpleShip(id, dimension, velocity, box, () -> position));
    }

    private List<FlotsamSource> collect() {
        return new ValkyrienSkiesSourceProvider().collect(level);
    }

    private static void assertVec(class_243 vec, double x, double y, double z) {
        assertEquals(List.of(x, y, z), List.of(vec.field_1352, vec.field_1351, vec.field_1350));
    }

    @Test
    void fabricEntryRegistersShipSources() {
        addShip(7, OVERWORLD, new Vector3d(5, 0, 0), BOX, null);
        // restore() does not empty the static registry, so the provider registered here stays for
        // the rest of the run.
        new ZalleLixValkyrienSkiesFabric().onInitialize();
        assertEquals(List.of("vs:7"), FlotsamSourceRegistry.collect(level).stream().map(FlotsamSource::id).toList());
    }

    @Test
    void settingsTurnOffAndShapeSources() {
        addShip(1, OVERWORLD, new Vector3d(5, 0, 0), BOX, null);
        config.maxActiveFlotsamPerShip = 3;
        assertEquals(3, collect().get(0).maxActiveFlotsam());
        RFConfig.get().enabled = false;
        assertTrue(collect().isEmpty());
        RFConfig.get().enabled = true;
        // RFConfig is back on first, so the next empty result comes from the ship setting alone.
        config.enabled = false;
        assertTrue(collect().isEmpty());
    }

    @Test
    void onlyShipsOfTheDimensionMovingFastSidewaysCount() {
        config.minShipSpeed = 1.0;
        // Ships 1 and 2 drop out by dimension, the second having none.
        addShip(1, "minecraft:dimension:minecraft:the_nether", new Vector3d(5, 0, 0), BOX, null);
        addShip(2, null, new Vector3d(5, 0, 0), BOX, null);
        // Ship 3's sideways speed is sqrt(0.5² + 0.5²) ≈ 0.71 despite its vertical 20; ship 4's is
        // sqrt(0.36 + 0.64) = 1.0, so a speed exactly at the minimum counts, and its velocity
        // passes through unchanged.
        addShip(3, OVERWORLD, new Vector3d(0.5, 20, 0.5), BOX, null);
        addShip(4, OVERWORLD, new Vector3d(0.6, -3, 0.8), BOX, null);
        List<FlotsamSource> sources = collect();
        assertEquals(List.of("vs:4"), sources.stream().map(FlotsamSource::id).toList());
        assertVec(sources.get(0).velocity(), 0.6, -3, 0.8);
    }

    @Test
    void positionComesFromTheBoxElseTheTransformClamped() {
        Vector3d fast = new Vector3d(5, 0, 0);
        addShip(1, OVERWORLD, fast, BOX, null);
        addShip(2, OVERWORLD, fast, new AABBd(0, 400, 0, 2, 410, 2), null);
        addShip(3, OVERWORLD, fast, new AABBd(0, Double.NaN, 0, 2, 2, 2), new Vector3d(7, -100, 9));
        addShip(4, OVERWORLD, fast, null, new Vector3d(1, 500, 2));
        addShip(5, OVERWORLD, fast, null, null);
        List<FlotsamSource> sources = collect();
        // BOX's centre gives ship 1's x 2 and z 3; ship 2's y 400..410 clamps to 319, one under
        // the top of 320; ship 3's NaN box gives way to its transform, y -100 clamping to -64;
        // ship 5, with neither, is dropped.
        assertEquals(4, sources.size());
        assertVec(sources.get(0).position(), 2, 61, 3);
        assertVec(sources.get(1).position(), 1, 319, 1);
        assertVec(sources.get(2).position(), 7, -64, 9);
        assertVec(sources.get(3).position(), 1, 319, 2);
    }

    @Test
    void nonShipAndNullElementsAreSkipped() {
        // The list holds Object, so a null and a string can sit in it; the provider is expected to
        // skip both.
        ships.add(null);
        ships.add("not a ship");
        addShip(9, OVERWORLD, new Vector3d(5, 0, 0), BOX, null);
        assertEquals(List.of("vs:9"), collect().stream().map(FlotsamSource::id).toList());
    }
}
