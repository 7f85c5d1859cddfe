/*
 * Supplies the title and page address that WebActivity loads, through its page() hook.
 */
package com.sybelia.newcompass.activity;

import com.sybelia.newcompass.web.WebActivity;

/**
 * 校准教程
 */
public class TeachActivity extends WebActivity {
    @Override
    protected String[] page() {
        return new String[]{"校准教程", "https://compass-web.example/ceshi/jiaozhun/index.html"};
    }
}
