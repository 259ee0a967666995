/*
 * Screen that takes an email and asks the web service to reset the password. The button checks
 * connectivity with WebInterface.isOnline and calls GetUserForgotPasswordProcess. That method
 * builds a GET query from the email and the token and session ids kept in Pref, and handles the
 * JSON reply later in an AQuery callback. On status "1" a non-cancelable dialog shows the server
 * message, and its Ok button opens LoginActivity. Any other status, an unparsable reply or no
 * reply shows an alert. The back key also opens LoginActivity.
 */
package com.zennerex.originformulations.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class ForgotPassword extends Activity {

    private EditText edit_email;
    private Button btn_Cancel, btn_ok;

    int width, height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);

        edit_email = (EditText) findViewById(R.id.edt_ForgetPassword);
        btn_ok = (Button) findViewById(R.id.btn_sendForgetButton);

        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WebInterface.animationButton(v);

                if (WebInterface.isOnline(getApplicationContext())) {

                    // Passes the application context for the request and the later intent, and
                    // this activity for the dialogs, because an AlertDialog needs an Activity
                    // window.
                    GetUserForgotPasswordProcess(getApplicationContext(), ForgotPassword.this,
                            edit_email.getText().toString().trim());
                } else {
                    Toast.makeText(getApplicationContext(), "Internet Connetion not availabel ", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            if (msg.arg1 == 1) {
                Utils.showAlert(ForgotPassword.this, "ForgotPassword", msg.obj.toString());
                finish();
            } else {
                Utils.showAlert(ForgotPassword.this, "ForgotPassword", msg.obj.toString());

            }
        }
    };


    /**
     * Each value goes through Uri.encode, so characters such as '&' or spaces in the email cannot
     * split the query string. The user sees the result only through the callback, which AQuery
     * runs after the request completes; the method itself returns at once.
     */
    public static void GetUserForgotPasswordProcess(final Context context, final Activity activity, String Email) {
        AQuery aq = new AQuery(context);
        String url = "https://api.example/OriginFormulationServices/RegistrationLoginServices.svc/ForgotPassword/?Email=" +
                Uri.encode(Email) +
                "&TokenId=" + Uri.encode(Pref.getValue(context, Const.TokenID, "")) +
                "&SessionId=" + Uri.encode(Pref.getValue(context, Const.SessionID, ""));

        aq.ajax(url, String.class, new AjaxCallback<String>() {
            public void callback(String url, String json, AjaxStatus status) {
                Log.d("json", String.valueOf(json));
                // A null body is handled like a server failure and shows the generic
                // Const.ServerError alert.
                if (json != null) {
                    try {
                        JSONObject jsonDoc = new JSONObject(json);
                        Log.d("jsonDoc", jsonDoc.toString());
                        // getString throws JSONException when "status" or "message" is missing, so
                        // such a reply goes to the catch block and shows Const.ServerError.
                        String statusMsg = jsonDoc.getString("status");
                        String Message = jsonDoc.getString("message");


                        // Only the exact string "1" counts as success. Every other value shows the
                        // server's message in a plain alert and leaves this screen open for
                        // another try.
                        if (statusMsg.equals("1")) {

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                            // set title
                            alertDialogBuilder.setTitle("ForgotPassword");
                            // set dialog message
                            alertDialogBuilder
                                    .setMessage(Message)
                                    .setCancelable(false)
                                    .setPositiveButton("Ok",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {

                                                    Intent intent = new Intent(context, LoginActivity.class);
                                                    // NEW_TASK is needed because this intent starts from
                                                    // the context passed in, which the button supplies
                                                    // as the application context rather than an
                                                    // Activity.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    context.startActivity(intent);

                                                    dialog.cancel();
                                                }
                                            });

                            // create alert dialog
                            AlertDialog alertDialog = alertDialogBuilder.create();

                            // show it
                            alertDialog.show();

                        } else {
                            Utils.showAlert(activity, "ForgotPassword", Message);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.showAlert(activity, "ForgotPassword", Const.ServerError);
                    }

                } else {
                    Utils.showAlert(activity, "ForgotPassword", Const.ServerError);
                }
            }
        });
    }


    /**
     * Back opens LoginActivity and consumes the key, so the default back handling does not run and
     * this activity is not finished here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
