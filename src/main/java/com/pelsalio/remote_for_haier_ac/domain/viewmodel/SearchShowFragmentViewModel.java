/*
 * Searches show titles by prefix, resolves a chosen title to its Movie, and refreshes the local
 * show store from remote config. getTitlesByPrefix() runs the use case on the io scheduler, then
 * on the main thread rebuilds matchedTitles and a lowercase-keyed title map and publishes the list
 * through titles. searchMovie() later reads that map to post a Movie. syncDb() compares a stored
 * date with a remote-config date and, when the remote one is later, saves it and passes the
 * JSON-parsed movie list to the sync use case. Every subscription is added to one
 * CompositeDisposable, which onCleared() disposes.
 */
package com.pelsalio.remote_for_haier_ac.domain.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.domain.model.Movie;
import com.pelsalio.remote_for_haier_ac.domain.usecase.GetShowTitlesByPrefixUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.SyncNetflixShowsUseCase;
import com.pelsalio.remote_for_haier_ac.service.FirebaseCustomRemoteConfig;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class SearchShowFragmentViewModel extends ViewModel {

    private static final String TAG = SearchShowFragmentViewModel.class.getSimpleName();

    private final SharedPrefHelper sharedPrefHelper;
    private final FirebaseCustomRemoteConfig firebaseCustomRemoteConfig;
    private final GetShowTitlesByPrefixUseCase getShowTitlesByPrefixUseCase;
    private final SyncNetflixShowsUseCase syncNetflixShowsUseCase;

    /**
     * Collects every subscription, so onCleared() can cancel all pending work at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * output data
     */
    private final MutableLiveData<List<String>> titles = new MutableLiveData<>();
    private final MutableLiveData<Movie> movie = new MutableLiveData<>();

    /**
     * lowercased title to movie lookup and the titles currently shown
     */
    private final HashMap<String, Movie> mapTitleToNetflixMovie = new HashMap<>();
    private final List<String> matchedTitles = new ArrayList<>();


    @Inject
    public SearchShowFragmentViewModel(
            SharedPrefHelper sharedPrefHelper,
            FirebaseCustomRemoteConfig firebaseCustomRemoteConfig,
            GetShowTitlesByPrefixUseCase getShowTitlesByPrefixUseCase,
            SyncNetflixShowsUseCase syncNetflixShowsUseCase
    ) {
        this.sharedPrefHelper = sharedPrefHelper;
        this.firebaseCustomRemoteConfig = firebaseCustomRemoteConfig;
        this.getShowTitlesByPrefixUseCase = getShowTitlesByPrefixUseCase;
        this.syncNetflixShowsUseCase = syncNetflixShowsUseCase;
    }

    /**
     * Each emission replaces the previous results on the main thread. An error is only logged and
     * leaves the current titles in place.
     */
    public void getTitlesByPrefix(String prefix) {
        Disposable disposable = getShowTitlesByPrefixUseCase.execute(prefix)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> Log.e(TAG, e.getMessage()))
                .subscribe(movieList -> {
                    // Clears earlier results first, so titles from a previous prefix do not mix
                    // with the new ones.
                    clearTitles();
                    for (Movie movie : movieList) {
                        String title = movie.getIl();
                        String deTitle = movie.getDe();
                        // show the title variant that matches the typed prefix
                        if (title == null || !title.startsWith(prefix)) {
                            if (deTitle != null && deTitle.startsWith(prefix)) {
                                title = deTitle;
                            } else {
                                // The match is case-sensitive and the choice falls through in
                                // order. For prefix "ab": getIl() "abc" shows "abc"; getIl() "xyz"
                                // with getDe() "abd" shows "abd"; if neither matches, getTitle()
                                // is shown.
                                title = movie.getTitle();
                            }
                        }
                        mapTitleToNetflixMovie.put(getKeyForMap(title), movie);
                        matchedTitles.add(title);
                    }
                    // Posts the same list object each time, so a list an observer holds changes
                    // when it is later cleared or refilled.
                    titles.setValue(matchedTitles);
                }, e -> {
                    // already logged in doOnError
                });

        disposables.add(disposable);
    }

    /**
     * Posts the emptied list as well, so observers clear their display right away.
     */
    public void clearTitles() {
        matchedTitles.clear();
        mapTitleToNetflixMovie.clear();
        titles.setValue(matchedTitles);
    }

    /**
     * Locale.ROOT makes the key independent of the device locale; for example, "Show" always maps
     * to "show".
     */
    private String getKeyForMap(String title) {
        return title.toLowerCase(Locale.ROOT);
    }

    /**
     * The lookup is case-insensitive and works only for titles from the latest prefix results. An
     * unknown title is only logged, and movie keeps its previous value.
     */
    public void searchMovie(String title) {
        if (mapTitleToNetflixMovie.containsKey(getKeyForMap(title))) {
            movie.setValue(mapTitleToNetflixMovie.get(getKeyForMap(title)));
        } else {
            Log.w(TAG, title + " not found.");
        }
    }

    public LiveData<Movie> getMovie() {
        return movie;
    }

    public LiveData<List<String>> getTitles() {
        return titles;
    }

    /**
     * Disposing cancels in-flight searches and syncs, so their callbacks do not run after the view
     * model is gone.
     */
    @Override
    protected void onCleared() {
        disposables.dispose();
        disposables.clear();
    }

    /**
     * Date parsing and JSON parsing run on the calling thread; only the sync use case is moved to
     * the io scheduler.
     */
    public void syncDb() {
        try {
            // The pattern expects a two-digit day, a two-digit month and a four-digit year,
            // separated by dashes.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            // When nothing is stored yet, a fixed default date is used, so the first comparison
            // still has a baseline.
            String storedDate = sharedPrefHelper.getValue("netflix_updates_date", "26-02-2023");
            String remoteDate = firebaseCustomRemoteConfig.getStringValue("netflix_updates_date");
            Log.d(TAG, "Netflix date: " + remoteDate);
            Date firstDate = sdf.parse(storedDate);
            Date secondDate = sdf.parse(remoteDate);
            // Syncs only when the stored date is strictly earlier; equal dates skip. A malformed
            // or empty remote string makes parse() throw, and the catch below handles it.
            if ((firstDate != null) && firstDate.before(secondDate)) {
                Log.d(TAG, "Save netflix update date and sync db.");
                // The date is saved before the movies are parsed or synced, so a failure after
                // this point is not repeated until the remote date moves forward again.
                sharedPrefHelper.setValue("netflix_updates_date", remoteDate);
                List<Movie> movieList = getMoviesFromRemoteConfig();
                // Moshi returns null for a JSON null literal, and then no sync is started.
                if (movieList != null) {
                    Disposable disposable = syncNetflixShowsUseCase.execute(movieList)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    () -> {
                                        Log.d(TAG, "Done sync shows db.");
                                    },
                                    throwable -> {
                                        Log.e(TAG, throwable.getMessage());
                                    }
                            );
                    disposables.add(disposable);
                }
            } else {
                Log.d(TAG, "No need to update.");
            }
        } catch (ParseException | IOException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Builds a Moshi adapter for List<Movie> on each call and parses the remote-config string with
     * it.
     */
    private List<Movie> getMoviesFromRemoteConfig() throws IOException {
        String json = firebaseCustomRemoteConfig.getStringValue("netflix_updates");

        Moshi moshi = new Moshi.Builder().build();
        Type listType = Types.newParameterizedType(List.class, Movie.class);
        JsonAdapter<List<Movie>> adapter = moshi.adapter(listType);

        return adapter.fromJson(json);
    }
}
