/*
 * Stores app settings as key-value pairs in the app's private SharedPreferences and reads them
 * back: lock and unlock flags, share and push switches, VIP and payment data, saved page and
 * position indexes, and display choices. Most accessors go through the six generic helpers, which
 * open the "zijian" file again on every call. The share and guide flags are kept in a separate
 * "pintu" file. The class holds no state of its own, so a caller only needs a Context, and any
 * call order works. A missing key falls back to false, null, or a default chosen per key.
 */
package com.sybelia.newcompass;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SPUtils {
    /**
     * Name of the preferences file used by every generic helper. Renaming it leaves the stored
     * values in the old file, so every getter would then return its default.
     */
    private static final String DB = "zijian";
    /**
     * The string values, not the constant names, are what sits on disk. Changing one makes its
     * flag read as false or default again on devices that already stored it.
     */
    private static final String KNOWAGE_ASSERT = "knowage_assert"; //开运上锁

    /**
     * The lock keys do not line up with their accessor names. IS_SUO_OPEN is read by
     * getIsSuoOpenRaise and IS_SUO_OPEN2 by getIsSuoOpenZhixiang, so trace a flag by its key, not
     * by the method name.
     */
    private static final String IS_SUO_OPEN = "isSuoOpen"; //第一次上锁
    private static final String IS_SUO_OPEN2 = "isSuoOpen2"; //第二次上锁
    private static final String IS_SUO_OPEN_ZHANGWENG = "isSuoOpenZhangweng"; //第三次上锁
    private static final String IS_SUO_OPEN_ZHOUYI = "isSuoOpenZhouyi"; //第四次上锁
    private static final String IS_SUO_OPEN_ZHOUGONG = "isSuoOpenZhougong"; //第五次上锁
    private static final String IS_SUO_OPEN_LOVE = "isSuoOpenLove"; //第六次上锁
    private static final String IS_SUO_OPEN_LIKE = "isSuoOpenLike"; //第七次上锁
    private static final String IS_SUO_BEFORE_LOVE = "isSuoOpenBeforeLove"; //第八次上锁

    private static final String IS_SHARE_OPEN = "isShareOpen"; //分享按钮
    private static final String IS_SHARE_OPEN2 = "isShareOpen2"; //分享按钮2
    private static final String IS_TUISONG = "istuisong"; //推送
    private static final String VIP_TIME = "vip_time"; //vip时间
    private static final String VIP_TIME_FRAME = "vip_time_frame"; //vip时间段
    private static final String VIP_PRICE = "vip_price"; //vip价格
    private static final String RESP_ERRCODE = "resp_errCode"; //微信支付结果
    private static final String PAY_ID = "payId"; //微信订单号
    private static final String YUNSHI = "yunshi"; //命理运势之八字信息
    private static final String BAGUAJING = "baguajin"; //磁场八卦镜
    private static final String QINGMING = "qingmin"; //放生云台--清明节
    private static final String SHENGPIN = "shengpin"; //放生云台--升平乐

    /**
     * The plain page and position keys and the _MAP keys are stored separately, so saving one pair
     * never overwrites the other.
     */
    private static final String CUR_PAGE = "cur_page";
    private static final String CUR_POSITION = "cur_position";

    private static final String CUR_PAGE_MAP = "cur_page_map";
    private static final String CUR_POSITION_MAP = "cur_position_map";

    private static final String VIP_TYPE = "vip_type";

    private static final String ZHENG = "zheng"; //logo
    private static final String LG_POSISTION = "lg_position"; //罗盘随机
    private static final String BG = "bg"; //背景
    private static final String PUTUOSHAN = "putuoshan"; //普陀山音乐
    private static final String HUAWEI_TIME = "huawei_time";
    private static final String HUAWEI_NUM = "huawei_num";
    private static final String ROTATE = "rotate"; //旋转
    private static final String ZOOM = "zoom"; //缩放
    private static final String FEEDBACK = "feedback"; //反馈

    private static final String IMAGE_URL = "image_url"; //罗盘图片链接

    private static final String LUOPANLEARN = "luopanlearn"; //罗盘学习


    /**
     * Returns false when the key has never been written, so every lock and switch flag starts out
     * false on a fresh install. If the key holds a value of another type, SharedPreferences throws
     * ClassCastException.
     */
    public static boolean getBoolean(Context mContext, String str) {
        SharedPreferences preferences = mContext.getSharedPreferences(DB, Context.MODE_PRIVATE);
        boolean bbb = preferences.getBoolean(str, false);
        return bbb;
    }

    /**
     * commit() writes to disk synchronously and blocks the calling thread. Its boolean result is
     * discarded, so a failed write goes unnoticed here.
     */
    public static void setBoolean(Context mContext, String str, boolean boo) {
        SharedPreferences share = mContext.getSharedPreferences(DB, Context.MODE_PRIVATE);
        Editor editor = share.edit();
        editor.putBoolean(str, boo);
        editor.commit();
    }

    /**
     * The caller supplies the fallback in num, which is how each int key gets its own default, for
     * example 0 for page indexes and -1 for the compass position.
     */
    public static int getInt(Context mContext, String str, int num) {
        SharedPreferences preferences = mContext.getSharedPreferences(DB, Context.MODE_PRIVATE);
        int bbb = preferences.getInt(str, num);
        return bbb;
    }

    public static void setInt(Context mContext, String str, int num) {
        SharedPreferences share = mContext.getSharedPreferences(DB, Context.MODE_PRIVATE);
        Editor editor = share.edit();
        editor.putInt(str, num);
        editor.commit();
    }

    /**
     * Returns null for a missing key, so callers of getVipTime, getPayId, getImageUrl and the
     * other string getters must handle null.
     */
    public static String getString(Context mContext, String str) {
        SharedPreferences preferences = mContext.getSharedPreferences(DB, Context.MODE_PRIVATE);
        String bbb = preferences.getString(str, null);
        return bbb;
    }

    /**
     * Under the SharedPreferences contract, passing null as num removes the key, so the next
     * getString returns null again.
     */
    public static void setString(Context mContext, String str, String num) {
        SharedPreferences share = mContext.getSharedPreferences(DB, Context.MODE_PRIVATE);
        Editor editor = share.edit();
        editor.putString(str, num);
        editor.commit();
    }


    /**
     * Wraps the generic helpers with a fixed key. The same pattern repeats for each flag below,
     * and each defaults to false.
     */
    public static boolean getIsSuoOpenKnowageAssert(Context mContext) {
        return getBoolean(mContext, KNOWAGE_ASSERT);
    }

    public static void setIsSuoOpenKnowageAssert(Context mContext, boolean boo) {
        setBoolean(mContext, KNOWAGE_ASSERT, boo);
    }

    /**
     * Backed by the IS_SUO_OPEN key.
     */
    public static boolean getIsSuoOpenRaise(Context mContext) {
        return getBoolean(mContext, IS_SUO_OPEN);
    }

    public static void setIsSuoOpenRaise(Context mContext, boolean boo) {
        setBoolean(mContext, IS_SUO_OPEN, boo);
    }

    /**
     * Backed by the IS_SUO_OPEN2 key.
     */
    public static boolean getIsSuoOpenZhixiang(Context mContext) {
        return getBoolean(mContext, IS_SUO_OPEN2);
    }

    public static void setIsSuoOpenZhixiang(Context mContext, boolean boo) {
        setBoolean(mContext, IS_SUO_OPEN2, boo);
    }

    public static boolean getIsSuoOpenZhangweng(Context mContext) {
        return getBoolean(mContext, IS_SUO_OPEN_ZHANGWENG);
    }

    public static void setIsSuoOpenZhangweng(Context mContext, boolean boo) {
        setBoolean(mContext, IS_SUO_OPEN_ZHANGWENG, boo);
    }

    public static boolean getIsSuoOpenZhouyi(Context mContext) {
        return getBoolean(mContext, IS_SUO_OPEN_ZHOUYI);
    }

    public static void setIsSuoOpenZhouyi(Context mContext, boolean boo) {
        setBoolean(mContext, IS_SUO_OPEN_ZHOUYI, boo);
    }

    public static boolean getIsSuoOpenLove(Context mContext) {
        return getBoolean(mContext, IS_SUO_OPEN_LOVE);
    }

    public static void setIsSuoOpenLove(Context mContext, boolean boo) {
        setBoolean(mContext, IS_SUO_OPEN_LOVE, boo);
    }

    public static boolean getIsSuoOpenZhougong(Context mContext) {
        return getBoolean(mContext, IS_SUO_OPEN_ZHOUGONG);
    }

    public static void setIsSuoOpenZhougong(Context mContext, boolean boo) {
        setBoolean(mContext, IS_SUO_OPEN_ZHOUGONG, boo);
    }

    public static boolean getIsSuoOpenLike(Context mContext) {
        return getBoolean(mContext, IS_SUO_OPEN_LIKE);
    }

    public static void setIsSuoOpenLike(Context mContext, boolean boo) {
        setBoolean(mContext, IS_SUO_OPEN_LIKE, boo);
    }

    public static boolean getIsSuoOpenBeforeLove(Context mContext) {
        return getBoolean(mContext, IS_SUO_BEFORE_LOVE);
    }

    public static void setIsSuoOpenBeforeLove(Context mContext, boolean boo) {
        setBoolean(mContext, IS_SUO_BEFORE_LOVE, boo);
    }


    /**
     * Backed by the IS_SHARE_OPEN key.
     */
    public static boolean getShareBaijiaxing(Context mContext) {
        return getBoolean(mContext, IS_SHARE_OPEN);
    }

    public static void setShareBaijiaxing(Context mContext, boolean boo) {
        setBoolean(mContext, IS_SHARE_OPEN, boo);
    }

    public static boolean getShareIsOpen2(Context mContext) {
        return getBoolean(mContext, IS_SHARE_OPEN2);
    }

    public static void setShareIsOpen2(Context mContext, boolean boo) {
        setBoolean(mContext, IS_SHARE_OPEN2, boo);
    }

    public static boolean getIsTuisong(Context mContext) {
        return getBoolean(mContext, IS_TUISONG);
    }

    public static void setIsTuisong(Context mContext, boolean boo) {
        setBoolean(mContext, IS_TUISONG, boo);
    }

    /**
     * Writes to the "pintu" file, not DB. Calling getBoolean(context, "share") therefore reads a
     * different store and returns false.
     */
    public static void saveShare(Context mContext, boolean boo) {
        SharedPreferences share = mContext.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        Editor editor = share.edit();
        editor.putBoolean("share", boo);
        editor.commit();
    }

    public static boolean getShare(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        return preferences.getBoolean("share", false);
    }

    public static void saveShareKaiyu(Context mContext, boolean boo) {
        SharedPreferences share = mContext.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        Editor editor = share.edit();
        editor.putBoolean("shareKaiyu", boo);
        editor.commit();
    }

    /**
     * Default false, like the other flags in the "pintu" file.
     */
    public static boolean getShareKaiyu(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        return preferences.getBoolean("shareKaiyu", false);
    }

    /**
     * The literal key is "Guide2". Reading any other key name in "pintu" will not see this flag.
     */
    public static void saveGuide(Context mContext, boolean boo) {
        SharedPreferences share = mContext.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        Editor editor = share.edit();
        editor.putBoolean("Guide2", boo);
        editor.commit();
    }

    public static boolean getGuide(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        return preferences.getBoolean("Guide2", false);
    }

    /**
     * The VIP time, time frame and price are kept as strings. Any parsing into numbers is left to
     * the caller.
     */
    public static String getVipTime(Context mContext) {
        return getString(mContext, VIP_TIME);
    }

    public static void setVipTime(Context mContext, String num) {
        setString(mContext, VIP_TIME, num);
    }

    public static String getVipTimeFrame(Context mContext) {
        return getString(mContext, VIP_TIME_FRAME);
    }

    public static void setVipTimeFrame(Context mContext, String num) {
        setString(mContext, VIP_TIME_FRAME, num);
    }

    public static String getVipPrice(Context mContext) {
        return getString(mContext, VIP_PRICE);
    }

    public static void setVipPrice(Context mContext, String num) {
        setString(mContext, VIP_PRICE, num);
    }

    /**
     * Reads the file directly instead of through getInt, with 10000 as the default. Until
     * setRespErrCode has run, callers get 10000, not 0.
     */
    public static int getRespErrCode(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(DB, Context.MODE_PRIVATE);
        return preferences.getInt(RESP_ERRCODE, 10000);
    }

    /**
     * Despite the parameter name vipType, the value is stored under the payment result key
     * RESP_ERRCODE.
     */
    public static void setRespErrCode(Context mContext, int vipType) {
        setInt(mContext, RESP_ERRCODE, vipType);
    }

    public static String getPayId(Context mContext) {
        return getString(mContext, PAY_ID);
    }

    public static void setPayId(Context mContext, String num) {
        setString(mContext, PAY_ID, num);
    }

    /**
     * Getter and setter here use get/save naming, but they store into the same DB file as the set*
     * methods.
     */
    public static boolean getYunshi(Context mContext) {
        return getBoolean(mContext, YUNSHI);
    }

    public static void saveYunshi(Context mContext, boolean bool) {
        setBoolean(mContext, YUNSHI, bool);
    }

    public static boolean getQingming(Context mContext) {
        return getBoolean(mContext, QINGMING);
    }

    public static void saveQingming(Context mContext, boolean bool) {
        setBoolean(mContext, QINGMING, bool);
    }

    public static boolean getShengpin(Context mContext) {
        return getBoolean(mContext, SHENGPIN);
    }

    public static void saveShengpin(Context mContext, boolean bool) {
        setBoolean(mContext, SHENGPIN, bool);
    }

    /**
     * Page and position indexes default to 0 when nothing has been saved yet.
     */
    public static int getCurPage(Context mContext) {
        return getInt(mContext, CUR_PAGE, 0);
    }

    public static void setCurPage(Context mContext, int curPage) {
        setInt(mContext, CUR_PAGE, curPage);
    }

    public static int getCurPosition(Context mContext) {
        return getInt(mContext, CUR_POSITION, 0);
    }

    public static void setCurPosition(Context mContext, int curPosition) {
        setInt(mContext, CUR_POSITION, curPosition);
    }

    /**
     * Map-specific pair, kept apart from CUR_PAGE and CUR_POSITION.
     */
    public static int getCurPageMap(Context mContext) {
        return getInt(mContext, CUR_PAGE_MAP, 0);
    }

    public static void setCurPageMap(Context mContext, int curPage) {
        setInt(mContext, CUR_PAGE_MAP, curPage);
    }

    public static int getCurPositionMap(Context mContext) {
        return getInt(mContext, CUR_POSITION_MAP, 0);
    }

    public static void setCurPositionMap(Context mContext, int curPosition) {
        setInt(mContext, CUR_POSITION_MAP, curPosition);
    }


    /**
     * Defaults to 0 when no VIP type has been stored.
     */
    public static int getVipType(Context mContext) {
        return getInt(mContext, VIP_TYPE, 0);
    }

    public static void setVipType(Context mContext, int vipType) {
        setInt(mContext, VIP_TYPE, vipType);
    }

    public static int getZheng(Context mContext) {
        return getInt(mContext, ZHENG, 0);
    }

    public static void setZheng(Context mContext, int zheng) {
        setInt(mContext, ZHENG, zheng);
    }

    /**
     * Unlike most int getters, this one defaults to 1, not 0, when no background has been chosen
     * yet.
     */
    public static int getBg(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(DB, Context.MODE_PRIVATE);
        return preferences.getInt(BG, 1);
    }

    public static void setBg(Context mContext, int bg) {
        setInt(mContext, BG, bg);
    }

    public static int getPutuoshan(Context mContext) {
        return getInt(mContext, PUTUOSHAN, 0);
    }

    public static void setPutuoshan(Context mContext, int putuoshan) {
        setInt(mContext, PUTUOSHAN, putuoshan);
    }

    /**
     * The time is stored as a string and the count as an int under separate keys. Callers updating
     * both must call both setters, and nothing ties the two writes together.
     */
    public static String getHuaweiTime(Context mContext) {
        return getString(mContext, HUAWEI_TIME);
    }

    public static void setHuaweiTime(Context mContext, String huaweiTime) {
        setString(mContext, HUAWEI_TIME, huaweiTime);
    }

    public static int getHuaweiNum(Context mContext) {
        return getInt(mContext, HUAWEI_NUM, 0);
    }

    public static void setHuaweiNum(Context mContext, int huaweiNum) {
        setInt(mContext, HUAWEI_NUM, huaweiNum);
    }

    /**
     * Rotate and zoom default to false until set.
     */
    public static boolean getRotate(Context mContext) {
        return getBoolean(mContext, ROTATE);
    }

    public static void setRotate(Context mContext, boolean ss) {
        setBoolean(mContext, ROTATE, ss);
    }

    public static boolean getZoom(Context mContext) {
        return getBoolean(mContext, ZOOM);
    }

    public static void setZoom(Context mContext, boolean ss) {
        setBoolean(mContext, ZOOM, ss);
    }

    /**
     * Stored as an int counter or code, defaulting to 0.
     */
    public static int getFeedback(Context mContext) {
        return getInt(mContext, FEEDBACK, 0);
    }

    public static void setFeedback(Context mContext, int feedback) {
        setInt(mContext, FEEDBACK, feedback);
    }

    /**
     * Lock flag for the BAGUAJING key. It behaves like the other lock flags, defaulting to false.
     */
    public static boolean getIsSuoOpenBaguajing(Context mContext) {
        return getBoolean(mContext, BAGUAJING);
    }

    public static void setIsSuoOpenBaguajing(Context mContext, boolean boo) {
        setBoolean(mContext, BAGUAJING, boo);
    }

    public static boolean getLuopanlearn(Context mContext) {
        return getBoolean(mContext, LUOPANLEARN);
    }

    /**
     * Pairs with getLuopanlearn above, even though the setter name adds "Is".
     */
    public static void setIsLuopanlearn(Context mContext, boolean boo) {
        setBoolean(mContext, LUOPANLEARN, boo);
    }

    /**
     * Returns null until setImageUrl has stored a value.
     */
    public static String getImageUrl(Context mContext) {
        return getString(mContext, IMAGE_URL);
    }

    public static void setImageUrl(Context mContext, String imageUrl) {
        setString(mContext, IMAGE_URL, imageUrl);
    }

    /**
     * Defaults to -1, not 0, so until setLgPosistion has run, callers receive -1.
     */
    public static int getLGPosition(Context mContext) {
        return getInt(mContext, LG_POSISTION, -1);
    }

    public static void setLgPosistion(Context mContext, int lgPosistion) {
        setInt(mContext, LG_POSISTION, lgPosistion);
    }
}
