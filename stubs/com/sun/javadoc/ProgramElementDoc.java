/* Stand-in for the old javadoc doclet API, which no JDK here ships: only the members that this
 * project calls. com.sun.tools.javadoc.Main fills it from the JDK's own javadoc tool. */
package com.sun.javadoc;

/**A class or a member of a class.*/
public interface ProgramElementDoc extends Doc {
    String qualifiedName();

    /**The enclosing class, or null for a top-level type.*/
    ClassDoc containingClass();

    PackageDoc containingPackage();

    /**The modifiers as in source, such as "public static final".*/
    String modifiers();

    boolean isStatic();

    boolean isFinal();
}
