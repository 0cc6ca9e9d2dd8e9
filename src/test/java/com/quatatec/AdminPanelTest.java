/*
 * Drives the admin panel end to end through a TestHost. A key press plus a client–server–client
 * tick opens the panel, and clicks at fixed coordinates pick rows and buttons. The strings each
 * rendered frame draws are checked for text and tooltips. Server-side effects such as the readings
 * on a target, ban list entries and highlight sets are read back after a tick. Each test builds
 * its own host at the permission level under test, so levels one, two and three each show what the
 * panel allows.
 */
package com.quatatec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quatatec.screen.AdminPanelScreen;
import com.quatatec.screen.EnderChestScreen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3336;
import net.minecraft.class_339;

import org.junit.jupiter.api.Test;

/** The panel is 370x240 in the 427x240 screen: list rows from y 15, slots from (123, 74). */
class AdminPanelTest {

    /**
     * Fails the test unless the panel is open after the round trip. It then returns what a frame
     * with the mouse at (0, 0) draws.
     */
    static List<String> openPanel(TestHost host) {
        host.client.pressKey(46);
        host.tick();
        assertInstanceOf(AdminPanelScreen.class, host.client.field_1755);
        return host.client.renderScreen(0, 0).texts;
    }

    static List<String> selectRow(TestHost host, int row) {
        // Rows start at y 15 and are 12 pixels apart, so 17 + row * 12 lands two pixels into a
        // row. Row 0, at y 17, is the client's own player, and row 1, at y 29, is the next listed
        // player.
        host.client.click(40, 17 + row * 12);
        return host.client.renderScreen(0, 0).texts;
    }

    /** The last string drawn with the mouse there: the tooltip, if any. */
    static String tooltipAt(TestHost host, int x, int y) {
        // Throws if nothing is drawn. When no tooltip appears, the result is just the last
        // ordinary string.
        List<String> texts = host.client.renderScreen(x, y).texts;
        return texts.get(texts.size() - 1);
    }

    static class_339 widget(TestHost host, String label) {
        // Unlike TestHost.clickWidget, this does not require field_22764, so the flags of hidden
        // widgets can still be read. It throws when no label matches.
        return host.client.field_1755.children().stream().filter(w -> w.getMessage().getString().startsWith(label)).findFirst().orElseThrow();
    }

    @Test
    void panelListsOnlineAndOfflinePlayersWithTheirDetails() throws Exception {
        TestHost host = new TestHost(4);
        host.player.method_31548().field_7548.set(0, new class_1799(TestHost.APPLE, 1));
        class_3222 gone = host.join("Gone", 0);
        gone.setPos(1.5, 2, 3.5);
        gone.method_6033(12);
        gone.method_7344().method_7580(7);
        gone.method_31548().field_7547.set(0, new class_1799(TestHost.DIAMOND, 5));
        gone.method_31548().field_7547.set(35, new class_1799(TestHost.APPLE, 1));
        gone.method_31548().field_7548.set(2, new class_1799(TestHost.DIAMOND, 1));
        gone.method_31548().field_7544.set(0, new class_1799(TestHost.APPLE, 3));
        gone.field_13987.method_14367(class_2561.method_43470("bye"));
        Path playerdata = host.worldDir.resolve("playerdata");
        // Both a file with a non-UUID name and a UUID-named file that does not parse must be
        // skipped, as the count of two players below confirms.
        Files.writeString(playerdata.resolve("notes.dat"), "not a player");
        Files.writeString(playerdata.resolve(UUID.randomUUID() + ".dat"), "not nbt");
        // Twenty lines give the chat area more than it shows at once.
        for (int i = 0; i < 20; i++) host.player.field_13987.chat("line " + i);

        List<String> texts = openPanel(host);
        assertTrue(texts.contains("⚙ Admin Panel  [2 players]"));
        assertTrue(texts.contains("[S] Admin"));
        assertTrue(texts.contains("<Admin> line 19"));
        assertFalse(texts.contains("<Admin> line 13"));
        // The client's own player is shown first: its item in field_7548 slot 0 appears at (290,
        // 75).
        assertEquals("minecraft:apple", tooltipAt(host, 290, 75));
        host.client.scroll(200, 200, 1);
        texts = host.client.renderScreen(0, 0).texts;
        assertTrue(texts.contains("<Admin> line 13"));
        assertFalse(texts.contains("<Admin> line 19"));

        texts = selectRow(host, 1);
        assertTrue(texts.contains("[Off] [S] Gone"));
        assertTrue(texts.contains("Gone [Offline]"));
        // Gone's position, and the values 12 and 7 set before the disconnect, still appear for the
        // offline row.
        assertTrue(texts.contains("1.5, 2.0, 3.5  overworld"));
        assertTrue(texts.contains("❤ 12.0/20"));
        assertTrue(texts.contains("🍗 7/20"));
        // Main-inventory cells are 18 pixels wide from (123, 74). Slot 0 at (124, 143) falls in
        // row 3, column 0, and slot 35 at (268, 111) falls in row 2, column 8. This fits slots 9
        // to 35 filling rows 0 to 2, with slot 0 starting row 3.
        assertEquals("minecraft:diamond", tooltipAt(host, 124, 143));
        assertTrue(texts.contains("5"));
        assertEquals("minecraft:apple", tooltipAt(host, 268, 111));
        // The x 290 column steps 18 pixels per slot. field_7548 slot 2 sits at y 111, 36 below
        // slot 0's y 75, and field_7544 slot 0 sits further down, at y 160.
        assertEquals("minecraft:diamond", tooltipAt(host, 290, 111));
        assertEquals("minecraft:apple", tooltipAt(host, 290, 160));
        // For an offline target, the heal widget's field_22763 and the ender-chest widget's
        // field_22764 are both false.
        assertFalse(widget(host, "❤ Heal").field_22763);
        assertFalse(widget(host, "📦").field_22764);

        // Refresh needs a round trip and must leave the panel open, whereas close takes effect
        // without any tick.
        host.clickWidget("↻");
        host.tick();
        assertInstanceOf(AdminPanelScreen.class, host.client.field_1755);
        host.clickWidget("✕");
        assertNull(host.client.field_1755);
    }

    @Test
    void panelNeedsLevelTwo() {
        // After the round trip no screen is open at level one, while the level-two tests get the
        // panel.
        TestHost host = new TestHost(1);
        host.client.pressKey(46);
        host.tick();
        assertNull(host.client.field_1755);
    }

    @Test
    void healAndFeedRestoreTheTarget() {
        TestHost host = new TestHost(2);
        class_3222 hurt = host.join("Hurt", 0);
        hurt.method_6033(5);
        hurt.method_7344().method_7580(3);
        hurt.method_7344().method_7581(0);
        openPanel(host);
        selectRow(host, 1);
        // Both requests are sent before a single tick, so the server handles them in the same
        // round trip.
        host.clickWidget("❤ Heal");
        host.clickWidget("🍗 Feed");
        host.tick();
        // The starting readings 5, 3 and 0 end as 20, 20 and 5.
        assertEquals(20, hurt.method_6032());
        assertEquals(20, hurt.method_7344().method_7586());
        assertEquals(5, hurt.method_7344().method_7589());
    }

    @Test
    void enderChestShowsTheTargetsSlots() {
        TestHost host = new TestHost(2);
        class_3222 owner = host.join("Owner", 0);
        owner.method_7274().method_5447(26, new class_1799(TestHost.DIAMOND, 7));
        openPanel(host);
        selectRow(host, 1);
        host.clickWidget("📦");
        host.tick();
        assertInstanceOf(EnderChestScreen.class, host.client.field_1755);
        // Slot 26 is column 8, row 2 of a nine-wide grid (26 = 2 * 9 + 8). With 18-pixel cells
        // from (131, 91), plus one pixel to land inside the cell, the mouse sits at (276, 128).
        List<String> texts = host.client.renderScreen(131 + 8 * 18 + 1, 91 + 2 * 18 + 1).texts;
        assertTrue(texts.contains("minecraft:diamond"));
        assertTrue(texts.contains("7"));
    }

    @Test
    void banAddsTheEntryKicksTheTargetAndRefusesItsReturn() {
        TestHost host = new TestHost(3);
        class_3222 target = host.join("Target", 0);
        openPanel(host);
        selectRow(host, 1);
        host.clickWidget("⛔ Ban");
        // Row y 88 holds duration presets 38 pixels apart, (254, 128) is the custom duration field
        // and (99, 128) is the reason field. The typed 90 still decides the expiry even though a
        // preset was clicked first.
        host.client.click(99, 88);
        host.client.click(254, 128);
        host.client.type("90");
        host.client.click(99, 128);
        host.client.type("griefing");
        host.clickWidget("✔ Ban");
        host.tick();

        class_3336 entry = host.server.method_3760().method_14563().get(target.method_5667());
        assertEquals("griefing", entry.reason);
        // A one-minute tolerance absorbs the time between the ban and this check.
        assertEquals(90 * 60_000L, entry.expiry.getTime() - System.currentTimeMillis(), 60_000);
        assertTrue(target.field_13987.disconnectReason.getString().contains("griefing"));
        // The kick text for a 90-minute ban contains "1 h".
        assertTrue(target.field_13987.disconnectReason.getString().contains("1 h"));
        // A banned player's rejoin gives null.
        assertNull(host.join("Target", 0));
    }

    @Test
    void banPresetsUnparseableCustomBlankReasonCancelAndLevelThree() {
        TestHost host = new TestHost(3);
        class_3222 a = host.join("A", 0);
        host.join("B", 0).field_13987.method_14367(class_2561.method_43470("bye"));
        openPanel(host);
        selectRow(host, 1);
        host.clickWidget("⛔ Ban");
        // Cancel brings the plain ⛔ Ban button back into view.
        host.clickWidget("✕ Cancel");
        assertTrue(widget(host, "⛔ Ban").field_22764);
        host.clickWidget("⛔ Ban");
        host.client.click(254, 128);
        // A custom duration that is not a number bans nobody and leaves the form open, since ✔ Ban
        // can be clicked again below.
        host.client.type("abc");
        host.clickWidget("✔ Ban");
        host.tick();
        assertNull(host.server.method_3760().method_14563().get(a.method_5667()));
        // The second preset, 38 pixels to the right of the first, gives 360 minutes. Its entry
        // only shows up after the tick that also handles B's ban.
        host.client.click(99 + 38, 88);
        host.clickWidget("✔ Ban");
        selectRow(host, 2);
        host.clickWidget("⛔ Ban");
        // B is offline and no duration is chosen, which gives an entry with a null expiry that
        // still blocks B's join.
        host.clickWidget("✔ Ban");
        host.tick();

        class_3336 entry = host.server.method_3760().method_14563().get(a.method_5667());
        assertEquals("Banned by admin", entry.reason);
        assertEquals(360 * 60_000L, entry.expiry.getTime() - System.currentTimeMillis(), 60_000);
        assertNull(host.server.method_3760().method_14563().get(TestHost.profile("B").getId()).expiry);
        assertNull(host.join("B", 0));

        // A level-two host can open the panel and press ✔ Ban, but no entry appears, so banning
        // needs level three.
        TestHost weak = new TestHost(2);
        class_3222 c = weak.join("C", 0);
        openPanel(weak);
        selectRow(weak, 1);
        weak.clickWidget("⛔ Ban");
        weak.clickWidget("✔ Ban");
        weak.tick();
        assertNull(weak.server.method_3760().method_14563().get(c.method_5667()));
    }

    @Test
    void highlightReachesEveryOpAndMakesTheTargetGlow() {
        TestHost host = new TestHost(2);
        class_3222 star = host.join("Star", 0);
        openPanel(host);
        selectRow(host, 1);
        host.clickWidget("✨ Highlight");
        host.tick();
        // Level two is enough here. Both the server set and the client set get the UUID, the list
        // row gains a ★, and the client-world copy of Star reports method_5851 true.
        assertTrue(QuataTecMod.HIGHLIGHTED_PLAYERS.contains(star.method_5667()));
        assertTrue(QuataTecClient.HIGHLIGHTED_PLAYERS.contains(star.method_5667()));
        assertTrue(host.client.renderScreen(0, 0).texts.contains("★ [S] Star"));
        class_1657 seen = host.client.field_1687.method_8390(class_1657.class, new class_238(-9, -9, -9, 9, 9, 9),
                e -> e.method_5667().equals(star.method_5667())).get(0);
        assertTrue(seen.method_5851());
    }
}
