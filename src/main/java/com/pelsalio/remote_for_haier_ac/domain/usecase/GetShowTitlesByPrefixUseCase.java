/*
 * Looks up movies whose titles start with a prefix and picks one of three repository queries by
 * device language: Hebrew, German, or the general query for every other language.
 */
package com.pelsalio.remote_for_haier_ac.domain.usecase;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.domain.model.Movie;
import com.pelsalio.remote_for_haier_ac.repository.MovieRepository;

import io.reactivex.Single;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class GetShowTitlesByPrefixUseCase extends UseCase<Single<List<Movie>>, String> {

    private static final String TAG = GetShowTitlesByPrefixUseCase.class.getSimpleName();

    private final MovieRepository repository;
    private final String language;
    private final String he;
    private final String de;

    @Inject
    public GetShowTitlesByPrefixUseCase(MovieRepository repository) {
        this.repository = repository;
        // These codes are built through Locale, as the default locale's code is, so both sides of
        // each equals are in the same normalized form.
        this.he = new Locale("he").getLanguage();
        this.de = new Locale("de").getLanguage();
        // The language is read once, so a later change of the default locale does not change the
        // query this instance uses.
        this.language = Locale.getDefault().getLanguage();
        Log.d(TAG, "current lang: " + language);
    }

    @Override
    public Single<List<Movie>> execute(String prefix) {
        // Hebrew is checked before German. A de_DE device gets the _DE query, and en_US falls
        // through to getTitlesByPrefix.
        if (language.equals(he)) {
            return repository.getTitlesByPrefix_IW(prefix);
        }

        if (language.equals(de)) {
            return repository.getTitlesByPrefix_DE(prefix);
        }

        return repository.getTitlesByPrefix(prefix);
    }

}
