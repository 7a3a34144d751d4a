// Example: does the host's part (a level and its ships, Fabric's entry call) and prints one collection.
import com.zallelix.flotsam.FlotsamSourceRegistry;
import com.zallelix.vs.fabric.ZalleLixValkyrienSkiesFabric;

import java.util.List;

import net.minecraft.class_3218;

import org.joml.Vector3d;
import org.joml.primitives.AABBd;
import org.valkyrienskies.core.api.ships.SimpleShip;
import org.valkyrienskies.mod.common.VSGameUtilsKt;

public final class ShipFlotsamExample {
    public static void main(String[] args) {
        class_3218 level = new class_3218("minecraft:overworld", -64, 320);
        String overworld = "minecraft:dimension:minecraft:overworld";
        AABBd box = new AABBd(0, 60, 0, 4, 64, 6);
        // The stub gives one static list for every level, so these ships are what collect sees.
        List<Object> ships = VSGameUtilsKt.getShipObjectWorld(level).getLoadedShips();
        // Ship 1 moves sideways at 5 (3, 4) and ship 2 at 0.5, under the default minShipSpeed of
        // 1; ship 3 is in the nether; ship 4 has no box, only a transform.
        ships.add(new SimpleShip(1, overworld, new Vector3d(3, 0, 4), box, () -> null));
        ships.add(new SimpleShip(2, overworld, new Vector3d(0.5, 0, 0), box, () -> null));
        ships.add(new SimpleShip(3, "minecraft:dimension:minecraft:the_nether", new Vector3d(5, 0, 0), box, () -> null));
        ships.add(new SimpleShip(4, overworld, new Vector3d(0, -1, 2), null, () -> new Vector3d(10, 400, -8)));

        // The tests show this registers the ship provider; the registry starts empty, so this must
        // precede collect.
        new ZalleLixValkyrienSkiesFabric().onInitialize();
        FlotsamSourceRegistry.collect(level).forEach(System.out::println);
    }
}
