/*
 * Orders PhoneModel items by their sort letters, putting "#" after every other value.
 * getSortLetters must be non-null on both items.
 */
package com.main.app.aichebangbang.Utils;

import com.main.app.aichebangbang.module.PhoneModel;

import java.util.Comparator;

/**
 * 按索引字母排序，"#" 排在所有字母之后。
 */
public class PinyinComparator implements Comparator<PhoneModel> {

    public int compare(PhoneModel o1, PhoneModel o2) {
        if (o1.getSortLetters().equals("#") && !o2.getSortLetters().equals("#")) {
            return 1;
        } else if (!o1.getSortLetters().equals("#") && o2.getSortLetters().equals("#")) {
            return -1;
        } else {
            // Both "#" or both not "#" fall back to plain string order, which gives 0 when both
            // are "#".
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
