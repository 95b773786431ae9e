package app.race.solo;

import android.view.View;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

public class PanelOpenListener implements SlidingPaneLayout.e {

	private final RaceSoloFragment fragment;

	public PanelOpenListener(RaceSoloFragment host) {
		this.fragment = host;
	}

	@Override
	public void a(View panel, float slideOffset) {

	}

	@Override
	public void b(View panel) {

	}

	/**
	 * This callback sets viewModel.initialized to true, and nothing in this listener resets it.
	 */
	@Override
	public void a(View panel) {
		fragment.viewModel.initialized = true;
	}
}
