/*
 * Contact screen: the user types a message, and pressing the button checks that it is not empty,
 * shows the watch-video dialog and then opens an e-mail chooser prefilled with the support
 * address, a subject and the message.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.service.WatchVideoService;

import javax.inject.Inject;

public class ContactFragment extends Hilt_ContactFragment {
    private static final String TAG = "ContactFragment";

    @Inject
    public WatchVideoService watchVideoService;

    /**
     * Sole recipient of the e-mail; it is sent as a one-element array because EXTRA_EMAIL expects
     * a String array.
     */
    public static final String APP_CONTACT = "support@mail.example";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        EditText contactMessage = view.findViewById(R.id.contact_message);
        // Puts the cursor in the message field as soon as the view is ready.
        contactMessage.requestFocus();

        Button btnContactUs = view.findViewById(R.id.btn_contact_us);
        btnContactUs.setOnClickListener((clickedView) -> contactClickListener(contactMessage));
    }

    private void contactClickListener(EditText contactMessage) {
        String contactDescriptionMsg = contactMessage.getText().toString();
        // Empty input sets an error on the field, refocuses it and returns before any dialog or
        // intent is created; whitespace-only input such as "   " is not empty and passes.
        if (TextUtils.isEmpty(contactDescriptionMsg)) {
            contactMessage.setError(getString(R.string.missing_field_err));
            contactMessage.requestFocus();
            return;
        }

        // The video dialog is requested before the chooser is launched, on every submit that
        // passes the check.
        watchVideoService.showWatchVideoDialog();

        // The subject is the app name, " - ", then the contact subject string; the body puts a
        // Description line before the typed text.
        String emailDynamicSubject = getString(R.string.app_name) + " - " + getString(R.string.app_contact_subject);
        String emailDynamicText = "Description: \n" + contactDescriptionMsg;

        // The selector limits the chooser to e-mail apps
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        selectorIntent.setData(Uri.parse("mailto:"));

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ APP_CONTACT });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailDynamicSubject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailDynamicText);
        emailIntent.setSelector(selectorIntent);

        // createChooser wraps the intent in the system app picker with the given title.
        startActivity(Intent.createChooser(emailIntent, "Contact Us..."));
    }

}
