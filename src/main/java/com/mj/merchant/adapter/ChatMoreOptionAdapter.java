/*
 * Pages a list of chat options through a ViewPager, where each page is a four-column grid
 * RecyclerView holding up to panelMaxCount options. getCount turns the option count into a page
 * count. Each page gets its own OptionAdapter, which uses its page index to map local grid
 * positions back into the shared options list. A click on a grid item resolves the same index and
 * hands that ChatOption to the registered listener, if one is set. The adapter also acts as its
 * own page-change listener and calls notifyDataSetChanged on every page selection.
 */
package com.mj.merchant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mj.merchant.R;
import com.mj.merchant.bean.ChatOption;
import com.mj.merchant.view.RecycleGridDivider;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ChatMoreOptionAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener{

    private static final String TAG = "ChatMoreOptionAdapter";

    /**
     * With the four-column grid used for each page, 8 items fill exactly two rows.
     */
    public static final int DEFAULT_PANEL_COUNT = 8;//每页显示的条目数量

    /**
     * Shared by every page's OptionAdapter; a null list is treated as zero options by
     * getOptionSize.
     */
    private final List<ChatOption> options;

    /**
     * Used as a divisor in getCount and in the per-page index math, so it must be greater than
     * zero.
     */
    private final int panelMaxCount;

    private ChatMoreOptionAdapter.OnChatMoreOptionListener mOnChatMoreOptionListener;

    public ChatMoreOptionAdapter(List<ChatOption> options, int panelMaxCount) {
        this.options = options;
        this.panelMaxCount = panelMaxCount;
    }

    public ChatMoreOptionAdapter(List<ChatOption> options){
        this(options, DEFAULT_PANEL_COUNT);
    }

    public void setOnChatMoreOptionListener(OnChatMoreOptionListener onChatMoreOptionListener){

        mOnChatMoreOptionListener = onChatMoreOptionListener;
    }


    private int getOptionSize(){
        // Null-safe size, so getCount and getItemCount work before any options are supplied.
        return options == null ? 0 : options.size();
    }

    @Override
    public int getCount() {

        int optionSize = getOptionSize();
        // Ceiling division: 19 options at 8 per page give 19 / 8 = 2 full pages plus a partial
        // one, so 3 pages; 16 options give exactly 2; an empty or null list gives 0 pages.
        return optionSize % panelMaxCount == 0 ? optionSize / panelMaxCount : optionSize / panelMaxCount + 1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);

        // After the page is removed, each remaining child is re-tagged with its current child
        // index, so the tags run 0..n-1 again.
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setTag(i);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated without a parent; it is attached to the container further down.
        View childPage = LayoutInflater.from(container.getContext()).inflate(R.layout.child_chat_option_page, null);

        RecyclerView rvOption = childPage.findViewById(R.id.rvOption);
        rvOption.setLayoutManager(new GridLayoutManager(container.getContext(), 4));

        RecycleGridDivider divider = new RecycleGridDivider(0, 30, ContextCompat.getColor(container.getContext(), R.color.transparent));

        // Binding the adapter to the page index decides which slice of options this page shows.
        OptionAdapter adapter = new OptionAdapter(position);

        rvOption.addItemDecoration(divider);

        rvOption.setAdapter(adapter);

        // The page has to be in the container before it is returned, because isViewFromObject
        // matches the returned object to this view by identity.
        container.addView(childPage);

        return childPage;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 聊天时，更多操作选项回调
     */
    public interface OnChatMoreOptionListener{

        /**
         * 点击了某个更多操作选项
         */
        void onOptionSelected(ChatOption option);
    }



    private class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.ViewHolder>{

        /**
         * Index of the page this grid belongs to; fixed for the life of the adapter.
         */
        private final int currentIndex;

        OptionAdapter(int currentIndex){
            this.currentIndex = currentIndex;
        }

        @NonNull
        @Override
        public OptionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_optin, null);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull OptionAdapter.ViewHolder holder, int position) {

            int optionIndex = getOptionIndex(position);

            ChatOption chatOption = options.get(optionIndex);

            holder.ivOptionIcon.setBackgroundResource(chatOption.getSelectorRes());

            holder.tvOptionName.setText(chatOption.getNameRes());

            // The overlay only shows on disabled options; onClick does not check isEnable, so the
            // listener still receives disabled options.
            holder.ivDisable.setVisibility(chatOption.isEnable() ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            int optionSize = getOptionSize();
            // Only the last page can be partial: with 19 options at 8 per page, page 2 holds 19 %
            // 8 = 3 items, while a remainder of 0 means the last page is full.
            if(currentIndex == getCount() - 1){//最后一页
                int remainder = optionSize % panelMaxCount;
                return remainder == 0 ? panelMaxCount : remainder;
            }

            return panelMaxCount;
        }

        /**
         * 点击位置对应下标的Item的位置
         */
        int getOptionIndex(int position){

            // Page 2, grid position 1, at 8 per page maps to 2 * 8 + 1 = 17.
            return currentIndex * panelMaxCount + position;
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

            ImageView ivOptionIcon;

            ImageView ivDisable;

            TextView tvOptionName;

            public ViewHolder(View itemView) {
                super(itemView);
                ivOptionIcon = itemView.findViewById(R.id.ivOptionIcon);
                ivDisable = itemView.findViewById(R.id.ivDisable);
                tvOptionName = itemView.findViewById(R.id.tvOptionName);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Clicks resolve the index the same way binding does, so the listener gets the
                // option that was drawn at this position.
                int position = getLayoutPosition();

                int optionIndex = getOptionIndex(position);

                Logger.d("点击item:" + position + ",options下标：" + optionIndex);

                if(mOnChatMoreOptionListener != null){
                    mOnChatMoreOptionListener.onOptionSelected(options.get(optionIndex));
                }
            }
        }


    }
}
