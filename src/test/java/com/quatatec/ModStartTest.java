/*
 * Checks what starting the mod sets up. This covers the zone block, its item and its block entity
 * under quatatec:zone_block, plus two key bindings and a creative tab entry. It also covers the
 * glow rule for highlighted UUIDs and the round trip of the language through its file.
 */
package com.quatatec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quatatec.block.ModBlocks;

import java.nio.file.Files;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ModStartTest {
    static final class_2960 ZONE_ID = new class_2960("quatatec", "zone_block");

    @Test
    void serverStartRegistersTheZoneBlock() {
        // Building a host is enough, since the loader start in TestHost and the server start run
        // the mod's registration.
        new TestHost(4);
        assertSame(ModBlocks.ZONE_BLOCK, class_7923.field_41175.method_10223(ZONE_ID));
        assertSame(ModBlocks.ZONE_BLOCK.method_8389(), class_7923.field_41178.method_10223(ZONE_ID));
        assertSame(ModBlocks.ZONE_BLOCK_ENTITY, class_7923.field_41181.method_10223(ZONE_ID));
    }

    @Test
    void clientStartRegistersKeysAndCreativeTab() {
        new TestHost(4);
        // The codes looked up here are the same ones the other tests press.
        assertSame(QuataTecClient.ADMIN_PANEL_KEY, class_304.BY_CODE.get(46));
        assertSame(QuataTecClient.ZONE_BORDER_KEY, class_304.BY_CODE.get(66));
        assertEquals("key.quatatec.open_panel", class_304.BY_CODE.get(46).translationKey);
        assertEquals("key.quatatec.toggle_zone_borders", class_304.BY_CODE.get(66).translationKey);
        assertEquals("category.quatatec", class_304.BY_CODE.get(66).category);

        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        // Firing the modify-entries event for class_7706.field_41063 runs the mod's listener, and
        // the zone block's item must be the first stack added.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41063).invoker().modifyEntries(entries);
        assertSame(ModBlocks.ZONE_BLOCK.method_8389(), entries.stacks.get(0).method_7909());
    }

    @Test
    void glowMixinLightsHighlightedEntitiesWhileAClientWorldExists() {
        TestHost host = new TestHost(4);
        class_1297 entity = new class_1297(host.client.field_1687);
        assertFalse(entity.method_5851());
        QuataTecClient.HIGHLIGHTED_PLAYERS.add(entity.method_5667());
        // The glow follows the client highlight set only while a client world exists: clearing
        // field_1687 turns it off for the same entity.
        assertTrue(entity.method_5851());
        host.client.field_1687 = null;
        assertFalse(entity.method_5851());
    }

    @Test
    void configKeepsTheLanguageAndFallsBackToEnglish() throws Exception {
        ModConfig.get().language = ModConfig.Language.DE;
        ModConfig.save();
        // Changing the in-memory value before load shows that DE came from the file.
        ModConfig.get().language = ModConfig.Language.EN;
        ModConfig.load();
        assertEquals(ModConfig.Language.DE, ModConfig.get().language);

        // Broken JSON makes load fall back to a new object with English.
        Files.writeString(TestHost.GAME_DIR.resolve("config/quatatec.json"), "{ not json");
        ModConfig.load();
        assertEquals(ModConfig.Language.EN, ModConfig.get().language);
    }
}
