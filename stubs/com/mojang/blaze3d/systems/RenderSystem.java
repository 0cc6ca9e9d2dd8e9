package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_5944;

/** Stand-in for blaze3d's RenderSystem: there is no GPU here, so render state changes do nothing. */
public final class RenderSystem {
    public static void setShaderTexture(int unit, class_2960 texture) {}
    /**
     * Never calls the supplier, unlike blaze3d, which calls it and keeps the returned program as
     * the shader.
     */
    public static void setShader(Supplier<class_5944> program) {}
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void blendFuncSeparate(GlStateManager.class_4535 srcColor, GlStateManager.class_4534 dstColor,
                                         GlStateManager.class_4535 srcAlpha, GlStateManager.class_4534 dstAlpha) {}
    public static void defaultBlendFunc() {}
    public static void enableCull() {}
    public static void disableCull() {}
    public static void depthMask(boolean mask) {}
    public static void lineWidth(float width) {}
}
