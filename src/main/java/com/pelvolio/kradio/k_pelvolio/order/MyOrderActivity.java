/*
 * Shows the user's purchase orders as a paged list driven by OrderPresenter through the OrderView
 * callbacks. The presenter comes from createPresenter, is attached after super.onCreate and is
 * detached in onDestroy. initFromBundle wires the views, adds item spacing and a scroll listener
 * that requests the next page at the end of the list, then either shows the network error or asks
 * for page 1. Errors reuse one layout inflated from a ViewStub, showing a message and optionally a
 * retry. Each row's detail lines are resized and filled per product type by the inner view holder.
 */
package com.pelvolio.kradio.k_pelvolio.order;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolio.kradio.common.base.BaseSkinAppCompatActivity;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.opensdk.api.purchase.model.Order;

import java.util.List;

public class MyOrderActivity extends BaseSkinAppCompatActivity implements OrderView {
    private RecyclerView recyclerView;
    private OrderAdapter adapter;
    private TextView helpView;

    private RelativeLayout errorLayout;
    private ImageView backButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    /**
     * Left empty; every view lookup happens in initFromBundle.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void initFromBundle(Bundle bundle) {
        helpView=findViewById(R.id.tvHelp);
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(v -> finish());
        recyclerView= findViewById(R.id.rv);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildLayoutPosition(view);
                // The first item gets the larger y52 top gap and every other item y24.
                if (position==0){
                    outRect.top= ResUtil.getDimenPixelSize(R.dimen.y52);
                }else {
                    outRect.top= ResUtil.getDimenPixelSize(R.dimen.y24);
                }
                // Only the last item gets the y87 bottom gap, so the list end has extra space
                // after the final order.
                if (position==parent.getAdapter().getItemCount()-1){
                    outRect.bottom=ResUtil.getDimenPixelSize(R.dimen.y87);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            // Updated in onScrolled and read when scrolling stops.
            private int lastVisiblePosition;
            // True when the latest scroll delta was zero or negative, meaning the content did not
            // move further down the list.
            private boolean notScrollingDown = true;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 没有更多数据时隐藏帮助提示
                if (presenter != null && !((OrderPresenter) presenter).hasMore()) {
                    if (!recyclerView.canScrollVertically(1)) {
                        ViewUtils.setVisibilityIfChanged(helpView, View.GONE);
                    } else {
                        ViewUtils.setVisibilityIfChanged(helpView, View.GONE);
                    }
                } else {
                    // The next page is requested only when scrolling has settled to idle, the last
                    // movement went down the list, and the last visible item is the adapter's
                    // last. Example: with 20 orders and last visible index 19, 19 + 1 == 20 and
                    // loadMore runs. The presenter still ignores the call while a load is running.
                    if (!notScrollingDown && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == recyclerView.getAdapter().getItemCount()) {
                        ((OrderPresenter) presenter).loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // dy>0表示ScrollView向上滚动，内容向下滚动
                if (dy > 0) {
                    notScrollingDown = false;
                } else {
                    // A zero delta also lands here, so a stop without downward motion never
                    // triggers paging.
                    notScrollingDown = true;
                }

            }
        });
        // Must be a LinearLayoutManager, because the scroll listener and showOrders cast to it to
        // read visible positions.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new OrderAdapter();
        recyclerView.setAdapter(adapter);

        // Offline at start, the page shows the error with a retry instead of sending a request.
        // The presenter's network listener also refreshes once the network returns.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showNetworkError();
        } else {
            if (null != presenter) {
                ((OrderPresenter) presenter).refresh();
            }
        }
    }

    @Override
    protected IPresenter createPresenter() {
        // Returns a new OrderPresenter bound to this activity as its view, built through
        // setupStatusBar.
        return setupStatusBar();
    }

    @Override
    public String getPageId() {
        return "122115";
    }

    /**
     * Protected, so a subclass can override it to supply a different presenter.
     */
    protected OrderPresenter setupStatusBar() {
        return new OrderPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaching registers the presenter for network changes, and detach in onDestroy removes
        // it.
        if (null != presenter) {
            ((OrderPresenter) presenter).attach();
        }
    }

    @Override
    public void showError(String text, boolean buttonVisible) {
        // A ViewStub inflates only once. The title text and the retry click are bound again on
        // every call, so the existing layout always matches the latest error.
        if (errorLayout == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.vsErrorLayout);
            errorLayout = (RelativeLayout) stub.inflate();
        }
        TextView title=errorLayout.findViewById(R.id.tv_network_nosign);
        title.setText(text);
        // With a retry, a click hides the error and reloads page 1. Without one, the listener is
        // cleared, so a retry bound by an earlier error cannot fire.
        if (buttonVisible) {
            errorLayout.findViewById(R.id.network_nosigin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideError();
                    if (null != presenter) {
                        ((OrderPresenter) presenter).refresh();
                    }
                }
            });
        } else {
            errorLayout.findViewById(R.id.network_nosigin).setOnClickListener(null);
        }

        ViewUtils.setVisibilityIfChanged(errorLayout, View.VISIBLE);
    }

    public void hideError() {
        // Nothing to hide while the stub has not been inflated.
        if (null == errorLayout) return;
        ViewUtils.setVisibilityIfChanged(errorLayout, View.GONE);
    }

    @Override
    public void showOrders(List<Order> orders, int pageNumber) {
        // A non-empty page hides any error; page 1 replaces the list and later pages append. An
        // empty page 1 shows the "no orders" message without a retry, and an empty later page
        // changes nothing.
        if (orders!=null&&orders.size()>0){
            hideError();
            if (pageNumber == 1) {
                adapter.setDataList(orders);
            }else {
                //加载更多
                adapter.addDataList(orders);
            }
            if (!((OrderPresenter) presenter).hasMore()) {
                // Posted so it runs after the new rows are laid out. The help view is hidden only
                // if the last item is then fully visible.
                recyclerView.post(() -> {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastCompletelyVisibleItemPosition =layoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastCompletelyVisibleItemPosition == adapter.getItemCount() - 1) {
                        ViewUtils.setVisibilityIfChanged(helpView, View.GONE);
                    }
                });
            }
        }else {
            if (pageNumber == 1) {
                showError(ResUtil.getString3(R.string.no_order_info),false);
            }
        }
    }

    @Override
    protected void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);

        // Margins are reread from dimension resources so they match the new orientation.
        ConstraintLayout.LayoutParams rvParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        rvParams.leftMargin = ResUtil.getDimenPixelSize(R.dimen.my_order_item_start);
        rvParams.rightMargin = ResUtil.getDimenPixelSize(R.dimen.my_order_item_end);
        recyclerView.setLayoutParams(rvParams);

    }

    @Override
    public void showNetworkError() {
        // The list is emptied so the error is not shown over stale orders.
        adapter.setDataList(null);

        String prompt = ResUtil.getString3(R.string.home_network_nosigin);
        showError(prompt, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            ((OrderPresenter) presenter).detach();
        }
    }


    /**
     * Every row uses item_order; the view type is not used.
     */
    private class OrderAdapter extends BaseRecyclerAdapter<Order> {

        @Override
        protected BaseViewHolder<Order> getViewHolder(ViewGroup parent, final int viewType) {
            LayoutInflater inflater = LayoutInflater.from(MyOrderActivity.this);
            View view = inflater.inflate(R.layout.item_order, parent, false);
            return new OrderViewHolder(view);
        }
    }

    private class OrderViewHolder extends BaseViewHolder {

        private TextView titleView;
        private TextView stateView;
        private LinearLayout contentLayout;
        private ImageView vipIcon;


        @Override
        public void setupData(Object data, int position) {
            // The holder is a raw BaseViewHolder, so the item arrives as Object and is cast to
            // Order.
            Order order = (Order) data;
            bindOrder(order, position);
        }

        public OrderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvName);
            stateView = itemView.findViewById(R.id.tvState);
            contentLayout = itemView.findViewById(R.id.llContent);
            vipIcon = itemView.findViewById(R.id.ivVip);
        }

        public void bindOrder(Order order, int position) {
            titleView.setText(order.getTitle());
            String desc = order.getStatusDesc();
            // The server's status description wins; the local status mapping is used only when it
            // is empty.
            String status = TextUtils.isEmpty(desc) ? statusText(order.getStatus()) : desc;
            stateView.setText(status);

            // Type 1 shows the VIP icon and five detail rows; types 2 and 3 hide it and show
            // three. Any other type changes neither the icon nor the rows.
            switch (order.getProductType()) {
                case 1:
                    vipIcon.setVisibility(View.VISIBLE);
                    ensureRowCount(5);
                    setRow(0, R.string.order_vip_start_time, order.getVipEffectiveDate());
                    setRow(1, R.string.order_vip_end_time, order.getVipExpireDate());
                    setRow(2, R.string.upload_pay_time, order.getCreateTime());
                    setRow(3, R.string.order_pay_type, describeSource(order));
                    setRow(4, R.string.order_pay_num, order.getBillNo());
                    break;

                case 2:
                case 3:
                    vipIcon.setVisibility(View.GONE);
                    ensureRowCount(3);
                    setRow(0, R.string.upload_pay_time, order.getCreateTime());
                    setRow(1, R.string.order_pay_type, describeSource(order));
                    setRow(2, R.string.order_pay_num, order.getBillNo());
                    break;
            }
        }

        /**
         * Rows are reused across binds: inflated rows are added until there are enough, and
         * surplus rows are removed from the front. Example: a holder that showed a VIP order (5
         * rows) and now gets type 2 loses the rows at index 0 twice, leaving 3 that setRow then
         * overwrites.
         */
        private void ensureRowCount(int count) {
            while (contentLayout.getChildCount() < count) {
                LayoutInflater inflater = LayoutInflater.from(MyOrderActivity.this);
                View row = inflater.inflate(R.layout.item_order_text, contentLayout, false);
                contentLayout.addView(row);
            }
            while (contentLayout.getChildCount() > count) {
                contentLayout.removeViewAt(0);
            }
        }

        private void setRow(int position, int titleId, String content) {
            // A row must already exist here, so ensureRowCount has to run before any setRow call.
            View row = contentLayout.getChildAt(position);
            TextView titleView = row.findViewById(R.id.tvDes0);
            TextView contentView = row.findViewById(R.id.tvContent0);
            titleView.setText(titleId);
            contentView.setText(content);
        }

        private String statusText(int status) {
            // Status 0 maps to unpaid, 1 to cancelled and 2 to paid; any other code shows an
            // unknown label followed by the number.
            switch (status) {
                case 0: return "未支付";
                case 1: return "取消订单";
                case 2: return "支付成功";
                default: return "未知：" + status;
            }
        }

        private String describeSource(Order order) {
            // Builds the platform label, a space, then the payment label, and unknown codes add
            // nothing. Example: platform 3 with pay type 7 yields "其他端 " with a trailing space.
            StringBuilder sb = new StringBuilder();
            switch (order.getPlantform()) {
                case 1: sb.append("Android端"); break;
                case 2: sb.append("iPhone端"); break;
                case 3: sb.append("其他端"); break;
            }
            sb.append(" ");
            switch (order.getPayType()) {
                case 1: sb.append("微信"); break;
                case 2: sb.append("支付宝"); break;
                case 3: sb.append("云币"); break;
                case 4: sb.append("云闪付"); break;
            }
            return sb.toString();
        }
    }

}
