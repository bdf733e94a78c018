// Stand-in for Minecraft's Entity: a position.
package net.minecraft.world.entity;

public class Entity {
    private double x;
    private double y;
    private double z;

    /**
     * Minecraft also updates the bounding box.
     */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() {
        return this.x;
    }

    public double m_20189_() {
        return this.z;
    }
}
