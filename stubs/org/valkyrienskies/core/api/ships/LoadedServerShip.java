// Stand-in for the ship mod's loaded server ship.
package org.valkyrienskies.core.api.ships;

import org.joml.Vector3dc;
import org.joml.primitives.AABBdc;
import org.valkyrienskies.core.api.ships.properties.ShipTransform;

public interface LoadedServerShip {
    long getId();

    String getChunkClaimDimension();

    Vector3dc getVelocity();

    AABBdc getWorldAABB();

    ShipTransform getTransform();
}
