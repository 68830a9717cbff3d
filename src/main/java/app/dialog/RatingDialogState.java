/*
 * Holds the parts of a rating prompt read by RatingButtonListener on click, including the star
 * bar, dialog, preference store, animator, and the threshold at or below which a rating goes to
 * feedback.
 */
package app.dialog;

import android.content.Context;

import sc.NativeAdRenderer;

import popup.PopupDialog;

import rating.StarRatingBar;

public final class RatingDialogState {

    public Context context;

    public StarRatingBar ratingBar;

    public NativeAdRenderer feedbackSender;

    public PopupDialog dialog;

    public RatePromptCondition prefs;

    public RatingStarAnimator animator;

    public int initialRating;

    public int starCount;

    public boolean submitted;

    public int positiveCount;

    public int minRatingToShow;
}
