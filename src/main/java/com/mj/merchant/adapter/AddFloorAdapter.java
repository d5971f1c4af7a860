/*
 * Shows an editable list of floor price rules, each row holding a start floor, an end floor and a
 * fee, and writes edits straight back into the caller's list of FloorPriceInfo objects.
 * onBindViewHolder copies a rule into the row's fields, and text watchers set once per holder copy
 * typed numbers back into the rule at the holder's current position. The list is shared by
 * reference with the caller, and the adapter has no add or remove methods; the caller learns of
 * delete taps through ClickListener with the row index.
 */
package com.mj.merchant.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.bean.WaterSite;
import com.mj.merchant.viewhepler.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class AddFloorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Always replaced by the list passed to the constructor; that list is held, not copied, so
     * rule edits land in the caller's objects.
     */
    List<WaterSite.FloorPriceInfo> mList = new ArrayList<>();
    Context mContext;
    /**
     * May be null, in which case delete taps do nothing.
     */
    ClickListener clickListener;


    public AddFloorAdapter(Context context, List<WaterSite.FloorPriceInfo> priceList, ClickListener listener) {
        this.mContext = context;
        this.mList = priceList;
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // One row layout serves every item; the view type argument is ignored.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_add_floor_rule, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // A start floor of 0 clears the field, so a new rule shows the layout hint rather
        // than "0".
        if (mList.get(position).getStartFloor() != 0) {
            viewHolder.etFloor1Num.setText(mList.get(position).getStartFloor() + "");
        } else {
            viewHolder.etFloor1Num.setText("");
        }

        if (mList.get(position).getEndFloor() != 0) {
            viewHolder.etFloor1Num1.setText(mList.get(position).getEndFloor() + "");
        } else {
            viewHolder.etFloor1Num1.setText("");
        }

        // Unlike the floors, the fee is written even when 0, so a fee of 0 shows as 0 in the price
        // field.
        viewHolder.etFloor1Price.setText(mList.get(position).getFee() + "");

        // Position is read at tap time, so after a removal without a rebind the listener still
        // reports the row's current index; a tap with no position is ignored.
        viewHolder.delete.setOnClickListener(v -> {
            int p = viewHolder.getAdapterPosition();
            if (clickListener != null && p != RecyclerView.NO_POSITION) {
                clickListener.click(p);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.etFloor1Num)
        EditText etFloor1Num;
        @BindView(R.id.etFloor1Num1)
        EditText etFloor1Num1;
        @BindView(R.id.etFloor1Price)
        EditText etFloor1Price;
        @BindView(R.id.delete)
        ImageView delete;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Watchers are attached once per holder and write to the row at getAdapterPosition(),
            // skipping the write when it is NO_POSITION.
            // setText in onBindViewHolder fires them as well, writing the bound value back into
            // its own row.
            etFloor1Num.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Clearing the field leaves the stored start floor unchanged rather than
                    // resetting it to 0.
                    if (!TextUtils.isEmpty(s.toString())) {
                        mList.get(position).setStartFloor(Integer.parseInt(etFloor1Num.getText().toString()));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            etFloor1Num1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // As with the start floor, an emptied field keeps the last stored end floor.
                    if (!TextUtils.isEmpty(s.toString())) {
                        mList.get(position).setEndFloor(Integer.parseInt(etFloor1Num1.getText().toString()));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            etFloor1Price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (!TextUtils.isEmpty(s.toString())) {
                        // Example: typing 15 stores fee 15 here, then the cap below resets the
                        // text to 10, which re-enters this watcher and stores 10.
                        mList.get(position).setFee(Integer.parseInt(s.toString()));
                    }
                    // the delivery fee is capped at 10
                    if (s.toString().length() > 1) {
                        if (Integer.parseInt(s.toString()) > 10) {
                            etFloor1Price.setText("10");
                            ToastHelper.showMayBeLost(mContext, "配送费最高为10元");
                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
    }


    /**
     * Receives the adapter position of the row whose delete icon was tapped; the adapter itself
     * does not remove the rule.
     */
    public interface ClickListener {
        void click(int position);
    }
}
