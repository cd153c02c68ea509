package us.zoom.androidlib.app;

import androidx.fragment.app.Fragment;

/**
 * A page of a view pager. A pager resumes only its current page, so the page is really shown
 * between onRealResume and onRealPause; subclasses start and stop their work there.
 */
public class ZmMvvmViewPageFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        onRealResume();
    }

    @Override
    public void onPause() {
        onRealPause();
        super.onPause();
    }

    protected void onRealResume() {
    }

    protected void onRealPause() {
    }
}
