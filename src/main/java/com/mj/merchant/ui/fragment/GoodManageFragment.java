/*
 * Shows a merchant's goods for one sale state, held in mPageType. The list is fetched by
 * queryGoodList and rendered by GoodListAdapter. Row actions from the adapter open confirm or
 * input dialogs, then call a server update that shows a non-cancelable loading dialog while it
 * runs. On success the update either reloads this list or posts a GoodSaleStateChange event, which
 * makes each instance receiving it re-query its own state. Edit mode, switched through the hosting
 * GoodManageActivity, enables batch delete, batch put-away or sold-out, and long-press drag
 * reordering, which is sent to the server when the drag ends.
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
import com.mj.merchant.adapter.GoodListAdapter;
import com.mj.merchant.bean.Good;
import com.mj.merchant.bean.bus.GoodSaleStateChange;
import com.mj.merchant.dialog.BaseMjDialog;
import com.mj.merchant.dialog.LoadingDialog;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.net.api.MyCallBack;
import com.mj.merchant.net.api.Result;
import com.mj.merchant.net.api.RetrofitApiHelper;
import com.mj.merchant.ui.activity.GoodEditActivity;
import com.mj.merchant.ui.activity.GoodManageActivity;
import com.mj.merchant.utils.MoneyFormatUtil;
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

/**
 * One instance serves one tab; its sale state must be set through the protected constructor or
 * restored from saved state before the list is queried.
 */
public class GoodManageFragment extends EditableFragment {

    /**
     * These codes reach the server as decimal strings through String.valueOf, so SALE_STATE_SAVED
     * is sent as "-1" and SALE_STATE_ALL as "100".
     */
    public static final int SALE_STATE_ALL = 100;//全部
    public static final int SALE_STATE_PUT_AWAY = 1;//在售（已上架）
    public static final int SALE_STATE_SOLD_OUT = 0;//在售（已下架）
    public static final int SALE_STATE_SAVED = -1;//仓库中
    public static final int SALE_STATE_AUDITING = 2;//审核中
    public static final int SALE_STATE_AUDIT_NO_PASS = 3;//审核未通过

    /**
     * Sale state listed by this instance. It picks which batch buttons show, the state the batch
     * action sets, and the filter sent with queryGoods. It is kept across recreation under the
     * "goodPageType" key.
     */
    protected int mPageType;
    /**
     * Request code for editor launches of an existing good; a RESULT_OK reply for it is handled in
     * onActivityResult.
     */
    private final int ACT_JUMP_CODE_MODIFICATION_GOOD = 1;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.btnAddGood)
    Button btnAddGood;
    @BindView(R.id.llVolatile)
    RelativeLayout llVolatile;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    @BindView(R.id.btnSoldOut)
    Button btnSoldOut;
    @BindView(R.id.llEdit)
    LinearLayout llEdit;
    /**
     * Holds the dialog most recently shown by queryGoodList. Each query dismisses the dialog it
     * created itself through a local copy, so an overlapping call that replaces this field does
     * not leave the earlier dialog open.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Set when onViewCreated has already started the first query because the operation id was
     * available; onServiceConnected then skips its own initial query.
     */
    private boolean initData = false;
    /**
     * Pull-to-refresh is turned off while editing. The batch bar shows and the add button hides.
     * On the auditing, audit-failed and warehouse pages the put-away/sold-out button is hidden; on
     * the put-away page the delete button is hidden; the sold-out page keeps both. Because
     * mPageType does not change, the buttons hidden here stay hidden each time edit mode is
     * entered again.
     */
    private EditableRecyclerAdapter.OnAdapterModeChangeListener mOnAdapterModeChangeListener = new EditableRecyclerAdapter.OnAdapterModeChangeListener() {
        @Override
        public void onModeChanged(boolean editMode) {
            smartRefreshLayout.setEnableRefresh(!editMode);
            if (editMode) {
                llEdit.setVisibility(View.VISIBLE);
                btnAddGood.setVisibility(View.GONE);
                if (mPageType == SALE_STATE_AUDITING || mPageType == SALE_STATE_AUDIT_NO_PASS || mPageType == SALE_STATE_SAVED) {
                    btnSoldOut.setVisibility(View.GONE);
                } else if (mPageType == SALE_STATE_PUT_AWAY) {
                    btnDelete.setVisibility(View.GONE);
                }
            } else {
                llEdit.setVisibility(View.GONE);
                btnAddGood.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Vertical drag only, with swipe flags of 0, so onSwiped receives no swipes; drag starts on
     * long press only while edit mode is on.
     */
    private ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Accepting every target lets onMoved run for each position the dragged row passes.
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
            // The backing list is swapped before notifyItemMoved so the adapter data matches the
            // displayed order. Dragging a row from 2 to 0 arrives as two hops, 2↔1 then 1↔0, each
            // swapping neighbours. setSortChanged records that the server needs the new order.
            Collections.swap(mGoodListAdapter.getGoodList(), viewHolder.getAdapterPosition(), target.getAdapterPosition());//交换集合中元素的位置
            mGoodListAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            mGoodListAdapter.setSortChanged();
        }

        //拖拽是否可以触发
        @Override
        public boolean isLongPressDragEnabled() {
            return isEditMode();//编辑模式下打开拖拽
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            Logger.d("移动结束");
            // The new order is sent once, when the row is dropped, and only if at least one hop
            // changed it; a drag that moves nothing sends no request.
            if (mGoodListAdapter.isSortChanged()) {
                sortGood();
            }
        }
    });
    protected GoodListAdapter mGoodListAdapter;
    /**
     * Row callbacks from the adapter. Sale state changes and deletes ask for confirmation first;
     * stock, price and fee edits collect a new value in an input dialog.
     */
    private GoodListAdapter.OnActionListener mOnActionListener = new GoodListAdapter.OnActionListener() {
        @Override
        public void onPutAway(int position, Good good) {
            MJDialogFactory.alertDialog(getBaseActivity())
                    .subject(R.string.putaway_ask)
                    .button(dialog -> updateSaleState(good.getGoodsOperationId(), String.valueOf(SALE_STATE_PUT_AWAY)))
                    .show();
        }

        @Override
        public void onSoldOut(int position, Good good) {
            MJDialogFactory.alertDialog(getBaseActivity())
                    .subject(R.string.sold_out_ask)
                    .button(dialog -> updateSaleState(good.getGoodsOperationId(), String.valueOf(SALE_STATE_SOLD_OUT)))
                    .show();
        }

        @Override
        public void onStock(int position, Good good) {
            MJDialogFactory.inputStockDialog(getBaseActivity())
                    .stock(good.getGoodsStock())
                    .setOnActionListener(stock -> {
                        //如果想修改上架中的商品的库存，只能进行加库存。减库存需要下架商品
                        if (mPageType == SALE_STATE_PUT_AWAY && good.getGoodsStock() > stock) {
                            showToast("上架中的商品不能减库存，请下架后再修改");
                            return;
                        }
                        // The Good is changed locally before the request; the backup lets
                        // updateGoodStock restore the old stock with resetStock when the server
                        // refuses.
                        good.backupStock();
                        good.setGoodsStock(stock);
                        updateGoodStock(good);
                    })
                    .show();
        }

        @Override
        public void onDelete(Good good) {
            MJDialogFactory.alertDialog(getBaseActivity())
                    .subject(R.string.delete_ask)
                    .button(dialog -> deleteGood(good.getGoodsOperationId()))
                    .show();
        }


        @Override
        public void onEdit(int position, Good good) {
            // Type 1 with the "good" extra opens the editor for an existing good, unlike the add
            // button, which sends type 0 with no good. The result comes back to onActivityResult.
            Intent intent = new Intent(getBaseActivity(), GoodEditActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("good", good);
            startActivityForResult(intent, ACT_JUMP_CODE_MODIFICATION_GOOD);
        }

        @Override
        public void onEditAgain(Good good) {
            // Same launch as onEdit, so a reply is handled the same way.
            Intent intent = new Intent(getBaseActivity(), GoodEditActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("good", good);
            startActivityForResult(intent, ACT_JUMP_CODE_MODIFICATION_GOOD);
        }

        @Override
        public void onEditPrice(int position, Good good) {
            MJDialogFactory.inputPriceDialog(getBaseActivity())
                    .price(MoneyFormatUtil.getShowMoneyEdit(good.getWaterSitePrice()))
                    .tip("修改价格")
                    .setOnActionListener(price -> {
                        // The entered text is converted by MoneyFormatUtil into the server money
                        // form before storing; the backup allows resetWaterSitePrice if the
                        // request fails.
                        good.backupWaterSitePrice();
                        good.setWaterSitePrice(MoneyFormatUtil.getToServerMoney(price));
                        updateGoodPrice(good);
                    })
                    .show();
        }

        @Override
        public void onShippingFeeEdit(int position, Good good) {
            MJDialogFactory.inputPriceDialog(getBaseActivity())
                    .price(MoneyFormatUtil.getShowMoneyEdit(good.getDeliveryFee()))
                    .tip("修改配送费")
                    .setOnActionListener(price -> {
                        // Same optimistic pattern as the price edit, applied to the delivery fee
                        // and undone by resetDeliveryFee on error.
                        good.backupDeliveryFee();
                        good.setDeliveryFee(MoneyFormatUtil.getToServerMoney(price));
                        updateDeliveryFee(good);
                    })
                    .show();
        }

        @Override
        public void onSelected(int position, Good good) {
            // Only the warehouse page opens the editor when a row is selected; on other pages a
            // selection does nothing here.
            if (mPageType == SALE_STATE_SAVED) {
                Intent intent = new Intent(getBaseActivity(), GoodEditActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("good", good);
                startActivityForResult(intent, ACT_JUMP_CODE_MODIFICATION_GOOD);
            }
        }
    };

    /**
     * Used when the system recreates the fragment. mPageType still holds Java's default 0 at this
     * point; onCreate reads the saved value afterwards.
     */
    public GoodManageFragment() {
        Logger.d("恢复商品管理Fragment：%d", mPageType);
    }

    /**
     * Used by GoodManageFragmentFactory to build each tab with its sale state.
     */
    protected GoodManageFragment(int pageType) {
        this.mPageType = pageType;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        smartRefreshLayout.setEnableRefresh(true);
        // Load-more is off because queryGoods takes no page argument and each response replaces
        // the whole adapter list.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动
        // A pull passes true so queryGoodList shows no blocking dialog and ends the refresh header
        // in its callbacks.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> queryGoodList(true));


        mGoodListAdapter = new GoodListAdapter();
        mGoodListAdapter.setOnActionListener(mOnActionListener);
        recyclerView.setAdapter(mGoodListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setEmptyView(tvEmpty);

        // Connects the drag callback above; its onMoved and clearView read mGoodListAdapter, which
        // exists from the line above.
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        // getEditableAdapter returns mGoodListAdapter, so this must come after the adapter is
        // created.
        getEditableAdapter().setOnAdapterModeChangeListener(mOnAdapterModeChangeListener);
        // The batch bar starts hidden on every page. The put-away page labels the batch button as
        // sold-out; the sold-out and warehouse pages label it as put-away.
        llEdit.setVisibility(View.GONE);
        if (mPageType == SALE_STATE_AUDIT_NO_PASS) {
            llEdit.setVisibility(View.GONE);
        } else if (mPageType == SALE_STATE_AUDITING) {
            llEdit.setVisibility(View.GONE);
        } else {
            if (mPageType == SALE_STATE_PUT_AWAY) {
                btnSoldOut.setText(R.string.sold_out);
            } else {
                btnSoldOut.setText(R.string.putaway);
            }
        }
        // If the operation id is not known yet, the first load is left to onServiceConnected.
        if (getWaterSiteOperationId() != null) {
            initData = true;
            queryGoodList(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the sale state the no-arg constructor could not receive.
        if (savedInstanceState != null) {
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
     * The event's content is not read: any sale state change makes this tab reload its own list,
     * so goods moving between states show up on every tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyDataChanged(GoodSaleStateChange event) {
        queryGoodList(false);
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Avoids a second initial query when onViewCreated already loaded the list.
        if (!initData) {
            queryGoodList(false);
        }
    }

    /**
     * Opts into EventBus so notifyDataChanged is delivered.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Enables service binding, which makes onServiceConnected run.
     */
    @Override
    protected boolean isBindService() {
        return true;
    }

    @Override
    protected EditableRecyclerAdapter getEditableAdapter() {
        return mGoodListAdapter;
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_good_list;
    }

    @OnClick({R.id.btnAddGood, R.id.btnDelete, R.id.tvEmpty, R.id.btnSoldOut})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id in quick succession are ignored, so a double tap does
        // not send two batch requests.
        if (MultiClickPrecautionUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Type 0 without a good opens the editor for a new good; it is started without a
            // request code, so its result is not handled here.
            case R.id.btnAddGood://添加商品
                Intent intent = new Intent(getBaseActivity(), GoodEditActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.btnDelete://删除商品
                deleteGoodList();
                break;
            case R.id.btnSoldOut://上架/下架商品
                updateSaleStates();
                break;
            case R.id.tvEmpty://点击重新加载
                // tvEmpty is the list's empty view and shows the last query error, so tapping it
                // retries the load.
                queryGoodList(false);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful edit posts an event instead of reloading directly, so every tab reloads;
        // notifyDataChanged ignores the SALE_STATE_AUDITING value carried in it.
        if (requestCode == ACT_JUMP_CODE_MODIFICATION_GOOD) {
            if (resultCode == Activity.RESULT_OK) {
                EventBus.getDefault().post(new GoodSaleStateChange(SALE_STATE_AUDITING));
            }
        }
    }


    /**
     * 商品排序
     */
    public void sortGood() {
        // The sort payload is built by the adapter from its current, already reordered list.
        List goodsSortBeans = mGoodListAdapter.getGoodsSortList();
        // The non-cancelable dialog keeps the user from acting while the request runs; onCompleted
        // dismisses it.
        BaseMjDialog baseMjDialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.modification)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        baseMjDialog.show();
        RetrofitApiHelper
                .getInstance()
                .create()
                .updateGoodsSort(RetrofitApiHelper.updateGoodsSort(goodsSortBeans))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.modification_succeed);
                        // Reloading replaces the local order with the order held by the server.
                        queryGoodList(false);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showToast(errorMsg);
                        // On error the reload also undoes the local drag, putting back the
                        // server's order.
                        queryGoodList(false);
                    }

                    @Override
                    public void onCompleted() {
                        baseMjDialog.dismiss();
                    }
                });
    }


    /**
     * 删除商品
     */
    public void deleteGood(String goodsOperationId) {
        // Deletes one good confirmed from a row action; on success the list reloads, on error it
        // is left unchanged.
        BaseMjDialog baseMjDialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.deleting)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        baseMjDialog.show();
        RetrofitApiHelper
                .getInstance()
                .create()
                .deleteGood(RetrofitApiHelper.deleteGood(goodsOperationId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {

                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.delete_succeed);
                        queryGoodList(false);
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onCompleted() {
                        baseMjDialog.dismiss();
                    }
                });

    }

    /**
     * 批量删除商品
     */
    public void deleteGoodList() {
        // With no selection nothing is sent and edit mode is simply switched off. The cast
        // requires the host activity to be GoodManageActivity.
        Set goodIdSet = mGoodListAdapter.getSelectGoodsId();
        if (goodIdSet == null || goodIdSet.isEmpty()) {
            ((GoodManageActivity) getBaseActivity()).switchEditMode();
            return;
        }
        BaseMjDialog baseMjDialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.deleting)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        baseMjDialog.show();
        RetrofitApiHelper
                .getInstance()
                .create()
                .deleteGoodList(RetrofitApiHelper.deleteGoodList(goodIdSet))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.delete_succeed);
                        ((GoodManageActivity) getBaseActivity()).switchEditMode();
                        queryGoodList(false);
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onCompleted() {
                        baseMjDialog.dismiss();
                    }
                });
    }

    /**
     * 修改库存
     */
    public void updateGoodStock(Good good) {
        BaseMjDialog baseMjDialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.modification)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        baseMjDialog.show();
        RetrofitApiHelper
                .getInstance()
                .create()
                .updateGoodStock(RetrofitApiHelper.updateGoodStock(good.getGoodsOperationId(), good.getGoodsStock()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.modification_succeed);
                        queryGoodList(false);
                    }

                    @Override
                    public void onError(String message) {
                        // Puts back the backed-up stock. No reload follows on error, so this
                        // restored local value is what the row keeps.
                        good.resetStock();
                        showToast(message);
                    }

                    @Override
                    public void onCompleted() {
                        baseMjDialog.dismiss();
                    }
                });
    }

    /**
     * 修改价格
     */
    public void updateGoodPrice(Good good) {
        BaseMjDialog baseMjDialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.modification)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        baseMjDialog.show();
        RetrofitApiHelper
                .getInstance()
                .create()
                .updateGoodsPrice(RetrofitApiHelper.updateGoodsPrice(good.getGoodsOperationId(), good.getWaterSitePrice()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.modification_succeed);
                        queryGoodList(false);
                    }

                    @Override
                    public void onError(String message) {
                        // Puts back the backed-up price; no reload follows on error.
                        good.resetWaterSitePrice();
                        showToast(message);
                    }

                    @Override
                    public void onCompleted() {
                        baseMjDialog.dismiss();
                    }
                });
    }

    /**
     * 修改配送费
     */
    public void updateDeliveryFee(Good good) {
        BaseMjDialog baseMjDialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.modification)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        baseMjDialog.show();
        RetrofitApiHelper
                .getInstance()
                .create()
                .updateDeliveryFee(RetrofitApiHelper.updateDeliveryFee(good.getGoodsOperationId(), good.getDeliveryFee()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.modification_succeed);
                        queryGoodList(false);
                    }

                    @Override
                    public void onError(String message) {
                        // Puts back the backed-up delivery fee; no reload follows on error.
                        good.resetDeliveryFee();
                        showToast(message);
                    }

                    @Override
                    public void onCompleted() {
                        baseMjDialog.dismiss();
                    }
                });
    }

    /**
     * 修改商品销售状态
     */
    public void updateSaleState(String goodsOperationId, String saleState) {
        BaseMjDialog baseMjDialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.modification)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        baseMjDialog.show();
        RetrofitApiHelper
                .getInstance()
                .create()
                .updateSaleState(RetrofitApiHelper.updateSaleState(goodsOperationId, saleState))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.modification_succeed);
                        // No direct reload here: the event reaches notifyDataChanged in this and
                        // other tabs, so the good leaves this list and appears in the list for its
                        // new state.
                        EventBus.getDefault().post(new GoodSaleStateChange(SALE_STATE_AUDITING));
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onCompleted() {
                        baseMjDialog.dismiss();
                    }
                });
    }

    /**
     * 修改商品销售状态(批量)
     */
    public void updateSaleStates() {
        Set goodIdSet = mGoodListAdapter.getSelectGoodsId();
        if (goodIdSet == null || goodIdSet.isEmpty()) {
            ((GoodManageActivity) getBaseActivity()).switchEditMode();
            return;
        }
        // The target state comes from the page. The put-away page sends sold-out (0). The sold-out
        // page sends put-away (1) after a stock check. Any other page leaves edit mode with no
        // request.
        int saleState = SALE_STATE_PUT_AWAY;
        switch (mPageType) {
            case SALE_STATE_PUT_AWAY:
                saleState = SALE_STATE_SOLD_OUT;
                break;
            case SALE_STATE_SOLD_OUT:
                //上架商品前需要进行库存校验
                if (mGoodListAdapter.isUnderstocked()) {
                    showToast("不能上架库存不足的商品");
                    return;
                }
                break;
            default:
                ((GoodManageActivity) getBaseActivity()).switchEditMode();
                return;
        }
        BaseMjDialog baseMjDialog = MJDialogFactory.loadingDialog(getBaseActivity())
                .tip(R.string.modification)
                .cancelable(false)
                .setCloseOnTouchOutside(false);
        baseMjDialog.show();
        RetrofitApiHelper
                .getInstance()
                .create()
                .updateSaleStates(RetrofitApiHelper.updateSaleStates(goodIdSet, String.valueOf(saleState)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result>() {
                    @Override
                    public void onSucceed(Result result) {
                        showToast(R.string.modification_succeed);
                        ((GoodManageActivity) getBaseActivity()).switchEditMode();
                        EventBus.getDefault().post(new GoodSaleStateChange(SALE_STATE_AUDITING));
                    }

                    @Override
                    public void onError(String message) {
                        showToast(message);
                    }

                    @Override
                    public void onCompleted() {
                        baseMjDialog.dismiss();
                    }
                });
    }

    /**
     * 查询商品
     */
    private void queryGoodList(boolean isRefresh) {
        // The blocking loading dialog is shown only when the fragment is hidden and this is not a
        // pull-to-refresh. A refresh already shows its own header. onCompleted dismisses the
        // dialog shown by this call, if any.
        final LoadingDialog shownDialog;
        if (isHidden() && !isRefresh) {
            mLoadingDialog = MJDialogFactory.loadingDialog(getBaseActivity())
                    .tip(R.string.loading);
            mLoadingDialog.show();
            shownDialog = mLoadingDialog;
        } else {
            shownDialog = null;
        }

        // The filter is mPageType as a string, for example "0" on the sold-out tab, sent with the
        // current operation id.
        RetrofitApiHelper
                .getInstance()
                .create()
                .queryGoods(RetrofitApiHelper.queryGoods(getWaterSiteOperationId(), String.valueOf(mPageType)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new MyCallBack<Result<List<Good>>>() {

                    @Override
                    public void onSucceed(Result<List<Good>> result) {
                        Logger.d("获取商品列表成功：%s", result.getData());
                        // The callback can arrive after the view is unbound, so each view is
                        // null-checked or guarded by isBindView; the adapter is updated either
                        // way.
                        if (tvEmpty != null) {
                            tvEmpty.setText(R.string.empty_good);
                        }
                        // The adapter also receives the page type along with the new list.
                        mGoodListAdapter.setGoodList(mPageType, result.getData());
                        if (isBindView()) {
                            if (smartRefreshLayout.isRefreshing()) {
                                // The header is finished only when a pull started this load; a
                                // load started by an event or button leaves it alone.
                                smartRefreshLayout.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        Logger.d("获取商品列表失败：%s", message);
                        if (tvEmpty != null) {
                            tvEmpty.setText(message);
                        }
                        if (isBindView()) {
                            if (smartRefreshLayout.isRefreshing()) {
                                // Passing false ends the refresh header as failed.
                                smartRefreshLayout.finishRefresh(false);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Null when no dialog was shown, because the fragment was visible or the
                        // load came from a pull.
                        if (shownDialog != null) {
                            shownDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Builds the five tabs in this order: put-away, sold-out, warehouse, auditing, audit-failed.
     * Each is created through the protected constructor so its sale state is set before use.
     */
    public static class GoodManageFragmentFactory {
        public static List<GoodManageFragment> getGoodManageFragments() {
            List<GoodManageFragment> fragments = new ArrayList<>(4);
            fragments.add(new GoodManageFragment(SALE_STATE_PUT_AWAY));//上架
            fragments.add(new GoodManageFragment(SALE_STATE_SOLD_OUT));//下架
            fragments.add(new GoodManageFragment(SALE_STATE_SAVED));//仓库
            fragments.add(new GoodManageFragment(SALE_STATE_AUDITING));//审核中
            fragments.add(new GoodManageFragment(SALE_STATE_AUDIT_NO_PASS));//未通过
            return fragments;
        }
    }
}
