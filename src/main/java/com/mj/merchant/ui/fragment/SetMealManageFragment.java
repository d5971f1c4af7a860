/*
 * Shows the water set meals of one sale state (mPageType) in a drag-sortable list, loads them from
 * the server through Retrofit and RxJava, and sends every change (sort, delete, put away, sold
 * out, batch state, stock, price, delivery fee) back to the server. Each request shows a
 * non-cancelable loading dialog and is bound to the fragment lifecycle through bindToLifecycle().
 * Most successful changes call queryGoodList again. Sale-state changes instead post
 * GoodSaleStateChange on EventBus, and every instance subscribed through notifyDataChanged
 * reloads, so the other state pages refresh too. The first load starts in onViewCreated if the
 * water site id is already known, otherwise in onServiceConnected. Edit mode from EditableFragment
 * turns on long-press dragging, and the batch buttons act on the adapter's selected ids.
 */
package com.mj.merchant.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mj.merchant.R;
import com.mj.merchant.adapter.EditableRecyclerAdapter;
import com.mj.merchant.adapter.SetMealListAdapter;
import com.mj.merchant.bean.Good;
import com.mj.merchant.bean.WaterSetMealBean;
import com.mj.merchant.bean.bus.GoodSaleStateChange;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.ui.activity.GoodEditActivity;
import com.mj.merchant.ui.activity.GoodManageActivity;
import com.mj.merchant.ui.activity.WaterSetMealActivity;
import com.mj.merchant.utils.MultiClickPrecautionUtils;
import com.mj.merchant.view.EmptyRecyclerView;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetMealManageFragment extends EditableFragment {


    /**
     * Sale-state codes: they are used as a page's mPageType and as the target state sent with
     * sale-state requests, so put away is 1 and sold out is 0 on the wire.
     */
    public static final int SALE_STATE_ALL = 100;
    public static final int SALE_STATE_SOLD_OUT = 0;
    public static final int SALE_STATE_PUT_AWAY = 1;
    public static final int SALE_STATE_AUDITING = 2;

    /**
     * The sale state this page lists. It is passed to querySetMeal and setGoodList and picks the
     * batch action in updateSaleStates. It is saved under "goodPageType" because re-creation goes
     * through the no-arg constructor, which leaves it at 0.
     */
    protected int mPageType;


    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.llEdit)
    LinearLayout llEdit;
    @BindView(R.id.btnAddGood)
    Button btnAddGood;
    @BindView(R.id.btnSoldOut)
    Button btnSoldOut;
    @BindView(R.id.btnDelete)
    Button btnDelete;

    @BindView(R.id.llVolatile)
    RelativeLayout llVolatile;

    /**
     * Created in onViewCreated, so every method that touches the adapter needs the view to have
     * been created first.
     */
    protected SetMealListAdapter mGoodListAdapter;


    /**
     * 返回修改商品界面，编辑完成后刷新界面
     */
    private final int ACT_JUMP_CODE_MODIFICATION_GOOD = 1;
    /**
     * Set when onViewCreated starts the first load, so that onServiceConnected does not send a
     * second query for the same page.
     */
    private boolean initData = false;

    /**
     * The constructor the framework uses to re-create the fragment; mPageType is still 0 here and
     * is only restored later in onCreate from the saved Bundle.
     */
    public SetMealManageFragment() {
        super();
        Logger.d("恢复商品管理Fragment：%d", mPageType);
    }

    /**
     * Used by SetMealManageFragmentFactory to give each page its sale state before the fragment is
     * added.
     */
    protected SetMealManageFragment(int pageType) {
        super();
        mPageType = pageType;
    }


    /**
     * When invoked with editing true, pull-to-refresh is switched off, so a refresh cannot replace
     * the list while rows are being selected or dragged; it is switched back on when editing ends.
     */
    private EditableRecyclerAdapter.OnAdapterModeChangeListener mOnAdapterModeChangeListener = new EditableRecyclerAdapter.OnAdapterModeChangeListener() {
        @Override
        public void onModeChanged(boolean editing) {
            smartRefreshLayout.setEnableRefresh(!editing);
        }
    };

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        smartRefreshLayout.setEnableRefresh(true);
        // Load-more is off because queryGoodList fetches the whole list for this state in one
        // request.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableOverScrollDrag(true);
        // Pull-to-refresh passes silence=true, so no blocking dialog appears; the refresh spinner
        // is stopped instead by the onSucceed or onError callback of the query.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            queryGoodList(true);
        });

        mGoodListAdapter = new SetMealListAdapter();
        mGoodListAdapter.setOnActionListener(mOnActionListener);
        recyclerView.setAdapter(mGoodListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // tvEmpty is shown while the list is empty. It also shows the last error text, and tapping
        // it retries the query through onViewClicked.
        recyclerView.setEmptyView(tvEmpty);
        // Attaches the drag callback below; dragging only starts in edit mode because
        // isLongPressDragEnabled returns isEditMode().
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        llEdit.setVisibility(View.GONE);
        btnAddGood.setText(getString(R.string.add_set_meal));
        btnAddGood.setOnClickListener(view -> {
            // Started for a result with ACT_JUMP_CODE_MODIFICATION_GOOD, so that returning with
            // RESULT_OK reaches onActivityResult and triggers a reload of all pages.
            startActivityForResult(new Intent(getBaseActivity(), WaterSetMealActivity.class), ACT_JUMP_CODE_MODIFICATION_GOOD);
        });

        if (getWaterSiteOperationId() != null) {
            // 如果口岸信息已经获取到，就需要获取商品列表。
            // 否则，要等到口岸信息返回的时候再获取商品列表。
            initData = true;
            queryGoodList(false);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the page type that onSaveInstanceState stored; on a first creation the
            // Bundle is null and the value set by the factory constructor is kept.
            mPageType = savedInstanceState.getInt("goodPageType");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("goodPageType", mPageType);
        Logger.d("保存商品管理Fragment状态：%d", mPageType);
    }

    /**
     * Delivered on the main thread to every registered instance for any GoodSaleStateChange,
     * including the ones this fragment posts itself; the event's payload is ignored and the list
     * is simply queried again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataChanged(GoodSaleStateChange goodSaleStateChange) {
        queryGoodList(false);
    }


    /**
     * 服务连接后，若列表尚未加载则获取商品列表
     */
    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Covers the case where the water site id was not ready in onViewCreated. initData is not
        // set here, so each later connection while it is false queries again.
        if (!initData) {
            queryGoodList(false);
        }
    }

    @Override
    protected EditableRecyclerAdapter getEditableAdapter() {
        return mGoodListAdapter;
    }

    @OnClick({R.id.btnAddGood, R.id.btnDelete, R.id.btnSoldOut, R.id.tvEmpty})
    public void onViewClicked(View view) {

        // Repeated taps on the same view id within the utility's interval are dropped, so a double
        // tap cannot send two delete or state requests.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.btnAddGood:
                Intent intent = new Intent(getBaseActivity(), GoodEditActivity.class);
                // GoodEditActivity receives "type" 0 here and "type" 1 with a "good" extra from
                // onEdit and onEditAgain.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.btnDelete:
                // Deletes the batch selected in edit mode; with nothing selected it only leaves
                // edit mode.
                deleteGoodList();
                break;
            case R.id.btnSoldOut:
                updateSaleStates();
                break;
            case R.id.tvEmpty:
                // Tapping the empty or error text retries the load with the loading dialog
                // allowed.
                queryGoodList(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_good_list;
    }

    /**
     * 从修改商品信息界面返回时，刷新商品列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Posts an event instead of reloading directly so that all state pages reload. The literal
        // request code 1 used in onEdit and onEditAgain equals ACT_JUMP_CODE_MODIFICATION_GOOD, so
        // those screens lead here as well.
        if (requestCode == ACT_JUMP_CODE_MODIFICATION_GOOD && resultCode == Activity.RESULT_OK) {
            // 修改内容成功
            EventBus.getDefault().post(new GoodSaleStateChange(2));
        }
    }

    /**
     * Drag-to-reorder: rows move only up or down, and the swipe flags are 0, so onSwiped is never
     * reached.
     */
    private ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {

            // 作用在拖动的过程上
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);

        }

        @Override
        public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
            // Swaps the backing list entries so the adapter data keeps the on-screen order, then
            // marks the sort as changed so clearView uploads the new order when the drag ends.
            Collections.swap(mGoodListAdapter.getGoodList(), viewHolder.getAdapterPosition(), target.getAdapterPosition());
            mGoodListAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            mGoodListAdapter.setSortChanged();
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // 仅在编辑模式下允许长按拖动
            return isEditMode();
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            Logger.d("移动结束");
            // clearView runs when a drag gesture is released; the sort request is sent only if at
            // least one move happened, not for a long press that did not move.
            if (mGoodListAdapter.isSortChanged()) {
                sortGood();
            }
        }


        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Returning true accepts every target, which makes the helper call onMoved for each
            // position passed during the drag.
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

    });

    /**
     * mGoodListAdapter的CallBack
     */
    private SetMealListAdapter.OnActionListener mOnActionListener = new SetMealListAdapter.OnActionListener() {
        @Override
        public void onSelected(int position, WaterSetMealBean waterSetMealBean) {

        }

        @Override
        public void onEdit(int position, WaterSetMealBean waterSetMealBean) {

            Intent intent = new Intent(getBaseActivity(), GoodEditActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("good", waterSetMealBean);
            // Uses request code 1, the same value as ACT_JUMP_CODE_MODIFICATION_GOOD, so a
            // RESULT_OK return refreshes every page.
            startActivityForResult(intent, 1);

        }

        @Override
        public void onEditAgain(WaterSetMealBean waterSetMealBean) {
            //重新修改
            Intent intent = new Intent(getBaseActivity(), GoodEditActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("good", waterSetMealBean);
            startActivityForResult(intent, 1);
        }

        @Override
        public void onEditPrice(int position, WaterSetMealBean waterSetMealBean) {
        }

        @Override
        public void onStock(int position, WaterSetMealBean waterSetMealBean) {
        }

        @Override
        public void onShippingFeeEdit(int position, WaterSetMealBean waterSetMealBean) {
        }

        @Override
        public void onPutAway(int position, WaterSetMealBean waterSetMealBean) {
            //上架
            MJDialogFactory.alertDialog(getBaseActivity())
                    .subject(R.string.putaway_ask)
                    .button(dialog -> {
                        // Runs only after the confirm button; position is passed through so that
                        // on success the row can be removed locally at once.
                        updateSaleState(waterSetMealBean.getGoodsPackageOperationId(), SALE_STATE_PUT_AWAY, position);
                    })
                    .show();
        }

        @Override
        public void onSoldOut(int position, WaterSetMealBean waterSetMealBean) {
            //下架
            MJDialogFactory.alertDialog(getBaseActivity())
                    .subject(R.string.sold_out_ask)
                    .button(dialog -> {
                        // The same flow as put away, but with target state 0; the row leaves this
                        // page because it no longer matches mPageType.
                        updateSaleState(waterSetMealBean.getGoodsPackageOperationId(), SALE_STATE_SOLD_OUT, position);
                    })
                    .show();
        }

        @Override
        public void onDelete(WaterSetMealBean waterSetMealBean) {

            MJDialogFactory.alertDialog(getBaseActivity())
                    .subject(R.string.delete_ask)
                    .button(dialog -> {
                        // Unlike the sale-state calls, deletion uses the goods operation id of the
                        // bean.
                        deleteGood(waterSetMealBean.getGoodsOperationId());
                    })
                    .show();

        }
    };

    /**
     * 按商品排序调整商品的排序
     */
    public void sortGood() {
        // The adapter builds the sort payload from its current, already reordered list.
        List goodList = mGoodListAdapter.getGoodsSortList();

        // The dialog cannot be cancelled or closed by an outside touch, so the user cannot start
        // another drag until onCompleted dismisses it.
        BaseMjDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.modification)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        dialog.show();
        RetrofitApiHelper.getInstance()
                .create()
                .updateGoodsSort(RetrofitApiHelper.updateGoodsSort(goodList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showToast(errorMsg);
                        // The local list was already reordered during the drag, so after a failure
                        // it is reloaded to show the server's order again.
                        queryGoodList(false);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.modification_succeed);
                        queryGoodList(false);
                    }
                });

    }


    /**
     * 商品删除
     */
    public void deleteGood(String mGoodsOperationId) {
        BaseMjDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.deleting)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        dialog.show();
        RetrofitApiHelper.getInstance()
                .create()
                .deleteGood(RetrofitApiHelper.deleteGood(mGoodsOperationId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {

                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // On failure the list is left as it is, since nothing was changed locally
                        // before the request.
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.delete_succeed);
                        queryGoodList(false);
                    }
                });
    }

    public void deleteGoodList() {

        // The same Delete button also serves to leave edit mode: an empty or null selection only
        // switches the mode. The cast requires the host activity to be a GoodManageActivity.
        Set<String> mGoodsOperationIds = mGoodListAdapter.getSelectGoodsId();
        if (mGoodsOperationIds == null || mGoodsOperationIds.isEmpty()) {
            //不需要删除，退出编辑模式
            ((GoodManageActivity) getBaseActivity()).switchEditMode();
            return;
        }
        BaseMjDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.deleting)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        dialog.show();
        RetrofitApiHelper.getInstance()
                .create()
                .deleteGoodList(RetrofitApiHelper.deleteGoodList(mGoodsOperationIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {

                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.delete_succeed);
                        //批量删除成功手动退出编辑模式
                        ((GoodManageActivity) getBaseActivity()).switchEditMode();
                        queryGoodList(false);
                    }
                });
    }

    /**
     * 商品设置库存
     */
    public void updateGoodStock(Good good) {
        BaseMjDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.modification)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        dialog.show();
        RetrofitApiHelper.getInstance()
                .create()
                .updateGoodStock(RetrofitApiHelper.updateGoodStock(good.getGoodsOperationId(), good.getGoodsStock()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        good.resetStock();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.modification_succeed);
                        queryGoodList(false);
                    }
                });
    }

    /**
     * 商品设置售价
     */
    public void updateGoodPrice(Good good) {
        BaseMjDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.modification)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        dialog.show();
        RetrofitApiHelper.getInstance()
                .create()
                .updateGoodsPrice(RetrofitApiHelper.updateGoodsPrice(good.getGoodsOperationId(), good.getWaterSitePrice()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        good.resetWaterSitePrice();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.modification_succeed);
                        queryGoodList(false);
                    }
                });
    }

    /**
     * 商品配送费设置
     */
    public void updateDeliveryFee(Good good) {
        BaseMjDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.modification)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        dialog.show();
        RetrofitApiHelper.getInstance()
                .create()
                .updateDeliveryFee(RetrofitApiHelper.updateDeliveryFee(good.getGoodsOperationId(), good.getDeliveryFee()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        good.resetDeliveryFee();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.modification_succeed);
                        queryGoodList(false);
                    }
                });
    }

    /**
     * 商品上下架/下架
     */
    public void updateSaleState(String mGoodsOperationId, int saleState, int position) {
        BaseMjDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.modification)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        dialog.show();
        RetrofitApiHelper.getInstance()
                .create()
                .updateSetMealSaleState(RetrofitApiHelper.updateSetMealSaleState(mGoodsOperationId, saleState))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSucceed(Result result) {


                        // Example: with three rows, removing position 1 animates just that row.
                        // With one row the list becomes empty, so a full notifyDataSetChanged is
                        // used.
                        mGoodListAdapter.getGoodList().remove(position);
                        // an emptied list loses its "no more" footer row too
                        if (mGoodListAdapter.getGoodList().isEmpty()) mGoodListAdapter.notifyDataSetChanged();
                        else mGoodListAdapter.notifyItemRemoved(position);


                        showToast(R.string.modification_succeed);
                        // Lets the page for the other state, and this one too, reload from the
                        // server after the local removal.
                        EventBus.getDefault().post(new GoodSaleStateChange(2));


                    }
                });

    }

    /**
     * 批量上架下架
     */
    public void updateSaleStates() {
        Set<String> mGoodsOperationIds = mGoodListAdapter.getSelectGoodsId();
        if (mGoodsOperationIds == null || mGoodsOperationIds.isEmpty()) {
            //不需要上下架，退出编辑模式
            ((GoodManageActivity) getBaseActivity()).switchEditMode();
            return;
        }
        int saleState;
        // The batch button always moves items to the opposite state: a put-away page (1) sends
        // sold out, "0"; a sold-out page (0) sends put away, "1", but not when the adapter reports
        // understocked items. Any other page type only leaves edit mode.
        switch (mPageType) {
            case SetMealManageFragment.SALE_STATE_PUT_AWAY:
                saleState = SALE_STATE_SOLD_OUT;
                break;
            case SetMealManageFragment.SALE_STATE_SOLD_OUT:
                if (mGoodListAdapter.isUnderstocked()) {
                    // Returns without a request and stays in edit mode, so the user can change the
                    // selection.
                    showToast("不能上架库存不足的商品");
                    return;
                }
                saleState = SALE_STATE_PUT_AWAY;
                break;
            default:
                ((GoodManageActivity) getBaseActivity()).switchEditMode();
                return;
        }
        BaseMjDialog dialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.modification)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        dialog.show();
        RetrofitApiHelper.getInstance()
                .create()
                .updateSaleStates(RetrofitApiHelper.updateSaleStates(mGoodsOperationIds, String.valueOf(saleState)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.modification_succeed);
                        ((GoodManageActivity) getBaseActivity()).switchEditMode();
                        EventBus.getDefault().post(new GoodSaleStateChange(2));
                    }
                });

    }


    @Override
    protected boolean isUseEventBus() {
        // Returning true makes the base class register this fragment on EventBus, which
        // notifyDataChanged needs.
        return true;
    }

    @Override
    protected boolean isBindService() {
        // Enables the service binding whose onServiceConnected callback is the fallback trigger
        // for the first load.
        return true;
    }


    private LoadingDialog mLoadingDialog;

    /**
     * The query uses the current water site id and mPageType, and on success replaces the whole
     * adapter list through setGoodList; with silence false and the fragment hidden, a loading
     * dialog is also shown.
     */
    private void queryGoodList(boolean silence) {
        // A blocking loading dialog is shown only when the fragment is hidden and the call is not
        // a silent pull-to-refresh; onCompleted dismisses only the dialog this call showed.
        final LoadingDialog loadingDialog = isHidden() && !silence
                ? MJDialogFactory.loadingDialog(getBaseActivity()).tip(R.string.loading) : null;
        if (loadingDialog != null) {
            // Kept in a field as the latest dialog, but the callbacks dismiss the final local
            // copy, so overlapping queries each close their own dialog.
            mLoadingDialog = loadingDialog;
            mLoadingDialog.show();
        }
        RetrofitApiHelper.getInstance()
                .create()
                .queryWaterSetMeals(RetrofitApiHelper.querySetMeal(getWaterSiteOperationId(), mPageType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<List<WaterSetMealBean>>>() {
                    @Override
                    public void onSucceed(Result<List<WaterSetMealBean>>  result) {
                        Logger.d("获取商品列表成功：%s", result.getData());
                        // The views may already be unbound when the response arrives, so tvEmpty
                        // and the refresh layout are checked before use. On success the empty text
                        // goes back to the default message.
                        if (tvEmpty != null) {
                            tvEmpty.setText(R.string.empty_good);
                        }
                        mGoodListAdapter.setGoodList(mPageType, result.getData());
                        // Only stops a refresh that is in progress; loads started by events,
                        // clicks or the first load leave the layout alone.
                        if (isBindView() && smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        Logger.d("获取商品列表失败：%s", errorMsg);
                        if (tvEmpty != null) {
                            // The error text replaces the empty message, so an empty list after a
                            // failed load shows the reason; tapping it retries.
                            tvEmpty.setText(errorMsg);
                        }
                        if (isBindView() && smartRefreshLayout.isRefreshing()) {
                            // finishRefresh(false) ends the pull gesture and marks it as failed.
                            smartRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Only the dialog shown by this call is dismissed, whatever the hidden
                        // state is now.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }


    /**
     * 工厂方法，获取EditableFragment列表
     */
    public static class SetMealManageFragmentFactory {

        /**
         * Builds the page fragments in list order. Each one gets its sale state through the
         * protected constructor, so mPageType is set before onCreate and saved from then on.
         */
        public static List<SetMealManageFragment> getSetMealManageFragments() {
            List<SetMealManageFragment> setMealManageFragments = new ArrayList<>(4);
            setMealManageFragments.add(new SetMealManageFragment(SetMealManageFragment.SALE_STATE_PUT_AWAY));
            setMealManageFragments.add(new SetMealManageFragment(SetMealManageFragment.SALE_STATE_SOLD_OUT));
            setMealManageFragments.add(new SetMealManageFragment(SetMealManageFragment.SALE_STATE_SOLD_OUT));
            return setMealManageFragments;
        }
    }
}
