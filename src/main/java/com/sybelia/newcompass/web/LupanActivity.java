/*
 * Opens the compass web page in WebActivity with a fixed title and address.
 */
package com.sybelia.newcompass.web;

/**
 * 罗盘
 */
public class LupanActivity extends WebActivity {
    @Override
    protected String[] page() {
        return new String[]{"罗盘", "https://compass-web.example/ceshi/luopan/index.html"};
    }
}
