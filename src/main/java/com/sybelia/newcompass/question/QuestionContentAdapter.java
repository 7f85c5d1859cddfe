/*
 * Shows a list of question entries: a row shows its answer text once paid, and otherwise shows
 * either a free reveal button or a pay button, depending on the price. Tapping pay opens a
 * VipPayDialog. The chosen pay type sends a QuestionHttpApi.pay request, and the returned order is
 * handed to the WeChat SDK or to AlipayUtils. The Alipay result arrives in mHandler2, and WeChat
 * success arrives through weixingPaySussess; both call loadPaied, which confirms with the server
 * and marks the row at payPistion as paid. payPistion and orderBean are shared fields that each
 * pay attempt overwrites, so a confirmation always applies to the latest attempt.
 */
package com.sybelia.newcompass.question;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.encore.libs.http.OnRequestListener;
import com.lafonapps.alipaycommon.utils.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sybelia.newcompass.MyDatas;
import com.sybelia.newcompass.R;
import com.sybelia.newcompass.SPUtils;
import com.sybelia.newcompass.alipay.AlipayUtils;
import com.sybelia.newcompass.dialog.LoadingDailog;
import com.sybelia.newcompass.net.QuestionHttpApi;
import com.sybelia.newcompass.pay.VipPayDialog;
import com.xiaokun.dialogtiplib.dialog_tip.TipLoadDialog;
import com.valsanor.mylogin.data.bean.MyApiResult;
import com.valsanor.mylogin.data.bean.OrderBean;
import com.valsanor.mylogin.data.bean.User;
import com.valsanor.mylogin.utils.UserUtil;

import java.util.List;
import java.util.Map;

public class QuestionContentAdapter extends BaseAdapter {
    private Context context;
    private List<QuestionContentBean> list;
    /**
     * Replaced by a new dialog on every showPayDiadog call.
     */
    VipPayDialog mVipPayDialog;
    /**
     * The Activity is stored as a Context and later cast back to Activity for the pay dialog and
     * Alipay. The loading dialog is created once here and shared by every pay and confirm
     * callback.
     */
    public QuestionContentAdapter(Activity context) {
        this.context = context;
        tipLoadDialog = new LoadingDailog(context);
    }
    /**
     * Only the reference is stored and nothing is notified, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setList(List<QuestionContentBean> list) {
        this.list = list;
    }
    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not guard a null list, so setList must have been called
        // first.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change whenever setList replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout_* attributes from the XML are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_quetsion_content, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind resets visibility and listeners, because a recycled view still carries the
        // previous row's state.
        holder.setData(position);
        return convertView;
    }

    public class ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        LinearLayout viewResult;
        Button btnFreeResult;
        TextView tvTips;
        Button btnPay;
        TextView tvPay1, tvFree;

        public ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
            viewResult = (LinearLayout) view.findViewById(R.id.viewResult);
            btnFreeResult = (Button) view.findViewById(R.id.btnFreeResult);
            tvTips = (TextView) view.findViewById(R.id.tvTips);
            btnPay = (Button) view.findViewById(R.id.btnPay);
            tvPay1 = (TextView) view.findViewById(R.id.tvPay1);
            tvFree = (TextView) view.findViewById(R.id.tvFree);
        }

        /**
         * If the pay status is 1, the details are shown. Otherwise the result panel shows: a free
         * button when the price is 0, or tips and a pay button for any other price.
         */
        public void setData(final int position) {
            final QuestionContentBean bean = list.get(position);
            tvTitle.setText(bean.getTitle());
            tvContent.setText(bean.getDetails());
            if (bean.getPayStatus()==1) {
                tvContent.setVisibility(View.VISIBLE);
                viewResult.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.GONE);
                viewResult.setVisibility(View.VISIBLE);
                if (bean.getPrice()==0) {
                    btnFreeResult.setVisibility(View.VISIBLE);
                    tvTips.setVisibility(View.GONE);
                    btnPay.setVisibility(View.GONE);
                    tvPay1.setVisibility(View.GONE);
                    tvFree.setVisibility(View.VISIBLE);
                } else {
                    btnFreeResult.setVisibility(View.GONE);
                    tvTips.setVisibility(View.VISIBLE);
                    btnPay.setVisibility(View.VISIBLE);
                    tvPay1.setVisibility(View.VISIBLE);
                    tvFree.setVisibility(View.GONE);
                }
            }
            // The reveal only toggles this view and leaves the bean's pay status unchanged, so
            // rebinding this row brings the result panel back.
            btnFreeResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvContent.setVisibility(View.VISIBLE);
                    viewResult.setVisibility(View.GONE);
                }
            });
            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is saved in the adapter so loadPaied later knows which row to
                    // mark. The price is sent as a double string; for example, a price of 5
                    // becomes "5.0".
                    payPistion = position;
                    showPayDiadog(""+bean.getId(),"查看命运问答结果",""+(double)bean.getPrice());
                }
            });

        }
    }
    /**
     * Row index of the most recent pay tap; 0 until one happens.
     */
    int payPistion = 0;
    /**
     * Bound to the looper of the thread that builds the adapter. Network callbacks are posted
     * through it so that dialog and Toast work runs there.
     */
    Handler mHandler = new Handler();
    TipLoadDialog tipLoadDialog;
    /**
     * Builds a fresh dialog each time. Only WeChat and Alipay choices start a request, and cancel
     * does nothing.
     */
    private void showPayDiadog(final String destinyFaqsId, String title, final String price) {
        mVipPayDialog = new VipPayDialog((Activity)context,price,title);
        mVipPayDialog.setOnMyListener(new VipPayDialog.OnMyListener() {
            @Override
            public void onOk(int payType) {
                // Set for either pay type, before the request is sent.
                MyDatas.payType = MyDatas.PAY_QUESTION;
                if (payType==VipPayDialog.TYPE_WEIXING) {
                    tipLoadDialog.setShadowTheme().setMsgAndType("支付中...", TipLoadDialog.ICON_TYPE_LOADING).show();
                    User user = UserUtil.getInstance().getUser(context);
                    // Same endpoint as the Alipay branch; only the type argument differs, "1" here
                    // and "2" there.
                    QuestionHttpApi.pay(context,user.getUserid(),destinyFaqsId,price, "1", new OnRequestListener() {
                        @Override
                        public void onResponse(String requestTag, final int state, final Object result, int i) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    tipLoadDialog.dismiss();
                                    // State 1 with a result means a parsed reply, state 2 shows
                                    // the timeout message, and any other state shows the generic
                                    // failure message.
                                    if (state == 1 && result != null) {
                                        MyApiResult myApiResult = (MyApiResult) result;
                                        if (myApiResult != null) {
                                            int code = myApiResult.getCode();
                                            String msg = myApiResult.getMessage();
                                            if (code == 200) {
                                                // Kept in a field because weixingPaySussess reads it
                                                // later to confirm the order.
                                                orderBean = (OrderBean) myApiResult.getResult();

                                                // The SDK API is created and registered with the app
                                                // id returned by the server, not a fixed one.
                                                IWXAPI msgApi = WXAPIFactory.createWXAPI(context, orderBean.getAppid(), true);
                                                msgApi.registerApp(orderBean.getAppid());
                                                //发送请求到微信，等待微信返回onResp

                                                PayReq request = new PayReq();
                                                // Every request field is copied from the server's
                                                // order. Only signType is fixed, to "MD5", and it
                                                // must match how the server produced sign.
                                                request.appId = orderBean.getAppid();
                                                request.partnerId = orderBean.getPartnerid();
                                                request.prepayId = orderBean.getPrepayid();
                                                request.packageValue = orderBean.getPackageName();
                                                request.nonceStr = orderBean.getNoncestr();
                                                request.timeStamp = orderBean.getTimestamp();
                                                request.signType = "MD5";
                                                request.sign = orderBean.getSign();
                                                msgApi.sendReq(request);
                                                tipLoadDialog.dismiss();
                                                // The nonce is stored as the pay id for WeChat,
                                                // while the Alipay branch stores the order id
                                                // instead.
                                                SPUtils.setPayId(context,orderBean.getNoncestr());
                                            } else {
                                                Toast.makeText(context, msg,
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } else if (state == 2) {
                                        Toast.makeText(context, R.string.time_out,
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, R.string.request_fail,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
                } else if (payType==VipPayDialog.TYPE_ALIPAY) {
                    tipLoadDialog.setShadowTheme().setMsgAndType("支付中...", TipLoadDialog.ICON_TYPE_LOADING).show();
                    User user = UserUtil.getInstance().getUser(context);
                    QuestionHttpApi.pay(context,user.getUserid(),destinyFaqsId,price, "2", new OnRequestListener() {
                        @Override
                        public void onResponse(String requestTag, final int state, final Object result, int i) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    tipLoadDialog.dismiss();
                                    if (state == 1 && result != null) {
                                        MyApiResult myApiResult = (MyApiResult) result;
                                        if (myApiResult != null) {
                                            int code = myApiResult.getCode();
                                            String msg = myApiResult.getMessage();
                                            if (code == 200) {
                                                // Kept in a field because mHandler2 reads its order
                                                // id once the Alipay result comes back.
                                                orderBean = (OrderBean) myApiResult.getResult();
                                                // mHandler2 is passed so the Alipay result comes
                                                // back as a Message with what == 1.
                                                AlipayUtils.startPay(orderBean.getOrderInfo(), (Activity) context, mHandler2);
                                                SPUtils.setPayId(context,orderBean.getOrderId());
                                            } else {
                                                Toast.makeText(context, msg,
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } else if (state == 2) {
                                        Toast.makeText(context, R.string.time_out,
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, R.string.request_fail,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
                }
            }
            @Override
            public void onCancel() {
            }
        });
        mVipPayDialog.show();
    }
    /**
     * Last order returned by the server, or null until a pay request succeeds; mHandler2 and
     * weixingPaySussess both dereference it.
     */
    OrderBean orderBean;
    // Receives the Alipay result handed over by AlipayUtils.startPay
    public Handler mHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled; any other message is ignored.
            switch (msg.what) {
                case 1:
                    // msg.obj is cast unchecked to a String map and wrapped for parsing.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" leads to server confirmation; any other status, including
                    // null, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        loadPaied(orderBean.getOrderId());
                    }else{
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    /**
     * Asks the server to confirm the order. On code 200 it marks the row at payPistion as paid and
     * refreshes, so that row switches to showing the details. Any other code, or a failed request,
     * only shows a message.
     */
    public void loadPaied(String orderId) {
        QuestionHttpApi.notarize(context,orderId, new OnRequestListener() {
            @Override
            public void onResponse(String requestTag, final int state, final Object result, int i) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tipLoadDialog.dismiss();
                        if (state == 1 && result != null) {
                            MyApiResult myApiResult = (MyApiResult) result;
                            if (myApiResult != null) {
                                int code = myApiResult.getCode();
                                String msg = myApiResult.getMessage();
                                if (code == 200) {
                                    // payPistion still holds the position from the last pay tap,
                                    // so if setList replaced the list in between, a different row
                                    // is marked.
                                    list.get(payPistion).setPayStatus(1);
                                    notifyDataSetChanged();
                                    Toast.makeText(context, msg,
                                            Toast.LENGTH_SHORT).show();
                                    PayQuestionFragment.newInstance().doLoadList2();
                                } else {
                                    Toast.makeText(context, msg,
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else if (state == 2) {
                            Toast.makeText(context, R.string.time_out,
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, R.string.request_fail,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }


    /**
     * Confirms a WeChat payment using the nonce, the same value saved as the pay id in that
     * branch. This needs a prior successful pay request in this adapter, or orderBean is null.
     */
    public void weixingPaySussess() {
        loadPaied(orderBean.getNoncestr());
    }
}
