/*
 * Creates the zone block and, in register(), registers the block, a block item for it and its
 * block entity type, all under the same quatatec:zone_block id. ZONE_BLOCK exists as soon as the
 * class loads, but ZONE_BLOCK_ENTITY stays null until register() stores the built type. So
 * register() must run before any ZoneBlockEntity is constructed or ticked. The creative tab entry
 * is added only in the client environment.
 */
package com.quatatec.block;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1747;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ModBlocks {

    /**
     * The luminance lambda ignores the state, so every state of this block gives off the same
     * level, 4.
     */
    public static final ZoneBlock ZONE_BLOCK = new ZoneBlock(
            FabricBlockSettings.create()
                    .mapColor(class_3620.field_16014)
                    .strength(-1.0f, 3600000.0f)   // unbreakable, like bedrock
                    .sounds(class_2498.field_11533)
                    .luminance(state -> 4)
    );

    public static class_2591<ZoneBlockEntity> ZONE_BLOCK_ENTITY;

    public static void register() {
        class_2378.method_10230(class_7923.field_41175, new class_2960("quatatec", "zone_block"), ZONE_BLOCK);

        class_2378.method_10230(class_7923.field_41178, new class_2960("quatatec", "zone_block"),
                new class_1747(ZONE_BLOCK, new FabricItemSettings()));

        // Built from the same ZONE_BLOCK instance registered above. ZoneBlockEntity's constructor
        // passes this field to its super constructor, and ZoneBlock's ticker compares against it.
        ZONE_BLOCK_ENTITY = class_2378.method_10230(
                class_7923.field_41181,
                new class_2960("quatatec", "zone_block"),
                FabricBlockEntityTypeBuilder.create(ZoneBlockEntity::new, ZONE_BLOCK).build()
        );

        // Creative tab — client-only
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            registerCreativeTab();
        }
    }

    private static void registerCreativeTab() {
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41063).register(entries -> {
            entries.method_45421(ZONE_BLOCK.method_8389());
        });
    }
}
