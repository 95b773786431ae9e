/*
 * Click listener that runs two visitor chains, one after the other, over the fragment's button
 * registry.
 */
package app.ui.results;

import android.view.View;

import app.stopwatch.helper.StopwatchHelper;

public class ActionsClickListener implements View.OnClickListener {

    public final ResultsFragment fragment;

    public ActionsClickListener(ResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The first call uses the chart and label visitors; the second starts at under4Button,
        // then the split and lap visitors; both pass the chart controller's one shared state
        // object.
        StopwatchHelper.playAnimationChain(fragment.buttonRegistry,
                fragment.chartController.chartController, fragment.chartController.labelController,
                fragment.chartController.state);
        StopwatchHelper.playAnimationChain(fragment.buttonRegistry, fragment.under4Button,
                fragment.chartController.splitController, fragment.chartController.lapController,
                fragment.chartController.state);
    }
}
