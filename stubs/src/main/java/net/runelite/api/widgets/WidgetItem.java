// Stand-in for the game client's plug-in API: only what the plug-in calls.
package net.runelite.api.widgets;

import lombok.Value;

@Value
public class WidgetItem
{
    int id;
    int index;
}
