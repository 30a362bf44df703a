/*
 * Checks three StringUtil helpers against fixed inputs, including a sum that wraps past the int
 * range and a null string.
 */
package com.velvirio.hdvideoplayar.morehdplayar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.util.text.StringUtil;

public class StringUtilTest {

    @Test
    public void helpersDoWhatTheirCommentsSay() {
        // 1 + 0 + 0 rotated left by 4 gives 16.
        assertEquals(16, StringUtil.rotateLeftOfSum(1, 0, 0, 4));
        // The sum wraps before rotating: MAX_VALUE + 1 is MIN_VALUE, whose top bit comes round.
        assertEquals(1, StringUtil.rotateLeftOfSum(Integer.MAX_VALUE, 1, 0, 1));
        assertEquals(11, StringUtil.scaleAndOffset(7, 3, 2, 1));
        // A negative first argument pins the expected sign handling at -2.
        assertEquals(-2, StringUtil.scaleAndOffset(-7, 1, 2, 1));
        assertEquals(7, StringUtil.lengthPlus("abc", 4));
        // A null string is accepted and, with 0 added, still yields 4.
        assertEquals(4, StringUtil.lengthPlus(null, 0));
    }
}
