package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.Date;

/** Stand-in for Minecraft's BannedPlayerEntry (class_3336); a null expiry is permanent. */
public class class_3336 {
    public final GameProfile profile;
    public final Date created, expiry;
    public final String source, reason;

    /**
     * Null arguments stay null here; the game fills in defaults for creation time, source and
     * reason.
     */
    public class_3336(GameProfile profile, Date created, String source, Date expiry, String reason) {
        this.profile = profile;
        this.created = created;
        this.source = source;
        this.expiry = expiry;
        this.reason = reason;
    }
}
