/*
 * Robolectric tests of the bell side of the ship's clock. They cover the clock screen's ticking
 * second hand and chime button, the half-hourly alarm that TestService schedules for
 * MyAlarmService, the start on boot, the number of bells fireAlarm strikes, and the silent-period
 * check. Each ShadowMediaPlayer is caught as it is created, so a test can see which sound played
 * and whether its player reached END. Settings reach the services through the "myPrefs"
 * preferences, which must be written before a service is created and started.
 */
package com.project.shipsClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.animation.Animation;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BellsTest {

    /** Records the times that onStart hands to fireAlarm, as minutes of the day. */
    public static class RecordingAlarmService extends MyAlarmService {
        /**
         * Minutes of the day, in the order onStart asked for them; it stays empty when the silent
         * period mutes the bell.
         */
        final List<Integer> rung = new ArrayList<>();

        @Override
        public void fireAlarm(int hour, int minute) {
            // For example, 10:30 is recorded as 630, so a test can compare it with minuteOfDay().
            rung.add(hour * 60 + minute);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the create listener in creation order, so index 0 is the first sound a test
     * triggers.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void recordPlayers() {
        // Gives every data source a 1000 ms duration and no preparation delay, so a bell's
        // playback completes within one second of simulated time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Replaced before each test, so only players created by the running test are recorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @Test
    public void clockStartsTestServiceTicksTheSecondHandAndChimesOneBell() {
        // setup() runs create, start and resume, which starts the ticking and the service.
        ActivityController<ClockActivity> controller = Robolectric.buildActivity(ClockActivity.class).setup();
        ClockActivity clock = controller.get();
        // Runs work already posted to the main thread before the started service is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TestService.class.getName(),
                shadowOf(clock).getNextStartedService().getComponent().getClassName());

        ImageView hand = clock.findViewById(R.id.imgsecond);
        Animation tick = hand.getAnimation();
        // Reads the rotation's private start and end angles, because Animation has no public
        // getter for them.
        float from = ReflectionHelpers.getField(tick, "mFromDegrees");
        float to = ReflectionHelpers.getField(tick, "mToDegrees");
        int seconds = new Date().getSeconds();
        // Each tick turns the hand by 6 degrees, one sixtieth of a turn.
        assertEquals(from + 6, to, 0);
        // Allows either the current second or the one before, in case the second changed after the
        // tick was built. At second 0 the one before is (0 + 59) % 60 = 59, which gives 354
        // degrees.
        assertTrue(to == seconds * 6 || to == (seconds + 59) % 60 * 6);

        // One simulated second lets the next tick run and install a fresh animation object.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Animation next = hand.getAnimation();
        assertNotSame(tick, next);

        // The chime button is expected to play the one-bell sound right away.
        clock.findViewById(R.id.chimeBtn).performClick();
        assertEquals(1, players.size());
        assertEquals(R.raw.one_bell, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // After destroy, no further tick replaces the animation, and the chime's player has
        // reached END.
        controller.pause().stop().destroy();
        Animation last = hand.getAnimation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertSame(last, hand.getAnimation());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void testServiceSetsTheHalfHourlyAlarmThatStartsTheBell() {
        // Flags 0 and start id 1, as for a plain startService call.
        Robolectric.buildService(TestService.class).create().startCommand(0, 1);
        long now = System.currentTimeMillis();

        List<ScheduledAlarm> alarms = shadowOf(alarmManager()).getScheduledAlarms();
        assertEquals(1, alarms.size());
        ScheduledAlarm alarm = alarms.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_HALF_HOUR, alarm.getIntervalMs());
        // The first ring falls within the next half hour. The second of slack covers a boundary
        // that fell just before now was read.
        assertTrue(alarm.getTriggerAtMs() > now - 1000 && alarm.getTriggerAtMs() <= now + 30 * 60 * 1000);
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(alarm.getTriggerAtMs());
        // A half-hour boundary at the full second, such as 10:30:00.
        assertEquals(0, first.get(Calendar.MINUTE) % 30);
        assertEquals(0, first.get(Calendar.SECOND));
        // The alarm's PendingIntent starts a service rather than an activity or a broadcast.
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
        assertEquals(MyAlarmService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void testServiceSetsNoAlarmWhenTheBellIsOff() {
        // With "enable" false, TestService is expected to schedule nothing.
        prefs().edit().putBoolean("enable", false).commit();
        Robolectric.buildService(TestService.class).create().startCommand(0, 1);
        assertTrue(shadowOf(alarmManager()).getScheduledAlarms().isEmpty());
    }

    @Test
    public void bootStartsTestService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling delivers the broadcast to the receiver, which in turn starts the service.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TestService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void fireAlarmStrikesTheWatchBellCount() {
        MyAlarmService service = Robolectric.buildService(MyAlarmService.class).create().get();
        int[] bells = {R.raw.one_bell, R.raw.two_bells, R.raw.three_bells, R.raw.four_bells,
                R.raw.five_bells, R.raw.six_bells, R.raw.seven_bells, R.raw.eight_bells};
        // Half hour n of the day strikes (n + 7) % 8 + 1 bells: eight at 00:00, one at 00:30.
        for (int half = 0; half < 48; half++) {
            players.clear();
            // For example, half = 3 is 01:30, so index (3 + 7) % 8 = 2 is expected, which is the
            // three-bell sound.
            service.fireAlarm(half / 2, half % 2 * 30);
            assertEquals(1, players.size());
            assertEquals(bells[(half + 7) % 8], players.get(0).getSourceResId());
            assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
            // Once the 1000 ms playback has elapsed, the player is expected to have been released.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        }
    }

    @Test
    public void fireAlarmStrikesNothingBetweenHalfHours() {
        // 10:15 is not a half-hour mark, so no player may be created at all.
        Robolectric.buildService(MyAlarmService.class).create().get().fireAlarm(10, 15);
        assertTrue(players.isEmpty());
    }

    @Test
    public void withSilenceOffTheBellRingsForTheCurrentTime() {
        int before = minuteOfDay();
        RecordingAlarmService service = startBell(false, 0, 0, 23, 59);
        assertEquals(1, service.rung.size());
        // The minute may change during the call, so either reading taken around it is accepted.
        assertTrue(Arrays.asList(before, minuteOfDay()).contains(service.rung.get(0)));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sameDaySilentPeriodMutesOnlyInsideIt() {
        assertSilent(startBell(true, 0, 0, 23, 59));

        boolean morning = minuteOfDay() < 12 * 60;
        // Chooses a same-day period that excludes the current time: afternoon when run in the
        // morning, morning otherwise.
        RecordingAlarmService outside = morning ? startBell(true, 12, 0, 23, 0) : startBell(true, 0, 0, 11, 0);
        assertEquals(1, outside.rung.size());
    }

    @Test
    public void overnightSilentPeriodMutesOnlyInsideIt() throws InterruptedException {
        // 01:00 to 00:59 the next day covers every time of day.
        assertSilent(startBell(true, 1, 0, 0, 59));

        // 23:59 to 00:00 leaves out the rest of the day, once 00:00 plus the three minutes of
        // grace have passed.
        while (minuteOfDay() < 4 || minuteOfDay() >= 23 * 60 + 59) {
            // Waits in real time until the clock is outside 23:59 to 00:03, which the overnight
            // case below needs.
            Thread.sleep(5000);
        }
        assertEquals(1, startBell(true, 23, 59, 0, 0).rung.size());
    }

    /**
     * A muted start records no ring and shows the silent toast instead.
     */
    private void assertSilent(RecordingAlarmService service) {
        assertTrue(service.rung.isEmpty());
        assertEquals("Ship's Clock is Silent", ShadowToast.getTextOfLatestToast());
    }

    private RecordingAlarmService startBell(boolean silence, int startHour, int startMinute,
            int endHour, int endMinute) {
        // Committed before the service is built, so onStart reads these values.
        prefs().edit().putBoolean("silence", silence)
                .putInt("start_hour", startHour).putInt("start_minute", startMinute)
                .putInt("end_hour", endHour).putInt("end_minute", endMinute).commit();
        return Robolectric.buildService(RecordingAlarmService.class).create().startCommand(0, 1).get();
    }

    /**
     * For example, 14:05 gives 845.
     */
    private static int minuteOfDay() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
    }

    /**
     * The same preferences file the app's screens and services read and write.
     */
    private android.content.SharedPreferences prefs() {
        return app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }
}
