/*
 * Lets the user pick one of three subscription tiers (one month, three months, one year),
 * highlights the chosen tier, shows its total, and starts payment for it through the shared
 * AliPayCommonConfig. onCreate inflates the layout, initView binds the views, initStatu draws the
 * default one-month selection, and setListener wires the three tier layouts. This order matters
 * because initStatu and setListener use the fields that initView fills. The price and buyType
 * fields hold the current choice and are read when a buy click calls pay. A successful payment
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.lanvefen.fengshuicompass.mysunlp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lafonapps.alipaycommon.base.AliPayCommonConfig;
import com.lafonapps.alipaycommon.base.PayCallBack;
import com.lanvefen.fengshuicompass.R;

public class VIPActivity extends AppCompatActivity implements View.OnClickListener {

    private FrameLayout oneMonthLayout,threeMonthLayout,oneYearLayout;
    /**
     * Six labels indexed by position: 0 to 2 are the tier period texts and 3 to 5 the matching
     * price texts, so tier k's pair sits at k and k+3 (three months uses 1 and 4).
     */
    private TextView[] textViews;
    private TextView allPriceText;
    /**
     * Price of the selected tier. It starts at the one-month price so it matches buyType's default
     * and the one-month highlight that initStatu draws.
     */
    private double price = AliPayCommonConfig.sharedCommonConfig.ONEMONTH_PRICE;
    /**
     * Tier key passed to pay; it must stay in step with price, and each tier click sets both
     * together.
     */
    private String buyType = "oneMonth";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        initView();
        // Must run after initView, since it dereferences the layouts and the textViews array that
        // initView fills.
        initStatu();
        setListener();
    }

    /**
     * Draws the default state. The one-month layout gets the selected background, its two labels
     * (indices 0 and 3) get the first color and the other four the second, and each price label
     * shows its tier price with a per-period suffix.
     */
    private void initStatu() {
        oneMonthLayout.setBackgroundResource(R.drawable.select_price_back);
        threeMonthLayout.setBackgroundResource(R.drawable.normal_price_back);
        oneYearLayout.setBackgroundResource(R.drawable.normal_price_back);
        for (int i = 0; i < textViews.length; i++) {
            if (i == 0 || i == 3) {
                textViews[i].setTextColor(0xffc49f5d);
            } else {
                textViews[i].setTextColor(0xffacacac);
            }
        }
        textViews[3].setText("¥" + AliPayCommonConfig.sharedCommonConfig.ONEMONTH_PRICE+"/月");
        textViews[4].setText("¥" + AliPayCommonConfig.sharedCommonConfig.THREEMONTH_PRICE+"/季");
        textViews[5].setText("¥" + AliPayCommonConfig.sharedCommonConfig.ONEYEAR_PRICE+"/年");
        // Shows price, which at this point is still the one-month default from the field
        // initializer.
        allPriceText.setText("总计:" + "¥" + price);

    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        textViews = new TextView[6];
        textViews[0] = (TextView) findViewById(R.id.one_month_time_text);
        textViews[1] = (TextView) findViewById(R.id.three_month_time_text);
        textViews[2] = (TextView) findViewById(R.id.one_year_time_text);
        textViews[3] = (TextView) findViewById(R.id.one_month_price_text);
        textViews[4] = (TextView) findViewById(R.id.three_month_price_text);
        textViews[5] = (TextView) findViewById(R.id.one_year_price_text);
        allPriceText = (TextView) findViewById(R.id.all_price_text);
        oneMonthLayout = (FrameLayout) findViewById(R.id.one_month_layout);
        threeMonthLayout = (FrameLayout) findViewById(R.id.three_month_layout);
        oneYearLayout = (FrameLayout) findViewById(R.id.one_year_layout);
        // The end date of the subscription is shown only when the config reports a valid product;
        // otherwise the label keeps its layout text.
        if (AliPayCommonConfig.sharedCommonConfig.getProductIsValid(this)) {
            TextView textView = (TextView) findViewById(R.id.buy_time_text);
            textView.setText("你的订阅日期截止到" +  AliPayCommonConfig.sharedCommonConfig.getDeadTime(this));
        }
    }

    private void setListener() {
        oneMonthLayout.setOnClickListener(this);
        threeMonthLayout.setOnClickListener(this);
        oneYearLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each of the three tier cases repeats initStatu's styling for its own index pair, then
        // updates price, buyType and the total together, so a change to tier order or indices must
        // be made in every case and in initStatu.
        switch (view.getId()) {
            case R.id.finish_layout:
                this.finish();
                break;
            case R.id.dingyueshuoming:
                startActivity(new Intent(VIPActivity.this, SubscribeTolllustrateActivity.class));
                break;
            case R.id.one_month_layout:
                oneMonthLayout.setBackgroundResource(R.drawable.select_price_back);
                threeMonthLayout.setBackgroundResource(R.drawable.normal_price_back);
                oneYearLayout.setBackgroundResource(R.drawable.normal_price_back);
                for (int i = 0; i < textViews.length; i++) {
                    if (i == 0 || i==3) {
                        textViews[i].setTextColor(0xffc49f5d);
                    } else {
                        textViews[i].setTextColor(0xffacacac);
                    }
                }
                price = AliPayCommonConfig.sharedCommonConfig.ONEMONTH_PRICE;
                buyType = "oneMonth";
                allPriceText.setText("总计:" + "¥" + price);
                break;
            case R.id.three_month_layout:
                oneMonthLayout.setBackgroundResource(R.drawable.normal_price_back);
                threeMonthLayout.setBackgroundResource(R.drawable.select_price_back);
                oneYearLayout.setBackgroundResource(R.drawable.normal_price_back);
                for (int i = 0; i < textViews.length; i++) {
                    // Three months owns indices 1 and 4, its period and price labels.
                    if (i == 1 || i==4) {
                        textViews[i].setTextColor(0xffc49f5d);
                    } else {
                        textViews[i].setTextColor(0xffacacac);
                    }
                }
                price = AliPayCommonConfig.sharedCommonConfig.THREEMONTH_PRICE;
                buyType = "threeMonth";
                allPriceText.setText("总计:" +  "¥" + price);
                break;
            case R.id.one_year_layout:
                oneMonthLayout.setBackgroundResource(R.drawable.normal_price_back);
                threeMonthLayout.setBackgroundResource(R.drawable.normal_price_back);
                oneYearLayout.setBackgroundResource(R.drawable.select_price_back);
                for (int i = 0; i < textViews.length; i++) {
                    // One year owns indices 2 and 5.
                    if (i == 2 || i==5) {
                        textViews[i].setTextColor(0xffc49f5d);
                    } else {
                        textViews[i].setTextColor(0xffacacac);
                    }
                }
                price = AliPayCommonConfig.sharedCommonConfig.ONEYEAR_PRICE;
                buyType = "oneYear";
                allPriceText.setText("总计:" + "¥" + price);
                break;
            case R.id.buy_vip_text:
                // Pays for whichever tier was last selected. With no tier click, that is the
                // one-month default from the field initializers.
                AliPayCommonConfig.sharedCommonConfig.pay(buyType,VIPActivity.this,payCallBack);
                break;


        }

    }

    /**
     * Result handler passed to pay. On success it shows a toast, sets RESULT_OK so the launching
     * activity can see the purchase, and finishes this screen.
     */
    private PayCallBack payCallBack = new PayCallBack() {
        @Override
        public void paySuccess() {
            Toast.makeText(VIPActivity.this, "购买成功", Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();

        }

        @Override
        public void payFailure(String payInfo) {
        }
    };
}
