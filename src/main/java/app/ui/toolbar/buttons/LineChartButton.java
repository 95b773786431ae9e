/*
 * Claims every button it is given and shows the line-chart icon on perform. It never forwards, so
 * it ends any chain it is in.
 */
package app.ui.toolbar.buttons;

import android.widget.ImageButton;

import com.lanmetor.multiathletestopwatch.R;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

public class LineChartButton implements Action, 
									    ButtonVisitor {
	
	public ImageButton button;
	
	public LineChartButton(SplitsViewModel host) {
		button = null;
	}

	@Override
	public void setNext(ButtonVisitor visitor) {}
	
	@Override
	public void perform() {
		button.setImageResource(R.drawable.ic_btn_line_chart_40px);
	}

	@Override
	public void bindButton(ImageButton targetButton, Holder holder) {
		// Kept for perform, which fails on null if bindButton has not run first.
		button = targetButton;
		holder.action = this;
	}

}
