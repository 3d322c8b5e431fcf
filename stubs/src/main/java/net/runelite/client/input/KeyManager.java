// Stand-in for the game client's plug-in API: only what the plug-in calls.
package net.runelite.client.input;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.runelite.client.config.Keybind;
import net.runelite.client.util.HotkeyListener;

public class KeyManager
{
    private final List<HotkeyListener> listeners = new CopyOnWriteArrayList<>();

    public void registerKeyListener(HotkeyListener listener)
    {
        listeners.add(listener);
    }

    public void unregisterKeyListener(HotkeyListener listener)
    {
        listeners.remove(listener);
    }

    /**
     * Hands a key press of the user to every registered listener.
     */
    public void press(Keybind key)
    {
        listeners.forEach(listener -> listener.keyPressed(key));
    }
}
