/* Stand-in for the old javadoc tool: the part that classes and members share. */
package com.sun.tools.javadoc;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.PackageDoc;
import com.sun.javadoc.ProgramElementDoc;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.Set;
import javax.lang.model.element.Element;
import javax.lang.model.element.Modifier;

abstract class ProgramElementDocImpl extends DocImpl implements ProgramElementDoc {

    ProgramElementDocImpl(RootDocImpl root, Element element) {
        super(root, element);
    }

    public String qualifiedName() {
        return containingClass().qualifiedName() + "." + name();
    }

    public ClassDoc containingClass() {
        Element outer = element.getEnclosingElement();
        boolean isType = outer.getKind().isClass() || outer.getKind().isInterface();
        return isType ? (ClassDoc) root.docFor(outer) : null;
    }

    public PackageDoc containingPackage() {
        return (PackageDoc) root.docFor(root.elements.getPackageOf(element));
    }

    /**The modifiers in their usual order; "abstract" is implied, and left out, for an interface
     * and its methods.*/
    public String modifiers() {
        Set modifiers = EnumSet.noneOf(Modifier.class);
        modifiers.addAll(element.getModifiers());
        if (element.getKind().isInterface() || element.getEnclosingElement().getKind().isInterface()) {
            modifiers.remove(Modifier.ABSTRACT);
        }
        StringBuffer sb = new StringBuffer();
        for (Iterator i = modifiers.iterator(); i.hasNext(); ) {
            sb.append(sb.length() > 0 ? " " : "").append(i.next());
        }
        return sb.toString();
    }

    public boolean isStatic() {
        return element.getModifiers().contains(Modifier.STATIC);
    }

    public boolean isFinal() {
        return element.getModifiers().contains(Modifier.FINAL);
    }
}
