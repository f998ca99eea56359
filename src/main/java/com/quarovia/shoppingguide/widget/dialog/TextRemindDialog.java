/*
 * Builds a themed dialog over layout_wg_dialog_text_remind that shows a title and body text, with
 * a close button that forwards to a caller listener and an outside area that can dismiss the
 * dialog. The constructor inflates the layout and creates the dialog, and the setters record
 * values. create() wires the close button, fills in the non-null texts, hooks up the outside view
 * when allowed, and installs the view through apply().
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
import com.dtk.lib_view.NewTextView;

public class TextRemindDialog extends Dialog {

    public TextRemindDialog(Context context) {
        super(context);
    }

    public TextRemindDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class TextRemindDialogBuilder {

        private Context context;
        private TextRemindDialog dialog;
        private View customView;
        private View view;

        private DialogInterface.OnClickListener closeListener;

        /**
         * If either is null, the layout's existing text stays.
         */
        private String title,content;

        private boolean cancelOnOutside = true;

        public TextRemindDialogBuilder(Context context) {
            this.context = context;
            dialog = new TextRemindDialog(context, R.style.AppUpdateInfoDialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_wg_dialog_text_remind, null);

            dialog.addContentView(view,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));

        }

        public TextRemindDialogBuilder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public TextRemindDialogBuilder setCloseListener(DialogInterface.OnClickListener closeListener){
            this.closeListener = closeListener;
            return this;
        }

        public TextRemindDialogBuilder setTitle(String title){
            this.title = title;
            return this;
        }

        public TextRemindDialogBuilder setContent(String content){
            this.content = content;
            return this;
        }

        public TextRemindDialogBuilder setCancelOnOutside(boolean cancelOnOutside) {
            this.cancelOnOutside = cancelOnOutside;
            return this;
        }

        public TextRemindDialog create() {
            // The handler calls closeListener unchecked when clicked, so it must be set before the
            // close button can be pressed. The handler does not dismiss the dialog on its own.
            view.findViewById(R.id.linear_dialog_text_remind_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            });

            if (customView != null) {
                ((ViewGroup) view.findViewById(R.id.linear_dialog_custom_view)).addView(customView);
            }

            if (title != null) {
                ((TextView) view.findViewById(R.id.tv_dialog_text_remind_title)).setText(title);
            }


            // The content view is cast to NewTextView, so the layout must declare that type at
            // this id.
            if (content != null) {
                ((NewTextView)view.findViewById(R.id.tv_dialog_text_remind_content)).setText(content);
            }

            // When cancelOnOutside is true, a tap on v_outside dismisses the dialog directly
            // without calling the close listener. When it is false, this view gets no handler
            // here.
            View v = view.findViewById(R.id.v_outside);
            if (cancelOnOutside)
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

            apply();
            return dialog;
        }

        /**
         * The back key always cancels; touches outside the window follow cancelOnOutside.
         */
        private void apply() {
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(cancelOnOutside);
        }
    }
}
