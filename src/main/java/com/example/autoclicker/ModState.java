/*
 * Holds mutable static state shared by the screen, tick handler and HUD, with no locking;
 * clickDelayUI and holdDurationUI are in seconds when isSeconds is set, otherwise in milliseconds.
 */
package com.example.autoclicker;

public class ModState {
    public static boolean isEnabled = false;
    public static boolean isHoldMode = true;
    public static boolean isLeftClick = true;
    public static boolean isInfinite = false;
    public static boolean isSeconds = false;
    public static boolean showHud = true;

    public static double clickDelayUI = 0.0;
    public static double holdDurationUI = 400.0;

    public static long lastActionTime = 0;
    public static boolean isPerforming = false;
    public static boolean wasEnabledLastFrame = false;
}
