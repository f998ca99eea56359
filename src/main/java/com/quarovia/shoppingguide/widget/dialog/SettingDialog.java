/*
 * Builds a themed dialog over layout_wg_dialog_norm_base with an optional title, two optional
 * message lines, and a positive and a negative button whose actions belong to caller listeners.
 * The constructor inflates the layout and creates the dialog, and the setters record values.
 * create() wires both buttons, shows or hides each text view depending on whether its value is
 * null, relabels the buttons, then installs the view through apply(). The title and message views
 * are hidden entirely when no value is given, whereas a missing button label only leaves the
 * layout's text.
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
*	仅对话框形式的内容区布局和默认管理，实现按钮的功能由activity或业务层完成。
*/
public class SettingDialog extends Dialog {
    public SettingDialog(Context context) {
        super(context);
    }

    public SettingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class SettingDialogBuilder {
        private View view;
        private Context context;
        private SettingDialog dialog;
        /**
         * null hides the title view; an empty string still shows it, but blank.
         */
        private String title;
        private String message1;
        private String message2;
        private View customView;
        /**
         * null keeps the layout's label on the button.
         */
        private String posText;
        private String negText;

        private DialogInterface.OnClickListener negListener;
        private DialogInterface.OnClickListener posListener;

        private boolean cancelOnOutside = true;

        public SettingDialogBuilder(Context context) {
            this.context = context;
            dialog = new SettingDialog(context, R.style.AppUpdateInfoDialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_wg_dialog_norm_base, null);

            dialog.addContentView(view,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public SettingDialogBuilder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public SettingDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SettingDialogBuilder setMessage1(String message) {
            this.message1 = message;
            return this;
        }

        public SettingDialogBuilder setMessage2(String message) {
            this.message2 = message;
            return this;
        }

        public SettingDialogBuilder setPosText(String posText) {
            this.posText = posText;
            return this;
        }

        public SettingDialogBuilder setNegText(String negText) {
            this.negText = negText;
            return this;
        }

        public SettingDialogBuilder setPosListener(DialogInterface.OnClickListener posListener) {
            this.posListener = posListener;
            return this;
        }
        public SettingDialogBuilder setNegListener(DialogInterface.OnClickListener negListener) {
            this.negListener = negListener;
            return this;
        }

        public SettingDialogBuilder setCancelOnOutside(boolean cancelOnOutside) {
            this.cancelOnOutside = cancelOnOutside;
            return this;
        }

        /**
         * Each handler calls its listener unchecked at click time, so negListener and posListener
         * must be set before their buttons can be pressed. A listener set after create() is still
         * used.
         */
        public SettingDialog create() {

            view.findViewById(R.id.setting_dialog_negativeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    negListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            });

            view.findViewById(R.id.setting_dialog_positiveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    posListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            });

            // customView must not already have a parent, because addView rejects one that does.
            if (customView != null) {
                ((ViewGroup) view.findViewById(R.id.linear_dialog_custom_view)).addView(customView);
            }

            // Visibility is set on both branches, so the title is hidden when null even if the
            // layout shows it by default.
            TextView tv_title = view.findViewById(R.id.tv_dialog_title);
            if (title != null) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(title);
            } else {
                tv_title.setVisibility(View.GONE);
            }

            // Example: setMessage1("A") with message2 left null shows a single line, "A", and sets
            // the second view to GONE so that it takes no space.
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

            // These ids are cast to Button, so the layout must declare Buttons (or subclasses)
            // there or the cast fails.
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
