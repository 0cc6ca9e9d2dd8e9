package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

/** Stand-in for Minecraft's UserCache (class_3312): profiles of players seen. */
public class class_3312 {
    private final Map<UUID, GameProfile> profiles = new HashMap<>();

    /**
     * Profiles live only in memory here, unlike the game's saved cache.
     */
    public void add(GameProfile profile) { profiles.put(profile.getId(), profile); }
    public Optional<GameProfile> method_14512(UUID uuid) { return Optional.ofNullable(profiles.get(uuid)); }
}
