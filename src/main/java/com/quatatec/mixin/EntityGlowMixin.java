package com.quatatec.mixin;

import com.quatatec.QuataTecClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds admin-highlight glow to any entity whose UUID is in HIGHLIGHTED_PLAYERS.
 * Uses Minecraft's native glow (no custom rendering) so the entity gets an
 * outline through walls exactly as it normally would.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1297.class)
public class EntityGlowMixin {

    @Inject(
            method = "isGlowing",
            at = @At("RETURN"),
            cancellable = true
    )
    private void checkAdminHighlight(CallbackInfoReturnable<Boolean> cir) {
        // Never turns glow off. It only adds glow for highlighted entities.
        if (cir.getReturnValue()) return; // already glowing natively

        class_310 client = class_310.method_1551();
        // With no client world there is nothing to highlight.
        if (client == null || client.field_1687 == null) return;

        class_1297 self = (class_1297) (Object) this;
        // Matches by UUID, so any entity whose UUID is listed glows, not only players.
        if (QuataTecClient.HIGHLIGHTED_PLAYERS.contains(self.method_5667())) {
            cir.setReturnValue(true);
        }
    }
}
