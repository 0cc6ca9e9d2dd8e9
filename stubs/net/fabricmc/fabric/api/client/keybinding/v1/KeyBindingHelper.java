package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

/** Stand-in for Fabric API's KeyBindingHelper: registers a binding under its key code. */
public final class KeyBindingHelper {
    public static class_304 registerKeyBinding(class_304 binding) {
        class_304.BY_CODE.put(binding.code, binding);
        return binding;
    }
}
