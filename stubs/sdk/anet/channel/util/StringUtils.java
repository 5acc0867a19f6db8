package anet.channel.util;

/**
 * Replacement for the string helper of Alibaba's network library.
 */
public class StringUtils {

    public static boolean isNotBlank(String s) {
        return s != null && s.trim().length() > 0;
    }
}
