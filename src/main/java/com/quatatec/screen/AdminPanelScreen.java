/*
 * Shows an administrator a fixed snapshot of PlayerInfo records: a scrollable player list on the
 * left and, for the selected player, position, health and hunger bars, inventory slots and recent
 * chat on the right. The init method lays out every button and text field once. After that, sync()
 * sets their flags from three things: whether a player is selected, whether that player is online,
 * and banOpen; it must run after any of those changes. Rendering draws the panels first, then the
 * ban overlay, then the widgets, then item tooltips. Actions reach ClientNetworking by player
 * UUID; refresh and highlight close the screen instead of editing the list.
 */
package com.quatatec.screen;

import com.quatatec.Texts;
import com.quatatec.network.ClientNetworking;

import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class AdminPanelScreen extends class_437 {

    // ── Layout ────────────────────────────────────────────────────────────────
    private static final int W      = 370;
    /**
     * The panel is W by H pixels, placed by ox/oy; every widget position and hit test below is an
     * offset from that origin, so changing these sizes also moves the click areas.
     */
    private static final int H      = 240;
    private static final int LEFT_W = 90;
    private static final int PAD    = 5;
    private static final int TITLE_H = 14;
    private static final int ENTRY_H = 12;
    /**
     * Each item slot is an 18-pixel square, with icons drawn 1 pixel inside it.
     */
    private static final int SLOT   = 18;
    private static final int BAR_W  = 118;

    // Colors
    private static final int C_BG     = 0xFF3C3C3C;
    private static final int C_TITLE  = 0xFF1E1E1E;
    private static final int C_DARK   = 0xFF2A2A2A;
    private static final int C_SEL    = 0x994477AA;
    private static final int C_HOVER  = 0x44FFFFFF;
    private static final int C_TEXT   = 0xFFFFFFFF;  // pure white text
    private static final int C_DIM    = 0xFFAAAAAA;
    private static final int C_SLOT_BG= 0xFF595959;

    // ── Data ──────────────────────────────────────────────────────────────────
    public record PlayerInfo(
            UUID uuid, String name,
            double x, double y, double z, String dimension,
            class_1934 gameMode,
            List<class_1799> inventory,
            List<String> chatLog,
            boolean highlighted,
            boolean online,
            float health, float maxHealth, int foodLevel
    ) {}

    /**
     * Ban lengths in minutes, paired by index with DUR_LABELS; for example 1440 is one day and
     * 10080 is seven. -1 stands for permanent and is also banDurMin's default, so Perm starts out
     * marked.
     */
    private static final int[] DUR_MINS   = {60, 360, 1440, 10080, 43200, -1};
    private static final String[] DUR_LABELS = {"1h","6h","1d","7d","30d","Perm"};

    // ── State ─────────────────────────────────────────────────────────────────
    private final List<PlayerInfo> players;
    /**
     * -1 means nothing is selected; selOk() guards the sel() calls because the list may be empty.
     */
    private int selectedIndex = -1;
    private int playerScroll  = 0;
    /**
     * Counts lines scrolled back from the newest chat entry; it resets to 0 whenever another
     * player is picked.
     */
    private int chatScroll    = 0;
    private int banDurMin     = -1; // -1 = Perm

    /**
     * Top-left corner of the panel, recomputed in init from the screen size.
     */
    private int ox, oy;
    private boolean banOpen = false;

    private class_4185 btnEnderChest, btnBan, btnHighlight, btnBanConfirm, btnBanCancel;
    private class_4185 btnHeal, btnFeed;
    private class_342 tfReason, tfCustomTime;

    /**
     * The list is kept as given and not modified here; the first player is preselected when one
     * exists.
     */
    public AdminPanelScreen(List<PlayerInfo> players) {
        super(class_2561.method_43470("Admin Panel"));
        this.players = players;
        if (!players.isEmpty()) selectedIndex = 0;
    }

    @Override
    protected void method_25426() {
        // Centers the panel; for example, a 427-pixel-wide screen gives ox = (427 - 370) / 2 = 28.
        ox = (this.field_22789  - W) / 2;
        oy = (this.field_22790 - H) / 2;

        // Botón X para cerrar
        this.method_37063(class_4185.method_46430(class_2561.method_43470("✕"), b -> this.method_25419())
                .method_46434(ox + W - 14, oy + 1, 13, TITLE_H - 2).method_46431());

        // Botón Refrescar datos
        this.method_37063(class_4185.method_46430(class_2561.method_43470(Texts.btnRefresh()), b -> {
            // Asks for fresh data and closes, because this screen only ever displays the list it
            // was built with.
            ClientNetworking.requestAdminPanel();
            this.method_25419(); // Cierra la pantalla actual
        }).method_46434(ox + W - 29, oy + 1, 13, TITLE_H - 2).method_46431());

        // Heal / Feed
        int rx   = ox + LEFT_W + PAD;
        int rTop = oy + TITLE_H + 1 + PAD;
        // Heal and feed sit just right of the health and hunger bars (BAR_W + 3), on the same rTop
        // + 22 and rTop + 32 rows. Each press is checked again here for a valid, online selection.
        btnHeal    = addBtn(Texts.btnHeal(),    rx + BAR_W + 3, rTop + 22, 42, 10, b -> {
            if (selOk() && sel().online()) ClientNetworking.sendHeal(sel().uuid());
        });
        btnFeed    = addBtn(Texts.btnFeed(),    rx + BAR_W + 3, rTop + 32, 42, 10, b -> {
            if (selOk() && sel().online()) ClientNetworking.sendFeed(sel().uuid());
        });


        // Bottom bar
        btnEnderChest  = addBtn(Texts.btnEnder(),   ox + LEFT_W + PAD,     oy + H - 14, 85, 12,
                b -> { if (selOk()) ClientNetworking.requestEnderChest(sel().uuid()); });
        // Opening the ban overlay resets it to the Perm preset with an empty reason and custom
        // time; tfReason is created later in init, but before any press can happen.
        btnBan         = addBtn(Texts.btnBan(),  ox + LEFT_W + PAD + 88,  oy + H - 14, 42, 12,
                b -> { if (selOk()) { banOpen = true; banDurMin = -1; tfReason.method_1852(""); tfCustomTime.method_1852(""); sync(); } });
        btnHighlight   = addBtn(Texts.btnHighlight(),   ox + LEFT_W + PAD + 133, oy + H - 14, 65, 12,
                b -> { if (selOk()) {
                    // Toggles the highlight, then requests the panel again and closes; the local
                    // PlayerInfo is a record and is never changed.
                    ClientNetworking.sendToggleHighlight(sel().uuid());
                    // Pide los datos de nuevo y cierra la pantalla
                    ClientNetworking.requestAdminPanel();
                    this.method_25419();
                }});

        // Ban overlay widgets
        int bx = ox + 65, by = oy + 60;
        tfReason = new class_342(this.field_22793, bx + 5, by + 67, 150, 14, class_2561.method_43470(""));
        tfReason.method_1880(120);
        this.method_37063(tfReason);

        tfCustomTime = new class_342(this.field_22793, bx + 160, by + 67, 70, 14, class_2561.method_43470(""));
        // Custom minutes are limited to 7 characters, so any digits-only value stays below
        // 10,000,000 and fits an int.
        tfCustomTime.method_1880(7);
        tfCustomTime.method_47404(class_2561.method_43470(Texts.banCustomPlaceholder()));
        this.method_37063(tfCustomTime);

        btnBanConfirm = addBtn(Texts.banConfirm(), bx + 20,  by + 88, 60, 14, b -> {
            if (selOk()) {
                int dur = banDurMin;
                String ct = tfCustomTime.method_1882().trim();
                // A non-empty custom value overrides the preset. Unparseable text sends nothing and
                // leaves the overlay open.
                if (!ct.isEmpty()) { try { dur = Integer.parseInt(ct); } catch (NumberFormatException e) { return; } }
                // For example, typing 90 sends 90 minutes whichever preset is marked; an empty
                // field sends banDurMin, which is -1 for Perm.
                ClientNetworking.sendBanPlayer(sel().uuid(), dur, tfReason.method_1882());
                banOpen = false; sync();
            }
        });
        btnBanCancel  = addBtn(Texts.btnCancel(),   bx + 100, by + 88, 70, 14, b -> { banOpen = false; sync(); });

        // Without this call the ban overlay fields and buttons would keep their initial state
        // while the overlay is closed.
        sync();
    }

    /**
     * Builds a button at x, y sized w by h, registers it with the screen and returns it so sync()
     * can change its flags later.
     */
    private class_4185 addBtn(String label, int x, int y, int w, int h, class_4185.class_4241 onPress) {
        return this.method_37063(class_4185.method_46430(class_2561.method_43470(label), onPress).method_46434(x, y, w, h).method_46431());
    }

    /**
     * Heal and feed get field_22764 when a player is selected and the overlay is closed, but
     * field_22763 only when that player is online. The ender chest button needs all three
     * conditions. The four overlay widgets follow banOpen alone.
     */
    private void sync() {
        boolean has = selOk(), onl = has && sel().online();
        btnHeal.field_22764   = has && !banOpen;
        btnFeed.field_22764   = has && !banOpen;
        btnHeal.field_22763  = onl;
        btnFeed.field_22763  = onl;
        btnEnderChest.field_22764  = has && !banOpen && onl;
        btnBan.field_22764    = has && !banOpen;
        btnHighlight.field_22764   = has && !banOpen;
        tfReason.field_22764 = banOpen; tfCustomTime.field_22764 = banOpen;
        btnBanConfirm.field_22764 = banOpen; btnBanCancel.field_22764 = banOpen;
    }

    // ── Rendering ─────────────────────────────────────────────────────────────

    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) {
        // Order matters: frame and background first, then the list and detail panel, then the
        // dimming ban overlay, then super.method_25394 for the widgets so they land on top of it,
        // and finally tooltips so nothing covers them.
        this.method_25420(g);
        drawFrame(g, ox - 2, oy - 2, W + 4, H + 4);
        g.method_25294(ox, oy, ox + W, oy + H, C_BG);
        g.method_25294(ox, oy, ox + W, oy + TITLE_H, C_TITLE);
        g.method_27535(this.field_22793, class_2561.method_43470(Texts.apTitle(players.size())), ox + PAD, oy + 3, C_TEXT);

        // ── Left panel: player list ──
        int listTop = oy + TITLE_H + 1;
        g.method_25294(ox, listTop, ox + LEFT_W, oy + H, C_DARK);

        // (240 - 14 - 2) / 12 gives 18 whole rows. Clamping every frame keeps the last page full;
        // for example, 25 players allow a scroll of 0 to 7.
        int visRows = (H - TITLE_H - 2) / ENTRY_H;
        playerScroll = class_3532.method_15340(playerScroll, 0, Math.max(0, players.size() - visRows));

        g.method_44379(ox, listTop, ox + LEFT_W, oy + H);
        for (int i = 0; i < visRows; i++) {
            int idx = i + playerScroll;
            // Stops early when fewer players remain than there are rows.
            if (idx >= players.size()) break;
            PlayerInfo p = players.get(idx);
            int ey = listTop + i * ENTRY_H;
            // The selection color takes precedence over the hover color.
            if (idx == selectedIndex) g.method_25294(ox, ey, ox + LEFT_W, ey + ENTRY_H, C_SEL);
            else if (mx >= ox && mx < ox + LEFT_W && my >= ey && my < ey + ENTRY_H)
                g.method_25294(ox, ey, ox + LEFT_W, ey + ENTRY_H, C_HOVER);
            
            // § sequences are in-text formatting codes. The §r after the game-mode tag resets them
            // before the name, which cap shortens to 5 characters to fit the 90-pixel column.
            String off = p.online() ? "" : "§8[Off] ";
            String hl = p.highlighted() ? "§6★§r " : "";
            g.method_27535(this.field_22793, class_2561.method_43470(hl + off + Texts.gmTag(p.gameMode()) + "§r " + cap(p.name(), 5)), ox + 2, ey + 2, C_TEXT);
        }
        g.method_44380();
        g.method_25294(ox + LEFT_W, listTop, ox + LEFT_W + 1, oy + H, 0xFF111111);

        if (!banOpen) {
            int rx = ox + LEFT_W + PAD;
            int rTop = oy + TITLE_H + 1 + PAD;
            // 370 - 90 - 10 - 2 = 268 pixels; the game-mode label is right-aligned to rx + rW by
            // subtracting its measured width.
            int rW = W - LEFT_W - PAD * 2 - 2;

            if (selOk()) {
                PlayerInfo p = sel();
                
                // Header del Panel Derecho
                g.method_44379(rx, rTop, ox + W - 2, oy + H - 16);
                g.method_27535(this.field_22793, class_2561.method_43470((p.highlighted() ? "§6★ §f§l" : "§f§l") + p.name() + (p.online() ? "" : Texts.apOfflineTag())), rx, rTop, C_TEXT);
                String gmt = p.gameMode().method_8381().toUpperCase();
                g.method_27535(this.field_22793, class_2561.method_43470("§7" + gmt), rx + rW - this.field_22793.method_1727(gmt), rTop, C_DIM);
                // Coordinates are shown to one decimal place, and the dimension id loses its
                // minecraft: prefix.
                g.method_27535(this.field_22793, class_2561.method_43470(String.format("§7%.1f, %.1f, %.1f  §8%s", p.x(), p.y(), p.z(), p.dimension().replace("minecraft:", ""))), rx, rTop + 10, C_DIM);

                // Barras
                float hp = class_3532.method_15363(p.health() / p.maxHealth(), 0f, 1f);
                // The health fraction is clamped to 0..1 before scaling the red fill; for example,
                // 10 of 20 health fills (int)(118 * 0.5) = 59 pixels of the 118-pixel bar.
                g.method_25294(rx, rTop + 22, rx + BAR_W, rTop + 28, 0xFF222222);
                g.method_25294(rx, rTop + 22, rx + (int)(BAR_W * hp), rTop + 28, 0xFFCC2222);
                g.method_27535(this.field_22793, class_2561.method_43470(Texts.apHealth(p.health(), p.maxHealth())), rx + 2, rTop + 22, C_TEXT);

                // Hunger uses a fixed maximum of 20; a food level of 14 fills (int)(118 * 0.7) =
                // 82 pixels.
                float hun = class_3532.method_15363(p.foodLevel() / 20f, 0f, 1f);
                g.method_25294(rx, rTop + 32, rx + BAR_W, rTop + 38, 0xFF222222);
                g.method_25294(rx, rTop + 32, rx + (int)(BAR_W * hun), rTop + 38, 0xFFAA6611);
                g.method_27535(this.field_22793, class_2561.method_43470(Texts.apHunger(p.foodLevel())), rx + 2, rTop + 32, C_TEXT);
                g.method_44380();

                // Cuerpo Directo
                g.method_44379(rx, rTop + 44, ox + W - 2, oy + H - 16);
                // The body starts 44 pixels below the header, the same offset renderTooltips
                // receives, so the hover areas line up with the drawn slots.
                renderInfoTab(g, p, rx, rTop + 44);
                g.method_44380();
            } else {
                g.method_27534(this.field_22793, class_2561.method_43470(Texts.apSelectPlayer()), ox + LEFT_W + (W - LEFT_W) / 2, oy + H / 2, C_DIM);
            }
        }

        if (banOpen) renderBanOverlay(g, mx, my);
        super.method_25394(g, mx, my, delta);

        if (!banOpen && selOk()) {
            int rx = ox + LEFT_W + PAD;
            int rTop = oy + TITLE_H + 1 + PAD;
            renderTooltips(g, sel(), rx, rTop + 44, mx, my);
        }
    }

    /**
     * Lays out slots by fixed inventory indices: 9-35 as three rows of nine, 36-39 as a column at
     * armorX, 0-8 as the hotbar below them and 40 as the offhand under the armor. p.inventory()
     * must hold at least 41 entries, or get throws. Chat fills the height that remains.
     */
    private void renderInfoTab(class_332 g, PlayerInfo p, int rx, int top) {
        // The armor column sits 4 pixels right of the nine-slot grid, 9 * 18 + 4 = 166 pixels past
        // rx.
        int armorX = rx + 9 * SLOT + 4;
        
        // TÍTULOS INDEPENDIENTES
        g.method_27535(this.field_22793, class_2561.method_43470(Texts.apInventory()), rx, top, C_DIM);
        g.method_27535(this.field_22793, class_2561.method_43470(Texts.apArmor()), armorX, top, C_DIM);
        
        int invY = top + 10;

        // Inventario Principal (3 filas de 9: índices 9-35)
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Row 0, column 0 maps to index 9; row 2, column 8 maps to 35.
                int slotIdx = 9 + row * 9 + col;
                int sx = rx + col * SLOT, sy = invY + row * SLOT;
                drawSlot(g, sx, sy);
                class_1799 s = p.inventory().get(slotIdx);
                if (!s.method_7960()) { g.method_51427(s, sx+1, sy+1); g.method_51431(this.field_22793, s, sx+1, sy+1); }
            }
        }
        
        // Armadura (índices 36-39)
        for (int a = 0; a < 4; a++) {
            int sx = armorX, sy = invY + a * SLOT;
            drawSlot(g, sx, sy);
            class_1799 s = p.inventory().get(36 + a);
            if (!s.method_7960()) { g.method_51427(s, sx+1, sy+1); g.method_51431(this.field_22793, s, sx+1, sy+1); }
        }

        // Hotbar (índices 0-8)
        int hotbarLabelY = invY + 3 * SLOT + 4;
        // The hotbar label sits 4 pixels below the three grid rows and its slots start 10 pixels
        // lower; renderTooltips repeats this as invY + 3 * SLOT + 14.
        g.method_27535(this.field_22793, class_2561.method_43470(Texts.apHotbar()), rx, hotbarLabelY, C_DIM);
        
        // Línea separadora
        g.method_25294(rx, hotbarLabelY + 8, rx + 9 * SLOT, hotbarLabelY + 9, 0xFF555555);

        int hotbarY = hotbarLabelY + 10;
        for (int col = 0; col < 9; col++) {
            int sx = rx + col * SLOT, sy = hotbarY;
            drawSlot(g, sx, sy);
            class_1799 s = p.inventory().get(col); // Índices 0-8
            if (!s.method_7960()) { g.method_51427(s, sx+1, sy+1); g.method_51431(this.field_22793, s, sx+1, sy+1); }
        }

        // Mano secundaria (índice 40)
        int offLabelY = invY + 4 * SLOT + 4;
        // The offhand label sits one slot row below the armor column, and its slot 9 pixels lower;
        // renderTooltips matches this with invY + 4 * SLOT + 13.
        g.method_27535(this.field_22793, class_2561.method_43470(Texts.apOffhand()), armorX, offLabelY, C_DIM);
        drawSlot(g, armorX, offLabelY + 9);
        class_1799 off = p.inventory().get(40);
        if (!off.method_7960()) { g.method_51427(off, armorX+1, offLabelY+10); g.method_51431(this.field_22793, off, armorX+1, offLabelY+10); }

        // Chat
        int chatTop = hotbarY + SLOT + 4;
        // The body top is oy + 64, so chatTop here is oy + 164 and chatH = 240 - 164 - 18 = 58
        // pixels, which fits 58 / 9 = 6 lines.
        int chatH = (oy + H) - chatTop - SLOT;
        g.method_27535(this.field_22793, class_2561.method_43470(Texts.apChat()), rx, chatTop, C_DIM);
        chatTop += 9;
        g.method_25294(rx, chatTop, rx + 9 * SLOT, chatTop + chatH, 0xFF1A1A1A);
        
        List<String> log = p.chatLog();
        int visL = chatH / 9;
        // Clamped so that scrolling back stops once the oldest entry reaches the top row.
        chatScroll = class_3532.method_15340(chatScroll, 0, Math.max(0, log.size() - visL));
        for (int i = 0; i < visL; i++) {
            // The bottom row (i = visL - 1) shows the entry chatScroll steps before the newest.
            // For example, with 10 entries, 6 rows and scroll 0 the rows show entries 4 to 9;
            // scroll 2 shows 2 to 7. When the log is short, rows with negative indices stay blank.
            int li = log.size() - 1 - chatScroll - (visL - 1 - i);
            if (li >= 0 && li < log.size()) {
                String line = log.get(li);
                // Lines longer than 38 characters are cut and marked with an ellipsis.
                if (line.length() > 38) line = line.substring(0, 38) + "…";
                g.method_27535(this.field_22793, class_2561.method_43470("§7" + line), rx + 2, chatTop + i * 9 + 1, C_TEXT);
            }
        }
    }

    /**
     * Repeats the renderInfoTab geometry as hit tests and draws the tooltip of any non-empty stack
     * under the mouse. Any layout change in renderInfoTab must be mirrored here, or tooltips will
     * show for the wrong slots.
     */
    private void renderTooltips(class_332 g, PlayerInfo p, int rx, int top, int mx, int my) {
        int armorX = rx + 9 * SLOT + 4;
        int invY = top + 10;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                int sx = rx + col * SLOT, sy = invY + row * SLOT;
                if (mx >= sx && mx < sx + SLOT && my >= sy && my < sy + SLOT) {
                    class_1799 s = p.inventory().get(9 + row * 9 + col);
                    if (!s.method_7960()) g.method_51446(this.field_22793, s, mx, my);
                }
            }
        }
        for (int a = 0; a < 4; a++) {
            int sx = armorX, sy = invY + a * SLOT;
            if (mx >= sx && mx < sx + SLOT && my >= sy && my < sy + SLOT) {
                class_1799 s = p.inventory().get(36 + a);
                if (!s.method_7960()) g.method_51446(this.field_22793, s, mx, my);
            }
        }
        int hotbarY = invY + 3 * SLOT + 14;
        for (int col = 0; col < 9; col++) {
            int sx = rx + col * SLOT, sy = hotbarY;
            if (mx >= sx && mx < sx + SLOT && my >= sy && my < sy + SLOT) {
                class_1799 s = p.inventory().get(col);
                if (!s.method_7960()) g.method_51446(this.field_22793, s, mx, my);
            }
        }
        int offY = invY + 4 * SLOT + 13;
        if (mx >= armorX && mx < armorX + SLOT && my >= offY && my < offY + SLOT) {
            class_1799 s = p.inventory().get(40);
            if (!s.method_7960()) g.method_51446(this.field_22793, s, mx, my);
        }
    }

    private void renderBanOverlay(class_332 g, int mx, int my) {
        // Dims the whole panel before drawing the 240 by 120 box centered inside it.
        g.method_25294(ox, oy, ox + W, oy + H, 0xDD000000);
        int bw = 240, bh = 120;
        int bx = ox + (W - bw) / 2, by = oy + (H - bh) / 2;
        drawFrame(g, bx - 2, by - 2, bw + 4, bh + 4);
        g.method_25294(bx, by, bx + bw, by + bh, C_BG);
        g.method_25294(bx, by, bx + bw, by + TITLE_H, 0xFF7A0000);
        g.method_27534(this.field_22793, class_2561.method_43470(Texts.banTitle(selOk() ? sel().name() : "?")), bx + bw / 2, by + 3, C_TEXT);
        
        // Preset times
        g.method_27535(this.field_22793, class_2561.method_43470(Texts.banPreset()), bx + PAD, by + 18, C_TEXT);
        // Six preset boxes, 35 pixels wide on a 38-pixel pitch; the last one ends at bx + 5 + 190
        // + 35 = bx + 230, inside the box. The box matching banDurMin is marked and gets no hover
        // color.
        for (int i = 0; i < DUR_MINS.length; i++) {
            int btnX = bx + PAD + i * 38, btnY = by + 27;
            boolean act = banDurMin == DUR_MINS[i];
            boolean hov = !act && mx >= btnX && mx < btnX + 35 && my >= btnY && my < btnY + 12;
            g.method_25294(btnX, btnY, btnX + 35, btnY + 12, act ? 0xFFAA2222 : hov ? 0xFF777777 : 0xFF555555);
            g.method_27534(this.field_22793, class_2561.method_43470(act ? "§f§l" + DUR_LABELS[i] : "§7" + DUR_LABELS[i]), btnX + 17, btnY + 2, C_TEXT);
        }

        // Labels for inputs
        g.method_27535(this.field_22793, class_2561.method_43470(Texts.banReason()), bx + PAD, by + 54, C_DIM);
        g.method_27535(this.field_22793, class_2561.method_43470(Texts.banCustom()), bx + 160, by + 54, C_DIM);
    }

    @Override
    public boolean method_25402(double mx, double my, int btn) {
        // While the overlay is open, list clicks are ignored. Presets are hit-tested with the
        // geometry renderBanOverlay draws, and picking one clears the custom field so the preset
        // is the value that gets sent.
        if (banOpen) {
            int bx = ox + 65, by = oy + 60;
            for (int i = 0; i < DUR_MINS.length; i++) {
                int bX = bx + PAD + i * 38, bY = by + 27;
                if (mx >= bX && mx < bX + 35 && my >= bY && my < bY + 12) { banDurMin = DUR_MINS[i]; tfCustomTime.method_1852(""); return true; }
            }
            return super.method_25402(mx, my, btn);
        }
        int listTop = oy + TITLE_H + 1;
        if (mx >= ox && mx < ox + LEFT_W && my >= listTop && my < oy + H) {
            // The row comes from the click height plus the scroll; for example, a click 30 pixels
            // below listTop with scroll 3 picks row 2 + 3 = index 5. A new selection resets the
            // chat scroll and reruns sync().
            int idx = ((int)(my - listTop) / ENTRY_H) + playerScroll;
            if (idx >= 0 && idx < players.size()) { selectedIndex = idx; chatScroll = 0; sync(); return true; }
        }
        return super.method_25402(mx, my, btn);
    }

    @Override public boolean method_25401(double mx, double my, double amount) {
        // Over the list column the amount is subtracted, so positive amounts move toward earlier
        // players. The limit uses (240 - 14) / 12 = 18 rows, the same count that rendering uses.
        if (mx >= ox && mx < ox + LEFT_W) { playerScroll = class_3532.method_15340((int)(playerScroll - amount), 0, Math.max(0, players.size() - ((H - TITLE_H)/ENTRY_H))); return true; }
        // Elsewhere, positive amounts raise chatScroll and move back into older lines. The size -
        // 1 limit here is tightened to size - visL when renderInfoTab clamps again on the next
        // frame. The event is reported as handled in every case.
        if (selOk() && !banOpen) { chatScroll = class_3532.method_15340((int)(chatScroll + amount), 0, Math.max(0, sel().chatLog().size() - 1)); }
        return true;
    }
    @Override public boolean method_25421() { return false; }

    /**
     * Draws an 18-pixel slot as a dark border with a gray fill and a one-pixel light edge on the
     * top and left.
     */
    private void drawSlot(class_332 g, int x, int y) {
        g.method_25294(x, y, x + SLOT, y + SLOT, 0xFF373737); // Borde oscuro
        g.method_25294(x + 1, y + 1, x + SLOT - 1, y + SLOT - 1, C_SLOT_BG);
        // Reflejo Top-Left
        g.method_25294(x + 1, y + 1, x + SLOT - 1, y + 2, 0xFFAAAAAA);
        g.method_25294(x + 1, y + 1, x + 2, y + SLOT - 1, 0xFFAAAAAA);
    }
    /**
     * Three nested fills, each inset by one pixel, leave a light outer ring and a dark inner ring
     * around a mid-gray center.
     */
    private void drawFrame(class_332 g, int x, int y, int w, int h) {
        g.method_25294(x, y, x + w, y + h, 0xFFDDDDDD); // Luz superior izq
        g.method_25294(x + 1, y + 1, x + w - 1, y + h - 1, 0xFF555555); // Sombra inf der
        g.method_25294(x + 2, y + 2, x + w - 2, y + h - 2, 0xFF8B8B8B); // Fondo
    }
    private boolean selOk()     { return selectedIndex >= 0 && selectedIndex < players.size(); }
    private PlayerInfo sel()    { return players.get(selectedIndex); }
    /**
     * For example, cap("Steve123", 5) gives "Steve…"; names of 5 characters or fewer pass through
     * unchanged.
     */
    private String cap(String s, int max) { return s.length() > max ? s.substring(0, max) + "…" : s; }
}
