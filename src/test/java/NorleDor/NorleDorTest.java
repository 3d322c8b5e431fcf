package NorleDor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Injector;

import host.Example;
import host.GameClient;
import host.LicenceServer;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import net.runelite.api.GameObject;
import net.runelite.api.MenuEntry;
import net.runelite.api.Point;
import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.api.widgets.WidgetItem;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.input.KeyManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NorleDorTest
{
    private final List<java.awt.Point> presses = new CopyOnWriteArrayList<>();
    private Injector injector;
    private GameClient client;
    private ConfigManager configManager;
    private NorleDor plugin;

    @BeforeEach
    void loadPlugin()
    {
        injector = Example.clientInjector();
        client = injector.getInstance(GameClient.class);
        configManager = injector.getInstance(ConfigManager.class);
        configManager.setConfiguration("NorleDorConfig", "bones", "526, x, 532");
        configManager.setConfiguration("NorleDorConfig", "toggle", Example.TOGGLE);
        client.getWidgets().put(List.of(160, 2), new Widget(new Rectangle(100, 200, 60, 90)));
        client.getCanvas().addMouseListener(new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent e)
            {
                presses.add(e.getPoint());
            }
        });
        plugin = Example.load(injector);
        plugin.startUp();
    }

    @AfterEach
    void stopClicker()
    {
        plugin.getExecutor().shutdownNow();
    }

    @Test
    void toggleKeySendsTheStoredKeyAndTheRefusalKeepsThePluginDisabled() throws Exception
    {
        LicenceServer server = new LicenceServer();
        System.setProperty(NorleDorPlugin.SERVER_PROPERTY, server.getAddress());
        configManager.setConfiguration("NorleDorConfig", "apiKey", "key-1");
        pressToggle();
        Example.waitFor(() -> !client.getChatMessages().isEmpty());
        server.stop();
        assertEquals(List.of("key-1"), server.getKeys());
        assertEquals(1, client.getChatMessages().size());
        assertFalse(plugin.isEnabled());
    }

    @Test
    void unreachableServerKeepsThePluginDisabledWithoutChat() throws Exception
    {
        LicenceServer server = new LicenceServer();
        server.stop();
        System.setProperty(NorleDorPlugin.SERVER_PROPERTY, server.getAddress());
        pressToggle();
        Thread.sleep(500);
        assertEquals(List.of(), client.getChatMessages());
        assertFalse(plugin.isEnabled());
    }

    @Test
    void toggleKeyDisablesAnEnabledPluginWithoutSendingTheKey() throws Exception
    {
        LicenceServer server = new LicenceServer();
        System.setProperty(NorleDorPlugin.SERVER_PROPERTY, server.getAddress());
        plugin.setEnabled(true);
        pressToggle();
        Thread.sleep(300);
        server.stop();
        assertFalse(plugin.isEnabled());
        assertEquals(List.of(), server.getKeys());
    }

    @Test
    void tickSelectsTheBoneAndTheClickerOffersItOnTheNearestAltar() throws Exception
    {
        plugin.setEnabled(true);
        client.getInventoryItems().addAll(List.of(new WidgetItem(100, 0), new WidgetItem(532, 3)));
        client.getGameObjects().addAll(List.of(new GameObject(411, new Point(7, 9)),
                new GameObject(411, new Point(2, 3)), new GameObject(5, new Point(1, 0))));
        tick();
        assertEquals(List.of(WidgetInfo.INVENTORY.getId(), 3, 532),
                List.of(client.getSelectedItemWidget(), client.getSelectedItemSlot(), client.getSelectedItemID()));
        Example.waitFor(() -> !presses.isEmpty());
        java.awt.Point press = presses.get(0);
        assertTrue(press.x >= 120 && press.x <= 140 && press.y >= 230 && press.y <= 260, press.toString());
        MenuEntry ran = client.getRanEntries().get(0);
        assertEquals(List.of(411, 1, 2, 3), List.of(ran.getIdentifier(), ran.getOpcode(), ran.getParam0(), ran.getParam1()));
    }

    @Test
    void nothingIsOfferedWhenDisabledWithoutBonesOrAltarOrAfterShutDown() throws Exception
    {
        client.getInventoryItems().add(new WidgetItem(526, 0));
        client.getGameObjects().add(new GameObject(411, new Point(2, 3)));
        tick();
        plugin.setEnabled(true);
        client.getInventoryItems().set(0, new WidgetItem(527, 0));
        tick();
        client.getInventoryItems().set(0, new WidgetItem(526, 0));
        client.getGameObjects().set(0, new GameObject(410, new Point(2, 3)));
        tick();
        client.getGameObjects().set(0, new GameObject(411, new Point(2, 3)));
        plugin.shutDown();
        tick();
        Thread.sleep(500);
        assertEquals(List.of(), client.getRanEntries());
        assertEquals(-1, client.getSelectedItemID());
    }

    @Test
    void stretchedModeScalesThePressOnceAndWithoutTheWidgetPressesAtTheMouse() throws Exception
    {
        plugin.setEnabled(true);
        client.setStretchedEnabled(true);
        client.setMouseCanvasPosition(new Point(10, 20));
        client.getWidgets().clear();
        client.getInventoryItems().add(new WidgetItem(526, 0));
        client.getGameObjects().add(new GameObject(411, new Point(2, 3)));
        tick();
        Example.waitFor(() -> !presses.isEmpty());
        client.getWidgets().put(List.of(160, 2), new Widget(new Rectangle(100, 200, 60, 90)));
        tick();
        Example.waitFor(() -> presses.size() > 1);
        assertEquals(new java.awt.Point(15, 30), presses.get(0));
        java.awt.Point press = presses.get(1);
        assertTrue(press.x >= 180 && press.x <= 210 && press.y >= 345 && press.y <= 390, press.toString());
    }

    @Test
    void shutDownEndsTheClickerAndItsHandlersAndStartUpStartsThemAgain() throws Exception
    {
        plugin.getMenuClicker().setPendingEntry(new MenuEntry("Use", "Bones", 411, 1, 2, 3, false));
        ExecutorService executor = plugin.getExecutor();
        plugin.shutDown();
        assertTrue(executor.awaitTermination(1, TimeUnit.SECONDS));
        client.getCanvas().dispatchEvent(new MouseEvent(client.getCanvas(), MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
        assertEquals(0, client.getRanEntries().get(0).getIdentifier());
        plugin.startUp();
        plugin.setEnabled(true);
        client.getInventoryItems().add(new WidgetItem(526, 0));
        client.getGameObjects().add(new GameObject(411, new Point(2, 3)));
        tick();
        Example.waitFor(() -> client.getRanEntries().size() > 1);
        assertEquals(411, client.getRanEntries().get(1).getIdentifier());
    }

    @Test
    void storedBoneIdsReplaceTheOldListAtTheNextTick()
    {
        plugin.setEnabled(true);
        client.getInventoryItems().addAll(List.of(new WidgetItem(526, 0), new WidgetItem(600, 1)));
        client.getGameObjects().add(new GameObject(411, new Point(2, 3)));
        configManager.setConfiguration("NorleDorConfig", "bones", "600");
        tick();
        assertEquals(600, client.getSelectedItemID());
    }

    private void tick()
    {
        injector.getInstance(EventBus.class).post(new GameTick());
    }

    private void pressToggle()
    {
        injector.getInstance(KeyManager.class).press(Example.TOGGLE);
    }
}
