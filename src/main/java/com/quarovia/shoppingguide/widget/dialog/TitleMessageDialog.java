/*
 * Builds a themed dialog over layout_wg_dialog_dtk with a title, a message, and a positive and a
 * negative button that forward to caller listeners. The constructor inflates the layout and
 * creates the dialog, and the setters record values. create() wires both buttons, overwrites each
 * text only when its value is non-null, and installs the view through apply(). Nothing is hidden:
 * a missing title or message keeps the layout's own text instead of collapsing the view.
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
*   标题内容
 *
*/
public class TitleMessageDialog extends Dialog {
    public TitleMessageDialog(Context context) {
        super(context);
    }

    public TitleMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class TitleMessageDialogBuilder {
        private View view;
        private Context context;
        private TitleMessageDialog dialog;
        /**
         * null keeps the layout's title text; an empty string blanks it.
         */
        private String title;
        private String message;
        private View customView;
        /**
         * null keeps the layout's label on the positive button.
         */
        private String posText;
        private String negText;

        private DialogInterface.OnClickListener negListener;
        private DialogInterface.OnClickListener posListener;

        private boolean cancelOnOutside = true;

        public TitleMessageDialogBuilder(Context context) {
            this.context = context;
            dialog = new TitleMessageDialog(context, R.style.AppUpdateInfoDialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_wg_dialog_dtk, null);

            dialog.addContentView(view,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public TitleMessageDialogBuilder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public TitleMessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public TitleMessageDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public TitleMessageDialogBuilder setPosText(String posText) {
            this.posText = posText;
            return this;
        }

        public TitleMessageDialogBuilder setNegText(String negText) {
            this.negText = negText;
            return this;
        }

        public TitleMessageDialogBuilder setPosListener(DialogInterface.OnClickListener posListener) {
            this.posListener = posListener;
            return this;
        }
        public TitleMessageDialogBuilder setNegListener(DialogInterface.OnClickListener negListener) {
            this.negListener = negListener;
            return this;
        }

        public TitleMessageDialogBuilder setCancelOnOutside(boolean cancelOnOutside) {
            this.cancelOnOutside = cancelOnOutside;
            return this;
        }

        /**
         * Both handlers call their listener unchecked at click time, so posListener and
         * negListener must be set before either button can be pressed. Both receive
         * BUTTON_NEUTRAL, so a single shared listener cannot tell from the code which button was
         * pressed.
         */
        public TitleMessageDialog create() {

            view.findViewById(R.id.btn_dtk_dialog_negative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    negListener.onClick(dialog,DialogInterface.BUTTON_NEUTRAL);
                }
            });

            view.findViewById(R.id.btn_dtk_dialog_positive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    posListener.onClick(dialog,DialogInterface.BUTTON_NEUTRAL);
                }
            });

            // customView must not already have a parent, because addView rejects one that does.
            if (customView != null) {
                ((ViewGroup) view.findViewById(R.id.linear_dialog_custom_view)).addView(customView);
            }

            if (title != null) {
                ((TextView) view.findViewById(R.id.tv_dtk_dialog_title)).setText(title);
            }

            if (message != null) {
                ((TextView) view.findViewById(R.id.tv_dtk_message)).setText(message);
            }

            // The buttons are cast to TextView, which also works for a Button, since Button
            // extends TextView.
            if (posText != null) {
                ((TextView)view.findViewById(R.id.btn_dtk_dialog_positive)).setText(posText);
            }

            if (negText != null) {
                ((TextView)view.findViewById(R.id.btn_dtk_dialog_negative)).setText(negText);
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
