/*
 * On a long press, asks the hosting MainActivity to navigateTo(8). A null or non-MainActivity host
 * throws inside the try, and the exception is only printed.
 */
package app.race.solo;

import android.view.View;

import com.lanmetor.multiathletestopwatch.MainActivity;

public class MenuLongClickListener implements View.OnLongClickListener {

	private final RaceSoloFragment fragment;

	public MenuLongClickListener(RaceSoloFragment host) {
		this.fragment = host;
	}

	@Override
	public boolean onLongClick(View v) {
		try {
			MainActivity host = (MainActivity) fragment.getActivity();
			host.navigateTo(8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning false leaves the long press unconsumed.
		return false;
	}
}
