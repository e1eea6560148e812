/*
 * Binds a coupon list to list rows. Each row shows a coupon's discount, minimum spend, title,
 * validity range and detail. Its use button dismisses the dialog the adapter was built with, then
 * routes to an order page for that coupon. Rows are recycled through a ViewHolder kept as the view
 * tag, so getView rebinds every field on each call.
 */
package com.qx.qx_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.http.bean.CouponInfoBean;
import com.qx.qx_android.router.QxRouter;
import com.shehuan.nicedialog.BaseNiceDialog;

import conger.com.base.utils.DateTimeUtil;

import java.util.Date;
import java.util.List;

public class CouponListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CouponInfoBean> list;
    /**
     * The dialog that contains this list; it is closed before navigating whenever a coupon's use
     * button is clicked.
     */
    BaseNiceDialog baseNiceDialog;

    public CouponListAdapter(List<CouponInfoBean> list, Context context,BaseNiceDialog baseNiceDialog) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.baseNiceDialog = baseNiceDialog;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView read the list directly, so callers
        // must ask only for positions below this count.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final CouponInfoBean couponListBean = list.get(position);
        // Views are inflated and looked up only for a new row; a recycled view already carries its
        // holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_coupon_layout, null);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvConditionPrice = (TextView) convertView.findViewById(R.id.tv_conditionPrice);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvUseTime = (TextView) convertView.findViewById(R.id.tv_use_time);
            holder.tvUseCoupon = (TextView) convertView.findViewById(R.id.tv_use_coupon);
            holder.tvDetail = (TextView) convertView.findViewById(R.id.tv_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvPrice.setText(couponListBean.getDiscount()+"");
        holder.tvConditionPrice.setText("满"+couponListBean.getConditionPrice()+"使用");
        holder.tvTitle.setText(couponListBean.getTitle());
        // Start and end times are in seconds, and multiplying by 1000L gives milliseconds for Date
        // in long arithmetic, so 1600000000 becomes 1600000000000.
        holder.tvUseTime.setText(DateTimeUtil.formatDate(new Date(couponListBean.getStartTime()*1000L),"yyyy.MM.dd")+"-"+DateTimeUtil.formatDate(new Date(couponListBean.getEndTime()*1000L),"yyyy.MM.dd")+"有效");
        // A fresh listener is set on every bind, so a recycled row routes with the coupon it shows
        // now and not the one it first showed.
        holder.tvUseCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseNiceDialog.dismiss();
                // The route is Constants.ORDER_MAKE_UP with this coupon's id appended.
                QxRouter.getsInstance(context).navigation(Constants.ORDER_MAKE_UP+couponListBean.getId(), "", false, 1);

            }
        });
        holder.tvDetail.setText(couponListBean.getDetail());
        return convertView;
    }

    public static class ViewHolder {
        public TextView tvPrice;
        public TextView tvConditionPrice;
        public TextView tvTitle;
        public TextView tvUseTime;
        public TextView tvUseCoupon;
        public TextView tvDetail;
    }

}
