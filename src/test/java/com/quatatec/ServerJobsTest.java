/*
 * Exercises the server side of the mod. Chat logs are kept per player in memory and in the world
 * folder. Zone blocks switch non-op players' game mode inside a cube, protect those players and
 * the blocks within it, keep their state through NBT, and respond to ops only. Zone effects depend
 * on how many server ticks pass, so the tests advance the server by explicit counts.
 */
package com.quatatec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quatatec.block.ModBlocks;
import com.quatatec.block.ZoneBlockEntity;
import com.quatatec.network.ClientNetworking;
import com.quatatec.screen.ZoneBlockScreen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class ServerJobsTest {
    static final class_2338 ZONE = new class_2338(0, 0, 0);

    /** A zone block at ZONE with the given radius, ticked once so it is registered. */
    static ZoneBlockEntity placeZone(TestHost host, int radius) {
        class_3218 world = host.server.getOverworld();
        // Setting the block state creates the block entity that is then cast and configured, and
        // the one server tick that follows registers the zone.
        world.setBlockState(ZONE, ModBlocks.ZONE_BLOCK.method_9564());
        ZoneBlockEntity zone = (ZoneBlockEntity) world.method_8321(ZONE);
        zone.setRadius(radius);
        host.server.tick();
        return zone;
    }

    static void ticks(TestHost host, int n) {
        for (int i = 0; i < n; i++) host.server.tick();
    }

    @Test
    void chatLinesAreKeptAndReadBackAfterARestart() throws Exception {
        TestHost host = new TestHost(4);
        UUID id = host.player.method_5667();
        host.player.field_13987.chat("hello");
        // Messages are stored as "<name> text" under the sender's UUID, and they are already in
        // world/quatatec/chatlogs/<uuid>.txt right after sending.
        assertEquals(List.of("<Admin> hello"), QuataTecMod.CHAT_LOGS.get(id));
        Path file = host.worldDir.resolve("quatatec/chatlogs/" + id + ".txt");
        assertEquals(List.of("<Admin> hello"), Files.readAllLines(file));

        host.server.stop();
        // A new host on the same folder clears CHAT_LOGS in its constructor, so this line must
        // have been read back from the file.
        new TestHost(host.worldDir, 4);
        assertEquals(List.of("<Admin> hello"), QuataTecMod.CHAT_LOGS.get(id));
    }

    @Test
    void chatLogsKeepTheNewestFiftyLines() throws Exception {
        TestHost host = new TestHost(4);
        for (int i = 0; i < 51; i++) host.player.field_13987.chat("m" + i);
        List<String> log = QuataTecMod.CHAT_LOGS.get(host.player.method_5667());
        assertEquals(50, log.size());
        // Fifty-one messages leave 50: m0 is dropped and m1 becomes the oldest.
        assertEquals("<Admin> m1", log.get(0));

        UUID other = UUID.randomUUID();
        Path dir = host.worldDir.resolve("quatatec/chatlogs");
        Files.write(dir.resolve(other + ".txt"), IntStream.range(0, 120).mapToObj(i -> "line " + i).collect(Collectors.toList()));
        Files.writeString(dir.resolve("notes.txt"), "not a player");
        new TestHost(host.worldDir, 4);
        assertEquals(50, QuataTecMod.CHAT_LOGS.get(other).size());
        // On load, a 120-line file is cut to its newest 50 lines, 70 to 119. notes.txt is skipped,
        // leaving only Admin's log and this one.
        assertEquals("line 70", QuataTecMod.CHAT_LOGS.get(other).get(0));
        assertEquals(2, QuataTecMod.CHAT_LOGS.size());
    }

    @Test
    void zoneSwitchesNonOpSurvivalPlayersInsideItsCube() {
        TestHost host = new TestHost(4);
        class_3222 edge = host.join("Edge", 0), outside = host.join("Outside", 0), builder = host.join("Builder", 0);
        // Edge at x 10.5 stands in block 10, the last one inside radius 10, while Outside at 11.5
        // is in block 11, one past it.
        edge.setPos(10.5, 0, 0.5);
        outside.setPos(11.5, 0, 0.5);
        builder.method_7336(class_1934.field_9220);
        placeZone(host, 10);
        // Counting placeZone's own tick, 19 ticks have passed and nothing has changed yet. The
        // 20th tick switches Edge.
        ticks(host, 18);
        assertEquals(class_1934.field_9215, edge.field_13974.method_14257());
        ticks(host, 1);
        assertEquals(class_1934.field_9216, edge.field_13974.method_14257());
        assertEquals(class_1934.field_9215, outside.field_13974.method_14257());
        // Builder's field_9220 mode and the level-four client player are both left alone.
        assertEquals(class_1934.field_9220, builder.field_13974.method_14257());
        assertEquals(class_1934.field_9215, host.player.field_13974.method_14257());

        // The cube spans -r to r by block on every axis. (-9.5, -10, -9.5) lies in block (-10,
        // -10, -10) and is inside, while x -10.5 lands in block -11 and gets the old mode back.
        edge.setPos(-9.5, -10, -9.5);
        ticks(host, 20);
        assertEquals(class_1934.field_9216, edge.field_13974.method_14257());
        edge.setPos(-10.5, -10, -9.5);
        ticks(host, 20);
        assertEquals(class_1934.field_9215, edge.field_13974.method_14257());
    }

    @Test
    void zoneRestoresOnlyPlayersStillInAdventureAndOfflineOnesOnceBack() {
        TestHost host = new TestHost(4);
        class_3222 a = host.join("A", 0), b = host.join("B", 0);
        ZoneBlockEntity zone = placeZone(host, 5);
        ticks(host, 20);
        // Both joined players are recorded as managed after the first switch.
        assertEquals(2, zone.getManagedPlayers().size());
        a.method_7336(class_1934.field_9220);
        a.setPos(40, 0, 0);
        b.field_13987.method_14367(net.minecraft.class_2561.method_43470("bye"));
        ticks(host, 20);
        // A managed player whose mode was changed in the meantime is not switched back on leaving.
        assertEquals(class_1934.field_9220, a.field_13974.method_14257());

        b = host.join("B", 0);
        // B rejoins still in field_9216 and gets field_9215 back only once outside, after which no
        // player is managed.
        assertEquals(class_1934.field_9216, b.field_13974.method_14257());
        b.setPos(40, 0, 0);
        ticks(host, 20);
        assertEquals(class_1934.field_9215, b.field_13974.method_14257());
        assertTrue(zone.getManagedPlayers().isEmpty());
    }

    @Test
    void zoneKeepsRadiusAndPlayersThroughNbtAndRevertsThemWhenBroken() {
        TestHost host = new TestHost(4);
        class_3222 visitor = host.join("Visitor", 0);
        ZoneBlockEntity zone = placeZone(host, 5);
        ticks(host, 20);

        ZoneBlockEntity loaded = new ZoneBlockEntity(ZONE, ModBlocks.ZONE_BLOCK.method_9564());
        // createNbt and method_11014 carry both the radius and the managed UUIDs into a fresh
        // entity.
        loaded.method_11014(zone.createNbt());
        assertEquals(5, loaded.getRadius());
        assertEquals(zone.getManagedPlayers(), loaded.getManagedPlayers());

        host.server.getOverworld().breakBlock(host.player, ZONE);
        // Breaking the block restores the visitor at once, without a tick, and removes the zone
        // from SERVER_ZONES.
        assertEquals(class_1934.field_9215, visitor.field_13974.method_14257());
        assertFalse(QuataTecMod.SERVER_ZONES.containsKey(ZONE));
    }

    @Test
    void zonePlayersTakeNoDamageButOpsAndOthersDo() {
        TestHost host = new TestHost(4);
        class_3222 visitor = host.join("Visitor", 0), far = host.join("Far", 0);
        far.setPos(100, 0, 0);
        ZoneBlockEntity zone = placeZone(host, 5);
        ticks(host, 20);
        class_1282 source = new class_1282("generic");

        // Inside the zone, a managed visitor's damage call returns false and health stays 20. Far,
        // outside the zone, drops from 20 to 16.
        assertFalse(visitor.damage(source, 4));
        assertEquals(20, visitor.method_6032());
        assertTrue(far.damage(source, 4));
        assertEquals(16, far.method_6032());
        // Even when added to the managed set, an op still takes damage.
        zone.getManagedPlayers().add(host.player.method_5667());
        assertTrue(host.player.damage(source, 4));
    }

    @Test
    void explosionsSpareBlocksInsideZones() {
        TestHost host = new TestHost(4);
        placeZone(host, 4);
        class_3218 world = host.server.getOverworld();
        class_2248 stone = new class_2248(FabricBlockSettings.create());
        class_2338 inside = new class_2338(4, 0, 0), outside = new class_2338(5, 0, 0);
        world.setBlockState(inside, stone.method_9564());
        world.setBlockState(outside, stone.method_9564());
        // The blast at x 6.5 is 2.5 blocks from (4, 0, 0), inside radius 4, which survives. It is
        // 1.5 blocks from (5, 0, 0), outside the zone, which is removed.
        world.createExplosion(6.5, 0.5, 0.5, 3);
        assertNotNull(world.getBlockState(inside));
        assertNull(world.getBlockState(outside));
    }

    @Test
    void usingTheZoneBlockOpensTheZoneScreenForOpsOnly() {
        TestHost op = new TestHost(4);
        placeZone(op, 7);
        assertEquals(class_1269.field_21466, op.server.getOverworld().useBlock(op.player, ZONE));
        op.tick();
        assertInstanceOf(ZoneBlockScreen.class, op.client.field_1755);
        // Radius 7 shows as 2 * 7 + 1 = 15.
        assertTrue(op.client.renderScreen(0, 0).texts.contains("Diameter: 15 blocks"));

        TestHost user = new TestHost(0);
        placeZone(user, 7);
        // A level-zero user gets field_5814 and no screen, even after the round trip.
        assertEquals(class_1269.field_5814, user.server.getOverworld().useBlock(user.player, ZONE));
        user.tick();
        assertNull(user.client.field_1755);
    }

    @Test
    void giveZoneBlockFillsTheInventoryOrDropsAndIgnoresNonOps() {
        TestHost op = new TestHost(4);
        // The request is sent through ClientNetworking and handled during the tick, and the item
        // lands in slot 0 of the empty inventory.
        ClientNetworking.requestGiveZoneBlock();
        op.tick();
        class_1799 given = op.player.method_31548().field_7547.get(0);
        assertSame(ModBlocks.ZONE_BLOCK.method_8389(), given.method_7909());
        assertEquals(1, given.method_7947());

        for (int i = 0; i < 36; i++) op.player.method_31548().field_7547.set(i, new class_1799(TestHost.DIAMOND, 64));
        ClientNetworking.requestGiveZoneBlock();
        op.tick();
        // With all 36 main slots full, the block is dropped as an entity inside the box from (-1,
        // -1, -1) to (1, 2, 1).
        List<class_1542> dropped = op.server.getOverworld().method_8390(class_1542.class, new class_238(-1, -1, -1, 1, 2, 1), e -> true);
        assertSame(ModBlocks.ZONE_BLOCK.method_8389(), dropped.get(0).method_6983().method_7909());

        TestHost user = new TestHost(0);
        ClientNetworking.requestGiveZoneBlock();
        user.tick();
        // A level-zero request leaves slot 0 empty.
        assertTrue(user.player.method_31548().field_7547.get(0).method_7960());
    }
}
