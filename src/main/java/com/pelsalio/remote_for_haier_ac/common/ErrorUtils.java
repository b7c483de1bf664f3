/*
 * Static helpers that send the user to the error screen by navigating the given NavController to
 * the error destination.
 */
package com.pelsalio.remote_for_haier_ac.common;

import androidx.navigation.NavController;

import com.pelsalio.remote_for_haier_ac.R;

public class ErrorUtils {

    public static void fatalError(NavController navController, String text, String comment) {
        fatalError(navController);
    }

    public static void fatalError(NavController navController) {
        navController.navigate(R.id.errorFragment);
    }

    public static void fatalError(String message) {
    }
}
