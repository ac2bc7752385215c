package com.velmevan.todo.zxing;

import com.velmevan.todo.bean.SortModel;

import java.util.Comparator;

/**
 * Orders contacts by their sort letter, A to Z, with "#" (names not starting with a letter) last, and
 * by the whole pinyin of their names within a letter.
 */
public class SortModelComparator implements Comparator<SortModel> {

    /**
     * Null sort letters or names throw. The pinyin is recomputed on every comparison, so sorting n
     * contacts converts names about n log n times.
     */
    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return PinyinHelper.getInstance().getPinyin(o1.getName()).compareToIgnoreCase(PinyinHelper.getInstance().getPinyin(o2.getName()));
        }
        // Two "#" entries were already handled by the first branch, so this gives 1 only against a
        // letter. That keeps compare(a, b) and compare(b, a) opposite.
        if (o1.getSortLetters().equals("#")) {
            return 1;
        }
        if (o2.getSortLetters().equals("#")) {
            return -1;
        }
        // Plain compareTo means a lower-case letter sorts after every upper-case one.
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
