// Stand-in for com.github.appintro.AppIntroBase (AppIntro): an onboarding activity that shows its slides (fragments) one at a time with Skip, a page
// indicator and Next/Done; a SlidePolicy slide can hold the user on it.
package com.github.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.a_2;

import java.util.ArrayList;

public abstract class AppIntroBase extends AppCompatActivity {
    final ArrayList<Fragment> slides = new ArrayList<>();
    int current = -1;
    int containerId;
    Button skipButton;
    Button nextButton;
    TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(this);
        containerId = View.generateViewId();
        container.setId(containerId);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        skipButton = new Button(this);
        skipButton.setText("Skip");
        skipButton.setOnClickListener(v -> onSkipPressed(currentSlide()));
        indicator = new TextView(this);
        indicator.setGravity(Gravity.CENTER);
        nextButton = new Button(this);
        nextButton.setOnClickListener(v -> goToNextSlide());
        bar.addView(skipButton);
        bar.addView(indicator, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(nextButton);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (current < 0 && !slides.isEmpty()) {
            show(0);
        }
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        updateBar();
    }

    public void showStatusBar(boolean show) {
        if (show) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void setIndicatorColor(int selectedColor, int unselectedColor) {
        // Colors the "n / total" text with the selected color and uses the unselected one only as
        // a text shadow, whereas AppIntro's setIndicatorColor colors the selected and unselected
        // page dots.
        indicator.setTextColor(selectedColor);
        indicator.setShadowLayer(1, 0, 0, unselectedColor);
    }

    public void onDonePressed(Fragment currentFragment) {
    }

    public void onSkipPressed(Fragment currentFragment) {
    }

    final Fragment currentSlide() {
        return current >= 0 && current < slides.size() ? slides.get(current) : null;
    }

    // Next (or Done on the last slide), unless the shown slide's policy holds the user there.
    final void goToNextSlide() {
        Fragment slide = currentSlide();
        if (slide instanceof SlidePolicy && !((SlidePolicy) slide).isPolicyRespected()) {
            ((SlidePolicy) slide).onUserIllegallyRequestedNextPage();
            return;
        }
        if (current >= slides.size() - 1) {
            onDonePressed(slide);
        } else {
            show(current + 1);
        }
    }

    public static void h(AppIntroBase intro) {
        intro.goToNextSlide();
    }

    /**
     * Slides change here only through the Next button, by replacing the fragment in the container,
     * whereas AppIntro's pager also lets the user swipe between slides.
     */
    final void show(int index) {
        current = index;
        a_2 transaction = new a_2(getSupportFragmentManager());
        transaction.e(containerId, slides.get(index), null);
        transaction.h(true);
        updateBar();
    }

    final void updateBar() {
        if (indicator == null) {
            return;
        }
        indicator.setText((current + 1) + " / " + slides.size());
        boolean last = current >= slides.size() - 1;
        nextButton.setText(last ? "Done" : "Next");
        skipButton.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        indicator.setBackgroundColor(Color.TRANSPARENT);
    }
}
