/*
 * Reads a KnowageBean from the "detail" extra and shows its title, time and content, with the
 * content rendered as HTML in a NoScrollWebView. The extra is required, because the bean is read
 * directly with no fallback.
 */
package com.sybelia.newcompass.knowage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sybelia.newcompass.R;
import com.sybelia.newcompass.bean.KnowageBean;
import com.valsanor.Header;

/**
 * 一篇文章：标题、时间和正文（HTML）
 */
public class KnowageDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowage_detail);
        KnowageBean bean = (KnowageBean) getIntent().getSerializableExtra("detail");
        Header header = (Header) findViewById(R.id.header);
        header.mTvTitle.setText("文章详情");
        header.setBackground(R.color.tab_text_on);
        header.mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tvArticleTitle)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.tvArticleTime)).setText(bean.getCreateTime());
        NoScrollWebView webView = (NoScrollWebView) findViewById(R.id.webView);
        // A null base URL and null history URL load the string as standalone UTF-8 HTML, so
        // relative links in it have no page address to resolve against.
        webView.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
    }
}
