package NorleDor;

import java.util.function.Supplier;

import net.runelite.client.config.Keybind;
import net.runelite.client.util.HotkeyListener;

/**
 * Disables the plug-in when it is enabled, else has its key checked.
 */
class ToggleHotkeyListener extends HotkeyListener
{
    private final NorleDor norleDor;

    ToggleHotkeyListener(NorleDor norleDor, Supplier<Keybind> keybind)
    {
        super(keybind);
        this.norleDor = norleDor;
    }

    @Override
    public void hotkeyPressed()
    {
        if (norleDor.isEnabled())
        {
            norleDor.setEnabled(false);
        }
        else
        {
            norleDor.getPlugin().checkKey();
        }
    }
}
