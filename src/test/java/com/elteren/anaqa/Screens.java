package com.elteren.anaqa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** Test helper: walks from screen to screen as the system would, and reads list rows. */
final class Screens {
    /** Starts the screen that the given one asked for. */
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent in = shadowOf(from).getNextStartedActivity();
        // The screen class comes from the intent's component, as the system would resolve it.
        Class<? extends Activity> screen = Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class);
        // Unchecked cast: the caller's T must match the started screen, or the assignment throws
        // ClassCastException.
        return (T) Robolectric.buildActivity(screen, in).setup().get();
    }

    /** The home screen, reached through the start screen's start button. */
    static MainActivity home() throws Exception {
        // Home is reached through the start button, as in the app.
        MoreApps start = Robolectric.setupActivity(MoreApps.class);
        start.findViewById(R.id.buttonstart).performClick();
        return next(start);
    }

    /** A list of quotes opened from the home screen by the given button. */
    static QuotesActivity quotes(int button) throws Exception {
        MainActivity home = home();
        home.findViewById(button).performClick();
        return next(home);
    }

    static View row(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.list);
        // A null convertView makes a fresh row on each call.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
