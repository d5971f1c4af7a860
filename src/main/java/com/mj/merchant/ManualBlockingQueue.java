/*
 * Unbounded sorted queue drained by one writer thread that hands elements to a ManualHandler one
 * at a time. add keeps the list in ascending order, and the writer takes the last element, the
 * largest. After each delivery canNext is cleared, so the next element waits until the consumer
 * calls doNext. Expected order: construct, startup, then add and doNext as work arrives, then
 * shutdown. The list monitor guards the contents; wait/notify uses the lock object's monitor.
 */
package com.mj.merchant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 阻塞队列<br>
 * 注意：本队列元素入列先后顺序由其拥有的比较器决定<br>
 * 注意：此队列无上限，局限于内存
 */
public class ManualBlockingQueue<E extends Comparable<? super E>> {

    /** 以有序列表实现队列 */
    private final List<E> list;
    /** 队列状态：中断/激活 */
    private volatile boolean done;
    /** 队列状态：是否可以继续操作 */
    private volatile boolean canNext;
    /** 写入线程 */
    private Thread writerThread;
    /** 锁 */
    private final ReentrantLock lock;
    private ManualHandler<E> mHandler;
    /** 线程id */
    private static int id;
    private boolean error;

    public ManualBlockingQueue(ManualHandler<E> handler) {
        super();
        this.list = new ArrayList<>(11);
        this.mHandler = handler;
        this.lock = new ReentrantLock();
        init();
    }

    private void init() {
        done = false;
        // Name combines the class's string form with a static counter, e.g. "class
        // com.mj.merchant.ManualBlockingQueue-0".
        writerThread = new Thread(ManualBlockingQueue.class + "-" + (id++)) {
            @Override
            public void run() {
                // The thread passes itself so write stops if writerThread no longer refers to it.
                write(this);
            }
        };
    }

    /** 往队列中添加元素 */
    public boolean add(E t) {
        // After shutdown the element is dropped; the method returns false either way.
        if (!done) {
            synchronized (list) {
                list.add(t);
                // Re-sorted in natural order on every insert: adding 3, 1, 2 gives [1, 2, 3], and
                // 3 is delivered first.
                Collections.sort(this.list);
            }
            // The writer is woken only when it may deliver; while canNext is false it would wait
            // again.
            if (canNext) {
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        }
        return false;
    }

    /** 指示队列可以继续 */
    public void doNext() {
        // The flag is set before notifying so the woken writer sees it in its wait condition.
        canNext = true;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /** 从队列删除元素 */
    public boolean remove(E o) {
        synchronized (list) {
            return list.remove(o);
        }
    }

    /** 从队列删除元素 */
    public E remove(int index) {
        E e = null;
        synchronized (list) {
            e = list.remove(index);
        }
        return e;
    }

    /** 从队列删除元素 */
    public <T> boolean remove(EqualsComparator<E, T> ec, T other) {
        synchronized (list) {
            // Removes only the first match; returning inside the loop avoids continuing iteration
            // after a removal.
            for (E e : list) {
                if (ec.equals(e, other)) {
                    return list.remove(e);
                }
            }
        }
        return false;
    }

    /** 清空队列数据 */
    public boolean clear() {
        synchronized (list) {
            list.clear();
        }
        return true;
    }

    /** 抽取队列元素，返回队列的只读视图 */
    public List<E> peep() {
        synchronized (list) {
            // The view is backed by the live list, not a snapshot, so later adds and removals show
            // through it.
            List<E> newList = Collections.unmodifiableList(list);
            return newList;
        }
    }

    /** 写入下游 */
    private void write(Thread writerThread) {
        while (!done && this.writerThread == writerThread) {
            try {
                E e = next();
                // next returns null when shutdown wakes it with an empty list.
                if (e != null && !done) {
                    mHandler.onNext(e);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                done = true;
                error = true;
                mHandler.onError(e);
            }
        }
        // onCompleted runs only after an interruption; a shutdown exit leaves the loop without
        // calling it.
        if (error) {
            mHandler.onCompleted();
        }

    }

    /** 获取下一个元素 */
    private E next() throws InterruptedException {
        synchronized (lock) {
            // Waits while the queue is active and empty, or until doNext; shutdown sets done and
            // canNext, so this exits.
            while ((!done && list.isEmpty()) || !canNext) {
                lock.wait();
            }
        }
        synchronized (list) {
            if (list.isEmpty()) {
                return null;
            }
            // Clearing canNext makes the writer wait for doNext before the next delivery.
            canNext = false;
            return list.remove(list.size() - 1);
        }
    }

    /** 启动队列 */
    public void startup() {
        // canNext starts true, so the first element needs no doNext; Thread.start throws
        // IllegalThreadStateException if startup is called twice.
        canNext = true;
        writerThread.start();
    }

    /** 关闭队列 */
    public void shutdown() {
        // After shutdown the writer delivers nothing more, and elements still in the list stay
        // there.
        done = true;
        canNext = true;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public interface EqualsComparator<E, T> {
        /** o1:相同的元素,o2:根据什么来判断 */
        boolean equals(E o1, T o2);
    }

    public interface ManualHandler<E> {
        /** 处理下一个元素 */
        void onNext(E v);

        /** 异常时 */
        void onError(Exception e);

        /** 队列结束 */
        void onCompleted();
    }

}
