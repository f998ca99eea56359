/*
 * Builds a themed dialog over layout_wg_dialog_tlj with two optional message lines and a positive
 * and a negative button that forward to caller listeners. The constructor inflates the layout and
 * creates the dialog, and the setters record values. create() wires both buttons, shows or
 * collapses each message view depending on whether its value is null, relabels the buttons, and
 * installs the view through apply(). It looks up the same button and message ids as the settings
 * dialog, but in its own layout and with no title.
 */
package com.quarovia.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1474652.R;

/*
 * 显示有两行文字的dialog
*/
public class TwoMessageDialog extends Dialog {
    public TwoMessageDialog(Context context) {
        super(context);
    }

    public TwoMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class TwoMessageDialogBuilder {
        private View view;
        private Context context;
        private TwoMessageDialog dialog;
        /**
         * null collapses the first message view; "" leaves it visible but blank.
         */
        private String message1;
        private String message2;
        private View customView;
        /**
         * null keeps the layout's button label.
         */
        private String posText;
        private String negText;

        private DialogInterface.OnClickListener negListener;
        private DialogInterface.OnClickListener posListener;

        private boolean cancelOnOutside = true;

        public TwoMessageDialogBuilder(Context context) {
            this.context = context;
            dialog = new TwoMessageDialog(context, R.style.AppUpdateInfoDialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_wg_dialog_tlj, null);

            dialog.addContentView(view,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public TwoMessageDialogBuilder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public TwoMessageDialogBuilder setMessage1(String message) {
            this.message1 = message;
            return this;
        }

        public TwoMessageDialogBuilder setMessage2(String message) {
            this.message2 = message;
            return this;
        }

        public TwoMessageDialogBuilder setPosText(String posText) {
            this.posText = posText;
            return this;
        }

        public TwoMessageDialogBuilder setNegText(String negText) {
            this.negText = negText;
            return this;
        }

        public TwoMessageDialogBuilder setPosListener(DialogInterface.OnClickListener posListener) {
            this.posListener = posListener;
            return this;
        }
        public TwoMessageDialogBuilder setNegListener(DialogInterface.OnClickListener negListener) {
            this.negListener = negListener;
            return this;
        }

        public TwoMessageDialogBuilder setCancelOnOutside(boolean cancelOnOutside) {
            this.cancelOnOutside = cancelOnOutside;
            return this;
        }

        /**
         * The handlers read the listener fields on each click, so a listener set after create() is
         * used. Each listener must be set before its button can be pressed.
         */
        public TwoMessageDialog create() {

            view.findViewById(R.id.setting_dialog_negativeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    negListener.onClick(dialog,DialogInterface.BUTTON_NEUTRAL);
                }
            });

            view.findViewById(R.id.setting_dialog_positiveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    posListener.onClick(dialog,DialogInterface.BUTTON_NEUTRAL);
                }
            });

            // customView must not already have a parent, because addView rejects one that does.
            if (customView != null) {
                ((ViewGroup) view.findViewById(R.id.linear_dialog_custom_view)).addView(customView);
            }

            // Example: with message1 null and message2 set to "B", the first view is GONE and the
            // second is visible and reads "B", so only one line shows.
            TextView tv_message1 = view.findViewById(R.id.tv_message1);
            if (message1 != null) {
                tv_message1.setVisibility(View.VISIBLE);
                tv_message1.setText(message1);
            } else {
                tv_message1.setVisibility(View.GONE);
            }

            TextView tv_message2 = view.findViewById(R.id.tv_message2);
            if (message2 != null) {
                tv_message2.setVisibility(View.VISIBLE);
                tv_message2.setText(message2);
            } else {
                tv_message2.setVisibility(View.GONE);
            }

            // These ids are cast to Button, so the layout must declare Buttons there or the cast
            // fails.
            if (posText != null) {
                ((Button)view.findViewById(R.id.setting_dialog_positiveButton)).setText(posText);
            }

            if (negText != null) {
                ((Button)view.findViewById(R.id.setting_dialog_negativeButton)).setText(negText);
            }

            apply();
            return dialog;
        }

        /**
         * The back key always cancels; outside touches follow cancelOnOutside.
         */
        private void apply() {
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(cancelOnOutside);
        }
    }
}
