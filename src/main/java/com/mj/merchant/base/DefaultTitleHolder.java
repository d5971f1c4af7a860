/*
 * Drives a title bar with left, centre, right and second-right areas, each holding a text and an
 * image child inside a container. initDefTitleBar binds those children under a given title view.
 * setDefaultTitleValue then asks the owning IDefaultTitleView for the background colour and each
 * area's display mode. The per-area setters show text, an image or nothing, and send clicks back
 * to the owner. The owner is held through a WeakReference, and release drops that reference and
 * every view field.
 */
package com.mj.merchant.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;

public class DefaultTitleHolder {

    private final String TAG = DefaultTitleHolder.class.getSimpleName();
    /**
     * Set by initDefTitleBar; setDefaultTitleValue colours it, so that call must follow a
     * successful init.
     */
    View title;

    /**
     * Weak, so the holder does not by itself keep the owner alive; each use calls get(), which
     * yields null after the owner is collected or release runs.
     */
    private WeakReference<IDefaultTitleView> titleView;
    /**
     * Package-private so DefaultTitleHolder_ViewBinding can fill them during ButterKnife.bind; the
     * rl* containers take the click listeners, and the text and image children show the content.
     */
    @BindView(R.id.rlLeft)
    RelativeLayout rlLeft;
    @BindView(R.id.rlCenter)
    RelativeLayout rlCenter;
    @BindView(R.id.rlRight)
    RelativeLayout rlRight;

    @BindView(R.id.textLeft)
    TextView textLeft;
    @BindView(R.id.textCenter)
    TextView textCenter;
    @BindView(R.id.textRight)
    TextView textRight;

    @BindView(R.id.imageLeft)
    ImageView imageLeft;
    @BindView(R.id.imageCenter)
    ImageView imageCenter;
    @BindView(R.id.imageRight)
    ImageView imageRight;

    @BindView(R.id.rlRight2)
    RelativeLayout rlRight2;
    @BindView(R.id.textRight2)
    TextView textRight2;
    @BindView(R.id.imageRight2)
    ImageView imageRight2;

    public DefaultTitleHolder(IDefaultTitleView titleView) {
        this.titleView = new WeakReference<>(titleView);
    }

    /**
     * Returns false without binding when title is null, or when ButterKnife.bind throws, leaving
     * the view fields unset or only partly set; the setters below are usable only after a true
     * result.
     */
    public boolean initDefTitleBar(View title) {

        if (title == null) {
            Logger.e("没有设置布局文件，不能初始化默认标题栏");
            return false;
        }
        this.title = title;
        try {
            ButterKnife.bind(this, title);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns quietly if the owner is already gone; otherwise it applies the owner's background
     * colour and its four onShow* choices in one pass.
     */
    public void setDefaultTitleValue() {
        if (titleView.get() == null) {
            return;
        }
        this.title.setBackgroundColor(titleView.get().getTitleBackgroundColor());
        setLeftViewVisibility(titleView.get().onShowLeftView());
        setCenterViewVisibility(titleView.get().onShowCenterView());
        setRightViewVisibility(titleView.get().onShowRightView());
        setRight2ViewVisibility(titleView.get().onShowRight2View());
    }

    /**
     * Only hides the children; the container keeps its click listener, unlike in the VIEW_GONE
     * branch of the setter.
     */
    public void hideLeftViews() {
        if (textLeft != null) {
            textLeft.setVisibility(View.GONE);
        }
        if (imageLeft != null) {
            imageLeft.setVisibility(View.GONE);
        }
    }

    /**
     * Each mode sets both children's visibility, so nothing from an earlier mode lingers; for
     * example VIEW_IMAGE_VISIBLE (1) with the base fragment's default image hides the text, shows
     * the back icon and makes taps call onTitleLeftClick. A value that matches no constant changes
     * nothing, and this is the only area that accepts VIEW_IMAGE_AND_TEXT_VISIBLE.
     */
    public void setLeftViewVisibility(int type) {
        if (type == IDefaultTitleView.VIEW_TEXT_VISIBLE) {
            textLeft.setVisibility(View.VISIBLE);
            imageLeft.setVisibility(View.GONE);
            // Requires the owner to still be alive, since get() is used here without a check.
            textLeft.setText(titleView.get().getTitleLeftText());
            addRlLeftOnClickListener();
        } else if (IDefaultTitleView.VIEW_IMAGE_VISIBLE == type) {
            textLeft.setVisibility(View.GONE);
            imageLeft.setVisibility(View.VISIBLE);
            setImageViewByRes(imageLeft, titleView.get().getTitleLeftImage());
            addRlLeftOnClickListener();
        } else if (IDefaultTitleView.VIEW_IMAGE_AND_TEXT_VISIBLE == type) {
            textLeft.setVisibility(View.VISIBLE);
            imageLeft.setVisibility(View.VISIBLE);
            textLeft.setText(titleView.get().getTitleLeftText());
            setImageViewByRes(imageLeft, titleView.get().getTitleLeftImage());
            addRlLeftOnClickListener();
        } else if (IDefaultTitleView.VIEW_GONE == type) {
            if (textLeft != null) {
                textLeft.setVisibility(View.GONE);
            }
            if (imageLeft != null) {
                imageLeft.setVisibility(View.GONE);
            }
            // Removing the listener and clearing clickable stops the empty area from taking taps.
            rlLeft.setOnClickListener(null);
            rlLeft.setClickable(false);
        }
    }

    public void hideRightViews() {
        if (textRight != null) {
            textRight.setVisibility(View.GONE);
        }
        if (imageRight != null) {
            imageRight.setVisibility(View.GONE);
        }
    }

    /**
     * Same modes as the left area but without VIEW_IMAGE_AND_TEXT_VISIBLE; that value, like any
     * unknown one, leaves the right area as it was.
     */
    public void setRightViewVisibility(int type) {
        if (type == IDefaultTitleView.VIEW_TEXT_VISIBLE) {
            textRight.setVisibility(View.VISIBLE);
            imageRight.setVisibility(View.GONE);
            textRight.setText(titleView.get().getTitleRightText());
            addRlRightOnClickListener();
        } else if (IDefaultTitleView.VIEW_IMAGE_VISIBLE == type) {
            textRight.setVisibility(View.GONE);
            imageRight.setVisibility(View.VISIBLE);
            setImageViewByRes(imageRight, titleView.get().getTitleRightImage());
            addRlRightOnClickListener();
        } else if (IDefaultTitleView.VIEW_GONE == type) {
            textRight.setVisibility(View.GONE);
            imageRight.setVisibility(View.GONE);
            rlRight.setOnClickListener(null);
            rlRight.setClickable(false);
        }
    }

    public void hideRight2Views() {
        if (textRight2 != null) {
            textRight2.setVisibility(View.GONE);
        }
        if (imageRight2 != null) {
            imageRight2.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors setRightViewVisibility for the second right-hand area, with its own text, image and
     * onTitleRight2Click callback.
     */
    public void setRight2ViewVisibility(int type) {
        if (type == IDefaultTitleView.VIEW_TEXT_VISIBLE) {
            textRight2.setVisibility(View.VISIBLE);
            imageRight2.setVisibility(View.GONE);
            textRight2.setText(titleView.get().getTitleRight2Text());
            addRlRight2OnClickListener();
        } else if (IDefaultTitleView.VIEW_IMAGE_VISIBLE == type) {
            textRight2.setVisibility(View.GONE);
            imageRight2.setVisibility(View.VISIBLE);
            setImageViewByRes(imageRight2, titleView.get().getTitleRight2Image());
            addRlRight2OnClickListener();
        } else if (IDefaultTitleView.VIEW_GONE == type) {
            textRight2.setVisibility(View.GONE);
            imageRight2.setVisibility(View.GONE);
            rlRight2.setOnClickListener(null);
            rlRight2.setClickable(false);
        }
    }

    /**
     * The centre never gets a click listener here; its VIEW_GONE branch still clears any listener
     * the container may hold.
     */
    public void setCenterViewVisibility(int type) {
        if (type == IDefaultTitleView.VIEW_TEXT_VISIBLE) {
            textCenter.setVisibility(View.VISIBLE);
            imageCenter.setVisibility(View.GONE);
            textCenter.setText(titleView.get().getTitleCenterText());
        } else if (IDefaultTitleView.VIEW_IMAGE_VISIBLE == type) {
            textCenter.setVisibility(View.GONE);
            imageCenter.setVisibility(View.VISIBLE);
            setImageViewByRes(imageCenter, titleView.get().getTitleCenterImage());
        } else if (IDefaultTitleView.VIEW_GONE == type) {
            textCenter.setVisibility(View.GONE);
            imageCenter.setVisibility(View.GONE);
            rlCenter.setOnClickListener(null);
            rlCenter.setClickable(false);
        }
    }

    /**
     * Each call replaces any earlier listener on the container; the owner is looked up again on
     * every click.
     */
    private void addRlLeftOnClickListener() {
        if (rlLeft != null && titleView.get() != null) {
            rlLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleView.get().onTitleLeftClick();
                }
            });
        }
    }

    private void addRlRightOnClickListener() {
        if (rlRight != null && titleView.get() != null) {
            rlRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleView.get().onTitleRightClick();
                }
            });
        }
    }

    private void addRlRight2OnClickListener() {
        if (rlRight2 != null && titleView.get() != null) {
            rlRight2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleView.get().onTitleRight2Click();
                }
            });
        }
    }

    /**
     * Resource id 0 means no image, so the drawable is cleared instead of loading a resource; a
     * getter can return 0 to blank out an image left from a previous mode.
     */
    private void setImageViewByRes(ImageView imageView, int res) {
        if (res == 0) {
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageResource(res);
        }
    }

    /**
     * Drops the owner reference and all view references; afterwards the hide* methods do nothing,
     * and the setters need the fields bound again first.
     */
    public void release() {
        if (titleView != null) {
            titleView.clear();
        }
        title = null;
        rlLeft = null;
        rlCenter = null;
        rlRight = null;
        textLeft = null;
        textCenter = null;
        textRight = null;
        imageLeft = null;
        imageCenter = null;
        imageRight = null;
        rlRight2 = null;
        textRight2 = null;
        imageRight2 = null;
    }

}
