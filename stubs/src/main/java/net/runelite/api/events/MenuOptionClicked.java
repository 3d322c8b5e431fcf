// Stand-in for the game client's plug-in API: only what the plug-in calls.
package net.runelite.api.events;

import lombok.AllArgsConstructor;
import lombok.Data;

import net.runelite.api.MenuEntry;

@Data
@AllArgsConstructor
public class MenuOptionClicked
{
    private MenuEntry menuEntry;
}
