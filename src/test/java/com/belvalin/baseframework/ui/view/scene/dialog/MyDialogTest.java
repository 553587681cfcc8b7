/*
 * Robolectric test of MyDialog.createArrayListDialog. The dialog must show at once with its title
 * and items, report the clicked position to the listener, and then close.
 */
package com.belvalin.baseframework.ui.view.scene.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalin.baseframework.R;
import com.belvalin.baseframework.base.listener.OnMenuItemClickListener;
import com.belvalin.baseframework.base.pojo.ItemBean;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyDialogTest {

    /**
     * Set by the listener; -1 means no item has been clicked yet.
     */
    private int picked = -1;

    @Test
    public void listDialogShowsItemsAndReportsThePick() {
        // A plain Activity built and set up by Robolectric is enough to host the dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyDialog dialog = MyDialog.createArrayListDialog(activity, "选择证件类型", 600,
                Arrays.asList(new ItemBean("身份证"), new ItemBean("护照")), new OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        picked = position;
                    }
                });
        assertTrue(dialog.isShowing());
        assertEquals("选择证件类型", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        ListView list = dialog.findViewById(R.id.list);
        // One list row per ItemBean passed in.
        assertEquals(2, list.getAdapter().getCount());
        // Takes row 1's view straight from the adapter to read the text it shows.
        TextView second = list.getAdapter().getView(1, null, list).findViewById(R.id.item);
        assertEquals("护照", second.getText().toString());

        // Clicking position 1, the second item, must pass 1 to the listener.
        list.performItemClick(second, 1, 1);
        assertEquals(1, picked);
        // Picking an item also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
