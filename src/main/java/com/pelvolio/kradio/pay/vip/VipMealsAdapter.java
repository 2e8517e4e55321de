/*
 * Lists VIP meals as selectable rows, each showing the meal name and its discount price converted
 * from cents. One position is marked as selected, starting at the first row. A tap stores the new
 * position, redraws every row so only that row has the selected background, and then tells the
 * optional listener. getSelectedMeal reads the same position, so callers get whatever the user
 * last tapped.
 */
package com.pelvolio.kradio.pay.vip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.pay.format.PriceFormatter;
import com.pelvolio.opensdk.api.purchase.model.VipMeals;

import java.util.List;

public class VipMealsAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<VipMeals> meals;
    /**
     * Starts at 0, so the first meal counts as chosen before any tap; it is not reset when the
     * list changes.
     */
    private int selectedPosition = 0;
    private View mealView;

    @Override
    public int getItemCount() {
        // meals must not be null here, unlike in getSelectedMeal, which checks for null.
        return meals.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMealViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMeal((MealViewHolder) holder, position);
    }

    public VipMealsAdapter(Context context, List<VipMeals> meals) {
        this.context = context;
        this.meals = meals;
    }

    public MealViewHolder createMealViewHolder(ViewGroup parent, int viewType) {
        // Each inflation overwrites mealView, so it refers only to the most recently created row.
        mealView = LayoutInflater.from(context).inflate(R.layout.order_vip_item_layout, parent, false);
        return new MealViewHolder(mealView);
    }

    public void bindMeal(MealViewHolder holder, int position) {
        //设置时长
        holder.timeView.setText(meals.get(position).getMealName() + "");
        //设置价格
        holder.priceView.setText(PriceFormatter.centsToYuan(meals.get(position).getDiscountPrice()) + "");

        //设置背景选中
        holder.itemView.setBackground(ResUtil.getDrawable2(selectedPosition == position ?
                R.drawable.order_vip_item_bg_selected : R.drawable.order_vip_item_bg_unselected));
        // The click handler keeps the position it was bound with; this stays correct because
        // notifyDataSetChanged rebinds every row with its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // A full refresh is needed because both the old and the new selected rows must
                // change background.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onMealSelected(position, meals.get(position));
                }
            }
        });
    }

    public VipMeals getSelectedMeal() {
        // Returns null for a null or empty list; if the list shrinks below selectedPosition, get
        // throws IndexOutOfBoundsException.
        return meals == null || meals.size() == 0 ? null : meals.get(selectedPosition);
    }

    private OnMealSelectedListener listener;

    public void setOnMealSelectedListener(OnMealSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnMealSelectedListener {
        public void onMealSelected(int position, VipMeals meal);
    }

    public class MealViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private TextView iconView;
        private TextView priceView;

        public MealViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.item_time);
            iconView = itemView.findViewById(R.id.item_icon);
            priceView = itemView.findViewById(R.id.item_price);
        }
    }
}
