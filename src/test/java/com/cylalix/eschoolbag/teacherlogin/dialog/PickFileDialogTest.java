/*
 * Shows the two bottom sheets on a bare FragmentActivity and records what their listeners receive:
 * codes collects item codes and cancels counts cancel callbacks. The source sheet reports WX_FILE
 * and removes itself; the selected sheet's cancel button reports CANCEL as an item code without
 * calling the cancel listener, while cancelling its dialog, as back does, calls that listener once
 * and removes the sheet.
 */
package com.cylalix.eschoolbag.teacherlogin.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.cylalix.eschoolbag.teacherlogin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The two file-source sheets: a tap gives its source code and closes; back reaches the cancel listener. */
@RunWith(RobolectricTestRunner.class)
public class PickFileDialogTest {

    @Test
    public void tappedSourceIsReportedByItsCodeAndTheSheetCloses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> codes = new ArrayList<>();
        // A one-element array, so the lambdas can increment a count they capture.
        int[] cancels = {0};

        PickFileDialog sources = PickFileDialog.newInstance();
        sources.setOnItemClickListener((v, code) -> codes.add(code));
        sources.show(host.getSupportFragmentManager(), "pick");
        // show commits the fragment asynchronously; idling lets the dialog be created before it is
        // read.
        ShadowLooper.idleMainLooper();
        // The window's gravity places the sheet at the bottom of the screen.
        assertEquals(Gravity.BOTTOM, sources.getDialog().getWindow().getAttributes().gravity);
        sources.getDialog().findViewById(R.id.layout_wx_file).performClick();
        ShadowLooper.idleMainLooper();
        // After the tap and a looper pass the sheet has removed itself.
        assertFalse(sources.isAdded());

        SelectedFileDialog selected = SelectedFileDialog.newInstance();
        selected.setOnItemClickListener((v, code) -> codes.add(code));
        selected.setOnCancelListener(() -> cancels[0]++);
        selected.show(host.getSupportFragmentManager(), "selected");
        ShadowLooper.idleMainLooper();
        selected.getDialog().findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(PickFileDialog.WX_FILE, SelectedFileDialog.CANCEL), codes);
        // The cancel button goes through the item listener only, so the cancel listener has not
        // run yet.
        assertEquals(0, cancels[0]);

        SelectedFileDialog backed = SelectedFileDialog.newInstance();
        backed.setOnCancelListener(() -> cancels[0]++);
        backed.show(host.getSupportFragmentManager(), "backed");
        ShadowLooper.idleMainLooper();
        // cancel() is what a back press does to a cancelable dialog, and it reaches the sheet's
        // cancel listener.
        backed.getDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(1, cancels[0]);
        assertFalse(backed.isAdded());
    }
}
