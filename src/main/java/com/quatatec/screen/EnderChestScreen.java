/*
 * Shows a read-only view of a player's ender chest: a titled panel holding a 3 by 9 grid of the
 * given item stacks, with hover tooltips and a close button. Slots map to list indices row * 9 +
 * col. A shorter list leaves the remaining slots empty, and entries past index 26 are not shown.
 */
package com.quatatec.screen;

import com.quatatec.Texts;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class EnderChestScreen extends class_437 {

    private static final int   SLOT   = 18;
    private static final int   COLS   = 9, ROWS = 3;
    /**
     * 162 + 16 = 178 by 54 + 38 = 92 pixels: the grid plus side margins, with room for the
     * 14-pixel title bar above and the close button below.
     */
    private static final int   W      = SLOT * COLS + 16;
    private static final int   H      = SLOT * ROWS + 38;

    private final String name;
    private final List<class_1799> slots;

    private int ox, oy;

    /**
     * The name is kept so the same title can be drawn in the title bar.
     */
    public EnderChestScreen(String name, List<class_1799> slots) {
        super(class_2561.method_43470(Texts.ecTitle(name)));
        this.name  = name;
        this.slots = slots;
    }

    @Override
    protected void method_25426() {
        // Centers the panel in the screen; the close button is placed from this origin, 14 pixels
        // above the bottom edge.
        ox = (this.field_22789  - W) / 2;
        oy = (this.field_22790 - H) / 2;
        this.method_37063(class_4185.method_46430(class_2561.method_43470(Texts.btnClose()), b -> this.method_25419())
                .method_46434(ox + W / 2 - 35, oy + H - 14, 70, 12).method_46431());
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) {
        this.method_25420(g);
        // Border
        g.method_25294(ox - 3, oy - 3, ox + W + 3, oy + H + 3, 0xFFDDDDDD);
        g.method_25294(ox - 2, oy - 2, ox + W + 2, oy + H + 2, 0xFF555555);
        g.method_25294(ox - 1, oy - 1, ox + W + 1, oy + H + 1, 0xFF8B8B8B);
        // Background
        g.method_25294(ox, oy, ox + W, oy + H, 0xFF3C3C3C);
        // Title bar
        g.method_25294(ox, oy, ox + W, oy + 14, 0xFF1E1E1E);
        g.method_27534(this.field_22793, class_2561.method_43470(Texts.ecTitle(name)), ox + W / 2, oy + 3, 0xFFFFFF);
        // Slots
        int sx = ox + 7, sy = oy + 17;
        // The grid starts 7 pixels in and 17 down, just under the title bar.
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                int idx = row * COLS + col;
                int x   = sx + col * SLOT, y = sy + row * SLOT;
                // Slot Décor
                g.method_25294(x, y, x + SLOT, y + SLOT, 0xFF373737);
                g.method_25294(x + 1, y + 1, x + SLOT - 1, y + SLOT - 1, 0xFF595959);
                g.method_25294(x + 1, y + 1, x + SLOT - 1, y + 2, 0xFFAAAAAA);
                g.method_25294(x + 1, y + 1, x + 2, y + SLOT - 1, 0xFFAAAAAA);

                // Checks that the index exists and the stack is non-empty before drawing its icon
                // and count.
                if (idx < slots.size() && !slots.get(idx).method_7960()) {
                    g.method_51427(slots.get(idx), x + 1, y + 1);
                    g.method_51431(this.field_22793, slots.get(idx), x + 1, y + 1);
                }
            }
        }
        // Tooltips on hover
        for (int row = 0; row < ROWS; row++) {
            // Tooltips run as a second pass after every slot is drawn, so later slots cannot paint
            // over them; the close button is drawn after this pass.
            for (int col = 0; col < COLS; col++) {
                int idx = row * COLS + col;
                int x = sx + col * SLOT, y = sy + row * SLOT;
                if (mx >= x && mx < x + SLOT && my >= y && my < y + SLOT
                        && idx < slots.size() && !slots.get(idx).method_7960())
                    g.method_51446(this.field_22793, slots.get(idx), mx, my);
            }
        }
        super.method_25394(g, mx, my, delta);
    }

    @Override public boolean method_25421() { return false; }
}
