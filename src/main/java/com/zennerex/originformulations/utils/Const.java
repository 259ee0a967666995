/*
 * Holds the app's constants and its process-wide shared state: service addresses, SQLite and
 * storage paths, Pref key names, and static order values such as charges, discount and distance.
 * The non-final statics can be written by any caller, and every caller sees the same values until
 * the process ends. APP_HOME is computed once, when the class first loads, and LOG_DIR, LOG_ZIP
 * and USER_DATA are built from it.
 */
package com.zennerex.originformulations.utils;

import android.app.Activity;
import android.os.Environment;

import java.util.ArrayList;

public class Const {
   public static final String IPAddress = "api.service.example";


    public static final String SOAP_ACTION = "http://soap.service.example/";
    public static final String SOAP_NAMESPACE = "http://soap.service.example/";
    public static final String URL = "http://api.service.example/AppSoap/RegistrationLoginServices.asmx?/";
    public static final String URL_Order = "http://api.service.example/AppSoap/OrderDetailService.asmx?/";

    /**
     * DBHelper passes this as the SQLite file name.
     */
    public static String DB_NAME = "store.db";
    public static String PREF_FILE = "devMart_PREF";
    /**
     * Read from external storage at class load, so a path like "<storage>/devMart" is fixed for
     * the life of the process.
     */
    public static String APP_HOME = Environment.getExternalStorageDirectory().getPath() + "/devMart";
    public static String LOG_DIR = APP_HOME + "/Log";

    public static final String DatabaseStoreID = "4";

    public static String LOG_ZIP = APP_HOME + "/jayhind.zip";

    public static String USER_DATA = APP_HOME + "/UserData";

    public static String JSESSIONID = "JSESSIONID";

    /**
     * Pref key for the login flag, which SettingActivity sets to "0" on logout.
     */
    public static String IS_LOGIN = "IS_LOGIN";

    // Shown when a service gives no answer, or one that can't be read.
    public static final String ServerError = "Something went wrong, please try again.";

    /**
     * These ints stay 0 until something assigns them.
     */
    public static int MinimumOrder;
    public static int ChargePerKm;

    public static String ItemNote;

    public static final String Registration_Url = "Registration";
    public static final String Login_Url = "Login";
    public static final String OrderDetails_Url = "OrderDetail";
    public static final String Logout_Url = "Logout";
    public static final String ForgetPassword_Url = "ForgotPassword";

    public static Activity activity;
    public static int width;
    public static int height;


    /**
     * Key names under which Pref stores user values, not the values themselves.
     */
    public static String UserID = "userid";

    /**
     * SettingActivity reads these three keys to build the logout URL.
     */
    public static String CustomerID = "CustomerId";
    public static String TokenID = "TokenId";
    public static String SessionID = "SessionId";


    public static String UserName = "UserName";
    public static String Phone = "Phone";
    public static String Email = "Email";
    public static String Password = "Password";
    public static String Adress1 = "Adress1";
    public static String Adress2 = "Adress2";
    public static String Area = "Area";
    public static String CityId = "CityId";
    public static String StateId = "StateId";
    public static String CountryId = "CountryId";
    public static String Pincode = "Pincode";


    /**
     * Two separate keys with different spellings, "updateDate" and "updatedDate"; they are not
     * interchangeable.
     */
    public static String UpdateDateForCity = "updateDate", UpdateDateForProduct = "updatedDate";

    public static String ALLMENU = "AllMenu";

    public static String AdminID = "adminid";
    public static String UserType = "UserType";
    public static String CategoryDate="CategoryDate";
    public static String CartPrice = "CartPrice";

    public static String NOTIFICATION_MESSAGE = "NOTIFICATION_MESSAGE";

    public static String Pref_User_Images_cache = "User_Images_cache";

    /**
     * Unicode escape for the Indian rupee sign, used as a currency symbol string.
     */
    public static String Rupees = "\u20B9";

    /**
     * Boxed Doubles that start at 0.0, so unboxing them can't hit null unless something assigns
     * null.
     */
    public static Double MinKm = 0.0;
    public static Double distance = 0.0;


    public static Boolean openMenu = false;

    public static String deliveryAddress = "";

    public static double Deliverycharge = 0.0;

    public static Double Discount = 0.0;
    public static String DiscountCoupan = "";
    public static String DelivaryTakeawayTime = "";

    /**
     * Final only in the reference; the shared list itself can be changed by any caller.
     */
    public static ArrayList<String> aarDateTime = new ArrayList<String>();

}
