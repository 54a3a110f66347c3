/*
 * Builds a tip dialog entirely in code, with no layout file. The Builder collects the image, the
 * texts and the button listeners, and create() assembles a white, rounded vertical panel from
 * them. Each part is added only when set, so a zero image id or a null title, message or button
 * text leaves that part out. The buttons share one row with equal weights, a divider is drawn
 * between them only when both exist, and a button without a listener just dismisses the dialog.
 * The window background is made transparent so that the rounded corners show.
 */
package com.velvotia.saas.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Tip dialog: optional image, title, message and up to two buttons (negative left, positive right). */
public class CustomTipsDialog extends Dialog {

    public CustomTipsDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Drawable resource id; 0, the default, means no image.
         */
        private int img;
        private String title, message, positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setImg(int img) {
            this.img = img;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Converts dp to pixels, rounding to the nearest pixel: 8 dp at density 1.5 gives (int)(12
         * + 0.5) = 12, and 5 dp at density 1.5 gives (int)(7.5 + 0.5) = 8.
         */
        private int dp(int v) {
            return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        private TextView text(String s, int sp, int color) {
            TextView t = new TextView(context);
            t.setText(s);
            // setTextSize(float) takes sp units, so the text scales with the user's font-size
            // setting.
            t.setTextSize(sp);
            t.setTextColor(color);
            t.setGravity(Gravity.CENTER);
            return t;
        }

        private void button(LinearLayout row, final CustomTipsDialog dialog, String s, int color,
                            final DialogInterface.OnClickListener listener, final int which) {
            // Null text means this button was never set, so nothing is added, not even a divider.
            if (s == null) {
                return;
            }
            // A divider goes in only when a button is already in the row, so a single button gets
            // no leading line.
            if (row.getChildCount() > 0) {
                View line = new View(context);
                line.setBackgroundColor(Color.LTGRAY);
                row.addView(line, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            TextView b = text(s, 16, color);
            b.setPadding(0, dp(12), 0, dp(12));
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A supplied listener takes over fully and must dismiss the dialog itself;
                    // without a listener, the tap only dismisses.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Zero width with weight 1 splits the row equally: one button fills it, and two
            // buttons take half each.
            row.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }

        public CustomTipsDialog create() {
            CustomTipsDialog dialog = new CustomTipsDialog(context);
            // Must come before setContentView, because requesting a window feature after the
            // content is set throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(8));
            root.setBackground(bg);
            root.setPadding(0, dp(20), 0, 0);
            if (img != 0) {
                ImageView iv = new ImageView(context);
                iv.setImageResource(img);
                root.addView(iv);
            }
            if (title != null) {
                TextView t = text(title, 18, Color.BLACK);
                t.setTypeface(Typeface.DEFAULT_BOLD);
                t.setPadding(dp(16), dp(8), dp(16), 0);
                root.addView(t);
            }
            if (message != null) {
                TextView m = text(message, 15, Color.DKGRAY);
                m.setPadding(dp(16), dp(8), dp(16), dp(16));
                root.addView(m);
            }
            View line = new View(context);
            line.setBackgroundColor(Color.LTGRAY);
            root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            LinearLayout row = new LinearLayout(context);
            // The negative button is added first so that it sits on the left, with the positive
            // button on the right; each passes its own BUTTON_ constant as which.
            button(row, dialog, negativeText, Color.GRAY, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            button(row, dialog, positiveText, Color.parseColor("#2f86f6"), positiveListener, DialogInterface.BUTTON_POSITIVE);
            root.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The content is 80% of the screen width, so 1080 px gives 1080 × 4 / 5 = 864 px;
            // integer math truncates any fraction.
            dialog.setContentView(root, new LinearLayout.LayoutParams(
                    context.getResources().getDisplayMetrics().widthPixels * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The default window background would show square corners behind the rounded panel, so
            // it is cleared to transparent.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }
    }
}
