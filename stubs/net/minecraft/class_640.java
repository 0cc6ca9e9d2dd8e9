/*
 * Game mode and display name never change here, while Minecraft's entry updates them from later
 * packets.
 */
package net.minecraft;

import com.mojang.authlib.GameProfile;

/** Stand-in for Minecraft's PlayerListEntry (class_640): one row of the tab list. */
public class class_640 {
    private final GameProfile profile;
    private final class_1934 gameMode;
    private final class_2561 displayName;

    public class_640(GameProfile profile, class_1934 gameMode, class_2561 displayName) {
        this.profile = profile;
        this.gameMode = gameMode;
        this.displayName = displayName;
    }

    public GameProfile method_2966() { return profile; }
    public class_1934 method_2958() { return gameMode; }
    public class_2561 method_2971() { return displayName; }
}
