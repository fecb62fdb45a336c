/* Stand-in for the old javadoc tool: a package. */
package com.sun.tools.javadoc;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.PackageDoc;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import javax.lang.model.element.Element;
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.ElementFilter;

class PackageDocImpl extends DocImpl implements PackageDoc {

    /**The name of a package that nothing documents, which has no element.*/
    private final String name;

    PackageDocImpl(RootDocImpl root, PackageElement element, String name) {
        super(root, element);
        this.name = name;
    }

    public String name() {
        return element == null ? name : ((PackageElement) element).getQualifiedName().toString();
    }

    public String toString() {
        return name();
    }

    /**The included types, top-level ones by name, each followed by its nested ones.*/
    public ClassDoc[] allClasses() {
        List classes = new ArrayList();
        if (element != null) {
            List types = new ArrayList(ElementFilter.typesIn(element.getEnclosedElements()));
            types.sort(Comparator.comparing(type -> ((TypeElement) type).getQualifiedName().toString()));
            addIncluded(types, classes);
        }
        return (ClassDoc[]) classes.toArray(new ClassDoc[0]);
    }

    private void addIncluded(List types, List classes) {
        for (int i = 0; i < types.size(); i++) {
            Element type = (Element) types.get(i);
            if (root.environment.isIncluded(type)) {
                classes.add(root.docFor(type));
                addIncluded(ElementFilter.typesIn(type.getEnclosedElements()), classes);
            }
        }
    }

    public ClassDoc[] interfaces() {
        return select("interface");
    }

    public ClassDoc[] ordinaryClasses() {
        return select("class");
    }

    public ClassDoc[] exceptions() {
        return select("exception");
    }

    public ClassDoc[] errors() {
        return select("error");
    }

    /**The included types of one kind: "interface", "class", "exception" or "error".*/
    private ClassDoc[] select(String kind) {
        ClassDoc[] all = allClasses();
        List classes = new ArrayList();
        for (int i = 0; i < all.length; i++) {
            ClassDocImpl type = (ClassDocImpl) all[i];
            boolean isKind = kind.equals("interface") ? type.isInterface()
                    : kind.equals("class") ? type.isOrdinaryClass()
                    : kind.equals("exception") ? type.isException() : type.isError();
            if (isKind) {
                classes.add(type);
            }
        }
        return (ClassDoc[]) classes.toArray(new ClassDoc[0]);
    }
}
