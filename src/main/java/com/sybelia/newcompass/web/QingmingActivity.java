/*
 * Opens the release page in WebActivity with a fixed title and address.
 */
package com.sybelia.newcompass.web;

/**
 * 放生云台
 */
public class QingmingActivity extends WebActivity {
    @Override
    protected String[] page() {
        return new String[]{"放生云台", "https://compass-web.example/ceshi/qingming/index.html"};
    }
}
