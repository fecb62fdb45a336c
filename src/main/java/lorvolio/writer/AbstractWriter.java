/*
 * Supplies static helpers that turn javadoc model objects (classes, packages, members and tags)
 * into HTML fragments and write summary tables to a FileWriter. Text helpers such as formatAsHtml,
 * replaceLinks, getFirstSentence and buildTagHtml feed the table writers and the
 * processCommentText overloads, which combine them into finished markup. Every table writer
 * follows one sequence: sort the caller's array, write an HTML comment marker and the caller's
 * text, open a table with writeTableStart, add one two-cell row per item and close the table. No
 * mutable state is kept between calls, and the FileWriter is never closed here, so the caller owns
 * its lifetime.
 */
package lorvolio.writer;

import lorvolio.LorvoLioDoclet;
import lorvolio.DocProcessor;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.Doc;
import com.sun.javadoc.ExecutableMemberDoc;
import com.sun.javadoc.PackageDoc;
import com.sun.javadoc.Parameter;
import com.sun.javadoc.ProgramElementDoc;
import com.sun.javadoc.Tag;

import java.io.FileWriter;
import java.io.IOException;
import java.text.BreakIterator;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractWriter {

    //***********************************************************************
    // Constants
    //***********************************************************************
    protected static final String TABLE_ALIGNMENT = "center";
    private static final Pattern INLINE_TAG_PATTERN = Pattern.compile("\\{\\@apiTitle\\}");
    /**
     * The reluctant .*? ends each match at the first closing </A>, so two links in one comment
     * stay separate matches; DOTALL lets a link span lines, and CASE_INSENSITIVE also catches
     * lower-case a tags.
     */
    private static final Pattern LINK_PATTERN = Pattern.compile("<A.*?</A>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    /**
     * Used with GT_PATTERN by formatAsHtml to escape every angle bracket.
     */
    private static final Pattern LT_PATTERN = Pattern.compile("<");
    private static final Pattern GT_PATTERN = Pattern.compile(">");
    /**
     * Shared by every writeTableStart overload so all tables get the same padding and spacing.
     */
    private static final String STANDARD_TABLE_OPTIONS = "CELLPADDING='3' CELLSPACING='0' SUMMARY=''";

    //***********************************************************************
    // Static Methods
    //***********************************************************************

    protected static String buildLinkHtml(ClassDoc cd) {
        // Links to an in-page fragment named by the fully qualified class name while showing only
        // the simple name, so java.util.List gives <A HREF='#java.util.List'>List</A>; the link
        // resolves only if the same page holds an anchor with that name.
        return new StringBuffer().
                append("<A HREF='#").
                append(cd.qualifiedName())
                .append("'>")
                .append(cd.name())
                .append("</A>")
                .toString();
    }

    /**
     * Same fragment target as the one-argument form, but the visible text is the caller's
     * linkName, inserted without escaping.
     */
    protected static String buildLinkHtml(ClassDoc cd, String linkName) {
        return new StringBuffer().
                append("<A HREF='#").
                append(cd.qualifiedName())
                .append("'>")
                .append(linkName)
                .append("</A>")
                .toString();
    }

    /**
     * Packages use their dotted name both as the fragment and as the link text.
     */
    protected static String buildLinkHtml(PackageDoc pd) {
        String packageName = pd.name();
        return new StringBuffer().
                append("<A HREF='#").
                append(packageName).
                append("'>").
                append(packageName).
                append("</A>").
                toString();
    }

    /**
     * Builds the link html with a supplied link name.
     *
     * @param pd the package to be linked to.
     * @param linkName the link name to be used for the link.
     * @return the link html
     */
    protected static String buildLinkHtml(PackageDoc pd, String linkName) {
        String packageName = pd.name();
        return new StringBuffer().
                append("<A HREF='#").
                append(packageName).
                append("'>").
                append(linkName).
                append("</A>").
                toString();
    }

    /**
     * Composes the parameters string for a method or constructor,
     * e.g. (String s1, Object obj). NOTE: No method name is included
     * in the returned string.
     *
     * @param emd the executable member for which a parameters string is
     *    to be retrieved
     * @return a String containing the list of parameters
     */
    protected static String buildParametersString(ExecutableMemberDoc emd) {
        Parameter[] parameters = emd.parameters();
        String parametersStr = null;
        String result = null;
        // Each parameter is written as its escaped type, a space and its name; the last one is
        // appended after the loop so no trailing comma appears, and a type printed as Map<K,V>
        // comes out as Map&lt;K,V&gt;.
        if (parameters.length > 0) {
            StringBuffer sb = new StringBuffer(parameters.length * 32);
            for (int j=0; j<(parameters.length - 1); ++j) {
                sb.append(formatAsHtml(parameters[j].type().toString())).append(" ").append(parameters[j].name()).append(", ");
            }
            sb.append(formatAsHtml(parameters[parameters.length-1].type().toString())).append(" ").append(parameters[parameters.length-1].name());
            parametersStr = sb.toString();
            result = new StringBuffer().append('(').append(parametersStr).append(')').toString();
        } else {
            // No parameters gives the literal () rather than null, so callers can append the
            // result directly.
            result = "()";
        }
        return result;
    }

    /**
     * Composes a string containing a comma separated list of qualified names
     * for the classes and interfaces in the supplied array of class docs.
     *
     * @param docs the supplied array of ProgramElementDocs
     * @return a String containing the list of qualified names.
     */
    protected static String buildQualifiedNameListString(ProgramElementDoc[] docs) {
        String result = "";
        // An empty array yields the empty string; otherwise names are joined with a comma and
        // space and no trailing separator, so two interfaces give java.io.Serializable,
        // java.lang.Cloneable.
        if (docs.length > 0) {
            StringBuffer sb = new StringBuffer(docs.length * 32);
            for (int j=0; j<(docs.length - 1); ++j) {
                sb.append(docs[j].qualifiedName()).append(", ");
            }
            sb.append(docs[docs.length - 1].qualifiedName());
            result = sb.toString();
        }
        return result;
    }

    /**
     * Builds a definition list from the doc's tags in the order of optionsBag.tagInfoList, not the
     * order they appear in the comment. Returns null when none of the configured tag names occur,
     * which lets callers test for null and choose fallback text. Each configured entry that has
     * matches is rendered either by its taglet or by the built-in label and value layout.
     */
    protected static String buildTagHtml(Doc doc, LorvoLioDoclet.OptionValueHolder optionsBag) {
        String result = null;
        Tag[] tags = null;
        StringBuffer sb = null;
        boolean foundData = false;
        for (int i=0; i<optionsBag.tagInfoList.length; ++i) {
            // doc.tags returns every tag with that name; an empty array means the entry adds
            // nothing at all.
            tags = doc.tags(optionsBag.tagInfoList[i].tagName);
            if (tags.length != 0) {
                // The <DL> opener is written lazily on the first entry that has tags, so no empty
                // list is produced.
                if (!foundData) {
                    sb = new StringBuffer(128);
                    sb.append("\n<DL>\n");
                    foundData = true;
                }
                // A configured taglet receives all matching tags at once, and its output replaces
                // the label row entirely.
                if (optionsBag.tagInfoList[i].taglet != null) {
                    sb.append(optionsBag.tagInfoList[i].taglet.toString(tags));
                } else {
                    sb.append("  <DT><B>").append(optionsBag.tagInfoList[i].tagLabel).append("</B></DT>\n  <DD>");
                    // Term-list entries split each tag text at its first space into a
                    // code-formatted term and a description, so 'count the number of rows' becomes
                    // <CODE>count - </CODE>the number of rows; text with no space, or starting
                    // with a space (index 0), is shown whole as the term.
                    if (optionsBag.tagInfoList[i].termList) {
                        final int maxIndex = tags.length - 1;
                        for (int t = 0; t <= maxIndex; ++t) {
                            String text = tags[t].text();
                            int index = text.indexOf(' ');
                            if (index > 0) {
                                sb.append("<CODE>").append(text.substring(0, index)).append(" - </CODE>").append(
                                        text.substring(index + 1));
                            } else {
                                sb.append("<CODE>").append(text).append(" - </CODE>");
                            }
                            // Line breaks go only between items, not after the last one.
                            sb.append((t < maxIndex) ? "<BR>\n" : "\n");
                        }
                    } else {
                        // Other entries list all tag texts on one line, comma-separated, then
                        // close the DD element.
                        for (int j = 0; j < (tags.length - 1); ++j) {
                            sb.append(tags[j].text()).append(", ");
                        }
                        sb.append(tags[tags.length - 1].text()).append("\n  </DD>\n");
                    }
                }
            }
        }
        // foundData guarantees sb was created, so </DL> is appended only when a list was actually
        // opened.
        if (foundData) {
            result = sb.append("</DL>\n").toString();
        }
        return result;
    }

    /**
     * Formats the supplied text so that '>' and '<' characters are not
     * to be output as HTML by the browser.
     *
     * @param text the text to be formatted
     * @return new text containing escape codes where required.
     */
    protected static String formatAsHtml(String text) {
        // The indexOf checks skip the regex work for text without brackets; only < and > are
        // escaped, so an ampersand passes through unchanged.
        if (text.indexOf('<') >= 0) {
             text = LT_PATTERN.matcher(text).replaceAll("&lt;");
        }
        if (text.indexOf('>') >= 0) {
             text = GT_PATTERN.matcher(text).replaceAll("&gt;");
        }
        return text;
    }

    /**
     * Returns the category label for the supplied ClassDoc, i.e.
     * "Class", "Interface", "Exception" or "Error".
     * @param cd the supplied ClassDoc
     * @return the category label
     */
    protected static String getCategoryLabel(ClassDoc cd) {
        String result = null;
        // The checks are ordered, so any doc that is not an ordinary class, interface or exception
        // falls through to the Error label.
        if (cd.isOrdinaryClass()) {
            result = "Class";
        } else if (cd.isInterface()) {
            result = "Interface";
        } else if (cd.isException()) {
            result = "Exception";
        } else {
            result = "Error";
        }
        return result;
    }

    /**
     * Cuts text at the end of its first sentence using the default locale's sentence
     * BreakIterator, keeping the punctuation and the trailing whitespace the iterator includes, so
     * 'Reads data. Then closes.' gives 'Reads data. '. A null text yields an empty string, and
     * when next() returns no positive boundary, as with empty text where it returns DONE, the
     * whole text is returned.
     */
    protected static String getFirstSentence(String text) {
        String result = null;
        int begin = 0;
        int end = 0;
        if (text != null) {
            BreakIterator bi = BreakIterator.getSentenceInstance();
            bi.setText(text);
            begin = bi.first();
            end = bi.next();
            if (end > 0) {
                result = text.substring(begin, end);
            } else {
                result = text;
            }
        } else {
            result = "";
        }
        return result;
    }


    /**
     * Tests to see if all the classes in the supplied array are
     * inner classes, i.e. nested within another class or an interface.
     *
     * @param classDocs the array of ClassDocs to be tested.
     * @return boolean true if all of the elements are inner classes;
     *    false if not.
     */
    protected static boolean isAllInners(ClassDoc[] classDocs) {
        // Starts true, so an empty array counts as all inner; the loop stops at the first
        // top-level class, whose containingClass is null.
        boolean result = true;
        for (int j=0; j<classDocs.length; ++j) {
            if (classDocs[j].containingClass() == null) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Runs replaceLinks first and then removes a single trailing <P> or <p>, so text ending in two
     * of them loses only the last.
     */
    protected static String processCommentText(String comment) {
        String result = replaceLinks(comment);
        if (result.endsWith("<P>") || result.endsWith("<p>")) {
            result = result.substring(0, result.length() - 3);
        }
        return result;
    }

    /**
     * Unlike the String overload, this trims a trailing <P> before appending the tag HTML and then
     * runs replaceLinks over the combined text, so links inside tag output are converted too.
     * Empty comment text is returned unchanged, so a doc with tags but no description gets no tag
     * section here; when no configured tag is present, <BR> is appended instead.
     */
    protected static String processCommentText(Doc document, LorvoLioDoclet.OptionValueHolder optionsBag) {
        String result = document.commentText();
        String tagText = null;
        if (result.length() > 0) {
            if (result.endsWith("<P>") || result.endsWith("<p>")) {
                result = result.substring(0, result.length() - 3);
            }
            tagText = buildTagHtml(document, optionsBag);
            if (tagText != null) {
                result = new StringBuffer().append(result).append(tagText).toString();
            } else {
                result = new StringBuffer().append(result).append("<BR>").toString();
            }
            result = replaceLinks(result);
        }
        return result;
    }

    protected static String processGuideHtml(String guideText, LorvoLioDoclet.OptionValueHolder optionsBag) {
        String result = null;
        String replacementText = null;
        // A null guide yields an empty string; otherwise every {@apiTitle} becomes
        // optionsBag.apiTitle, or API when that is unset.
        if (guideText == null) {
            result = "";
        } else {
            if (optionsBag.apiTitle == null) {
                replacementText = "API";
            } else {
                replacementText = optionsBag.apiTitle;
            }
            // quoteReplacement keeps any $ or backslash in the title literal instead of letting it
            // be read as a group reference.
            result = INLINE_TAG_PATTERN.matcher(guideText).replaceAll(Matcher.quoteReplacement(replacementText));
        }
        return result;
    }

    /**
     * Turns internal anchor links into CODE elements; links to doc-files,
     * named anchors, http, https and mailto links are left as they are.
     */
    protected static String replaceLinks(String comment) {
        // sb is created on the first match, and found is set only when a link is rewritten, so a
        // comment with no rewritable links is returned as the same string without copying.
        StringBuffer sb = null;
        Matcher matcher = LINK_PATTERN.matcher(comment);
        String linkText = null;
        String testText = null;
        boolean found = false;
        while (matcher.find()) {
            if (sb == null) {
                sb = new StringBuffer(comment.length() + 32);
            }
            linkText = matcher.group();
            // Drops the first three characters of the match and the four of the closing </A>,
            // leaving the attributes and link text; <A HREF='#x'>y</A> becomes HREF='#x'>y.
            linkText = linkText.substring(3, linkText.length() - 4);
            // The exclusions are tested against an upper-case copy so they ignore case.
            testText = linkText.toUpperCase();
            if (testText.indexOf("\"DOC-FILES/") >= 0 ||
                testText.indexOf("NAME=") >= 0 ||
                testText.indexOf("HTTP:/") >= 0 ||
                testText.indexOf("HTTPS:/") >= 0 ||
                testText.indexOf("MAILTO:") >= 0) {
                // A skipped link gets no appendReplacement call, so it stays in the unconsumed
                // region and is copied verbatim by the next appendReplacement or by appendTail.
                continue;
            }
            found = true;
            matcher.appendReplacement(sb, Matcher.quoteReplacement(new StringBuffer().append("<CODE A").append(linkText).append("</CODE>").toString()));
        }
        if (found) {
            // appendTail copies the text after the last match; without it the comment would be cut
            // off there.
            matcher.appendTail(sb);
            comment = sb.toString();
        }
        return comment;
    }

    /**
     * Writes nothing for an empty array, or when showAll is false and every class is nested.
     * Otherwise sorts the caller's array in place with DocProcessor.CLASS_COMPARATOR, then writes
     * a comment marker, the caller's comment text, a centered two-column table headed by title,
     * and one row per class holding its simple name and the first sentence of its comment. With
     * showAll false, only classes without a containing class get rows.
     */
    protected static void writeClassListSummaryTable(FileWriter fw, ClassDoc[] classes, String tableName,
                                                   String title, String comment, boolean showAll) throws IOException {
        if (classes.length == 0) {
            return;
        }
        if (!showAll) {
            if (isAllInners(classes)) {
                return;
            }
        }
        Arrays.sort(classes, DocProcessor.CLASS_COMPARATOR);
        fw.write(new StringBuffer().append("\n<!-- ").append(tableName).append(" -->\n").toString());
        fw.write(new StringBuffer().append(comment).append("\n").toString());
        writeTableStart(fw, title, "summary", "summary_title", 2, TABLE_ALIGNMENT);
        if (showAll) {
            for (int j = 0; j < classes.length; ++j) {
                fw.write("   <TR>\n");
                fw.write(new StringBuffer().append("      <TD> ").append(classes[j].name()).append(" </TD>\n").toString());
                fw.write(new StringBuffer().append("      <TD> ").append(getFirstSentence(classes[j].commentText())).append(" </TD>\n").toString());
                fw.write("   </TR>\n");
            }
        } else {
            for (int j = 0; j < classes.length; ++j) {
                if (classes[j].containingClass() == null) {
                    fw.write("   <TR>\n");
                    fw.write(new StringBuffer().append("      <TD> ").append(classes[j].name()).append(" </TD>\n").toString());
                    fw.write(new StringBuffer().append("      <TD> ").append(
                            getFirstSentence(classes[j].commentText())).append(" </TD>\n").toString());
                    fw.write("   </TR>\n");
                }
            }
        }
        fw.write("</TABLE>\n");
    }

    /**
     * Same flow and filtering as writeClassListSummaryTable, but the name cell is a buildLinkHtml
     * link to the fragment named by each class's qualified name.
     */
    protected static void writeClassListSummaryTableWithLinks(FileWriter fw, ClassDoc[] classes, String tableName,
                                                   String title, String comment, boolean showAll) throws IOException {
        if (classes.length == 0) {
            return;
        }
        if (!showAll) {
            if (isAllInners(classes)) {
                return;
            }
        }
        Arrays.sort(classes, DocProcessor.CLASS_COMPARATOR);
        fw.write(new StringBuffer().append("\n<!-- ").append(tableName).append(" -->\n").toString());
        fw.write(new StringBuffer().append(comment).append("\n").toString());
        writeTableStart(fw, title, "summary", "summary_title", 2, TABLE_ALIGNMENT);
        if (showAll) {
            for (int j = 0; j < classes.length; ++j) {
                fw.write("   <TR>\n");
                fw.write(new StringBuffer().append("      <TD> ").append(buildLinkHtml(classes[j])).append(" </TD>\n").toString());
                fw.write(new StringBuffer().append("      <TD> ").append(getFirstSentence(classes[j].commentText())).append(" </TD>\n").toString());
                fw.write("   </TR>\n");
            }
        } else {
            for (int j = 0; j < classes.length; ++j) {
                if (classes[j].containingClass() == null) {
                    fw.write("   <TR>\n");
                    fw.write(new StringBuffer().append("      <TD> ").append(buildLinkHtml(classes[j])).append(" </TD>\n").toString());
                    fw.write(new StringBuffer().append("      <TD> ").append(
                            getFirstSentence(classes[j].commentText())).append(" </TD>\n").toString());
                    fw.write("   </TR>\n");
                }
            }
        }
        fw.write("</TABLE>\n");
    }

    /**
     * Writes nothing for an empty array. Otherwise sorts the caller's array in place with
     * DocProcessor.PACKAGE_COMPARATOR, writes an anchor named targetName ahead of the table so
     * fragment links to that name land on it, and lists each package with the first sentence of
     * its comment.
     */
    protected static void writePackageListSummaryTable(FileWriter fw, PackageDoc[] packages, String tableName,
                                                     String targetName, String title, String comment, String leadIn)
                                                     throws IOException {
        if (packages.length > 0) {
            Arrays.sort(packages, DocProcessor.PACKAGE_COMPARATOR);
            fw.write(new StringBuffer().
                    append("\n<!-- ").
                    append(tableName).
                    append(" -->\n").
                    append("<A name='").append(targetName).append("'></A>\n").
                    append(comment).
                    append("\n").
                    toString());
            writeTableStart(fw, title, "summary", "summary_title", 2, TABLE_ALIGNMENT);
            for (int j = 0; j < packages.length; ++j) {
                String commentText = packages[j].commentText();
                // A blank or whitespace-only comment gets the placeholder Contains... instead of
                // an empty cell.
                if (commentText.trim().length() == 0) {
                    commentText = "Contains...";
                } else {
                    commentText = getFirstSentence(commentText);
                }
                fw.write("   <TR>\n");
                fw.write(new StringBuffer().append("      <TD> ").append(packages[j].name()).append(" </TD>\n").toString());
                fw.write(new StringBuffer().append("      <TD> ").append(commentText).append(" </TD>\n").toString());
                fw.write("   </TR>\n");
            }
            // leadIn is written right after </TABLE> on the same line.
            fw.write(new StringBuffer().append("</TABLE>").append(leadIn).append("\n").toString());
        }
    }

    /**
     * Identical to writePackageListSummaryTable except that the name cell is a buildLinkHtml link
     * to the package's fragment.
     */
    protected static void writePackageListSummaryTableWithLinks(FileWriter fw, PackageDoc[] packages, String tableName,
                                                     String targetName, String title, String comment, String leadIn)
                                                     throws IOException {
        if (packages.length > 0) {
            Arrays.sort(packages, DocProcessor.PACKAGE_COMPARATOR);
            fw.write(new StringBuffer().
                    append("\n<!-- ").
                    append(tableName).
                    append(" -->\n").
                    append("<A name='").append(targetName).append("'></A>\n").
                    append(comment).
                    append("\n").
                    toString());
            writeTableStart(fw, title, "summary", "summary_title", 2, TABLE_ALIGNMENT);
            for (int j = 0; j < packages.length; ++j) {
                String commentText = packages[j].commentText();
                if (commentText.trim().length() == 0) {
                    commentText = "Contains...";
                } else {
                    commentText = getFirstSentence(commentText);
                }
                fw.write("   <TR>\n");
                fw.write(new StringBuffer().append("      <TD> ").append(buildLinkHtml(packages[j])).append(" </TD>\n").toString());
                fw.write(new StringBuffer().append("      <TD> ").append(commentText).append(" </TD>\n").toString());
                fw.write("   </TR>\n");
            }
            fw.write(new StringBuffer().append("</TABLE>").append(leadIn).append("\n").toString());
        }
    }

    /**
     * Opens a bordered table and writes one header row whose single cell spans colSpan columns,
     * then leaves the table open for the caller's rows and closing </TABLE>. A colSpan of 0 or 1
     * omits the attribute, while 2 gives <TD COLSPAN=2>.
     */
    protected static void writeTableStart(FileWriter fw, String title, String tableClassName, String rowClassName,
                                        int colSpan) throws IOException {
        String colSpanStr = "";
        if (colSpan > 1) {
            colSpanStr = new StringBuffer().append(" COLSPAN=").append(colSpan).toString();
        }
        fw.write(new StringBuffer().append("<TABLE BORDER='1' CLASS='").append(tableClassName).append("' ").append(STANDARD_TABLE_OPTIONS).append(">\n").toString());
        fw.write(new StringBuffer().append("   <TR CLASS='").append(rowClassName).append("'>\n").toString());
        fw.write(new StringBuffer().append("      <TD").append(colSpanStr).append(">").append(title).append("</TD>\n").toString());
        fw.write("   </TR>\n");
    }

    /**
     * Same header as the five-argument form plus an ALIGN attribute on the table; both summary
     * table writers pass TABLE_ALIGNMENT here.
     */
    protected static void writeTableStart(FileWriter fw, String title, String tableClassName, String rowClassName,
                                        int colSpan, String alignment) throws IOException {
        String colSpanStr = "";
        if (colSpan > 1) {
            colSpanStr = new StringBuffer().append(" COLSPAN=").append(colSpan).toString();
        }
        fw.write(new StringBuffer().append("<TABLE BORDER='1' CLASS='").
                append(tableClassName).
                append("' ").
                append(STANDARD_TABLE_OPTIONS).
                append(" ALIGN='").append(alignment).append("'").
                append(">\n").
                toString());
        fw.write(new StringBuffer().append("   <TR CLASS='").append(rowClassName).append("'>\n").toString());
        fw.write(new StringBuffer().append("      <TD").append(colSpanStr).append(">").append(title).append("</TD>\n").toString());
        fw.write("   </TR>\n");
    }

    /**
     * Styles the header with presentational attributes instead of CSS classes, namely a table
     * WIDTH, a row BGCOLOR and a bold FONT SIZE around the title; like the other overloads, it
     * leaves the table open.
     */
    protected static void writeTableStart(FileWriter fw, String title, String bgColor, String fontSize,
                                        String width, int colSpan) throws IOException {
        String colSpanStr = "";
        if (colSpan > 1) {
            colSpanStr = new StringBuffer().append(" COLSPAN=").append(colSpan).toString();
        }
        fw.write(new StringBuffer().append("<TABLE BORDER='1' WIDTH='").append(width).append("' ").append(STANDARD_TABLE_OPTIONS).append(">\n").toString());
        fw.write(new StringBuffer().append("   <TR BGCOLOR='").append(bgColor).append("'>\n").toString());
        fw.write(new StringBuffer().append("      <TD").append(colSpanStr).append("><FONT SIZE='").append(fontSize).append("'><B> ").append(title).append(" </B></FONT></TD>\n").toString());
        fw.write("   </TR>\n");
    }
}
