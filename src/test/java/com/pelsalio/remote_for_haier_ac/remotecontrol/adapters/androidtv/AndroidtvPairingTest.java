package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.pelsalio.remote_for_haier_ac.R;
import com.pelsalio.remote_for_haier_ac.ui.ConnectJobs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import androidtv.AndroidTvStandIn;

/**
 * Pairs with the stand-in TV from the app's start as a user does: device control, the connect
 * header, "add device manually" with 127.0.0.1; the TV refuses the unpaired certificate, the
 * Pairing screen asks for the code the TV shows, and once connected the app is back on device
 * control, whose keys arrive at the TV.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidtvPairingTest {
    private AndroidTvStandIn tv;

    @After
    public void tearDown() throws Exception {
        if (tv != null) tv.close();
        ConnectJobs.close();
    }

    private ConnectJobs toPairingScreen(boolean v2) throws Exception {
        tv = new AndroidTvStandIn(v2);
        ConnectJobs app = ConnectJobs.toDeviceControl();
        app.toPairingScreen();
        return app;
    }

    @Test
    public void v2PairsWithShownCodeThenRemoteAndTouchpadKeysArrive() throws Exception {
        ConnectJobs app = toPairingScreen(true);
        assertEquals("000000", ((EditText) app.activity.findViewById(R.id.pairing_pin)).getHint().toString());
        app.enterShownCode(tv);
        app.pressRemoteAndTouchpadKeys();
        assertEquals("key 26 SHORT", tv.received.poll(10, TimeUnit.SECONDS));
        assertEquals("key 24 SHORT", tv.received.poll(10, TimeUnit.SECONDS));
    }

    /**
     * A wrong code ends the attempt with the failure (v1 refuses it itself, v2's TV refuses it);
     * adding the TV again shows a new code, which pairs.
     */
    private void wrongCodeThenNewAttemptPairs(boolean v2) throws Exception {
        ConnectJobs app = toPairingScreen(v2);
        String code = tv.codes.poll(10, TimeUnit.SECONDS);
        int last = code.length() - 1;
        ((EditText) app.activity.findViewById(R.id.pairing_pin)).setText(
                code.substring(0, last) + (code.charAt(last) == '0' ? '1' : '0'));
        app.click(R.id.pairing_submit);
        app.attemptEndsWithTheFailure();
        app.addManually("127.0.0.1");
        app.await(() -> app.at(R.id.pairingFragment));
        app.enterShownCode(tv);
        assertNull(tv.received.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void v2WrongCodeEndsTheAttemptAndANewOnePairs() throws Exception {
        wrongCodeThenNewAttemptPairs(true);
    }

    @Test
    public void v1WrongCodeEndsTheAttemptAndANewOnePairs() throws Exception {
        wrongCodeThenNewAttemptPairs(false);
    }

    @Test
    public void v1PairsWithFourDigitCodeThenKeysArriveAsDownAndUp() throws Exception {
        ConnectJobs app = toPairingScreen(false);
        assertEquals("0000", ((EditText) app.activity.findViewById(R.id.pairing_pin)).getHint().toString());
        app.enterShownCode(tv);
        app.pressRemoteAndTouchpadKeys();
        assertEquals("key 26 0", tv.received.poll(10, TimeUnit.SECONDS));
        assertEquals("key 26 1", tv.received.poll(10, TimeUnit.SECONDS));
        assertEquals("key 24 0", tv.received.poll(10, TimeUnit.SECONDS));
        assertEquals("key 24 1", tv.received.poll(10, TimeUnit.SECONDS));
        app.click(R.id.chup); // a key code above 127
        assertEquals("key 166 0", tv.received.poll(10, TimeUnit.SECONDS));
    }
}
