// Stand-in for the game client's plug-in API: only what the plug-in calls.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class MenuEntry implements Cloneable
{
    private String option;
    private String target;
    private int identifier;
    private int opcode;
    private int param0;
    private int param1;
    private boolean forceLeftClick;

    @Override
    public MenuEntry clone()
    {
        try
        {
            return (MenuEntry) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new AssertionError(e);
        }
    }
}
