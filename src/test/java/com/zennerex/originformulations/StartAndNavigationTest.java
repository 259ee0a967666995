/*
 * Checks what needs no answer from the backend: the launcher entry, the checks that stop an empty
 * sign-in before any request, and where each link and home button leads. Screens are built
 * directly with Robolectric, and clicks are followed through Screens.open, which launches the
 * intent the click started.
 */
package com.zennerex.originformulations;

import static com.zennerex.originformulations.Screens.open;
import static com.zennerex.originformulations.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.zennerex.originformulations.ui.AboutusActivity;
import com.zennerex.originformulations.ui.ForgotPassword;
import com.zennerex.originformulations.ui.LoginActivity;
import com.zennerex.originformulations.ui.MainActivity;
import com.zennerex.originformulations.ui.OrderHistoryActivity;
import com.zennerex.originformulations.ui.OrderStatusActivity;
import com.zennerex.originformulations.ui.SettingActivity;
import com.zennerex.originformulations.utils.Const;
import com.zennerex.originformulations.utils.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartAndNavigationTest {

    @Test
    public void launcherShowsSignIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package's launcher intent is started as the system would start it, so this checks
        // that the launcher entry is the sign-in screen.
        Activity launched = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        assertTrue(launched instanceof LoginActivity);
        // isShown needs the view and all of its parents to be visible, so this shows the form is
        // on screen from the start.
        assertTrue(launched.findViewById(R.id.btn_signInButton).isShown());
        assertTrue(launched.findViewById(R.id.edt_emailET).isShown());
    }

    @Test
    public void signInWithAnEmptyFieldShowsItsErrorAndSendsNothing() {
        // Each case leaves one field empty and expects the same message both as that field's error
        // and in the Login alert.
        String[][] cases = {{"", "secret", "Please enter e-mail or mobile number."},
                {"asha@example.com", "", "Please enter password."}};
        for (String[] given : cases) {
            LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
            EditText email = login.findViewById(R.id.edt_emailET);
            EditText password = login.findViewById(R.id.edt_passwordET);
            email.setText(given[0]);
            password.setText(given[1]);
            login.findViewById(R.id.btn_signInButton).performClick();

            // The field checked for the error is the one left empty in this case.
            EditText empty = given[0].isEmpty() ? email : password;
            assertEquals(given[2], String.valueOf(empty.getError()));
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Login", String.valueOf(shadowOf(alert).getTitle()));
            assertEquals(given[2], String.valueOf(shadowOf(alert).getMessage()));
            assertNull(shadowOf(login).getNextStartedActivity());
            // No stored token shows that no sign-in was completed.
            assertEquals("", Pref.getValue(login, Const.TokenID, ""));
            // Resetting the latest-dialog record stops the next case from reading this case's
            // alert.
            ShadowAlertDialog.reset();
        }
    }

    @Test
    public void signInLinksOpenForgotPasswordAndAbout() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // open clicks the view, takes the intent that was started and launches it; a null result
        // would also fail the instanceof check.
        assertTrue(open(login, R.id.textForgetPassword) instanceof ForgotPassword);
        assertTrue(open(login, R.id.textAboutus) instanceof AboutusActivity);
    }

    @Test
    public void eachHomeButtonOpensItsScreen() throws Exception {
        // The home screen is built directly, without signing in, and its four buttons are each
        // followed to their screen.
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        assertTrue(open(home, R.id.btn_OrderStatus) instanceof OrderStatusActivity);
        assertTrue(open(home, R.id.btn_OrderHistory) instanceof OrderHistoryActivity);
        assertTrue(open(home, R.id.btn_Setting) instanceof SettingActivity);
        assertTrue(open(home, R.id.btn_AboutOrigin) instanceof AboutusActivity);
    }
}
