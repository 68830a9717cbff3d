/*
 * Builds the feedback form: six problem-type options, a URL field and a free-text field. The form
 * is filled from the launching intent. Each option gets a FeedBackClickListener that is handed
 * this activity, a type code and a flag. The send button goes to an ItemClickListener that also
 * holds the activity, so both read the public fields set in onCreate. Screen tracking is
 * registered in onCreate and removed in onDestroy.
 */
package valnonix.apps.vd.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;

import app.analytics2.AnalyticsHelper;

import base.BaseActivity;
import app.executor.ItemClickListener;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import input.InputErrorWatcher;

import valnonix.apps.vd.R;

import settings.FeedBackClickListener;

import tracking.ScreenTracker;

import text.StringUtils;

public class FeedBackActivity extends BaseActivity {

	public static final int NO_FLAGS = 0; 

	/**
	 * Starts as "OTHER" in onCreate. It is public, so the listeners handed this activity can reach
	 * it.
	 */
	public String problemType;

	public TextInputLayout urlInputLayout;
	public EditText urlEdit;
	public EditText infoEdit;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_activity);
		
		// The stub may be missing from the layout, so it is inflated only when found. The toolbar
		// lookup just below needs its contents to be in the view hierarchy.
		ViewStub toolbarContainerStub = (ViewStub)findViewById(R.id.toolbarContainerStub);
		if (toolbarContainerStub != null) {
			toolbarContainerStub.inflate(); 
		}
		
		MaterialToolbar toolbar = (MaterialToolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		StringUtils.setHomeAsUpAvailable(getSupportActionBar(), true);
		
		View problemTypeGroup = findViewById(R.id.feedbackProblemTypeRadioGroup);
		
		// The flag is true for four options and false only for "OTHER" and "TOO_MANY_ADS". Keep
		// each type string paired with its view id when adding options.
		problemTypeGroup.findViewById(R.id.feedbackProblemTypeVideoNotDetectedOnPage).setOnClickListener(new FeedBackClickListener(this, "VIDEO_NOT_DETECTED", true));		
		problemTypeGroup.findViewById(R.id.feedbackProblemTypeCantPlayVideo).setOnClickListener(new FeedBackClickListener(this, "CANT_PLAY_VIDEO", true));
		problemTypeGroup.findViewById(R.id.feedbackProblemTypeDownloadFailed).setOnClickListener(new FeedBackClickListener(this, "DOWNLOAD_FAILED", true));
		problemTypeGroup.findViewById(R.id.feedbackProblemTypeOther).setOnClickListener(new FeedBackClickListener(this, "OTHER", false));
		problemTypeGroup.findViewById(R.id.feedbackProblemTypeSlowDownloadSpeed).setOnClickListener(new FeedBackClickListener(this, "SLOW_DOWNLOAD_SPEED", true));		
		problemTypeGroup.findViewById(R.id.feedbackProblemTypeTooManyAds).setOnClickListener(new FeedBackClickListener(this, "TOO_MANY_ADS", false));

		// Default used until an option is clicked. A form sent without a choice reports "OTHER".
		this.problemType = "OTHER";
		
		this.urlInputLayout = (TextInputLayout)findViewById(R.id.feedbackUrlInputLayout);
		this.urlEdit = (EditText)this.urlInputLayout.findViewById(R.id.feedbackUrlEdit);
		this.infoEdit = (EditText)findViewById(R.id.feedbackInfoEdit);
		
		// The caller may pass the current page in "current_page_url". A missing or blank value
		// leaves the field empty rather than showing whitespace.
		String url = getIntent().getStringExtra("current_page_url");
		if (url != null && !StringUtils.isBlank(url)) {
			this.urlEdit.setText(url);
		} else {
			this.urlEdit.setText("");
		}
		
		// Added after the initial setText, so the watcher does not react to the prefilled value.
		this.urlEdit.addTextChangedListener(new InputErrorWatcher(this.urlInputLayout, 1));

		findViewById(R.id.feedbackSendButton).setOnClickListener(new ItemClickListener(this));
		ScreenTracker.register(this);
	}
	@Override
	public final void onDestroy() {
		super.onDestroy();
		ScreenTracker.unregister(this);
	}
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home arrow behaves like the back button.
		if (item.getItemId() == android.R.id.home) {
			this.onBackPressed();
			return true;
		} 
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		// Runs on every resume, so returning to the form schedules the "feedback" event again.
		AnalyticsHelper.scheduleDebouncedEvent("feedback");
	}
}
