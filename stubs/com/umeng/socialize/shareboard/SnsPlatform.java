// Stand-in for Umeng share: one entry of the share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mKeyword;
    public String mShowWord;

    public SnsPlatform(String keyword) {
        mKeyword = keyword;
        mShowWord = keyword;
    }
}
