package com.zennerex.originformulations;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.androidquery.callback.AjaxCallback;
import com.zennerex.originformulations.ui.LoginActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app's screens as a person would, against the backend stand-in that stubs/run starts. */
class Screens {

    static {
        // One request at a time, so that a task queued after them runs once they are all answered.
        AjaxCallback.setNetworkLimit(1);
    }

    /** Waits, at most 30 s, until the requests sent so far are answered, then runs their callbacks. */
    static void settle() throws InterruptedException {
        CountDownLatch answered = new CountDownLatch(1);
        AjaxCallback.execute(answered::countDown);
        assertTrue(answered.await(30, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the activity that the given intent names, as the system would. */
    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the view and returns the screen that the click opened, or null. */
    static Activity open(Activity from, int viewId) throws Exception {
        from.findViewById(viewId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : start(next);
    }

    /** The screen that the app last started from its application context, or null. */
    static Intent startedByApp() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static LoginActivity signIn(String email, String password) throws InterruptedException {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edt_emailET)).setText(email);
        ((EditText) login.findViewById(R.id.edt_passwordET)).setText(password);
        login.findViewById(R.id.btn_signInButton).performClick();
        settle();
        return login;
    }
}
