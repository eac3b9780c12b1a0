/*
 * Builds a dialog from its own layout. The Builder collects an activity, an image, three texts
 * with their gravities, a button label and colour, a click callback, an asset font and a
 * cancelable flag. build hands the Builder to the private constructor, which applies every value
 * at once. The button's listener reads builder.onPositiveClicked only when clicked, so it uses
 * whatever callback the Builder holds at that moment. The button never closes the dialog itself;
 * that is left to the callback.
 */
package app.minelix.vaahaninfo.Utility;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.minelix.vaahaninfo.R;

/**
 * A dialog with its own layout: an image, a title, a subtitle, a body and one positive button,
 * set up through the Builder.
 */
public class FancyAlertDialog extends Dialog {

    /**
     * Each choice wraps an android.view.Gravity constant, which setText hands straight to
     * TextView.setGravity.
     */
    public enum TextGravity {
        LEFT(Gravity.LEFT), CENTER(Gravity.CENTER), RIGHT(Gravity.RIGHT);

        private final int gravity;

        TextGravity(int gravity) {
            this.gravity = gravity;
        }
    }

    /**
     * The callback gets the clicked view and this dialog, so it can dismiss the dialog itself.
     */
    public interface OnPositiveClicked {
        void OnClick(View view, Dialog dialog);
    }

    /**
     * Reached only through Builder.build. setContentView has to run first, because every
     * findViewById below looks in that layout.
     */
    private FancyAlertDialog(final Builder builder) {
        super(builder.activity);
        setContentView(R.layout.fancy_alert_dialog);
        // The screen's width, so the title, address and contact read whole lines.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The Builder's default is true, so the back key closes the dialog unless
        // setCancelable(false) was called.
        setCancelable(builder.cancelable);

        ((ImageView) findViewById(R.id.fancy_image)).setImageDrawable(builder.imageDrawable);
        // A text left unset in the Builder is null and shows as empty. Each gravity defaults to
        // LEFT.
        TextView title = setText(R.id.fancy_title, builder.title, builder.titleGravity);
        TextView subtitle = setText(R.id.fancy_subtitle, builder.subTitle, builder.subtitleGravity);
        TextView body = setText(R.id.fancy_body, builder.body, builder.bodyGravity);

        final Button positive = findViewById(R.id.fancy_positive);
        positive.setText(builder.positiveText);
        // Zero means no colour was set, so the layout's own background stays. Any other value is
        // resolved as a colour resource through ContextCompat against the activity.
        if (builder.positiveColor != 0) {
            positive.setBackgroundColor(ContextCompat.getColor(builder.activity, builder.positiveColor));
        }
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback a click does nothing, not even closing the dialog.
                if (builder.onPositiveClicked != null) {
                    builder.onPositiveClicked.OnClick(view, FancyAlertDialog.this);
                }
            }
        });

        // The font file is loaded from the assets each time a dialog is built. The one typeface
        // then goes to all three texts and the button.
        if (builder.alertFont != null) {
            Typeface typeface = Typeface.createFromAsset(builder.activity.getAssets(), builder.alertFont);
            title.setTypeface(typeface);
            subtitle.setTypeface(typeface);
            body.setTypeface(typeface);
            positive.setTypeface(typeface);
        }
    }

    /**
     * Returns the view it filled so that the constructor can set its typeface later.
     */
    private TextView setText(int id, String text, TextGravity gravity) {
        TextView view = findViewById(id);
        view.setText(text);
        view.setGravity(gravity.gravity);
        return view;
    }

    /**
     * Each setter stores one value and returns the builder so calls can chain. Nothing is checked
     * before build, and each build call makes a new dialog from the same values.
     */
    public static class Builder {
        private final Activity activity;
        private Drawable imageDrawable;
        private String title, subTitle, body, positiveText, alertFont;
        private int positiveColor;
        private OnPositiveClicked onPositiveClicked;
        private TextGravity titleGravity = TextGravity.LEFT;
        private TextGravity subtitleGravity = TextGravity.LEFT;
        private TextGravity bodyGravity = TextGravity.LEFT;
        private boolean cancelable = true;

        /**
         * The activity is the dialog's context and also supplies the colour lookup and the assets
         * for the font.
         */
        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setImageDrawable(Drawable imageDrawable) {
            this.imageDrawable = imageDrawable;
            return this;
        }

        public Builder setTextTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTextSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setPositiveButtonText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        /**
         * Takes a colour resource id, not a colour value.
         */
        public Builder setPositiveColor(int positiveColor) {
            this.positiveColor = positiveColor;
            return this;
        }

        public Builder setOnPositiveClicked(OnPositiveClicked onPositiveClicked) {
            this.onPositiveClicked = onPositiveClicked;
            return this;
        }

        /**
         * The name of a font file in the assets folder.
         */
        public Builder setAlertFont(String alertFont) {
            this.alertFont = alertFont;
            return this;
        }

        public Builder setBodyGravity(TextGravity bodyGravity) {
            this.bodyGravity = bodyGravity;
            return this;
        }

        public Builder setTitleGravity(TextGravity titleGravity) {
            this.titleGravity = titleGravity;
            return this;
        }

        public Builder setSubtitleGravity(TextGravity subtitleGravity) {
            this.subtitleGravity = subtitleGravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public FancyAlertDialog build() {
            return new FancyAlertDialog(this);
        }
    }
}
