/* Stand-in for the old javadoc doclet API, which no JDK here ships: only the members that this
 * project calls. com.sun.tools.javadoc.Main fills it from the JDK's own javadoc tool. */
package com.sun.javadoc;

/**A package; each array holds its included types of that kind, nested ones too. toString() is
 * the package name.*/
public interface PackageDoc extends Doc {
    ClassDoc[] allClasses();

    ClassDoc[] interfaces();

    ClassDoc[] ordinaryClasses();

    ClassDoc[] exceptions();

    ClassDoc[] errors();
}
