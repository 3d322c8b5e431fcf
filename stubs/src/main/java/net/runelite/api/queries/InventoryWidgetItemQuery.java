// Stand-in for the game client's plug-in API: only what the plug-in calls.
package net.runelite.api.queries;

import java.util.Set;

import net.runelite.api.Client;
import net.runelite.api.widgets.WidgetItem;

public class InventoryWidgetItemQuery
{
    private Set<Integer> ids;
    private WidgetItem first;

    public InventoryWidgetItemQuery idEquals(Set<Integer> ids)
    {
        this.ids = ids;
        return this;
    }

    public InventoryWidgetItemQuery result(Client client)
    {
        first = client.getInventoryItems().stream().filter(item -> ids.contains(item.getId())).findFirst().orElse(null);
        return this;
    }

    public WidgetItem first()
    {
        return first;
    }
}
