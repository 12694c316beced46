/*
 * Checks the analytics events logged by Dashboard and the Identify quiz, read back from
 * Robolectric's captured log.
 */
package com.dallerix.abcgames;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dallerix.abcgames.TestSupport.open;
import static com.dallerix.abcgames.TestSupport.openNext;
import static com.dallerix.abcgames.TestSupport.setUpMedia;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Before
    public void setUp() {
        setUpMedia();
    }

    @Test
    public void dashboardAndIdentifyLogTheirEvents() {
        Dashboard dashboard = open(Dashboard.class);
        dashboard.findViewById(R.id.identify).performClick();
        // Building the Identify screen is what logs its event.
        openNext(dashboard);
        // List equality checks both events, their order, and that nothing else was logged under
        // that tag.
        assertEquals(Arrays.asList("ABC_Games_Dashboard item_id=1 item_name=ABC_Games_Dashboard",
                "ABC_Games_Medium_Quiz item_id=1 item_name=ABC_Games_Medium_Quiz"), events());
    }

    private static List<String> events() {
        List<String> events = new ArrayList<>();
        // ShadowLog keeps each logged message by tag; only the message text is compared.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            events.add(item.msg);
        }
        return events;
    }
}
