package app.stopwatch.splits.ui.manager.actives;

import app.ui.adapter.ObjectManagerFragment;

/**
 * The Actives screen (navigateTo 1), as MainActivity names it.
 */
public class ActivesManagerFragment extends ObjectManagerFragment {
}
