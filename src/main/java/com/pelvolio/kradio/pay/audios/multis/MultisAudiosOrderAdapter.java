/*
 * Shows a paged list of audios as checkable rows and turns the user's picks into order data: ids,
 * pay-method lists, buy notices and summed prices for two pay types. Check state lives in
 * checkedStates, keyed by each audio's order number rather than by row position. Row clicks,
 * checkbox clicks and setAllChecked write that state, and every getter reads it against the
 * current audioList, so each getter reflects the latest taps. Only rows whose buyType is 2 and
 * buyStatus is 0 can be checked; other rows are shown disabled.
 */
package com.pelvolio.kradio.pay.audios.multis;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.opensdk.api.media.model.AlbumDetailsPayMethod;
import com.pelvolio.opensdk.api.media.model.AudioDetails;

import java.util.ArrayList;
import java.util.List;

public class MultisAudiosOrderAdapter extends RecyclerView.Adapter{


    /**
     * Optional; when null, clicks still change the check state but no one is told.
     */
    private OnItemCheckListener itemListener;
    /**
     * The caller's list itself, not a copy; binding and every getter read it live.
     */
    private List<AudioDetails> audioList;
    private View inflatedView;
    private Context context;

    /**
     * Maps order number to checked flag. A missing key reads as false, so an audio nobody touched
     * counts as unchecked. The field is package-private, so code in the same package can reach it
     * too.
     */
    SparseBooleanArray checkedStates = new SparseBooleanArray();


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rH, int position) {
        ItemViewHolder holder = (ItemViewHolder) rH;
        bindItemViewHolder(holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView numText;
        private TextView titleText;
        private CheckBox checkBox;
        private TextView buyTypeText;


        public ItemViewHolder(View itemView) {
            super(itemView);
            this.numText = (TextView) itemView.findViewById(R.id.item_num);
            this.titleText = (TextView) itemView.findViewById(R.id.item_title);
            this.checkBox = (CheckBox) itemView.findViewById(R.id.item_check);
            buyTypeText = (TextView) itemView.findViewById(R.id.tvBuyType);
        }
    }


    public MultisAudiosOrderAdapter(Context context, List<AudioDetails> list) {
        this.context = context;
        this.audioList = list;
    }


    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the field
        // keeps only the view inflated most recently.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.order_audios_list_item_layout,parent,false);

        return new ItemViewHolder(inflatedView);

    }



    /**
     * Fills one row, wires its two click paths and sets how it looks when enabled and checked. The
     * listeners capture this position, so a click acts on whichever audio sits at that index when
     * it happens.
     */
    public void bindItemViewHolder(final ItemViewHolder holder, final int position){


        holder.numText.setText(audioList.get(position).getOrderNum() + "");
        holder.titleText.setText(audioList.get(position).getAudioName());
        // The CheckBox flips its own tick when clicked, so only the stored flag is toggled here;
        // the listener then gets the new value.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isChecked(audioList.get(position).getOrderNum())){
                    setChecked(audioList.get(position).getOrderNum(),false);
                }else{
                    setChecked(audioList.get(position).getOrderNum(),true);
                }

                if(itemListener != null){
                    itemListener.onItemChecked(v,position, isChecked(audioList.get(position).getOrderNum()));
                }
            }
        });
        // A tap elsewhere on the row flips the stored flag and must set the CheckBox by hand,
        // because the box itself was not clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isChecked(audioList.get(position).getOrderNum())){
                    setChecked(audioList.get(position).getOrderNum(),false);
                    holder.checkBox.setChecked(false);
                }else{
                    setChecked(audioList.get(position).getOrderNum(),true);
                    holder.checkBox.setChecked(true);
                }

                if(itemListener != null){
                    itemListener.onItemChecked(v,position, isChecked(audioList.get(position).getOrderNum()));
                }
            }
        });

        // Selectable rows show the stored state, so a recycled holder never keeps an old tick.
        if(isSelectable(position)){
            holder.checkBox.setEnabled(true);
            holder.itemView.setEnabled(true);
            holder.checkBox.setChecked(isChecked(audioList.get(position).getOrderNum()));
        }else{
            holder.checkBox.setEnabled(false);
            holder.itemView.setEnabled(false);
            holder.checkBox.setChecked(true);
        }



        int buyStatus = audioList.get(position).getBuyStatus();
        int buyType = audioList.get(position).getBuyType();


        // Hidden first because holders are reused; without this, a label from an earlier row could
        // stay visible.
        holder.buyTypeText.setVisibility(View.GONE);
        if (buyType == 1) {//= 1 试听
            holder.buyTypeText.setText(R.string.audition);
            holder.buyTypeText.setVisibility(View.VISIBLE);
        } else if (buyType == 2 && buyStatus == 1) {
            //buyType = 2 本集价格  buyStatus = 1 已购买
            holder.buyTypeText.setText("已购");
            holder.buyTypeText.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        return audioList.size();
    }


    /**
     * Returns the pay methods of the first selectable audio, whether or not it is checked; null
     * when no row is selectable.
     */
    public List<AlbumDetailsPayMethod> getCheckedPayMethods(){
        for (int i = 0; i < audioList.size(); i++) {
            if(isSelectable(i)){
                return audioList.get(i).getPayMethod();
            }
        }
        return null;
    }


    /**
     * Scans selectable audios in list order and returns the buy notice of the first pay method
     * with payType 1; null when there is none.
     */
    public String getRmbBuyNotice(){
        for (int i = 0; i < audioList.size(); i++) {
            if(isSelectable(i)){
                for(AlbumDetailsPayMethod info : audioList.get(i).getPayMethod()){
                    if(info.getPayType() == 1){
                        return info.getBuyNotice();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same scan as getRmbBuyNotice, but for payType 0.
     */
    public String getCoinBuyNotice(){
        for (int i = 0; i < audioList.size(); i++) {
            if(isSelectable(i)){
                for(AlbumDetailsPayMethod info : audioList.get(i).getPayMethod()){
                    if(info.getPayType() == 0){
                        return info.getBuyNotice();
                    }
                }
            }
        }
        return null;
    }


    /**
     * Changes only selectable rows, then redraws every row so each box matches the stored state.
     */
    public void setAllChecked(boolean checked) {

        for(int i=0; i < audioList.size(); i++) {
            if(isSelectable(i)) {
                setChecked(audioList.get(i).getOrderNum(), checked);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Example: buyType 2 with buyStatus 0 is selectable; buyType 2 with buyStatus 1 is not, and
     * neither is buyType 1.
     */
    private boolean isSelectable(int i) {
        return audioList.get(i).getBuyType() == 2 && audioList.get(i).getBuyStatus() == 0;
    }

    private void setChecked(int index, boolean checked){
        checkedStates.put(index, checked);
    }

    private boolean isChecked(int index){
        return checkedStates.get(index);
    }


    /**
     * Collects the checked audios into a new list in list order; the list is empty when nothing is
     * checked.
     */
    public ArrayList<AudioDetails> getCheckedAudios() {
        ArrayList<AudioDetails> selectData = new ArrayList<>();
        for (int i = 0; i < audioList.size(); i++) {
            if(isChecked(audioList.get(i).getOrderNum())){
                selectData.add(audioList.get(i));
            }
        }
        return selectData;
    }


    /**
     * Joins checked audio ids with commas. Ids 11 and 12 build "11,12,", and the trailing comma is
     * cut to give "11,12".
     */
    public String getCheckedAudioIds() {
        String ids = "";
        for (int i = 0; i < audioList.size(); i++) {
            if(isChecked(audioList.get(i).getOrderNum())){
                ids += audioList.get(i).getAudioId() + ",";
            }
        }
        if(ids.endsWith(",")){
            ids = ids.substring(0,ids.length() - 1);
        }
        return ids;
    }


    /**
     * Sums currentPrice over the payType 1 methods of checked audios; for example, prices 100 and
     * 250 give 350. If any such method has a null currentPrice, the whole result is null, so
     * callers must read null as unknown, not as zero. Audios with no pay methods add nothing.
     */
    public Long getRmbCurrentPriceSum() {
        Long sum = 0l;
        for (int i = 0; i < audioList.size(); i++) {
            if(isChecked(audioList.get(i).getOrderNum())){
                if(audioList.get(i).getPayMethod() != null) {
                    for(AlbumDetailsPayMethod info : audioList.get(i).getPayMethod()){
                        if(info.getPayType() == 1){
                            if(info.getCurrentPrice() != null) {
                                sum += info.getCurrentPrice();
                            } else {
                                return null;
                            }
                        }
                    }
                }
            }
        }
        return sum;
    }

    /**
     * Sums originPrice over the payType 1 methods of checked audios; unlike the current-price sum,
     * it has no null branch and adds into a primitive long.
     */
    public Long getRmbOriginPriceSum() {
        long sum = 0L;
        for (int i = 0; i < audioList.size(); i++) {
            if(isChecked(audioList.get(i).getOrderNum())){
                if(audioList.get(i).getPayMethod() != null) {
                    for(AlbumDetailsPayMethod info : audioList.get(i).getPayMethod()){
                        if(info.getPayType() == 1){
                            sum += info.getOriginPrice();
                        }
                    }
                }
            }
        }
        return sum;
    }

    /**
     * Same as getRmbCurrentPriceSum, but for payType 0: one null currentPrice makes the whole
     * result null.
     */
    public Long getCoinCurrentPriceSum() {
        Long sum = 0l;
        for (int i = 0; i < audioList.size(); i++) {
            if(isChecked(audioList.get(i).getOrderNum())){
                if(audioList.get(i).getPayMethod() != null) {
                    for(AlbumDetailsPayMethod info : audioList.get(i).getPayMethod()){
                        if(info.getPayType() == 0){
                            if(info.getCurrentPrice() != null) {
                                sum += info.getCurrentPrice();
                            } else {
                                return null;
                            }
                        }
                    }
                }
            }
        }
        return sum;
    }

    /**
     * Counterpart of getRmbOriginPriceSum for payType 0.
     */
    public Long getCoinOriginPriceSum() {
        long sum = 0L;
        for (int i = 0; i < audioList.size(); i++) {
            if(isChecked(audioList.get(i).getOrderNum())){
                if(audioList.get(i).getPayMethod() != null) {
                    for(AlbumDetailsPayMethod info : audioList.get(i).getPayMethod()){
                        if(info.getPayType() == 0){
                            sum += info.getOriginPrice();
                        }
                    }
                }
            }
        }
        return sum;
    }




    /**
     * Called after either click path with the row position and the newly stored state.
     */
    public static interface OnItemCheckListener{
        public void onItemChecked(View v, int position, boolean checked);
    }
    public void setItemCheckListener(OnItemCheckListener l) {
        this.itemListener = l;
    }
}
