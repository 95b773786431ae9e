package app.ui;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmetor.multiathletestopwatch.AppHost;
import com.lanmetor.multiathletestopwatch.MainActivity;
import com.lanmetor.multiathletestopwatch.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;

/** The steps the four manager screens share: their rows, a row's boxes, the name field and its hint. */
public abstract class ManagerTestBase {

    @After
    public void tearDown() {
        AppHost.reset();
    }

    protected static List<String> rows(MainActivity activity) {
        return AppHost.texts(activity, R.id.recycler_view_managed_list, R.id.text_view_item_name);
    }

    /** The selector icon of each row, 0 where it has none. */
    protected static List<Integer> marks(MainActivity activity) {
        RecyclerView list = AppHost.laidOut(activity.findViewById(R.id.recycler_view_managed_list));
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            icons.add(AppHost.icon(list.getChildAt(i).findViewById(R.id.image_button_selector)));
        }
        return icons;
    }

    /** Clicks a row's editor or selector box. */
    protected static void tap(MainActivity activity, int position, int box) {
        AppHost.tap(activity, R.id.recycler_view_managed_list, position, box);
    }

    protected static EditText field(MainActivity activity) {
        return activity.findViewById(R.id.edit_text_view);
    }

    protected static String hint(MainActivity activity) {
        return String.valueOf(field(activity).getHint());
    }

    protected static void type(MainActivity activity, String text) {
        field(activity).setText(text);
        AppHost.settle();
    }
}
