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

/** The rules the jobs rest on: pinyin spelling and letter order. */
public class FriendShopRulesTest {

    @Test
    public void pinyinSpellsChineseAndKeepsOtherCharactersAndLettersSortWithHashLast() {
        assertEquals("zhangsan", PinyinHelper.getInstance().getPinyin("张三"));
        assertEquals("lvBob8", PinyinHelper.getInstance().getPinyin("吕Bob8"));
        List<SortModel> models = new ArrayList<SortModel>();
        for (String letter : new String[] {"#", "Z", "A", "#", "M"}) {
            SortModel m = new SortModel();
            m.setSortLetters(letter);
            models.add(m);
        }
        Collections.sort(models, new SortModelComparator());
        List<String> order = new ArrayList<String>();
        for (SortModel m : models) {
            order.add(m.getSortLetters());
        }
        assertEquals(Arrays.asList("A", "M", "Z", "#", "#"), order);
    }
}
