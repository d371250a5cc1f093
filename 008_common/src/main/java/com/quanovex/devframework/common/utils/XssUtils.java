/*
 * Escapes and restores the four characters <, >, double quote and single quote as HTML entities,
 * with a main that prints a sample string before and after a round trip. Both methods return null,
 * empty or whitespace-only input unchanged.
 */
package com.quanovex.devframework.common.utils;

import org.apache.commons.lang.StringUtils;

public class XssUtils {

    public static String escapeHtml(String str) {
        if (StringUtils.isBlank(str)) {
            return str;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Walks the string one char at a time and copies every other character, '&' included,
        // unchanged, so "a<b" becomes "a&lt;b".
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            switch (c) {
                case '>':
                    stringBuilder.append("&gt;");
                    break;
                case '<':
                    stringBuilder.append("&lt;");
                    break;
                case '"':
                    stringBuilder.append("&quot;");
                    break;
                case '\'':
                    stringBuilder.append("&#39;");
                    break;
                default:
                    stringBuilder.append(c);
                    break;
            }
        }
        return stringBuilder.toString();
    }

    public static String unEscapeHtml(String str) {
        if (StringUtils.isBlank(str)) {
            return str;
        }
        // replaceAll takes regexes, but none of these four entities contains a regex
        // metacharacter, so each call acts as a literal replacement.
        return str.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"").replaceAll("&#39;", "'");
    }

    public static void main(String[] args) {
        String value = "<img></img>&lt;按照交通部“发展理念人本化\n";
        value = XssUtils.escapeHtml(value);
        System.out.println(value);
        value = XssUtils.unEscapeHtml(value);
        System.out.println(value);
    }

}
