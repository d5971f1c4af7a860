/*
 * Static helpers that build each sheet dialog for a given activity. They give code outside this
 * package a way to reach activity-taking constructors, which are package-private for
 * NavigationMapListDialog and SelectCustomTypeDialog.
 */
package com.mj.merchant.dialog.sheet;

import com.mj.merchant.base.BaseActivity;

public class MJSheetFactory {
    public static ImageSourceDialog imageSourceDialog(BaseActivity activity){
        return new ImageSourceDialog(activity);
    }

    public static HotActivityDialog hotActivityDialog(BaseActivity activity){
        return new HotActivityDialog(activity);
    }

    /**
     * The dialog decides on its own, in show(), whether it appears at all.
     */
    public static NavigationMapListDialog navigationMapListDialog(BaseActivity activity){
        return new NavigationMapListDialog(activity);
    }

    public static SelectCustomTypeDialog selectCustomTypeDialog(BaseActivity activity){
        return new SelectCustomTypeDialog(activity);
    }

    public static InputCommentReplyDialog inputCommentReplyDialog(BaseActivity activity){
        return new InputCommentReplyDialog(activity);
    }
}
