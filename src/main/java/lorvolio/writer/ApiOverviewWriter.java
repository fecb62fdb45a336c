/*
 * Copies the body of a user-supplied API overview HTML file into the output after passing it
 * through processCommentText, which converts internal links.
 */
package lorvolio.writer;

import lorvolio.FileReadUtility;
import lorvolio.ToolHelper;

import java.io.FileWriter;
import java.io.IOException;

public class ApiOverviewWriter extends AbstractWriter {

    //***********************************************************************
    // Methods
    //***********************************************************************

    public void write(FileWriter fw, String apiOverviewFile) throws IOException {
        String bodyText = null;
        try {
            bodyText = FileReadUtility.readContentString(apiOverviewFile, "<BODY>", "</BODY>", -1);
            // A blank result is only warned about, and no overview marker or text is written.
            if (bodyText.trim().length() == 0) {
                ToolHelper.displayToolWarningMessage(
                        new StringBuffer().append("The API Overview file does not contain an HTML <BODY> element.\n        ").append(apiOverviewFile).toString());
            } else {
                fw.write("\n\n<!-- API Overview -->\n");
                fw.write(new StringBuffer().append("\n").append(processCommentText(bodyText)).append("\n\n").toString());
            }
        } catch (Exception e) {
            // Any exception, including one thrown by the writes above, is reported as a tool
            // warning instead of propagating to the caller.
            ToolHelper.displayToolWarningMessage(
                    new StringBuffer().append("The API Overview file could not be read: \n        ").
                    append(apiOverviewFile).
                    append("\n        ").
                    append(e.getMessage()).
                    toString());
        }
    }
}
