/*
 * Builds a themed reminder dialog over layout_wg_dialog_pass_remind, with a message, a "go" button
 * and a close button. The constructor inflates the layout and creates the dialog, and the setters
 * record values. create() wires both buttons to the caller's listeners, fills in the message and
 * the go button's enabled state, then installs the view through apply().
 */
package com.quarovia.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1474652.R;

/*
*   包含跳转及关闭按钮的提醒dialog
*
*/
public class PassRemindDialog extends Dialog {
    public PassRemindDialog(Context context) {
        super(context);
    }

    public PassRemindDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class PassRemindDialogBuilder {
        private View view;
        private Context context;
        private PassRemindDialog dialog;
        private String message;
        private View customView;

        private DialogInterface.OnClickListener closeListener;
        private DialogInterface.OnClickListener goListener;

        /**
         * Defaults to true. Only setCloseListenerAndGoEnabled changes it, which ties the go
         * button's enabled state to the close-listener setter.
         */
        private boolean goEnabled = true;
        private boolean cancelOnOutside = true;

        public PassRemindDialogBuilder(Context context) {
            this.context = context;
            dialog = new PassRemindDialog(context, R.style.AppUpdateInfoDialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_wg_dialog_pass_remind, null);

            dialog.addContentView(view,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public PassRemindDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public PassRemindDialogBuilder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public PassRemindDialogBuilder setGoListener(DialogInterface.OnClickListener goListener) {
            this.goListener = goListener;
            return this;
        }
        /**
         * Sets both values in one call, so disabling the go button also means passing a close
         * listener; passing null replaces any earlier listener.
         */
        public PassRemindDialogBuilder setCloseListenerAndGoEnabled(boolean goEnabled, DialogInterface.OnClickListener closeListener) {
            this.goEnabled = goEnabled;
            this.closeListener = closeListener;
            return this;
        }

        public PassRemindDialogBuilder setCancelOnOutside(boolean cancelOnOutside) {
            this.cancelOnOutside = cancelOnOutside;
            return this;
        }

        /**
         * Both handlers read their listener field at click time, so goListener and closeListener
         * must be set before the matching button can be pressed.
         */
        public PassRemindDialog create() {

            view.findViewById(R.id.linear_pass_remind_dialog_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goListener.onClick(dialog,DialogInterface.BUTTON_NEUTRAL);
                }
            });

            view.findViewById(R.id.linear_pass_remind_dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeListener.onClick(dialog,DialogInterface.BUTTON_NEUTRAL);
                }
            });

            // customView must not already have a parent, because addView rejects one that does.
            if (customView != null) {
                ((ViewGroup) view.findViewById(R.id.linear_dialog_custom_view)).addView(customView);
            }

            // A null message keeps the layout's text. The go button follows goEnabled.
            if (message != null) {
                ((TextView) view.findViewById(R.id.tv_pass_remind_dialog_message)).setText(message);
            }
            // Runs every time. With goEnabled false the go button keeps its handler, but a
            // disabled view does not perform clicks.
            view.findViewById(R.id.linear_pass_remind_dialog_go).setEnabled(goEnabled);

            apply();
            return dialog;
        }

        /**
         * The back key always cancels; outside touches cancel only when cancelOnOutside is true.
         */
        private void apply() {
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(cancelOnOutside);
        }
    }
}
