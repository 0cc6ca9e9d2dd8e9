package net.minecraft;

import com.mojang.authlib.GameProfile;

/** Stand-in for Minecraft's PlayerEntity (class_1657): profile, inventory, hunger and ender chest. */
public class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();
    private final class_1702 hunger = new class_1702();
    private final class_1730 enderChest = new class_1730();

    public class_1657(class_1937 world, GameProfile profile) {
        super(world);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    @Override public class_2561 method_5477() { return class_2561.method_43470(profile.getName()); }
    public GameProfile method_7334() { return profile; }
    public class_1661 method_31548() { return inventory; }
    public class_1702 method_7344() { return hunger; }
    public class_1730 method_7274() { return enderChest; }

    /** Drops the stack at the player's feet. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        // retainOwnership is ignored and the item gets no throw velocity or pickup delay, unlike
        // Minecraft's dropItem, which sets both.
        class_1542 item = new class_1542(world, method_23317(), method_23318(), method_23321(), stack);
        world.spawnEntity(item);
        return item;
    }
}
