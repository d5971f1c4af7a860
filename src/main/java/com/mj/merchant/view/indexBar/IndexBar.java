/*
 * Shows a vertical column of index tags and links it to a list laid out by a LinearLayoutManager.
 * setmSourceDatas passes the entries through the nested data helper, which fills in each entry's
 * pinyin and one-letter tag. When the real-index option is on, it also replaces the column with
 * only the tags present. A press or slide maps the touch's y to a tag cell, shows that tag in the
 * hint TextView and scrolls to the first entry carrying it, offset by the header rows; lifting the
 * finger hides the hint.
 */
package com.mj.merchant.view.indexBar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Side bar of index letters (A–Z and #). Touching or sliding over it shows the touched letter in
 * the pressed-hint TextView and scrolls the list to the first entry with that tag.
 */
public class IndexBar extends View {

    private static final String[] DEFAULT_INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private static final int PRESSED_BACKGROUND = 0x39000000;

    /**
     * Starts as the 27 default tags and is refilled from the data only in real-index mode.
     */
    private final List<String> mIndexDatas = new ArrayList<>(Arrays.asList(DEFAULT_INDEX));
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final IIndexBarDataHelper mDataHelper = new IndexBarDataHelper();
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private boolean mNeedRealIndex;
    private LinearLayoutManager mLayoutManager;
    private TextView mPressedShowTextView;
    private int mHeaderViewCount;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setColor(0xFF666666);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Number of adapter rows before the first source entry.
     */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /**
     * true: show only the letters that occur in the data; false: always A–Z and #.
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        mNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    public IIndexBarDataHelper getDataHelper() {
        return mDataHelper;
    }

    /**
     * Fills in pinyin and tags for the entries; the list is kept by reference and is expected to
     * be in display order already.
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        if (sourceDatas != null) {
            // The real-index flag is read here, so setNeedRealIndex must be called before this
            // method for it to take effect.
            mDataHelper.convert(sourceDatas).fillInexTag(sourceDatas);
            if (mNeedRealIndex) {
                mIndexDatas.clear();
                mDataHelper.getSortedIndexDatas(sourceDatas, mIndexDatas);
            }
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndexDatas.isEmpty()) return;
        // Each tag gets an equal cell of the padded height: 540 px and 27 tags give 20 px cells.
        float gap = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
        float x = getWidth() / 2f;
        // Places each baseline so the text is centred in its cell; with 20 px cells the first tag
        // centres 10 px below the top padding.
        float baselineOffset = gap / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            canvas.drawText(mIndexDatas.get(i), x, getPaddingTop() + gap * i + baselineOffset, mPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both down and move events pick the tag again, so sliding walks through the letters;
        // every event is consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                setBackgroundColor(PRESSED_BACKGROUND);
                int index = indexAt(event.getY());
                if (index >= 0) onIndexTouched(mIndexDatas.get(index));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default: {
                // Up, cancel and any other action end the press: the background is cleared and the
                // hint hidden.
                setBackgroundResource(android.R.color.transparent);
                if (mPressedShowTextView != null) mPressedShowTextView.setVisibility(GONE);
                return true;
            }
        }
    }

    private int indexAt(float y) {
        if (mIndexDatas.isEmpty()) return -1;
        float gap = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
        if (gap <= 0) return -1;
        // With 20 px cells and no padding, y = 95 gives index 4, "E"; the clamp maps touches above
        // or below the column to the first or last tag.
        int index = (int) ((y - getPaddingTop()) / gap);
        return Math.max(0, Math.min(index, mIndexDatas.size() - 1));
    }

    private void onIndexTouched(String tag) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(tag);
        }
        if (mLayoutManager == null || mSourceDatas == null) return;
        // Linear scan for the first entry with the tag; if none matches, the hint still shows but
        // the list does not move.
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (TextUtils.equals(tag, mSourceDatas.get(i).getBaseIndexTag())) {
                // Header rows shift adapter positions; offset 0 puts the entry at the top of the
                // list.
                mLayoutManager.scrollToPositionWithOffset(i + mHeaderViewCount, 0);
                return;
            }
        }
    }

    /**
     * Pinyin comes from android.icu's Han-Latin transliterator (Android 10+); on older systems,
     * or for text that is already Latin, the text itself is used.
     */
    private static class IndexBarDataHelper implements IIndexBarDataHelper {

        private static final String OTHER_TAG = "#";
        /**
         * Created on first use and held as Object, cast to the ICU type only inside the Android 10
         * check.
         */
        private Object mTransliterator;

        @Override
        public IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas) {
            if (datas == null) return this;
            for (BaseIndexPinyinBean bean : datas) {
                // Entries that already have pinyin are left as they are.
                if (TextUtils.isEmpty(bean.getBaseIndexPinyin())) {
                    bean.setBaseIndexPinyin(toPinyin(bean.getTarget()));
                }
            }
            return this;
        }

        @Override
        public IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas) {
            if (datas == null) return this;
            for (BaseIndexPinyinBean bean : datas) {
                String pinyin = bean.getBaseIndexPinyin();
                char first = TextUtils.isEmpty(pinyin) ? 0 : pinyin.charAt(0);
                // toPinyin upper-cases its output, so a first letter A..Z becomes the tag; digits,
                // symbols, untransliterated characters or an empty pinyin (char 0) get "#".
                bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHER_TAG);
            }
            return this;
        }

        /**
         * Sorts by pinyin with "#" entries last; entries not yet converted are converted first.
         */
        @Override
        public IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
            if (sourceDatas == null || sourceDatas.isEmpty()) return this;
            convert(sourceDatas);
            fillInexTag(sourceDatas);
            Collections.sort(sourceDatas, new Comparator<BaseIndexPinyinBean>() {
                @Override
                public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                    boolean aOther = OTHER_TAG.equals(a.getBaseIndexTag());
                    boolean bOther = OTHER_TAG.equals(b.getBaseIndexTag());
                    // Entries tagged "#" go after all lettered ones; within each group, pinyin
                    // order applies.
                    if (aOther != bOther) return aOther ? 1 : -1;
                    return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
                }
            });
            return this;
        }

        @Override
        public IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> targetIndexDatas) {
            // Tags are appended without clearing the target, so its existing entries are kept and
            // merged, and duplicates are skipped.
            if (sourceDatas == null || targetIndexDatas == null) return this;
            for (BaseIndexPinyinBean bean : sourceDatas) {
                String tag = bean.getBaseIndexTag();
                if (tag != null && !targetIndexDatas.contains(tag)) targetIndexDatas.add(tag);
            }
            Collections.sort(targetIndexDatas, (a, b) -> {
                // Same ordering as the entries: letters A..Z first, then "#".
                if (OTHER_TAG.equals(a) != OTHER_TAG.equals(b)) return OTHER_TAG.equals(a) ? 1 : -1;
                return a.compareTo(b);
            });
            return this;
        }

        private String toPinyin(String target) {
            if (target == null) return "";
            String latin = target;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    if (mTransliterator == null) {
                        // The ICU chain turns Han characters into Latin letters and then reduces
                        // accented letters to plain ASCII.
                        mTransliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
                    }
                    latin = ((android.icu.text.Transliterator) mTransliterator).transliterate(target);
                } catch (RuntimeException e) {
                    latin = target;
                }
            }
            // Spaces between syllables are dropped and the result is upper-cased without locale
            // rules, e.g. "new york" becomes "NEWYORK" with tag "N".
            return latin.replace(" ", "").toUpperCase(Locale.ROOT);
        }
    }
}
