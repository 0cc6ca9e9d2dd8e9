package com.quatatec.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_355;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Forces the default (non-italic) player name color in the Tab list.
 * When a player is in Spectator mode, Minecraft italicizes their name in the Tab screen.
 * This mixin normalizes the display name so spectating players remain readable.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_355.class)
public class TabListNormalMixin {

    /**
     * Runs at RETURN and replaces the result only for field_9219 entries. All other entries keep
     * the name already computed.
     */
    @Inject(
            method = "getPlayerName",
            at = @At("RETURN"),
            cancellable = true
    )
    private void normalizeSpectatorName(class_640 entry, CallbackInfoReturnable<class_2561> cir) {
        // If the player's gamemode is spectator, ensure we use the default display name
        if (entry.method_2958() == class_1934.field_9219) {
            class_2561 displayName = entry.method_2971();
            
            // If the entry provides a custom display name, use it.
            // Otherwise, create a plain text version of their profile name.
            if (displayName != null) {
                // A custom display name is returned as it is.
                cir.setReturnValue(displayName);
            } else {
                // The fallback is a plain literal of the profile name, with no extra styling.
                cir.setReturnValue(class_2561.method_43470(entry.method_2966().getName()));
            }
        }
    }
}
