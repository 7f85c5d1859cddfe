/*
 * Shows an article screen: a pull-to-refresh list whose header holds a banner image, an ad slot
 * and two category grids. On view creation it requests the category groups. When that reply
 * arrives, whether it succeeded or not, the grid listener dismisses the loading dialog and
 * requests the first article page, so the article request always follows the category request.
 * Refresh sets pageNum back to 1 and load-more raises it. The list listener clears knowageBeans on
 * page 1 and appends later pages, and that same list backs the list adapter. Both HTTP listeners
 * post their work through mHandler before touching any view.
 */
package com.sybelia.newcompass.knowage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.encore.libs.http.OnRequestListener;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.sybelia.newcompass.BaseFragment;
import com.sybelia.newcompass.activity.LuopanLearnActivity;
import com.sybelia.newcompass.MyDatas;
import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SPUtils;
import com.sybelia.newcompass.SevenUtils;
import com.sybelia.newcompass.bean.KnowageBean;
import com.sybelia.newcompass.bean.KnowageSortBean;
import com.sybelia.newcompass.bean.KnowageSortTitleBean;
import com.sybelia.newcompass.dialog.KnowageDialog;
import com.sybelia.newcompass.dialog.LoadingDailog;
import com.sybelia.newcompass.net.KnowageHttpApi;
import com.xiaokun.dialogtiplib.dialog_tip.TipLoadDialog;
import com.valsanor.Header;
import com.valsanor.list.XListView;
import com.valsanor.mylogin.data.bean.MyApiResult;

import java.util.ArrayList;
import java.util.List;

public class KnowageSortFragment extends BaseFragment {
    Header mHeader;
    XListView listView;
    View mListViewHeader;
    KnowageGridAdapter mKnowageGridAdapter1;
    KnowageGridAdapter mKnowageGridAdapter2;
    KnowageListAdapter mKnowageListAdapter;

    private TipLoadDialog tipLoadDialog;
    Handler mHandler = new Handler();
    /**
     * Category groups from the grid reply: index 0 fills gridView1 and index 1 fills gridView2. It
     * stays null until that reply arrives, and the grid click handlers read it when a cell is
     * tapped.
     */
    List<KnowageSortTitleBean> list;
    /**
     * Articles gathered across all loaded pages; the list adapter is given this same instance.
     */
    List<KnowageBean> knowageBeans = new ArrayList<>();

    //---------ListView--headerView--------------
    ImageView imgHeader;
    GridView gridView1;
    GridView gridView2;
    TextView tvTitle1;
    TextView tvTitle2;

    private int pageSize = 10;
    /**
     * One-based page index sent with each article request; refresh sets it to 1 and load-more adds
     * 1.
     */
    private int pageNum = 1;

    /**
     * doLoadList and both pull handlers only start a request while this is true.
     */
    boolean isRequesEnd = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_knowage, null);

        listView = (XListView) view.findViewById(R.id.listView);

        listView.setHeaderDividersEnabled(false);//去掉头部分割线

        listView.setXListViewListener(mIXListViewListener);
        // Both pull gestures are routed to mIXListViewListener.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

        //Header
        mHeader = (Header) view.findViewById(R.id.header);

        //这是listView--Header
        mListViewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.widget_listview_header, null);

        mHeader.mTvTitle.setText("文章知识");
        mHeader.setBackground(R.color.tab_text_on);
        // The left button is hidden but still gets a listener that would close the hosting
        // activity.
        mHeader.mBtnLeft.setVisibility(View.INVISIBLE);
        mHeader.mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        gridView1 = (GridView) mListViewHeader.findViewById(R.id.gridView1);
        gridView2 = (GridView) mListViewHeader.findViewById(R.id.gridView2);
        imgHeader = (ImageView) mListViewHeader.findViewById(R.id.imgHeader);
        tvTitle1 = (TextView) mListViewHeader.findViewById(R.id.tvTitle1);
        tvTitle2 = (TextView) mListViewHeader.findViewById(R.id.tvTitle2);

        // 添加Adapter -- listView
        mKnowageListAdapter = new KnowageListAdapter(getActivity());

        // Each grid gets its own adapter so the two category groups can be filled separately.
        mKnowageGridAdapter1 = new KnowageGridAdapter(getActivity());
        mKnowageGridAdapter2 = new KnowageGridAdapter(getActivity());
        gridView1.setAdapter(mKnowageGridAdapter1);
        gridView2.setAdapter(mKnowageGridAdapter2);

        listView.addHeaderView(mListViewHeader);// ListView添加HeaderView
        listView.setAdapter(mKnowageListAdapter);//ListView添加Adapter

        tipLoadDialog = new LoadingDailog(getActivity());

        // This only sends the category request; the grids are filled later, from the posted reply,
        // after onCreateView has returned.
        doLoad();
        initImageLoader(getActivity());

        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads group 0 at tap time, so the grid position indexes straight into that
                // group's items.
                List<KnowageSortBean> list = KnowageSortFragment.this.list.get(0).getList();
                Intent intent = new Intent(getActivity(), KnowageListActivity.class);
                intent.putExtra("sort", list.get(position));
                startActivity(intent);
            }
        });

        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Same as the first grid, but reads group 1.
                List<KnowageSortBean> list = KnowageSortFragment.this.list.get(1).getList();
                Intent intent = new Intent(getActivity(), KnowageListActivity.class);
                intent.putExtra("sort", list.get(position));
                startActivity(intent);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), KnowageDetailActivity.class);
                // The list positions count two rows ahead of the first article, so tapping
                // position 2 opens knowageBeans.get(0).
                intent.putExtra("detail", knowageBeans.get(position - 2));
                startActivity(intent);
            }
        });

        imgHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LuopanLearnActivity.class);
                startActivity(intent);
            }
        });

        // Puts an ad view into the adView container inside the list header.
        SevenUtils.showPicXiaohua(getActivity(), (ViewGroup) mListViewHeader.findViewById(R.id.adView));

        // The dialog appears each time the view is created until the user confirms it once. onOk
        // stores the flag so later views skip it, while cancel leaves the flag unset.
        if (!SPUtils.getIsSuoOpenKnowageAssert(getActivity())) {
            knowageDialog = new KnowageDialog(getActivity());
            knowageDialog.show();
            knowageDialog.setOnMyListener(new KnowageDialog.OnMyListener() {
                @Override
                public void onOk() {
                    SPUtils.setIsSuoOpenKnowageAssert(getActivity(), true);
                }

                @Override
                public void onCancel() {

                }
            });
        }

        return view;
    }

    private KnowageDialog knowageDialog;

    /**
     * 初始化加载数据
     */
    public void doLoad() {
        //加载数据
        tipLoadDialog.setShadowTheme().setMsgAndType("加载数据中...", TipLoadDialog.ICON_TYPE_LOADING).show();
        // The reply goes to OnGridListener, which then starts the first article page.
        KnowageHttpApi.getName(getActivity(), MyDatas.channel, new OnGridListener());
    }

    /**
     * 加载更多停止
     */
    private void onStopLoad() {
        // Ends both the refresh and the load-more indicators and stamps the refresh time.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    /**
     * 请求更多数据
     */
    public void doLoadList() {
        if (!isRequesEnd) {
            return;
        }
        // Sends whatever pageNum the caller left: 1 on the first load or a refresh, or the raised
        // value after load-more.
        KnowageHttpApi.getRecommendList(getActivity(), MyDatas.channel, pageSize, pageNum, new OnListdListener());

    }

    /**
     * Configures the shared image loader with a lowered thread priority, one cached size per image
     * in memory, and disk file names hashed with MD5. LIFO order serves the newest image requests
     * first.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }


    //----------监听事件-------------
    public XListView.IXListViewListener mIXListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // The refresh spinner is stopped after a fixed two seconds, whether or not the article
            // reply has arrived by then.
            if (isRequesEnd) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onStopLoad();
                    }
                }, 2000);
                pageNum = 1;
                doLoadList();
            }
        }

        @Override
        public void onLoadMore() {
            if (isRequesEnd) {
                // After the first page, a load-more asks for page 2, then page 3, and so on.
                pageNum += 1;
                doLoadList();
            }
        }
    };

    //-------Http--------
    public class OnListdListener implements OnRequestListener {
        @Override
        public void onResponse(String tag, final int state, final Object result, int extra) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Dropped once the fragment has left its activity.
                    if (getActivity() == null) {
                        return;
                    }
                    // State 1 with a result is the success path; state 2 and every other state
                    // show the same timeout message.
                    if (state == 1 && result != null) {
                        MyApiResult mApiResult = (MyApiResult) result;
                        if (mApiResult != null) {
                            if (mApiResult.getCode() == 200) {
                                List<KnowageBean> list = (List<KnowageBean>) mApiResult.getResult();
                                if (list != null && list.size() > 0) {
                                    // Page 1 comes from the initial load or a refresh, so the old
                                    // articles are dropped rather than kept.
                                    if (pageNum == 1) {
                                        knowageBeans.clear();
                                    }
                                    for (int i = 0; i < list.size(); i++) {
                                        knowageBeans.add(list.get(i));
                                    }
                                    // The adapter gets the same list: page 1 replaces it and each
                                    // later page is appended to it.
                                    mKnowageListAdapter.setList(knowageBeans);
                                    mKnowageListAdapter.notifyDataSetChanged();
                                    // The page is in, so the footer can ask for the next one.
                                    listView.stopLoadMore();
                                } else {
                                    // An empty page ends paging: the footer stops and load-more is
                                    // switched off.
                                    listView.stopLoadMore();
                                    listView.setPullLoadEnable(false);
                                }

                            } else {
                                // A reply code other than 200 shows the server's own message.
                                Toast.makeText(getActivity(), mApiResult.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    } else if (state == 2) {
                        Toast.makeText(getActivity(), "请求超时,请重试!", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "请求超时,请重试!", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }

    }

    /**
     *  网格的监听
     */
    public class OnGridListener implements OnRequestListener {

        @Override
        public void onResponse(String tag, final int state, final Object result, int extra) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Drops the response if the fragment has left its activity or it is closing.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (state == 1 && result != null) {
                        MyApiResult mApiResult = (MyApiResult) result;
                        if (mApiResult != null) {
                            if (mApiResult.getCode() == 200) {
                                // Kept in the field because the grid click handlers look up items
                                // in it later.
                                list = (List<KnowageSortTitleBean>) mApiResult.getResult();
                                if (list != null && list.size() > 0) {
                                    KnowageSortTitleBean bean1 = list.get(0);
                                    List<KnowageSortBean> beens1 = bean1.getList();
                                    mKnowageGridAdapter1.setList(beens1);
                                    mKnowageGridAdapter1.notifyDataSetChanged();
                                    tvTitle1.setText(bean1.getName());

                                    //判断条目个数
                                    if (beens1 != null && beens1.size() > 0) {
                                        // Grows the grid to show every row, at four items per row
                                        // and 80 dp per row. For example, 9 items gives num 2 and
                                        // a remainder of 1, so leng is 3 and the height is 3 × 80
                                        // dp.
                                        int num = beens1.size() / 4;
                                        int leng = beens1.size() % 4 > 0 ? num + 1 : num;

                                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) gridView1.getLayoutParams();
                                        linearParams.height = leng * getPixelsFromDp(80);
                                        gridView1.setLayoutParams(linearParams);
                                    }

                                    // The second grid is filled only when there are exactly two
                                    // groups; with one group it stays empty, and with more than
                                    // two the extras are ignored.
                                    if (list.size() == 2) {
                                        KnowageSortTitleBean bean2 = list.get(1);
                                        List<KnowageSortBean> beens2 = bean2.getList();
                                        mKnowageGridAdapter2.setList(beens2);
                                        mKnowageGridAdapter2.notifyDataSetChanged();
                                        tvTitle2.setText(bean2.getName());

                                        //判断条目个数
                                        if (beens2 != null && beens2.size() > 0) {
                                            int num = beens2.size() / 4;
                                            int leng = beens2.size() % 4 > 0 ? num + 1 : num;

                                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) gridView2.getLayoutParams();
                                            linearParams.height = leng * getPixelsFromDp(80);
                                            gridView2.setLayoutParams(linearParams);
                                        }
                                    }
                                }
                            } else {
                                Toast.makeText(getActivity(), mApiResult.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    } else if (state == 2) {
                        Toast.makeText(getActivity(), "请求超时,请重试!", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "请求超时,请重试!", Toast.LENGTH_LONG).show();
                    }
                    // The dialog is dismissed on every outcome: success, error code or timeout.
                    tipLoadDialog.dismiss();

                    //获取知识文章listView
                    doLoadList();

                }
            });
        }

    }

    /**
     * Converts dp to pixels through the screen density; at densityDpi 480, 80 dp gives 80 × 480 /
     * 160 = 240 px. Integer division drops any fraction.
     */
    private int getPixelsFromDp(int size) {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return (size * metrics.densityDpi) / DisplayMetrics.DENSITY_DEFAULT;
    }
}
