// Stand-in for Minecraft's LivingEntity: the head's yaw.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    public float f_20885_;
}
