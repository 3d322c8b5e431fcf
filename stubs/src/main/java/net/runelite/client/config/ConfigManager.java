// Stand-in for the game client's plug-in API: only what the plug-in calls.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;

public class ConfigManager
{
    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private final EventBus eventBus;

    @Inject
    public ConfigManager(EventBus eventBus)
    {
        this.eventBus = eventBus;
    }

    public <T extends Config> T getConfig(Class<T> type)
    {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
        {
            Object value = values.get(group + "." + method.getAnnotation(ConfigItem.class).keyName());
            return value != null ? value : InvocationHandler.invokeDefault(proxy, method, args);
        }));
    }

    /**
     * Stores a setting as the user enters it, then tells the plug-ins.
     */
    public void setConfiguration(String group, String key, Object value)
    {
        values.put(group + "." + key, value);
        eventBus.post(new ConfigChanged());
    }
}
