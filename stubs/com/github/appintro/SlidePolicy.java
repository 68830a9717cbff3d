// Stand-in for com.github.appintro.SlidePolicy (AppIntro): a slide that can hold the user back until it is satisfied.
package com.github.appintro;

public interface SlidePolicy {
    boolean isPolicyRespected();

    void onUserIllegallyRequestedNextPage();
}
