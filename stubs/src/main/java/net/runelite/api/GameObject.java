// Stand-in for the game client's plug-in API: only what the plug-in calls.
package net.runelite.api;

import lombok.Value;

@Value
public class GameObject
{
    int id;
    Point sceneMinLocation;
}
