/* Stand-in for the old javadoc tool: a constructor. */
package com.sun.tools.javadoc;

import com.sun.javadoc.ConstructorDoc;

import javax.lang.model.element.Element;

class ConstructorDocImpl extends ExecutableMemberDocImpl implements ConstructorDoc {

    ConstructorDocImpl(RootDocImpl root, Element element) {
        super(root, element);
    }

    /**The simple name of its class.*/
    public String name() {
        return element.getEnclosingElement().getSimpleName().toString();
    }

    public boolean isConstructor() {
        return true;
    }
}
