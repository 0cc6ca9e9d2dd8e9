/*
 * A block that owns a ZoneBlockEntity and gives it a ticker on only one side. Players passing the
 * method_5687(2) check can use it to be sent the zone screen with the current radius. Before the
 * block is broken, the entity restores the players it tracks.
 */
package com.quatatec.block;

import com.quatatec.network.AdminNetworking;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class ZoneBlock extends class_2237 {

    public ZoneBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ZoneBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // No ticker is returned when world.field_9236 is set, so ZoneBlockEntity.tick runs on one
        // side only; method_31618 returns a ticker only when type is ModBlocks.ZONE_BLOCK_ENTITY.
        if (world.field_9236) return null;
        return method_31618(type, ModBlocks.ZONE_BLOCK_ENTITY, (w, pos, s, be) ->
                ZoneBlockEntity.tick(w, pos, s, be));
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
                                  class_1268 hand, class_3965 hit) {
        if (world.field_9236) return class_1269.field_5812;

        if (player instanceof class_3222 serverPlayer) {
            // Players failing method_5687(2) get field_5814. The screen is sent only if the
            // position still holds a ZoneBlockEntity, but field_21466 is returned either way.
            if (!serverPlayer.method_5687(2)) {
                return class_1269.field_5814;
            }
            class_2586 be = world.method_8321(pos);
            if (be instanceof ZoneBlockEntity zone) {
                AdminNetworking.sendOpenZoneScreen(serverPlayer, pos, zone.getRadius());
            }
            return class_1269.field_21466;
        }
        return class_1269.field_5811;
    }

    @Override
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        class_2586 be = world.method_8321(pos);
        // This runs before super, so the entity can still be looked up; its tracked players still
        // in field_9216 are switched back to field_9215.
        if (be instanceof ZoneBlockEntity zone) {
            zone.releaseAllPlayers(world);
        }
        super.method_9576(world, pos, state, player);
    }
}
