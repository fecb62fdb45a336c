/* Stand-in for the old javadoc doclet API, which no JDK here ships: only the members that this
 * project calls. com.sun.tools.javadoc.Main fills it from the JDK's own javadoc tool. */
package com.sun.javadoc;

/**A class or interface; name() is "Outer.Inner" for a nested type. The member arrays hold
 * the included members in source order.*/
public interface ClassDoc extends ProgramElementDoc {
    String qualifiedTypeName();

    FieldDoc[] fields();

    MethodDoc[] methods();

    ConstructorDoc[] constructors();

    ClassDoc[] innerClasses();

    ClassDoc[] interfaces();

    ClassDoc superclass();

    boolean isAbstract();
}
