// Stand-in for the game client's plug-in API: only what the plug-in calls.
package net.runelite.api;

public enum ChatMessageType
{
    MODPRIVATECHAT
}
