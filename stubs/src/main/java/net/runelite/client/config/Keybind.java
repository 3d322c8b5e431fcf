// Stand-in for the game client's plug-in API: only what the plug-in calls.
package net.runelite.client.config;

import java.awt.event.KeyEvent;

import lombok.Value;

@Value
public class Keybind
{
    public static final Keybind NOT_SET = new Keybind(KeyEvent.VK_UNDEFINED);

    int keyCode;
}
