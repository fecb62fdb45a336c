/* Stand-in for the old javadoc doclet API, which no JDK here ships: only the members that this
 * project calls. com.sun.tools.javadoc.Main fills it from the JDK's own javadoc tool. */
package com.sun.javadoc;

public interface FieldDoc extends MemberDoc {
    Type type();

    /**The constant value in Java source form, or null when the field is not a constant.*/
    String constantValueExpression();
}
