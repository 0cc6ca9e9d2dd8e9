/*
 * Checks client-side features against a running TestHost: the zone block's radius screen and its
 * request, key-toggled outlines of nearby zones, name formatting in the tab list, and the language
 * settings screen. Zones come from ServerJobsTest.placeZone at the shared ZONE position. Each step
 * that needs the server is followed by a tick so that the reply reaches the client.
 */
package com.quatatec;

import static com.quatatec.ServerJobsTest.ZONE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.quatatec.block.ModBlocks;
import com.quatatec.block.ZoneBlockEntity;
import com.quatatec.network.ClientNetworking;
import com.quatatec.screen.ZoneBlockScreen;
import com.terraformersmc.modmenu.ModMenu;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_355;
import net.minecraft.class_640;

import org.junit.jupiter.api.Test;

class ClientJobsTest {

    static void openZoneScreen(TestHost host) {
        // Using the block only asks the server, and the screen appears after the tick's round
        // trip.
        host.server.getOverworld().useBlock(host.player, ZONE);
        host.tick();
        assertInstanceOf(ZoneBlockScreen.class, host.client.field_1755);
    }

    static void typeRadius(TestHost host, String radius) {
        host.clickWidget("Radius");
        // Repeats key event 259 until the screen stops handling it, then types. If the screen kept
        // returning true, this loop would never end.
        while (host.client.field_1755.method_25404(259, 0, 0)) {}
        host.client.type(radius);
    }

    @Test
    void zoneScreenSavesTheRadiusToServerAndClientCopy() {
        TestHost host = new TestHost(4);
        ZoneBlockEntity zone = ServerJobsTest.placeZone(host, 10);
        // This is a second object read from the client world, checked alongside the server's.
        ZoneBlockEntity clientZone = (ZoneBlockEntity) host.client.field_1687.method_8321(ZONE);
        openZoneScreen(host);
        host.clickWidget("+");
        // The diameter is 2r + 1. One + step turns 10 into 11, shown as 23, and typing 30 gives
        // 61.
        assertTrue(host.client.renderScreen(0, 0).texts.contains("Diameter: 23 blocks"));
        typeRadius(host, "30");
        assertTrue(host.client.renderScreen(0, 0).texts.contains("Diameter: 61 blocks"));
        host.clickWidget("✔ Save");
        // Save closes the screen at once, but the client copy stays 10 until the tick carries the
        // change to the server and back.
        assertNull(host.client.field_1755);
        assertEquals(10, clientZone.getRadius());
        host.tick();
        assertEquals(30, zone.getRadius());
        assertEquals(30, clientZone.getRadius());
    }

    @Test
    void zoneRadiusClampsCancelSendsNothingAndNonOpsAreIgnored() {
        TestHost host = new TestHost(4);
        ZoneBlockEntity zone = ServerJobsTest.placeZone(host, 2);
        openZoneScreen(host);
        host.clickWidget("–");
        host.clickWidget("–");
        // Two – presses from 2 show 3 blocks, which is radius 1, so the lower bound stops the
        // second press.
        assertTrue(host.client.renderScreen(0, 0).texts.contains("Diameter: 3 blocks"));
        typeRadius(host, "100");
        host.clickWidget("✔ Save");
        host.tick();
        // Typed values are clamped on save: 100 becomes 64 and 0 becomes 1.
        assertEquals(64, zone.getRadius());
        openZoneScreen(host);
        typeRadius(host, "0");
        host.clickWidget("✔ Save");
        host.tick();
        assertEquals(1, zone.getRadius());
        openZoneScreen(host);
        host.clickWidget("+");
        host.clickWidget("✕ Cancel");
        host.tick();
        // Cancel discards the + step and sends nothing.
        assertEquals(1, zone.getRadius());

        TestHost user = new TestHost(0);
        ZoneBlockEntity other = ServerJobsTest.placeZone(user, 2);
        // A request from a level-zero player leaves the radius at 2.
        ClientNetworking.sendSetZoneRadius(ZONE, 9);
        user.tick();
        assertEquals(2, other.getRadius());
    }

    @Test
    void borderKeyDrawsNearZonesAsBoxesOfTwoRPlusOne() {
        TestHost host = new TestHost(4);
        ServerJobsTest.placeZone(host, 3);
        host.server.getOverworld().setBlockState(new class_2338(144, 0, 0), ModBlocks.ZONE_BLOCK.method_9564());
        host.tick();
        List<class_287.Draw> draws = class_289.method_1348().draws;
        draws.clear();
        host.client.renderWorld();
        // Borders are off by default, so nothing is drawn.
        assertTrue(draws.isEmpty());

        host.client.pressKey(66);
        host.client.tick();
        host.client.renderWorld();
        assertEquals(2, draws.size());
        assertSame(class_293.class_5596.field_27382, draws.get(0).mode());
        assertSame(class_290.field_1575, draws.get(0).format());
        assertEquals(24, draws.get(0).vertices().size());
        assertSame(class_293.class_5596.field_29344, draws.get(1).mode());
        assertEquals(24, draws.get(1).vertices().size());
        // For radius 3, the box spans -3 to 4 on x and y, which is 2r + 1 = 7 blocks, with y
        // values 1.62 lower. The y check uses a small tolerance for float arithmetic.
        for (float[] v : draws.get(1).vertices()) {
            assertTrue(v[0] == -3 || v[0] == 4);
            assertTrue(Math.abs(v[1] - (-3 - 1.62f)) < 1e-4 || Math.abs(v[1] - (4 - 1.62f)) < 1e-4);
        }

        draws.clear();
        // Moving the client's player 1000 blocks away on x and z leaves no zone close enough to
        // draw.
        host.client.field_1724.setPos(1000, 0, 1000);
        host.client.renderWorld();
        assertTrue(draws.isEmpty());
        host.client.pressKey(66);
        host.client.tick();
        assertFalse(QuataTecClient.SHOW_ZONE_BORDERS);
    }

    @Test
    void tabListShowsSpectatorsPlainly() {
        class_355 hud = new class_355();
        GameProfile ghost = TestHost.profile("Ghost");
        // Without a display text, the profile name comes back plain and not italic. With one, the
        // same object is returned for both field_9219 and field_9220.
        class_2561 name = hud.method_1918(new class_640(ghost, class_1934.field_9219, null));
        assertEquals("Ghost", name.getString());
        assertFalse(name.isItalic());
        class_2561 shown = class_2561.method_43470("Boo");
        assertSame(shown, hud.method_1918(new class_640(ghost, class_1934.field_9219, shown)));
        assertSame(shown, hud.method_1918(new class_640(ghost, class_1934.field_9220, shown)));
    }

    @Test
    void settingsScreenSavesTheLanguageUsedByAllTexts() throws Exception {
        TestHost host = new TestHost(4);
        // Starts from a saved English file so the screen's first label is predictable.
        ModConfig.get().language = ModConfig.Language.EN;
        ModConfig.save();
        host.client.method_1507(ModMenu.CONFIG_SCREEN_FACTORIES.get("quatatec").create(null));
        assertTrue(host.client.renderScreen(0, 0).texts.contains("Language: EN"));
        // One click moves the language from EN to DE, and Save & Quit writes the file and closes
        // the screen.
        host.clickWidget("Language");
        host.clickWidget("Save & Quit");
        assertNull(host.client.field_1755);
        assertTrue(Files.readString(TestHost.GAME_DIR.resolve("config/quatatec.json")).contains("DE"));
        assertEquals("✕ Schließen", Texts.btnClose());

        // The in-memory value is set back to EN, yet the reopened screen shows the German label
        // with DE.
        ModConfig.get().language = ModConfig.Language.EN;
        host.client.method_1507(ModMenu.CONFIG_SCREEN_FACTORIES.get("quatatec").create(null));
        assertTrue(host.client.renderScreen(0, 0).texts.contains("Sprache: DE"));
        // Restores English on disk, because GAME_DIR and the config are shared by every test in
        // the run.
        ModConfig.get().language = ModConfig.Language.EN;
        ModConfig.save();
    }
}
