package net.minecraft;

/** Stand-in for Minecraft's HungerManager (class_1702). */
public class class_1702 {
    private int foodLevel = 20;
    private float saturation = 5;

    public int method_7586() { return foodLevel; }
    public float method_7589() { return saturation; }
    public void method_7580(int foodLevel) { this.foodLevel = foodLevel; }
    public void method_7581(float saturation) { this.saturation = saturation; }
}
