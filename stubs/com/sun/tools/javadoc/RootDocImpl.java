/* Stand-in for the old javadoc tool: the RootDoc of one run, read from the JDK javadoc tool's
 * DocletEnvironment. It also makes the Doc for each element, one per element. */
package com.sun.tools.javadoc;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.Doc;
import com.sun.javadoc.PackageDoc;
import com.sun.javadoc.RootDoc;

import com.sun.source.util.DocTrees;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.PackageElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import jdk.javadoc.doclet.DocletEnvironment;

class RootDocImpl implements RootDoc {

    final DocletEnvironment environment;
    final Elements elements;
    final Types types;
    final DocTrees trees;
    private final List packageNames;
    private final String[][] options;
    private final Map docs = new HashMap();

    RootDocImpl(DocletEnvironment environment, List packageNames, String[][] options) {
        this.environment = environment;
        this.elements = environment.getElementUtils();
        this.types = environment.getTypeUtils();
        this.trees = environment.getDocTrees();
        this.packageNames = packageNames;
        this.options = options;
    }

    public PackageDoc[] specifiedPackages() {
        PackageDoc[] packages = new PackageDoc[packageNames.size()];
        for (int i = 0; i < packages.length; i++) {
            packages[i] = packageNamed((String) packageNames.get(i));
        }
        return packages;
    }

    public ClassDoc[] classes() {
        List classes = new ArrayList();
        PackageDoc[] packages = specifiedPackages();
        for (int i = 0; i < packages.length; i++) {
            classes.addAll(Arrays.asList(packages[i].allClasses()));
        }
        return (ClassDoc[]) classes.toArray(new ClassDoc[0]);
    }

    public PackageDoc packageNamed(String name) {
        PackageElement element = elements.getPackageElement(name);
        // For a name that no package has, this stub gives a PackageDocImpl with no element, whose
        // name() is that name and whose allClasses() is empty, while the javadoc tool's
        // packageNamed gives null for such a name.
        return element == null ? new PackageDocImpl(this, null, name) : (PackageDoc) docFor(element);
    }

    public String[][] options() {
        return options;
    }

    /**The Doc of an element: a package, a class or interface, a field, a constructor or a method.*/
    Doc docFor(Element element) {
        Doc doc = (Doc) docs.get(element);
        if (doc == null) {
            ElementKind kind = element.getKind();
            if (kind == ElementKind.PACKAGE) {
                doc = new PackageDocImpl(this, (PackageElement) element, null);
            } else if (kind.isClass() || kind.isInterface()) {
                doc = new ClassDocImpl(this, element);
            } else if (kind == ElementKind.METHOD) {
                doc = new MethodDocImpl(this, element);
            } else if (kind == ElementKind.CONSTRUCTOR) {
                doc = new ConstructorDocImpl(this, element);
            } else {
                doc = new FieldDocImpl(this, element);
            }
            docs.put(element, doc);
        }
        return doc;
    }

    /**The ClassDocs of the class types among those types.*/
    ClassDoc[] classDocs(List types) {
        List classes = new ArrayList();
        for (Iterator i = types.iterator(); i.hasNext(); ) {
            TypeMirror type = (TypeMirror) i.next();
            if (type.getKind() == TypeKind.DECLARED) {
                classes.add(docFor(((DeclaredType) type).asElement()));
            }
        }
        return (ClassDoc[]) classes.toArray(new ClassDoc[0]);
    }
}
