/*
 * Switches the game mode of players near a zone block. Once a second it finds players within
 * radius blocks on each axis and moves those in field_9215 to field_9216, recording their UUIDs.
 * It moves recorded players back once they are out of range. On every tick the entity is
 * registered by position in QuataTecMod.SERVER_ZONES, and method_11012 removes it; ExplosionMixin
 * reads that map using the same radius. The radius and the recorded UUIDs are saved to NBT.
 */
package com.quatatec.block;

import com.quatatec.QuataTecMod;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1301;
import net.minecraft.class_1934;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class ZoneBlockEntity extends class_2586 {

    /**
     * Defaults to 10. setRadius keeps it within 1..64, and reading NBT falls back to 10 when the
     * key is missing or the value is not positive.
     */
    private int radius = 10;
    // Track which players we've set to adventure, so we can restore them
    private final Set<UUID> managedPlayers = new HashSet<>();

    /**
     * Not saved to NBT, so counting restarts from 0 after a reload.
     */
    private int tickCounter = 0;
    private static final int TICK_INTERVAL = 20; // check every second

    public ZoneBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.ZONE_BLOCK_ENTITY, pos, state);
    }

    // --- TICK ---

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, ZoneBlockEntity entity) {
        if (world.field_9236) return;

        // Register in server-side zone registry for explosion protection
        QuataTecMod.SERVER_ZONES.putIfAbsent(pos, entity);

        entity.tickCounter++;
        // The counter runs from 1 to 20: calls 1 through 19 return here, and the 20th resets it
        // and scans.
        if (entity.tickCounter < TICK_INTERVAL) return;
        entity.tickCounter = 0;
        entity.doZoneTick((class_3218) world, pos);
    }

    private void doZoneTick(class_3218 world, class_2338 pos) {
        double r = radius;
        // Spans pos - r to pos + r + 1 on each axis. With x = 100 and r = 10 it covers 90 to 111,
        // which is block columns 90..110, matching ExplosionMixin's |dx| <= r test.
        class_238 box = new class_238(
                pos.method_10263() - r, pos.method_10264() - r, pos.method_10260() - r,
                pos.method_10263() + r + 1, pos.method_10264() + r + 1, pos.method_10260() + r + 1
        );

        List<class_3222> nearbyPlayers = world.method_8390(
                class_3222.class, box,
                class_1301.field_6157
        );

        Set<UUID> currentlyNearby = new HashSet<>();

        for (class_3222 player : nearbyPlayers) {
            // Skip admins
            if (player.method_5687(2)) continue;

            // Skipped players never enter currentlyNearby, so a recorded player who now passes
            // method_5687(2) is treated as having left and is switched back.
            UUID uuid = player.method_5667();
            currentlyNearby.add(uuid);

            // Player entered the zone and is in survival → switch to adventure
            if (!managedPlayers.contains(uuid) && player.field_13974.method_14257() == class_1934.field_9215) {
                player.method_7336(class_1934.field_9216);
                managedPlayers.add(uuid);
                method_5431();
            }
        }

        // Players who were managed but are no longer in range → restore survival
        Set<UUID> leftZone = new HashSet<>(managedPlayers);
        leftZone.removeAll(currentlyNearby);
        for (UUID uuid : leftZone) {
            // An offline player (null) stays tracked, so it is reverted once back and outside.
            class_3222 zonePlayer = world.method_8503().method_3760().method_14602(uuid);
            if (zonePlayer == null) continue;
            // The mode is restored only if it is still field_9216. A player whose mode was changed
            // elsewhere keeps that mode but is still dropped from tracking.
            if (zonePlayer.field_13974.method_14257() == class_1934.field_9216) {
                zonePlayer.method_7336(class_1934.field_9215);
            }
            managedPlayers.remove(uuid);
            method_5431();
        }
    }

    public void releaseAllPlayers(class_1936 world) {
        if (world instanceof class_3218 serverWorld) {
            for (UUID uuid : managedPlayers) {
                class_3222 player = serverWorld.method_8503().method_3760().method_14602(uuid);
                if (player != null && player.field_13974.method_14257() == class_1934.field_9216) {
                    player.method_7336(class_1934.field_9215);
                }
            }
        }
        // Unlike doZoneTick, the set is cleared even for offline players or a world that is not
        // class_3218, so those players are never switched back.
        managedPlayers.clear();
    }

    // --- GETTERS / SETTERS ---

    public int getRadius() {
        return radius;
    }

    public Set<UUID> getManagedPlayers() {
        // Returns the live set, so changes made by callers alter both tracking and the saved data.
        return managedPlayers;
    }

    public void setRadius(int radius) {
        this.radius = Math.max(1, Math.min(64, radius));
        method_5431();
    }

    // --- REMOVE ---

    @Override
    public void method_11012() {
        QuataTecMod.SERVER_ZONES.remove(this.field_11867);
        super.method_11012();
    }

    // --- NBT ---

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10569("Radius", radius);
        class_2499 list = new class_2499();
        for (UUID uuid : managedPlayers) {
            class_2487 tag = new class_2487();
            tag.method_25927("UUID", uuid);
            list.add(tag);
        }
        nbt.method_10566("ManagedPlayers", list);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        this.radius = nbt.method_10545("Radius") ? nbt.method_10550("Radius") : 10;
        if (radius <= 0) radius = 10;
        // Cleared first so that loading replaces the recorded UUIDs instead of merging them.
        managedPlayers.clear();
        class_2499 list = nbt.method_10554("ManagedPlayers", 10);
        for (var element : list) {
            managedPlayers.add(((class_2487) element).method_25926("UUID"));
        }
    }

    @Override
    public class_2487 method_16887() {
        // Holds only the radius; the managed UUIDs are left out.
        class_2487 nbt = new class_2487();
        nbt.method_10569("Radius", radius);
        return nbt;
    }

    public class_2622 toUpdatePacket() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2596 method_38235() {
        return toUpdatePacket();
    }
}
