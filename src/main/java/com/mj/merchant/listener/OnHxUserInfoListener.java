/*
 * Callback that passes back a User lookup result along with an error flag.
 */
package com.mj.merchant.listener;

import com.mj.merchant.hx.bean.User;

public interface OnHxUserInfoListener {

    void onResult(boolean errorFlag, User hxUser);
}
