/*
 * Turns a string into lowercase initial letters for sorting and letter indexing. convert maps each
 * character on its own, and getSelling joins the results in order. ASCII is lowercased, a GB2312
 * level-one hanzi gets the letter of the section its area-position code falls in, and anything
 * else passes through unchanged.
 */
package com.main.app.aichebangbang.Utils;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母：一级汉字按 GB2312 区位码落在哪个拼音段得出声母字母，字母原样转小写，其余字符不变。
 * getSelling 给出用于排序和字母索引的字母串，如 "宝马" 得 "bm"。
 */
public class CharacterParser {
    /**
     * Section starts in ascending order. Entry i+1 is the exclusive end of section i, so this
     * array holds one more entry than SECTION_LETTERS has letters.
     */
    private static final int[] SECTION_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * Twenty-three letters, without i, u or v. Letter i names the section that starts at
     * SECTION_START[i].
     */
    private static final String SECTION_LETTERS = "abcdefghjklmnopqrstwxyz";
    private static final Charset GB2312 = Charset.forName("GB2312");
    private static CharacterParser characterParser = new CharacterParser();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            buffer.append(convert(chs.charAt(i)));
        }
        return buffer.toString();
    }

    private String convert(char ch) {
        if (ch < 128) {
            return String.valueOf(Character.toLowerCase(ch));
        }
        byte[] bytes = String.valueOf(ch).getBytes(GB2312);
        // A character that GB2312 cannot encode comes back as a single replacement byte, so it is
        // kept as it is.
        if (bytes.length < 2) {
            return String.valueOf(ch);
        }
        // Area and position are each the byte minus 160. For bytes 0xB0 0xA1 this gives
        // (176-160)*100 + (161-160) = 1601, which lies in the first section and yields "a".
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < SECTION_LETTERS.length(); i++) {
            if (code >= SECTION_START[i] && code < SECTION_START[i + 1]) {
                return String.valueOf(SECTION_LETTERS.charAt(i));
            }
        }
        // Codes below 1601 or from 5590 up, such as symbols and level-two hanzi, match no section.
        return String.valueOf(ch);
    }
}
