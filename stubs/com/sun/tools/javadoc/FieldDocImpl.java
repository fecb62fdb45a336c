/* Stand-in for the old javadoc tool: a field. */
package com.sun.tools.javadoc;

import com.sun.javadoc.FieldDoc;
import com.sun.javadoc.Type;

import javax.lang.model.element.Element;
import javax.lang.model.element.VariableElement;

class FieldDocImpl extends ProgramElementDocImpl implements FieldDoc {

    FieldDocImpl(RootDocImpl root, Element element) {
        super(root, element);
    }

    public Type type() {
        return new TypeImpl(element.asType());
    }

    public String constantValueExpression() {
        Object value = ((VariableElement) element).getConstantValue();
        return value == null ? null : root.elements.getConstantExpression(value);
    }
}
