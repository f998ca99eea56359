/*
 * Drives two dialogs end to end under Robolectric and prints their visible texts and listener
 * callbacks to standard output, with no assertions. run builds each dialog through its builder,
 * shows it, walks its view tree with show and printTexts, then clicks its buttons so the printer
 * listeners report what they receive and dismiss. Printing must come after show, because
 * printTexts skips every view that is not shown.
 */
package com.quarovia.shoppingguide.example;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1474652.R;
import com.quarovia.shoppingguide.page.point.faq.PointHelpTexts;
import com.quarovia.shoppingguide.widget.dialog.SettingDialog;
import com.quarovia.shoppingguide.widget.dialog.TextRemindDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example: as a host app would, opens a SettingDialog and a TextRemindDialog over an Activity
 * that Robolectric builds, prints what each shows, clicks its buttons and prints what the
 * listeners receive. Run it with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogExample {

    @Test
    public void run() {
        // setup() takes the activity through create, start and resume, so the dialogs get a live
        // window context to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        SettingDialog setting = new SettingDialog.SettingDialogBuilder(activity)
                .setTitle("清除缓存")
                .setMessage1("将删除本地保存的图片")
                .setMessage2("确定要清除吗？")
                .setPosText("清除").setPosListener(printer("positive"))
                .setNegText("取消").setNegListener(printer("negative"))
                .create();
        setting.show();
        // Called after setting.show(), since before that no view is attached and printTexts would
        // print nothing.
        show("SettingDialog", setting);
        // performClick runs each button's click listener synchronously, so the printer output
        // appears in click order, positive first.
        setting.findViewById(R.id.setting_dialog_positiveButton).performClick();
        setting.findViewById(R.id.setting_dialog_negativeButton).performClick();

        TextRemindDialog remind = new TextRemindDialog.TextRemindDialogBuilder(activity)
                .setTitle("分享赚积分")
                .setContent(String.format(PointHelpTexts.shareRewardTip, 10))
                .setCloseListener(printer("close"))
                .create();
        remind.show();
        show("TextRemindDialog", remind);
        remind.findViewById(R.id.linear_dialog_text_remind_close).performClick();
    }

    /** A listener that prints what it receives and dismisses the dialog. */
    private static DialogInterface.OnClickListener printer(final String button) {
        // which is whatever int the dialog passes along with itself.
        return (dialog, which) -> {
            System.out.println("  " + button + " listener received " + dialog.getClass().getSimpleName()
                    + ", which = " + which);
            dialog.dismiss();
        };
    }

    private static void show(String name, Dialog dialog) {
        System.out.println(name + " shows:");
        // android.R.id.content is the frame that holds the dialog's own layout, so the walk starts
        // at the dialog's root view.
        printTexts(dialog.findViewById(android.R.id.content));
    }

    private static void printTexts(View view) {
        // isShown is false for a view that is gone or hidden, or whose ancestor is, so texts the
        // dialog hides are left out.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            // Continuation lines are indented to sit under the bracket, so "a\nb" prints as "  [a"
            // then "   b]".
            System.out.println("  [" + ((TextView) view).getText().toString().replace("\n", "\n   ") + "]");
        } else if (view instanceof ViewGroup) {
            // Depth first in child order, which follows the layout's top-to-bottom order for
            // vertical containers.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
