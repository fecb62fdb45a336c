/* Stand-in for the old javadoc tool: a class or interface. */
package com.sun.tools.javadoc;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.ConstructorDoc;
import com.sun.javadoc.FieldDoc;
import com.sun.javadoc.MethodDoc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.lang.model.element.Element;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.ElementFilter;

class ClassDocImpl extends ProgramElementDocImpl implements ClassDoc {

    ClassDocImpl(RootDocImpl root, Element element) {
        super(root, element);
    }

    /**"Outer.Inner" for a nested type.*/
    public String name() {
        ClassDoc outer = containingClass();
        return outer == null ? super.name() : outer.name() + "." + super.name();
    }

    public String qualifiedName() {
        return ((TypeElement) element).getQualifiedName().toString();
    }

    public String qualifiedTypeName() {
        return qualifiedName();
    }

    /**An interface's modifiers end with "interface".*/
    public String modifiers() {
        String modifiers = super.modifiers();
        if (!isInterface()) {
            return modifiers;
        }
        return modifiers.length() == 0 ? "interface" : modifiers + " interface";
    }

    public boolean isInterface() {
        return element.getKind().isInterface();
    }

    /**
     * In this stub an enum counts as an ordinary class, because only interfaces, exceptions and
     * errors are ruled out. The javadoc API excludes enums from ordinary classes.
     */
    public boolean isOrdinaryClass() {
        return !isInterface() && !isException() && !isError();
    }

    public boolean isException() {
        return isSubclassOf("java.lang.Exception");
    }

    boolean isError() {
        return isSubclassOf("java.lang.Error");
    }

    private boolean isSubclassOf(String className) {
        TypeMirror type = root.types.erasure(element.asType());
        return !isInterface() && root.types.isSubtype(type, root.elements.getTypeElement(className).asType());
    }

    public boolean isAbstract() {
        return element.getModifiers().contains(Modifier.ABSTRACT);
    }

    public FieldDoc[] fields() {
        return (FieldDoc[]) included(ElementFilter.fieldsIn(element.getEnclosedElements()), new FieldDoc[0]);
    }

    public MethodDoc[] methods() {
        return (MethodDoc[]) included(ElementFilter.methodsIn(element.getEnclosedElements()), new MethodDoc[0]);
    }

    public ConstructorDoc[] constructors() {
        return (ConstructorDoc[]) included(ElementFilter.constructorsIn(element.getEnclosedElements()),
                new ConstructorDoc[0]);
    }

    public ClassDoc[] innerClasses() {
        return (ClassDoc[]) included(ElementFilter.typesIn(element.getEnclosedElements()), new ClassDoc[0]);
    }

    public ClassDoc[] interfaces() {
        return root.classDocs(((TypeElement) element).getInterfaces());
    }

    public ClassDoc superclass() {
        ClassDoc[] superclass = root.classDocs(List.of(((TypeElement) element).getSuperclass()));
        return superclass.length == 0 ? null : superclass[0];
    }

    /**The Docs of those members that the run includes, in source order.*/
    private Object[] included(List members, Object[] empty) {
        List docs = new ArrayList();
        for (Iterator i = members.iterator(); i.hasNext(); ) {
            Element member = (Element) i.next();
            if (root.environment.isIncluded(member)) {
                docs.add(root.docFor(member));
            }
        }
        return docs.toArray(empty);
    }
}
