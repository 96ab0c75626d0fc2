/*
 * Drives the home screen through Screens, checking the author rows and the intents its buttons and
 * rows start. Robolectric records started activities rather than launching them, so each
 * getNextStartedActivity returns the intent from the click just before it.
 */
package com.elteren.anaqa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void homeListsEveryAuthorWithCountAndPicture() throws Exception {
        MainActivity home = Screens.home();
        ListView list = home.findViewById(R.id.list);
        // The bundled data holds four authors, shown in name order.
        assertEquals(4, list.getAdapter().getCount());
        View aristotle = Screens.row(home, 0);
        assertEquals("Aristotle", Screens.text(aristotle, R.id.name));
        assertEquals("3", Screens.text(aristotle, R.id.quotesNum));
        assertNotNull(((ImageView) aristotle.findViewById(R.id.picture)).getDrawable());
        // Counts come back as text because MainActivity stores every value with getString.
        assertEquals("4", Screens.text(Screens.row(home, 3), R.id.quotesNum));
    }

    @Test
    public void buttonsAndAuthorsOpenTheirLists() throws Exception {
        MainActivity home = Screens.home();
        home.findViewById(R.id.allQuotes).performClick();
        assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("quotesType", 0));
        home.findViewById(R.id.favorites).performClick();
        assertEquals(2, shadowOf(home).getNextStartedActivity().getIntExtra("quotesType", 0));
        ListView list = home.findViewById(R.id.list);
        // No view is passed; the listener uses only the position to pick the author map, and id
        // "1" at position 2 shows ids don't follow name order.
        list.performItemClick(null, 2, 2);
        Intent confucius = shadowOf(home).getNextStartedActivity();
        assertEquals(3, confucius.getIntExtra("quotesType", 0));
        assertEquals("1", confucius.getStringExtra("AuthorId"));
    }
}
