/* Stand-in for the old javadoc tool: a method. */
package com.sun.tools.javadoc;

import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.Type;

import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;

class MethodDocImpl extends ExecutableMemberDocImpl implements MethodDoc {

    MethodDocImpl(RootDocImpl root, Element element) {
        super(root, element);
    }

    public boolean isMethod() {
        return true;
    }

    public Type returnType() {
        return new TypeImpl(((ExecutableElement) element).getReturnType());
    }

    public boolean isAbstract() {
        return element.getModifiers().contains(Modifier.ABSTRACT);
    }
}
