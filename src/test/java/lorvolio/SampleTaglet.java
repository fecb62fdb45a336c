package lorvolio;

import com.sun.javadoc.Tag;
import com.sun.tools.doclets.Taglet;

import java.util.Map;

/** A taglet of the tests: one entry for all the @return tags of a comment. */
public class SampleTaglet implements Taglet
{
    public static void register(Map tagletMap)
    {
        tagletMap.put("return", new SampleTaglet());
    }

    public String toString(Tag[] tags)
    {
        return "  <DT>Gives</DT><DD>" + tags[0].text() + " (" + tags.length + ")</DD>\n";
    }
}
