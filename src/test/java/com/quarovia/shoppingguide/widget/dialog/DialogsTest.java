package com.quarovia.shoppingguide.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1474652.R;
import com.dtk.lib_view.NewTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private Activity activity;
    private final List<Object> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A listener that records its name and the dialog it receives. */
    private DialogInterface.OnClickListener record(final String name) {
        return (dialog, which) -> {
            calls.add(name);
            calls.add(dialog);
        };
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int visibility(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility();
    }

    private static void click(Dialog dialog, int... ids) {
        for (int id : ids) {
            dialog.findViewById(id).performClick();
        }
    }

    @Test
    public void passRemindDialogShowsItsMessageAndDisablesGoOnRequest() {
        PassRemindDialog dialog = new PassRemindDialog.PassRemindDialogBuilder(activity)
                .setMessage("请先完成任务")
                .setCloseListenerAndGoEnabled(false, record("close"))
                .create();

        assertEquals("请先完成任务", text(dialog, R.id.tv_pass_remind_dialog_message));
        assertFalse(dialog.findViewById(R.id.linear_pass_remind_dialog_go).isEnabled());
    }

    @Test
    public void everyBuilderShowsItsCustomView() {
        View[] views = new View[8];
        for (int i = 0; i < views.length; i++) {
            views[i] = new View(activity);
        }
        Dialog[] dialogs = {
                new NormalDialog.NormalDialogBuilder(activity).setCustomView(views[0]).create(),
                new SettingDialog.SettingDialogBuilder(activity).setCustomView(views[1]).create(),
                new TwoMessageDialog.TwoMessageDialogBuilder(activity).setCustomView(views[2]).create(),
                new TitleMessageDialog.TitleMessageDialogBuilder(activity).setCustomView(views[3]).create(),
                new PointGetDialog.PointGetDialogBuilder(activity).setCustomView(views[4]).create(),
                new PassRemindDialog.PassRemindDialogBuilder(activity).setCustomView(views[5]).create(),
                new ServiceCodeDialog.ServiceCodeDialogBuilder(activity).setCustomView(views[6]).create(),
                new TextRemindDialog.TextRemindDialogBuilder(activity).setCustomView(views[7]).create(),
        };
        for (int i = 0; i < dialogs.length; i++) {
            assertSame(dialogs[i].findViewById(R.id.linear_dialog_custom_view), views[i].getParent());
        }
    }
}
