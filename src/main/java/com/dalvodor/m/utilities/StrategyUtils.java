/*
 * Converts marked-up strategy text into HTML font markup. A marked span starts with "*$#",
 * followed by a color fragment, "(", the text, and ")*$". getContentNew rewrites the markers into
 * a font tag with a %s placeholder. getKuoList then collects each "#...(" fragment, which is
 * deleted and placed into the next placeholder as the color. getSingleContentNew does the same but
 * discards colors. The deprecated getContent instead matches whole "*$...*$" spans and uses
 * getKuo.
 */
package com.dalvodor.m.utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class StrategyUtils {


    public static String getSingleContentNew(String content) {
        if (StringUtils.isBlank(content)) {
            return "";
        }

        // Example: "*$#ABC(Hi)*$" becomes "<font >#ABC(Hi</font>", and removing the fragment
        // "#ABC(" leaves "<font >Hi</font>".
        content = content.replace("*$#", "<font >#");
        content = content.replace(")*$", "</font>");
        List<String> kuoList = getKuoList(content);
        for (String s : kuoList) {
            content = content.replace(s, "");
        }
        return content;
    }

    /**
     * 将本地策略内容转换为HTML格式
     *
     * @param content 本地策略内容
     * @return String
     */
    public static String getContentNew(String content) {
        if (StringUtils.isBlank(content)) {
            return "";
        }

        content = content.replace("*$#", "<font color ='%s'>#");
        content = content.replace(")*$", "</font>");
        List<String> kuoList = getKuoList(content);
        for (String s : kuoList) {
            // Example: "<font color ='%s'>#ABC(Hi</font>" loses "#ABC(" and its first %s becomes
            // "#ABC", giving "<font color ='#ABC'>Hi</font>". If a color repeats, the first pass
            // removes every copy but fills one %s, and the next pass fills the following %s with
            // the same color.
            content = content.replace(s, "").replaceFirst("%s", s.replace("(", ""));
        }
        return content;
    }


    /**
     * 匹配所有从#到左括号的片段，其中为颜色值
     *
     * @param content content
     * @return 匹配到的片段列表
     */
    private static List<String> getKuoList(String content) {

        List<String> kuoList = new ArrayList<>();

        // The lazy match spans newlines and stops at the first "(". Only a "#" that directly follows
        // a font tag start counts as a color fragment.
        Pattern pattern = Pattern.compile("(?<=<font color ='%s'>|<font >)#([\\s\\S]*?)\\(");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            // group() includes the "#" and the "(", because the lookbehind is not part of the
            // match.
            kuoList.add(matcher.group());
        }
        return kuoList;
    }

    /**
     * 匹配第一个从#到左括号的片段，其中为颜色值
     *
     * @param content content
     * @return 匹配到的片段，没有时为空字符串
     */
    private static String getKuo(String content) {
        // Unlike getKuoList, this matches the first "#...(" anywhere, with no font tag required
        // before it.
        Pattern pattern = Pattern.compile("#([\\s\\S]*?)\\(");
        Matcher matcher = pattern.matcher(content);
        // Returns on the first find, so the loop runs at most once.
        while (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    /**
     * 将本地策略内容转换为HTML格式
     *
     * @param content 本地策略内容
     * @return String
     */
    @Deprecated
    public static String getContent(String content) {
        // group(1) is the text between a pair of "*$", e.g. "#ABC(Hi)" for "*$#ABC(Hi)*$".
        Pattern pattern = Pattern.compile("\\*\\$([\\s\\S]*?)\\*\\$");
        Matcher matcher = pattern.matcher(content);

        Map<String, String> map = new HashMap<>();
        try {
            while (matcher.find()) {
                // 此过程有可能抛异常
                // 获取整段标记内容
                String illegalContent = matcher.group();
                // 获取两个*$之间的内容
                String contents = matcher.group(1);
                // 获取#到左括号之间的颜色片段
                String colorStr = getKuo(contents);

                // Spans with no "#...(" fragment are left unchanged in the output.
                if (colorStr != null && colorStr.trim().length() > 0) {

                    // 去掉末尾字符和颜色片段后剩下的文字
                    String reallyContent = contents.substring(0, contents.length() - 1).replace(colorStr, "");

                    // 合并成HTML
                    String resultContent = String.format("<font color ='%s'>%s</font>", colorStr.replace("(", ""),
                            reallyContent);

                    // Keying by the whole span merges identical spans into one replacement.
                    map.put(illegalContent, resultContent);
                }
            }
        } catch (Exception e) {

        }

        // Each replace changes every occurrence of that span; an exception above stops scanning
        // but keeps the replacements already collected.
        for (String s1 : map.keySet()) {
            content = content.replace(s1, map.get(s1));
        }
        return content;
    }


    public static void main(String[] args) {
    }
}
