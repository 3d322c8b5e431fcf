// Stand-in for the game client's plug-in API: only what the plug-in calls.
package net.runelite.client.eventbus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EventBus
{
    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public <T> void subscribe(Class<T> type, Object lifecycle, Consumer<T> handler)
    {
        subscribers.add(new Subscriber(type, lifecycle, event -> handler.accept(type.cast(event))));
    }

    public void unregister(Object lifecycle)
    {
        subscribers.removeIf(subscriber -> subscriber.lifecycle == lifecycle);
    }

    /**
     * Hands the event to each subscriber of its class, in the order they subscribed, on this thread.
     */
    public void post(Object event)
    {
        for (Subscriber subscriber : subscribers)
        {
            if (subscriber.type.isInstance(event))
            {
                subscriber.handler.accept(event);
            }
        }
    }

    private record Subscriber(Class<?> type, Object lifecycle, Consumer<Object> handler)
    {
    }
}
