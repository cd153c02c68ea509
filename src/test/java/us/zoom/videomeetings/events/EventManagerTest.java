package us.zoom.videomeetings.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventManagerTest {

    @Test
    public void oneSharedManagerWithItsStatusAndModes() {
        Context context = RuntimeEnvironment.getApplication();
        EventManager manager = EventManager.getInstance(context);
        manager.attach(context);
        manager.addListener(new EventManager.EventListener() { });
        assertSame(manager, EventManager.getInstance(context));
        assertEquals(0, manager.getStatus());
        assertEquals(0, manager.getMode());
        assertEquals(1, manager.getDefaultMode());
    }
}
