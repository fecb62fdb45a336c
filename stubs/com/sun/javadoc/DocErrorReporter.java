/* Stand-in for the old javadoc doclet API, which no JDK here ships: only the members that this
 * project calls. com.sun.tools.javadoc.Main fills it from the JDK's own javadoc tool. */
package com.sun.javadoc;

/**Handed to the doclet's validOptions; the doclet reports through its own messages.*/
public interface DocErrorReporter {
}
