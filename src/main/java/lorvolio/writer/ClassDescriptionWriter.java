/*
 * Renders the class-description part of the report as HTML, written straight to the given
 * FileWriter. write walks the top-level classes, and for each one emits a header with optional
 * previous/next/package links and the declaration block. It then writes one table per inner class,
 * recursing into deeper nesting, followed by the field, constructor and method tables. Member
 * arrays may be sorted in place with the DocProcessor comparators when the option holder asks for
 * it. Output is appended in call order, so the order of the write calls in each method is the
 * order of the HTML.
 */
package lorvolio.writer;

import lorvolio.LorvoLioDoclet;
import lorvolio.DocProcessor;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.ConstructorDoc;
import com.sun.javadoc.FieldDoc;
import com.sun.javadoc.MethodDoc;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

/**
 * Writes the section containing declaration and member details of classes.
 */
public class ClassDescriptionWriter extends AbstractWriter {

	/**
	 * Process and write the class descriptions section of the javadoc report.
	 */
	public void write(FileWriter fw, ClassDoc[] classes,
			LorvoLioDoclet.OptionValueHolder optionHolder, boolean toSort) throws IOException {
		ConstructorDoc[] constructors = null;
		MethodDoc[] methods = null;
		FieldDoc[] fields = null;
		ClassDoc[] innerClasses = null;
		int rootCount = 0;

		// Sorting happens before roots are counted and neighbours are looked up, so each header's
		// navigation links point at the classes next to it in the sorted order.
		if (toSort) {
			Arrays.sort(classes, DocProcessor.CLASS_COMPARATOR);
		}

		// find real classes that do not have a containing parent
		for (int i = 0; i < classes.length; i++) {
			// rootCount is needed before any output because the header builder adds navigation
			// links only when more than one top-level class exists.
			if (classes[i].containingClass() == null) {
				++rootCount;
			}
		}

		for (int i = 0; i < classes.length; i++) {
			// Inner classes are reached through their top-level parent's innerClasses() and
			// written by writeInnerClassTable, so writing them here as well would duplicate them.
			if (classes[i].containingClass() != null) {
				// inner class description is added with parent class
				continue;
			}

			// The whole array and the current index are passed, not just the class, so the header
			// can search both directions for neighbouring top-level classes.
			fw.write(buildClassDescriptionStartHtml(classes, i, rootCount,
					optionHolder));

			writeClassDeclaration(fw, classes[i], false);

			innerClasses = classes[i].innerClasses();
			if (innerClasses.length > 0) {
				// The sort reorders the array returned by innerClasses() in place, and the tables
				// come out in that order.
				if (optionHolder.toSortClassMembers) {
					Arrays.sort(innerClasses, DocProcessor.CLASS_COMPARATOR);
				}

				for (int k = 0; k < innerClasses.length; k++) {
					// Deeper nesting is not looped here; writeInnerClassTable recurses into each
					// inner class's own inner classes.
					writeInnerClassTable(fw, innerClasses[k], "", optionHolder);
				}
			}

			fields = classes[i].fields();
			if (fields.length > 0) {
				writeFieldsTable(fw, fields, "", optionHolder);
			}

			// A class with constructors can still get no table, because writeConstructorsTable
			// drops a lone generated constructor when that option is set.
			constructors = classes[i].constructors();
			if (constructors.length > 0) {
				writeConstructorsTable(fw, constructors, "", optionHolder);
			}

			methods = classes[i].methods();
			if (methods.length > 0) {
				writeMethodsTable(fw, methods, "", optionHolder);
			}
		}
	}

	/**
	 * Build the header and comment for a class summary description.
	 */
	private String buildClassDescriptionStartHtml(ClassDoc[] classes, int index,
			int rootCount, LorvoLioDoclet.OptionValueHolder optionHolder) {

		String className = classes[index].name();
		String classTypeName = getCategoryLabel(classes[index]);
		String navigationLinksHtml = "";
		String nextClassLinkHtml = "";
		String packageName = null;
		String commentStr = null;

		int previousClassIndex = -1;
		int nextClassIndex = -1;
		int lastIndex = classes.length - 1;

		// Links appear only when the option is on and there are at least two top-level classes;
		// otherwise navigationLinksHtml stays empty and the SPAN below is written with no links.
		if (optionHolder.toIncludeSectionNavigationLinks && rootCount > 1) {
			// The package anchor is taken from the first class in the array and is used in every
			// header this call builds.
			packageName = classes[0].containingPackage().name();

			// check previous root level class
			for (int k = index - 1; k >= 0; --k) {
				// Both scans skip inner classes, since only top-level classes get headers to link
				// to. Example: roots at 0 and 3 with inner classes at 1 and 2; from index 3 the
				// backward scan passes 2 and 1 and stops at 0.
				if (classes[k].containingClass() == null) {
					previousClassIndex = k;
					break;
				}
			}

			// check next root level class
			for (int k = index + 1; k <= lastIndex; ++k) {
				if (classes[k].containingClass() == null) {
					nextClassIndex = k;
					break;
				}
			}

			// With no previous root the current class is the first top-level one, and because
			// rootCount > 1 a later root must exist, so nextClassIndex is valid here; the same
			// reasoning guarantees a previous root in the next branch.
			if (previousClassIndex < 0) {
				navigationLinksHtml = buildLinkHtml(classes[nextClassIndex],
						"next");
				navigationLinksHtml = "&nbsp;&nbsp;" + navigationLinksHtml
						+ "\n";
				navigationLinksHtml += "             <A HREF='#"
						+ packageName + "'>package</A><BR>";
			} else if (nextClassIndex < 0) {
				navigationLinksHtml = buildLinkHtml(
						classes[previousClassIndex], "previous");
				navigationLinksHtml = "&nbsp;&nbsp;"
						+ navigationLinksHtml + "\n";
				navigationLinksHtml += "             <A HREF='#"
						+ packageName + "'>package</A><BR>";
			} else {
				navigationLinksHtml = buildLinkHtml(
						classes[previousClassIndex], "previous");
				nextClassLinkHtml = buildLinkHtml(classes[nextClassIndex],
						"next");

				// A class in the middle gets a previous link, a next link and then the package
				// link, each on its own line.
				navigationLinksHtml = "&nbsp;&nbsp;" + navigationLinksHtml
						+ "\n";
				navigationLinksHtml += "            " + nextClassLinkHtml
						+ "\n";
				navigationLinksHtml += "            <A HREF='#" + packageName
						+ "'>package</A><BR>";
			}
		}

		commentStr = "\n<!-- " + classTypeName + ": " + className + " -->\n";
		commentStr += "<H3>\n";
		// The anchor uses the qualified name, so same-named classes in different packages get
		// distinct targets, while the visible title shows only the simple name.
		commentStr += "  <U><A NAME='" + classes[index].qualifiedName() + "'>"
				+ classTypeName + ": " + className + "</A></U>\n";
		commentStr += "  <SPAN CLASS='docnavlinks'>\n";
		commentStr += "    " + navigationLinksHtml + "\n";
		commentStr += "  </SPAN>\n";
		commentStr += "</H3>\n";
		// The processed class comment follows the closing H3, so the header and the class's own
		// description are returned as one string.
		commentStr += processCommentText(classes[index], optionHolder);

		return commentStr;
	}

	/**
	 * Is the constructor a default constructor created by javadoc
	 */
	private boolean isGeneratedConstructor(ConstructorDoc constructor) {
		return constructor.position().line() == constructor.containingClass()
				.position().line();
	}

	/**
	 * Add the declaration details of the class to the report.
	 */
	private void writeClassDeclaration(FileWriter fw, ClassDoc dc,
			boolean isInner) throws java.io.IOException {
		String inheritanceHtml = "";
		String interfaceList = null;
		String decClassStr = null;
		String delimiter = null;
		String prefix = "";
		String suffix = "";

		// Inner declarations get their own CSS class so they can be styled apart;
		// writeInnerClassTable passes true.
		decClassStr = isInner ? "innerclassdeclaration" : "classdeclaration";

		ClassDoc[] interfaces = dc.interfaces();
		if (interfaces.length > 0) {
			interfaceList = buildQualifiedNameListString(interfaces);
		}

		// Interfaces show their super-interfaces as an extends list and get no modifier spans;
		// classes always show extends with the superclass and list their interfaces under
		// implements.
		if (dc.isInterface()) {
			delimiter = " ";
			if (interfaceList != null) {
				inheritanceHtml += ("<BR>\n      &nbsp;&nbsp;extends " + interfaceList);
			}
		} else {
			delimiter = " class ";

			inheritanceHtml += ("<BR>\n      &nbsp;&nbsp;extends " + dc
					.superclass().qualifiedName());
			if (interfaceList != null) {
				inheritanceHtml += ("<BR>\n      &nbsp;&nbsp;implements " + interfaceList);
			}

			// Each modifier opens one span and adds one closing tag, so prefix and suffix stay
			// balanced. Example: a static final class gets the static and final spans and two
			// closing tags.
			if (dc.isAbstract()) {
				prefix = "<SPAN CLASS='abstract'>";
				suffix = "</SPAN>";
			}

			if (dc.isStatic()) {
				prefix += "<SPAN CLASS='static'>";
				suffix += "</SPAN>";
			}

			if (dc.isFinal()) {
				prefix += "<SPAN CLASS='final'>";
				suffix += "</SPAN>";
			}
		}

		fw.write("\n<DIV CLASS='" + decClassStr + "'>\n");
		// prefix opens inside CODE and suffix closes before /CODE, so the spans wrap the
		// modifiers, name and inheritance lines.
		fw.write("  <CODE CLASS='" + decClassStr + "'> " + prefix + "\n");
		fw.write("  " + dc.modifiers() + delimiter + dc.qualifiedName()
				+ inheritanceHtml + "\n");
		fw.write(suffix + "  </CODE>\n");
		fw.write("</DIV>\n");
	}

	/**
	 * Add the declaration of a constructor to the report.
	 */
	private void writeConstructorDeclaration(FileWriter fw,
			ConstructorDoc constructor, String separator,
			LorvoLioDoclet.OptionValueHolder optionHolder) throws java.io.IOException {
		String parameters = null;
		String commentStr = null;
		String thrownExceptionList = null;
		String throwsText = "";
		ClassDoc[] exceptions = constructor.thrownExceptions();

		// An empty processed comment writes no FONT element, leaving only the signature.
		commentStr = processCommentText(constructor, optionHolder);
		if (commentStr.length() > 0) {
			fw.write("     <FONT CLASS='comment'>" + commentStr + "</FONT>\n");
		}

		if (exceptions.length > 0) {
			thrownExceptionList = buildQualifiedNameListString(exceptions);
			throwsText = "\n<BR>&nbsp;&nbsp;throws " + thrownExceptionList;
		}

		parameters = buildParametersString(constructor);
		// separator lands after /CODE; callers pass an HR to split entries that share one table
		// cell, or an empty string when each entry has its own row.
		fw.write("     <CODE>" + constructor.modifiers() + " "
				+ constructor.name() + parameters + throwsText + "</CODE>"
				+ separator + "\n");
	}

	/**
	 * Add a table of constructor details to the report.
	 */
	private void writeConstructorsTable(FileWriter fw,
			ConstructorDoc[] constructors, String tableDesc,
			LorvoLioDoclet.OptionValueHolder optionHolder) throws java.io.IOException {

		if (constructors.length == 0) {
			return;
		}

		// a lone constructor on the class's own source line was generated
		if (optionHolder.toExcludeGeneratedConstructors
				&& constructors.length == 1
				&& isGeneratedConstructor(constructors[0])) {
			return;
		}

		if (optionHolder.toSortClassMembers && constructors.length > 1) {
			Arrays.sort(constructors, DocProcessor.EXECUTABLE_COMPARATOR);
		}

		fw.write(tableDesc + "\n");

		writeTableStart(fw, "Constructors", "member", "member_title", 1,
				TABLE_ALIGNMENT);

		for (int i = 0; i < constructors.length; i++) {
			fw.write("   <TR>\n      <TD>\n");
			writeConstructorDeclaration(fw, constructors[i], "", optionHolder);
			fw.write("\n      </TD>\n   </TR>\n");
		}
		fw.write("</TABLE>\n");
	}

	/**
	 * Add the declaration details of a field to the report.
	 */
	private void writeFieldDeclaration(FileWriter fw, FieldDoc field,
			String separator, LorvoLioDoclet.OptionValueHolder optionHolder)
			throws java.io.IOException {
		String commentStr = null;
		// constantValueExpression is non-null only for fields with a compile-time constant value,
		// and that decides which of the two CODE forms is written.
		String constantValue = field.constantValueExpression();
		String prefix = "";
		String suffix = "";

		commentStr = processCommentText(field, optionHolder);

		if (commentStr.length() > 0) {
			fw.write("     <FONT CLASS='comment'>" + commentStr + "</FONT>\n");
		}

		// The static and final spans are built up like the class modifiers, but only the constant
		// branch below puts them into the output.
		if (field.isStatic()) {
			prefix = "<SPAN CLASS='static'>";
			suffix = "</SPAN>";
		}

		if (field.isFinal()) {
			prefix += "<SPAN CLASS='final'>";
			suffix += "</SPAN>";
		}

		if (constantValue != null) {
			// The type and the constant text pass through formatAsHtml before being embedded,
			// while the modifiers and the field name are written as is.
			fw.write("     <CODE>" + prefix + field.modifiers() + " "
					+ formatAsHtml(field.type().toString()) + " " + field.name() + " = "
					+ formatAsHtml(constantValue) + suffix + "</CODE>"
					+ separator + "\n");
		} else {
			fw.write("     <CODE>" + field.modifiers() + " " + formatAsHtml(field.type().toString())
					+ " " + field.name() + "</CODE>" + separator + "\n");
		}
	}

	/**
	 * Add a table of field details to the report.
	 */
	private void writeFieldsTable(FileWriter fw, FieldDoc[] fields,
			String tableDesc, LorvoLioDoclet.OptionValueHolder optionHolder)
			throws java.io.IOException {

		if (fields.length > 0) {
			if (optionHolder.toSortClassMembers) {
				Arrays.sort(fields, DocProcessor.FIELD_COMPARATOR);
			}
			fw.write(tableDesc + "\n");

			writeTableStart(fw, "Fields", "member", "member_title", 1, TABLE_ALIGNMENT);

			for (int i = 0; i < fields.length; i++) {
				fw.write("   <TR>\n      <TD>\n");
				writeFieldDeclaration(fw, fields[i], "", optionHolder);
				fw.write("\n      </TD>\n   </TR>\n");
			}

			fw.write("</TABLE>\n");
		}
	}

	/**
	 * Add the declaration of an inner class to the report.
	 */
	private void writeInnerClassTable(FileWriter fw, ClassDoc innerClass,
			String tableDesc, LorvoLioDoclet.OptionValueHolder optionHolder)
			throws java.io.IOException {
		String commentStr = null;
		String tableTitle = null;

		// Member arrays are fetched before any output so they can all be sorted when the option is
		// set; unlike writeConstructorsTable, there is no generated-constructor check on this
		// path.
		ConstructorDoc[] constructors = innerClass.constructors();
		MethodDoc[] methods = innerClass.methods();
		FieldDoc[] fields = innerClass.fields();
		int index = 0;
		int last = 0;

		String innerClassName = innerClass.name();
		String classDisplayName = innerClassName;

		if (optionHolder.toSortClassMembers) {
			Arrays.sort(fields, DocProcessor.FIELD_COMPARATOR);
			Arrays.sort(constructors, DocProcessor.EXECUTABLE_COMPARATOR);
			Arrays.sort(methods, DocProcessor.EXECUTABLE_COMPARATOR);
		}

		// Only the text after the first dot is kept for the title. Example: 'Outer.Inner' shows as
		// 'Inner' and 'A.B.C' as 'B.C'; a name with no dot is left whole.
		index = innerClassName.indexOf('.');
		if (index > 0) {
			classDisplayName = innerClassName.substring(index + 1);
		}

		tableTitle = "Inner " + getCategoryLabel(innerClass) + " "
				+ classDisplayName;

		// The empty anchor carries the qualified name, so links can target this inner class inside
		// its parent's section.
		fw.write(tableDesc + "<A NAME='" + innerClass.qualifiedName()
				+ "'> </A>\n");

		writeTableStart(fw, tableTitle, "member", "member_title", 1, TABLE_ALIGNMENT);

		fw.write("   <TR><TD>\n");

		commentStr = processCommentText(innerClass, optionHolder);
		if (commentStr.length() > 0) {
			fw.write("     <FONT CLASS='comment'>" + commentStr + "</FONT>\n");
		}

		writeClassDeclaration(fw, innerClass, true);
		fw.write("   </TD></TR>\n");

		// add field details
		if (fields.length > 0) {
			fw.write("   <TR><TD>\n");

			// Every field except the last is followed by an HR. After the loop, index equals last,
			// so the final call writes the last field without one. Example: three fields give an
			// HR after fields 0 and 1 only.
			last = fields.length - 1;
			for (index = 0; index < last; ++index) {
				writeFieldDeclaration(fw, fields[index], "<HR WIDTH='98%'>",
						optionHolder);
			}

			if (last >= 0) {
				writeFieldDeclaration(fw, fields[index], "", optionHolder);
			}

			fw.write("   </TD></TR>\n");
		}

		// add constructor & method details
		if ((constructors.length + methods.length) > 0) {
			fw.write("   <TR><TD>\n");

			// Constructors and methods share one cell, so the last constructor keeps its HR when
			// methods follow. Example: two constructors and one method give an HR after both
			// constructors and none after the method.
			last = constructors.length - 1;
			for (index = 0; index < last; ++index) {
				writeConstructorDeclaration(fw, constructors[index],
						"<HR WIDTH='98%'>", optionHolder);
			}
			// last is -1 when there are no constructors; the loop then does nothing, this block is
			// skipped, and only the methods are written.
			if (last >= 0) {
				if (methods.length == 0) {
					writeConstructorDeclaration(fw, constructors[index], "",
							optionHolder);
				} else {
					writeConstructorDeclaration(fw, constructors[index],
							"<HR WIDTH='98%'>", optionHolder);
				}
			}

			last = methods.length - 1;
			for (index = 0; index < last; ++index) {
				writeMethodDeclaration(fw, methods[index], "<HR WIDTH='98%'>",
						optionHolder);
			}

			if (last >= 0) {
				writeMethodDeclaration(fw, methods[index], "", optionHolder);
			}

			fw.write("   </TD></TR>\n");
		}

		fw.write("</TABLE>\n");

		// The classes nested in this one follow, each in a table of its own.
		ClassDoc[] nestedClasses = innerClass.innerClasses();
		if (optionHolder.toSortClassMembers) {
			Arrays.sort(nestedClasses, DocProcessor.CLASS_COMPARATOR);
		}
		for (int k = 0; k < nestedClasses.length; k++) {
			// The recursion ends at classes whose innerClasses() is empty; each deeper table is
			// written after this table's closing tag.
			writeInnerClassTable(fw, nestedClasses[k], "", optionHolder);
		}
	}

	/**
	 * Add the declaration details of a method to the report.
	 */
	private void writeMethodDeclaration(FileWriter fw, MethodDoc method,
			String separator, LorvoLioDoclet.OptionValueHolder optionHolder)
			throws java.io.IOException {
		String parameters = null;
		String commentStr = null;
		String thrownExceptionList = null;
		String throwsText = "";
		String prefix = "";
		String suffix = "";

		ClassDoc[] exceptions = method.thrownExceptions();

		commentStr = processCommentText(method, optionHolder);

		if (commentStr.length() > 0) {
			fw.write("     <FONT CLASS='comment'>" + commentStr + "</FONT>\n");
		}

		if (exceptions.length > 0) {
			thrownExceptionList = buildQualifiedNameListString(exceptions);
			throwsText = "\n<BR>&nbsp;&nbsp;throws " + thrownExceptionList;
		}

		// Only one span is applied, chosen in the order abstract, static, final. Example: a static
		// final method gets just the static span.
		if (method.isAbstract()) {
			prefix = "<SPAN CLASS='abstract'>";
			suffix = "</SPAN>";
		} else if (method.isStatic()) {
			prefix = "<SPAN CLASS='static'>";
			suffix = "</SPAN>";
		} else if (method.isFinal()) {
			prefix = "<SPAN CLASS='final'>";
			suffix = "</SPAN>";
		}

		parameters = buildParametersString(method);
		// Unlike a constructor, the signature puts the return type, passed through formatAsHtml,
		// between the modifiers and the name.
		fw.write("     <CODE>" + prefix + method.modifiers() + " "
				+ formatAsHtml(method.returnType().toString()) + " " + method.name() + parameters
				+ throwsText + suffix + "</CODE>" + separator + "\n");
	}

	/**
	 * Add a table of method details to the report.
	 */
	private void writeMethodsTable(FileWriter fw, MethodDoc[] methods,
			String tableDesc, LorvoLioDoclet.OptionValueHolder optionHolder)
			throws java.io.IOException {

		if (methods.length > 0) {
			if (optionHolder.toSortClassMembers) {
				Arrays.sort(methods, DocProcessor.EXECUTABLE_COMPARATOR);
			}
			fw.write(tableDesc + "\n");

			writeTableStart(fw, "Methods", "member", "member_title", 1, TABLE_ALIGNMENT);

			for (int i = 0; i < methods.length; i++) {
				fw.write("   <TR>\n      <TD>\n");
				writeMethodDeclaration(fw, methods[i], "", optionHolder);
				fw.write("\n      </TD>\n   </TR>\n");
			}
			fw.write("</TABLE>\n");
		}
	}
}
