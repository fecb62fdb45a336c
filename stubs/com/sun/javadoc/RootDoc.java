/* Stand-in for the old javadoc doclet API, which no JDK here ships: only the members that this
 * project calls. com.sun.tools.javadoc.Main fills it from the JDK's own javadoc tool. */
package com.sun.javadoc;

/**What one javadoc run documents.*/
public interface RootDoc {
    /**The packages named on the command line, in that order.*/
    PackageDoc[] specifiedPackages();

    /**Every included class and interface, nested ones too.*/
    ClassDoc[] classes();

    /**The package of that name; one with no classes when nothing of it is documented.*/
    PackageDoc packageNamed(String name);

    /**Every option given, each with its values.*/
    String[][] options();
}
