// Stand-in for the game client's start: it loads the plug-in as the client does and plays a short session.
package host;

import NorleDor.NorleDor;
import NorleDor.NorleDorPlugin;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Singleton;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Point;
import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetItem;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.config.Keybind;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.input.KeyManager;

public class Example
{
    public static final Keybind TOGGLE = new Keybind(KeyEvent.VK_F6);

    public static void main(String[] args) throws Exception
    {
        LicenceServer server = new LicenceServer();
        System.setProperty(NorleDorPlugin.SERVER_PROPERTY, server.getAddress());
        Injector injector = clientInjector();
        GameClient client = injector.getInstance(GameClient.class);
        ConfigManager configManager = injector.getInstance(ConfigManager.class);
        configManager.setConfiguration("NorleDorConfig", "bones", args.length > 0 ? args[0] : "526, bones, 532");
        configManager.setConfiguration("NorleDorConfig", "toggle", TOGGLE);
        configManager.setConfiguration("NorleDorConfig", "apiKey", "my-key");

        client.getInventoryItems().add(new WidgetItem(526, 0));
        client.getGameObjects().addAll(List.of(new GameObject(411, new Point(6, 8)),
                new GameObject(411, new Point(3, 4)), new GameObject(1, new Point(1, 1))));
        client.getWidgets().put(List.of(160, 2), new Widget(new Rectangle(520, 200, 60, 30)));

        NorleDor plugin = load(injector);
        plugin.startUp();
        injector.getInstance(KeyManager.class).press(TOGGLE);
        waitFor(() -> !client.getChatMessages().isEmpty());
        System.out.println("Keys the licence server was sent: " + server.getKeys() + "; enabled: " + plugin.isEnabled());
        for (int tick = 0; tick < 3; tick++)
        {
            injector.getInstance(EventBus.class).post(new GameTick());
            Thread.sleep(600);
        }
        System.out.println("Entries the client ran: " + client.getRanEntries());
        plugin.shutDown();
        server.stop();
        System.exit(0);
    }

    /**
     * Waits until the condition holds, five seconds at the most.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        for (int wait = 0; wait < 50 && !condition.getAsBoolean(); wait++)
        {
            Thread.sleep(100);
        }
    }

    /**
     * The client's own injector, with the stand-in game client and the client's services.
     */
    public static Injector clientInjector()
    {
        return Guice.createInjector(binder ->
        {
            binder.bind(Client.class).to(GameClient.class);
            for (Class<?> type : List.of(GameClient.class, EventBus.class, ConfigManager.class, KeyManager.class, ClientThread.class))
            {
                binder.bind(type).in(Singleton.class);
            }
        });
    }

    /**
     * Loads the plug-in as the client does: in a child injector that installs it as a module. Guice
     * injects the bound instance's members while it creates that injector; injecting them once more
     * would build a second MenuClicker.
     */
    public static NorleDor load(Injector injector)
    {
        NorleDor plugin = new NorleDor();
        injector.createChildInjector(binder ->
        {
            binder.bind(NorleDor.class).toInstance(plugin);
            binder.install(plugin);
        });
        return plugin;
    }
}
