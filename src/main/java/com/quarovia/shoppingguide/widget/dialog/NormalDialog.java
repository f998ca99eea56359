/*
 * Builds a themed Android dialog from a layout with an icon, two message lines, a positive and a
 * negative button, and optional top and bottom close buttons. The builder inflates the layout and
 * creates the dialog in its constructor. Its chained setters only record values. create() then
 * copies those values into the views, wires the click handlers and installs the view through
 * apply(). Every handler passes the dialog and DialogInterface.BUTTON_NEUTRAL to a caller
 * listener, so a listener shared by several buttons cannot tell them apart by the button code.
 */
package com.quarovia.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1474652.R;

/**
 * 普通模式的dialog，带有图标和文字，和一个确定的按钮，一个取消的按钮
 */

public class NormalDialog extends Dialog{
    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds the inflated view and the dialog from construction on. Text, icon and visibility
     * setters must be called before create(), because only create() reads those fields.
     */
    public static class NormalDialogBuilder {

        /**
         * Root of layout_wg_dialog_norm; every findViewById in create() searches inside it.
         */
        private View view;
        private View customView;
        private NormalDialog dialog;
        private Context context;
        /**
         * Boxed so that null can mean "keep the layout's icon"; create() applies it only when it
         * is non-null.
         */
        private Integer iconRes;
        private String message2;
        /**
         * Each Alt field is a fallback and is used only when its plain counterpart is null.
         */
        private SpannableString message1,message2Alt,message1Alt;
        private DialogInterface.OnClickListener negListener;
        private DialogInterface.OnClickListener posListener;
        /**
         * When null, the top close button keeps the layout's visibility; a non-null listener makes
         * it visible in create().
         */
        private DialogInterface.OnClickListener topCloseListener = null;
        private DialogInterface.OnClickListener bottomCloseListener = null;
        /**
         * Passed to setCanceledOnTouchOutside in apply(); true unless a setter changes it.
         */
        private boolean cancelOnOutside = true;
        private String posText;
        private String negText;

        /**
         * The layout is inflated with a null parent, so its root layout params are not used; the
         * MATCH_PARENT params given to addContentView size it instead.
         */
        public NormalDialogBuilder(Context context) {
            this.context = context;
            dialog = new NormalDialog(context, R.style.AppUpdateInfoDialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_wg_dialog_norm, null);
            dialog.addContentView(view,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public NormalDialogBuilder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public NormalDialogBuilder setTopCloseListener(DialogInterface.OnClickListener topCloseListener) {
            this.topCloseListener = topCloseListener;
            return this;
        }

        public NormalDialogBuilder setBottomCloseListener(DialogInterface.OnClickListener bottomCloseListener) {
            this.bottomCloseListener = bottomCloseListener;
            return this;
        }

        public NormalDialogBuilder setIconRes(Integer iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public NormalDialogBuilder setMessage1(SpannableString message1){
            this.message1 = message1;
            return this;
        }

        public NormalDialogBuilder setMessage1Alt(SpannableString message){
            this.message1Alt = message;
            return this;
        }

        public NormalDialogBuilder setMessage2(String message){
            this.message2 = message;
            return this;
        }

        public NormalDialogBuilder setMessage2Alt(SpannableString message){
            this.message2Alt = message;
            return this;
        }

        public NormalDialogBuilder setNegText(String negText){
            this.negText = negText;
            return this;
        }

        public NormalDialogBuilder setNegListener(DialogInterface.OnClickListener negListener){
            this.negListener = negListener;
            return this;
        }

        public NormalDialogBuilder setPosText(String posText){
            this.posText = posText;
            return this;
        }

        public NormalDialogBuilder setPosListener(DialogInterface.OnClickListener posListener){
            this.posListener = posListener;
            return this;
        }

        public NormalDialogBuilder setCancelOnOutside(boolean cancelOnOutside) {
            this.cancelOnOutside = cancelOnOutside;
            return this;
        }

        /**
         * The button handlers read posListener and negListener at click time, not when create()
         * runs, so a listener set after create() still takes effect. Each listener must be set
         * before its button can be pressed, because the handler calls it unchecked.
         */
        public NormalDialog create() {

            view.findViewById(R.id.linear_dialog_norm_pos_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    posListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            });

            view.findViewById(R.id.linear_dialog_norm_neg_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    negListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            });

            // The top and bottom close buttons are shown and wired only when their listener is
            // set, so neither close button gets a handler that would call a null listener.
            if (topCloseListener!=null){
                view.findViewById(R.id.linear_dialog_norm_close_btn_top).setVisibility(View.VISIBLE);
                view.findViewById(R.id.linear_dialog_norm_close_btn_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        topCloseListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                });
            }

            if (bottomCloseListener!=null){
                view.findViewById(R.id.linear_dialog_norm_close_btn_bottom).setVisibility(View.VISIBLE);
                view.findViewById(R.id.linear_dialog_norm_close_btn_bottom).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomCloseListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                });
            }

            // customView must not already have a parent, because addView rejects a child that has
            // one.
            if (customView != null) {
                ((ViewGroup) view.findViewById(R.id.linear_dialog_custom_view)).addView(customView);
            }

            if (iconRes!=null){
                ((ImageView)view.findViewById(R.id.img_dialog_norm_remind)).setBackgroundResource(iconRes);
            }

            // Precedence example: if message1 is null and message1Alt is set, the Alt text is
            // shown. If both are null, the layout's own text stays.
            if (message1!=null){
                ((TextView)view.findViewById(R.id.tv_dialog_norm_message1)).setText(message1);
            } else if (message1Alt!=null){
                ((TextView)view.findViewById(R.id.tv_dialog_norm_message1)).setText(message1Alt);
            }

            // message2 is a plain String and message2Alt is spannable; the String wins when both
            // are set.
            if (message2!=null){
                ((TextView)view.findViewById(R.id.tv_dialog_norm_message2)).setText(message2);
            } else if (message2Alt!=null){
                ((TextView)view.findViewById(R.id.tv_dialog_norm_message2)).setText(message2Alt);
            }

            // TextUtils.isEmpty treats null and "" alike, so setNegText("") leaves the negative
            // button at the layout's visibility, the same as never calling it.
            if (!TextUtils.isEmpty(negText)){
                view.findViewById(R.id.linear_dialog_norm_neg_btn).setVisibility(View.VISIBLE);
                ((TextView)view.findViewById(R.id.tv_dialog_norm_neg_btn)).setText(negText);
            }

            if (!TextUtils.isEmpty(posText)){
                view.findViewById(R.id.linear_dialog_norm_pos_btn).setVisibility(View.VISIBLE);
                ((TextView)view.findViewById(R.id.tv_dialog_norm_pos_btn)).setText(posText);
            }

            // apply() runs last so that the dialog receives the fully prepared view.
            apply();
            return dialog;
        }

        /**
         * setCancelable(true) always lets the back key cancel; only the outside-touch behaviour
         * follows cancelOnOutside.
         */
        private void apply() {
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(cancelOnOutside);
        }
    }
}
