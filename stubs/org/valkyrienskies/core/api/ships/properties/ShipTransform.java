// Stand-in for the ship mod's ship transform.
package org.valkyrienskies.core.api.ships.properties;

import org.joml.Vector3dc;

/**
 * Only the world position here; the ship mod's transform also has rotation and scale.
 */
public interface ShipTransform {
    Vector3dc getPositionInWorld();
}
