package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import javax.imageio.ImageIO;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's client main, running the short example: the stand-in loader starts the
 * mod, an integrated server starts on a world folder and the client joins as one op player, the panel
 * key is pressed, client and server tick, and the open screen is saved as PNG.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args.length > 0 ? args[0] : "run");
        FabricLoaderImpl.start(gameDir);
        MinecraftServer server = new MinecraftServer(gameDir.resolve("saves/world"));
        server.start();
        class_310 client = new class_310();
        UUID id = UUID.nameUUIDFromBytes("OfflinePlayer:Admin".getBytes(StandardCharsets.UTF_8));
        server.method_3760().connect(new GameProfile(id, "Admin"), 4, client);

        client.pressKey(46);
        client.tick();
        server.tick();
        client.tick();

        Path png = gameDir.resolve("screenshots/admin_panel.png");
        Files.createDirectories(png.getParent());
        ImageIO.write(client.renderScreen(0, 0).image, "png", png.toFile());
        System.out.println("Screen " + client.field_1755.getClass().getSimpleName() + " saved to " + png);
        server.stop();
    }
}
