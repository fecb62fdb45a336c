/*
 * Writes the API-wide package summary table, placing guide intro and footer HTML from the section
 * info around it after both pass through processGuideHtml. The table is anchored as LINK_NAME and
 * titled "Packages", and the links option picks the variant with or without links.
 */
package lorvolio.writer;

import lorvolio.LorvoLioDoclet;
import lorvolio.DocProcessor;

import com.sun.javadoc.PackageDoc;

import java.io.FileWriter;
import java.io.IOException;

/**
 * This class creates the package summary table for the
 * entire API.
 *
 */
public class PackageSummaryTableWriter extends AbstractWriter {

    /**
     * Public anchor name for the package table, readable from other classes.
     */
    public static final String LINK_NAME = "ApiPackages";


    public void write(FileWriter writerRef, PackageDoc[] packageDocArray, DocProcessor.GuideSectionInfo contextInfoRef,
            LorvoLioDoclet.OptionValueHolder optionHolderRef) throws IOException {

        // Both prefix and suffix are processed before any table output begins.
        String introHtml = processGuideHtml(contextInfoRef.prefixHtml,optionHolderRef);
        String footerHtml = processGuideHtml(contextInfoRef.suffixHtml,optionHolderRef);

        if (optionHolderRef.toIncludeLinksInSummaryTables) {
            writePackageListSummaryTableWithLinks(writerRef, packageDocArray, "API Package Table",
                    PackageSummaryTableWriter.LINK_NAME, "Packages", introHtml, footerHtml);
        } else {
            writePackageListSummaryTable(writerRef, packageDocArray, "API Package Table", 
                    PackageSummaryTableWriter.LINK_NAME, "Packages", introHtml, footerHtml);
        }
    }

}
