// Stand-in for the game client's plug-in API: only what the plug-in calls.
package net.runelite.client.plugins;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PluginDescriptor
{
    String name();

    String description();

    PluginType type();
}
