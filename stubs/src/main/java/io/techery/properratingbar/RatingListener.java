// Stand-in for the ProperRatingBar library's listener: told when the user picks a rating.
package io.techery.properratingbar;

public interface RatingListener {
    void onRatePicked(ProperRatingBar ratingBar);
}
