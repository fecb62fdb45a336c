/*
 * Writes the package contents outline: an anchored section framed by guide HTML that lists each
 * package with a link and the first sentence of its comment, followed by its classes. One option
 * chooses between a single combined class list per package and separate lists for interfaces,
 * classes, exceptions and errors. Each class array is sorted in place before it is listed, and the
 * package array is sorted only when the caller asks.
 */
package lorvolio.writer;

import lorvolio.LorvoLioDoclet;
import lorvolio.DocProcessor;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.PackageDoc;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

/**
 * Write the section containing package contents outline of the guide document.
 */
public class PackageContentsOutlineWriter extends AbstractWriter {

	/**
	 * Name of the anchor placed at the start of the section, letting links jump straight to the
	 * outline.
	 */
	public static final String LINK_NAME = "ApiContentsOutline";

	/**
	 * Process and write package contents outline section.
	 */
	public void write(FileWriter fw, PackageDoc[] packages,
			DocProcessor.GuideSectionInfo sectionInfo,
			LorvoLioDoclet.OptionValueHolder optionHolder,
			boolean toSortPackages) throws IOException {

		fw.write("\n<!-- Package Contents Outline -->\n<A NAME='" + LINK_NAME
				+ "'></A>\n");

		// The prefix and suffix HTML from sectionInfo are processed the same way and frame the
		// generated lists.
		fw.write(processGuideHtml(sectionInfo.prefixHtml, optionHolder) + "\n");

		// The combined option uses the two-argument class-list overload once per package;
		// otherwise each package gets four labelled lists.
		if (optionHolder.toUseCombinedPackageContentsList) {
			writePackageContentsCombinedPackageClasses(fw, packages,
					optionHolder, toSortPackages);
		} else {
			writePackageContents(fw, packages, optionHolder, toSortPackages);
		}

		fw.write(processGuideHtml(sectionInfo.suffixHtml, optionHolder) + "\n");
	}

	/**
	 * Write package contents
	 */
	private void writePackageContents(FileWriter fw, PackageDoc[] packages,
			LorvoLioDoclet.OptionValueHolder optionHolder, boolean toSortPackages)
			throws java.io.IOException {

		if (packages.length > 0) {
			if (toSortPackages) {
				Arrays.sort(packages, DocProcessor.PACKAGE_COMPARATOR);
			}

			fw.write("  <UL>\n");
			for (int i = 0; i < packages.length; i++) {
				// Each package item is left open while its class lists are written, so those lists
				// nest inside the package's LI until it is closed below.
				fw.write("    <LI STYLE='PADDING-BOTTOM: 10px'><FONT SIZE='+1'><B>"
						+ buildLinkHtml(packages[i])
						+ "</B></FONT> - "
						+ getFirstSentence(packages[i].commentText()) + "\n");

				// A category with nothing to show produces no label, because the labelled overload
				// returns before writing anything.
				writePackageContentsClassList(fw, packages[i].interfaces(),
						"Interfaces", optionHolder);
				writePackageContentsClassList(fw, packages[i]
						.ordinaryClasses(), "Classes", optionHolder);
				writePackageContentsClassList(fw, packages[i].exceptions(),
						"Exceptions", optionHolder);
				writePackageContentsClassList(fw, packages[i].errors(),
						"Errors", optionHolder);

				fw.write("    </LI>\n");
			}
			fw.write("  </UL>\n");
		}
	}

	/**
	 * Write a list of classes, interfaces, or errors in a package.
	 */
	private void writePackageContentsClassList(FileWriter fw,
			ClassDoc[] classList, LorvoLioDoclet.OptionValueHolder optionHolder)
			throws java.io.IOException {

		if (classList.length == 0) {
			return;
		}

		// This sort does not depend on any option, so combined lists always come out in
		// CLASS_COMPARATOR order.
		Arrays.sort(classList, DocProcessor.CLASS_COMPARATOR);
		fw.write("      <UL>\n");

		// With inner classes excluded, only classes without a containing class are listed; this
		// overload has no all-inner check, so an empty UL can still be written.
		if (optionHolder.toIncludeInnersInPackageContentsList) {
			for (int i = 0; i < classList.length; i++) {
				fw.write("        <LI> " + buildLinkHtml(classList[i])
						+ "</A> - "
						+ getFirstSentence(classList[i].commentText())
						+ "</LI>\n");
			}
		} else {
			for (int i = 0; i < classList.length; i++) {
				if (classList[i].containingClass() == null) {
					fw.write("        <LI> " + buildLinkHtml(classList[i])
							+ "</A> - "
							+ getFirstSentence(classList[i].commentText())
							+ "</LI>\n");
				}
			}
		}

		fw.write("      </UL>\n");
	}

	/**
	 * Write a list of classes, interfaces, or errors in a package.
	 */
	private void writePackageContentsClassList(FileWriter fw,
			ClassDoc[] classList, String label,
			LorvoLioDoclet.OptionValueHolder optionHolder)
			throws java.io.IOException {

		if (classList.length == 0) {
			return;
		}

		// Returning here drops the label when inner classes are excluded and isAllInners returns
		// true, which would otherwise leave a heading over an empty list.
		if (!optionHolder.toIncludeInnersInPackageContentsList
				&& isAllInners(classList)) {
			return;
		}

		Arrays.sort(classList, DocProcessor.CLASS_COMPARATOR);

		fw.write("      &nbsp;&nbsp; <B>" + label + "</B>\n      <UL>\n");

		if (optionHolder.toIncludeInnersInPackageContentsList) {
			for (int i = 0; i < classList.length; i++) {
				fw.write("        <LI> " + buildLinkHtml(classList[i])
						+ "</A> - "
						+ getFirstSentence(classList[i].commentText())
						+ "</LI>\n");
			}
		} else {
			for (int i = 0; i < classList.length; i++) {
				if (classList[i].containingClass() == null) {
					fw.write("        <LI> " + buildLinkHtml(classList[i])
							+ "</A> - "
							+ getFirstSentence(classList[i].commentText())
							+ "</LI>\n");
				}
			}
		}

		fw.write("      </UL>\n");
	}

	/**
	 * Write the combined package contents, listing all classes of each
	 * package in a single list.
	 */
	private void writePackageContentsCombinedPackageClasses(FileWriter fw,
			PackageDoc[] packages, LorvoLioDoclet.OptionValueHolder optionHolder,
			boolean toSortPackages) throws java.io.IOException {

		if (packages.length > 0) {
			if (toSortPackages) {
				Arrays.sort(packages, DocProcessor.PACKAGE_COMPARATOR);
			}

			fw.write("  <UL>\n");
			for (int i = 0; i < packages.length; i++) {
				fw.write("    <LI STYLE='PADDING-BOTTOM: 10px'><FONT SIZE='+1'><B>"
						+ buildLinkHtml(packages[i])
						+ "</B></FONT> - "
						+ getFirstSentence(packages[i].commentText()) + "\n");
				// allClasses() supplies one array per package, so interfaces, classes, exceptions
				// and errors appear mixed in a single sorted list.
				writePackageContentsClassList(fw, packages[i].allClasses(),
						optionHolder);

				fw.write("    </LI>\n");
			}
			fw.write("  </UL>\n");
		}
	}
}
