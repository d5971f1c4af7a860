/*
 * Shows the merchant's reply templates in a list, lets the user add or edit one through
 * CommentTemplateEditActivity, and reorders them by drag. onCreate wires the adapter and the drag
 * helper, then starts a server query. Every successful add, edit or reorder leads back to
 * queryCommentTemplate, which replaces the adapter data and updates the title count. The
 * title-right button toggles the adapter's edit mode, and dragging only works in that mode. When a
 * drag changes the order, the new order is posted to the server, and the list is then reloaded
 * whether the post succeeded or not.
 */
package com.mj.merchant.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.adapter.CommentTemplateAdapter;
import com.mj.merchant.base.BaseActivity;
import com.mj.merchant.bean.CommentTemplateBean;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.orhanobut.logger.Logger;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

/**
 * 点评模板
 */

public class CommentTemplateActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnAddCommentTemplate)
    Button btnAddCommentTemplate;

    private CommentTemplateAdapter mCommentTemplateAdapter;

    /**
     * One request code serves both the add and the edit launch; onActivityResult reloads on
     * RESULT_OK without telling them apart.
     */
    private final int ACT_CODE_EDIT = 1;

    // 是否初始化过数据
    private boolean isInitData;

    @Override
    public void onTitleRightClick() {
        // The label is chosen from the mode before the switch, so it names what the next tap will
        // do: entering edit mode shows the done label, and leaving it shows the sort label again.
        if (mCommentTemplateAdapter != null) {
            if (mCommentTemplateAdapter.isEditMode()) {
                getTextViewOnTitleRight().setText("排序");
            } else {
                getTextViewOnTitleRight().setText("完成");
            }
            mCommentTemplateAdapter.switchEditMode();
        }

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_comment_template;
    }

    @Override
    public String getTitleCenterText() {
        return "回复模板";
    }

    @Override
    public String getTitleRightText() {
        return "排序";
    }

    @Override
    public int onShowRightView() {
        return View.VISIBLE;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The unbinder goes into a base-class field; binding has to happen before recyclerView is
        // used on the next lines.
        unbinder = ButterKnife.bind(this);
        mCommentTemplateAdapter = new CommentTemplateAdapter();
        // 设置单击事件
        mCommentTemplateAdapter.setOnClickListener(mOnActionClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(mCommentTemplateAdapter);
        // mItemTouchHelper is built by a field initializer, so it already exists here even though
        // it is declared further down.
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        // The add button will not open the editor until this first query succeeds.
        queryCommentTemplate();
    }


    /**
     * Tapping a template opens the editor in edit mode with that template passed as a parcelable
     * extra; the row position is not used.
     */
    private CommentTemplateAdapter.OnActionClickListener mOnActionClickListener = new CommentTemplateAdapter.OnActionClickListener() {

        @Override
        public void onClicked(int position, CommentTemplateBean commentTemplateBean) {
            Intent intent = new Intent(getBaseActivity(), CommentTemplateEditActivity.class);
            intent.putExtra(CommentTemplateEditActivity.TYPE, CommentTemplateEditActivity.TYPE_EDIT);
            intent.putExtra(CommentTemplateEditActivity.COMMENT_TEMPLATE_BEAN, commentTemplateBean);
            startActivityForResult(intent, ACT_CODE_EDIT);

        }
    };

    @OnClick(R.id.btnAddCommentTemplate)
    public void onViewClicked() {
        // isInitData only becomes true in a successful query, so after a failed load the user gets
        // a retry dialog instead of the editor.
        if (isInitData) {
            // Ten templates is the cap: with 9 items the editor opens, and with 10 the limit toast
            // is shown.
            if (mCommentTemplateAdapter.getItemCount() >= 10) {
                showToast("添加的模板数量已达上限");
            } else {
                Intent intent = new Intent(getBaseActivity(), CommentTemplateEditActivity.class);
                intent.putExtra(CommentTemplateEditActivity.TYPE, CommentTemplateEditActivity.TYPE_ADD);
                startActivityForResult(intent, ACT_CODE_EDIT);
            }

        } else {
            // 说明未初始化
            MJDialogFactory.alertDialog(getBaseActivity())
                    .subject("未查询到模板列表，请先查询")
                    .button(dialog -> queryCommentTemplate()).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return, which the editor sets after a successful save, triggers a
        // reload; backing out leaves the list as it is.
        if (requestCode == ACT_CODE_EDIT && resultCode == RESULT_OK) {
            queryCommentTemplate();
        }
    }

    /**
     * 查询回复模板数据列表
     */
    private void queryCommentTemplate() {
        // The loading dialog cannot be cancelled or closed by touching outside, so the list cannot
        // be used while it is half loaded.
        BaseMjDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.loading)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        // The request runs on the io scheduler, delivers on the main thread and is disposed at
        // ON_DESTROY, so callbacks never reach a destroyed activity.
        dialog.show();
        RetrofitApiHelper.getInstance().create()
                .queryCommentTemplateList(RetrofitApiHelper.emptyRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new MyCallBack<Result<List<CommentTemplateBean>>>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String msg) {
                        showToast("查询回复模板失败：" + msg);

                    }

                    @Override
                    public void onSucceed(Result<List<CommentTemplateBean>> result) {
                        isInitData = true;
                        mCommentTemplateAdapter.setData(result.getData());
                        TextView titleCenterTextView = getTextViewOnTitleCenter();
                        // An empty list shows the bare title; otherwise the count is appended, so
                        // 3 templates gives the title plus 3/10, and the add button is hidden once
                        // the count reaches 10.
                        if (mCommentTemplateAdapter.getItemCount() == 0) {
                            titleCenterTextView.setText("回复模板");
                        } else {
                            titleCenterTextView.setText("回复模板" + mCommentTemplateAdapter.getItemCount() + "/10");
                            btnAddCommentTemplate.setVisibility(mCommentTemplateAdapter.getItemCount() >= 10 ? View.GONE : View.VISIBLE);
                        }
                    }
                });
    }

    private ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Rows can be dragged up and down; the swipe flags are 0, so no swipe gesture is
            // started.
            return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP, 0);
        }

        @Override
        public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
            // onMove always returns true, so every drag step over another row lands here; the
            // backing list is swapped first so the data matches the order that the notify call
            // then shows.
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);

            // 交换list中的数据位置
            Collections.swap(mCommentTemplateAdapter.getCommentTemplateList(), viewHolder.getAdapterPosition(), target.getAdapterPosition());
            mCommentTemplateAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            // Records that the order now differs from the server's, so clearView knows it must
            // post the order.
            mCommentTemplateAdapter.setSortChanged();
        }

        // A drag starts on long press only while the adapter is in edit mode, that is after the
        // title-right toggle.
        @Override
        public boolean isLongPressDragEnabled() {
            // 长按可拖动
            return mCommentTemplateAdapter.isEditMode();
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            Logger.d("移动结束");

            // clearView runs when the dragged row is released, so the order is posted once per
            // drag rather than on every swap.
            if (mCommentTemplateAdapter.isSortChanged()) {
                // 排序
                sortCommentTemplate();
            }
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                              @NonNull RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        }
    });

    // 排序
    private void sortCommentTemplate() {
        // Read from the adapter's current order before the request body is built.
        final List commentTemplateSortList = mCommentTemplateAdapter.getCommentTemplateSortList();
        BaseMjDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.modification)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        dialog.show();
        RetrofitApiHelper.getInstance().create()
                .sortCommentTemplateList(RetrofitApiHelper.sortCommentTemplateList(commentTemplateSortList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    // On failure the list is reloaded, so the rows go back to the server's order
                    // instead of keeping the unsaved drag.
                    @Override
                    public void onError(String msg) {
                        CommentTemplateActivity.this.showToast(msg);
                        queryCommentTemplate();

                    }

                    @Override
                    public void onSucceed(Result result) {
                        CommentTemplateActivity.this.showToast(R.string.modification_succeed);
                        queryCommentTemplate();
                    }
                });
    }

}
