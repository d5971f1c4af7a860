/*
 * Queues order voice alerts and plays them one at a time through SoundManager, acting as the
 * handler that the ManualBlockingQueue hands items to. add, remove, clear and onNext share one
 * ReentrantLock, each waiting at most three seconds for it and giving up on timeout. onNext uses
 * an item's loop count to decide whether to put it back on the queue, then starts its sound with
 * the MerchantService as the play callback. doNext asks the queue to move on to the next item.
 */
package com.mj.merchant.manager;

import android.text.TextUtils;

import com.mj.merchant.ManualBlockingQueue;
import com.mj.merchant.bean.VoicePlayNotification;
import com.mj.merchant.service.MerchantService;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 订单通知控制器
 */
public class OrderNotifyController implements
        ManualBlockingQueue.ManualHandler<VoicePlayNotification> {

    /**
     * Process-wide instance: the service passed on the first getController call is kept, and later
     * arguments are ignored.
     */
    private static OrderNotifyController mController;
    private final ManualBlockingQueue<VoicePlayNotification> mManualBlockingQueue;
    private final Lock mLock = new ReentrantLock();
    private MerchantService mService;


    public static OrderNotifyController getController(MerchantService mService) {
        if (mController == null) {
            synchronized (OrderNotifyController.class) {
                if (mController == null) {
                    mController = new OrderNotifyController(mService);
                }
            }
        }
        return mController;
    }

    private OrderNotifyController(MerchantService mService) {
        this.mService = mService;
        mManualBlockingQueue = new ManualBlockingQueue<>(this);
        // The queue is started before the controller is returned, so it is live as soon as the
        // controller exists.
        mManualBlockingQueue.startup();
    }

    public List<VoicePlayNotification> peep() {
        return mManualBlockingQueue.peep();
    }

    public boolean add(VoicePlayNotification orderNotification) {

        boolean locked = false;
        try {
            // If the lock is not acquired within 3 seconds nothing is added. ReentrantLock
            // lets onNext call add while holding it.
            locked = mLock.tryLock(3, TimeUnit.SECONDS);
            if (!locked) {
                return false;
            }
            // If items are waiting and no sound is playing, doNext is triggered first so an idle
            // queue starts moving again; the new item is then appended.
            boolean playing = SoundManager.getManager(mService).isPlaying();
            if (mManualBlockingQueue.peep().size() > 0 && !playing) {
                doNext();
            }

            return mManualBlockingQueue.add(orderNotification);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (locked) {
                mLock.unlock();
            }
        }

    }

    public void remove(final String voiceID) {
        boolean locked = false;
        try {
            locked = mLock.tryLock(3, TimeUnit.SECONDS);
            if (!locked) {
                return;
            }
            // TextUtils.equals handles nulls, so items whose voice id equals voiceID match, and
            // two nulls count as equal.
            mManualBlockingQueue.remove((voiceNotification, s) -> TextUtils.equals(voiceNotification.getVoiceId(), s), voiceID);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (locked) {
                mLock.unlock();
            }
        }
    }

    public boolean clear() {
        boolean locked = false;
        try {
            locked = mLock.tryLock(3, TimeUnit.SECONDS);
            if (!locked) {
                return false;
            }
            return mManualBlockingQueue.clear();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (locked) {
                mLock.unlock();
            }
        }
    }

    @Override
    public void onNext(VoicePlayNotification orderNotification) {
        boolean locked = false;
        try {
            locked = mLock.tryLock(3, TimeUnit.SECONDS);
            // On lock timeout the item is neither played nor re-queued; the queue is advanced
            // instead.
            if (!locked) {
                doNext();
                return;
            }
            // A loop count of -1 means repeat; 0 and other negatives stop here without playing.
            // With a count of 2, the item becomes 1 and is re-queued, then becomes 0 and is not,
            // so it sounds twice; a count of 1 sounds once. A -1 item re-queues itself until
            // another item is waiting, then is set to 0 and plays one last time.
            if (orderNotification.getLoopCount() != -1 && orderNotification.getLoopCount() <= 0) {
                return;
            }

            if (orderNotification.getLoopCount() > 0) {
                orderNotification.setLoopCount(orderNotification.getLoopCount() - 1);
            } else {
                if (mManualBlockingQueue.peep().size() > 0) {
                    orderNotification.setLoopCount(0);
                }
            }

            if (orderNotification.getLoopCount() != 0) {
                add(orderNotification);
            }

            int resId = orderNotification.getAlertSoundResId();
            if (resId != 0) {
                // Advancing after the sound ends is left to the service's callback; only the
                // failure paths here call doNext directly.
                SoundManager.getManager(mService).setPlayCallback(mService);
                SoundManager.getManager(mService).play(resId);

            } else {
                Logger.e("未定义的声音类型，不能播放：" + orderNotification);
                doNext();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            doNext();
        } finally {
            if (locked) {
                mLock.unlock();
            }
        }
    }

    /**
     * Delegates to the queue; it is also called after a skipped or failed item so playback
     * continues.
     */
    public void doNext() {
        mManualBlockingQueue.doNext();
    }

    /**
     * Queue completion and error callbacks are ignored.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Exception exception) {
    }
}
