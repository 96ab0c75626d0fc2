/*
 * Builds the home screen from the author query. Each row is copied into a map from column name to
 * string, and that same list feeds the adapter and answers row clicks, so list positions match map
 * indices. Clicks start QuotesActivity with a quotesType extra: 1 for all quotes, 2 for
 * favourites, 3 for one author's quotes with its id. The connection opens in onCreate and on each
 * resume, and closes on each pause.
 */
package com.elteren.anaqa;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home screen: buttons for all quotes and the favourites, and the list of authors.
 */
public class MainActivity extends Activity {
    DAO db;
    ListView list;
    ArrayList<HashMap<String, String>> authorsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = new DAO(this);
        db.open();
        setContentView(R.layout.activity_main);

        authorsList = new ArrayList<HashMap<String, String>>();
        Cursor c = db.getAuthors();
        // The cursor arrives on its first row, so no moveToFirst is needed; an empty author table
        // leaves the list empty.
        for (; !c.isAfterLast(); c.moveToNext()) {
            HashMap<String, String> map = new HashMap<String, String>();
            for (String key : new String[] {"_auid", "au_name", "quotes_num", "au_picture", "au_picture_sdcard"}) {
                map.put(key, c.getString(c.getColumnIndex(key)));
            }
            authorsList.add(map);
        }
        c.close();

        list = findViewById(R.id.list);
        list.setAdapter(new LazyAuthorsAdapter(this, authorsList));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent(MainActivity.this, QuotesActivity.class);
                in.putExtra("quotesType", 3);
                // Position indexes authorsList directly because the adapter was built from that
                // list.
                in.putExtra("AuthorId", authorsList.get(position).get("_auid"));
                startActivity(in);
            }
        });
    }

    /** The all quotes and favourites buttons. */
    public void showQuotes(View button) {
        Intent in = new Intent(this, QuotesActivity.class);
        // Any button other than favourites gets type 1.
        in.putExtra("quotesType", button.getId() == R.id.favorites ? 2 : 1);
        startActivity(in);
    }

    @Override
    protected void onResume() {
        db.open();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // onResume reopens it before this screen is used again.
        db.closeDatabase();
        super.onPause();
    }
}
