/*
 * Builds a themed dialog over layout_wg_dialog_point_get that shows a point count, with a positive
 * button and a close button that each forward to a caller listener. The constructor inflates the
 * layout and creates the dialog, and the setters only record values. create() wires the buttons,
 * fills in the texts that are non-null, and installs the view through apply().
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

public class PointGetDialog extends Dialog {

    public PointGetDialog(Context context) {
        super(context);
    }

    public PointGetDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class PointGetDialogBuilder {

        private Context context;
        private PointGetDialog dialog;
        private View customView;
        private View view;

        private DialogInterface.OnClickListener posListener;
        private DialogInterface.OnClickListener closeListener;

        /**
         * pointNum is a String, so it is shown exactly as given: "50" stays "50", with no number
         * formatting.
         */
        private String posRemind,pointNum;

        private boolean cancelOnOutside = true;

        public PointGetDialogBuilder(Context context) {
            this.context = context;
            dialog = new PointGetDialog(context, R.style.AppUpdateInfoDialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_wg_dialog_point_get, null);

            dialog.addContentView(view,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));

        }

        public PointGetDialogBuilder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public PointGetDialogBuilder setCloseListener(DialogInterface.OnClickListener closeListener){
            this.closeListener = closeListener;
            return this;
        }

        public PointGetDialogBuilder setPosListener(DialogInterface.OnClickListener posListener){
            this.posListener = posListener;
            return this;
        }

        public PointGetDialogBuilder setCancelOnOutside(boolean cancelOnOutside) {
            this.cancelOnOutside = cancelOnOutside;
            return this;
        }

        public PointGetDialogBuilder setPointNum(String pointNum){
            this.pointNum = pointNum;
            return this;
        }

        /**
         * Both handlers call their listener unchecked when clicked, so posListener and
         * closeListener must be set before their buttons can be pressed. The code passed to each
         * is always BUTTON_NEUTRAL.
         */
        public PointGetDialog create() {
            view.findViewById(R.id.linear_dialog_point_pos_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    posListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            });

            view.findViewById(R.id.linear_dialog_point_close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            });

            // customView must not already have a parent, because addView rejects one that does.
            if (customView != null) {
                ((ViewGroup) view.findViewById(R.id.linear_dialog_custom_view)).addView(customView);
            }

            // A null pointNum keeps whatever text the layout defines for the count view.
            if (pointNum != null) {
                ((TextView) view.findViewById(R.id.tv_dialog_point_num)).setText(pointNum);
            }


            if (posRemind != null) {
                ((TextView)view.findViewById(R.id.tv_dialog_point_pos_remind)).setText(posRemind);
            }

            apply();
            return dialog;
        }

        /**
         * The back key always cancels; outside touches cancel according to cancelOnOutside, which
         * is true by default.
         */
        private void apply() {
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(cancelOnOutside);
        }
    }
}
