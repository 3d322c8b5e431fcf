// Stand-in for the game client's plug-in API: only what the plug-in calls.
package net.runelite.api;

import java.awt.Canvas;
import java.util.List;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetItem;

public interface Client
{
    void addChatMessage(ChatMessageType type, String name, String message, String sender);

    Widget getWidget(int group, int child);

    void setShowMouseCross(boolean show);

    Point getMouseCanvasPosition();

    boolean isStretchedEnabled();

    Canvas getCanvas();

    Player getLocalPlayer();

    void setSelectedItemWidget(int widgetId);

    void setSelectedItemSlot(int slot);

    void setSelectedItemID(int itemId);

    List<WidgetItem> getInventoryItems();

    List<GameObject> getGameObjects();
}
