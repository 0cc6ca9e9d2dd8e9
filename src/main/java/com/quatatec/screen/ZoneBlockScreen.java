/*
 * Client-side dialog that lets a player set a Zone block's radius and send it for the block at the
 * given position. Setup lays out a number field, minus and plus steppers, and Save and Cancel
 * buttons, all positioned from a centred origin. Rendering then paints a framed panel and labels
 * underneath those widgets. The field edits, the steppers and the drawn diameter label all read or
 * write one shared radius value.
 */
package com.quatatec.screen;

import com.quatatec.Texts;
import com.quatatec.network.ClientNetworking;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Small dialog for adjusting the radius of a Zone block before it is applied.
 */
@Environment(EnvType.CLIENT)
public class ZoneBlockScreen extends class_437 {

    /**
     * Panel size in pixels; every widget and label is placed as an offset from the panel's
     * top-left origin.
     */
    private static final int W = 200;
    private static final int H = 120;

    private final class_2338 blockPos;
    private int radius;

    private class_342 radiusField;
    /**
     * Set during setup and reused by rendering, so drawing depends on setup having run first.
     */
    private int originX;
    private int originY;

    public ZoneBlockScreen(class_2338 blockPos, int currentRadius) {
        super(class_2561.method_43470(Texts.zbTitle()));
        this.blockPos = blockPos;
        this.radius   = currentRadius;
    }

    @Override
    protected void method_25426() {
        // Centres the panel: a width of 427 gives (427 - 200) / 2 = 113.
        originX = (this.field_22789 - W) / 2;
        originY = (this.field_22790 - H) / 2;

        radiusField = new class_342(this.field_22793, originX + 60, originY + 50, 80, 16,
                class_2561.method_43470("Radius"));
        radiusField.method_1852(String.valueOf(radius));
        // Typed text that fails to parse keeps the previous radius rather than resetting it.
        radiusField.method_1863(s -> {
            try { radius = Integer.parseInt(s); } catch (NumberFormatException ignored) {}
        });
        method_37063(radiusField);

        method_37063(class_4185.method_46430(class_2561.method_43470("–"), b -> {
            // Stepping down stops at 1, and the field text is rewritten so it matches the clamped
            // value.
            radius = Math.max(1, radius - 1);
            radiusField.method_1852(String.valueOf(radius));
        }).method_46434(originX + 40, originY + 50, 18, 16).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("+"), b -> {
            // Stepping up stops at 64; the plus button starts at 200 - 58 = 142, just right of the
            // field's 60..140 span.
            radius = Math.min(64, radius + 1);
            radiusField.method_1852(String.valueOf(radius));
        }).method_46434(originX + W - 58, originY + 50, 18, 16).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470(Texts.btnSave()), b -> {
            // Sends the current radius, including a typed unclamped one, before closing.
            ClientNetworking.sendSetZoneRadius(blockPos, radius);
            method_25419();
        }).method_46434(originX + 30, originY + H - 26, 60, 16).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470(Texts.btnCancel()), b -> method_25419())
                .method_46434(originX + W - 90, originY + H - 26, 60, 16).method_46431());
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float delta) {
        this.method_25420(g);

        // Each nested fill paints over the previous, leaving a three-pixel stepped border around
        // the 3C3C3C body.
        g.method_25294(originX - 3, originY - 3, originX + W + 3, originY + H + 3, 0xFFDDDDDD);
        g.method_25294(originX - 2, originY - 2, originX + W + 2, originY + H + 2, 0xFF555555);
        g.method_25294(originX - 1, originY - 1, originX + W + 1, originY + H + 1, 0xFF8B8B8B);
        g.method_25294(originX,     originY,     originX + W,     originY + H,     0xFF3C3C3C);
        // Dark 14-pixel header band behind the title drawn at offset 3.
        g.method_25294(originX,     originY,     originX + W,     originY + 14,    0xFF1E1E1E);

        g.method_27534(this.field_22793, class_2561.method_43470(Texts.zbTitle()),
                originX + W / 2, originY + 3, 0xFFFFFF);
        g.method_27534(this.field_22793, class_2561.method_43470(Texts.zbRadius()),
                originX + W / 2, originY + 36, 0xFFFFFF);
        // Recomputed every frame, so it tracks both stepper clicks and typed edits.
        g.method_27534(this.field_22793, class_2561.method_43470(Texts.zbDiameter(radius)),
                originX + W / 2, originY + 70, 0xAAAAAA);

        // Called last so the widgets draw on top of the panel.
        super.method_25394(g, mouseX, mouseY, delta);
    }

    /**
     * Always returns false for this dialog.
     */
    @Override
    public boolean method_25421() { return false; }
}
