// Stand-in for the ProperRatingBar library (a view): a row of five star TextViews built on the
// framework's LinearLayout; tapping star n sets the rating to n and tells the listener.
package io.techery.properratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProperRatingBar extends LinearLayout {

    /**
     * The tick count is fixed at five here. The library's own XML attributes in attrs, such as
     * tick count, symbol and drawables, are not read by this stub.
     */
    private static final int TICKS = 5;
    private int rating = TICKS;
    private RatingListener listener;

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= TICKS; i++) {
            final int value = i;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(24);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(value);
                    if (listener != null) {
                        listener.onRatePicked(ProperRatingBar.this);
                    }
                }
            });
            addView(star);
        }
        setRating(TICKS);
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = Math.max(0, Math.min(TICKS, rating));
        for (int i = 0; i < TICKS; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < this.rating ? Color.rgb(255, 138, 0) : Color.LTGRAY);
        }
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }
}
