/*
 * Groups the digits in an attached EditText as three, four, then the rest, joined by spaces, and
 * places the cursor. beforeTextChanged sorts each edit into insert, delete or whole-text
 * replacement and records a target cursor index. afterTextChanged strips spaces, rebuilds the
 * grouped text, writes it back if it differs and applies the cursor. Both writes are skipped until
 * setEditText attaches a field.
 */
package com.mj.merchant.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhoneNumberTextWatcher implements TextWatcher {

    private static final int MODE_SET_TEXT = 2;
    private static final int MODE_DELETE = 1;
    private static final int MODE_INSERT = 0;
    private EditText etPhone;
    private int curIndex;
    private int inputMode;

    /**
     * From： ceshi
     * To： ceshi xm
     * 输入 code: 2
     * 输入位置:start=5    (光标前面) 0
     *
     * 输入 mx:  1
     * 输入位置：start=2  (光标前面) 0
     *
     * 通过 from.length() 是否等于 count 来判断是否输入过全部文本。
     *
     * 若是Insert模式，则before为0，若是delete则count为0，配合这两个值可以知道是插入还是删除。
     *
     * 要变格式化，就要知道光标的位置，若想在3,4,5,右移4个，在6,7,8,9右移5个。
     * 所以根据start来计算将要显示哪块，要在起始、结束时右移，其余时间刚好按照与start的关系左移或者右移。
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        // Here the third argument is the number of characters being replaced and the fourth the
        // number replacing them. Replacing all text from index 0 is how the field's own setText
        // arrives, and this mode makes the nested afterTextChanged build nothing, ending the
        // re-entry.
        if (s.length() == before && start == 0 && before != 0) {//set text mode
            inputMode = MODE_SET_TEXT;
            if ((curIndex == 4 && count > 4) || (curIndex == 9 && count > 9)) {
                curIndex++;
            }

        } else if (count == 0) {//delete mode

            inputMode = MODE_DELETE;
            curIndex = start;
            // Deleting at index 4 or 9, just after a space, pulls the cursor back over it:
            // removing the 4 from "123 4567" gives curIndex 3 and the text "123 567".
            if ((curIndex == 4 && s.length() >= 4) || (curIndex == 9 && s.length() >= 9)) {
                curIndex--;
            }

        } else {//insert mode
            inputMode = MODE_INSERT;
            // Target is just past the inserted characters, moved from 4 or 9 to 5 or 10 to step
            // over the space that reformatting adds.
            curIndex = start + count;
            //往4或者9里面增加一个，要把所在4或者9前的位置往前挪一个，即从0开始数，4和9的位置，要停留在5或者10上
            if ((curIndex == 4 && s.length() >= 4) || (curIndex == 9 && s.length() >= 9)) {
                curIndex++;
            }

        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String string = s.toString();
        string = string.replace(" ", "");
        int length = string.length();

        StringBuilder sb = new StringBuilder();
        if (inputMode == MODE_INSERT) {//insert
            // Under three digits nothing is grouped and the cursor is left alone; "12345678901"
            // becomes "123 4567 8901".
            if (length < 3) {
                return;
            }
            sb.append(string.substring(0, 3));
            sb.append(" ");
            if (length < 7) {
                sb.append(string.substring(3, length));
            } else {
                sb.append(string.substring(3, 7));
                sb.append(" ");
                sb.append(string.substring(7, length));
            }


        } else if (inputMode == MODE_DELETE) {//delete
            if (length <= 3) {
                // Short text is still written back, which drops a trailing space left after
                // deleting the fourth digit.
                sb.append(string);
            } else if (length <= 7) {
                sb.append(string.substring(0, 3));
                sb.append(" ");
                sb.append(string.substring(3, length));
            } else {
                sb.append(string.substring(0, 3));
                sb.append(" ");
                sb.append(string.substring(3, 7));
                sb.append(" ");
                sb.append(string.substring(7, length));
            }
        }

        // Writing only on a difference avoids a setText that would fire this watcher again; an
        // empty builder, as in set-text mode, writes nothing.
        if (sb.length() != 0 && !sb.toString().equals(s.toString())) {
            if (etPhone != null)
                etPhone.setText(sb);
        }

        if (string.length() != 0) {
            if (etPhone != null)
                etPhone.setSelection(Math.min(curIndex, etPhone.getText().length()));
        }
    }

    public void setEditText(EditText editText) {
        this.etPhone = editText;
        this.etPhone.addTextChangedListener(this);
    }
}
