/*
 * Runs the doclet in both ways that GuideRun offers. start() launches LorvoLioDoclet.main in a
 * separate JVM, whose output carries the banner, the echoed arguments and the timing lines.
 * execute() calls Main.execute in this JVM and captures what it prints. Every failing run must
 * exit with 1 and leave no guide.html.
 */
package lorvolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start, the option checks and quiet mode. */
class LorvoLioDocletTest
{
    /**
     * JUnit gives each test a new empty folder, so the existence checks on guide.html and
     * guide.idx see only that test's files.
     */
    @TempDir
    File dir;

    /**
     * The child JVM works in this JVM's current folder, so a relative value such as missing.html
     * resolves the same way in both.
     */
    private static final File ROOT = new File("").getAbsoluteFile();

    @Test
    void startPrintsBannerArgumentsAndExitStatus() throws Exception
    {
        GuideRun run = GuideRun.start(ROOT, GuideRun.arguments(new File(dir, "guide.html").getPath()));
        assertTrue(run.output.contains("API Guide Doclet (1.1.0)"), run.output);
        assertTrue(run.output.contains(" -sourcepath \"" + GuideRun.SOURCES + "\""), run.output);
        assertTrue(run.output.contains("Processing Files..."), run.output);
        // (?s) lets .* cross line breaks, so Done., Elapsed Time: and Exit: 0 need only appear in
        // that order.
        assertTrue(run.output.matches("(?s).*Done\\..*Elapsed Time: .*Exit: 0.*"), run.output);
        assertEquals(0, run.status);
        assertTrue(GuideRun.read(new File(dir, "guide.html")).contains("<TITLE> API Guide </TITLE>"));
        assertTrue(new File(dir, "stylesheet.css").isFile());

        // Without -d the start prints its error and Exit: 1, and the process exit value that
        // start() returns is 1 as well.
        run = GuideRun.start(ROOT, "-doclet", "lorvolio.LorvoLioDoclet", "-sourcepath", GuideRun.SOURCES, "org.example.util");
        assertTrue(run.output.contains("*** ERROR: The Destination File must be specified using the '-d' command line parameter."), run.output);
        assertTrue(run.output.contains("Exit: 1"), run.output);
        assertEquals(1, run.status);
    }

    @Test
    void eachBadOptionIsReportedAndNoGuideIsWritten() throws Exception
    {
        String guide = new File(dir, "guide.html").getPath();
        // Each row holds the expected message first, then a full argument list with one option
        // wrong or missing.
        String[][] cases = {
            {"The specified Destination Directory does not exist", "-doclet", "lorvolio.LorvoLioDoclet", "-sourcepath", GuideRun.SOURCES, "-d", new File(dir, "none/guide.html").getPath(), "org.example.util"},
            {"Source Directory must be specified", "-doclet", "lorvolio.LorvoLioDoclet", "-d", guide, "org.example.util"},
            {"The specified Source Directory does not exist", "-doclet", "lorvolio.LorvoLioDoclet", "-sourcepath", new File(dir, "none").getPath(), "-d", guide, "org.example.util"},
            {"The specified file does not exist: missing.html", "-doclet", "lorvolio.LorvoLioDoclet", "-sourcepath", GuideRun.SOURCES, "-d", guide, "-body_end_html_file", "missing.html", "org.example.util"},
            {"The specified CSS file does not exist: missing.css", "-doclet", "lorvolio.LorvoLioDoclet", "-sourcepath", GuideRun.SOURCES, "-d", guide, "-css_file", "missing.css", "org.example.util"},
            {"invalid flag: -no_such_flag", "-doclet", "lorvolio.LorvoLioDoclet", "-sourcepath", GuideRun.SOURCES, "-d", guide, "-no_such_flag", "org.example.util"},
        };
        for (int i = 0; i < cases.length; i++)
        {
            // Copying from index 1 drops the message, so the first row's 8 strings give 7
            // arguments.
            String[] args = new String[cases[i].length - 1];
            System.arraycopy(cases[i], 1, args, 0, args.length);
            GuideRun run = GuideRun.execute(args);
            assertEquals(1, run.status, run.output);
            assertTrue(run.output.contains(cases[i][0]), run.output);
            // guide.html must still be absent after every row, so a rejected option has to stop
            // the run before anything is written.
            assertFalse(new File(guide).exists(), cases[i][0]);
        }
    }

    @Test
    void quietLeavesOutAllButErrors() throws Exception
    {
        // With -quiet a successful run prints nothing, not even the banner, yet guide.idx is still
        // written.
        GuideRun run = GuideRun.start(ROOT, GuideRun.arguments(new File(dir, "guide.html").getPath(), "-quiet", "-write_concordance_file"));
        assertEquals(0, run.status, run.output);
        assertEquals("", run.output.trim());
        assertTrue(new File(dir, "guide.idx").isFile());

        // The upper-case -QUIET is accepted too, and the error about the missing head file is then
        // the only line printed.
        run = GuideRun.start(ROOT, GuideRun.arguments(new File(dir, "guide.html").getPath(), "-QUIET", "-head_end_html_file", "missing.html"));
        assertEquals(1, run.status);
        assertEquals("*** ERROR: The specified file does not exist: missing.html", run.output.trim());
    }
}
