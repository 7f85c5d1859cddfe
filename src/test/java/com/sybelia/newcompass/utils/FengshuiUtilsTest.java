/*
 * Checks, with a Robolectric application as the Context, how a heading in degrees maps to an
 * eight-way direction label, a sector number and a sitting/facing pair. Each 45-degree sector
 * starts on its lower bound, so 67.0 is still 东北 while 67.5 already reads 东. Headings from 337.5
 * up wrap back to 北 with number 0.
 */
package com.sybelia.newcompass.utils;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FengshuiUtilsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void eightDirectionsWithTheirBounds() {
        // The label is the direction name, a colon, and the heading with one decimal, so 10f gives
        // 北:10.0.
        assertEquals("北:10.0", FengshuiUtils.getFangxiang(ctx, 10f));
        assertEquals("东北:67.0", FengshuiUtils.getFangxiang(ctx, 67f));
        assertEquals("东:67.6", FengshuiUtils.getFangxiang(ctx, 67.6f));
        assertEquals("东南:157.0", FengshuiUtils.getFangxiang(ctx, 157f));
        assertEquals("南:202.0", FengshuiUtils.getFangxiang(ctx, 202f));
        assertEquals("西南:247.0", FengshuiUtils.getFangxiang(ctx, 247f));
        assertEquals("西:250.0", FengshuiUtils.getFangxiang(ctx, 250f));
        assertEquals("西北:337.0", FengshuiUtils.getFangxiang(ctx, 337f));
        assertEquals("北:338.0", FengshuiUtils.getFangxiang(ctx, 338f));
        // Sector numbers run clockwise from 北 as 0 and match the labels above: 67 is 1 (东北), 68 is
        // 2 (东), 337 is 7 (西北).
        assertEquals(1, FengshuiUtils.getId(67f));
        assertEquals(2, FengshuiUtils.getId(68f));
        assertEquals(7, FengshuiUtils.getId(337f));
        assertEquals(0, FengshuiUtils.getId(338f));
        assertEquals(3, FengshuiUtils.getId(157f));
        assertEquals(4, FengshuiUtils.getId(202f));
        assertEquals(5, FengshuiUtils.getId(247f));
    }

    @Test
    public void aHeadingOnABoundTakesTheSectorItOpens() {
        assertEquals("东北:22.5", FengshuiUtils.getFangxiang(ctx, 22.5f));
        assertEquals("东:67.5", FengshuiUtils.getFangxiang(ctx, 67.5f));
        assertEquals("北:337.5", FengshuiUtils.getFangxiang(ctx, 337.5f));
        assertEquals(1, FengshuiUtils.getId(22.5f));
        assertEquals(6, FengshuiUtils.getId(247.5f));
        // Sitting/facing pairs also change on a bound: 7.5 already gives 丁/癸, the same pair as 15.
        assertEquals("坐丁向癸", FengshuiUtils.getZuoxiang(ctx, 7.5f));
        assertEquals("坐坤向艮", FengshuiUtils.getZuoxiang(ctx, 37.5f));
    }

    @Test
    public void zuoxiangNamesTheSittingAndFacingMountains() {
        assertEquals("坐午向子", FengshuiUtils.getZuoxiang(ctx, 0f));
        assertEquals("坐丁向癸", FengshuiUtils.getZuoxiang(ctx, 15f));
        assertEquals("坐巳向亥", FengshuiUtils.getZuoxiang(ctx, 330f));
        // 355 wraps round to the same pair as 0.
        assertEquals("坐午向子", FengshuiUtils.getZuoxiang(ctx, 355f));
    }
}
