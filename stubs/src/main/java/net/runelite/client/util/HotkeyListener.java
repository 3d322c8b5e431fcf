// Stand-in for the game client's plug-in API: only what the plug-in calls.
package net.runelite.client.util;

import java.util.function.Supplier;

import net.runelite.client.config.Keybind;

public abstract class HotkeyListener
{
    private final Supplier<Keybind> keybind;

    protected HotkeyListener(Supplier<Keybind> keybind)
    {
        this.keybind = keybind;
    }

    public void keyPressed(Keybind key)
    {
        Keybind bound = keybind.get();
        if (!Keybind.NOT_SET.equals(bound) && bound.equals(key))
        {
            hotkeyPressed();
        }
    }

    public abstract void hotkeyPressed();
}
