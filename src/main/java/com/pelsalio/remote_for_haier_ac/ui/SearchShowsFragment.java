package com.pelsalio.remote_for_haier_ac.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.pelsalio.remote_for_haier_ac.MainActivity;
import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.domain.viewmodel.SearchShowFragmentViewModel;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Lists the show titles that start with the typed text. Picking one makes it the shows launcher's
 * movie and returns to the launcher.
 */
@AndroidEntryPoint
public class SearchShowsFragment extends Hilt_SearchShowsFragment {
    private static final String TAG = "SearchShowsFragment";

    private SearchShowFragmentViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so the picked movie reaches the shows launcher.
        viewModel = new ViewModelProvider(requireActivity()).get(SearchShowFragmentViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_shows, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NavController navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment);
        EditText searchInput = view.findViewById(R.id.search_show_input);
        ListView titleList = view.findViewById(R.id.search_show_list);

        // The view model pushes one list instance that it changes in place, so the adapter keeps
        // its own copy.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.item_search_show, new ArrayList<>());
        titleList.setAdapter(adapter);
        viewModel.getTitles().observe(getViewLifecycleOwner(), titles -> {
            adapter.clear();
            adapter.addAll(titles);
        });

        titleList.setOnItemClickListener((parent, item, position, id) -> {
            viewModel.searchMovie(adapter.getItem(position));
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            // Opened from the launcher, this pops back to it; opened from the toolbar of another
            // screen, the launcher takes this screen's place.
            if (!navController.popBackStack(R.id.showsLauncherFragment, false)) {
                navController.navigate(R.id.showsLauncherFragment, null,
                        new NavOptions.Builder().setPopUpTo(R.id.searchShowsFragment, true).build());
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= MainActivity.MIN_THRESHOLD_SEARCH) {
                    viewModel.getTitlesByPrefix(s.toString());
                } else {
                    viewModel.clearTitles();
                }
            }
        });

        // Titles of an earlier search are not shown under an empty field.
        viewModel.clearTitles();
        searchInput.requestFocus();
    }
}
