/*
 * Wraps chat text in a SpannableString. When asked, it also adds link spans for web URLs and phone
 * numbers.
 */
package com.mj.merchant.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.util.Linkify;

/**
 * 聊天文字的显示处理。表情按Unicode字符由系统字体绘制（应用没有自带表情图片），
 * 网址和电话号码可转为可点击的链接。
 */
public class EmojiTransformationUtil {

    /**
     * @param clickable 是否把网址、电话号码转为可点击链接
     */
    public static CharSequence expressionHandler(Context context, String content, boolean clickable) {
        // Null content becomes empty text instead of throwing. The link spans respond to taps only
        // if the TextView showing them handles link movement.
        SpannableString text = new SpannableString(content == null ? "" : content);
        if (clickable) {
            Linkify.addLinks(text, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
        }
        return text;
    }
}
