package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

/** Stand-in for Minecraft's LivingEntity (class_1309): health, and damage that asks ALLOW_DAMAGE first. */
public class class_1309 extends class_1297 {
    private float health = 20, maxHealth = 20;

    public class_1309(class_1937 world) { super(world); }

    public float method_6032() { return health; }
    public float method_6063() { return maxHealth; }
    public void method_6033(float health) { this.health = Math.max(0, Math.min(health, maxHealth)); }
    public void setMaxHealth(float maxHealth) { this.maxHealth = maxHealth; }

    /** Returns whether the damage was taken. */
    public boolean damage(class_1282 source, float amount) {
        if (!world.field_9236 && !ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        method_6033(health - amount);
        return true;
    }
}
