// Stand-in for the game client's plug-in API: only what the plug-in calls.
package net.runelite.api.widgets;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum WidgetInfo
{
    INVENTORY(1 << 16);

    private final int id;
}
