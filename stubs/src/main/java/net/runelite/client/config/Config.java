// Stand-in for the game client's plug-in API: only what the plug-in calls.
package net.runelite.client.config;

public interface Config
{
}
