package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_5944;

/** Stand-in for blaze3d's RenderSystem: there is no GPU here, so render state is only kept, not applied. */
public final class RenderSystem {
    public static class_2960 shaderTexture;
    public static Supplier<class_5944> shader;
    public static boolean blend, cull = true, depthMask = true;
    public static float lineWidth = 1;

    public static void setShaderTexture(int unit, class_2960 texture) { shaderTexture = texture; }
    public static void setShader(Supplier<class_5944> program) { shader = program; }
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void blendFuncSeparate(GlStateManager.class_4535 srcColor, GlStateManager.class_4534 dstColor,
                                         GlStateManager.class_4535 srcAlpha, GlStateManager.class_4534 dstAlpha) {}
    public static void defaultBlendFunc() {}
    public static void enableCull() { cull = true; }
    public static void disableCull() { cull = false; }
    public static void depthMask(boolean mask) { depthMask = mask; }
    public static void lineWidth(float width) { lineWidth = width; }
}
