// Stand-in for the game client's plug-in API: only what the plug-in calls.
package net.runelite.api.queries;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Player;
import net.runelite.api.Point;

public class GameObjectQuery
{
    private int[] ids;
    private List<GameObject> found;

    public GameObjectQuery idEquals(int... ids)
    {
        this.ids = ids;
        return this;
    }

    public GameObjectQuery result(Client client)
    {
        found = client.getGameObjects().stream()
                .filter(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()))
                .collect(Collectors.toList());
        return this;
    }

    public GameObject nearestTo(Player player)
    {
        Point from = player.getLocation();
        return found.stream()
                .min(Comparator.comparingDouble(object -> Math.hypot(
                        object.getSceneMinLocation().getX() - from.getX(), object.getSceneMinLocation().getY() - from.getY())))
                .orElse(null);
    }
}
