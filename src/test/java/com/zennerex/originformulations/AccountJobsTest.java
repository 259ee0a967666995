/*
 * Exercises the account flows end to end through real screens under Robolectric: signing in, the
 * forgot-password request, logging out, and what happens with no network. Each test drives a
 * screen through the Screens helpers. It then waits with settle() until the backend has answered
 * and the main looper has run the callbacks. Finally it checks the activity that was started, the
 * toast or dialog shown, and what the preferences file holds. The logout test also replays a
 * stored token after logging out, to show that the backend no longer accepts that session.
 */
package com.zennerex.originformulations;

import static com.zennerex.originformulations.Screens.settle;
import static com.zennerex.originformulations.Screens.signIn;
import static com.zennerex.originformulations.Screens.startedByApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.zennerex.originformulations.ui.ForgotPassword;
import com.zennerex.originformulations.ui.LoginActivity;
import com.zennerex.originformulations.ui.MainActivity;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The application context, through which Pref reads the same preferences file that the screens
     * write.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the order status screen and returns the row count of its list once the request is
     * answered; the tests expect 0 after a logout has ended the session and 2 while the session
     * still stands.
     */
    private int openOrdersCount() throws InterruptedException {
        OrderStatusActivity orders = Robolectric.setupActivity(OrderStatusActivity.class);
        settle();
        return ((ListView) orders.findViewById(R.id.mainListView)).getAdapter().getCount();
    }

    @Test
    public void signInWithRegisteredEmailOpensHomeAndStoresTheSession() throws Exception {
        signIn("asha@example.com", "asha@123");
        // Sign-in starts home through the application context, which is why the check reads the
        // application's start queue and not the login screen's.
        assertEquals(MainActivity.class.getName(), startedByApp().getComponent().getClassName());
        // A successful sign-in stores the customer id, the logged-in flag as the string "1", and a
        // token and a session id that are each 32 characters long.
        assertEquals("101", Pref.getValue(app, Const.CustomerID, ""));
        assertEquals("1", Pref.getValue(app, Const.IS_LOGIN, ""));
        assertEquals(32, Pref.getValue(app, Const.TokenID, "").length());
        assertEquals(32, Pref.getValue(app, Const.SessionID, "").length());
    }

    @Test
    public void signInWithWrongPasswordStaysAndStoresNothing() throws Exception {
        // A wrong password must leave both start queues empty and the preferences file with no
        // keys at all, not just empty values.
        LoginActivity login = signIn("asha@example.com", "wrong");
        assertEquals("Invalid e-mail, mobile number or password.", ShadowToast.getTextOfLatestToast());
        assertNull(startedByApp());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(app.getSharedPreferences(Const.PREF_FILE, 0).getAll().isEmpty());
    }

    @Test
    public void forgotPasswordAnswersWithTheServiceMessage() throws Exception {
        ForgotPassword screen = Robolectric.setupActivity(ForgotPassword.class);
        EditText email = screen.findViewById(R.id.edt_ForgetPassword);
        email.setText("asha@example.com");
        screen.findViewById(R.id.btn_sendForgetButton).performClick();
        settle();
        AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your password has been sent to asha@example.com.", String.valueOf(shadowOf(sent).getMessage()));
        // Confirming the success dialog leads back to sign-in; idle() runs the work the click
        // posted before the queue is read.
        sent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), startedByApp().getComponent().getClassName());

        // The same screen is reused for the refusal case, so this second request must leave no new
        // activity started.
        email.setText("nobody@example.com");
        screen.findViewById(R.id.btn_sendForgetButton).performClick();
        settle();
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        // A refusal comes back in a dialog titled with the screen's name and carrying the
        // service's message.
        assertEquals("ForgotPassword", String.valueOf(shadowOf(refused).getTitle()));
        assertEquals("This e-mail is not registered.", String.valueOf(shadowOf(refused).getMessage()));
        assertNull(startedByApp());

        // The screen handles the back key itself and starts sign-in explicitly, which is why the
        // intent shows up in the screen's own queue.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void logoutClearsPreferencesOpensSignInAndEndsTheSession() throws Exception {
        signIn("asha@example.com", "asha@123");
        // Takes the home-screen start that sign-in left in the queue, so the next startedByApp()
        // sees only what logout starts.
        startedByApp();
        // The session values are kept before logout clears them, so they can be replayed
        // afterwards.
        String token = Pref.getValue(app, Const.TokenID, ""), session = Pref.getValue(app, Const.SessionID, "");
        Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.btn_logout).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), startedByApp().getComponent().getClassName());
        assertTrue(app.getSharedPreferences(Const.PREF_FILE, 0).getAll().isEmpty());

        // Putting the old token, session and customer id back shows the backend has ended that
        // session: the order list comes back empty, and a second logout is refused with the
        // service's message.
        Pref.setValue(app, Const.TokenID, token);
        Pref.setValue(app, Const.SessionID, session);
        Pref.setValue(app, Const.CustomerID, "101");
        assertEquals(0, openOrdersCount());
        Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.btn_logout).performClick();
        settle();
        assertEquals("No such session.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineSignInAndLogoutShowTheirToastAndSendNothing() throws Exception {
        signIn("asha@example.com", "asha@123");
        startedByApp();
        // With no active network, WebInterface.isOnline returns false, so both sign-in and logout
        // must stop before any request is sent.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        // A different user is tried while offline; the stored CustomerID still reading 101 proves
        // nothing was sent or saved.
        signIn("ravi@example.com", "ravi@123");
        assertEquals("Internet Connetion not availabel ", ShadowToast.getTextOfLatestToast());
        assertNull(startedByApp());
        assertEquals("101", Pref.getValue(app, Const.CustomerID, ""));

        // An offline logout keeps the session, so the order list afterwards still reads both
        // orders.
        Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.btn_logout).performClick();
        settle();
        assertEquals("Go Online, For LogOut", ShadowToast.getTextOfLatestToast());
        assertNull(startedByApp());
        assertEquals(2, openOrdersCount());
    }
}
