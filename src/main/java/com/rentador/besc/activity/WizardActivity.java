/*
 * Runs a step-by-step wizard for sending bulk email: choosing an API, granting storage permission,
 * loading contacts and composing a message. While onCreate builds the slides, it also starts
 * background reads from Firebase and an HTTP ad server, and these fill static fields on
 * MyApplication whenever they answer. The two call-to-action buttons open the contact manager or a
 * message-option sheet. Paid users get them at once; other users get them after an interstitial ad
 * whose close or load failure comes back through proceedAfterAd. Messages chosen or edited in
 * other screens come back through onActivityResult and go to the message slide's fragment.
 */
package com.rentador.besc.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.rentador.besc.R;
import com.rentador.besc.base.MyApplication;
import com.rentador.besc.fragment.AdvancedHtmlTemplateFragment;
import com.rentador.besc.fragment.HtmlTemplateFragment;
import com.rentador.besc.fragment.ManageContactFragment;
import com.rentador.besc.fragment.MessageFragment;
import com.rentador.besc.fragment.SavedMessageFragment;
import com.rentador.besc.fragment.SelectApiFragment;
import com.rentador.besc.fragment.UploadContactFragment;
import com.rentador.besc.helper.OnFileSelected;
import com.rentador.besc.model.SavedMessage;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.InterstitialAdUtil;
import com.rentador.besc.util.SharedPreferenceUtils;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.heinrichreimersoftware.materialintro.app.IntroActivity;
import com.heinrichreimersoftware.materialintro.slide.FragmentSlide;
import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.models.sort.SortingTypes;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.michaelbel.bottomsheet.BottomSheet;

/**
 * Implements FullScreenAdListener so adUtil can report when an ad closes or fails to load, each
 * time with the goTo code that was passed to requestAd.
 */
public class WizardActivity extends IntroActivity implements InterstitialAdUtil.FullScreenAdListener {
    /**
     * Request code for the file picker started by pickHtmlFile; onActivityResult uses it to tell
     * picker results apart from editor results sent with RC_HTML_MSG (111).
     */
    private static final int REQUEST_HTML = 121;
    /**
     * Kept as fields because the page listener, the dialog callbacks and onActivityResult call
     * into these same instances after the slides are built.
     */
    private MessageFragment messageFragment;
    private UploadContactFragment uploadContactFragment;
    /**
     * Each dialog is created anew every time it opens and stored here so its selection listener
     * can be attached after show; onActivityResult also forwards unmatched results to
     * manageContactFragment once one has been opened.
     */
    private DialogFragment savedMessageFragment, manageContactFragment, htmlTemplateFragment, advancedHtmlTemplateFragment;
    public static int RC_HTML_MSG = 111;

    private InterstitialAdUtil adUtil;
    /**
     * Read once in onCreate, so a change to the stored pro flag only affects the ad gating after
     * the activity is created again.
     */
    private boolean isPaid;
    /**
     * Set by getAdType; onDestroy uses both fields to detach the child listener.
     */
    private DatabaseReference earningAdsRef;
    private ChildEventListener earningAdsListener;
    /**
     * The goTo codes handed to adUtil.requestAd are echoed back to proceedAfterAd. They must
     * differ from each other and from -1. Sharing 111 with RC_HTML_MSG is harmless because
     * request codes and goTo codes are never compared against each other.
     */
    private int CLICK_SELECT_MSG = 111;
    private int CLICK_UPLOAD_CONTACT = 222;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // A missing preference counts as not paid, so ads are shown by default.
        isPaid = SharedPreferenceUtils.getInstance(this).getBooleanValue(Constant.IS_PRO_USER, false);

        adUtil = new InterstitialAdUtil(this);
        adUtil.setListener(this);
        // -1 is the code proceedAfterAd returns on at once, so a close or failure reported with it
        // leads to no action.
        adUtil.setGoTo(-1);
        adUtil.requestNewAd();

        // Stores -1 as the selected API id on every creation, so any choice stored by an earlier
        // run is replaced before the API slide appears.
        SharedPreferenceUtils.getInstance(this).setValue(Constant.SELECTED_API_ID, -1);

        // Started before any slide is added; every read here is asynchronous, so the MyApplication
        // values it fills may still be old while the wizard first renders.
        getFirebaseFlags();
        subscribeTopics(Constant.TOPIC_BULK_MAILER);

        setButtonBackVisible(true);
        setButtonNextVisible(true);

        setButtonBackFunction(1);
        setButtonCtaTintMode(2);

        // Welcome slide is shown only on the first launch
        if (SharedPreferenceUtils.getInstance(this).getBooleanValue(Constant.IS_ONCE_ENTERED, true)) {
            addSlide(new SimpleSlide.Builder()
                    .title("Welcome!")
                    .description("This app will let you send Bulk Emails! \nGet Started Now!")
                    .image(R.drawable.logo)
                    .background(R.color.color_material_metaphor)
                    .backgroundDark(R.color.color_dark_material_metaphor)
                    .scrollable(true)
                    .build());

            // The flag is cleared as soon as the slide is added, so only a launch that finds no
            // stored value (default true) shows the welcome slide.
            SharedPreferenceUtils.getInstance(this).setValue(Constant.IS_ONCE_ENTERED, false);
        }


        // Both directions are disabled on this slide, so the navigation buttons alone cannot move
        // off it.
        addSlide(new FragmentSlide.Builder()
                .background(R.color.color_custom_fragment_1)
                .backgroundDark(R.color.color_dark_custom_fragment_1)
                .fragment(SelectApiFragment.newInstance())
                .canGoForward(false)
                .canGoBackward(false)
                .build());

        // Added only while the permission is missing, so after it is granted this slide disappears
        // on later launches and the slides after it move one position back.
        if (ContextCompat.checkSelfPermission(WizardActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            addSlide(new SimpleSlide.Builder()
                    .title(R.string.title_permissions)
                    .description(R.string.description_permissions)
                    .background(R.color.color_permissions)
                    .backgroundDark(R.color.color_dark_permissions)
                    .scrollable(true)
                    .permissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                    .build());
        }

        // Created and stored before adding so the page listener and the contact dialog callback
        // reach this exact instance.
        uploadContactFragment = UploadContactFragment.newInstance();
        addSlide(new FragmentSlide.Builder()
                .background(R.color.color_material_motion)
                .backgroundDark(R.color.color_dark_material_motion)
                .fragment(uploadContactFragment)
                .buttonCtaLabel("Manage Contacts")
                .buttonCtaClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Paid users open the contact dialog at once; others request an ad tagged
                        // CLICK_UPLOAD_CONTACT (222), and uploadContact then runs from
                        // proceedAfterAd when that ad closes or fails.
                        if (isPaid) {
                            uploadContact();
                        } else {
                            adUtil.requestAd(CLICK_UPLOAD_CONTACT);
                        }
                    }
                })
                .build());

        messageFragment = MessageFragment.newInstance();
        // Forward is disabled on this slide, so the buttons cannot move past the message step.
        addSlide(new FragmentSlide.Builder()
                .background(R.color.color_custom_fragment_2)
                .backgroundDark(R.color.color_dark_custom_fragment_2)
                .fragment(messageFragment)
                .canGoForward(false)
                .buttonCtaLabel("Message Options")
                .buttonCtaClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same gating as the contact button, with CLICK_SELECT_MSG (111) routing
                        // back to selectMessageOption after the ad.
                        if (isPaid) {
                            selectMessageOption();
                        } else {
                            adUtil.requestAd(CLICK_SELECT_MSG);
                        }
                    }
                })
                .build());


        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float posOffset, int posOffsetPx) {
            }

            @Override
            public void onPageSelected(int pos) {
                Log.d("PAGE_SELECTED", "" + pos);
                // Page indices are not tied to particular slides, because the welcome and
                // permission slides are optional. saveManualEmails saves only pending typed
                // changes, so it runs on every page change.
                uploadContactFragment.saveManualEmails();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The position of each label in items is the which index used below, so reordering or
     * inserting labels needs the branches changed to match.
     */
    private void selectMessageOption() {
        final CharSequence[] items = {"Editor", "Regular Templates", "Advanced Templates", "Saved Messages", "Select HTML File"};

        BottomSheet.Builder builder = new BottomSheet.Builder(this);
        builder.setTitle("Select Message Option");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For example, tapping "Saved Messages" gives which = 3 and opens selectMessage.
                if (which == 0) {
                    createHtmlMsg();
                } else if (which == 1) {
                    selectHtmlTemplate();
                } else if (which == 2) {
                    selectAdvanceHtmlTemplate();
                } else if (which == 3) {
                    selectMessage();
                } else if (which == 4) {
                    pickHtmlFile();

                }
            }
        });

        builder.create().show();
    }

    /**
     * The editor is started with no extras; whatever it returns under RC_HTML_MSG is turned into a
     * message in onActivityResult.
     */
    private void createHtmlMsg() {
        startActivityForResult(new Intent(WizardActivity.this, HtmlEditorActivity.class), RC_HTML_MSG);
    }

    private void uploadContact() {
        // The dialog's callback forwards the path of the chosen file to the contact slide's
        // fragment, which loads the contacts from it.
        manageContactFragment = ManageContactFragment.newInstance();
        manageContactFragment.show(getSupportFragmentManager(), manageContactFragment.getClass().getSimpleName());
        ((ManageContactFragment) manageContactFragment).setOnFileSelected(new OnFileSelected() {
            @Override
            public void onFileSelected(String outPutFilePath) {
                uploadContactFragment.onFileSelected(outPutFilePath);
            }
        });
    }


    private void selectMessage() {
        // Unlike templates, a saved message goes straight to messageFragment with
        // TYPE_GET_FROM_MSG without opening an editor.
        savedMessageFragment = new SavedMessageFragment();
        savedMessageFragment.show(getSupportFragmentManager(), savedMessageFragment.getClass().getSimpleName());
        ((SavedMessageFragment) savedMessageFragment).setOnSelectMessage(new SavedMessageFragment.SelectMessage() {
            @Override
            public void onMessageSelected(SavedMessage msg) {
                messageFragment.onMessageSelected(msg, Constant.TYPE_GET_FROM_MSG);
            }
        });
    }

    /**
     * A regular template opens in HtmlEditorActivity with its title as DATA and TYPE_HTML_FILE;
     * the edited result returns under RC_HTML_MSG.
     */
    private void selectHtmlTemplate() {
        htmlTemplateFragment = new HtmlTemplateFragment();
        htmlTemplateFragment.show(getSupportFragmentManager(), htmlTemplateFragment.getClass().getSimpleName());
        ((HtmlTemplateFragment) htmlTemplateFragment).setOnSelectMessage(new HtmlTemplateFragment.SelectMessage() {
            @Override
            public void onMessageSelected(SavedMessage msg) {
                // Any exception while building or starting the editor intent is only logged, so
                // the dialog selection then has no visible effect.
                try {
                    Intent intent = new Intent(WizardActivity.this, HtmlEditorActivity.class);
                    intent.putExtra(Constant.DATA, msg.getTitle());
                    intent.putExtra(Constant.TYPE, Constant.TYPE_HTML_FILE);
                    startActivityForResult(intent, RC_HTML_MSG);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as selectHtmlTemplate, but advanced templates open in CodeEditorActivity; both
     * share RC_HTML_MSG, so their results take the same branch in onActivityResult.
     */
    private void selectAdvanceHtmlTemplate() {
        advancedHtmlTemplateFragment = new AdvancedHtmlTemplateFragment();
        advancedHtmlTemplateFragment.show(getSupportFragmentManager(), advancedHtmlTemplateFragment.getClass().getSimpleName());
        ((AdvancedHtmlTemplateFragment) advancedHtmlTemplateFragment).setOnSelectMessage(new AdvancedHtmlTemplateFragment.SelectMessage() {
            @Override
            public void onMessageSelected(SavedMessage msg) {
                try {
                    Intent intent = new Intent(WizardActivity.this, CodeEditorActivity.class);
                    intent.putExtra(Constant.DATA, msg.getTitle());
                    intent.putExtra(Constant.TYPE, Constant.TYPE_HTML_FILE);
                    startActivityForResult(intent, RC_HTML_MSG);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The topic name is normalised with makeTopic before subscribing, since only the stripped form
     * is sent to Firebase Messaging.
     */
    private void subscribeTopics(String topic) {
        topic = makeTopic(topic);
        Log.d("SUBSCRIBE", "subscribeTopics() called with: TOPIC = [" + topic + "]");
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    private String makeTopic(String topic) {
        // This strips every non-word character and one leading underscore. For example,
        // "Bulk-Mailer 1!" becomes "RentaDor1" and "__a" becomes "_a", because ^ matches only at
        // the very start of the string.
        String topic_regex = "(\\W|^_)*";
        // Each match of the pattern is removed, for instance "x-y z" becomes "xyz".
        topic = topic.replaceAll(topic_regex, "");
        return topic;
    }


    private void openLinkInBrowser(String url) {

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        try {
            startActivity(i);
        } catch (Exception ex) {
            Toast.makeText(this, "Not able to open the link currently, please try again later!", Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        }
    }

    /**
     * Pro users get an empty watermark at once; other users keep the current
     * MyApplication.waterMark until getWaterMark's read answers with a non-empty value.
     */
    public void getFirebaseFlags() {

        getAdType();
        getAdsFromServer();

        if (SharedPreferenceUtils.getInstance(this).getBooleanValue(Constant.IS_PRO_USER, false)) {
            MyApplication.waterMark = "";
        } else {
            getWaterMark();
        }
    }

    private void getAdType() {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        earningAdsRef = databaseReference.child("EarningAds");

        // This reads the current value once. The child listener below applies later changes to the
        // same key until onDestroy removes it.
        earningAdsRef.child("isProfitAds").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    // A missing value unboxes null and throws, and a non-boolean value fails the
                    // cast; both are caught, leaving MyApplication.isEarningAds unchanged.
                    boolean isProfitAd = (Boolean) dataSnapshot.getValue();
                    MyApplication.isEarningAds = isProfitAd;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // The returned listener is stored so onDestroy can detach it; it keeps firing for child
        // changes under EarningAds until then.
        earningAdsListener = earningAdsRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                Log.d("ADDD_", "onChildAdded() called with: dataSnapshot = [" + dataSnapshot + "], s = [" + s + "]");
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                Log.d("ADDD_", "onChildChanged() called with: dataSnapshot = [" + dataSnapshot + "], s = [" + s + "]");

                try {
                    // Only the isProfitAds child updates the flag; changes to any other child
                    // under EarningAds are just logged.
                    if (dataSnapshot.getKey().equalsIgnoreCase(("isProfitAds"))) {
                        boolean isProfitAd = (Boolean) dataSnapshot.getValue();
                        MyApplication.isEarningAds = isProfitAd;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                Log.d("ADDD_", "onChildRemoved() called with: dataSnapshot = [" + dataSnapshot + "]");
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                Log.d("ADDD_", "onChildMoved() called with: dataSnapshot = [" + dataSnapshot + "], s = [" + s + "]");

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.d("ADDD_", "onCancelled() called with: databaseError = [" + databaseError + "]");
            }
        });
    }

    private void getWaterMark() {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("watermark");
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    String watermarkText = (String) dataSnapshot.getValue();
                    // A null or empty value keeps the watermark already in MyApplication, and a
                    // non-string value throws in the cast above and is caught.
                    if (!TextUtils.isEmpty(watermarkText)) {
                        MyApplication.waterMark = watermarkText;
                        Log.d("WaterMark ", MyApplication.waterMark);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                databaseError.toException().printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results stop here before data is read, so every branch below sees
        // only RESULT_OK, including the forward to the contact dialog for any other request code.
        if (resultCode != RESULT_OK)
            return;

        // When the returned intent has no TYPE extra, -1 is passed on as the message type.
        int type = data.getIntExtra(Constant.TYPE, -1);

        if (requestCode == RC_HTML_MSG) {
            String msgText = data.getStringExtra(Constant.HTML_MSG);
            SavedMessage msg = new SavedMessage();
            msg.setDescription(msgText);
            messageFragment.onMessageSelected(msg, type);
        } else if (requestCode == REQUEST_HTML) {
            List<String> docPaths = new ArrayList<>();
            docPaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
            Log.d("FILE_SIZE", "" + docPaths.size());
            // pickHtmlFile caps the picker at one file, so only the first returned path is used.
            String path = docPaths.get(0);

            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                Log.d("PATH__", path);
                // getHtmlText returns an empty string when the file cannot be read, so the message
                // may arrive empty.
                String msgText = getHtmlText(file);

                SavedMessage msg = new SavedMessage();
                msg.setDescription(msgText);
                messageFragment.onMessageSelected(msg, type);
            } else {
                Toast.makeText(WizardActivity.this, "Not able to read the file, please pick local file which is stored in your device!", Toast.LENGTH_SHORT).show();
            }
        } else if (manageContactFragment != null) {
            ((ManageContactFragment) manageContactFragment).listFileSelected(requestCode, resultCode, data);
        }
    }

    /**
     * Two independent GET requests; either may finish first, and each only writes its own
     * MyApplication fields.
     */
    private void getAdsFromServer() {
        AndroidNetworking.get(Constant.ADS_URL + "adPreference/")
                .setPriority(Priority.IMMEDIATE)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // the last entry holds the current ad preference
                        try {
                            // An empty array gives index -1, so getJSONObject throws a
                            // JSONException that is caught and leaves both flags as they were;
                            // optBoolean yields false for a missing key.
                            JSONObject adPreferenceObj = response.getJSONObject(response.length() - 1);
                            MyApplication.isNativeAdShow = adPreferenceObj.optBoolean("isNativeAdsEnabled");
                            MyApplication.isTextAdShow = adPreferenceObj.optBoolean("isTextAdsEnabled");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("ERROR", "" + error);
                    }
                });

        // Cleared right away, before the text-ad request answers, so the list stays empty until a
        // response arrives and remains empty if the request fails.
        MyApplication.textAdsList.clear();

        AndroidNetworking.get(Constant.ADS_URL + "textAds/")
                .setPriority(Priority.IMMEDIATE)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject textAdObj = response.getJSONObject(i);
                                // optString gives "" when adText is absent, so such entries add
                                // empty strings; an element that is not an object throws and ends
                                // the loop, keeping the entries added so far.
                                MyApplication.textAdsList.add(textAdObj.optString("adText"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("ERROR", "" + error);
                    }
                });

    }

    private void pickHtmlFile() {
        String[] suffixes = {".html", ".htm"};

        ArrayList<String> docPaths = new ArrayList<>();
        // One file at most, limited to .html and .htm, with an empty preselection; the result
        // comes back under REQUEST_HTML.
        FilePickerBuilder.getInstance().setMaxCount(1)
                .setSelectedFiles(docPaths)
                .setActivityTheme(R.style.LibAppTheme)
                .setActivityTitle("Select an HTML file")
                .addFileSupport("Html", suffixes)
                .enableDocSupport(false)
                .sortDocumentsBy(SortingTypes.name)
                .pickFile(WizardActivity.this, REQUEST_HTML);
    }

    /**
     * Every line is appended with "\n", so "a\r\nb" becomes "a\nb\n" with line ends normalised and
     * a final newline added. body is set only after the loop ends, so a missing file or a read
     * error anywhere returns "".
     */
    private String getHtmlText(File file) {
        String body = "";
        // The reader is closed when the try ends, whether the read succeeds or fails.
        try (FileReader fileReader = new FileReader(file)) {
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            StringBuffer stringBuffer = new StringBuffer();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
                stringBuffer.append("\n");
            }
            body = stringBuffer.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * The single-value reads from getAdType and getWaterMark fire once and need no removal; only
     * the child listener is detached here, before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        // Each creation adds its own child listener, so this one goes with the activity.
        earningAdsRef.removeEventListener(earningAdsListener);
        super.onDestroy();
    }

    /**
     * A closed ad and a failed load both continue to the requested action, so a missing ad never
     * blocks the feature.
     */
    @Override
    public void onAdvClosed(int goTo) {
        proceedAfterAd(goTo);
    }

    @Override
    public void onAdFailedToLoad(int goTo) {
        proceedAfterAd(goTo);
    }

    /**
     * Codes other than -1, 111 and 222 fall through every branch and do nothing.
     */
    private void proceedAfterAd(int goTo) {
        if (goTo == -1)
            return;
        if (goTo == CLICK_SELECT_MSG) {
            selectMessageOption();
        } else if (goTo == CLICK_UPLOAD_CONTACT) {
            uploadContact();
        }
    }

}
