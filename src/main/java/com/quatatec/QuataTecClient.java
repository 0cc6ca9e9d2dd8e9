/*
 * Client side of the zone tools. Two key bindings are polled at the end of each client tick: one
 * asks the server for the admin panel through ClientNetworking, the other flips SHOW_ZONE_BORDERS.
 * A world render hook reads that flag each frame. When it is on, the hook collects a box for every
 * ZoneBlockEntity in nearby chunks and draws them in two batches: scrolling translucent textured
 * faces, then outlined edges. It changes shared render state and resets it before returning.
 */
package com.quatatec;

import com.quatatec.block.ZoneBlockEntity;
import com.quatatec.network.ClientNetworking;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2818;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_757;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class QuataTecClient implements ClientModInitializer {

    public static class_304 ADMIN_PANEL_KEY;
    public static class_304 ZONE_BORDER_KEY;
    public static final Set<UUID> HIGHLIGHTED_PLAYERS = new HashSet<>();
    /**
     * Flipped by ZONE_BORDER_KEY presses in the tick handler and checked first in
     * renderZoneBorders; starts false, so nothing is drawn until toggled.
     */
    public static boolean SHOW_ZONE_BORDERS = false;

    private static final class_2960 FORCEFIELD =
            new class_2960("minecraft", "textures/misc/forcefield.png");

    @Override
    public void onInitializeClient() {
        ADMIN_PANEL_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.quatatec.open_panel",
                class_3675.class_307.field_1668,
                46,
                "category.quatatec"));
        ZONE_BORDER_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.quatatec.toggle_zone_borders",
                class_3675.class_307.field_1668,
                66,
                "category.quatatec"));

        ClientNetworking.registerClientPackets();

        // The while loops drain every press queued since the last tick. Two quick presses
        // therefore send two panel requests and toggle the borders twice, ending where they began.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (ADMIN_PANEL_KEY.method_1436()) ClientNetworking.requestAdminPanel();
            while (ZONE_BORDER_KEY.method_1436()) SHOW_ZONE_BORDERS = !SHOW_ZONE_BORDERS;
        });

        WorldRenderEvents.LAST.register(QuataTecClient::renderZoneBorders);
    }

    // ─── Zone Border Rendering ─────────────────────────────────────────────

    private static void renderZoneBorders(WorldRenderContext context) {
        if (!SHOW_ZONE_BORDERS) return;

        class_310 client = class_310.method_1551();
        class_638 world = client.field_1687;
        // Both the world and client.field_1724 are used below, so the pass is skipped when either
        // is null.
        if (world == null || client.field_1724 == null) return;

        class_243 cam = context.camera().method_19326();
        class_4587 matrices = context.matrixStack();
        class_2338 playerPos = client.field_1724.method_24515();

        // Each entry holds six ints: min x, y, z, then max x, y, z of one zone box.
        List<int[]> zoneCoords = new ArrayList<>();
        // Scans a 17 by 17 chunk square centred on the player's chunk, 289 chunks per frame. The
        // >> 4 floors, so block x = -1 maps to chunk -1 and x = 17 to chunk 1.
        for (int cx = -8; cx <= 8; cx++) {
            for (int cz = -8; cz <= 8; cz++) {
                int chunkX = (playerPos.method_10263() >> 4) + cx;
                int chunkZ = (playerPos.method_10260() >> 4) + cz;
                // Chunks for which world.method_8393 returns false are skipped before method_8497
                // is called on them.
                if (!world.method_8393(chunkX, chunkZ)) continue;
                class_2818 chunk = world.method_8497(chunkX, chunkZ);
                for (Map.Entry<class_2338, class_2586> entry : chunk.method_12214().entrySet()) {
                    if (!(entry.getValue() instanceof ZoneBlockEntity zone)) continue;
                    class_2338 pos = entry.getKey();
                    int r = zone.getRadius();
                    // Max corners get +1 so the box covers the whole outer blocks. For example,
                    // pos (10, 64, -5) with r = 2 gives x 8..13, y 62..67, z -7..-2. That is a
                    // 5-block span, the 2r+1 diameter Texts.zbDiameter shows.
                    zoneCoords.add(new int[]{
                            pos.method_10263() - r, pos.method_10264() - r, pos.method_10260() - r,
                            pos.method_10263() + r + 1, pos.method_10264() + r + 1, pos.method_10260() + r + 1
                    });
                }
            }
        }
        if (zoneCoords.isEmpty()) return;

        class_289 tess = class_289.method_1348();
        class_287 buf = tess.method_1349();

        // Animate the forcefield scroll: u runs from 0 up to just below 1 every 3000 ms (1500 ms
        // gives 0.5). v scrolls at half the rate of u, a full tile every 6000 ms, so neither jumps
        // when it wraps.
        float u = (System.currentTimeMillis() % 3000L) / 3000.0f;
        float v = (System.currentTimeMillis() % 6000L) / 6000.0f;

        // ── Pass 1: forcefield textured faces, additive blend ──────────────
        RenderSystem.setShaderTexture(0, FORCEFIELD);
        RenderSystem.setShader(class_757::method_34543);
        RenderSystem.enableBlend();
        // Colour is added as src * srcAlpha + dst, so overlapping faces brighten instead of hiding
        // each other. The ZERO/ONE alpha factors leave the destination alpha unchanged.
        RenderSystem.blendFuncSeparate(
                GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE,
                GlStateManager.class_4535.ZERO,      GlStateManager.class_4534.ONE);
        // Culling is off so each face shows from inside the box as well as outside. Depth writes
        // are off so the translucent faces do not hide faces or lines drawn behind them later.
        RenderSystem.disableCull();
        RenderSystem.depthMask(false);

        // Pushed here and popped in cleanup. The translation by minus the camera position lets
        // vertices be given in world coordinates.
        matrices.method_22903();
        matrices.method_22904(-cam.field_1352, -cam.field_1351, -cam.field_1350);
        // Taken after the translation, so mat already includes the camera offset that every
        // texQuad and zline vertex goes through.
        Matrix4f mat = matrices.method_23760().method_23761();

        // texQuad writes four vertices per face, each as position, texture coordinates, then
        // colour. This batch's mode and format must take vertices in that shape.
        buf.method_1328(class_293.class_5596.field_27382, class_290.field_1575);
        for (int[] c : zoneCoords) {
            float x1 = c[0], y1 = c[1], z1 = c[2];
            float x2 = c[3], y2 = c[4], z2 = c[5];
            // Texture coordinates advance 0.25 per block, so the forcefield tile repeats every 4
            // blocks; a 5-block face spans 1.25 tiles.
            float w = x2 - x1, h = y2 - y1, d = z2 - z1;
            // Sides get a red tint at alpha 160, while top and bottom use a/2 = 80 so they stay
            // fainter.
            int r = 255, g = 60, b = 60, a = 160;

            // North (z = z1)
            texQuad(buf, mat, x1,y2,z1, x2,y2,z1, x2,y1,z1, x1,y1,z1,
                    u, v, u+w*0.25f, v+h*0.25f, r,g,b,a);
            // South (z = z2)
            texQuad(buf, mat, x2,y2,z2, x1,y2,z2, x1,y1,z2, x2,y1,z2,
                    u, v, u+w*0.25f, v+h*0.25f, r,g,b,a);
            // West (x = x1)
            texQuad(buf, mat, x1,y2,z2, x1,y2,z1, x1,y1,z1, x1,y1,z2,
                    u, v, u+d*0.25f, v+h*0.25f, r,g,b,a);
            // East (x = x2)
            texQuad(buf, mat, x2,y2,z1, x2,y2,z2, x2,y1,z2, x2,y1,z1,
                    u, v, u+d*0.25f, v+h*0.25f, r,g,b,a);
            // Top
            texQuad(buf, mat, x1,y2,z1, x2,y2,z1, x2,y2,z2, x1,y2,z2,
                    u, v, u+w*0.25f, v+d*0.25f, r,g,b,a/2);
            // Bottom
            texQuad(buf, mat, x1,y1,z2, x2,y1,z2, x2,y1,z1, x1,y1,z1,
                    u, v, u+w*0.25f, v+d*0.25f, r,g,b,a/2);
        }
        // Closes the face batch, which must happen before the shader and vertex format switch for
        // the lines.
        tess.method_1350();

        // ── Pass 2: solid wireframe lines ──────────────────────────────────
        RenderSystem.setShader(class_757::method_34540);
        RenderSystem.lineWidth(3.0f);
        // zline writes two vertices per edge with position and colour only, no texture, matching
        // this second batch.
        buf.method_1328(class_293.class_5596.field_29344, class_290.field_1576);

        for (int[] c : zoneCoords) {
            float x1 = c[0], y1 = c[1], z1 = c[2];
            float x2 = c[3], y2 = c[4], z2 = c[5];
            int er = 255, eg = 120, eb = 120, ea = 255;
            // Twelve edges per box: four around the bottom (y1), four around the top (y2), then
            // the four vertical edges.
            zline(buf,mat,x1,y1,z1, x2,y1,z1, er,eg,eb,ea);
            zline(buf,mat,x2,y1,z1, x2,y1,z2, er,eg,eb,ea);
            zline(buf,mat,x2,y1,z2, x1,y1,z2, er,eg,eb,ea);
            zline(buf,mat,x1,y1,z2, x1,y1,z1, er,eg,eb,ea);
            zline(buf,mat,x1,y2,z1, x2,y2,z1, er,eg,eb,ea);
            zline(buf,mat,x2,y2,z1, x2,y2,z2, er,eg,eb,ea);
            zline(buf,mat,x2,y2,z2, x1,y2,z2, er,eg,eb,ea);
            zline(buf,mat,x1,y2,z2, x1,y2,z1, er,eg,eb,ea);
            zline(buf,mat,x1,y1,z1, x1,y2,z1, er,eg,eb,ea);
            zline(buf,mat,x2,y1,z1, x2,y2,z1, er,eg,eb,ea);
            zline(buf,mat,x2,y1,z2, x2,y2,z2, er,eg,eb,ea);
            zline(buf,mat,x1,y1,z2, x1,y2,z2, er,eg,eb,ea);
        }
        tess.method_1350();

        // ── Cleanup ─────────────────────────────────────────────────────────
        matrices.method_22909();
        // With the pop just above, this puts back depth writes, culling, the default blend and a
        // 1.0 line width. Renderers running after this one then do not inherit this pass's state.
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
        RenderSystem.lineWidth(1.0f);
    }

    /**
     * Emits one quad in the order given, mapping the corners to (u0,v0), (u1,v0), (u1,v1),
     * (u0,v1). Callers pass corners going round the face, so the texture rectangle lands unbroken
     * on it.
     */
    private static void texQuad(class_287 buf, Matrix4f m,
            float x1, float y1, float z1,
            float x2, float y2, float z2,
            float x3, float y3, float z3,
            float x4, float y4, float z4,
            float u0, float v0, float u1, float v1,
            int r, int g, int b, int a) {
        buf.method_22918(m, x1, y1, z1).method_22913(u0, v0).method_1336(r, g, b, a).method_1344();
        buf.method_22918(m, x2, y2, z2).method_22913(u1, v0).method_1336(r, g, b, a).method_1344();
        buf.method_22918(m, x3, y3, z3).method_22913(u1, v1).method_1336(r, g, b, a).method_1344();
        buf.method_22918(m, x4, y4, z4).method_22913(u0, v1).method_1336(r, g, b, a).method_1344();
    }

    /**
     * Emits the two endpoints of one line segment, with the same colour at both ends.
     */
    private static void zline(class_287 buf, Matrix4f m,
            float x1, float y1, float z1,
            float x2, float y2, float z2,
            int r, int g, int b, int a) {
        buf.method_22918(m, x1, y1, z1).method_1336(r, g, b, a).method_1344();
        buf.method_22918(m, x2, y2, z2).method_1336(r, g, b, a).method_1344();
    }
}
