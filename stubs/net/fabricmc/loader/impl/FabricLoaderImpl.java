package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.ModMenu;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.ProtectionDomain;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Fabric Loader (integrated client run): as a java agent it reads fabric.mod.json,
 * bootstraps the real Mixin library with the mod's mixin config and passes every game and mod
 * class through Mixin's transformer as it loads; start() then creates and calls the entrypoints.
 */
public final class FabricLoaderImpl implements FabricLoader {

    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private static IMixinTransformer transformer;
    private static Throwable failure;
    private static boolean started;
    private final JsonObject mod;
    private Path gameDir = Path.of(".");

    private FabricLoaderImpl() {
        var in = ClassLoader.getSystemResourceAsStream("fabric.mod.json");
        mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Override public EnvType getEnvironmentType() { return EnvType.CLIENT; }
    @Override public Path getConfigDir() { return gameDir.resolve("config"); }

    public static void premain(String args, Instrumentation inst) {
        MixinBootstrap.init();
        for (JsonElement config : INSTANCE.mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        MixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);
        transformer = MixinService.factory.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> old, ProtectionDomain domain, byte[] bytes) {
                if (name == null || !(name.startsWith("net/minecraft/") || name.startsWith("com/quatatec/"))) return null;
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable t) {
                    // The JVM would drop this silently and load the class unchanged; start() fails instead.
                    failure = t;
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    /** Creates the entrypoints main, client and modmenu of fabric.mod.json and calls them, once. */
    public static synchronized void start(Path gameDir) throws ReflectiveOperationException {
        if (started) return;
        if (transformer == null) throw new IllegalStateException("start the JVM with -javaagent:<the loader's agent jar>");
        INSTANCE.gameDir = gameDir;
        JsonObject points = INSTANCE.mod.getAsJsonObject("entrypoints");
        Object main = create(points, "main"), client = create(points, "client"), menu = create(points, "modmenu");
        // Loads every mixin target now, so a mixin that does not apply fails the start.
        transformer.audit(MixinEnvironment.getCurrentEnvironment());
        if (failure != null) throw new IllegalStateException("A mixin could not be applied", failure);
        started = true;
        ((ModInitializer) main).onInitialize();
        ((ClientModInitializer) client).onInitializeClient();
        ModMenu.CONFIG_SCREEN_FACTORIES.put(INSTANCE.mod.get("id").getAsString(), ((ModMenuApi) menu).getModConfigScreenFactory());
    }

    private static Object create(JsonObject points, String kind) throws ReflectiveOperationException {
        return Class.forName(points.getAsJsonArray(kind).get(0).getAsString()).getConstructor().newInstance();
    }
}
