package com.pelsalio.remote_for_haier_ac.repository;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pelsalio.remote_for_haier_ac.di.module.MovieDatabaseModule;
import com.pelsalio.remote_for_haier_ac.domain.model.Movie;
import com.pelsalio.remote_for_haier_ac.domain.usecase.GetShowTitlesByPrefixUseCase;
import com.pelsalio.remote_for_haier_ac.domain.usecase.SyncNetflixShowsUseCase;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The shows database as the app opens it: copied from assets/database/movies.db by Room, which
 * checks the file against the entity's schema.
 */
// a plain application: these tests need none of the app's start-up
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MovieRepositoryTest {

    private final Locale locale = Locale.getDefault();
    private MovieAppDatabase database;
    private MovieRepository repository;

    @Before
    public void setUp() {
        database = MovieDatabaseModule.provideMoviesDatabase(RuntimeEnvironment.getApplication());
        repository = MovieDatabaseModule.provideMovieRepository(database);
    }

    @After
    public void tearDown() {
        database.close();
        Locale.setDefault(locale);
    }

    /** Titles found by the search the search screen runs for the given device language. */
    private List<String> search(Locale language, String prefix) {
        Locale.setDefault(language);
        // Room refuses the main thread, which Robolectric tests run on.
        List<Movie> movies = new GetShowTitlesByPrefixUseCase(repository).execute(prefix)
                .subscribeOn(Schedulers.io()).blockingGet();
        List<String> titles = new ArrayList<>();
        for (Movie movie : movies) {
            titles.add(movie.getTitle() + "|" + movie.getIl() + "|" + movie.getDe());
        }
        return titles;
    }

    @Test
    public void prefixSearchFindsShippedShowsByLanguage() {
        assertEquals(List.of("Stranger Things|דברים מוזרים|Stranger Things"), search(Locale.ENGLISH, "st"));
        // the default search ignores German titles, the German one matches them
        assertEquals(List.of(), search(Locale.ENGLISH, "Haus"));
        assertEquals(List.of("Money Heist|בית הנייר|Haus des Geldes"), search(Locale.GERMAN, "haus"));
        assertEquals(List.of("Fauda|פאודה|Fauda"), search(new Locale("he"), "פא"));
    }

    @Test
    public void syncedRemoteListInsertsNewShowsAndReplacesStoredOnes() throws Exception {
        // the remote-config value as SearchShowFragmentViewModel parses it
        String json = "[{\"netflix_id\":\"80100172\",\"title\":\"Dark\",\"il\":\"אפל\",\"de\":\"Dark\"},"
                + "{\"netflix_id\":\"81005245\",\"title\":\"Stay Close\",\"il\":null,\"de\":\"Ich schweige für dich\"}]";
        JsonAdapter<List<Movie>> adapter = new Moshi.Builder().build()
                .adapter(Types.newParameterizedType(List.class, Movie.class));
        new SyncNetflixShowsUseCase(repository).execute(adapter.fromJson(json))
                .subscribeOn(Schedulers.io()).blockingAwait();

        assertEquals(List.of("Stay Close|null|Ich schweige für dich", "Stranger Things|דברים מוזרים|Stranger Things"),
                search(Locale.ENGLISH, "st"));
        assertEquals(List.of("Dark|אפל|Dark"), search(new Locale("he"), "אפ"));
        assertEquals(List.of("Dark|אפל|Dark"), search(Locale.ENGLISH, "dark"));
    }
}
