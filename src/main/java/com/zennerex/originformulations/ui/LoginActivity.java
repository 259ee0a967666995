/*
 * Login screen. It checks that the email or mobile field and the password field are filled, checks
 * connectivity, and then calls GetUserLoginProcess, which sends the credentials as query
 * parameters and handles the JSON reply in an AQuery callback. On status "1" the token, session
 * and customer ids from the reply are stored in Pref with the login flag, and MainActivity starts;
 * other outcomes show a toast. ForgotPassword later sends the stored token and session ids with
 * its own request. The back key leaves the app, and the two links open ForgotPassword and
 * AboutusActivity.
 */
package com.zennerex.originformulations.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.zennerex.originformulations.R;
import com.zennerex.originformulations.utils.Const;
import com.zennerex.originformulations.utils.Pref;
import com.zennerex.originformulations.utils.Utils;
import com.zennerex.originformulations.utils.WebInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {
    /**
     * Set in onCreate to the current instance; because the field is static, it refers to the most
     * recently created login screen.
     */
    public static Activity mActivity;
    public static Button btn_signInButton = null;
    public static EditText edt_passwordET = null, edt_emailET = null;
    public static TextView textForgetPassword = null, textAboutus = null;
    public static Context mContext;
    public static Handler mainhandler;
    /**
     * Device identifier read from Settings.Secure.ANDROID_ID once in onCreate and passed to
     * GetUserLoginProcess.
     */
    public static String android_id = null;
    String LoginFlag;
    public String UserType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run after setContentView, because it looks views up in the inflated layout; the
        // listeners below are attached to the static fields it fills.
        findViewById();

        mContext = this;
        mActivity = (Activity) mContext;
        android_id = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        UserType = Pref.getValue(this, Const.UserType, "");

        btn_signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String error = "";
                WebInterface.animationButton(view);

                // Only the first empty field gets an error, because of the else-if: while the
                // email is missing, the password is not checked. The email is trimmed for this
                // check and the password is not; both are trimmed when sent.
                if (edt_emailET.getText().toString().trim().equals("")) {
                    error = "Please enter e-mail or mobile number.";
                    edt_emailET.setError(error);
                } else if (edt_passwordET.getText().toString().equals("")) {
                    error = "Please enter password.";
                    edt_passwordET.setError(error);
                }


                // An empty error string means both fields passed the checks above.
                if (error.equals("")) {

                    if (WebInterface.isOnline(getApplicationContext())) {
                        LoginFlag = "1";
                        // The application context is enough here, since the callback only shows
                        // toasts and starts an activity with NEW_TASK, and no dialog needs an
                        // Activity.
                        GetUserLoginProcess(getApplicationContext(),
                                edt_emailET.getText().toString().trim(),
                                edt_passwordET.getText().toString().trim(),
                                "",
                                android_id
                        );

                    } else {
                        Toast.makeText(LoginActivity.this, "Internet Connetion not availabel ", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Utils.showAlert(LoginActivity.this, "Login", error);
                }

            }
        });

        textForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebInterface.animationButton(view);

                Intent intent = new Intent(LoginActivity.this, ForgotPassword.class);
                startActivity(intent);

            }
        });

        textAboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebInterface.animationButton(view);

                Intent intent = new Intent(LoginActivity.this, AboutusActivity.class);
                startActivity(intent);
            }
        });

    }

    public void findViewById() {
        btn_signInButton = (Button) findViewById(R.id.btn_signInButton);
        textForgetPassword = (TextView) findViewById(R.id.textForgetPassword);
        textAboutus = (TextView) findViewById(R.id.textAboutus);
        edt_emailET = (EditText) findViewById(R.id.edt_emailET);
        edt_passwordET = (EditText) findViewById(R.id.edt_passwordET);
    }


    /**
     * Empty, so a back action routed here does nothing. The back key itself is handled in
     * onKeyDown, which returns true before the default handling runs.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * finishAffinity closes this activity and the ones below it in the task that share its
     * affinity, so back leaves the app instead of returning to an earlier screen. The method needs
     * API 16; the annotation only marks that level for lint and adds no runtime check.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finishAffinity();

            return true;
        }

        return super.onKeyDown(keyCode, event);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Password, email and phone go into the query string, each encoded with Uri.encode. The result
     * reaches the user only through the callback, after this method has returned.
     */
    public static void GetUserLoginProcess(final Context context, String email, String password, String phone, final String android_id) {

        AQuery aq = new AQuery(context);
        String url = "https://api.example/OriginFormulationServices/RegistrationLoginServices.svc/Login/?Password=" +
                Uri.encode(password) +
                "&Email=" + Uri.encode(email) +
                "&Phone=" + Uri.encode(phone);

        aq.ajax(url, String.class, new AjaxCallback<String>() {
            public void callback(String url, String json, AjaxStatus status) {
                if (json != null) {
                    try {
                        JSONObject jsonDoc = new JSONObject(json);
                        String statusMsg = jsonDoc.getString("status");
                        String message = jsonDoc.getString("message");

                        // Only status "1" stores a session. TokenId, SessionId and CustomerId are
                        // read one after another, so if one key is missing the values before it
                        // are already written to Pref when JSONException jumps to the catch block
                        // and shows the server error.
                        if (statusMsg.equals("1")) {
                            Pref.setValue(context, Const.TokenID, jsonDoc.getString("TokenId"));
                            Pref.setValue(context, Const.SessionID, jsonDoc.getString("SessionId"));
                            Pref.setValue(context, Const.CustomerID, jsonDoc.getString("CustomerId"));
                            Pref.setValue(context, Const.IS_LOGIN, "1");

                            Intent intent = new Intent(context, MainActivity.class);
                            // NEW_TASK is required because the context passed in may be the
                            // application context rather than an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);


                        } else {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, Const.ServerError, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, Const.ServerError, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
