package us.zoom.androidlib.app;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class ZMFragment extends Fragment {
}
