package net.minecraft;

import com.mojang.authlib.GameProfile;

/** Stand-in for Minecraft's ServerPlayerEntity (class_3222): permission level, game mode, connection. */
public class class_3222 extends class_1657 {
    public final class_3225 field_13974 = new class_3225();
    public class_3244 field_13987;
    private final int permissionLevel;

    public class_3222(class_3218 world, GameProfile profile, int permissionLevel) {
        super(world, profile);
        this.permissionLevel = permissionLevel;
    }

    @Override public boolean method_5687(int level) { return permissionLevel >= level; }

    /**
     * Only the stored mode changes; the game also updates abilities and tells clients.
     */
    public boolean method_7336(class_1934 gameMode) {
        if (field_13974.gameMode == gameMode) return false;
        field_13974.gameMode = gameMode;
        return true;
    }
}
