/*
 * Holds a palette of hex color strings and two lookup tables that map color names to a fill color
 * and a border color. The tables start empty, and generateProductColors fills them; until it runs,
 * every lookup returns the fixed fallback. Values carry no '#' and come in both six- and
 * eight-digit forms, so callers must accept both lengths when parsing.
 */
package com.telnovio.util;

import java.util.HashMap;

public class RandomColors {


    /**
     * Public and mutable, so any caller can read or replace entries. Each value is six-digit hex
     * without '#'.
     */
    public static String [] mColors = {"F44336", "E53935", "D32F2F", "C62828", "B71C1C", "E91E63", "D81B60",
            "C2185B", "AD1457", "880E4F", "9C27B0", "8E24AA", "7B1FA2", "6A1B9A", "4A148C",
            "673AB7", "5E35B1", "512DA8", "4527A0", "311B92", "3F51B5", "3949AB", "303F9F",
            "283593", "1A237E", "2196F3", "1E88E5", "1976D2", "1565C0", "0D47A1", "03A9F4",
            "039BE5", "0288D1", "0277BD", "01579B", "00BCD4", "00ACC1", "0097A7", "00838F",
            "006064", "009688", "00897B", "00796B", "00695C", "004D40", "4CAF50", "43A047",
            "388E3C", "2E7D32", "1B5E20", "8BC34A", "7CB342", "689F38", "558B2F", "33691E",
            "CDDC39", "C0CA33", "A4B42B", "9E9D24", "827717", "FFEB3B", "FDD835", "FBC02D",
            "F9A825", "F57F17", "FFC107", "FFB300", "FFA000", "FF8F00", "FF6F00", "FF9800",
            "FB8C00", "F57C00", "EF6C00", "E65100", "FF5722", "F4511E", "E64A19", "D84315",
            "BF360C", "795548", "6D4C41", "5D4037", "4E342E", "3E2723", "607D8B", "546E7A",
            "455A64", "37474F", "263238"};

    private static HashMap<String, String> color = new HashMap<>();
    private static HashMap<String, String> colorBorder = new HashMap<>();

    /**
     * Calling it again only rewrites the same keys with the same values.
     */
    public static void generateProductColors() {
        color.put("black", "000000");
        colorBorder.put("black", "D24E4D4D");

        color.put("white", "ffffff");
        colorBorder.put("white", "FFDFDDDD");

        color.put("blue", "072A68");
        colorBorder.put("blue", "FF6F94D6");

        color.put("pink", "FF1493");
        colorBorder.put("pink", "FFE787BB");

        color.put("yellow", "FFFF00");
        colorBorder.put("yellow", "FFDEDE71");

        color.put("green", "008000");
        colorBorder.put("green", "FF80CE80");

        color.put("brown", "FF8A5738");
        colorBorder.put("brown", "a67456");

    }


    /**
     * The lookup is exact and case-sensitive, so "Black" misses. A missing key, a null key or an
     * empty value gives the fallback.
     */
    public static String getColorCode(String colorCode) {
        String resColorCode = color.get(colorCode);
        if (resColorCode != null && resColorCode.length() > 0) {
            return resColorCode;
        } else {
            return "600B35";
        }
    }

    /**
     * Uses the same lookup rules as getColorCode against the border table, with its own fallback.
     */
    public static String getBorderColorCode(String borderColorCode) {
        String resColorCode = colorBorder.get(borderColorCode);
        if (resColorCode != null && resColorCode.length() > 0) {
            return resColorCode;
        } else {
            return "60A74B78";
        }
    }


}
