package app.stopwatch.splits.ui.manager.opponents;

import app.ui.manager.ObjectManagerFragment;

/**
 * The opponents manager (navigateTo(4)) under the name MainActivity creates it by.
 */
public class OpponentsManagerFragment extends ObjectManagerFragment {
}
