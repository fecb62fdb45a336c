package lorvolio;

import com.sun.javadoc.DocErrorReporter;
import com.sun.javadoc.RootDoc;
import com.sun.tools.doclets.Taglet;
import com.sun.tools.javadoc.Main;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**<p>This class is an implementation of the javadoc API for API Guide format. It may be invoked 
        specifying this doclet via the "-doclet" command line parameter of javadoc.</p>
        
<p>Note that this doclet does not itself generate the HTML files for the API Guide.
        That function is performed by {@link DocProcessor}. LorvoLioDoclet mainly just provides the 
        glue between the javadoc API and DocProcessor.</p>
        
<p>The required command line options are -d and -sourcepath. The 
        -d option specifies the base name for the output files. 
        The -sourcepath option specifies the location of the source 
        files that comprise the API. </p>
        
<p>The following additional command line options are recognized:</p>
    <table>
    <tr valign="top"><td><p><nobr>-d <i>destination_file_name</i></nobr>
        <td>The path and base name of the output files for the API Guide. The parent directory
            must already exist. Use the <code>-d</code> option when executing the <code>javadoc</code> command.</p>
    <tr valign="top"><td><p><nobr>-api_title <i>title</i></nobr>
        <td>The title of the API for this set of API Guide files.</p>
    <tr valign="top"><td><p><nobr>-body_end_html_file <i>file_name</i></nobr>
        <td><p>The path and name of a file that contains HTML text to be included in the API Guide 
            HTML files just before the closing <code>&lt;/body&gt;</code> tag. This file is
            typically used to include HTML markup relating to the insertion of items into 
            the end of the document body.</p>
    <tr valign="top"><td><p><nobr>-body_start_html_file <i>file_name</i></nobr>
        <td><p>The path and name of a file that contains HTML text to be included in the API Guide 
            HTML files just after the opening <code>&lt;body&gt;</code> tag. This file is
            typically used to include HTML markup relating to the insertion of items into 
            the beginning of the document body.</p>
    <tr valign="top"><td><p><nobr>-comment_text_color <i>color</i></nobr>
        <td><p>The color to use when rendering text within comments that are not enclosed in HTML tags.
            The color specification should be given in RGB HEX format with no intervening spaces: #RRGGBB</p>
    <tr id="head_end_html_file" valign="top"><td><p><nobr>-head_end_html_file <i>file_name</i></nobr>
        <td><p>The path and name of a file that contains HTML text to be included in the API Guide 
            HTML files just prior to the closing <code>&lt;/head&gt;</code> tag. This file is
            typically used to include HTML markup relating to the insertion of content representing 
            meta elements into the head section of the document.</p>
    <tr valign="top"><td><p><nobr>-overview <i>overview_file_name</i></nobr>
        <td><p>The path and name of a file that contains the API Guide overview. The content specified 
            in this file will be shown as the text content of the Synopsis section of the API Guide.</p>
    <tr valign="top"><td><p><nobr>-overview_end_html_file <i>file_name</i></nobr>
        <td><p>The path and name of a file that contains HTML text to be included at the end of the 
            Synopsis section of the API Guide.</p>
    <tr valign="top"><td><p><nobr>-sourcepath <i>source_directory</i></nobr>
        <td>The path of the directory that contains the source files. Use the 
            <code>-sourcepath</code> option when executing the <code>javadoc</code> command.
    <tr valign="top"><td><p><nobr>-tag <i>tag_name</i>[^<i>label</i>[^termlist]]</nobr>
        <td>Specifies the text label to use in the HTML display for a tag.
        <p>If no label is given, the label will be the tag name with the first letter
            capitalized and a colon appended. If the attribute <i>termlist</i> is given
            after a second caret, the tag is treated as a term list. The tag name
            <code>exception</code> is mapped to <code>throws</code>.
        <p>The <code>-tag</code> option may be specified multiple times. The tags
            are kept in the order they are in the options list.</p>

    <tr valign="top"><td><p><nobr>-taglet <i>tag_class_name</i></nobr>
        <td>Specifies the name of a taglet class. The static <code>register(Map)</code> method
            of the class is invoked and the first taglet it registers is used for its tag name.
        <p>The <code>-taglet</code> option may be specified multiple times for different tag classes to load.

    <tr valign="top"><td><p><nobr>-delete_doc_files</nobr>
        <td><p>Deletes the doc files that were previously copied to the destination directory
            before copying the documentation files again.</p>
    <tr valign="top"><td><p><nobr>-copy_doc_files</nobr>
        <td><p>Copies any files in the source directory structure that follow the JavaDoc convention 
            for documentation files to the destination directory structure.</p>
            
    <tr valign="top"><td><p><nobr>-css_file <i>file_name</i></nobr>
        <td><p>The path and name of the cascading style sheet file to be used 
            for HTML rendering of the views. The default file name is <i>html-files/lorvolio_stylesheet.css</i>.</p>
    <tr valign="top"><td><p><nobr>-inners_in_package_classes_table</nobr>
        <td><p>Includes inner classes in the package classes table of the API Guide HTML files.
            These are excluded from classes tables by default.</p>
    <tr valign="top"><td><p><nobr>-inners_in_package_contents_list</nobr>
        <td><p>Includes inner classes in the package contents list of the API Guide HTML files.
            These are excluded from the list by default.</p>
    <tr valign="top"><td><p><nobr>-links_in_summary_tables</nobr>
        <td><p>Enclosed the names in the hierarchical summary tables in  
            &lt;a&gt; tags that link to the class and member sections.</p>
    <tr valign="top"><td><p><nobr>-chapter_navigation_links</nobr>
        <td><p>Includes chapter navigation links on the API Guide HTML pages.</p>
    <tr valign="top"><td><p><nobr>-class_section_navigation_links</nobr>
        <td><p>Includes package, class and class section navigation links on the API Guide 
            HTML pages.</p>
    <tr valign="top"><td><p><nobr>-no_generated_constructors</nobr>
        <td>Specifies that constructors that are not expressly defined in the source code should 
            not be documented in this API guide.</p>
    <tr valign="top"><td><p><nobr>-use_combined_package_classes_table</nobr>
        <td><p>Show inner classes and exceptions in the classes table of packages with the 
            classes instead of putting inner classes in a separate inner classes table 
            and exceptions in a separate exceptions table.</p>
    <tr valign="top"><td><p><nobr>-use_combined_package_contents_list</nobr>
        <td><p>Show classes, inner classes and exceptions in a combined package contents 
            list instead of putting inner classes and exceptions in separate package 
            contents lists.</p>
    <tr valign="top"><td><p><nobr>-write_concordance_file</nobr>
        <td><p>Writes out a file containing an alphabetical index of all items in the API Guide.
            The index file is named after the file given with the "-d" command line argument,
            with its extension replaced by <i>.idx</i>.
            </p>
    <tr valign="top"><td><p><nobr>-sort_class_members</nobr>
        <td><p>Sorts the class members alphabetically.
    <tr valign="top"><td><p><nobr>-quiet</nobr>
        <td><p>Turns on quiet mode, which restricts the output so that only error or warning messages
            are displayed.
    </table>
*/
public class LorvoLioDoclet 
    {
    /**The name of the doclet*/
    public static final String TITLE    = "API Guide Doclet";
    
    /**The version number of the application*/
    public static final String VERSION  = "1.1.0";
    
    /**The default HTML text color to use for regular text within comments*/
    private static final String DEFAULT_COMMENT_TEXT_COLOR = "#009900";
    
    
    /**The value holder for all of the options*/
    private static final OptionValueHolder OPTION_VALUE_HOLDER = new OptionValueHolder();
    
    /**Main entry point into the JavaDoc doclet executable.*/
    public static void main (String[] args)
        {
        // Taken before javadoc runs, so the completion message reports the time for the whole run,
        // including option checking.
        long startTime = System.currentTimeMillis();
        int exitCode = 0;
        
        // Get values from command line options being used
        for (int i = 0; i < args.length; i++)
            if (args[i].equalsIgnoreCase ("-quiet"))
                {
                // Scanned here by hand because validOptions only runs inside Main.execute below,
                // which is too late to hold back the banner. The comparison ignores case, matching
                // the lowercasing in optionLength and validOptions. validOptions sets the same
                // flag again when javadoc hands it the -quiet option.
                OPTION_VALUE_HOLDER.quiet = true;
                break;
                }
        
        // Display banner and arguments
        if (!OPTION_VALUE_HOLDER.quiet)
            {
            // The banner and the echoed arguments come before any javadoc output and are left out
            // entirely in quiet mode.
            ToolHelper.printToolHerald (TITLE, VERSION);
            ToolHelper.printToolCommandLineArgs (args);
            }
        
        // The arguments go to the javadoc tool unchanged. Its return code becomes both the
        // completion message status and the process exit status.
        exitCode = Main.execute (args);
        
        // Display completion message
        if (!OPTION_VALUE_HOLDER.quiet)
            ToolHelper.printToolCompletionMessage (startTime, exitCode);
        // Ends the JVM with the javadoc result, so a calling script sees a non-zero status when
        // javadoc fails.
        System.exit (exitCode);
        }
    
    //////////////
    // Required interface - these methods are invoked by the Javadoc API
    //////////////
    
    /**This method is invoked by the 
        java "doclet" classloader to determine how many words there
        are for any additional options for this doclet. This is 
        invoked once for every
        word.
    
    @param option
            The flag for which the number of words is being requested
    @returns
            The number of words to expect after this word or 0 if this doclet does not understand the command line option
    */
    public static int optionLength (String option)
        {
        // Lowercased so flags are case-insensitive: "-API_Title" is treated the same as
        // "-api_title".
        option = option.toLowerCase();
        // 2 means the flag plus one value word. Every option in this group is read as
        // options[i][1] in validOptions, so a flag moved to the other group would lose its value.
        // 1 means the flag stands alone. 0 tells javadoc that this doclet does not recognize the
        // flag.
        if (option.equals ("-d")
                || option.equals ("-api_title")
                || option.equals ("-tag")
                || option.equals ("-taglet")
                || option.equals ("-body_start_html_file")
                || option.equals ("-body_end_html_file")
                || option.equals ("-head_end_html_file")
                || option.equals ("-overview")
                || option.equals ("-comment_text_color")
                || option.equals ("-overview_end_html_file")
                || option.equals ("-css_file"))
            return 2;

        else if (option.equals ("-delete_doc_files")
                || option.equals ("-copy_doc_files")
                || option.equals ("-inners_in_package_classes_table")
                || option.equals ("-inners_in_package_contents_list")
                || option.equals ("-links_in_summary_tables")
                || option.equals ("-chapter_navigation_links")
                || option.equals ("-class_section_navigation_links")
                || option.equals ("-no_generated_constructors")
                || option.equals ("-use_combined_package_classes_table")
                || option.equals ("-use_combined_package_contents_list")
                || option.equals ("-write_concordance_file")
                || option.equals ("-sort_class_members")
                || option.equals ("-quiet"))
            return 1;

        else
            return 0;
        }
    
    /**This method is invoked by the java "doclet" classloader to start execution
        of the doclet after all options have been processed.*/
    public static boolean start (RootDoc rootDoc)
        {
        // Display startup message
        if (!OPTION_VALUE_HOLDER.quiet)
            ToolHelper.displayToolStatusMessage ("Processing Files...");

        // Load the taglet info data into the array
        OPTION_VALUE_HOLDER.loadTagInfoList ();

        // Must come after validOptions has queued every -tag and -taglet and before DocProcessor
        // reads tagInfoList. The boolean result is passed back to javadoc as the success flag of
        // the run.
        return (new DocProcessor()).writeLorvoLioFiles (rootDoc, OPTION_VALUE_HOLDER);
        }

    /**This method is invoked by the java "doclet" classloader shortly
        after the optionLength() method is called on the command line options.*/
    public static boolean validOptions (String [][] options, DocErrorReporter errorReporter)
        {
        // Only ever set to false, never back to true, so every bad option is reported in the same
        // run instead of stopping at the first one.
        boolean isValid = true;
        String option = null;
        String destDir = null;
        File destDirFile = null;
        File sourceDirFile = null;
        boolean isSourcePathSpecified = false;
        
        for (int i = 0; i < options.length; i++)
            {
            option = options[i][0];
            // Written back in lowercase so the options array holds one spelling for any code that
            // reads it after this method.
            option = options[i][0] = option.toLowerCase();

            if (option.equals ("-d"))
                {
                // Verify directory
                destDir = options[i][1];
                // -d names an output file base, not a directory, so only its parent has to exist.
                // A bare name such as "guide" has no parent and is accepted as it is.
                destDirFile = (new File (destDir)).getParentFile (); // Make sure parent exists
                if (destDirFile != null && !destDirFile.exists ())
                    {
                    ToolHelper.displayToolErrorMessage ("The specified Destination Directory does not exist: " + destDirFile);
                    isValid = false;
                    }
                // Stored even when the check failed. The false return value is what stops the run.
                OPTION_VALUE_HOLDER.destinationFileName = options[i][1];
                }
            else if (option.equals ("-api_title"))
                OPTION_VALUE_HOLDER.apiTitle = options[i][1];
            else if (option.equals ("-body_end_html_file"))
                {
                // The same existence check is applied to each HTML fragment file. A missing file
                // makes the run invalid but the name is still recorded.
                if (!ToolHelper.isExistingFile (options[i][1]))
                    {
                    ToolHelper.displayToolErrorMessage ("The specified file does not exist: " + options[i][1]);
                    isValid = false;
                    }
                OPTION_VALUE_HOLDER.htmlBodyEndFileName = options[i][1];
                }
            else if (option.equals ("-body_start_html_file"))
                {
                if (!ToolHelper.isExistingFile (options[i][1]))
                    {
                    ToolHelper.displayToolErrorMessage ("The specified file does not exist: " + options[i][1]);
                    isValid = false;
                    }
                OPTION_VALUE_HOLDER.htmlBodyStartFileName = options[i][1];
                }
            else if (option.equals ("-comment_text_color"))
                OPTION_VALUE_HOLDER.commentTextColorString = options[i][1];
            else if (option.equals ("-copy_doc_files"))
                OPTION_VALUE_HOLDER.toCopyDocFiles = true;
            else if (option.equals ("-css_file"))
                OPTION_VALUE_HOLDER.cssFile = options[i][1];
            else if (option.equals ("-delete_doc_files"))
                OPTION_VALUE_HOLDER.toDeleteDocFiles = true;
            else if (option.equals ("-head_end_html_file"))
                {
                if (!ToolHelper.isExistingFile (options[i][1]))
                    {
                    ToolHelper.displayToolErrorMessage ("The specified file does not exist: " + options[i][1]);
                    isValid = false;
                    }
                OPTION_VALUE_HOLDER.htmlHeadEndFileName = options[i][1];
                }
            else if (option.equals ("-inners_in_package_classes_table"))
                OPTION_VALUE_HOLDER.toIncludeInnersInPackageClassesTable = true;
            else if (option.equals ("-inners_in_package_contents_list"))
                OPTION_VALUE_HOLDER.toIncludeInnersInPackageContentsList = true;
            else if (option.equals ("-links_in_summary_tables"))
                OPTION_VALUE_HOLDER.toIncludeLinksInSummaryTables = true;
            else if (option.equals ("-chapter_navigation_links"))
                OPTION_VALUE_HOLDER.toIncludeChapterNavigationLinks = true;
            else if (option.equals ("-class_section_navigation_links"))
                OPTION_VALUE_HOLDER.toIncludeSectionNavigationLinks = true;
            else if (option.equals ("-no_generated_constructors"))
                OPTION_VALUE_HOLDER.toExcludeGeneratedConstructors = true;
            else if (option.equals ("-overview"))
                OPTION_VALUE_HOLDER.overviewFilePathName = options[i][1];
            else if (option.equals ("-overview_end_html_file"))
                {
                if (!ToolHelper.isExistingFile (options[i][1]))
                    {
                    ToolHelper.displayToolErrorMessage ("The specified file does not exist: " + options[i][1]);
                    isValid = false;
                    }
                OPTION_VALUE_HOLDER.htmlOverviewEndFileName = options[i][1];
                }
            else if (option.equals ("-quiet"))
                OPTION_VALUE_HOLDER.quiet = true;
            else if (option.equals ("-sort_class_members"))
                OPTION_VALUE_HOLDER.toSortClassMembers = true;
            else if (option.equals ("-sourcepath"))
                {
                // Verify directory
                sourceDirFile = new File (options[i][1]);
                // A path list such as "src:lib" is not a single directory and fails this check.
                if (!sourceDirFile.exists () || !sourceDirFile.isDirectory ())
                    {
                    ToolHelper.displayToolErrorMessage ("The specified Source Directory does not exist: " + options[i][1]);
                    isValid = false;
                    }
                // A repeated -sourcepath overwrites the earlier value, so the last one wins.
                OPTION_VALUE_HOLDER.sourceDir = options[i][1];
                isSourcePathSpecified = true;
                }
            else if (option.equals ("-tag"))
                OPTION_VALUE_HOLDER.addTag (options[i][1]);
            else if (option.equals ("-taglet"))
                OPTION_VALUE_HOLDER.addTaglet (options[i][1]);
            else if (option.equals ("-use_combined_package_classes_table"))
                OPTION_VALUE_HOLDER.toUseCombinedPackageClassesTable = true;
            else if (option.equals ("-use_combined_package_contents_list"))
                OPTION_VALUE_HOLDER.toUseCombinedPackageContentsList = true;
            else if (option.equals ("-write_concordance_file"))
                OPTION_VALUE_HOLDER.toWriteConcordanceFile = true;
            }
        
        // Checked after the loop because the required options may appear in any order.
        if (!isSourcePathSpecified)
            {
            ToolHelper.displayToolErrorMessage ("Source Directory must be specified using the '-sourcepath' command line parameter.");
            isValid = false;
            }
        
        // destinationFileName stays null only when no -d was given.
        if (OPTION_VALUE_HOLDER.destinationFileName == null)
            {
            ToolHelper.displayToolErrorMessage ("The Destination File must be specified using the '-d' command line parameter.");
            isValid = false;
            }
        
        // Runs even when -css_file was not given, so the default relative path
        // "html-files/lorvolio_stylesheet.css" must also resolve as given.
        if (!ToolHelper.isExistingFile (OPTION_VALUE_HOLDER.cssFile))
            {
            ToolHelper.displayToolErrorMessage ("The specified CSS file does not exist: " + OPTION_VALUE_HOLDER.cssFile);
            isValid = false;
            }
        
        return isValid;    
        }

    //////////////
    // OptionValueHolder class -- this inner class defines the name of the global
    // variable(s) that are used to keep track of each of the command line arguments.
    //////////////
    
    /**The option value holder class holds all of the options.*/
    public static class OptionValueHolder
        {
        // TAG_SYNONYM_TABLE: this is a table of mappings for alternate tag names or names that exist that
        //      can be mapped to other supported tag names when displayed in HTML
        private final Hashtable TAG_SYNONYM_TABLE = new Hashtable();
        
        // TAG_INFO_VECTOR: this is a scratch vector used to spawn the taglet vector put into tagInfoList
        private final Vector TAG_INFO_VECTOR = new Vector();

        // <code>tagInfoList</code> -- this holds the list of tags, display labels and any taglets 
        // that were included in the API documentation
        public TagInfo[] tagInfoList = null;             // Array of '@' tag names into which captions are mapped
        
        public String apiTitle = null;                   // The title of this API
        /**
         * Used as given. Nothing here checks that the value has the #RRGGBB format.
         */
        public String commentTextColorString = DEFAULT_COMMENT_TEXT_COLOR; // The HTML text color for regular comment text
        /**
         * Null until -d is seen. validOptions rejects the run if it is still null after the loop.
         */
        public String destinationFileName = null;        // The destination file name for this run
        public String htmlHeadEndFileName = null;        // The name of the file to insert as content into the head tag of the HTML files
        public String htmlBodyStartFileName = null;      // The name of the file to append just after the opening body tag of the HTML files
        public String htmlBodyEndFileName = null;        // The name of the file to append just before the closing body tag of the HTML files
        public String htmlOverviewEndFileName = null;    // The name of the file to append just at the end of the synopsis/overview on the home page
        public String overviewFilePathName = null;       // The path and name of the overview file to include in the synopsis
        public String sourceDir = null;                  // The path of the source file tree for this API
        /**
         * The default is a relative path and is checked in validOptions like an explicit value.
         */
        public String cssFile = "html-files/lorvolio_stylesheet.css"; // The name of the style sheet to include in each HTML file
        public boolean toCopyDocFiles = false;           // Flag indicating whether doc files in source directories should be copied to destination directories
        public boolean toDeleteDocFiles = false;         // Flag indicating whether doc files should be deleted from the destination directories before copy
        public boolean toExcludeGeneratedConstructors = false; // Flag indicating if implied constructors should be excluded
        public boolean toIncludeChapterNavigationLinks = false; // Flag indicating if chapter navigation links should be included on the topic pages
        public boolean toIncludeInnersInPackageClassesTable = false; // Flag indicating whether inner classes should be in a combined table with classes
        public boolean toIncludeInnersInPackageContentsList = false; // Flag indicating whether inner classes should be in a combined list with classes
        public boolean toIncludeLinksInSummaryTables = false; // Flag indicating whether links should be inserted into the summary tables
        public boolean toIncludeSectionNavigationLinks = false; // Flag indicating whether class section navigation links should be included on the pages
        public boolean toSortClassMembers = false;        // Flag indicating whether the class members should be sorted alphabetically
        public boolean toUseCombinedPackageClassesTable = false; // Flag indicating whether classes and exceptions should be one table on package pages
        public boolean toUseCombinedPackageContentsList = false; // Flag indicating whether classes and exceptions should be one list on package pages
        public boolean toWriteConcordanceFile = false;   // Flag indicating whether a concordance file should be written out
        /**
         * Set both by the early scan in main and by validOptions.
         */
        public boolean quiet = false;                    // Flag indicating whether to show only error or warning messages
        
        /**Constructor is made private because this should only be instantiated internally.*/
        private OptionValueHolder ()
            {
            // Initialize the tag synonym table
            TAG_SYNONYM_TABLE.put ("exception", "throws");
            }

        /**addTag() adds the specified tag to the list of tags that will have a label where it occurs in
            the generated HTML output. 
        
        @param tagDef -- the name of the tag that should be included in the HTML output, 
                optionally followed by a ^ (hat or caret) and the label to display for the tag,
                optionally followed by another ^ and the attribute "termlist".
                If the label is not included, the label will be the tag name 
                with the first letter capitalized and a colon appended.
        @returns
                always <code>true</code>.
        */
        private boolean addTag (String tagDef)
            {
            String tagName = null;
            String tagLabel = null;
            String tagAttribs = null;
            String tagLabelDef = null;
            boolean isTermList = false;
            
            // Look for the first delimiter after the tag name
            int labelDelimIndex = tagDef.indexOf ('^');

            if (labelDelimIndex < 0)
                {
                // If no delimiter, just use the tag name that was specified
                tagName = tagDef;
                // tagDef must not be empty, because charAt(0) throws
                // StringIndexOutOfBoundsException on an empty string.
                tagLabel = Character.toUpperCase (tagDef.charAt (0)) + tagDef.substring (1) + ':';
                }
            else
                {
                // Extract the tag name and label
                tagName = tagDef.substring (0, labelDelimIndex);
                // Everything after the first caret, including any second caret and attribute.
                tagLabelDef = tagDef.substring (labelDelimIndex + 1);
                        
                // Check to see if the label is followed by an attribute
                int attribDelimIndex = tagLabelDef.indexOf ('^');
                // The test is > 0, not >= 0. With an empty label, as in "x^^termlist", the second
                // caret sits at index 0, so the label becomes "^termlist" and no term list is set.
                if (attribDelimIndex > 0)
                    {
                    // Trimmed and compared ignoring case, so "x^L^ TermList " counts as a term
                    // list. Any other attribute value is dropped without a warning.
                    tagAttribs = tagLabelDef.substring (attribDelimIndex + 1).trim ();
                    tagLabel = tagLabelDef.substring (0, attribDelimIndex);
                    if (tagAttribs.equalsIgnoreCase ("termlist"))
                        isTermList = true;
                    }
                else
                    tagLabel = tagLabelDef;
                }
            
            // Check for synonyms
            String tagSynonym = (String) TAG_SYNONYM_TABLE.get (tagName);
            // The synonym is applied after the label is built. So "exception" becomes name
            // "throws" but keeps the default label "Exception:". The lookup is case-sensitive.
            if (tagSynonym != null)
                tagName = tagSynonym;

            // Add the tag to the temporary vector -- this vector will be
            // translated into an array after the command line options
            // have been processed
            TAG_INFO_VECTOR.add (new TagInfo (tagName, tagLabel, isTermList));
            
            // Return
            return true;
            }

        /**addTaglet() adds a taglet from the list of classes.
        
        @param tagletClassName
                the name of the taglet class to include in the display labels
        @returns
                <code>true</code> if the specified taglet class could be loaded and registered a taglet, otherwise <code>false</code>.
        */
        private boolean addTaglet (String tagletClassName)
            {
            Class tagletClass = null;
            // The initial capacity of 3 is only a starting size. The table grows if the class
            // registers more taglets.
            Hashtable tagletTable = new Hashtable (3);
            Object tagKey = null;
            String tagName = null;
            Taglet taglet = null;
            
            // Load the tag class directly from JVM
            try
                {
                // forName initializes the class through this doclet's own class loader. Errors
                // from a static initializer arrive as a Throwable and are caught below.
                tagletClass =  Class.forName (tagletClassName);
                }
            catch (Throwable e)
                {
                // If taglet class could not be loaded, issue this warning and return invalid
                ToolHelper.displayToolWarningMessage ("Taglet could not be loaded: " + tagletClassName
                        + "\n       " + e);
                // validOptions ignores this return value, so a taglet that cannot be loaded only
                // produces a warning and does not make the run invalid.
                return false;
                }
            
            // Register the taglet into a temporary hash table, and only the first taglet is extracted.
            // Additional taglets from the same registration class are ignored.
            try
                {
                // getMethod matches the declared parameter type exactly. Only a public
                // register(java.util.Map) is found; register(Hashtable) or register(Object) is
                // not.
                Method registerMethod = tagletClass.getMethod ("register", new Class[] {Map.class});
                // The target is null because register is static. The Hashtable is passed in as the
                // Map.
                registerMethod.invoke (null, new Object[] {tagletTable});

                // Extract the first key from the table
                tagKey = tagletTable.keys ().nextElement ();
                // "First" means first in Hashtable enumeration order, not registration order. An
                // empty table makes nextElement throw NoSuchElementException, and a value that is
                // not a Taglet throws ClassCastException. Both are caught below.
                taglet = (Taglet) tagletTable.get (tagKey);
                tagName = tagKey.toString ();
                
                // Add the tag to the temporary vector -- this vector will be
                // translated into an array after the command line options
                // have been processed
                TAG_INFO_VECTOR.add (new TagInfo (tagName, taglet));
                
                // Return
                return true;
                }
            catch (Throwable e)
                {
                // If taglet class could not be registered, issue this warning and return invalid
                ToolHelper.displayToolWarningMessage ("Taglet could not be registered: " + tagletClassName
                        + "\n       " + e);
                // A registration failure also only warns, like a load failure.
                return false;
                }
            }

        /**Load the tag info vector into the array.*/
        private void loadTagInfoList ()
            {
            // Convert the tuple vector to an array
            tagInfoList = (TagInfo[]) TAG_INFO_VECTOR.toArray (new TagInfo [0]);

            // Clear the tag info vector
            TAG_INFO_VECTOR.clear ();
            }
        }
    
    /**This TagInfo class contains information about how to include a single
    @ tag within the HTML documentation for this API.
    */
    public static class TagInfo
        {
        public String tagName = null;       // The name of the tag to search for in comments for this API
        public String tagLabel = null;      // The label to use for the tag if it occurs in the comments for this API
        public Taglet taglet = null;        // This is an object that is an instantiation of a Taglet class if this is a taglet type tag
        public boolean termList = false;    // Flag specifying if the tag info should be treated as a term list
        /**Constructor is private because these objects are not supposed to be instantiated publicly*/
        private TagInfo (String tagName, String tagLabel, boolean isTermList)
            {
            this.tagName = tagName;
            this.tagLabel = tagLabel;
            this.termList = isTermList;
            }
        /**Constructor is private because these objects are not supposed to be instantiated publicly*/
        private TagInfo (String tagName, Taglet taglet)
            {
            // Taglet entries have no label, so tagLabel stays null and termList stays false.
            this.tagName = tagName;
            this.taglet = taglet;
            }
        }

}
