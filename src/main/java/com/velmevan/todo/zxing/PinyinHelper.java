/*
 * Converts text to pinyin one char at a time, using a single shared pinyin4j output format. The
 * private constructor sets the format up once, and the lazily created singleton returned by
 * getInstance shares it. getPinyin keeps the first reading of each char that pinyin4j recognises
 * and keeps every other char unchanged.
 */
package com.velmevan.todo.zxing;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells a text in Hanyu pinyin (lower case, no tones, "v" for "ü") through pinyin4j: each Chinese character
 * becomes its first reading, every other character stays as it is.
 */
public class PinyinHelper {
    private static PinyinHelper instance;

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public String getPinyin(String text) {
        StringBuilder pinyin = new StringBuilder();
        // text must not be null. Chars are read one at a time, so a character outside the BMP is
        // looked up as two halves.
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // When this exception is caught, readings stays null and the char is kept as it
                // is.
                e.printStackTrace();
            }
            // Non-Chinese chars pass through unchanged, including their case: "中A1" becomes
            // "zhongA1".
            pinyin.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return pinyin.toString();
    }
}
