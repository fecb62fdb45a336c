/* Stand-in for the start of the old javadoc tool, which no JDK here ships. It takes the options as
 * that tool did, asks the doclet about them, and hands the reading of the sources on to the JDK's
 * own javadoc tool, whose DocletEnvironment DocletBridge turns into the old doclet API. */
package com.sun.tools.javadoc;

import com.sun.javadoc.DocErrorReporter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.tools.ToolProvider;

public class Main {

    /**Runs javadoc with the doclet named by -doclet over the packages named in args.
     *
     * @return 0 when all went well, 1 when an option was refused, the tool reported an error or
     *         the doclet's start returned false
     */
    public static int execute(String[] args) {
        String docletName = null;
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("-doclet")) {
                docletName = args[i + 1];
            }
        }
        if (docletName == null) {
            return error("no doclet given: use -doclet CLASS");
        }
        try {
            Class doclet = Class.forName(docletName, true, Main.class.getClassLoader());
            Method optionLength = doclet.getMethod("optionLength", String.class);
            List options = new ArrayList();
            List toolArgs = new ArrayList();
            List packageNames = new ArrayList();
            for (int i = 0; i < args.length; i++) {
                String arg = args[i];
                int length = 1;
                if (arg.equals("-doclet") || arg.equals("-docletpath")
                        || arg.equals("-sourcepath") || arg.equals("-classpath")) {
                    length = 2;
                    if (!arg.startsWith("-doclet")) {
                        toolArgs.add(arg);
                        toolArgs.add(i + 1 < args.length ? args[i + 1] : "");
                    }
                } else if (arg.startsWith("-")) {
                    length = ((Integer) optionLength.invoke(null, arg)).intValue();
                    if (length == 0) {
                        return error("invalid flag: " + arg);
                    }
                    if (arg.equalsIgnoreCase("-quiet")) {
                        toolArgs.add("-quiet");
                    }
                } else {
                    packageNames.add(arg);
                    continue;
                }
                if (i + length > args.length) {
                    return error(arg + " requires an argument.");
                }
                options.add(Arrays.copyOfRange(args, i, i + length));
                i += length - 1;
            }

            String[][] optionArray = (String[][]) options.toArray(new String[0][]);
            Method validOptions = doclet.getMethod("validOptions", String[][].class, DocErrorReporter.class);
            if (!((Boolean) validOptions.invoke(null, optionArray, new DocErrorReporter() {})).booleanValue()) {
                return 1;
            }

            toolArgs.addAll(packageNames);
            DocletBridge.prepare(doclet, optionArray, packageNames);
            boolean toolSucceeded = ToolProvider.getSystemDocumentationTool()
                    .getTask(null, null, null, DocletBridge.class, toolArgs, null).call().booleanValue();
            return toolSucceeded && DocletBridge.isStarted() ? 0 : 1;
        } catch (InvocationTargetException e) {
            e.getCause().printStackTrace();
            return 1;
        } catch (Exception e) {
            return error(e.toString());
        }
    }

    private static int error(String message) {
        System.err.println("javadoc: error - " + message);
        return 1;
    }
}
