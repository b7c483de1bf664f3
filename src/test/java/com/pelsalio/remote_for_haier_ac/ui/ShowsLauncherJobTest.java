package com.pelsalio.remote_for_haier_ac.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.pelsalio.remote_for_haier_ac.AppHost;
import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.di.module.MovieDatabaseModule;
import com.pelsalio.remote_for_haier_ac.domain.usecase.GetShowTitlesByPrefixUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.SyncNetflixShowsUseCase;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.SearchShowFragmentViewModel;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.AndroidTlsProvider;
import com.pelsalio.remote_for_haier_ac.repository.MovieAppDatabase;
import com.pelsalio.remote_for_haier_ac.repository.MovieRepository;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.pelsalio.remote_for_haier_ac.service.FirebaseCustomRemoteConfig;
import com.pelsalio.remote_for_haier_ac.ui.dialogs.OnboardingDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Security;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import androidtv.AndroidTvStandIn;
import standin.FireTvStandIn;

/**
 * The shows launcher from the app's start: search a show, connect the TV (and its launcher), play
 * the show on the TV (Fire TV over ADB, alone or as an Android TV's launcher) behind the reward
 * gate; the show list synced at start.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowsLauncherJobTest {
    private final Locale locale = Locale.getDefault();
    private final SharedPrefHelper prefs = new SharedPrefHelper(RuntimeEnvironment.getApplication());
    private Activity activity;
    private NavController nav;

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void searchedShowPlaysOnTheTvFreeAtFirstThenAfterARewardedVideo() throws Exception {
        // The last free launch: launches are free while the counter is at most 3.
        prefs.setValue("SHOWS_LAUNCH_COUNTER", 3f);
        Locale.setDefault(new Locale("he"));
        try (FireTvStandIn tv = new FireTvStandIn().start()) {
            start();
            click(R.id.btnShowsLauncherFragment);
            assertEquals(R.id.showsLauncherFragment, destination());

            // One letter, or a prefix no show has, lists nothing; Hebrew titles in Hebrew.
            click(R.id.btn_nav_search);
            assertEquals(R.id.searchShowsFragment, destination());
            assertEquals(List.of("פאודה"), search("פא"));
            assertEquals(List.of(), search("פ"));
            assertEquals(List.of("Stranger Things"), search("st"));
            assertEquals(List.of(), search("zz"));
            assertEquals(List.of("פאודה"), search("פא"));
            pickFirst();
            assertEquals(R.id.showsLauncherFragment, destination());
            assertEquals("Fauda", ((TextView) activity.findViewById(R.id.show_title)).getText().toString());
            Button play = activity.findViewById(R.id.btn_launch_show);
            assertFalse(play.isEnabled());

            // No TV connected: the connect button leads to the Connect screen and back.
            click(R.id.btn_connect_launcher);
            addManually();
            await(() -> destination() == R.id.showsLauncherFragment);

            // The Fire TV is its own launcher: connected with the TV, play is on at once.
            play = activity.findViewById(R.id.btn_launch_show);
            await(play::isEnabled);
            assertEquals(View.GONE, activity.findViewById(R.id.btn_connect_launcher).getVisibility());
            assertEquals(activity.getString(R.string.play_on_tv), play.getText().toString());
            String launch = "am start -a android.intent.action.VIEW -d 'http://www.netflix.com/title/80113037' -e source 30";
            click(R.id.btn_launch_show);
            await(() -> tv.received.contains(launch));
            assertEquals(R.id.deviceControlFragment, destination());
            assertFalse(nav.getCurrentBackStackEntry().getArguments().getBoolean("skipInterstitial"));

            // The next launch needs the rewarded video; it plays, then the show starts.
            activity.onBackPressed();
            idle();
            assertEquals(R.id.showsLauncherFragment, destination());
            play = activity.findViewById(R.id.btn_launch_show);
            assertEquals(activity.getString(R.string.watch_ad_play_on_tv), play.getText().toString());
            tv.received.clear();
            click(R.id.btn_launch_show);
            await(() -> tv.received.contains(launch));
            assertEquals(R.id.deviceControlFragment, destination());
            assertTrue(nav.getCurrentBackStackEntry().getArguments().getBoolean("skipInterstitial"));

            // Within the minutes after the video, launches are free again.
            activity.onBackPressed();
            idle();
            play = activity.findViewById(R.id.btn_launch_show);
            assertEquals(activity.getString(R.string.play_on_tv), play.getText().toString());
        }
    }

    @Test
    public void androidTvPlaysTheShowThroughItsAdbLauncherConnectedAfterTheHelp() throws Exception {
        Security.insertProviderAt(new AndroidTlsProvider(), 1);
        try (AndroidTvStandIn tv = new AndroidTvStandIn(true); FireTvStandIn adb = new FireTvStandIn().start()) {
            start();
            click(R.id.btnShowsLauncherFragment);
            click(R.id.btn_search);
            assertEquals(List.of("Stranger Things"), search("st"));
            pickFirst();
            click(R.id.btn_connect_launcher);
            addManually();
            await(() -> destination() == R.id.pairingFragment);
            ((EditText) activity.findViewById(R.id.pairing_pin)).setText(tv.codes.poll(10, TimeUnit.SECONDS));
            click(R.id.pairing_submit);
            await(() -> destination() == R.id.showsLauncherFragment);

            // The TV is connected, its launcher (ADB) is not yet.
            Button connect = activity.findViewById(R.id.btn_connect_launcher);
            Button play = activity.findViewById(R.id.btn_launch_show);
            await(() -> activity.getString(R.string.connect_to_netflix).equals(connect.getText().toString()));
            assertFalse(play.isEnabled());
            // The help dialog's Next shows the nine slides and does not connect.
            click(R.id.btn_connect_launcher);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_next).performClick();
            idle();
            Dialog slides = ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                    .findFragmentByTag(OnboardingDialogFragment.TAG)).getDialog();
            assertEquals(9, ((LinearLayout) slides.findViewById(R.id.dot_indicator)).getChildCount());
            slides.findViewById(R.id.btn_on_boarding_close).performClick();
            idle();
            assertFalse(play.isEnabled());
            // "Do not show again" ticked, Cancel connects the launcher.
            click(R.id.btn_connect_launcher);
            Dialog help = ShadowDialog.getLatestDialog();
            ((CheckBox) help.findViewById(R.id.checkBox)).setChecked(true);
            help.findViewById(R.id.btn_cancel).performClick();
            await(play::isEnabled);
            assertEquals(View.GONE, connect.getVisibility());

            click(R.id.btn_launch_show);
            await(() -> adb.received.contains(
                    "am start -a android.intent.action.VIEW -d 'http://www.netflix.com/title/80057281' -e source 30"));
            assertEquals(R.id.deviceControlFragment, destination());
        } finally {
            Security.removeProvider("AndroidTls");
        }
    }

    @Test
    public void showListSyncsOnlyWhenTheRemoteDateIsNewerThanTheStoredOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MovieAppDatabase database = MovieDatabaseModule.provideMoviesDatabase(context);
        MovieRepository repository = MovieDatabaseModule.provideMovieRepository(database);
        // The config as MainActivity's view model reads it (before Firebase is up: its defaults).
        SearchShowFragmentViewModel viewModel = new SearchShowFragmentViewModel(prefs,
                new FirebaseCustomRemoteConfig(new EventsService(context)),
                new GetShowTitlesByPrefixUseCase(repository), new SyncNetflixShowsUseCase(repository));
        Map<String, Object> defaults = new HashMap<>(FirebaseCustomRemoteConfig.STATIC_DEFAULTS);
        try {
            FirebaseCustomRemoteConfig.STATIC_DEFAULTS.put("netflix_updates",
                    "[{\"netflix_id\":\"81000001\",\"title\":\"Dash\",\"il\":null,\"de\":null}]");
            viewModel.syncDb();
            assertEquals(List.of("Dark"), titles(viewModel));

            FirebaseCustomRemoteConfig.STATIC_DEFAULTS.put("netflix_updates_date", "01-03-2023");
            viewModel.syncDb();
            assertEquals("01-03-2023", prefs.getValue("netflix_updates_date", ""));
            assertEquals(List.of("Dark", "Dash"), titles(viewModel));
        } finally {
            FirebaseCustomRemoteConfig.STATIC_DEFAULTS.putAll(defaults);
            database.close();
        }
    }

    /** The titles the view model lists for "da", once its sync and query are through. */
    private static List<String> titles(SearchShowFragmentViewModel viewModel) throws InterruptedException {
        Thread.sleep(300);
        idle();
        viewModel.clearTitles();
        viewModel.getTitlesByPrefix("da");
        await(() -> viewModel.getTitles().getValue() != null && !viewModel.getTitles().getValue().isEmpty());
        return new ArrayList<>(viewModel.getTitles().getValue());
    }

    private void start() throws Exception {
        activity = AppHost.launch().get();
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    private int destination() {
        return nav.getCurrentDestination().getId();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The Connect screen's "add device manually" with 127.0.0.1. */
    private void addManually() {
        assertEquals(R.id.connectFragment, destination());
        click(R.id.btn_add_device_manually);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.row_manually_input_edit_text)).setText("127.0.0.1");
        dialog.findViewById(R.id.connect_manually).performClick();
        idle();
    }

    private void pickFirst() {
        ListView list = activity.findViewById(R.id.search_show_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
    }

    /**
     * Types the text into the search field and returns the titles listed once they change (each
     * search here lists other titles than the one before it), or after 3 s.
     */
    private List<String> search(String text) throws InterruptedException {
        EditText input = activity.findViewById(R.id.search_show_input);
        ListView list = activity.findViewById(R.id.search_show_list);
        List<String> before = titles(list);
        input.setText(text);
        // The query runs on the io scheduler; its result comes back through the main looper.
        for (int i = 0; i < 300 && titles(list).equals(before); i++) {
            Thread.sleep(10);
            idle();
        }
        return titles(list);
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            titles.add((String) list.getItemAtPosition(i));
        }
        return titles;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the network threads work while the main looper's clock runs, up to 20 s. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }
}
