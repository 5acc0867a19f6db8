package com.landaria.echatsdk.utils;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the EChat chat SDK's regex helpers.
 */
public class RegexUtils {

    public static boolean isURL(String input) {
        return input != null && Patterns.WEB_URL.matcher(input).matches();
    }

    /**
     * Every match of the regex in the input, in order.
     */
    public static List<String> getMatches(String regex, String input) {
        List<String> matches = new ArrayList<>();
        if (input != null) {
            Matcher matcher = Pattern.compile(regex).matcher(input);
            while (matcher.find()) {
                matches.add(matcher.group());
            }
        }
        return matches;
    }
}
