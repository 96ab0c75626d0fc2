/*
 * Shows a scrollable list of quotes read from the local database, with a banner ad and an
 * interstitial ad. onCreate opens DAO, picks a cursor according to the quotesType extra and copies
 * each row into a string map for LazyQuotesAdapter. It then closes the cursor, and onResume and
 * onPause reopen and close the database around the activity's visible life. Tapping a row opens
 * QuoteDialogActivity for that quote. The page button relaunches this activity with a new
 * startFrom offset, so paging works by restarting rather than by replacing the adapter's data.
 */
package com.elteren.anaqa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

public class QuotesActivity extends Activity {
    Cursor c;
    DAO db ;
    ListView list;
    LazyQuotesAdapter adapter;
    ArrayList<HashMap<String, String>> quotesList;
    HashMap<String, String> map;
    /**
     * Keys of each row map; they equal the cursor column names, which is why the row click can
     * read the id with the literal "_quid".
     */
    static final String KEY_AUTHOR = "au_name";
    static final String KEY_ID = "_quid";
    static final String KEY_WEB_ID= "au_web_id";
    static final String KEY_TEXT = "qu_text";
    static final String KEY_PICTURE = "au_picture";
    static final String KEY_PICTURE_SDCARD = "au_picture_sdcard";
    static final String KEY_FAVORITE = "qu_favorite";
    Integer quType;
    AlertDialog PageDialog;
    ArrayList<HashMap<String, String>> pages;
    int itemSelected ;
    ImageButton page ;
    private InterstitialAd interstitial;
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = new DAO(this);
		db.open();
        setContentView(R.layout.activity_quotes);
        AdView ad = findViewById(R.id.adView);
        ad.loadAd(new AdRequest.Builder().build());


        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.interstitial_id));

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
        interstitial.loadAd(adRequest);
        // The listener shows the interstitial as soon as it finishes loading, so it appears on
        // every creation of this activity, including after each page change.
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

        // 0 means no type was passed; only types 1, 2 and 3 assign the cursor c, which everything
        // from the count check onward reads.
        quType = getIntent().getIntExtra("quotesType", 0);
        page = findViewById(R.id.pager);


        if (quType != 0) {
            switch (quType) {
                // Type 1 is the paged list of all quotes: startFrom, set by the page dialog, is
                // the offset passed to getQuotes, and "0" is used when none was given.
                case 1: {
                    if (getIntent().getStringExtra("startFrom") == null) {
                        c = db.getQuotes("0");
                    } else {
                        c = db.getQuotes(getIntent().getStringExtra("startFrom"));
                    }
                    break;
                }

                // Favorites and one author's quotes are not paged, so the page button is hidden
                // for them.
                case 2: {
                    c = db.getFavoriteQuotes();
                    page.setVisibility(View.GONE);
                    break;
                }

                case 3: {
                    c = db.getAuthorQuotes(getIntent().getStringExtra("AuthorId"));
                    page.setVisibility(View.GONE);
                    break;
                }

            }
        }


        // An empty result leaves the list without an adapter and the page button without a
        // listener; the cursor is still closed below.
        if (c.getCount() !=0 ) {
            if ( getIntent().getStringExtra("startLabel") != null) {
                page = findViewById(R.id.pager);

            }
        quotesList = new ArrayList<HashMap<String, String>>();

        list = findViewById(R.id.list);

        // A do-while reads the current row before moving, so it relies on the cursor already
        // sitting on its first row; each row gets a new map because the list keeps a reference to
        // every one.
        do {
            map = new HashMap<String, String>();
            map.put(KEY_ID, c.getString(c.getColumnIndex("_quid")));
            map.put(KEY_TEXT, c.getString(c.getColumnIndex("qu_text")));
            map.put(KEY_AUTHOR, c.getString(c.getColumnIndex("au_name")));
            map.put(KEY_PICTURE, c.getString(c.getColumnIndex("au_picture")));
            // Integer columns are stored as strings so every value fits the String map the adapter
            // takes.
            map.put(KEY_PICTURE_SDCARD, String.valueOf(c.getInt(c.getColumnIndex("au_picture_sdcard"))));
            map.put(KEY_WEB_ID, String.valueOf(c.getInt(c.getColumnIndex("au_web_id"))));
            quotesList.add(map);
        } while (c.moveToNext());
        adapter = new LazyQuotesAdapter(this, quotesList);
        list.setAdapter(adapter);
        /**
         * Listview on item click listener
         * QuoteDialogActivity will be launched by passing the quote id
         * */
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes quotesList directly, since the adapter was built from that same
                // list.
                map = quotesList.get(position);
                Intent in = new Intent(QuotesActivity.this,
                        QuoteDialogActivity.class);
                in.putExtra("QuoteId", map.get("_quid"));
                in.putExtra("quotesType", quType);
                startActivity(in);
            }
        });
        page.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Labels run from 20 down to 1 while the offsets in pages run upward from 0, so
                // choice index i yields startFrom i: picking "18" (index 2) restarts with
                // startFrom "2", startLabel "18" and itemSelected 2.
                final CharSequence[] items = {
                        "20",
                        "19",
                        "18",
                        "17",
                        "16",
                        "15",
                        "14",
                        "13",
                        "12",
                        "11",
                        "10",
                        "9",
                        "8",
                        "7",
                        "6",
                        "5",
                        "4",
                        "3",
                        "2",
                        "1"};

                // Built with 21 entries (0 to 20), though only the first 20 match a label.
                pages = new ArrayList<HashMap<String, String>>();
                for (int i = 0; i <= 20; i++) {
                    HashMap<String, String> pageMap = new HashMap<String, String>();
                    pageMap.put("start", String.valueOf(i));
                    pages.add(pageMap);

                }
                        AlertDialog.Builder builder = new AlertDialog.Builder(QuotesActivity.this);
                builder.setTitle(getResources().getString(R.string.nombresujet));
                builder.setIcon(R.drawable.app_icon_small);
                // The previous choice comes back through the relaunch intent so the dialog
                // preselects it; the default 0 highlights "20".
                itemSelected = getIntent().getIntExtra("itemSelected",0);
                Log.e("item selected",itemSelected+"");
                builder.setSingleChoiceItems(items, itemSelected, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // Reusing the current intent keeps quotesType and the other extras;
                        // finishing before starting replaces this screen with the new page instead
                        // of stacking it, and the no-animation flag makes the swap look in place.
                        Intent in = getIntent();
                        in.putExtra("startFrom", pages.get(item).get("start"));
                        in.putExtra("startLabel", items[item]);
                        in.putExtra("itemSelected",item);
                        in.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        finish();
                        startActivity(in);
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                PageDialog = builder.create();
                PageDialog.show();


            }

        });

    }
        // Closed here because every row has already been copied into quotesList.
        c.close();
    }
    /**
     * Shows the interstitial only once it has loaded; called from the ad listener set in onCreate.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
	protected void onResume() {
		// Reopens the database that onPause closes, so DAO calls work again after the activity
		// returns to the foreground.
		db.open();
		super.onResume();
	}

    @Override
    protected void onPause() {
        db.closeDatabase();
        super.onPause();
    }
}
