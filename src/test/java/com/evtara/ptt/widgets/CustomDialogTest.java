package com.evtara.ptt.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.evtara.ptt.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The screens' dialog as MainTabActivity builds its network-wait dialog: the progress callback
 * counts the seconds up to the timer value and stops there; the option button hands its context
 * to the listener and leaves the dialog open; a message update for another dialog kind is
 * ignored.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    @Test
    public void waitDialogCountsToTheTimerAndButtonsOnlyCallTheirListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> ticks = new ArrayList<Integer>();
        final Object[] clicked = new Object[1];
        final Object ctx = new Object();

        CustomDialog dlg = new CustomDialog(activity, 3);
        dlg.setDialogParameter(161912, "Please wait", "03", null);
        dlg.setProgressBar(new CustomDialog.onProgressBarUpdateCB() {
            @Override
            public void setProgressValue(int value) {
                ticks.add(value);
            }
        });
        dlg.setOptionButton("Exit", ctx, new CustomDialog.OptionButtonOnClickListner() {
            @Override
            public void onClickOptionButton(CustomDialog dialog, Object context) {
                clicked[0] = context;
            }
        });
        dlg.show();

        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(3, ticks.size());
        assertEquals(Integer.valueOf(3), ticks.get(2));

        dlg.setDialogMessageContents("other", 161929);
        assertEquals("03", ((TextView) dlg.findViewById(R.id.custom_dialog_message)).getText().toString());
        dlg.setDialogMessageContents("00", 161912);
        assertEquals("00", ((TextView) dlg.findViewById(R.id.custom_dialog_message)).getText().toString());

        ((Button) dlg.findViewById(R.id.custom_dialog_option_button)).performClick();
        assertSame(ctx, clicked[0]);
        assertTrue(dlg.isShowing());
    }
}
