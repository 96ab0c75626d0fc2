/*
 * Tests the single-quote screen as reached from the all-quotes list. tap() clicks a row there and
 * builds the dialog from the intent that click recorded. It returns the controller so a test can
 * drive pause and resume. The favourite test checks the button label and opens new favourites
 * lists to see each change.
 */
package com.elteren.anaqa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QuoteDialogActivityTest {
    static ActivityController<QuoteDialogActivity> tap(int position) throws Exception {
        QuotesActivity quotes = Screens.quotes(R.id.allQuotes);
        ((ListView) quotes.findViewById(R.id.list)).performItemClick(null, position, position);
        // setup runs create, start and resume, so the dialog's connection is open before the test
        // acts.
        return Robolectric.buildActivity(QuoteDialogActivity.class, shadowOf(quotes).getNextStartedActivity()).setup();
    }

    @Test
    public void showsTheTappedQuote() throws Exception {
        QuoteDialogActivity quote = tap(1).get();
        assertEquals("Well begun is half done.", Screens.text(quote.getWindow().getDecorView(), R.id.text));
        assertEquals("Aristotle", Screens.text(quote.getWindow().getDecorView(), R.id.author));
    }

    @Test
    public void favouriteButtonAddsAndRemovesAfterPauseAndResume() throws Exception {
        ActivityController<QuoteDialogActivity> dialog = tap(1);
        QuoteDialogActivity quote = dialog.get();
        assertEquals("Add to favourites", Screens.text(quote.getWindow().getDecorView(), R.id.favorite));
        // Pause closes the connection and resume reopens it, so the next click exercises
        // setFavorite on the reopened database field.
        dialog.pause().resume();
        quote.findViewById(R.id.favorite).performClick();
        assertEquals("Remove from favourites", Screens.text(quote.getWindow().getDecorView(), R.id.favorite));
        QuotesActivity favourites = Screens.quotes(R.id.favorites);
        assertEquals(1, QuotesActivityTest.rows(favourites));
        // The list row wraps the text in quotation marks, unlike the dialog.
        assertEquals("\"Well begun is half done.\"", Screens.text(Screens.row(favourites, 0), R.id.text));

        quote.findViewById(R.id.favorite).performClick();
        // The second click clears the flag, leaving no favourites.
        assertEquals(0, QuotesActivityTest.rows(Screens.quotes(R.id.favorites)));
    }
}
