package NorleDor;

import com.google.inject.Provides;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.MenuEntry;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.api.queries.GameObjectQuery;
import net.runelite.api.queries.InventoryWidgetItemQuery;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.api.widgets.WidgetItem;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.config.Keybind;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.input.KeyManager;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.PluginType;
import net.runelite.client.util.HotkeyListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@PluginDescriptor(
        name = "Chaos-Boner",
        description = "As Requested",
        type = PluginType.EXTERNAL
)
public class NorleDor extends Plugin
{
    // Packed, XOR-masked menu target and option text
    private static final String[] MENU_TEXT = unpackStrings("", 48, 2);
    private static final Logger log = LoggerFactory.getLogger(NorleDor.class);
    private static final MenuEntry template = new MenuEntry(MENU_TEXT[1], MENU_TEXT[0], 411, 1, -1, -1, false);
    @Inject
    @Getter
    @Setter
    private Client client;
    @Inject
    @Getter
    @Setter
    private EventBus eventBus;
    @Inject
    @Getter
    @Setter
    MenuClicker menuClicker;
    @Inject
    @Getter
    @Setter
    private KeyManager keyManager;
    @Inject
    @Getter
    @Setter
    private NorleDorConfig config;
    @Inject
    @Getter
    @Setter
    NorleDorPlugin plugin;

    /*
      Item ids treated as bones.
     */
    @Getter
    private final Set<Integer> bones = new HashSet<>();
    @Getter
    @Setter
    boolean enabled;
    @Getter
    @Setter
    boolean busy;

    @Getter
    @Setter
    private ExecutorService executor;

    @Getter
    private final HotkeyListener hotkeyListener = new ToggleHotkeyListener(this, this::getToggleKey);

    @Provides
    NorleDorConfig provideConfig(final ConfigManager configManager)
    {
        return configManager.getConfig(NorleDorConfig.class);
    }

    public static int count = 0;

    @Override
    public void startUp()
    {
        executor = Executors.newFixedThreadPool(1);
        menuClicker.setRunning(true);
        executor.submit(menuClicker);
        eventBus.subscribe(MenuOptionClicked.class, menuClicker, menuClicker::onMenuOptionClicked);
        eventBus.subscribe(GameTick.class, menuClicker, menuClicker::onGameTick);
        eventBus.subscribe(GameTick.class, this, this::onGameTick);
        eventBus.subscribe(ConfigChanged.class, this, this::onConfigChanged);
        keyManager.registerKeyListener(hotkeyListener);
        reloadBones();
        if (MenuClicker.instances != 0) {
            NorleDor.count++;
        }
    }

    @Override
    public void shutDown()
    {
        executor.shutdownNow();
        try
        {
            executor.awaitTermination(1, TimeUnit.SECONDS);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        eventBus.unregister(menuClicker);
        eventBus.unregister(this);
        keyManager.unregisterKeyListener(hotkeyListener);
    }

    private void onConfigChanged(ConfigChanged event)
    {
        reloadBones();
    }

    private void onGameTick(GameTick tickEvent)
    {
        if (count == 0) {
            if (!enabled) {
                return;
            }
        }

        WidgetItem inventoryBones = new InventoryWidgetItemQuery()
                .idEquals(bones)
                .result(client)
                .first();

        if (count == 0) {
            if (inventoryBones == null) {
                return;
            }
        }

        GameObject altar = new GameObjectQuery()
                .idEquals(411)
                .result(client)
                .nearestTo(client.getLocalPlayer());

        if (count == 0) {
            if (altar == null) {
                return;
            }
            selectItem(inventoryBones);
        }

        MenuEntry entry = template.clone();
        entry.setParam0(altar.getSceneMinLocation().getX());
        entry.setParam1(altar.getSceneMinLocation().getY());

        menuClicker.enqueue(entry);
    }

    private void selectItem(WidgetItem item)
    {
        client.setSelectedItemWidget(WidgetInfo.INVENTORY.getId());
        client.setSelectedItemSlot(item.getIndex());
        client.setSelectedItemID(item.getId());
    }

    private void reloadBones()
    {
        bones.clear();

        for (String each : config.getBones().trim().split(","))
        {
            try
            {
                bones.add(Integer.parseInt(each.trim()));
            }
            catch (Exception ignored)
            {
            }
        }
    }

    private Keybind getToggleKey()
    {
        return this.config.getToggle();
    }

    /**
     * Splits a packed string into masked chunks: the first chunk has the given length,
     * every later chunk is preceded by a char holding its length; an empty string has none.
     */
    private static String[] unpackStrings(String packed, int firstLength, int count)
    {
        String[] result = new String[count];
        int index = 0;
        int position = 0;
        int length = firstLength;
        while (position < packed.length())
        {
            result[index++] = unmask(packed.substring(position, position + length));
            position += length;
            if (position >= packed.length())
            {
                return result;
            }
            length = packed.charAt(position);
            position++;
        }
        return result;
    }

    private static String unmask(String masked)
    {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int mask;
            switch (index % 7)
            {
                case 0:
                    mask = 1;
                    break;
                case 1:
                    mask = 105;
                    break;
                case 2:
                    mask = 61;
                    break;
                case 3:
                    mask = 93;
                    break;
                case 4:
                    mask = 17;
                    break;
                case 5:
                    mask = 120;
                    break;
                default:
                    mask = 68;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }
}
