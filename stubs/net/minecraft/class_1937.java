// Stand-in for Minecraft's World (intermediary name class_1937): its dimension and build height.
package net.minecraft;

public class class_1937 {
    /**
     * A plain string here; Minecraft's World uses a registry key.
     */
    public final String dimension;
    private final int bottomY;
    private final int topY;

    public class_1937(String dimension, int bottomY, int topY) {
        this.dimension = dimension;
        this.bottomY = bottomY;
        this.topY = topY;
    }

    public int method_31607() {
        return bottomY;
    }

    public int method_31600() {
        return topY;
    }
}
