// Stand-in for the game client's plug-in API: only what the plug-in calls.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
    @Override
    public void configure(Binder binder)
    {
    }

    public abstract void startUp();

    public abstract void shutDown();
}
