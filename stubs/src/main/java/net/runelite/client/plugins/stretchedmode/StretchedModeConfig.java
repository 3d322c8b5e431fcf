// Stand-in for the game client's plug-in API: only what the plug-in calls.
package net.runelite.client.plugins.stretchedmode;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("stretchedmode")
public interface StretchedModeConfig extends Config
{
    @ConfigItem(keyName = "scalingFactor", name = "Scaling factor", description = "Percent added to the size")
    default int scalingFactor()
    {
        return 50;
    }
}
