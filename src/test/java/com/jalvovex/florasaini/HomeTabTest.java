/*
 * Checks the home tab's sections as laid out from the backend's home page. homeTexts sets
 * AppConstants.sessionCounter, opens the home screen, adds a HomeTab into home_container and
 * collects every text the sections show. The first test compares the whole text list. The second
 * opens the tab at 0 and at 18 to see one title appear only for 18.
 */
package com.jalvovex.florasaini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fans.shivangiverma.R;
import com.jalvovex.florasaini.activity.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.common.AppConstants;
import app.home.HomeTab;

/** The home tab (homepagev1): its sections come from the backend, age-restricted contents only for an age-verified request. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    @Before
    public void pointAtBackend() {
        TestBackend.start();
    }

    @After
    public void resetAge() {
        TestBackend.settle();
        // sessionCounter is static and homeTexts changes it, so it is reset to 0. Otherwise a
        // later test would open the home with an age of 18.
        AppConstants.sessionCounter = 0;
    }

    private static List<String> homeTexts(int ageRestriction) {
        // Set before the home screen opens, so the section request is made with this value.
        AppConstants.sessionCounter = ageRestriction;
        HomeScreen home = HomeScreenTest.openHome("9876500002");
        // commitNow attaches the fragment synchronously, so its section list exists when it is
        // looked up.
        home.getSupportFragmentManager().beginTransaction().add(R.id.home_container, HomeTab.create(null)).commitNow();
        RecyclerView sections = home.findViewById(R.id.rv_home_sections);
        TestBackend.waitFor(() -> sections.getAdapter().getItemCount() > 0);
        // A 20000 px tall layout binds every section and item, so the collected texts cover the
        // whole page and not only the first screen.
        sections.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        sections.layout(0, 0, 1080, 20000);
        return HomeScreenTest.texts(sections, new ArrayList<>());
    }

    @Test
    public void homeTabShowsTheHomePageSectionsWithTheirLatestContents() {
        List<String> shown = homeTexts(0);
        // Each section contributes its title, its subtitle and up to five item titles.
        assertEquals("Home page sections (3 a page)", List.of("Photos", "Photo gallery", "Beach morning", "Studio", "Goa diaries", "Red carpet", "Exclusive shoot",
                "Videos", "Videos", "Trailer", "Behind the scenes",
                "Social Life", "Polls, stories and updates", "Next city?", "Favourite look?", "Thank you", "Rehearsal clip", "Song teaser"), shown);
    }

    @Test
    public void ageRestrictedContentOnlyForAnAgeVerifiedRequest() {
        assertFalse(homeTexts(0).contains("Late night talk"));
        assertTrue(homeTexts(18).contains("Late night talk"));
    }
}
