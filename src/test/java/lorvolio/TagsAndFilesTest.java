/*
 * Runs the doclet in this JVM through GuideRun.written, which fails the test unless the exit
 * status is 0. Each test then reads back what the run wrote into the test folder: guide.html,
 * guide.idx or the doc-files copies. The expected strings follow the sample sources word for word,
 * so editing a sample comment changes them.
 */
package lorvolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The comment tags and taglets, the concordance file and the doc files. */
class TagsAndFilesTest
{
    @TempDir
    File dir;

    @Test
    void tagsAreLabelledInTheOrderGiven() throws Exception
    {
        // Entries follow the order of the -tag options (return, param, exception), not the
        // comment's order (param, return, exception). The text after ^ becomes the label, and
        // termlist sets the parameter name in CODE. exception, given with no label, shows as
        // Exception:.
        GuideRun.written(dir, "-tag", "return^Gives back:", "-tag", "param^Parameters:^termlist", "-tag", "exception");
        String guide = GuideRun.read(new File(dir, "guide.html"));
        // Only scale(int) has this first sentence, so the check covers just one of the two
        // overloads.
        assertTrue(guide.contains("Scales the circle by a whole factor.\n<DL>\n"
            + "  <DT><B>Gives back:</B></DT>\n  <DD>the scaled circle\n  </DD>\n"
            + "  <DT><B>Parameters:</B></DT>\n  <DD><CODE>factor - </CODE>the factor\n"
            + "  <DT><B>Exception:</B></DT>\n  <DD>ShapeException when the factor is negative\n  </DD>\n</DL>\n"), guide);
        // A comment with none of the tags ends with a line break; a member with no comment shows none.
        assertTrue(guide.contains("<FONT CLASS='comment'>The radius.<BR></FONT>"));
        // Registry declares no constructor; the default one is listed with no comment after its
        // signature.
        assertTrue(guide.contains("<TD>\n     <CODE>public Registry()</CODE>"));
    }

    @Test
    void tagletWritesItsOwnEntry() throws Exception
    {
        // The missing taglet class only raises a warning, and the run still ends with 0.
        GuideRun run = GuideRun.written(dir, "-taglet", "lorvolio.SampleTaglet", "-taglet", "lorvolio.NoSuchTaglet");
        assertTrue(run.output.contains("*** WARNING: Taglet could not be loaded: lorvolio.NoSuchTaglet"), run.output);
        String guide = GuideRun.read(new File(dir, "guide.html"));
        // SampleTaglet's entry takes the place of @return for scale(double). (1) is the
        // tags.length it received. With no -tag options, param and exception are not listed.
        assertTrue(guide.contains("Scales the circle.\n<DL>\n  <DT>Gives</DT><DD>the scaled circle (1)</DD>\n</DL>\n"), guide);
    }

    @Test
    void concordanceListsClassesFieldsMethodsAndNestedTypes() throws Exception
    {
        GuideRun.written(dir, "-write_concordance_file");
        // Entries are sorted by simple name, ignoring case, as MARK, matching, MAX_RADIUS shows.
        // Each line gives the qualified name, then the name and its kind. There are no constructor
        // or diameter lines. scale and area appear once each, although Circle has two scale
        // methods and Shape declares area too.
        assertEquals("void add, add (void method)\n"
            + "java.lang.String alias, alias (java.lang.String field)\n"
            + "int angle, angle (int field)\n"
            + "double area, area (double method)\n"
            + "org.example.shapes.Circle, Circle (class in org.example.shapes)\n"
            + "org.example.shapes.Circle.Point, Circle.Point (class in org.example.shapes)\n"
            + "org.example.shapes.Circle.Point.Tick, Circle.Point.Tick (class in org.example.shapes)\n"
            + "java.lang.String LABEL, LABEL (java.lang.String field)\n"
            + "char MARK, MARK (char field)\n"
            + "java.util.List<java.lang.String> matching, matching (java.util.List<java.lang.String> method)\n"
            + "long MAX_RADIUS, MAX_RADIUS (long field)\n"
            + "java.util.List<java.lang.String> names, names (java.util.List<java.lang.String> field)\n"
            + "double radius, radius (double field)\n"
            + "org.example.util.Registry, Registry (class in org.example.util)\n"
            + "org.example.util.RegistryError, RegistryError (error in org.example.util)\n"
            + "void remove, remove (void method)\n"
            + "int ROUND, ROUND (int field)\n"
            + "org.example.shapes.Circle scale, scale (org.example.shapes.Circle method)\n"
            + "org.example.shapes.Shape, Shape (interface in org.example.shapes)\n"
            + "org.example.shapes.ShapeException, ShapeException (exception in org.example.shapes)\n"
            + "int size, size (int field)\n", GuideRun.read(new File(dir, "guide.idx")));
    }

    @Test
    void docFilesAreCopiedWithoutOverwriting() throws Exception
    {
        File copied = GuideRun.write(new File(dir, "doc-files/circle.txt"), "kept");
        // With -copy_doc_files alone, the file already in place keeps its content, and the run
        // reports that it exists.
        GuideRun run = GuideRun.written(dir, "-copy_doc_files");
        assertEquals("kept", GuideRun.read(copied));
        assertTrue(run.output.contains("It already exists in the target directory."), run.output);

        File stale = GuideRun.write(new File(dir, "doc-files/stale.txt"), "old");
        // -delete_doc_files empties the target doc-files first, so stale.txt is gone and
        // circle.txt is copied fresh.
        GuideRun.written(dir, "-delete_doc_files", "-copy_doc_files");
        assertFalse(stale.exists());
        assertEquals("Notes on circles.\n", GuideRun.read(copied));
    }

    @Test
    void firstCopyIntoANewFolderTakesTheTopPackageFolderDocFilesToo() throws Exception
    {
        // Copying into an empty folder brings in both sample.txt and circle.txt without a warning.
        GuideRun run = GuideRun.written(dir, "-copy_doc_files");
        assertEquals("Notes on the sample API.\n", GuideRun.read(new File(dir, "doc-files/sample.txt")));
        assertEquals("Notes on circles.\n", GuideRun.read(new File(dir, "doc-files/circle.txt")));
        assertFalse(run.output.contains("WARNING"), run.output);
    }
}
