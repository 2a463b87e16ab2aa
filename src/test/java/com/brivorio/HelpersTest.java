/*
 * Robolectric tests of smaller helpers: DnsManager's three outcomes, the accessibility and parcel
 * compat wrappers, the line-splitting log writer, TimeUtils arithmetic, and a context that places
 * databases under a chosen directory. Times are built in the default Calendar zone, the same zone
 * TimeUtils reads them in.
 */
package com.brivorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.accessibility.AccessibilityNodeProvider;
import android.view.accessibility.AccessibilityRecord;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /** Records what a DnsManager hands its listener. */
    static final class RecordingListener implements DnsListener {
        final List<String> calls = new ArrayList<>();
        DnsRequest request;
        /**
         * When set, onRequest throws, so the test can watch how DnsManager handles a failing
         * request.
         */
        boolean failOnRequest;

        public void onConnect(ChannelType channelType, String host, int port, ChannelInfo channelInfo, String refer) {
            calls.add("connect " + channelType + " " + host + ":" + port);
        }

        public void onError(HttpStatus httpStatus) {
            calls.add("error " + httpStatus);
        }

        public void onRequest(DnsRequest request) {
            if (failOnRequest) {
                throw new IllegalStateException("no route");
            }
            this.request = request;
            calls.add("request " + request.getMode());
        }
    }

    @Test
    public void dnsRefreshConnectsRequestsSwitchesAndReportsFailures() throws Exception {
        RecordingListener listener = new RecordingListener();
        // localhost resolves on the test machine, so SPDY produces exactly one connect with the
        // resolved address and no request.
        new DnsManager(listener, "localhost", 8080).refresh(ChannelType.SPDY);
        assertEquals(List.of("connect SPDY " + InetAddress.getByName("localhost").getHostAddress() + ":8080"), listener.calls);

        listener.calls.clear();
        // The reserved .invalid domain never resolves, so the refresh falls back to one request in
        // mode n, stamped with a yyyy-MM-dd HH:mm:ss time.
        new DnsManager(listener, "no-such-host.invalid", 8080).refresh(ChannelType.SPDY);
        assertEquals(List.of("request n"), listener.calls);
        assertTrue(listener.request.getTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        listener.calls.clear();
        DnsManager manager = new DnsManager(listener, "localhost", 8080);
        // CHUNKED skips the local lookup even for localhost: the manager records the type and
        // sends a request.
        manager.refresh(ChannelType.CHUNKED);
        assertEquals(ChannelType.CHUNKED, manager.currentChannelType);
        assertEquals(List.of("request n"), listener.calls);

        listener.calls.clear();
        listener.failOnRequest = true;
        // A throwing onRequest becomes a single onError with HTTP_GATEWAY_TIMEOUT, and the
        // exception never reaches the test.
        new DnsManager(listener, "no-such-host.invalid", 8080).refresh(ChannelType.SPDY);
        assertEquals(List.of("error HTTP_GATEWAY_TIMEOUT"), listener.calls);
    }

    @Test
    public void accessibilityRecordCompatReachesTheRecord() throws Exception {
        AccessibilityRecordCompat compat = AccessibilityRecordCompat.obtain();
        compat.setItemCount(7);
        compat.setFromIndex(2);
        compat.setToIndex(5);
        compat.setScrollable(true);
        // Reflection reads the private value field to confirm that each setter reached the wrapped
        // platform record.
        Field value = AccessibilityRecordCompat.class.getDeclaredField("value");
        value.setAccessible(true);
        AccessibilityRecord record = (AccessibilityRecord) value.get(compat);
        assertEquals(7, record.getItemCount());
        assertEquals(2, record.getFromIndex());
        assertEquals(5, record.getToIndex());
        assertTrue(record.isScrollable());
    }

    @Test
    public void nodeProviderAnswersWithoutNodes() {
        // The holder's provider finds nothing by text, creates no node for id 0 and refuses every
        // action.
        AccessibilityNodeProvider provider = (AccessibilityNodeProvider) new NodeProviderHolder().getProvider();
        assertTrue(provider.findAccessibilityNodeInfosByText("fire", 0).isEmpty());
        assertNull(provider.createAccessibilityNodeInfo(0));
        assertFalse(provider.performAction(0, 0, null));
    }

    @Test
    public void parcelableCreatorPassesTheClassLoader() {
        final ClassLoader[] seen = new ClassLoader[1];
        // The delegate keeps the loader it receives, so the test can prove the creator forwards
        // it.
        Parcelable.Creator creator = ParcelableCompat.createCreator(new ParcelableDelegate() {
            public Object createFromParcel(Parcel parcel, ClassLoader classloader) {
                seen[0] = classloader;
                return parcel.readString();
            }

            public Object[] newArray(int i) {
                return new String[i];
            }
        });
        Parcel parcel = Parcel.obtain();
        parcel.writeString("ember");
        // Rewinds to the start before reading back.
        parcel.setDataPosition(0);
        ClassLoader loader = getClass().getClassLoader();
        // The cast succeeds only if createCreator returns a ClassLoaderCreator, and this calls its
        // two-argument overload.
        assertEquals("ember", ((Parcelable.ClassLoaderCreator) creator).createFromParcel(parcel, loader));
        assertSame(loader, seen[0]);
        parcel.recycle();
    }

    @Test
    public void lineLogWriterLogsEachLineUnderItsTag() throws Exception {
        LineLogWriter writer = new LineLogWriter("FireLog");
        // Lines are split on newline only: the carriage return of a CRLF stays on its line, and
        // the final unterminated line is logged on flush.
        writer.write("first\nsecond\r\nlast");
        writer.flush();
        List<String> lines = ShadowLog.getLogsForTag("FireLog").stream().map(item -> item.msg).collect(Collectors.toList());
        assertEquals(List.of("first", "second\r", "last"), lines);
    }

    /**
     * clear resets every field, milliseconds included, before set, so each value is exact in the
     * default zone; months are zero-based through the Calendar constants.
     */
    private static long at(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    @Test
    public void timeUtilsRules() {
        // Noon on 2 January rounds up to 2, while midnight is exactly 1 day.
        assertEquals(2, TimeUtils.daysSince1970(at(1970, Calendar.JANUARY, 2, 12, 0, 0)));
        assertEquals(1, TimeUtils.daysSince1970(at(1970, Calendar.JANUARY, 2, 0, 0, 0)));

        // Same day whatever the hours; the same day number in another month or year does not
        // match.
        assertTrue(TimeUtils.isSameDay(at(2026, Calendar.JANUARY, 5, 1, 0, 0), at(2026, Calendar.JANUARY, 5, 23, 0, 0)));
        assertFalse(TimeUtils.isSameDay(at(2026, Calendar.JANUARY, 5, 1, 0, 0), at(2026, Calendar.FEBRUARY, 5, 1, 0, 0)));
        assertFalse(TimeUtils.isSameDay(at(2025, Calendar.JANUARY, 5, 1, 0, 0), at(2026, Calendar.JANUARY, 5, 1, 0, 0)));

        // 13:47:20 lies in slot 138, a multiple of 6, so the extra minute gives 100 s; 13:41:20
        // lies in slot 137 and gives 40 s.
        assertEquals(100000, TimeUtils.msUntilNextMinute(at(2026, Calendar.MARCH, 1, 13, 47, 20)));
        assertEquals(40000, TimeUtils.msUntilNextMinute(at(2026, Calendar.MARCH, 1, 13, 41, 20)));
        assertEquals(40000, TimeUtils.msUntilNextSixMinuteSlot(at(2026, Calendar.MARCH, 1, 13, 47, 20)));
    }

    @Test
    public void databaseContextOpensUnderTheGivenDirectory() {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "fire/db/");
        // The directory path is passed with a trailing slash, and the database file lands directly
        // inside dir.
        DatabaseContext context = new DatabaseContext(RuntimeEnvironment.getApplication(), dir.getPath() + "/");
        SQLiteDatabase database = context.openOrCreateDatabase("flames.db", 0, null);
        database.execSQL("CREATE TABLE flame (x INTEGER)");
        database.close();
        assertTrue(new File(dir, "flames.db").isFile());
    }
}
