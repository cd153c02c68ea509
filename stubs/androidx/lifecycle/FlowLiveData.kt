// Stand-in for the LiveData-to-Flow conversion of androidx lifecycle-livedata-ktx, which the
// registry does not serve: the one function the app calls, written from that caller.
package androidx.lifecycle

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext

/** Each value the live data holds, from the current one on, while the flow is collected. */
fun <T> LiveData<T>.asFlow(): Flow<T> = callbackFlow {
    val observer = Observer<T> { trySend(it) }
    withContext(Dispatchers.Main.immediate) { observeForever(observer) }
    awaitClose { Handler(Looper.getMainLooper()).post { removeObserver(observer) } }
}
