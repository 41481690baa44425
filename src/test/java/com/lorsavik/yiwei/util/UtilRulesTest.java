package com.lorsavik.yiwei.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    /** Common's input rules used by login, register and reset: mainland mobile numbers, special characters, Chinese. */
    @Test
    public void inputRules() {
        assertTrue(Common.isMobileNO("13800138000"));
        assertTrue(Common.isMobileNO("19912345678"));
        // A second digit of 2 is rejected.
        assertFalse(Common.isMobileNO("12800138000"));
        // 10 and 12 digits are rejected. Only 11 digits pass.
        assertFalse(Common.isMobileNO("1380013800"));
        assertFalse(Common.isMobileNO("138001380001"));
        // A country prefix is rejected.
        assertFalse(Common.isMobileNO("+8613800138000"));
        assertFalse(Common.isMobileNO(null));

        assertFalse(Common.isSpecialChar("abc123XYZ"));
        // Chinese characters do not count as special.
        assertFalse(Common.isSpecialChar("密码abc"));
        assertTrue(Common.isSpecialChar("abc 123"));
        // Spaces and underscores count as special.
        assertTrue(Common.isSpecialChar("abc_123"));
        assertTrue(Common.isSpecialChar("abc!"));
        // Full-width letters count as special.
        assertTrue(Common.isSpecialChar("ａｂｃ"));

        assertTrue(Common.isChinese("abc密码"));
        assertFalse(Common.isChinese("abc123!"));
        assertFalse(Common.isChinese(null));
    }

    /** DateUtil.getMinutes: a time of today reads 今天 and its hour, even after a weekday lookup on an older date; yesterday reads its date. */
    @Test
    public void todayReadsToday() {
        // The weekday lookup runs first. getMinutes must not keep that older date as today.
        DateUtil.getWeekDay(new Date(0));
        // 24 * 3600 * 1000L = 86,400,000 ms. The L makes the product long.
        long now = System.currentTimeMillis(), yesterday = now - 24 * 3600 * 1000L;
        assertEquals("今天" + Common.timeFormat("" + now), DateUtil.getMinutes("" + now));
        assertEquals(Common.dateFormat("" + yesterday), DateUtil.getMinutes("" + yesterday));
    }

    /** SPUtils keeps each value's type, answers the default for missing keys, and clear empties everything. */
    @Test
    public void storeByType() {
        SPUtils.put("s", "text");
        SPUtils.put("i", 7);
        SPUtils.put("b", true);
        SPUtils.put("f", 1.5f);
        SPUtils.put("l", 12345678901L);
        assertEquals("text", SPUtils.get("s", ""));
        assertEquals(7, SPUtils.get("i", 0));
        assertEquals(true, SPUtils.get("b", false));
        assertEquals(1.5f, SPUtils.get("f", 0f));
        assertEquals(12345678901L, SPUtils.get("l", 0L));
        assertEquals("", SPUtils.get("missing", ""));
        assertEquals(3, SPUtils.get("missing", 3));
        // clear takes a context, unlike put and get.
        SPUtils.clear(RuntimeEnvironment.getApplication());
        assertEquals("", SPUtils.get("s", ""));
        assertEquals(0, SPUtils.get("i", 0));
    }
}
