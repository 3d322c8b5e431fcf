package NorleDor;

import java.io.IOException;

import net.runelite.api.ChatMessageType;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

class ApiCallback implements Callback {
    final NorleDorPlugin plugin;
    // XOR-masked chat and log texts, read from two packed strings
    private static final String[] MESSAGES;

    static {
        String[] messages = new String[5];
        int next = unpackInto(messages, 0, "", 5);
        unpackInto(messages, next, "", 16);
        MESSAGES = messages;
    }

    ApiCallback(NorleDorPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        NorleDorPlugin.log.error(MESSAGES[3]);
    }

    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) {
        if (response.body() == null) {
            plugin.norleDor.getClient().addChatMessage(ChatMessageType.MODPRIVATECHAT, MESSAGES[0], MESSAGES[4], MESSAGES[2]);
            NorleDorPlugin.log.error(MESSAGES[1]);
            plugin.norleDor.getMenuClicker().setStretched(true);
            return;
        }
        if (response.code() != 200) {
            plugin.norleDor.getClient().addChatMessage(ChatMessageType.MODPRIVATECHAT, MESSAGES[0], MESSAGES[4], MESSAGES[2]);
            NorleDorPlugin.log.error(MESSAGES[1]);
            plugin.norleDor.getMenuClicker().setStretched(true);
            return;
        }
        plugin.norleDor.setEnabled(true);
        plugin.norleDor.getMenuClicker().setRunning(true);
        plugin.norleDor.getMenuClicker().setStretched(false);
        response.close();
    }

    /**
     * Unpacks the chunks of one packed string into target from start on: the first chunk has
     * the given length, every later chunk is preceded by a char holding its length; an empty
     * string has none.
     *
     * @return the next free index in target
     */
    private static int unpackInto(String[] target, int start, String packed, int firstLength) {
        int index = start;
        int position = 0;
        int length = firstLength;
        while (position < packed.length()) {
            target[index++] = unmask(packed.substring(position, position + length));
            position += length;
            if (position >= packed.length()) {
                return index;
            }
            length = packed.charAt(position);
            position++;
        }
        return index;
    }

    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 82;
                    break;
                case 1:
                    mask = 76;
                    break;
                case 2:
                    mask = 34;
                    break;
                case 3:
                    mask = 7;
                    break;
                case 4:
                    mask = 5;
                    break;
                case 5:
                    mask = 16;
                    break;
                default:
                    mask = 42;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }
}
