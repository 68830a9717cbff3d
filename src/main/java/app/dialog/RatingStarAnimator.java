/*
 * Fills the star bar one step at a time, reposting itself on the handler every 250 ms while
 * animating is true and the rating has not passed the star count.
 */
package app.dialog;

import android.os.Handler;

import rating.StarRatingBar;

public final class RatingStarAnimator implements Runnable {

    public float currentRating;

    public Handler handler;

    public boolean animating;

    public StarRatingBar ratingBar;

    @Override
    public final void run() {
        // Example: 5 stars, step 1, starting at 0 sets 1 through 6, reposting after each value up
        // to 5 and stopping after 6.
        if (this.animating && this.currentRating <= this.ratingBar.getNumStars()) {
            StarRatingBar ratingBar = this.ratingBar;
            float currentRating = this.currentRating;
            float stepSize = ratingBar.getStepSize();
            this.currentRating = currentRating + stepSize;
            ratingBar.setRating(currentRating + stepSize);
            if (this.currentRating <= this.ratingBar.getNumStars()) {
                this.handler.postDelayed(this, 250L);
                return;
            }
            return;
        }
        // Reached when run is called while stopped or already past the last star.
        this.animating = false;
    }
}
