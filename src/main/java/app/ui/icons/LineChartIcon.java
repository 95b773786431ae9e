/*
 * Terminal button visitor that claims any holder it reaches and ignores setNext, so no link placed
 * after it is ever reached. perform sets the line chart drawable on the button captured in
 * bindButton.
 */
package app.ui.icons;

import android.widget.ImageButton;

import app.race.holder.Action;
import app.race.holder.Holder;
import app.race.listener.ButtonVisitor;
import app.splits.viewmodel.SplitsViewModel;

import com.lanmetor.multiathletestopwatch.R;

public class LineChartIcon implements Action, ButtonVisitor {
    public ImageButton button;

    public LineChartIcon(SplitsViewModel state) {
        this.button = null;
    }

    @Override
    public void setNext(ButtonVisitor next) {}

    @Override
    public void bindButton(ImageButton button, Holder holder) {
        this.button = button;
        holder.action = this;
    }

    @Override
    public void perform() {
        button.setImageResource(R.drawable.ic_btn_line_chart_40px);
    }
}
