/* Stand-in for the old javadoc tool: the part that constructors and methods share. */
package com.sun.tools.javadoc;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.ExecutableMemberDoc;
import com.sun.javadoc.Parameter;

import java.util.List;
import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.ArrayType;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;

abstract class ExecutableMemberDocImpl extends ProgramElementDocImpl implements ExecutableMemberDoc {

    ExecutableMemberDocImpl(RootDocImpl root, Element element) {
        super(root, element);
    }

    public String flatSignature() {
        List parameters = ((ExecutableElement) element).getParameters();
        StringBuffer sb = new StringBuffer("(");
        for (int i = 0; i < parameters.size(); i++) {
            // A varargs parameter comes out here as "String[]", where the old javadoc tool wrote
            // "String...".
            sb.append(i > 0 ? ", " : "").append(simpleName(((VariableElement) parameters.get(i)).asType()));
        }
        return sb.append(')').toString();
    }

    /**The type without its package, its enclosing classes and its type arguments.*/
    private static String simpleName(TypeMirror type) {
        if (type.getKind() == TypeKind.ARRAY) {
            return simpleName(((ArrayType) type).getComponentType()) + "[]";
        }
        if (type.getKind() == TypeKind.DECLARED) {
            return ((DeclaredType) type).asElement().getSimpleName().toString();
        }
        return type.toString();
    }

    public Parameter[] parameters() {
        List parameters = ((ExecutableElement) element).getParameters();
        Parameter[] result = new Parameter[parameters.size()];
        for (int i = 0; i < result.length; i++) {
            final VariableElement parameter = (VariableElement) parameters.get(i);
            result[i] = new Parameter() {
                public com.sun.javadoc.Type type() {
                    return new TypeImpl(parameter.asType());
                }

                public String name() {
                    return parameter.getSimpleName().toString();
                }
            };
        }
        return result;
    }

    public ClassDoc[] thrownExceptions() {
        return root.classDocs(((ExecutableElement) element).getThrownTypes());
    }
}
