/*
 * Gathers the string keys, integer codes and limits that the app passes between preferences,
 * intents and dialogs, plus the remote addresses it calls. Most members are compile-time
 * constants. The remote settings are plain static fields read once when the class loads, so
 * setting the system property later has no effect. The shown callers read TYPE and PAY_TYPE with
 * -1 as the default, which is what lets -1 mean that no extra was sent.
 */
package com.rentador.besc.util;

/**
 * Keys, request codes, limits and remote addresses shared by the app. Every preference key lives in
 * the one "Besc" preference file, so the keys must all differ. The remote addresses are settings:
 * each reads a system property first, so a run or a test can point it at this machine.
 */
public class Constant {
    // Preference keys: booleans
    public static final String IS_PRO_USER = "is_pro_user";
    public static final String IS_ONCE_ENTERED = "is_once_entered";
    public static final String IS_DUPLICATE_PREVENT = "is_duplicate_prevent";
    public static final String IS_EMAIL_SAVED = "is_email_saved";
    /**
     * Like every key here, it must differ from all other keys in the shared preference file, or
     * two values would overwrite each other.
     */
    public static final String EMAIL_TYPE_EXCEL = "email_type_excel";

    // Preference key: int, the R.id of the chosen API radio or -1
    public static final String SELECTED_API_ID = "selected_api_id";

    // Preference keys: strings and Gson JSON
    public static final String EMAIL_LIST = "email_list";
    public static final String USER_TEST_MAIL_NEW = "user_test_mail_new";
    public static final String PREVIOUS_MESSAGE = "previous_message";
    public static final String PREVIOUS_SENT_EMAIL_LIST = "previous_sent_email_list";
    public static final String SAVED_MESSAGES = "saved_messages";
    public static final String GENERAL_SMTP = "general_smtp";
    public static final String STORE_NOTY = "store_noty";
    /**
     * Each provider's credentials and sender address sit under keys of their own, so values for
     * several providers can be stored side by side.
     */
    public static final String GMAIL_ADDRESS = "gmail_address";
    public static final String GMAIL_PASSWORD = "gmail_password";
    public static final String ELASTIC_USER_API_KEY = "elastic_user_api_key";
    public static final String FROM_EMAIL_ELASTIC = "from_email_elastic";
    public static final String SPARK_POST_API_KEY = "spark_post_api_key";
    public static final String FROM_EMAIL_SPARK_POST = "from_email_spark_post";
    public static final String SEND_GRID_API_KEY = "send_grid_api_key";
    public static final String SEND_GRID_FROM_EMAIL = "send_grid_from_email";
    public static final String SEND_IN_BLUE_API_KEY = "send_in_blue_api_key";
    public static final String MAIL_JET_PUBLIC_API_KEY = "mail_jet_public_api_key";
    public static final String MAIL_JET_PRIVATE_API_KEY = "mail_jet_private_api_key";
    public static final String MAIL_JET_FROM_EMAIL = "mail_jet_from_email";
    public static final String MAIL_GUN_API_KEY = "mail_gun_api_key";
    public static final String MAIL_GUN_DOMAIN_NAME = "mail_gun_domain_name";
    public static final String MAIL_GUN_FROM_EMAIL = "mail_gun_from_email";
    public static final String PEPIPOST_USERNAME = "pepipost_username";
    public static final String PEPIPOST_PASSWORD = "pepipost_password";
    public static final String PEPIPOST_FROM_EMAIL = "pepipost_from_email";
    public static final String AMAZON_USERNAME = "amazon_username";
    public static final String AMAZON_PASSWORD = "amazon_password";
    public static final String AMAZON_FROM_EMAIL = "amazon_from_email";
    public static final String AMAZON_HOST_NAME = "amazon_host_name";
    public static final String BESC_BUSINESS_NAME = "besc_business_name";
    public static final String PREMIUM_BUSINESS_NAME = "premium_business_name";

    // Intent, bundle and clip keys
    public static final String DATA = "data";
    public static final String TYPE = "type";
    public static final String HTML_MSG = "html_msg";
    /**
     * Holds a double for TYPE_REMOVE_ADS and a long for TYPE_PREMIUM_MAILS; PayPalActivityPayment
     * reads it as Number.
     */
    public static final String AMOUNT = "amount";
    public static final String PAY_TYPE = "pay_type";
    public static final String PARCELABLE_MODEL = "parcelable_model";
    public static final String PARCELABLE_ARRAYLIST = "parcelable_arraylist";
    public static final String HTML = "html";

    // Values of the TYPE and PAY_TYPE extras; all differ and none is -1
    public static final int TYPE_HTML_FILE = 1;
    /**
     * TYPE_MSG and TYPE_HTML_FILE tell the HTML editor where its text came from. HTML_REGULAR and
     * HTML_ADVANCED come back with the editor's result and decide whether the body is rendered or
     * kept as source.
     */
    public static final int TYPE_MSG = 2;
    public static final int HTML_REGULAR = 3;
    public static final int HTML_ADVANCED = 4;
    public static final int TYPE_GET_FROM_MSG = 5;
    public static final int TYPE_REMOVE_ADS = 6;
    public static final int TYPE_PREMIUM_MAILS = 7;

    // Free-plan limits of the providers, as their dialogs word them
    public static final int LIMIT_ELASTIC = 5000;
    public static final int LIMIT_GMAIL = 150;
    public static final int LIMIT_SPARK_POST = 750;
    public static final int LIMIT_PEPIPOST = 1000;

    // Remote addresses (settings) and the app back end's key
    public static String HOST_URL = System.getProperty("besc.host_url", "http://localhost:8089/");
    /**
     * Like HOST_URL, read once at class load. A JVM started with -Dbesc.ads_url uses that address,
     * but setting the property after Constant is loaded changes nothing.
     */
    public static String ADS_URL = System.getProperty("besc.ads_url", "http://localhost:8089/ads/");
    public static String ELASTIC_URL = System.getProperty("besc.elastic_url", "https://api.elasticemail.com/v2/email/");
    /**
     * Non-final, so the besc.api_key property can replace the default key for a run.
     */
    public static String BESC_PASS = System.getProperty("besc.api_key", "besc-local");
    public static final String BESC_HOLD_PASS = "besc-hold";

    /**
     * Topic name kept in one place so every use spells it the same way.
     */
    public static final String TOPIC_BULK_MAILER = "Bulk-Mailer";
}
