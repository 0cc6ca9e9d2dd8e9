package com.quatatec.mixin;

import com.quatatec.QuataTecMod;
import com.quatatec.block.ZoneBlockEntity;

import net.minecraft.class_1927;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Server-side: filters out any affected block positions that fall inside an active
 * QuataTec zone before the explosion destroys them. Only the block damage inside
 * zones is removed. Visuals/sound play normally.
 */
@Mixin(class_1927.class)
public class ExplosionMixin {

    /**
     * Runs at HEAD, so positions are removed from the list before the explosion destroys those
     * blocks.
     */
    @Inject(method = "affectWorld", at = @At("HEAD"))
    private void protectZoneBlocks(boolean particles, CallbackInfo ci) {
        // Skips the per-position scan when no zones are registered.
        if (QuataTecMod.SERVER_ZONES.isEmpty()) return;

        ((class_1927)(Object)this).method_8346().removeIf(blockPos -> {
            for (ZoneBlockEntity zone : QuataTecMod.SERVER_ZONES.values()) {
                class_2338 zp = zone.method_11016();
                int r = zone.getRadius();
                // Same cube as the zone's player box. r=10 protects every block within 10 on each
                // axis, 21 blocks wide.
                if (Math.abs(blockPos.method_10263() - zp.method_10263()) <= r
                        && Math.abs(blockPos.method_10264() - zp.method_10264()) <= r
                        && Math.abs(blockPos.method_10260() - zp.method_10260()) <= r) {
                    // One matching zone is enough to drop the position.
                    return true;
                }
            }
            return false;
        });
    }
}
