package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.impl.FabricLoaderImpl;

/** Stand-in for Fabric Loader's API: the environment and the config directory. */
public interface FabricLoader {
    static FabricLoader getInstance() { return FabricLoaderImpl.INSTANCE; }
    EnvType getEnvironmentType();
    Path getConfigDir();
}
