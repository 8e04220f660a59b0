/*
 * Renders each Competition as one row of styled text with copy and share buttons, and reports
 * button use to Firebase Analytics. getView joins the item's title and body, parses the result as
 * HTML with an ImageGetter for embedded images, and makes the title bold italic. The copy button
 * writes the shown text to whichever clipboard type the constructor stored for the running SDK
 * level, shows a toast, and may then show an Appodeal ad; the share button sends the same text
 * through a chooser. Font, default text colour and night mode come from shared state in Constants,
 * read afresh for each row.
 */
package com.cyneno.huge_mysteries_pack.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.cyneno.huge_mysteries_pack.R;
import com.cyneno.huge_mysteries_pack.dao.DataBaseHelper;
import com.cyneno.huge_mysteries_pack.model.Competition;
import com.cyneno.huge_mysteries_pack.utils.Constants;
import com.cyneno.huge_mysteries_pack.utils.ImageGetter;
import com.cyneno.huge_mysteries_pack.utils.ViewUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class ListCompetitionArrayAdapter extends ArrayAdapter<Competition> {

    /**
     * The same list is handed to the ArrayAdapter superclass, so getView indexes the data the
     * superclass counts.
     */
    private List<Competition> jokesList;
    private Context context;
    private final int sdk = Build.VERSION.SDK_INT;
    private FirebaseAnalytics mFirebaseAnalytics;
    private SQLiteDatabase openConnection;
    private Activity activity;
    private android.content.ClipboardManager clipboardNew;
    String clipboardMessage = "\u00d0\u00a1\u00d0\u00ba\u00d0\u00be\u00d0\u00bf\u00d0\u00b8\u00d1\u0080\u00d0\u00be\u00d0\u00b2\u00d0\u00b0\u00d0\u00bd\u00d0\u00be \u00d0\u00b2 \u00d0\u00b1\u00d1\u0083\u00d1\u0084\u00d0\u00b5\u00d1\u0080 \u00d0\u00be\u00d0\u00b1\u00d0\u00bc\u00d0\u00b5\u00d0\u00bd\u00d0\u00b0!";


    private float textSize;
    /**
     * -1 means no custom colour; getView then falls back to Constants.textColor.
     */
    private int color = -1;
    @SuppressWarnings("deprecation")
    private ClipboardManager clipboardOld;

    /**
     * clipboardManager must be an android.text.ClipboardManager below Honeycomb and an
     * android.content.ClipboardManager from Honeycomb on; the wrong type throws ClassCastException
     * here.
     */
    public ListCompetitionArrayAdapter(
            Context context,
            Activity activity,
            List<Competition> jokesList,
            float textSize,
            int color,
            Object clipboardManager,
            FirebaseAnalytics mFirebaseAnalytics
    ) {
        super(context, -1, jokesList);
        this.context = context;
        this.jokesList = jokesList;
        this.textSize = textSize;
        this.activity = activity;
        this.color = color;
        this.mFirebaseAnalytics = mFirebaseAnalytics;
        if (sdk < Build.VERSION_CODES.HONEYCOMB) {
            clipboardOld = (ClipboardManager) clipboardManager;
        } else {
            clipboardNew = (android.content.ClipboardManager) clipboardManager;
        }
        this.openConnection = DataBaseHelper.getSqlLiteConnection(context);
    }


    /**
     * Same as the other constructor but without a colour, so rows always use Constants.textColor.
     */
    public ListCompetitionArrayAdapter(
            Context context,
            Activity activity,
            List<Competition> jokesList,
            float textSize,
            Object clipboardManager,
            FirebaseAnalytics mFirebaseAnalytics
    ) {
        super(context, -1, jokesList);
        this.context = context;
        this.jokesList = jokesList;
        this.activity = activity;
        color = -1;
        this.mFirebaseAnalytics = mFirebaseAnalytics;
        if (sdk < Build.VERSION_CODES.HONEYCOMB) {
            clipboardOld = (ClipboardManager) clipboardManager;
        } else {
            clipboardNew = (android.content.ClipboardManager) clipboardManager;
        }
        this.textSize = textSize;
        this.openConnection = DataBaseHelper.getSqlLiteConnection(context);

    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is ignored, so the listeners below
        // always close over this row's own text.
        View rootView = inflater.inflate(R.layout.joke_items, parent, false);

        TextView textView = rootView.findViewById(R.id.jokesItemText);
        // The font file is looked up as "fonts/" plus the name at the currently selected index in
        // Constants.fontsList.
        ViewUtils.setFonts(textView,
                           Constants.assetManager,
                           "fonts/" + Constants.fontsList.get(Constants.currentFontSelected)
        );
        final ImageButton copyButton = rootView.findViewById(R.id.copy_button);
        final ImageButton shareButton = rootView.findViewById(R.id.share_button);
        // textSize is applied in raw pixels, so callers must pass a pixel value, not sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The custom colour is used only when one was given and night mode is on; in day mode, or
        // with -1, the shared default string is parsed instead.
        if (color != -1 && Constants.contextContainer.isNightModeOn()) {
            textView.setTextColor(color);
        } else {
            textView.setTextColor(Color.parseColor(Constants.textColor));
        }

        // The "]" follows the title; the replace below strips every "]" in the joined string,
        // including any inside the title or body, before parsing.
        String competitionText = jokesList.get(position).getTitle() +
                "] \n" +
                jokesList.get(position).getCompetition();

        // The SpannableString wrapper is needed because Html.fromHtml is declared to return a
        // Spanned, which has no setSpan. For example, title "Quiz" and body "Find x" become "Quiz]
        // \nFind x", then "Quiz \nFind x", and HTML parsing folds the newline into a space, so the
        // bold span covers characters 0 to 4.
        SpannableString s = new SpannableString(
                Html.fromHtml(competitionText.replace("]", ""),
                              new ImageGetter(jokesList.get(position), activity),
                              null
                )
        );
        // The span covers the title as it reads after HTML parsing.
        s.setSpan(
                new StyleSpan(Typeface.BOLD_ITALIC),
                0,
                Html.fromHtml(jokesList.get(position).getTitle()).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        textView.setText(s);

        // The copied and shared text is the text as shown, without the "]" marker and HTML markup.
        final String competition = s.toString();
        copyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The SDK check matches the one in the constructor, so the clipboard field that
                // was assigned is the one used here.
                if (sdk < Build.VERSION_CODES.HONEYCOMB) {
                    clipboardOld.setText(competition);
                } else {
                    ClipData clip = ClipData.newPlainText("anekdot", competition);
                    clipboardNew.setPrimaryClip(clip);
                }

                // If building or showing the toast with the stored message throws, the catch shows
                // a plain English toast instead.
                try {
                    Toast.makeText(context, Constants.getString(clipboardMessage,
                                                                "Copied to the clipboard!"
                    ), Toast.LENGTH_SHORT).show();

                    // The inner try keeps an analytics failure from reaching the outer catch,
                    // which would show a second toast.
                    try {
                        Bundle firebaseAnalytics = new Bundle();
                        firebaseAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, "copyToClipboard");
                        firebaseAnalytics.putString(FirebaseAnalytics.Param.ITEM_NAME,
                                                    "usedClipboardButton"
                        );
                        mFirebaseAnalytics.logEvent("select_content", firebaseAnalytics);
                    } catch (Exception ignored) {
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "Copied to the clipboard!", Toast.LENGTH_SHORT).show();
                } finally {
                    // Runs after either toast path, so an ad is shown whenever Appodeal reports
                    // one loaded for this type, even if the first toast failed.
                    if (Appodeal.isLoaded(3)) {
                        Appodeal.show(activity, 3);
                        try {
                            Bundle firebaseAnalytics = new Bundle();
                            firebaseAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID,
                                                        "AdvertiseCopyToClipboardJoke"
                            );
                            firebaseAnalytics.putString(FirebaseAnalytics.Param.ITEM_NAME,
                                                        "AdvertiseCopyToClipboardJoke"
                            );
                            firebaseAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE,
                                                        "ClipboardCopyJokeAdvertise"
                            );
                            mFirebaseAnalytics.logEvent("view_item", firebaseAnalytics);
                        } catch (Exception ignored) {
                        }
                    }

                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("*/*");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, competition);
                // Analytics failures are swallowed so the chooser still opens.
                try {
                    Bundle firebaseAnalytics = new Bundle();
                    firebaseAnalytics.putString(FirebaseAnalytics.Param.ITEM_ID, "sharingIntent");
                    firebaseAnalytics.putString(FirebaseAnalytics.Param.ITEM_NAME,
                                                "usedSharingButton"
                    );
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, firebaseAnalytics);
                } catch (Exception ignored) {
                }
                context.startActivity(Intent.createChooser(sharingIntent, "Share using"));
            }
        });

        return rootView;
    }
}
