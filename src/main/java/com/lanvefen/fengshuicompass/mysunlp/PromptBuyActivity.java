/*
 * Shows a purchase prompt in which a ViewPager pages through four images; on each page change, a
 * title from funcTexts and a highlighted number frame follow the page index. onCreate calls
 * initView, initData and setListener in that order, because the adapter and listener need the
 * pager and views found first. A click on buy_vip_btn starts VIPActivity, and a RESULT_OK that
 * comes back is passed on to this activity's caller before it finishes.
 */
package com.lanvefen.fengshuicompass.mysunlp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvefen.fengshuicompass.R;

import java.util.ArrayList;
import java.util.List;

public class PromptBuyActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Static, so it is shared by all instances, and each onCreate points it at the newest pager.
     */
    private static ViewPager viewPager;
    /**
     * Receives every ImageView made by instantiateItem. initData must create it before setting the
     * adapter, since the pager can instantiate pages as soon as it has one.
     */
    private List mList;
    /**
     * Its length is the page count, and onPageSelected uses the page index to read funcTexts and
     * frameLayouts, so all three must stay four long.
     */
    private int[] imageIds = {
            R.drawable.luopan_one,
            R.drawable.luopan_two,
            R.drawable.luopan_three,
            R.drawable.luopan_four,};
    private FrameLayout[] frameLayouts;
    private TextView titleView;
    private String[] funcTexts = {"立极定向", "改善风水", "挡煞开运", "增进佳运"};
    PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return imageIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the ImageView itself as the page key, so a plain identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a fresh ImageView, stretched with FIT_XY to fill the pager and added to
            // the container.
            ImageView imageView = new ImageView(PromptBuyActivity.this);
            imageView.setImageResource(imageIds[position]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(imageView);
            mList.add(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prompt_buy);
        initView();
        initData();
        setListener();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. So any child returning RESULT_OK,
        // here VIPActivity on request 102, closes this screen and reports RESULT_OK to whoever
        // started it, such as MainActivity with request 101.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

    }

    private void initData() {
        mList = new ArrayList();
        viewPager.setAdapter(pagerAdapter);
    }

    private void setListener() {
        viewPager.addOnPageChangeListener(onPageChangeListener);

    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Example: moving to position 2 sets the title to funcTexts[2] and gives frame 2 the
            // selected background, while frames 0, 1 and 3 get the normal one.
            titleView.setText(funcTexts[position]);
            for (int i = 0; i < frameLayouts.length; i++) {
                frameLayouts[i].setBackgroundResource(i == position ? R.drawable.select_luopan_num_back : R.drawable.normal_luopan_num_back);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.show_pager);
        frameLayouts = new FrameLayout[4];
        frameLayouts[0] = (FrameLayout) findViewById(R.id.number_one_layout);
        frameLayouts[1] = (FrameLayout) findViewById(R.id.number_two_layout);
        frameLayouts[2] = (FrameLayout) findViewById(R.id.number_three_layout);
        frameLayouts[3] = (FrameLayout) findViewById(R.id.number_four_layout);
        // The page 0 state is set directly here to match the pager's starting page, rather than
        // waiting for a page change.
        for (int i = 0; i < frameLayouts.length; i++) {
            frameLayouts[i].setBackgroundResource(i == 0 ? R.drawable.select_luopan_num_back : R.drawable.normal_luopan_num_back);
        }
        titleView = (TextView) findViewById(R.id.luopan_func_text);
        titleView.setText(funcTexts[0]);

    }

    @Override
    public void onClick(View v) {

        // Dispatches on view id: finish_layout closes the prompt, and buy_vip_btn starts
        // VIPActivity for a result that onActivityResult handles.
        switch (v.getId()) {
            case R.id.finish_layout:
                finish();
                break;
            case R.id.buy_vip_btn:
                //跳转VIPActivity
                Intent intent = new Intent(this, VIPActivity.class);
                startActivityForResult(intent, 102);
                break;

        }
    }

}
