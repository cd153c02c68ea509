/*
 * Tests the live-data wrappers against an owner that is always resumed. Observers added later do
 * not get a value set before they subscribed, unless sticky is on, in which case only the first
 * such observer gets it. A single-event data hands each value to just one observer. A postValue
 * from a worker thread leaves an IllegalThreadStateException in the log under the tag
 * "ZmExceptionDumpUtils".
 */
package us.zoom.androidlib.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ZmLiveDataTest {

    private static LifecycleOwner resumedOwner() {
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
        return owner;
    }

    @Test
    public void newObserversSkipTheHeldValue() {
        ZmMutableLiveData<String> data = new ZmMutableLiveData<>();
        data.setValue("old");
        List<String> seen = new ArrayList<>();
        // "old" was set before this subscription, so seen receives "new", "next" and "last" but
        // not "old".
        data.newobserve(resumedOwner(), seen::add);
        data.setValue("new");
        List<String> forever = new ArrayList<>();
        ZmObserver<String> observer = data.newobserveForever(forever::add);
        data.setValue("next");
        // After removal the forever observer gets nothing more, so it holds only "next".
        data.newremoveObserver(observer);
        data.setValue("last");
        assertEquals(List.of("new", "next", "last"), seen);
        assertEquals(List.of("next"), forever);
    }

    @Test
    public void stickyValueReachesTheNextObserverOnly() {
        ZmMutableLiveData<String> data = new ZmMutableLiveData<>();
        data.setNeedSticky(true);
        data.setValue("sticky");
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        // The sticky value goes to this first observer only; the second one, added right after,
        // receives nothing.
        data.newobserve(resumedOwner(), first::add);
        data.newobserve(resumedOwner(), second::add);
        assertEquals(List.of("sticky"), first);
        assertEquals(List.of(), second);
    }

    @Test
    public void singleEventIsDeliveredOnce() {
        ZmSingleLiveDataEvent<Integer> event = new ZmSingleLiveDataEvent<>();
        List<Integer> a = new ArrayList<>();
        List<Integer> b = new ArrayList<>();
        event.newobserve(resumedOwner(), a::add);
        event.newobserve(resumedOwner(), b::add);
        event.setValue(1);
        event.setValue(2);
        // Both values arrive, but only one observer gets them. The order of observers is not
        // fixed, so the check accepts either list.
        assertEquals(2, a.size() + b.size());
        assertEquals(List.of(1, 2), a.isEmpty() ? b : a);
    }

    @Test
    public void offMainThreadPostIsReported() throws Exception {
        ZmMutableLiveData<String> data = new ZmMutableLiveData<>();
        Thread worker = new Thread(() -> data.postValue("late"));
        worker.start();
        // join() makes the worker's post and its log entry finish before the log is read.
        worker.join();
        assertTrue(ShadowLog.getLogsForTag("ZmExceptionDumpUtils").stream()
                .anyMatch(item -> item.throwable instanceof IllegalThreadStateException));
    }
}
