/* Stand-in for the old javadoc doclet API, which no JDK here ships: only the members that this
 * project calls. com.sun.tools.javadoc.Main fills it from the JDK's own javadoc tool. */
package com.sun.javadoc;

/**A constructor or method.*/
public interface ExecutableMemberDoc extends MemberDoc {
    /**The parameter types with simple names, such as "(int, String)".*/
    String flatSignature();

    Parameter[] parameters();

    ClassDoc[] thrownExceptions();
}
