package lorvolio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One run of the doclet over the sample sources in src/test/sources, through
 * com.sun.tools.javadoc.Main.execute as the start joins it, or through the start itself in a JVM
 * of its own. LorvoLioDoclet keeps its options in a static holder that one run leaves set for the
 * next, so each run in this JVM loads the project's classes in a class loader of its own.
 */
class GuideRun
{
    static final String SOURCES = new File("src/test/sources").getAbsolutePath();
    static final String[] PACKAGES = {"org.example.shapes", "org.example.util"};
    private static final String[] OWN_PACKAGES = {"lorvolio.", "com.sun.javadoc.", "com.sun.tools.javadoc.", "com.sun.tools.doclets."};

    final int status;
    /** What the run printed, standard output and standard error together. */
    final String output;

    private GuideRun(int status, String output)
    {
        this.status = status;
        this.output = output;
    }

    /** Runs Main.execute with the doclet, the sample sources, -d dir/guide.html, the options and both packages. */
    static GuideRun guide(File dir, String... options) throws Exception
    {
        return execute(arguments(new File(dir, "guide.html").getPath(), options));
    }

    /** Runs guide() and asserts that it ended well. */
    static GuideRun written(File dir, String... options) throws Exception
    {
        GuideRun run = guide(dir, options);
        assertEquals(0, run.status, run.output);
        return run;
    }

    static String[] arguments(String destination, String... options)
    {
        List args = new ArrayList(Arrays.asList("-doclet", "lorvolio.LorvoLioDoclet", "-sourcepath", SOURCES, "-d", destination));
        args.addAll(Arrays.asList(options));
        args.addAll(Arrays.asList(PACKAGES));
        return (String[]) args.toArray(new String[0]);
    }

    static GuideRun execute(String... args) throws Exception
    {
        URL[] urls = {new File("target/classes").toURI().toURL(), new File("target/test-classes").toURI().toURL()};
        ClassLoader loader = new URLClassLoader(urls, GuideRun.class.getClassLoader())
        {
            protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException
            {
                synchronized (getClassLoadingLock(name))
                {
                    Class loaded = findLoadedClass(name);
                    for (int i = 0; loaded == null && i < OWN_PACKAGES.length; i++)
                        if (name.startsWith(OWN_PACKAGES[i]))
                            loaded = findClass(name);
                    return loaded != null ? loaded : super.loadClass(name, resolve);
                }
            }
        };
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(printed, true);
        System.setOut(capture);
        System.setErr(capture);
        try
        {
            Object status = loader.loadClass("com.sun.tools.javadoc.Main").getMethod("execute", String[].class).invoke(null, (Object) args);
            return new GuideRun(((Integer) status).intValue(), printed.toString());
        }
        catch (InvocationTargetException e)
        {
            throw (Exception) e.getCause();
        }
        finally
        {
            System.setOut(out);
            System.setErr(err);
        }
    }

    /** Runs the start, LorvoLioDoclet.main, in a JVM of its own in the folder dir. */
    static GuideRun start(File dir, String... args) throws Exception
    {
        List command = new ArrayList(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", new File("target/classes").getAbsolutePath(), "lorvolio.LorvoLioDoclet"));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        return new GuideRun(process.waitFor(), output);
    }

    static String read(File file) throws Exception
    {
        return new String(Files.readAllBytes(file.toPath()));
    }

    static File write(File file, String text) throws Exception
    {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }
}
