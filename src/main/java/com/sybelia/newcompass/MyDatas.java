/*
 * Static resource tables that other screens index by page and position to pick drawables. myIcons
 * holds three pages of four faces, and myBgsMap and myZhengs each have three rows of two. bg_id
 * has six backgrounds, and the level tables have three styles and two rows of three balls. Every
 * table is a public static array with no bounds checks, so indexes must stay inside these sizes.
 */
package com.sybelia.newcompass;

/**
 * 罗盘的图片表：盘面每页一组（第0、1页免费，第2页起会员），地图盘面、指针（样式 x 大小）、背景（0 手机实景，1 自定义图片）、水平仪
 */
public class MyDatas {
    public static String channel;
    public static final int PAY_MAJIANG = 1;
    public static final int PAY_QUESTION = 2;
    /**
     * Mutable static shared by all callers; PAY_MAJIANG and PAY_QUESTION are the values defined
     * here for it.
     */
    public static int payType;

    public static int[][] myIcons = {
            {R.drawable.compass_face_0_0, R.drawable.compass_face_0_1, R.drawable.compass_face_0_2, R.drawable.compass_face_0_3},
            {R.drawable.compass_face_1_0, R.drawable.compass_face_1_1, R.drawable.compass_face_1_2, R.drawable.compass_face_1_3},
            {R.drawable.compass_face_2_0, R.drawable.compass_face_2_1, R.drawable.compass_face_2_2, R.drawable.compass_face_2_3}};
    /**
     * myBgs is the same array object as myIcons, not a copy, so writing into either changes both;
     * the same holds for bg_icons and bg_id.
     */
    public static int[][] myBgs = myIcons;
    /**
     * Has the same 3x4 shape as myIcons, and its entries are only 0 or 1.
     */
    public static int[][] myZhengsSizes = {{0, 0, 1, 1}, {0, 1, 0, 1}, {1, 1, 0, 0}};
    public static int[][] myBgsMap = {
            {R.drawable.compass_map_0_0, R.drawable.compass_map_0_1},
            {R.drawable.compass_map_1_0, R.drawable.compass_map_1_1},
            {R.drawable.compass_map_2_0, R.drawable.compass_map_2_1}};
    public static int[][] myZhengs = {
            {R.drawable.compass_needle_0_0, R.drawable.compass_needle_0_1},
            {R.drawable.compass_needle_1_0, R.drawable.compass_needle_1_1},
            {R.drawable.compass_needle_2_0, R.drawable.compass_needle_2_1}};

    public static int[] bg_id = {R.drawable.compass_bg_0, R.drawable.compass_bg_1, R.drawable.compass_bg_2,
            R.drawable.compass_bg_3, R.drawable.compass_bg_4, R.drawable.compass_bg_5};
    public static int[] bg_icons = bg_id;
    /**
     * The labels line up by index with bg_id, six entries each.
     */
    public static String[] bgString = {"手机实景", "自定义图片", "古木", "深蓝", "青石", "朱红"};

    public static int[] shuipingyi_id = {R.drawable.level_style_0, R.drawable.level_style_1, R.drawable.level_style_2};
    public static int[][] shuipingyi_icons = {
            {R.drawable.level_ball_0_0, R.drawable.level_ball_0_1, R.drawable.level_ball_0_2},
            {R.drawable.level_ball_1_0, R.drawable.level_ball_1_1, R.drawable.level_ball_1_2}};
    public static int[][] shuipingyi_icon_ons = {
            {R.drawable.level_ball_on_0_0, R.drawable.level_ball_on_0_1, R.drawable.level_ball_on_0_2},
            {R.drawable.level_ball_on_1_0, R.drawable.level_ball_on_1_1, R.drawable.level_ball_on_1_2}};
}
