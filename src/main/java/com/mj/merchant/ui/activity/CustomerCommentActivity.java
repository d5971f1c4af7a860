/*
 * Hosts two tabs, all comments and complaints, and keeps their titles showing counts fetched from
 * the server. Counts are requested when the base class reports that its service has connected.
 * They are requested again whenever a CustomerCommentCountMsg is posted on the event bus. Each
 * request updates only its own tab and shows "0" on error or when no data comes back. Both
 * requests are tied to the activity's lifecycle.
 */
package com.mj.merchant.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.mj.merchant.R;
import com.mj.merchant.base.BaseFragment;
import com.mj.merchant.bean.CommentComplainBean;
import com.mj.merchant.bean.CommentTypeCount;
import com.mj.merchant.bean.Pageable;
import com.mj.merchant.bean.bus.CustomerCommentCountMsg;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.ui.fragment.AllCommentFragment;
import com.mj.merchant.ui.fragment.ComplainFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 顾客评论
 */
public class CustomerCommentActivity extends TabPageActivity {
  /**
   * The title order must match the fragment order: index 0 is all comments and index 1 is
   * complaints, and the setTabText calls below rely on these indexes.
   */
  private final int[] tab_titles = {R.string.all_comment_count, R.string.complain};
  private final List<BaseFragment> fragments = new ArrayList<>();

  /**
   * The fragments are created in the constructor, so each activity instance owns its own pair
   * before onCreate runs.
   */
  public CustomerCommentActivity() {
    fragments.add(new AllCommentFragment());
    fragments.add(new ComplainFragment());
  }

  @Override
  public String getTitleCenterText() {
    return getString(R.string.customer_comment);
  }

  @Override
  protected boolean hasTitleBar() {
    return true;
  }

  @Override
  public void onTitleRightClick() {
    super.onTitleRightClick();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    unbinder = ButterKnife.bind(this);
  }

  @Override
  protected void onServiceConnected() {
    super.onServiceConnected();
    // The event argument is not read, so passing null simply triggers both count queries.
    resetCustomerCommentCount(null);
  }

  @Override
  protected boolean isBindService() {
    return true;
  }

  @Override
  protected boolean isUseEventBus() {
    return true;
  }

  @Override
  @NonNull
  protected int[] getTabTextResId() {
    return tab_titles;
  }

  @Override
  @NonNull
  protected List<BaseFragment> getFragments() {
    return fragments;
  }

  private void setAllCommentCount(CommentTypeCount result) {
    if (result != null) {
      // For example, a getALL() value of 12 is passed as "12" together with the all_comment_count
      // label.
      setTabText(0, getString(R.string.all_comment_count),
                 String.valueOf(result.getALL()));
    } else {
      setTabText(0, getString(R.string.all_comment_count),
                 "0");
    }
  }

  private void setCommentComplainCount(Pageable<CommentComplainBean> result) {
    if (result != null) {
      // The count is shown with the complain_count label, not the complain title used when the
      // tabs are first set up.
      setTabText(1, getString(R.string.complain_count),
                 String.valueOf(result.getTotalCount()));
    } else {
      setTabText(1, getString(R.string.complain_count),
                 "0");
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void resetCustomerCommentCount(CustomerCommentCountMsg msg) {
    queryListTypeCount();
    queryCommentComplainCount();
  }

  private void queryListTypeCount() {
    RetrofitApiHelper.getInstance().create()
        .queryCommentTypeCountList(RetrofitApiHelper.queryCommentTypeCountList(getWaterSiteOperationId()))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(this.bindToLifecycle())
        .subscribe(new MyCallBack<Result<CommentTypeCount>>() {
          @Override
          public void onError(String s) {
            setAllCommentCount(null);
          }

          @Override
          public void onSucceed(Result<CommentTypeCount> result) {
            setAllCommentCount(result.getData());
          }

          @Override
          public void onCompleted() {

          }
        });
  }

  protected void queryCommentComplainCount() {
    // Without an operation id no request is sent, and the complaints tab keeps its current text.
    if (getWaterSiteOperationId() == null) {
      return;
    }
    // Asks for page 1 with a page size of 10, but only the total count is used, so the page size
    // does not change the number shown.
    RetrofitApiHelper.getInstance().create()
        .queryComplainList(RetrofitApiHelper.queryComplainList(10, 1, getWaterSiteOperationId()))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(this.bindToLifecycle())
        .subscribe(new MyCallBack<Result<Pageable<CommentComplainBean>>>() {
          @Override
          public void onError(String s) {
            setCommentComplainCount(null);
          }

          @Override
          public void onSucceed(Result<Pageable<CommentComplainBean>> result) {
            setCommentComplainCount(result.getData());
          }

          @Override
          public void onCompleted() {

          }
        });
  }
}
