/*
 * Shows a settings screen whose one wired action is logging out. A tap checks connectivity, then
 * the static GetUserLogoutProcess builds a logout request from the customer, token and session ids
 * stored in Pref and sends it through AQuery. A reply whose status is "1" resets the login flag,
 * clears Pref and opens LoginActivity in a new task; any other reply shows a toast. findViewById()
 * must run before the listener is attached, because btn_logout stays null until it does.
 */
package com.zennerex.originformulations.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.zennerex.originformulations.R;
import com.zennerex.originformulations.utils.Const;
import com.zennerex.originformulations.utils.Pref;
import com.zennerex.originformulations.utils.WebInterface;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class SettingActivity extends Activity {

    public Button btn_logout;

    public String android_id = null;
    public String UserType;

    String PROJECT_NUMBER ="YOUR_PROJECT_NUMBER";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must come before the listener is set on btn_logout, or that call throws a
        // NullPointerException.
        findViewById();

        android_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // An empty string stands in when no user type has been stored.
        UserType = Pref.getValue(SettingActivity.this, Const.UserType, "");

        btn_logout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                WebInterface.animationButton(v);
                // When offline, only a toast is shown and no request is sent.
                if (WebInterface.isOnline(getApplicationContext())) {

                    // The application context is passed, which is why the login Intent later needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    GetUserLogoutProcess(getApplicationContext());

                } else
                    Toast.makeText(getApplicationContext(), "Go Online, For LogOut", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * This no-argument method is separate from Activity.findViewById(int), which the line inside
     * it calls.
     */
    public void findViewById() {
        this.btn_logout = (Button) findViewById(R.id.btn_logout);
    }

    public static void GetUserLogoutProcess(final Context context) {
        AQuery aq = new AQuery(context);
        // Each stored value is URI-encoded, so an & or = inside an id can't break up the query
        // string; a missing value is sent as empty.
        String url = "https://api.service.example/AppServices/RegistrationLoginServices.svc/Logout/?"
               + "CustomerId=" + Uri.encode(Pref.getValue(context, Const.CustomerID, ""))
               + "&TokenId=" + Uri.encode(Pref.getValue(context, Const.TokenID, ""))
               + "&SessionId=" + Uri.encode(Pref.getValue(context, Const.SessionID, ""));
        aq.ajax(url, String.class, new AjaxCallback<String>() {
            @Override
            public void callback(String url, String json, AjaxStatus status) {
                Log.d("json", String.valueOf(json));
                // A null body means the request produced no usable response, so the generic error
                // is shown.
                if (json != null) {
                    try {
                        JSONObject jsonDoc = new JSONObject(json);
                        Log.d("jsonDoc", jsonDoc.toString());
                        // getString throws if "status" or "message" is absent, so the catch below
                        // shows ServerError.
                        String statusMessage = jsonDoc.getString("status");
                        String message = jsonDoc.getString("message");

                        // Only the string "1" counts as success; a numeric 1 also reads as "1"
                        // through getString.
                        if (statusMessage.equals("1")) {
                                Pref.setValue(context, Const.IS_LOGIN, "0");
                                Pref.setClear(context);
                                Intent intent = new Intent(context, LoginActivity.class);
                                // Required when starting an Activity from a non-Activity context
                                // such as the application context.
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

    public void onBackPressed() {
        super.onBackPressed();
    }
}
