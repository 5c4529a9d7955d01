/*
 * Checks StringUtils' first-character helpers on the shortest strings: dropFirstChar("ab") must
 * give "b", and getFirstChar("a") must give "a".
 */
package com.valriro.business.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void dropFirstCharKeepsTheRestOfAShortString() {
        assertEquals("b", StringUtils.dropFirstChar("ab"));
    }

    @Test
    public void getFirstCharOfAShortString() {
        assertEquals("a", StringUtils.getFirstChar("a"));
    }
}
