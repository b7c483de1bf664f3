/*
 * Launches the app through AppHost and walks the home buttons, the onboarding pager, the drawer
 * with its toolbar states, and the error route, reading the NavController's current destination
 * after each step. The static helpers idle, click and destination are shared:
 * SettingsContactJobsTest imports them. Every click is followed by draining the main looper, so
 * posted navigation and view updates have run before a destination or view is read.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.pelsalio.remote_for_haier_ac.AppHost;
import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.OnboardingDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home, onboarding, drawer and toolbar, and the error screen, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Runs the tasks already due on the main looper without advancing its clock, so delayed tasks
     * stay pending.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Reads the nav host's current destination. getCurrentDestination is null before any
     * destination is set, and that would throw here.
     */
    public static int destination(Activity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    @Test
    public void homeButtonsAndOnboardingLeadOn() throws Exception {
        FragmentActivity activity = (FragmentActivity) AppHost.launch().get();
        click(activity, R.id.btn_get_premium);
        assertEquals(R.id.noAdsFragment, destination(activity));
        // Back returns to home so the next home button can be found; idle lets the pop finish.
        activity.onBackPressed();
        idle();
        click(activity, R.id.btn_main_choose_remote);
        assertEquals(R.id.chooseRemoteFragment, destination(activity));
        activity.onBackPressed();
        idle();

        click(activity, R.id.btn_on_boarding);
        View dialog = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(OnboardingDialogFragment.TAG)).requireDialog().getWindow().getDecorView();
        ViewPager2 pager = dialog.findViewById(R.id.view_pager);
        LinearLayout dots = dialog.findViewById(R.id.dot_indicator);
        View previous = dialog.findViewById(R.id.previous_button);
        View next = dialog.findViewById(R.id.next_button);
        View done = dialog.findViewById(R.id.final_button);
        // The pager and the dot row both hold five entries. Pages are 0-based, so four clicks of
        // next move from page 0 to page 4, checked after each click.
        assertEquals(5, pager.getAdapter().getItemCount());
        assertEquals(5, dots.getChildCount());
        for (int page = 1; page < 5; page++) {
            next.performClick();
            idle();
            assertEquals(page, pager.getCurrentItem());
        }
        // On the last page, next is disabled and the final button shows. The current dot is fully
        // opaque and the others are at half alpha.
        assertFalse(next.isEnabled());
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals(1f, dots.getChildAt(4).getAlpha(), 0);
        assertEquals(0.5f, dots.getChildAt(0).getAlpha(), 0);
        // Previous from page 4 lands on page 3 and hides the final button again, using INVISIBLE
        // rather than GONE.
        previous.performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, done.getVisibility());
        // next and done are clicked with no idle between them. The single idle after both leads on
        // to choose remote.
        next.performClick();
        done.performClick();
        idle();
        assertEquals(R.id.chooseRemoteFragment, destination(activity));
    }

    @Test
    public void drawerOpensEveryScreenAndToolbarFollows() throws Exception {
        Activity activity = AppHost.launch().get();
        // Each row holds the drawer button, the expected destination and the toolbar icon. 0 means
        // the title bar shows without an icon, and -1 means the search bar replaces the title bar.
        int[][] rows = {
                {R.id.btnNoAdsFragment, R.id.noAdsFragment, R.drawable.premium_icon},
                {R.id.btnSettingsFragment, R.id.settingsFragment, R.drawable.settings},
                {R.id.btnContactFragment, R.id.contactFragment, R.drawable.contact_icon},
                {R.id.btnMainFragment, R.id.mainFragment, 0},
                {R.id.btnShowsLauncherFragment, R.id.showsLauncherFragment, -1},
                {R.id.btnChooseRemoteFragment, R.id.chooseRemoteFragment, -1}};
        int pink = activity.getColor(R.color.color_pink_primary);
        TextView title = activity.findViewById(R.id.fragment_title);
        ImageView icon = activity.findViewById(R.id.bar_icon);
        for (int[] row : rows) {
            click(activity, row[0]);
            assertEquals(row[1], destination(activity));
            for (int[] other : rows) {
                MaterialButton button = activity.findViewById(other[0]);
                // Only the clicked row's button may use the pink primary colour. other == row
                // compares array identity, which is true for the current row alone.
                assertEquals(other == row, button.getCurrentTextColor() == pink);
            }
            boolean search = row[2] == -1;
            assertEquals(search, activity.findViewById(R.id.search_container).getVisibility() == View.VISIBLE);
            assertEquals(!search, activity.findViewById(R.id.fragment_title_container).getVisibility() == View.VISIBLE);
            if (!search) {
                // The toolbar title must equal the label the navigation graph gives the
                // destination.
                assertEquals(Navigation.findNavController(activity, R.id.nav_host_fragment)
                        .getCurrentDestination().getLabel(), title.getText());
                assertEquals(row[2] != 0, icon.getVisibility() == View.VISIBLE);
                if (row[2] != 0) {
                    // The icon is matched by the resource id Robolectric recorded when the
                    // drawable was created.
                    assertEquals(row[2], shadowOf(icon.getDrawable()).getCreatedFromResId());
                }
            }
        }
        // Device control (from choose remote) also shows the search bar.
        click(activity, R.id.layout_btn_use_touchpad_mode);
        assertEquals(R.id.deviceControlFragment, destination(activity));
        assertTrue(activity.findViewById(R.id.search_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void missingRemoteModelLeadsToTheErrorScreenAndBackHome() throws Exception {
        Activity activity = AppHost.launch().get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        // Opening choose remote first puts it on the back stack under device control before the
        // arguments are given.
        click(activity, R.id.btn_main_choose_remote);
        Bundle model = new Bundle();
        model.putInt("controlType", 0);
        model.putInt("remoteModel", 98);
        // Navigating to device control with controlType 0 and remoteModel 98 must end on the error
        // fragment rather than device control.
        nav.navigate(R.id.deviceControlFragment, model);
        idle();
        assertEquals(R.id.errorFragment, destination(activity));
        // The error screen's back-home button must lead to mainFragment.
        click(activity, R.id.btn_back_home);
        assertEquals(R.id.mainFragment, destination(activity));
    }
}
