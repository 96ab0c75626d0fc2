/*
 * Tests the quote list screen in its three modes, each reached as a user would through Screens.
 * All quotes are paged by DAO.PAGE_SIZE and show a page picker; favourites and a single author's
 * quotes hide it. rows() counts a list with no adapter as empty, so an empty favourites list
 * passes whether or not the screen sets one.
 */
package com.elteren.anaqa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QuotesActivityTest {
    static int rows(QuotesActivity screen) {
        ListView list = screen.findViewById(R.id.list);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void allQuotesListsTheFirstPage() throws Exception {
        QuotesActivity quotes = Screens.quotes(R.id.allQuotes);
        // The bundled data holds more than one page, so the first page is full.
        assertEquals(DAO.PAGE_SIZE, rows(quotes));
        View first = Screens.row(quotes, 0);
        // getQuotes orders by _quid, so this quote has the lowest id.
        assertEquals("\"It does not matter how slowly you go as long as you do not stop.\"", Screens.text(first, R.id.text));
        assertEquals("Confucius", Screens.text(first, R.id.author));
        assertNotNull(((ImageView) first.findViewById(R.id.picture)).getDrawable());
        assertEquals(View.VISIBLE, quotes.findViewById(R.id.pager).getVisibility());
    }

    @Test
    public void pickedPageReloadsTheList() throws Exception {
        QuotesActivity quotes = Screens.quotes(R.id.allQuotes);
        quotes.findViewById(R.id.pager).performClick();
        // Picks the second entry in the page dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Picking a page starts a new screen rather than refilling this list, so the test builds
        // it from the recorded intent; it holds the remaining 4 quotes.
        QuotesActivity second = Screens.next(quotes);
        assertEquals(4, rows(second));
        assertEquals("\"Energy and persistence conquer all things.\"", Screens.text(Screens.row(second, 0), R.id.text));
    }

    @Test
    public void favouritesStartEmptyWithoutPager() throws Exception {
        QuotesActivity favourites = Screens.quotes(R.id.favorites);
        assertEquals(0, rows(favourites));
        assertEquals(View.GONE, favourites.findViewById(R.id.pager).getVisibility());
    }

    @Test
    public void authorListsOnlyTheirQuotes() throws Exception {
        MainActivity home = Screens.home();
        ((ListView) home.findViewById(R.id.list)).performItemClick(null, 3, 3);
        QuotesActivity laoTzu = Screens.next(home);
        assertEquals(4, rows(laoTzu));
        for (int i = 0; i < 4; i++) {
            assertEquals("Lao Tzu", Screens.text(Screens.row(laoTzu, i), R.id.author));
        }
        // Author lists hide the pager, as favourites do.
        assertEquals(View.GONE, laoTzu.findViewById(R.id.pager).getVisibility());
    }

    @Test
    public void tappedRowOpensItsQuote() throws Exception {
        QuotesActivity quotes = Screens.quotes(R.id.allQuotes);
        ((ListView) quotes.findViewById(R.id.list)).performItemClick(null, 2, 2);
        // On the first page, ordered by _quid, the third row carries id 3, passed as a string
        // extra.
        assertEquals("3", shadowOf(quotes).getNextStartedActivity().getStringExtra("QuoteId"));
    }
}
