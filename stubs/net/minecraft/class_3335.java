package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Stand-in for Minecraft's BannedPlayerList (class_3335). */
public class class_3335 {
    private final Map<UUID, class_3336> entries = new HashMap<>();

    public void method_14633(class_3336 entry) { entries.put(entry.profile.getId(), entry); }
    public class_3336 get(UUID uuid) { return entries.get(uuid); }

    /** An entry past its expiry is dropped and bans no more. */
    public boolean isBanned(GameProfile profile) {
        class_3336 entry = entries.get(profile.getId());
        if (entry != null && entry.expiry != null && !entry.expiry.after(new Date())) {
            entries.remove(profile.getId());
            return false;
        }
        return entry != null;
    }
}
