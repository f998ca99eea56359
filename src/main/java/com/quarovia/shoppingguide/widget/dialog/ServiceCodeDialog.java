/*
 * Builds a themed dialog over layout_wg_dialog_service_code that shows an image loaded from a URL,
 * with a close button and a save button that forward to caller listeners. The constructor inflates
 * the layout and creates the dialog, and the setters record values. create() wires the buttons,
 * hands the image off for loading when a URL is set, and installs the view through apply().
 */
package com.quarovia.shoppingguide.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1474652.R;
import com.quarovia.shoppingguide.util.image.ImageUtil;

public class ServiceCodeDialog extends Dialog {

    public ServiceCodeDialog(Context context) {
        super(context);
    }

    public ServiceCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class ServiceCodeDialogBuilder {

        private Context context;
        private ServiceCodeDialog dialog;
        private View customView;
        private View view;

        private DialogInterface.OnClickListener closeListener;
        /**
         * The dialog does nothing itself on a save click; any saving is left to this listener.
         */
        private DialogInterface.OnClickListener saveListener;
        private String wxCodeUrl;

        private boolean cancelOnOutside = true;

        public ServiceCodeDialogBuilder(Context context) {
            this.context = context;
            dialog = new ServiceCodeDialog(context, R.style.AppUpdateInfoDialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_wg_dialog_service_code, null);

            dialog.addContentView(view,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));

        }

        public ServiceCodeDialogBuilder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public ServiceCodeDialogBuilder setCloseListener(DialogInterface.OnClickListener closeListener){
            this.closeListener = closeListener;
            return this;
        }

        public ServiceCodeDialogBuilder setSaveListener(DialogInterface.OnClickListener saveListener){
            this.saveListener = saveListener;
            return this;
        }

        public ServiceCodeDialogBuilder setWxCodeUrl(String wxCodeUrl){
            this.wxCodeUrl = wxCodeUrl;
            return this;
        }

        public ServiceCodeDialogBuilder setCancelOnOutside(boolean cancelOnOutside) {
            this.cancelOnOutside = cancelOnOutside;
            return this;
        }

        /**
         * The handlers read closeListener and saveListener at click time, so both must be set
         * before either button can be pressed.
         */
        public ServiceCodeDialog create() {
            view.findViewById(R.id.linear_contact_close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            });

            view.findViewById(R.id.linear_contact_save_wx_code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            });

            // customView must not already have a parent, because addView rejects one that does.
            if (customView != null) {
                ((ViewGroup) view.findViewById(R.id.linear_dialog_custom_view)).addView(customView);
            }

            // Without a URL the image view keeps the layout's content. With one, the builder's
            // context, the URL and the image view are passed to ImageUtil.loadImage.
            if (wxCodeUrl != null) {
                ImageUtil.loadImage(context,wxCodeUrl,view.findViewById(R.id.img_contact_wx_code));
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
