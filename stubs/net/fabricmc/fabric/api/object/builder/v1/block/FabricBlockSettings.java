package net.fabricmc.fabric.api.object.builder.v1.block;

import java.util.function.ToIntFunction;

import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

/** Stand-in for Fabric API's FabricBlockSettings. */
public class FabricBlockSettings extends class_4970.class_2251 {
    public static FabricBlockSettings create() { return new FabricBlockSettings(); }

    public FabricBlockSettings mapColor(class_3620 color) { mapColor = color; return this; }
    public FabricBlockSettings strength(float hardness, float resistance) { this.hardness = hardness; this.resistance = resistance; return this; }
    public FabricBlockSettings sounds(class_2498 sounds) { this.sounds = sounds; return this; }
    public FabricBlockSettings luminance(ToIntFunction<class_2680> luminance) { this.luminance = luminance; return this; }
}
