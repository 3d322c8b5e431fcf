package NorleDor;

import com.google.gson.annotations.Expose;

import lombok.Getter;
import lombok.Value;

@Value
@Getter
public class BoneId {
    // XOR-masked text put in front of the value by toString
    private static final String PREFIX = unmask("");

    @Expose
    int value;

    @Override
    public String toString() {
        return PREFIX + value;
    }

    private static String unmask(String masked) {
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 59;
                    break;
                case 1:
                    mask = 77;
                    break;
                case 2:
                    mask = 20;
                    break;
                case 3:
                    mask = 104;
                    break;
                case 4:
                    mask = 80;
                    break;
                case 5:
                    mask = 11;
                    break;
                default:
                    mask = 27;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }
}
