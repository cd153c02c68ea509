/*
 * Base for observer wrappers; it keeps the caller's observer, which subclasses forward to and
 * which removal uses as its key.
 */
package us.zoom.androidlib.mvvm;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

public abstract class ZmObserver<T> implements Observer<T> {

    @NonNull
    protected final Observer<? super T> mInternalObserver;

    protected ZmObserver(@NonNull Observer<? super T> observer) {
        this.mInternalObserver = observer;
    }
}
