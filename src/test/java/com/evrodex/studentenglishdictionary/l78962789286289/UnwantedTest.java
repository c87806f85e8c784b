/*
 * Checks that the reminder screen opened by Unwanted shows its title and a back arrow, and logs a
 * screen view. It also checks that leaving it either returns to the search screen or just closes,
 * depending on how many activities its task holds. The helper sets up the activity fully first and
 * only then fakes the running-task list. So the count can affect what happens at back or up, but
 * not at creation.
 */
package com.evrodex.studentenglishdictionary.l78962789286289;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import com.evrodex.studentenglishdictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UnwantedTest {

    /**
     * Builds and sets up Unwanted, then reports a single task whose numActivities is the argument:
     * 1 means the reminder is alone, 2 means another screen remains beneath it.
     */
    private static Unwanted open(int activitiesInTask) {
        Unwanted reminder = Robolectric.buildActivity(Unwanted.class).setup().get();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = activitiesInTask;
        // setTasks replaces the shadow's task list with this one task, so any running-task query
        // sees only it.
        shadowOf((ActivityManager) reminder.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        return reminder;
    }

    @Test
    public void reminderShowsItsTitleAndBackReturnsToTheSearchWhenLast() {
        Unwanted reminder = open(1);
        Toolbar toolbar = reminder.findViewById(R.id.toolbar);
        assertEquals("Your Favorite Reminder", toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());

        // The OR-accumulation lets one matching line among many Analytics logs pass; it must be a
        // screenview hit carrying the notification screen name.
        boolean screenViewSent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            screenViewSent |= item.msg.contains("screenview") && item.msg.contains("StudentEnglishDictionary-NotificationScreen");
        }
        assertTrue(screenViewSent);

        reminder.onBackPressed();
        // With one activity in the task, back starts MainActivity and finishes the reminder.
        assertEquals(MainActivity.class.getName(), shadowOf(reminder).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reminder.isFinishing());
    }

    @Test
    public void upOnlyClosesTheReminderWhenOtherScreensRemain() {
        Unwanted reminder = open(2);
        shadowOf(reminder).clickMenuItem(android.R.id.home);
        // With two activities, up starts nothing, so the next started activity is null, and only
        // finishes.
        assertNull(shadowOf(reminder).getNextStartedActivity());
        assertTrue(reminder.isFinishing());
    }
}
