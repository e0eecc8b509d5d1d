/*
 * Converts Chinese text to pinyin with pinyin4j, one character at a time. One shared instance
 * holds the output format set in its constructor: no tone marks, with ü written as v. getSelling
 * asks PinyinHelper about each char and appends the first reading, or the char itself when there
 * is none.
 */
package com.ixmelio.everydaytaichi.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese to pinyin: lower case, no tones, no separators ("北未神乐署" gives "beiweishenleshu"),
 * so the result can name a raw resource. Other characters are kept as they are.
 */
public class CharacterParser {

    private static final CharacterParser instance = new CharacterParser();

    /**
     * Shared by every call and set only in the constructor.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return instance;
    }

    /**
     * Each Chinese character becomes its first pinyin reading.
     */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        // Works on UTF-16 chars, so a character outside the Basic Multilingual Plane arrives as
        // two surrogates, and each is copied through unchanged.
        for (char c : chs.toCharArray()) {
            String[] py = null;
            try {
                py = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // not reached: the format above is a valid combination
            }
            // A character with several readings always maps to its first one; non-Chinese
            // characters such as digits and letters get null from pinyin4j and are copied as they
            // are.
            sb.append(py != null && py.length > 0 ? py[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
