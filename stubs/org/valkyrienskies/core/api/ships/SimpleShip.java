// Stand-in ship for the host's side: a loaded ship of the ship mod with the given state.
package org.valkyrienskies.core.api.ships;

import org.joml.Vector3dc;
import org.joml.primitives.AABBdc;
import org.valkyrienskies.core.api.ships.properties.ShipTransform;

public record SimpleShip(long getId, String getChunkClaimDimension, Vector3dc getVelocity, AABBdc getWorldAABB,
        ShipTransform getTransform) implements LoadedServerShip {
}
