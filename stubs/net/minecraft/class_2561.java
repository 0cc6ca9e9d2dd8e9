package net.minecraft;

/** Stand-in for Minecraft's Text (class_2561): a literal string, italic or not. */
public class class_2561 {
    private final String string;
    private final boolean italic;

    private class_2561(String string, boolean italic) {
        this.string = string;
        this.italic = italic;
    }

    public static class_2561 method_43470(String string) { return new class_2561(string, false); }

    public String getString() { return string; }
    public class_2561 italic() { return new class_2561(string, true); }
    public boolean isItalic() { return italic; }
}
