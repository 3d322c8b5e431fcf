package NorleDor;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.Keybind;

@ConfigGroup("NorleDorConfig")
public interface NorleDorConfig extends Config
{
    @ConfigItem(
            keyName = "apiKey",
            name = "Key",
            description =  "Input the key provided here.",
            position = 0,
            titleSection = "mainConfig",
            secret = true
    )
    default String getApiKey()
    {
        return "";
    }
    
    @ConfigItem(
            keyName = "toggle",
            name = "Toggle",
            description = "",
            position = 1
    )
    default Keybind getToggle()
    {
        return Keybind.NOT_SET;
    }

    @ConfigItem(
            keyName = "bones",
            name = "",
            description = "Enter the ids, separate them with comma",
            position = 2
    )
    default String getBones()
    {
        return "0";
    }
}
