/*
 * Calls DateUtility and FileReadUtility directly, without running the doclet. Dates are built at
 * fixed clock times, so those results don't depend on when the test runs. Checks against the
 * current time allow a minute's slack.
 */
package lorvolio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.util.Calendar;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The public calls of DateUtility and FileReadUtility. */
class UtilityTest
{
    @TempDir
    File dir;

    /**
     * Only date and time down to the second are set; the milliseconds keep whatever getInstance
     * gave.
     */
    private static Date at(int hour, int minute, int second)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.MARCH, 4, hour, minute, second);
        return calendar.getTime();
    }

    @Test
    void elapsedTimeTiers()
    {
        // Under a second gives whole milliseconds, and 2500 gives 2.5 seconds. 12600 rounds to 13
        // seconds. 3725000 ms is 3725 s, or 1 h 2 min 5 s, which gives 1:02:05 (h:mm:ss).
        assertEquals("999 miliseconds", DateUtility.computeElapsedTime(1000, 1999));
        assertEquals("2.5 seconds", DateUtility.computeElapsedTime(0, 2500));
        assertEquals("13 seconds", DateUtility.computeElapsedTime(0, 12600));
        assertEquals("1:02:05 (h:mm:ss)", DateUtility.computeElapsedTime(0, 3725000));
        // The one-argument form measures from the given start up to now.
        assertTrue(DateUtility.computeElapsedTime(System.currentTimeMillis()).endsWith(" miliseconds"));
    }

    @Test
    void datesFormattedOffsetAndCounted()
    {
        // A null date gives an empty string.
        assertEquals("", DateUtility.formatDate(null, "yyyy"));
        assertEquals("2026-03-04 07:08", DateUtility.formatDate(at(7, 8, 9), "yyyy-MM-dd HH:mm"));
        // 7*3600 + 8*60 + 9 = 25689; the milliseconds left over by at() don't count.
        assertEquals(7 * 3600 + 8 * 60 + 9, DateUtility.getSecondsSinceMidnight(at(7, 8, 9)));

        Calendar now = Calendar.getInstance();
        assertEquals(Integer.toString(now.get(Calendar.YEAR)), DateUtility.formatCurrentDate("yyyy"));
        assertEquals(now.get(Calendar.DAY_OF_MONTH), DateUtility.getCurrentDayOfMonth());
        assertEquals(now.get(Calendar.HOUR_OF_DAY), DateUtility.getCurrentHourOfDay());
        // 'D' offsets by days and 'm' by minutes, in either direction.
        long twoDays = DateUtility.getOffsetDate(2, 'D').getTime() - System.currentTimeMillis();
        assertTrue(Math.abs(twoDays - 2 * 24 * 3600 * 1000L) < 60000, "" + twoDays);
        long minutes = DateUtility.getOffsetDate(-5, 'm').getTime() - System.currentTimeMillis();
        assertTrue(Math.abs(minutes + 5 * 60 * 1000L) < 60000, "" + minutes);
    }

    @Test
    void timeRangesInclusiveAndWrappingMidnight()
    {
        // Both ends count as inside: 17:00 is within 8:00 to 17:00, and 18:00 is not.
        assertTrue(DateUtility.isTimeWithinRange(at(12, 0, 0), at(8, 0, 0), at(17, 0, 0)));
        assertTrue(DateUtility.isTimeWithinRange(at(17, 0, 0), at(8, 0, 0), at(17, 0, 0)));
        assertFalse(DateUtility.isTimeWithinRange(at(18, 0, 0), at(8, 0, 0), at(17, 0, 0)));
        // A start later than the end wraps past midnight, so 22:00 to 6:00 takes in 23:00 and 5:00
        // but not noon.
        assertTrue(DateUtility.isTimeWithinRange(at(23, 0, 0), at(22, 0, 0), at(6, 0, 0)));
        assertTrue(DateUtility.isTimeWithinRange(at(5, 0, 0), at(22, 0, 0), at(6, 0, 0)));
        assertFalse(DateUtility.isTimeWithinRange(at(12, 0, 0), at(22, 0, 0), at(6, 0, 0)));
    }

    @Test
    void fileContentWholeAndBetweenMarkers() throws Exception
    {
        String page = "<html><Body>\nThe text.\n</body></html>";
        String file = GuideRun.write(new File(dir, "page.html"), page).getPath();
        assertEquals(page, FileReadUtility.readContentString(file));
        // Markers match ignoring case, and the result lies strictly between them.
        assertEquals("\nThe text.\n", FileReadUtility.readContentString(file, "<BODY>", "</BODY>", -1));
        assertEquals("", FileReadUtility.readContentString(file, "<FRAME>", "</FRAME>", 10));
        // A missing end marker gives everything after the start marker.
        assertEquals("\nThe text.\n</body></html>", FileReadUtility.readContentString(file, "<body>", "<END>", 0));
        // A marker's first char just before the marker itself.
        file = GuideRun.write(new File(dir, "doubled.html"), "<<body>x<</BODY>y").getPath();
        // The first '<' is a false start, yet the match still begins at the next one, which leaves
        // x< between the markers.
        assertEquals("x<", FileReadUtility.readContentString(file, "<BODY>", "</BODY>", -1));
        assertThrows(Exception.class, () -> FileReadUtility.readContentString(new File(dir, "none.html").getPath()));
        assertThrows(Exception.class, () -> FileReadUtility.readContentString(dir.getPath(), "<BODY>", "</BODY>", -1));
    }

    @Test
    void lineArraysFromNameUrlAndReader() throws Exception
    {
        File file = GuideRun.write(new File(dir, "lines.txt"), "one\ntwo\r\n\nfour");
        String[] lines = {"one", "two", "", "four"};
        assertArrayEquals(lines, FileReadUtility.readLineArray(file.getPath()));
        assertArrayEquals(lines, FileReadUtility.readLineArray(file.toURI().toURL()));
        // A final line break adds no empty element, and empty input gives an empty array.
        assertArrayEquals(new String[] {"a", "b"}, FileReadUtility.readLineArray(new StringReader("a\nb\n")));
        assertArrayEquals(new String[0], FileReadUtility.readLineArray(new StringReader("")));
    }
}
