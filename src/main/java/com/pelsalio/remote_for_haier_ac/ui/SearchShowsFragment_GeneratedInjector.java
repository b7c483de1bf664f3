package com.pelsalio.remote_for_haier_ac.ui;

/**
 * Single method that injects dependencies into the given SearchShowsFragment.
 */
public interface SearchShowsFragment_GeneratedInjector {
  void injectSearchShowsFragment(SearchShowsFragment searchShowsFragment);
}
