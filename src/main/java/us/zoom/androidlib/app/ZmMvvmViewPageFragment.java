package us.zoom.androidlib.app;

import androidx.fragment.app.Fragment;

/**
 * A page of a view pager. Being resumed is not enough for a page to be really shown: whoever
 * shows or hides the page's content calls onRealResume and onRealPause, where subclasses start
 * and stop their work.
 */
public class ZmMvvmViewPageFragment extends Fragment {

    protected void onRealResume() {
    }

    protected void onRealPause() {
    }
}
