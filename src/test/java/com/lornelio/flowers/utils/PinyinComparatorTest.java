package com.lornelio.flowers.utils;

import static org.junit.Assert.assertEquals;

import com.lornelio.flowers.bean.SortModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 城市列表按拼音首字母排序，非字母开头的归到#排最后（CityListSelectActivity）
 */
@RunWith(RobolectricTestRunner.class)
public class PinyinComparatorTest {

    @Test
    public void citiesSortByPinyinInitialWithHashLast() {
        PinYinUtils pinYinUtils = new PinYinUtils();
        List<SortModel> cities = new ArrayList<>();
        for (String name : Arrays.asList("上海", "1号城", "杭州", "北京", "安庆", "广州")) {
            // 与CityListSelectActivity.getSortLetter相同的取法
            String letter = pinYinUtils.getStringPinYin(name).substring(0, 1).toUpperCase(Locale.getDefault());
            SortModel model = new SortModel();
            model.setName(name);
            model.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
            cities.add(model);
        }

        Collections.sort(cities, new PinyinComparator());

        List<String> names = new ArrayList<>();
        for (SortModel model : cities) {
            names.add(model.getName());
        }
        assertEquals(Arrays.asList("安庆", "北京", "广州", "杭州", "上海", "1号城"), names);
    }
}
