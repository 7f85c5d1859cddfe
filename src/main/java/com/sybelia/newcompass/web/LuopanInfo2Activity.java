/*
 * Opens the tutorial page in WebActivity through page, ignoring the intent's type extra.
 */
package com.sybelia.newcompass.web;

/**
 * 使用教程
 */
public class LuopanInfo2Activity extends WebActivity {
    @Override
    protected String[] page() {
        return new String[]{"使用教程", "https://compass-web.example/ceshi/jiaocheng/index.html"};
    }
}
