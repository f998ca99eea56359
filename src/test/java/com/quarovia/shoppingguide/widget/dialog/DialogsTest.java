/*
 * Exercises each dialog builder in this package under Robolectric: a test builds a dialog with
 * chosen values, usually shows it, reads its views back by resource id and clicks them. Listeners
 * made by record append their name and the dialog they were handed to the shared calls list, so
 * one list comparison checks both the order of the callbacks and that each got the right dialog.
 * text, visibility and click wrap findViewById for the assertions, and several tests pin down
 * which unset, null or empty values hide a view.
 */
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
    /**
     * Filled by record listeners as name, dialog pairs; JUnit makes a new instance for each test,
     * so the list starts empty in every one.
     */
    private final List<Object> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, giving the dialogs a live
        // window; a fresh activity per test keeps dialogs from one test out of another.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A listener that records its name and the dialog it receives. */
    private DialogInterface.OnClickListener record(final String name) {
        return (dialog, which) -> {
            // Name and then dialog, so comparing with a list like ("pos", dialog) also proves the
            // listener got this dialog and not null or another one.
            calls.add(name);
            calls.add(dialog);
        };
    }

    private static String text(Dialog dialog, int id) {
        // A view that is not a TextView throws ClassCastException, which fails the test just as a
        // wrong text would.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int visibility(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility();
    }

    private static void click(Dialog dialog, int... ids) {
        for (int id : ids) {
            // performClick runs the view's click listener synchronously, so calls is complete as
            // soon as click returns; ids are clicked in the given order.
            dialog.findViewById(id).performClick();
        }
    }

    @Test
    public void normalDialogShowsItsValuesAndCallsItsListeners() {
        NormalDialog dialog = new NormalDialog.NormalDialogBuilder(activity)
                .setIconRes(R.drawable.shape_contact_wx_code)
                .setMessage1(new SpannableString("第一行"))
                .setMessage1Alt(new SpannableString("备用一"))
                .setMessage2Alt(new SpannableString("备用二"))
                .setPosText("好的").setPosListener(record("pos"))
                .setNegText("不用").setNegListener(record("neg"))
                .setTopCloseListener(record("top"))
                .create();
        dialog.show();

        // Robolectric's drawable shadow records the resource a drawable was created from, so this
        // checks the icon was set as the image view's background.
        assertEquals(R.drawable.shape_contact_wx_code,
                shadowOf(dialog.findViewById(R.id.img_dialog_norm_remind).getBackground()).getCreatedFromResId());
        // message1 and its alternative are both set and the main text is expected; message2 has
        // only an alternative, and that is what must show.
        assertEquals("第一行", text(dialog, R.id.tv_dialog_norm_message1));
        assertEquals("备用二", text(dialog, R.id.tv_dialog_norm_message2));
        assertEquals("好的", text(dialog, R.id.tv_dialog_norm_pos_btn));
        assertEquals("不用", text(dialog, R.id.tv_dialog_norm_neg_btn));
        assertEquals(View.VISIBLE, visibility(dialog, R.id.linear_dialog_norm_pos_btn));
        assertEquals(View.VISIBLE, visibility(dialog, R.id.linear_dialog_norm_neg_btn));
        // Only the top close listener was set, so the top close button must show and the bottom
        // one must stay gone.
        assertEquals(View.VISIBLE, visibility(dialog, R.id.linear_dialog_norm_close_btn_top));
        assertEquals(View.GONE, visibility(dialog, R.id.linear_dialog_norm_close_btn_bottom));

        click(dialog, R.id.linear_dialog_norm_pos_btn, R.id.linear_dialog_norm_neg_btn,
                R.id.linear_dialog_norm_close_btn_top);
        // Three clicks give three name, dialog pairs in click order; the record listeners don't
        // dismiss, so the dialog stays open between clicks.
        assertEquals(Arrays.asList("pos", dialog, "neg", dialog, "top", dialog), calls);
    }

    @Test
    public void normalDialogLeavesAButtonWithAnEmptyLabelGone() {
        // The dialog is never shown, so the visibility has to be settled by create alone; an empty
        // label must leave the positive button gone.
        NormalDialog dialog = new NormalDialog.NormalDialogBuilder(activity).setPosText("").create();

        assertEquals(View.GONE, visibility(dialog, R.id.linear_dialog_norm_pos_btn));
    }

    @Test
    public void settingDialogShowsItsValuesAndCallsItsListeners() {
        SettingDialog dialog = new SettingDialog.SettingDialogBuilder(activity)
                .setTitle("设置").setMessage1("第一行").setMessage2("第二行")
                .setPosText("好的").setPosListener(record("pos"))
                .setNegText("不用").setNegListener(record("neg"))
                .create();
        dialog.show();

        assertEquals("设置", text(dialog, R.id.tv_dialog_title));
        assertEquals("第一行", text(dialog, R.id.tv_message1));
        assertEquals("第二行", text(dialog, R.id.tv_message2));
        assertEquals("好的", text(dialog, R.id.setting_dialog_positiveButton));
        assertEquals("不用", text(dialog, R.id.setting_dialog_negativeButton));

        click(dialog, R.id.setting_dialog_positiveButton, R.id.setting_dialog_negativeButton);
        assertEquals(Arrays.asList("pos", dialog, "neg", dialog), calls);
    }

    @Test
    public void settingDialogHidesANullTextButNotAnEmptyOne() {
        // Only message1 is set, to an empty string: the title and message2 stay null and must be
        // gone, while the empty message1 still shows.
        SettingDialog dialog = new SettingDialog.SettingDialogBuilder(activity).setMessage1("").create();

        assertEquals(View.GONE, visibility(dialog, R.id.tv_dialog_title));
        assertEquals(View.VISIBLE, visibility(dialog, R.id.tv_message1));
        assertEquals(View.GONE, visibility(dialog, R.id.tv_message2));
    }

    @Test
    public void twoMessageDialogShowsItsValuesHidesANullMessageAndCallsItsListeners() {
        TwoMessageDialog dialog = new TwoMessageDialog.TwoMessageDialogBuilder(activity)
                .setMessage1("第一行")
                .setPosText("好的").setPosListener(record("pos"))
                .setNegText("不用").setNegListener(record("neg"))
                .create();
        dialog.show();

        assertEquals("第一行", text(dialog, R.id.tv_message1));
        // message2 was never set, so its view must be gone.
        assertEquals(View.GONE, visibility(dialog, R.id.tv_message2));
        assertEquals("好的", text(dialog, R.id.setting_dialog_positiveButton));
        assertEquals("不用", text(dialog, R.id.setting_dialog_negativeButton));

        click(dialog, R.id.setting_dialog_positiveButton, R.id.setting_dialog_negativeButton);
        assertEquals(Arrays.asList("pos", dialog, "neg", dialog), calls);
    }

    @Test
    public void titleMessageDialogShowsItsValuesAndCallsItsListeners() {
        TitleMessageDialog dialog = new TitleMessageDialog.TitleMessageDialogBuilder(activity)
                .setTitle("标题").setMessage("内容")
                .setPosText("好的").setPosListener(record("pos"))
                .setNegText("不用").setNegListener(record("neg"))
                .create();
        dialog.show();

        assertEquals("标题", text(dialog, R.id.tv_dtk_dialog_title));
        assertEquals("内容", text(dialog, R.id.tv_dtk_message));
        assertEquals("好的", text(dialog, R.id.btn_dtk_dialog_positive));
        assertEquals("不用", text(dialog, R.id.btn_dtk_dialog_negative));

        click(dialog, R.id.btn_dtk_dialog_positive, R.id.btn_dtk_dialog_negative);
        assertEquals(Arrays.asList("pos", dialog, "neg", dialog), calls);

        // Without setTitle, the title view is expected to show the default "提示".
        TitleMessageDialog untitled = new TitleMessageDialog.TitleMessageDialogBuilder(activity).create();
        assertEquals("提示", text(untitled, R.id.tv_dtk_dialog_title));
    }

    @Test
    public void pointGetDialogShowsThePointsAndCallsItsListeners() {
        PointGetDialog dialog = new PointGetDialog.PointGetDialogBuilder(activity)
                .setPointNum("+20")
                .setPosListener(record("pos")).setCloseListener(record("close"))
                .create();
        dialog.show();

        // The point number is a string and is expected to appear as given, sign included.
        assertEquals("+20", text(dialog, R.id.tv_dialog_point_num));

        click(dialog, R.id.linear_dialog_point_pos_btn, R.id.linear_dialog_point_close_btn);
        assertEquals(Arrays.asList("pos", dialog, "close", dialog), calls);
    }

    @Test
    public void passRemindDialogCallsGoAndClose() {
        PassRemindDialog dialog = new PassRemindDialog.PassRemindDialogBuilder(activity)
                .setGoListener(record("go")).setCloseListenerAndGoEnabled(true, record("close"))
                .create();
        dialog.show();

        // Passing true to setCloseListenerAndGoEnabled must leave the go button enabled, so both
        // clicks below reach their listeners.
        assertTrue(dialog.findViewById(R.id.linear_pass_remind_dialog_go).isEnabled());
        click(dialog, R.id.linear_pass_remind_dialog_go, R.id.linear_pass_remind_dialog_close);
        assertEquals(Arrays.asList("go", dialog, "close", dialog), calls);
    }

    @Test
    public void passRemindDialogShowsItsMessageAndDisablesGoOnRequest() {
        PassRemindDialog dialog = new PassRemindDialog.PassRemindDialogBuilder(activity)
                .setMessage("请先完成任务")
                .setCloseListenerAndGoEnabled(false, record("close"))
                .create();

        assertEquals("请先完成任务", text(dialog, R.id.tv_pass_remind_dialog_message));
        // Passing false disables the go button, even though this dialog was never shown.
        assertFalse(dialog.findViewById(R.id.linear_pass_remind_dialog_go).isEnabled());
    }

    @Test
    public void textRemindDialogShowsItsTextsAndIsDismissedByItsBackdrop() {
        TextRemindDialog dialog = new TextRemindDialog.TextRemindDialogBuilder(activity)
                .setTitle("说明").setContent("正文")
                .setCloseListener(record("close"))
                .create();
        dialog.show();

        assertEquals("说明", text(dialog, R.id.tv_dialog_text_remind_title));
        // The content view is a NewTextView, which extends TextView, so its text is read through
        // that type.
        assertEquals("正文", ((NewTextView) dialog.findViewById(R.id.tv_dialog_text_remind_content)).getText().toString());
        click(dialog, R.id.linear_dialog_text_remind_close);
        assertEquals(Arrays.asList("close", dialog), calls);

        // The close listener only records, so the dialog is still showing at this point; tapping
        // the backdrop view is what must dismiss it.
        click(dialog, R.id.v_outside);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void textRemindDialogKeepsShowingOnABackdropTapWhenNotCancelOnOutside() {
        TextRemindDialog dialog = new TextRemindDialog.TextRemindDialogBuilder(activity)
                .setCancelOnOutside(false).create();
        dialog.show();

        // With cancel on outside turned off, the same backdrop tap must leave the dialog up.
        click(dialog, R.id.v_outside);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void anOutsideTouchCancelsOnlyWhenCancelOnOutsideAndBackAlwaysCancels() {
        // An ACTION_OUTSIDE event at 0,0, the kind a window receives for a touch outside its
        // bounds; the same event is sent to both dialogs.
        MotionEvent outside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0);
        PointGetDialog byDefault = new PointGetDialog.PointGetDialogBuilder(activity).create();
        byDefault.show();
        byDefault.onTouchEvent(outside);
        // This dialog was built without setCancelOnOutside and must cancel on the event, so
        // cancelling on an outside touch is the default.
        assertFalse(byDefault.isShowing());

        PointGetDialog dialog = new PointGetDialog.PointGetDialogBuilder(activity).setCancelOnOutside(false).create();
        dialog.show();
        dialog.onTouchEvent(outside);
        assertTrue(dialog.isShowing());
        // Back still dismisses the dialog while outside touches are ignored.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void everyBuilderShowsItsCustomView() {
        // Eight distinct views, one per builder, so a dialog that attached another builder's view,
        // or none at all, fails assertSame.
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
            // Each custom view must be a direct child of its dialog's linear_dialog_custom_view
            // container; the dialogs are only created here, not shown.
            assertSame(dialogs[i].findViewById(R.id.linear_dialog_custom_view), views[i].getParent());
        }
    }
}
