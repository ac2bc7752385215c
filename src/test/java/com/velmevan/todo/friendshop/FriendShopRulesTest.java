/*
 * Checks the pinyin spelling used to sort contacts and the comparator that orders them. Chinese
 * characters become lowercase pinyin, while letters and digits stay as they are. Models sort by
 * their letter with # after every letter, then by the pinyin of the name within a letter.
 */
package com.velmevan.todo.friendshop;

import static org.junit.Assert.assertEquals;


import com.velmevan.todo.bean.SortModel;
import com.velmevan.todo.zxing.PinyinHelper;
import com.velmevan.todo.zxing.SortModelComparator;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules the friend and shop screens rest on: pinyin spelling and letter order. */
public class FriendShopRulesTest {

    @Test
    public void pinyinSpellsChineseAndKeepsOtherCharactersAndContactsSortByLetterThenPinyinWithHashLast() {
        assertEquals("zhangsan", PinyinHelper.getInstance().getPinyin("张三"));
        assertEquals("lvBob8", PinyinHelper.getInstance().getPinyin("吕Bob8"));
        List<SortModel> models = new ArrayList<SortModel>();
        for (String letterAndName : new String[] {"#8号技师", "Z张三", "S孙悦", "A阿明", "#7号", "S苏菲"}) {
            SortModel m = new SortModel();
            m.setSortLetters(letterAndName.substring(0, 1));
            m.setName(letterAndName.substring(1));
            models.add(m);
        }
        Collections.sort(models, new SortModelComparator());
        List<String> order = new ArrayList<String>();
        for (SortModel m : models) {
            order.add(m.getName());
        }
        // Within S, sufei comes before sunyue because f precedes n; within #, 7 comes before 8.
        assertEquals(Arrays.asList("阿明", "苏菲", "孙悦", "张三", "7号", "8号技师"), order);
    }
}
