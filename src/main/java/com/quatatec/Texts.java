/*
 * Every string is built at call time by checking the configured language through de(), so text
 * follows a language change the next time a screen asks for it. Any language other than DE gets
 * English. Strings carry Minecraft § formatting codes, and several are identical in both
 * languages.
 */
package com.quatatec;

import net.minecraft.class_1934;

/**
 * Central localization helper. All UI strings are defined here.
 * Methods return German or English text based on ModConfig.get().language.
 */
public class Texts {

    /**
     * Reads ModConfig.get() on every call rather than caching the language.
     */
    private static boolean de() {
        return ModConfig.get().language == ModConfig.Language.DE;
    }

    // ── Buttons ───────────────────────────────────────────────────────────
    public static String btnClose()   { return de() ? "✕ Schließen" : "✕ Close"; }
    public static String btnCancel()  { return de() ? "✕ Abbrechen" : "✕ Cancel"; }
    public static String btnSave()    { return de() ? "✔ Speichern" : "✔ Save"; }
    public static String btnRefresh() { return "↻"; }

    // ── Admin Panel ───────────────────────────────────────────────────────
    public static String apTitle(int count) {
        // count 3 gives "⚙ Admin Panel  [3 players]" in English and ends in "[3 Spieler]" in
        // German.
        return "⚙ Admin Panel  [" + count + (de() ? " Spieler]" : " players]");
    }
    public static String apSelectPlayer() { return de() ? "§7← Spieler auswählen" : "§7← Select a player"; }
    public static String apOfflineTag()   { return " §8[Offline]"; }
    public static String apInventory()    { return de() ? "§7Inventar:" : "§7Inventory:"; }
    public static String apArmor()        { return de() ? "§7Rüst." : "§7Armor"; }
    public static String apHotbar()       { return de() ? "§7Hotbar:" : "§7Hotbar:"; }
    public static String apOffhand()      { return "§7Off"; }
    public static String apChat()         { return "§7Chat:"; }
    public static String apHealth(float hp, float max) {
        // hp keeps one decimal and max none, so hp 7.5 of 20 shows as 7.5/20. The decimal mark
        // follows the JVM default locale.
        return String.format("§c❤ %.1f§7/§c%.0f", hp, max);
    }
    /**
     * The maximum is the fixed text 20; only food varies.
     */
    public static String apHunger(int food) { return "§6🍗 §f" + food + "§7/§f20"; }

    // ── Admin Panel Buttons ───────────────────────────────────────────────
    public static String btnHeal()      { return de() ? "❤ Heilen" : "❤ Heal"; }
    public static String btnFeed()      { return de() ? "🍗 Sättigen" : "🍗 Feed"; }
    public static String btnEnder()     { return de() ? "📦 Enderchest" : "📦 Ender Chest"; }
    public static String btnBan()       { return "⛔ Ban"; }
    public static String btnHighlight() { return "✨ Highlight"; }

    // ── Ban Screen ────────────────────────────────────────────────────────
    public static String banTitle(String name) { return "⛔ Ban: §c" + name; }
    public static String banPreset()           { return de() ? "§7Preset:" : "§7Preset:"; }
    public static String banReason()           { return de() ? "§7Grund:" : "§7Reason:"; }
    public static String banCustom()           { return de() ? "§7Custom (Min.):" : "§7Custom (min.):"; }
    public static String banConfirm()          { return de() ? "✔ Bannen" : "✔ Ban"; }
    public static String banCustomPlaceholder(){ return de() ? "Eigene Min." : "Custom min."; }

    // ── Gamemode tags ──────────────────────────────────────────────────────
    public static String gmTag(class_1934 gm) {
        // Has one arm per listed constant and no default. As a switch expression over an enum it
        // must cover every constant to compile, so a new constant needs its own arm.
        return switch (gm) {
            case field_9215 -> "§a[S]";
            case field_9220 -> "§b[C]";
            case field_9216 -> "§e[A]";
            case field_9219 -> "§7[Sp]";
        };
    }

    // ── Zone Screen ────────────────────────────────────────────────────────
    public static String zbTitle()       { return de() ? "⚙ Zone Block Konfig." : "⚙ Zone Block Config"; }
    public static String zbRadius()      { return de() ? "§7Radius (1–64 Blöcke):" : "§7Radius (1-64 blocks):"; }
    /**
     * Shows the full width 2r+1, e.g. radius 3 gives 7 blocks, the same span the client draws
     * around a zone.
     */
    public static String zbDiameter(int r) {
        return de() ? String.format("§7Durchmesser: §f%d Blöcke", r * 2 + 1)
                    : String.format("§7Diameter: §f%d blocks", r * 2 + 1);
    }

    // ── Ender Chest ────────────────────────────────────────────────────────
    public static String ecTitle(String name) {
        // Only the label switches language; the name is appended as given after the §e code.
        return "📦 " + (de() ? "Enderchest: §e" : "Ender Chest: §e") + name;
    }

    // ── Config Screen ──────────────────────────────────────────────────────
    public static String cfgTitle()    { return de() ? "Admin Utility Einstellungen" : "Admin Utility Settings"; }
    /**
     * Read by the config screen when it is built, so these labels follow the language in effect
     * when it opens.
     */
    public static String cfgGeneral()  { return de() ? "Allgemein" : "General"; }
    public static String cfgLanguage() { return de() ? "Sprache" : "Language"; }
}
