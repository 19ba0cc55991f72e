/*
 * Stand-in for the phone's Nokia UI API class com.nokia.mid.ui.DeviceControl, which no package
 * registry serves. The backlight is a device that the emulator does not have, so setLights does
 * nothing here.
 */
package com.nokia.mid.ui;

public class DeviceControl {

    public static void setLights(int num, int level) {
    }
}
