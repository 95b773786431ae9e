/*
 * Sets the fragment view model's initialized flag whenever the sliding pane reports that it has
 * opened. Slide and close events are ignored, so nothing here sets the flag back to false.
 */
package app.race.solo;

import android.view.View;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

public class PanelOpenListener implements SlidingPaneLayout.PanelSlideListener {

	private final RaceSoloFragment fragment;

	public PanelOpenListener(RaceSoloFragment host) {
		this.fragment = host;
	}

	@Override
	public void onPanelSlide(View panel, float slideOffset) {

	}

	@Override
	public void onPanelClosed(View panel) {

	}

	@Override
	public void onPanelOpened(View panel) {
		fragment.viewModel.initialized = true;
	}
}
