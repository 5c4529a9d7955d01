/*
 * Binds each product entry of an order into a row showing the type name, a quantity prefixed with
 * "x", and the type image. A number of 3, for example, is shown as "x3". The image is loaded
 * through ImageLoader with the same default drawable used both while loading and when loading
 * fails, so every row shows some picture.
 */
package com.valriro.sjzxapp_company.order.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valriro.business.model.OrderInfo;
import com.valriro.library.base.BaseRecyclerAdapter;
import com.valriro.library.base.RecyclerHolder;
import com.valriro.library.image.ImageLoader;
import com.valriro.sjzxapp_company.R;

public class OrderProductListAdapter extends BaseRecyclerAdapter<OrderInfo.CountInfo> {

    public OrderProductListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_order_product;
    }

    @Override
    public void convert(RecyclerHolder holder, OrderInfo.CountInfo model, int position) {
        ImageView iv_order_product = holder.getView(R.id.iv_order_product);
        TextView tv_order_product_name = holder.getView(R.id.tv_order_product_name);
        TextView tv_order_product_num = holder.getView(R.id.tv_order_product_num);

        tv_order_product_name.setText(model.getType_name());
        tv_order_product_num.setText("x" + model.getNumber());
        ImageLoader.with(getContext()).load(model.getType_image())
                .placeholder(R.drawable.img_default_order_product)
                .error(R.drawable.img_default_order_product)
                .into(iv_order_product);

    }
}
