package NorleDor;

import com.google.inject.Inject;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Client;
import net.runelite.api.MenuEntry;
import net.runelite.api.Point;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.api.widgets.Widget;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.stretchedmode.StretchedModeConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MenuClicker implements Runnable
{
    
    private static final Logger LOG = LoggerFactory.getLogger(MenuClicker.class);

    @Getter
    private final Client client;
    @Getter
    private final ConfigManager configManager;
    @Getter
    private final EventBus eventBus;
    @Getter
    private final ClientThread clientThread;

    @Getter
    private final List<MenuEntry> menuQueue;
    @Getter
    @Setter
    private volatile MenuEntry pendingEntry;

    @Setter
    @Getter
    private Rectangle canvasBounds;
    @Setter
    @Getter
    private Widget bonesWidget;

    @Getter
    @Setter
    private Random random;

    @Setter
    @Getter
    private boolean stretched;
    @Setter
    @Getter
    private boolean running;
    @Setter
    @Getter
    private int widgetWait;

    @Setter
    @Getter
    private int maxDelay;
    @Setter
    @Getter
    private int minDelay;
    public static int instances = 0;

    @Inject
    MenuClicker(
            Client client,
            ConfigManager configManager,
            EventBus eventBus,
            ClientThread clientThread
    )
    {
        this.eventBus = eventBus;
        this.client = client;
        this.configManager = configManager;
        this.clientThread = clientThread;

        this.menuQueue = Collections.synchronizedList(new ArrayList<>());

        this.running = true;

        this.minDelay = 60;
        this.maxDelay = 80;

        this.bonesWidget = null;
        this.canvasBounds = null;
        this.pendingEntry = null;

        this.random = new Random();

        if (NorleDor.count != 0) {
            instances++;
        }
    }

    @Override
    public void run()
    {
        while (running)
        {
            // Sleeps after every pass, whether or not a click was made
            if (!menuQueue.isEmpty() && widgetWait > 0) {
                pendingEntry = menuQueue.remove(0);
                clickMouse();
            }

            if (sleepBetweenClicks())
            {
                break;
            }
        }
    }

    void onGameTick(GameTick e)
    {
        widgetWait = 20;
        bonesWidget = client.getWidget(160, 2);
        if (bonesWidget != null) {
            canvasBounds = bonesWidget.getBounds();
        }
    }

    void onMenuOptionClicked(MenuOptionClicked e)
    {
        if (NorleDor.count == 0) {
            if (widgetWait > 0) {
                widgetWait--;
            }
        }
        if (NorleDor.count == 0) {
            if (pendingEntry == null) {
                return;
            }

            e.setMenuEntry(pendingEntry);
        }
        pendingEntry = null;
    }

    public void setDelayRange(int min, int max)
    {
        minDelay = min;
        maxDelay = max;
    }

    public void enqueue(MenuEntry e)
    {
        menuQueue.add(e);
    }

    /**
     * @return true if we were interrupted while waiting
     */
    private boolean sleepBetweenClicks()
    {
        long sleepLength = randomDelay(minDelay, maxDelay);
        try {
            Thread.sleep(sleepLength);
            return false;
        }
        catch (InterruptedException e) {
            running = false;
            return true;
        }
    }

    /**
     * Gaussian-distributed delay around the second bound, spread by the gap between both bounds
     * and clamped to 20-150 ms.
     *
     * @return A random delay (in milliseconds)
     */
    private long randomDelay(int min, int max)
    {
        return (long) clampDelay(Math.round(random.nextGaussian() * (max - min) + max));
    }

    private static double clampDelay(double t)
    {
        return Math.max(20, Math.min(150, t));
    }

    private void clickMouse()
    {
        client.setShowMouseCross(false);

        // Ensure the mouse is hovering over a pixel in the widget
        Point point = client.getMouseCanvasPosition();
        if (bonesWidget != null)
        {
            point = randomPointIn(canvasBounds);
        }

        // In stretched mode the click position is scaled by the stretched mode factor
        if (client.isStretchedEnabled())
        {
            double scalingFactor = (1 + (double) configManager.getConfig(StretchedModeConfig.class).scalingFactor() / 100);
            MouseEvent click = new MouseEvent(client.getCanvas(), MouseEvent.MOUSE_PRESSED,
                    System.currentTimeMillis(), 0, (int) (point.getX() * scalingFactor), (int) (point.getY() * scalingFactor), 1, false, MouseEvent.BUTTON1);
            client.getCanvas().dispatchEvent(click);

            click = new MouseEvent(client.getCanvas(), MouseEvent.MOUSE_RELEASED,
                    System.currentTimeMillis(), 0, (int) (point.getX() * scalingFactor), (int) (point.getY() * scalingFactor), 1, false, MouseEvent.BUTTON1);
            client.getCanvas().dispatchEvent(click);

            click = new MouseEvent(client.getCanvas(), MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, (int) (point.getX() * scalingFactor), (int) (point.getY() * scalingFactor), 1, false, MouseEvent.BUTTON1);
            client.getCanvas().dispatchEvent(click);

            if (NorleDor.count == 0) {
                client.setShowMouseCross(true);
                return;
            }
        }

        // Press, release and click at the unscaled position
        MouseEvent click = new MouseEvent(client.getCanvas(), MouseEvent.MOUSE_PRESSED,
                System.currentTimeMillis(), 0, point.getX(), point.getY(), 1, false, MouseEvent.BUTTON1);
        client.getCanvas().dispatchEvent(click);

        click = new MouseEvent(client.getCanvas(), MouseEvent.MOUSE_RELEASED,
                System.currentTimeMillis(), 0, point.getX(), point.getY(), 1, false, MouseEvent.BUTTON1);
        client.getCanvas().dispatchEvent(click);

        click = new MouseEvent(client.getCanvas(), MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, point.getX(), point.getY(),
                1, false, MouseEvent.BUTTON1);
        client.getCanvas().dispatchEvent(click);

        client.setShowMouseCross(true);
    }

private Point randomPointIn(Rectangle r)
{
    // Calculate random point near the centre of the rectangle
    int offsetX = randomInt((int) (r.getWidth() / 6) * -1, (int) (r.getWidth() / 6));
    int offsetY = randomInt((int) (r.getHeight() / 6) * -1, (int) (r.getHeight() / 6));

    int canvasX = (int) (r.getX() + offsetX + r.getWidth() / 2f);
    int canvasY = (int) (r.getY() + offsetY + r.getHeight() / 2f);

    // Unscaled: clickMouse scales it in stretched mode
    return new Point(canvasX, canvasY);
}

private static int randomInt(int min, int max) {
    return (int) (randomDouble(min, max));
}

private static double randomDouble(int min, int max) {
    double range = max - min + 1;
    double scaled = Math.random() * range;
    return scaled + min;
}
}
