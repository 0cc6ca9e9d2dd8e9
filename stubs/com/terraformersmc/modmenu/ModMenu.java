package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Mod Menu: the config screen factory of each mod, by mod id. */
public final class ModMenu {
    public static final Map<String, ConfigScreenFactory<?>> CONFIG_SCREEN_FACTORIES = new HashMap<>();
}
