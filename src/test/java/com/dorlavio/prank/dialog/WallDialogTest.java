package com.dorlavio.prank.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;
import android.view.View;

import com.dorlavio.prank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallDialogTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static int shownMark(WallDialog dialog) {
        int[] marks = {R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4};
        int shown = 0;
        for (int i = 0; i < marks.length; i++) {
            if (dialog.findViewById(marks[i]).getVisibility() == View.VISIBLE) {
                shown = shown * 10 + i + 1;
            }
        }
        return shown;
    }

    @Test
    public void marksStoredPickOrFirst() {
        assertEquals(1, shownMark(new WallDialog(app)));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("choose", 3).commit();
        assertEquals(3, shownMark(new WallDialog(app)));
    }

    @Test
    public void tapOnTileStoresPickAndTellsListener() {
        WallDialog dialog = new WallDialog(app);
        boolean[] told = {false};
        dialog.setOnChooseWall(() -> told[0] = true);
        dialog.findViewById(R.id.rl_4).performClick();
        assertTrue(told[0]);
        assertEquals(4, PreferenceManager.getDefaultSharedPreferences(app).getInt("choose", 0));
    }
}
