package com.mojang.blaze3d.platform;

/** Stand-in for blaze3d's GlStateManager: the blend factors (SrcFactor class_4535, DstFactor class_4534). */
public final class GlStateManager {
    public enum class_4535 { ZERO, ONE, SRC_ALPHA, ONE_MINUS_SRC_ALPHA }
    public enum class_4534 { ZERO, ONE, ONE_MINUS_SRC_ALPHA }
}
