/*
 * Writes one HTML section per package in array order: a header anchored by the package name,
 * optional previous/next/contents navigation, the package description or a default sentence, then
 * class summary tables and per-class descriptions from ClassDescriptionWriter. The public write
 * method picks one of four loops from two options: one combined table or separate tables by kind,
 * each with or without links. Every piece goes straight to the caller's open FileWriter, so array
 * order sets both document order and each package's navigation neighbours.
 */
package lorvolio.writer;

import lorvolio.LorvoLioDoclet;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.PackageDoc;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes out the descriptions of all the packages, using the jdk summary table formats.
 *
 */
public class PackageDescriptionWriter extends AbstractWriter {


    /**
     * The wording follows the table layout, so it stays in step with write: combined mode names
     * classes and interfaces, separate mode names the four kinds that get their own tables.
     */
    private String buildDefaultPackageComment(PackageDoc theDoc, boolean isCombinedTable) {
        String defaultComment = null;

        if (isCombinedTable) {
            defaultComment = "Package <CODE>" + theDoc.name() + "</CODE> contains the following classes and interfaces.";
        } else {
            defaultComment = "Package <CODE>" + theDoc.name()
                    + "</CODE> contains the following interfaces, classes, exceptions and errors.";
        }
        return defaultComment;
    }


    /**
     * Returns the header and description HTML without writing it; it takes the whole array rather
     * than one package because the navigation links point at the neighbours of packageIdx.
     */
    private String buildPackageDescriptionStartHtml(PackageDoc[] packageDocArray, int packageIdx,
            LorvoLioDoclet.OptionValueHolder optionHolderRef) {

        String packageDescriptHtml = null;
        String packageTextBlock = packageDocArray[packageIdx].commentText();
        String theHeaderTitle = packageDocArray[packageIdx].name();
        String pageNavHtml = "";

        // A comment of only whitespace counts as no comment
        if (packageTextBlock.trim().length() == 0) {
            // build together the default text
            packageDescriptHtml =
                    buildDefaultPackageComment(packageDocArray[packageIdx], optionHolderRef.toUseCombinedPackageClassesTable);
        } else {
            // Only a comment with real text goes through processCommentText, and the "Contains"
            // check below runs on that processed result.
            packageDescriptHtml = processCommentText(packageTextBlock);

            // Turn a leading "Contains" into a sentence naming the package
            if (packageDescriptHtml.startsWith("Contains")) {
                // Only the exact capitalized prefix matches; for package a.b, "Contains
                // utilities." becomes "Package <CODE>a.b</CODE> contains utilities.", as
                // substring(1) drops the "C" and a lowercase "c" is prepended.
                packageDescriptHtml =
                        "Package <CODE>" + theHeaderTitle + "</CODE> c" + packageDescriptHtml.substring(1);
            }
        }


        // create the package name header and the link to the next page
        if (optionHolderRef.toIncludeChapterNavigationLinks && packageDocArray.length > 1) {
            // Navigation appears only when the option is set and there are at least two packages;
            // that length check keeps packageDocArray[1] in range for the first package. The
            // page-break style starts each package on a new printed page.
            theHeaderTitle = "<H2 STYLE='MARGIN-BOTTOM: 0px; page-break-before: always;'> Package: " + theHeaderTitle
                    + " </H2> ";

            // The first package links only forward and the last only back; with three packages,
            // index 0 links next to 1, index 1 links previous to 0 and next to 2, index 2 links
            // previous to 1. Each also links to the contents anchor named by
            // PackageContentsOutlineWriter.LINK_NAME.
            if (packageIdx == 0) {
                pageNavHtml = "\n" + buildLinkHtml(packageDocArray[1], "next") + " <A HREF='#"
                        + PackageContentsOutlineWriter.LINK_NAME + "'>contents</A><BR>\n";
            } else if (packageIdx == (packageDocArray.length - 1)) {
                pageNavHtml = "\n" + buildLinkHtml(packageDocArray[packageIdx - 1], "previous") + " <A HREF='#"
                        + PackageContentsOutlineWriter.LINK_NAME + "'>contents</A><BR>\n";
            } else {
                pageNavHtml = "\n" + buildLinkHtml(packageDocArray[packageIdx - 1], "previous") + " "
                        + buildLinkHtml(packageDocArray[packageIdx + 1], "next") + " <A HREF='#"
                        + PackageContentsOutlineWriter.LINK_NAME + "'>contents</A><BR>\n";
            }
        } else {
            // Without navigation the header is a plain H2 with no forced page break.
            theHeaderTitle = "<H2> Package: " + theHeaderTitle + " </H2> ";
        }

        // Write out the HEADER
        String returnHtml =
                "\n\n<!-- Package: " + packageDocArray[packageIdx].name() + " -->\n" +
                        "<A NAME='" + packageDocArray[packageIdx].name() + "'> " +
                        "<CENTER>" + theHeaderTitle + pageNavHtml + " </CENTER></A>\n" +
                        "<P>\n" + packageDescriptHtml + "\n";

        // The HTML comment and the anchor both use the package name; the centered header and
        // navigation sit inside the anchor, and the description follows a <P>.
        return returnHtml;
    }



    /**
     * Combined mode without links: per package, the header, one table over allClasses, then the
     * class descriptions, with the final flag false where the separate modes pass true.
     */
    private void write_CombinedSummaryTables(FileWriter writerRef, PackageDoc[] packageDocArray,
            LorvoLioDoclet.OptionValueHolder optionHolderRef) throws IOException {

        ClassDescriptionWriter classWriterRef = new ClassDescriptionWriter();
        String theHeaderTitle = null;
        
        
        for (int packLoop = 0; packLoop < packageDocArray.length; packLoop++) {
            // Fetched once so the table and the class descriptions below cover the same classes.
            ClassDoc[] allClassDocs = (packageDocArray[packLoop]).allClasses();

            writerRef.write(buildPackageDescriptionStartHtml(packageDocArray, packLoop, optionHolderRef));

            theHeaderTitle = "Classes and Interfaces";

            writeClassListSummaryTable(writerRef, allClassDocs, "Package Class Table", theHeaderTitle, "",
                    optionHolderRef.toIncludeInnersInPackageClassesTable);

            // Written after the table so each package's descriptions follow its own summary inside
            // the same section.
            classWriterRef.write(writerRef, allClassDocs, optionHolderRef, false);
        } // for packLoop

    }


    /**
     * Identical to write_CombinedSummaryTables except that the table comes from
     * writeClassListSummaryTableWithLinks.
     */
    public void write_CombinedSummaryTablesWithLinks(FileWriter writerRef, PackageDoc[] packageDocArray,
            LorvoLioDoclet.OptionValueHolder optionHolderRef) throws IOException {

        ClassDescriptionWriter classWriterRef = new ClassDescriptionWriter();
        String theHeaderTitle = null;
        
        
        for (int packLoop = 0; packLoop < packageDocArray.length; packLoop++) {
            ClassDoc[] allClassDocs = (packageDocArray[packLoop]).allClasses();

            writerRef.write(buildPackageDescriptionStartHtml(packageDocArray, packLoop, optionHolderRef));

            theHeaderTitle = "Classes and Interfaces";

            writeClassListSummaryTableWithLinks(writerRef, allClassDocs, "Package Class Table", theHeaderTitle, "",
                    optionHolderRef.toIncludeInnersInPackageClassesTable);

            classWriterRef.write(writerRef, allClassDocs, optionHolderRef, false);
        } // for packLoop

    }


    /**
     * Separate mode without links: per package, four tables in the fixed order Interfaces,
     * Classes, Exceptions, Errors, each given "<P>" as its fourth text argument, then the class
     * descriptions.
     */
    private void write_SeparateSummaryTables(FileWriter writerRef, PackageDoc[] packageDocArray,
            LorvoLioDoclet.OptionValueHolder optionHolderRef) throws IOException {

        ClassDescriptionWriter classWriterRef = new ClassDescriptionWriter();
        String theHeaderTitle = null;

        
        for (int packLoop = 0; packLoop < packageDocArray.length; packLoop++) {

            writerRef.write(buildPackageDescriptionStartHtml(packageDocArray, packLoop, optionHolderRef));

            theHeaderTitle = "Interfaces";

            writeClassListSummaryTable(writerRef, (packageDocArray[packLoop]).interfaces(), "Package Interface Table", theHeaderTitle,
                    "<P>", optionHolderRef.toIncludeInnersInPackageClassesTable);

            theHeaderTitle = "Classes";
            writeClassListSummaryTable(writerRef, (packageDocArray[packLoop]).ordinaryClasses(), "Package Class Table", theHeaderTitle,
                    "<P>", optionHolderRef.toIncludeInnersInPackageClassesTable);

            theHeaderTitle = "Exceptions";
            writeClassListSummaryTable(writerRef, (packageDocArray[packLoop]).exceptions(), "Package Exception Table", theHeaderTitle,
                    "<P>", optionHolderRef.toIncludeInnersInPackageClassesTable);

            theHeaderTitle = "Errors";
            writeClassListSummaryTable(writerRef, (packageDocArray[packLoop]).errors(), "Package Error Table", theHeaderTitle,
                    "<P>", optionHolderRef.toIncludeInnersInPackageClassesTable);

            // Descriptions cover allClasses in one call rather than the four kind arrays used for
            // the tables.
            classWriterRef.write(writerRef, (packageDocArray[packLoop]).allClasses(), optionHolderRef, true);
        } // for packLoop

    }

    /**
     * Same order and arguments as write_SeparateSummaryTables, but every table is built by
     * writeClassListSummaryTableWithLinks.
     */
    public void write_SeparateSummaryTablesWithLinks(FileWriter writerRef, PackageDoc[] packageDocArray,
            LorvoLioDoclet.OptionValueHolder optionHolderRef) throws IOException {

        ClassDescriptionWriter classWriterRef = new ClassDescriptionWriter();
        String theHeaderTitle = null;

        
        for (int packLoop = 0; packLoop < packageDocArray.length; packLoop++) {

            writerRef.write(buildPackageDescriptionStartHtml(packageDocArray, packLoop, optionHolderRef));

            theHeaderTitle = "Interfaces";

            writeClassListSummaryTableWithLinks(writerRef, (packageDocArray[packLoop]).interfaces(),
                    "Package Interface Table", theHeaderTitle, "<P>",
                    optionHolderRef.toIncludeInnersInPackageClassesTable);

            theHeaderTitle = "Classes";
            writeClassListSummaryTableWithLinks(writerRef, (packageDocArray[packLoop]).ordinaryClasses(),
                    "Package Class Table", theHeaderTitle, "<P>",
                    optionHolderRef.toIncludeInnersInPackageClassesTable);

            theHeaderTitle = "Exceptions";
            writeClassListSummaryTableWithLinks(writerRef, (packageDocArray[packLoop]).exceptions(),
                    "Package Exception Table", theHeaderTitle, "<P>",
                    optionHolderRef.toIncludeInnersInPackageClassesTable);

            theHeaderTitle = "Errors";
            writeClassListSummaryTableWithLinks(writerRef, (packageDocArray[packLoop]).errors(),
                    "Package Error Table", theHeaderTitle, "<P>",
                    optionHolderRef.toIncludeInnersInPackageClassesTable);

            classWriterRef.write(writerRef, (packageDocArray[packLoop]).allClasses(), optionHolderRef, true);
        } // for packLoop

    }


    /**
     * Write out the contents of the summary table in the passed PackageDoc array. It is assumed that the file writer has
     * been opened.
     */
    public void write(FileWriter writerRef, PackageDoc[] packageDocArray, LorvoLioDoclet.OptionValueHolder optionHolderRef)
            throws IOException {

        // toUseCombinedPackageClassesTable also picks the default comment wording in
        // buildDefaultPackageComment, so the table layout and the default text agree.
        if (optionHolderRef.toUseCombinedPackageClassesTable) {

            // Create a combined Class / Interface summary table
            if (optionHolderRef.toIncludeLinksInSummaryTables) {
                write_CombinedSummaryTablesWithLinks(writerRef, packageDocArray, optionHolderRef);
            } else {
                write_CombinedSummaryTables(writerRef, packageDocArray, optionHolderRef);
            }

        } else {

            // Create an individual summary table for each class type
            if (optionHolderRef.toIncludeLinksInSummaryTables) {
                write_SeparateSummaryTablesWithLinks(writerRef, packageDocArray, optionHolderRef);
            } else {
                write_SeparateSummaryTables(writerRef, packageDocArray, optionHolderRef);
            }

        } // if-else Combined / Individual summary tables

    }

}
