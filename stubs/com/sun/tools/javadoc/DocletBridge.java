/* Stand-in for the old javadoc tool: the doclet that the JDK's javadoc tool runs. It hands the
 * tool's DocletEnvironment, as a RootDoc, to the static start(RootDoc) of the old-style doclet
 * that Main was given. */
package com.sun.tools.javadoc;

import com.sun.javadoc.RootDoc;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import javax.lang.model.SourceVersion;
import jdk.javadoc.doclet.Doclet;
import jdk.javadoc.doclet.DocletEnvironment;
import jdk.javadoc.doclet.Reporter;

public class DocletBridge implements Doclet {

    private static Class doclet;
    private static String[][] options;
    private static List packageNames;
    private static boolean started;

    /**Names the old-style doclet, its options and the packages of the next run.*/
    static void prepare(Class docletClass, String[][] docletOptions, List names) {
        doclet = docletClass;
        options = docletOptions;
        packageNames = names;
        started = false;
    }

    /**Whether the last run reached the doclet's start and it returned true.*/
    static boolean isStarted() {
        return started;
    }

    public void init(Locale locale, Reporter reporter) {
    }

    public String getName() {
        return "DocletBridge";
    }

    public Set<? extends Doclet.Option> getSupportedOptions() {
        return Collections.emptySet();
    }

    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latest();
    }

    public boolean run(DocletEnvironment environment) {
        RootDoc root = new RootDocImpl(environment, packageNames, options);
        try {
            started = ((Boolean) doclet.getMethod("start", RootDoc.class).invoke(null, root)).booleanValue();
        } catch (InvocationTargetException e) {
            e.getCause().printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return started;
    }
}
