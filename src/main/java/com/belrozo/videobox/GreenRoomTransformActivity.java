/*
 * Runs a full-screen, sensor-rotated activity that hosts GreenRoomTransformFragment for a
 * TransformAction passed under the "transform_action" extra. `start` packs the extra, launches
 * through ActivityLauncher and applies the enlarge transition. `onCreate` finishes at once when
 * the Mainboard is missing or not initialized, or when the intent or extra is absent.
 */
package com.belrozo.videobox;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.data.TransformAction;
import com.belrozo.videobox.fragment.GreenRoomTransformFragment;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.util.ActivityLauncher;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

public class GreenRoomTransformActivity extends ZMActivity {

    public static void start(@NonNull Activity context, @NonNull TransformAction data) {
        Intent intent = new Intent(context, GreenRoomTransformActivity.class);
        intent.putExtra("transform_action", data);
        ActivityLauncher.startActivity(context, intent);
        // The transition override is applied on the calling activity right after the launch, so it
        // affects this start.
        context.overridePendingTransition(R.anim.zm_enlarge_in, R.anim.zm_enlarge_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mainboard mainboard = Mainboard.getMainboard();
        if (mainboard == null || !mainboard.isInitialized()) {
            finish();
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The fragment is shown only on first creation; when the activity is recreated after a
        // rotation, show is not called again.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                TransformAction value = intent.getParcelableExtra("transform_action");
                if (value != null) {
                    GreenRoomTransformFragment.show(this, value);
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * The empty override means the back key neither finishes this activity nor runs the default
     * back handling.
     */
    @Override
    public void onBackPressed() {
        // do nothing.
    }
}
