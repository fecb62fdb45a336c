/* Stand-in for the old javadoc doclet API, which no JDK here ships: only the members that this
 * project calls. com.sun.tools.javadoc.Main fills it from the JDK's own javadoc tool. */
package com.sun.javadoc;

/**A documented item: a package, a class or a member. Docs sort by name.*/
public interface Doc extends Comparable {
    String name();

    /**The main description as written, block tags removed; "" when there is no comment.*/
    String commentText();

    /**The block tags of that name in comment order; "throws" and "exception" are one kind.*/
    Tag[] tags(String tagname);

    boolean isOrdinaryClass();

    boolean isInterface();

    boolean isException();

    boolean isMethod();

    boolean isConstructor();

    SourcePosition position();
}
