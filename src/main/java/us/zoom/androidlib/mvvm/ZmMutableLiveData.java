/*
 * A MutableLiveData whose newobserve and newobserveForever wrap the caller's observer so that it
 * skips the value already held when it registers and receives only later values, unless mPending
 * lets one through. The raw observers are kept in mUnActivateObservers. setValue clears that set
 * before dispatching, which activates every wrapper, and raises mPending so that a wrapper
 * registered afterwards can still take one value. In cache mode the picture-in-picture flag
 * suppresses both delivery and hasActiveObservers. A registration is undone by passing the
 * returned wrapper to newremoveObserver.
 */
package us.zoom.androidlib.mvvm;

import android.os.SystemClock;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAppUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public class ZmMutableLiveData<T> extends MutableLiveData<T> {

    /**
     * Raw observers registered since the last setValue; while one is listed, its wrapper delivers
     * only by consuming mPending.
     */
    protected HashSet<Observer<? super T>> mUnActivateObservers = new HashSet<>();
    /**
     * Raw observers whose delivery was skipped in picture-in-picture cache mode; each is removed
     * on its next delivery outside that mode or on removal.
     */
    private HashSet<Observer<? super T>> mCachePipObservers = new HashSet<>();

    // Flag to avoid calling observer when value was set.
    protected final AtomicBoolean mPending = new AtomicBoolean(false);

    /**
     * true 说明是缓存模式
     */
    protected final boolean mIsNeedCachePipMode;

    /**
     * 如果不是画中画模式，mIsInPictureInPictureMode一定是false
     * 如果是画中画模式，当为true时会缓存数据，否则不缓存数据
     */
    protected boolean mIsInPictureInPictureMode = false;
    /**
     * 是否需要黏性，如果是true才去需要试试 post粘性功能，如果不是 就不需要
     */
    protected boolean mNeedSticky = false;

    public ZmMutableLiveData() {
        this.mIsNeedCachePipMode = false;// 默认不是画中画模式，不缓存数据
    }

    public ZmMutableLiveData(boolean isNeedCachePipMode, boolean
            isInPictureInPictureMode) {
        this.mIsNeedCachePipMode = isNeedCachePipMode;
        this.mIsInPictureInPictureMode = isInPictureInPictureMode;
    }

    /**
     * 设置是否需要黏性，如果是true才去需要试试 postValue粘性功能，如果不是就不需要
     *
     * @param isNeedSticky true 需要 flase 不需要
     */
    public void setNeedSticky(boolean isNeedSticky) {
        this.mNeedSticky = isNeedSticky;
    }

    /**
     * 判断是否活跃的观察者
     *
     * @return 当返回true 是说明，不是画中画模式下，有观察者
     * 当返回false 有两种情况.
     * 1,是画中画模式，不进行进行通知，
     * 2,不是画中画模式， 没有观察者
     */
    @Override
    public boolean hasActiveObservers() {
        // In cache mode, being in picture-in-picture reports no active observers even when the
        // framework has some.
        if (mIsNeedCachePipMode) {
            return !mIsInPictureInPictureMode && super.hasActiveObservers();
        }
        return super.hasActiveObservers();
    }

    /**
     * @return true 说明是缓存模式
     */
    public boolean isNeedCachePipMode() {
        return mIsNeedCachePipMode;
    }

    @NonNull
    public ZmObserver<T> newobserve(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Added before observe so that the replay of the held value on activation is treated as
        // stale. Example: value A is held and mPending is false, so the wrapper skips A;
        // setValue(B) then clears the set and the observer receives B.
        mUnActivateObservers.add(observer);
        ZmObserver<T> subObserver = new ZmObserver<T>(observer) {
            @Override
            public void onChanged(T t) {
                if (!ZmAppUtils.isMainThread()) {
                    ZmExceptionDumpUtils.throwIllegalThreadStateException("observe onChanged");
                }
                // 如果已经激活的观察者直接发送
                if (!mUnActivateObservers.contains(mInternalObserver) || mPending.compareAndSet(true, false)) {
                    // 缓存观察者的管理
                    if (mIsNeedCachePipMode) {
                        // 如果进入画中画模式,先进行缓存数据，不通知
                        if (mIsInPictureInPictureMode) {
                            // The observer is recorded, but this value is not passed to it.
                            mCachePipObservers.add(mInternalObserver);
                            return;
                        }
                        // 否则，不需要缓存
                        mCachePipObservers.remove(mInternalObserver);
                    }

                    try {
                        // Needed because the first branch of the condition short-circuits and
                        // leaves mPending raised, which would let a later registrant receive the
                        // held value.
                        mPending.set(false);
                        mInternalObserver.onChanged(t);
                    } catch (RuntimeException e) {
                        // A RuntimeException from the caller's observer goes to the dump helper
                        // instead of propagating directly.
                        ZmExceptionDumpUtils.throwRuntimeException(e);
                    }
                }
            }
        };
        observe(owner, subObserver);
        return subObserver;
    }

    @NonNull
    public ZmObserver<T> newobserveForever(@NonNull Observer<? super T> observer) {
        // observeForever activates at once, so any held value is replayed immediately and passes
        // only if mPending is true.
        mUnActivateObservers.add(observer);
        ZmObserver<T> subObserver = new ZmObserver<T>(observer) {
            @Override
            public void onChanged(T t) {
                if (!ZmAppUtils.isMainThread()) {
                    ZmExceptionDumpUtils.throwIllegalThreadStateException("observeForever onChanged");
                }
                // 如果已经激活的观察者直接发送
                if (!mUnActivateObservers.contains(mInternalObserver) || mPending.compareAndSet(true, false)) {
                    try {
                        mPending.set(false);
                        mInternalObserver.onChanged(t);
                    } catch (RuntimeException e) {
                        ZmExceptionDumpUtils.throwRuntimeException(e);
                    }
                }
            }
        };
        observeForever(subObserver);
        return subObserver;
    }

    public void newremoveObserver(@NonNull ZmObserver<? super T> observer) {
        // The sets hold the caller's observer, not the wrapper, so the wrapper's mInternalObserver
        // is the key.
        mUnActivateObservers.remove(observer.mInternalObserver);
        // 缓存模式下才需要用到
        if (mIsNeedCachePipMode) {
            mCachePipObservers.remove(observer.mInternalObserver);
        }
        super.removeObserver(observer);
    }

    @MainThread
    @Override
    public void removeObservers(@NonNull LifecycleOwner owner) {
        // Reported through the dump helper because removing by owner would leave stale entries in
        // both sets.
        ZmExceptionDumpUtils.throwRuntimeException(new RuntimeException("can not call removeObservers"));
        super.removeObservers(owner);
    }

    @Override
    @MainThread
    public void setValue(@Nullable T value) {
        ZMLog.d("ZmMutableLiveData", "setValue mUnActivateObservers size=%d hasActiveObservers=%b",
                mUnActivateObservers.size(), hasActiveObservers());
        // Example: with no observers and setNeedSticky(true), mPending is raised, and the next
        // wrapper that registers receives this value on its first dispatch.
        if (hasObservers() || mNeedSticky) {
            mPending.set(true);
        }
        // Must come before super.setValue, whose dispatch has to see every existing wrapper as
        // already activated.
        mUnActivateObservers.clear();
        SystemClock.elapsedRealtime();
        super.setValue(value);
    }

    @Override
    @MainThread
    public void postValue(T value) {
        // The framework later applies a posted value through setValue, so the bookkeeping above
        // still runs.
        if (!ZmAppUtils.isMainThread()) {
            ZmExceptionDumpUtils.throwRuntimeException(new IllegalThreadStateException("value=" + value));
        }
        ZMLog.d("ZmMutableLiveData", "postValue mUnActivateObservers size=%d hasActiveObservers=%b",
                mUnActivateObservers.size(), hasActiveObservers());
        super.postValue(value);
    }

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Every registration turns stickiness off, so setNeedSticky(true) covers only values set
        // before the next observer registers.
        mNeedSticky = false;
        super.observe(owner, observer);
    }

    @Override
    @MainThread
    public void observeForever(@NonNull Observer<? super T> observer) {
        mNeedSticky = false;
        super.observeForever(observer);
    }
}
