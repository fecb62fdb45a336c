/* Stand-in for the old javadoc taglet API, which no JDK here ships: only the member that this
 * project calls. */
package com.sun.tools.doclets;

import com.sun.javadoc.Tag;

/**A taglet: it writes the HTML for all the tags of its name in one comment.*/
public interface Taglet {
    String toString(Tag[] tags);
}
