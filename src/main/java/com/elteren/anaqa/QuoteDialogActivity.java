/*
 * Loads one quote by id, shows its text and author, and keeps its favourite flag in a field. The
 * button flips that field, writes it back and relabels itself. The connection is reopened on
 * resume and closed on pause, like the other screens.
 */
package com.elteren.anaqa;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows the quote named by the "QuoteId" extra, with a button that adds it to the favourites or
 * takes it out.
 */
public class QuoteDialogActivity extends Activity {
    DAO db;
    String quoteId;
    boolean favorite;
    Button favoriteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = new DAO(this);
        db.open();
        setContentView(R.layout.quote_dialog);

        quoteId = getIntent().getStringExtra("QuoteId");
        // The row is read without a check, so the id must match a stored quote.
        Cursor c = db.getQuote(quoteId);
        ((TextView) findViewById(R.id.text)).setText(c.getString(c.getColumnIndex("qu_text")));
        ((TextView) findViewById(R.id.author)).setText(c.getString(c.getColumnIndex("au_name")));
        // Any stored value other than 1 counts as not favourite.
        favorite = c.getInt(c.getColumnIndex("qu_favorite")) == 1;
        c.close();

        favoriteButton = findViewById(R.id.favorite);
        showFavorite();
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The flip comes first so the write and the label both use the new value.
                favorite = !favorite;
                db.setFavorite(quoteId, favorite);
                showFavorite();
            }
        });
    }

    void showFavorite() {
        favoriteButton.setText(favorite ? R.string.remove_favorite : R.string.add_favorite);
    }

    @Override
    protected void onResume() {
        db.open();
        super.onResume();
    }

    @Override
    protected void onPause() {
        db.closeDatabase();
        super.onPause();
    }
}
