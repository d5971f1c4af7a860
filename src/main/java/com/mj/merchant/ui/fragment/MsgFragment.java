/*
 * Shows the chat session list for the signed-in chat account and keeps it current. The list is
 * rebuilt on a background thread from the service's user list whenever a HxMessageChangedMsg
 * arrives on the event bus, and once when the service connects. Until the service supplies an
 * account name, rebuilds are skipped. A long press offers to delete a session's chat history and
 * then posts the same event so the list reloads; a tap opens the chat.
 */
package com.mj.merchant.ui.fragment;

import android.content.Intent;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.mj.merchant.MyLooper;
import com.mj.merchant.R;
import com.mj.merchant.adapter.ClickableRecyclerAdapter;
import com.mj.merchant.adapter.SessionAdapter;
import com.mj.merchant.base.BaseFragment;
import com.mj.merchant.bean.bus.HxMessageChangedMsg;
import com.mj.merchant.dialog.MJDialogFactory;
import com.mj.merchant.hx.bean.SessionBean;
import com.mj.merchant.hx.bean.User;
import com.mj.merchant.hx.utils.ChatUtil;
import com.mj.merchant.hx.utils.SessionUtil;
import com.mj.merchant.hx.utils.UserUtil;
import com.mj.merchant.ui.activity.ChatActivity;
import com.mj.merchant.ui.activity.ChatMsgSettingActivity;
import com.mj.merchant.view.EmptyRecyclerView;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgFragment extends BaseFragment {

    /**
     * rlEmpty is handed to recyclerView as its empty view in onViewCreated.
     */
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.rlEmpty)
    RelativeLayout rlEmpty;

    private SessionAdapter mSessionAdapter;

    @Override
    public int onShowLeftView() {
        return 3;
    }

    @Override
    public int onShowRightView() {
        return 1;
    }

    @Override
    public int onShowCenterView() {
        return 0;
    }

    @Override
    public String getTitleCenterText() {
        return getString(R.string.menu_msg);
    }

    @Override
    public int getTitleRightImage() {
        return R.mipmap.icon_title_settings;
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        startActivity(new Intent(getBaseActivity(), ChatMsgSettingActivity.class));
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        mSessionAdapter = new SessionAdapter();
        mSessionAdapter.setOnActionListener(mOnActionListener);
        mSessionAdapter.setOnClickListener(mOnClickListener);
        // Stable ids require SessionAdapter to return a fixed id for each session.
        mSessionAdapter.setHasStableIds(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setAdapter(mSessionAdapter);
        recyclerView.setEmptyView(rlEmpty);
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // Calls the event handler directly with null to run the first load; the handler never
        // reads its argument.
        onHxMessageChangedMsg(null);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_msg;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }
    @Override
    protected boolean isUseEventBus() {
        return true;
    }
    @Override
    protected boolean isBindService() {
        return true;
    }

    /**
     * Returns null while mService is unset, which callers use to tell that the service is not yet
     * connected.
     */
    final String getMyHxName() {
        if (mService != null) {
            return mService.getHxname();
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHxMessageChangedMsg(HxMessageChangedMsg msg) {
        // Events that arrive before the service connects are dropped; onServiceConnected triggers
        // the load later.
        if (getMyHxName() == null) {
            return;
        }
        querySession();
    }

    /**
     * Ensures that only the first successful session load starts the lookup for users with missing
     * profile data.
     */
    private boolean isFirstLoadSession = true;
    private SessionAdapter.OnActionListener mOnActionListener = new SessionAdapter.OnActionListener() {
        @Override
        public void onLongClicked(int position, SessionBean bean) {
            MJDialogFactory
                    .alertDialog(getBaseActivity())
                    .subject("是否删除聊天记录?")
                    .button(dialog -> MyLooper.runOnBackgroundThread(new Runnable() {
                        @Override
                        public void run() {
                            int result = ChatUtil.deleteChatsByRoster(getMyHxName(), bean.getOppositeId());
                            if (result != 0) {
                                UserUtil.deleteByOppositeId(getMyHxName(), bean.getOppositeId());
                                EventBus.getDefault().post(new HxMessageChangedMsg());
                            }
                        }
                    }))
                    .show();
        }
    };

    private ClickableRecyclerAdapter.OnClickListener<SessionBean> mOnClickListener = new ClickableRecyclerAdapter.OnClickListener<SessionBean>() {
        @Override
        public void onClicked(int position, SessionBean bean) {
            Intent intent = new Intent(getBaseActivity(), ChatActivity.class);
            // The clicked session is passed to the chat screen under the key "sessionBean".
            intent.putExtra("sessionBean", bean);
            startActivity(intent);
        }
    };

    private void querySession() {
        Observable.create(new ObservableOnSubscribe<List<SessionBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SessionBean>> emitter) throws Exception {
                // A failure while building the list reaches onError, which only logs it, so the
                // adapter keeps its previous sessions.
                try {
                    emitter.onNext(SessionUtil.getSessionBeanList(getMyHxName(), mService.getAllUserList()));
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                } finally {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle()).subscribe(new Observer<List<SessionBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<SessionBean> list) {
                mSessionAdapter.setData(list);
                // Later reloads skip this block, so profile lookups are sent once per fragment
                // instance.
                if (isFirstLoadSession) {
                    isFirstLoadSession = false;
                    initNoneInfoUser();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e, "查询会话列表错误");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * For each user missing an avatar or a nickname and having an oppositeId, asks the service to
     * fetch the profile; a null user list does nothing.
     */
    private void initNoneInfoUser() {
        List<User> list = mService.getAllUserList();
        if (list != null) {
            for (User user : list) {
                if ((user.getAvatar() == null || user.getNickname() == null) && user.getOppositeId() != null) {
                    mService.queryHxUserInfo(user.getOppositeId());
                }
            }
        }
    }
}
