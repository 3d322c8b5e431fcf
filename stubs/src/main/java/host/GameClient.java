// Stand-in for the game client itself: it holds the game's state and runs the menu entries clicked on its canvas.
package host;

import java.awt.Canvas;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.MenuEntry;
import net.runelite.api.Player;
import net.runelite.api.Point;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetItem;
import net.runelite.client.eventbus.EventBus;

@Getter
@Setter
public class GameClient implements Client
{
    private final Canvas canvas = new Canvas();
    private final List<WidgetItem> inventoryItems = new CopyOnWriteArrayList<>();
    private final List<GameObject> gameObjects = new CopyOnWriteArrayList<>();
    // by group and child
    private final Map<List<Integer>, Widget> widgets = new ConcurrentHashMap<>();
    private final List<String> chatMessages = new CopyOnWriteArrayList<>();
    private final List<MenuEntry> ranEntries = new CopyOnWriteArrayList<>();

    private Player localPlayer = new Player(new Point(0, 0));
    private Point mouseCanvasPosition = new Point(0, 0);
    private boolean stretchedEnabled;
    private boolean showMouseCross = true;
    private int selectedItemWidget = -1;
    private int selectedItemSlot = -1;
    private int selectedItemID = -1;

    @Inject
    public GameClient(EventBus eventBus)
    {
        canvas.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent e)
            {
                MenuOptionClicked clicked = new MenuOptionClicked(new MenuEntry("Walk here", "", 0, 0, e.getX(), e.getY(), false));
                eventBus.post(clicked);
                ranEntries.add(clicked.getMenuEntry());
                System.out.println("Client ran " + clicked.getMenuEntry());
            }
        });
    }

    @Override
    public void addChatMessage(ChatMessageType type, String name, String message, String sender)
    {
        String line = type + " " + name + ": " + message;
        chatMessages.add(line);
        System.out.println("Chat: " + line);
    }

    @Override
    public Widget getWidget(int group, int child)
    {
        return widgets.get(List.of(group, child));
    }
}
