/*
 * A ZmMutableLiveData whose newobserve lets a value through only by consuming mPending, so each
 * setValue reaches at most one wrapper registered this way. It skips mUnActivateObservers
 * entirely. newobserveForever is inherited, so wrappers made through it keep the base delivery
 * rules.
 */
package us.zoom.androidlib.mvvm;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import us.zoom.androidlib.utils.ZmAppUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public class ZmSingleLiveDataEvent<T> extends ZmMutableLiveData<T> {

    public ZmSingleLiveDataEvent() {
    }

    public ZmSingleLiveDataEvent(boolean isNeedCachePipMode, boolean isInPictureInPictureMode) {
        super(isNeedCachePipMode, isInPictureInPictureMode);
    }

    @NonNull
    @MainThread
    @Override
    public ZmObserver<T> newobserve(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // The wrapper is never listed as inactive, so the replay at registration passes only while
        // mPending is still raised, for example a sticky value.
        ZmObserver<T> subObserver = new ZmObserver<T>(observer) {
            @Override
            public void onChanged(T t) {
                if (!ZmAppUtils.isMainThread()) {
                    ZmExceptionDumpUtils.throwIllegalThreadStateException("observe onChanged");
                }

                // 缓存数据进行 拦截
                if (mIsNeedCachePipMode && mIsInPictureInPictureMode) {
                    // The value is dropped without clearing mPending, which stays raised for the
                    // next wrapper that receives a dispatch.
                    return;
                }

                // Example: two wrappers and one setValue; the first compareAndSet succeeds and
                // delivers, and the second finds false and delivers nothing.
                if (mPending.compareAndSet(true, false)) {
                    try {
                        mInternalObserver.onChanged(t);
                    } catch (RuntimeException e) {
                        ZmExceptionDumpUtils.throwRuntimeException(e);
                    }
                }
            }
        };
        super.observe(owner, subObserver);
        return subObserver;

    }
}
