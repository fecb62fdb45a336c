package lorvolio;

import lorvolio.writer.ApiOverviewWriter;
import lorvolio.writer.PackageContentsOutlineWriter;
import lorvolio.writer.PackageDescriptionWriter;
import lorvolio.writer.PackageSummaryTableWriter;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.ExecutableMemberDoc;
import com.sun.javadoc.FieldDoc;
import com.sun.javadoc.PackageDoc;
import com.sun.javadoc.RootDoc;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Comparator;
import java.util.Date;

/**
 * Processes the Javadoc Doc entities to produce API Guide files.
**/
public class DocProcessor
{

  /**
   * A Comparator implementation for package Doc entities.
   */
  private static class PackageDocComparator implements Comparator 
  {
    public int compare( Object o1, Object o2 )
    {
      // Ordering is case-insensitive by name, so "Util" and "util" compare equal. The casts throw
      // ClassCastException for any other element type.
      return ((PackageDoc)o1).name().compareToIgnoreCase( ((PackageDoc)o2).name() );
    }
    /**
     * Equality is identity, so only the same comparator instance counts as equal.
     */
    public boolean equals( Object o )
    {
      return( o == this );
    }
  }

  /**
   * A Comparator implementation for class Doc entities.
   */
  private static class ClassDocComparator implements Comparator 
  {
    public int compare( Object o1, Object o2 )
    {
      return ((ClassDoc)o1).qualifiedTypeName().compareToIgnoreCase( 
             ((ClassDoc)o2).qualifiedTypeName() );
    }
    public boolean equals( Object o )
    {
      return( o == this );
    }
  }

  /**
   * A Comparator implementation for constructor and method Doc entities.
   */
  private static class ExecutableMemberDocComparator implements Comparator 
  {
    public int compare( Object o1, Object o2 )
    {
      // Name and flat signature are joined so overloads sort by parameter list, e.g. "add(int)"
      // before "add(String)".
      return ( ((ExecutableMemberDoc)o1).name()  + ((ExecutableMemberDoc)o1).flatSignature()).compareToIgnoreCase( 
        ((ExecutableMemberDoc)o2).name() + ((ExecutableMemberDoc)o2).flatSignature());
    }
    public boolean equals( Object o )
    {
      return( o == this );
    }
  }

  /**
   * A Comparator implementation for field Doc entities.
   */
  private static class FieldDocComparator implements Comparator 
  {
    public int compare( Object o1, Object o2 )
    {
      return ((FieldDoc)o1).name().compareToIgnoreCase( ((FieldDoc)o2).name() );
    }
    public boolean equals( Object o )
    {
      return( o == this );
    }
  }

/**
 * Javadoc Comparator for Package element objects.
 */
  public static final Comparator PACKAGE_COMPARATOR = new PackageDocComparator();

/**
 * Javadoc Comparator for Class element objects.
 */
  public static final Comparator CLASS_COMPARATOR = new ClassDocComparator();

/**
 * Javadoc Comparator for Method and Constructor element objects.
 */
  public static final Comparator EXECUTABLE_COMPARATOR = new ExecutableMemberDocComparator();

/**
 * Javadoc Comparator for Field element objects.
 */
  public static final Comparator FIELD_COMPARATOR = new FieldDocComparator();

  private static final String HTML_END = "</BODY>\n</HTML>\n";
  private static final String OUTPUT_CSS_FILE_NAME = "stylesheet";
  private static final String DOC_FILES_SUBDIR;
  private static final GuideSectionInfo PACKAGES_TABLE_SECTION_INFO =
                new GuideSectionInfo( "<H2> Packages </H2>\n"
                    + "The {@apiTitle} consists of the following packages.\n<P>", null);
  private static final GuideSectionInfo PACKAGE_CONTENTS_SECTION_INFO =
                new GuideSectionInfo( "<H2> Package Contents </H2>\n"
                    + "The {@apiTitle} packages contain classes and interfaces as outline below.\n<P>",
                    "The remaining chapters of this document describe the contents of each package in detail.");
  static
  {
    // The separator goes on both ends so this can sit between a directory path and a file name,
    // e.g. "/doc-files/" on Unix.
    DOC_FILES_SUBDIR = ( new StringBuffer()).append( File.separatorChar ).append( "doc-files" ).append( File.separatorChar ).toString();
  }


/**
 * Default constructor.
*/
  public DocProcessor()
  {

  }


  /**
   * Writes the API Guide files into the destination directory.
   * Returns <B>false</B> if no outputs are produce due to exceptions.
  **/
  protected boolean writeLorvoLioFiles( RootDoc rootDoc, LorvoLioDoclet.OptionValueHolder options )
  {
    String outputHtmlFileName = options.destinationFileName;

    // A null return means the exception was already reported, and this message adds which file
    // failed.
    FileWriter guideFile = ToolHelper.createToolOutputFile( outputHtmlFileName );
    if( guideFile == null )
    {
      ToolHelper.displayToolErrorMessage(
             "The API Guide Destination file could not be opened: "
                  + options.destinationFileName );
      return false;
    }
//----- Write the guide file

    if( !generateLorvoLioFile( rootDoc, guideFile, options ))
    {
      ToolHelper.closeToolOutputFile( guideFile );
      return false;
    }

//----- Close guide file

    ToolHelper.closeToolOutputFile( guideFile );

//----- Write Concordance file

    if( options.toWriteConcordanceFile )
    {
      if( !options.quiet )
        ToolHelper.displayToolStatusMessage( "\nGenerating Concordance File..." );
      // This runs only after the guide file is closed. A failure here also skips the style sheet.
      if( !( new ConcordanceFileGenerator().generate( rootDoc, options )))
        return false;
    }

    if( !options.quiet )
      ToolHelper.displayToolStatusMessage( "\nWriting Style Sheet..." );
    // The style sheet result becomes the overall result.
    return writeStyleSheet( options );
  }



  private String buildStartHtml( LorvoLioDoclet.OptionValueHolder options )
  {
    String startHtml = null;

//----- Set the title

    String apiTitle = options.apiTitle;
    // An absent title falls back to a fixed default.
    if( apiTitle == null )
      apiTitle = "API Guide";

//----- OPTION: HTML Head End file/content.

    String headEndContent = null;
    if( options.htmlHeadEndFileName != null )
    {
      try
      {
        headEndContent = FileReadUtility.readContentString( options.htmlHeadEndFileName );
      }
      catch( Exception e )
      {
        // An unreadable head-end file only warns, and the page is built without that content.
        ToolHelper.displayToolWarningMessage( "The HEAD END File could not be read: "
                                            + "\n      " + options.htmlHeadEndFileName
                                            + "\n      " + e.getMessage() );
      }
    }

    // The link is relative. It resolves because computeStyleSheetOutputFileName writes the CSS
    // next to the guide file.
    String styleSheetLink = "<LINK rel=\"stylesheet\" href=\""
                    + OUTPUT_CSS_FILE_NAME + ".css\" type=\"text/css\">";
    if( headEndContent != null )
      startHtml = "<HTML>\n<HEAD>\n  <TITLE> " + apiTitle + " </TITLE>\n  "
                         + styleSheetLink + "\n"
                         + headEndContent + "\n"
                         + "</HEAD>\n\n<BODY>\n";
    else
      startHtml = "<HTML>\n<HEAD>\n  <TITLE> " + apiTitle + " </TITLE>\n  "
                         + styleSheetLink + "\n"
                         + "</HEAD>\n\n<BODY>\n";
    return startHtml;
  }


  private String computeStyleSheetOutputFileName( LorvoLioDoclet.OptionValueHolder options )
  {
    File destFile = new File( options.destinationFileName );
    // E.g. destination "out/guide.html" gives "out/stylesheet.css", and a bare "guide.html" the
    // working folder's.
    return destFile.getAbsoluteFile().getParentFile().toString() + File.separator
                + OUTPUT_CSS_FILE_NAME + ".css";
  }


  /**
   * Copies a file to another file.
   */
  private void copyFile( String fromFileName, String toFileName ) 
      throws Exception
  {
    int ch;
    BufferedInputStream inStream = null;
    BufferedOutputStream outStream = null;
    try
    {
      inStream = new BufferedInputStream( new FileInputStream( fromFileName ));
      outStream = new BufferedOutputStream( new FileOutputStream( toFileName ));
      // Bytes are copied one at a time, and the buffered streams keep this from costing one system
      // call per byte.
      while(( ch = inStream.read()) >= 0 )
        outStream.write( ch );
      inStream.close();
      outStream.close();
    }
    catch( IOException ioe )
    {
      // An I/O failure only warns, so the remaining files are still copied.
      ToolHelper.displayToolWarningMessage( "Doc File could not be copied: "
                 + fromFileName + "\n       " + ioe );
    }
    finally
    {
      // After a failure a stream may still be open; closing a closed one does nothing.
      if( inStream != null )
        try{ inStream.close(); } catch( IOException e ) {}
      if( outStream != null )
        try{ outStream.close(); } catch( IOException e ) {}
    }
  }


  /**
   * Copies the files of a doc-files directory to the output directory. 
   */
  private void copyDirFiles( String inDocDirName, String outDocDirName )
      throws Exception
  {
    File inDocDir = new File( inDocDirName );
    if( !inDocDir.exists())
      return;

    File[] fileList = inDocDir.listFiles();
    File inFile;
    String outFileName;
    for( int i = 0; i < fileList.length; i++ )
    {
      inFile = fileList[i];
      // Subdirectories are skipped, so only files directly in the directory are copied.
      if( !inFile.isDirectory())
      {
        outFileName = outDocDirName + inFile.getName();
        // Existing files are never overwritten. When two packages hold a doc file with the same
        // name, the first one copied is kept.
        if( new File( outFileName ).exists())
          ToolHelper.displayToolWarningMessage( "Doc File not copied: "
                                                    + "\n       " + inFile
                                                    + "\n       It already exists in the target directory." );
        else
          copyFile( inFile.getAbsolutePath(), outFileName );
      }
    }
  }


  private void copyDocFiles( String docInDirName, PackageDoc packageDocs[],
                      String outDocDirName )
      throws Exception
  {
    File outDir = new File( outDocDirName );
    // mkdir creates only the last level, so the parent must already exist.
    if( !outDir.exists())
      outDir.mkdir();
    String packageName, inDirName;
    for( int i = 0; i < packageDocs.length; i++ )
    {
      packageName = packageDocs[i].name();
      // E.g. source "src" and package "a.b" give "src/a/b/doc-files/".
      inDirName = docInDirName + File.separatorChar
                + packageName.replace( '.', File.separatorChar )
                + DOC_FILES_SUBDIR;
      copyDirFiles( inDirName, outDocDirName );
    }
  }


  private void deleteDocFiles( String outDocDirName )
  {
    File outDir = new File( outDocDirName );
    if( !outDir.exists())
      return;

    File[] fileList = outDir.listFiles();
    File outFile;
    for( int i = 0; i < fileList.length; i++ )
    {
      outFile = fileList[i];
      // Only plain files at the top level are removed. A failed delete warns and the loop goes on.
      if( !outFile.isDirectory())
      {
        if( !outFile.delete())
          ToolHelper.displayToolWarningMessage( "Doc File not deleted: "
                                                    + "\n        " + outFile );
      }
    }
  }


  /**
   * Generates the API Guide file by scanning the javadoc Doc entities for the Packages
   * and writing outputs in correct ordering.
   * Returns <B>false</B> if no outputs are produce due to exceptions.
  **/
  private boolean generateLorvoLioFile( RootDoc rootDoc,
                                          FileWriter guideFile, LorvoLioDoclet.OptionValueHolder options )
  {
    PackageDoc packageDocs[] = rootDoc.specifiedPackages();

//----- Delete Doc doc-files in the destination directory.

    String destDocDirName = ( new StringBuffer())
                               .append( new File( options.destinationFileName ).getAbsoluteFile().getParent())
                               .append( DOC_FILES_SUBDIR ).toString();
    // Deleting comes before the empty-package check, so old doc files are cleared even when no
    // guide is written.
    if( options.toDeleteDocFiles )
      deleteDocFiles( destDocDirName );

    if( packageDocs.length == 0 )
      return false;

    try
    {
//----- Write HTML start code to the Guide file.

      guideFile.write( "<!-- \n" );
      // The header goes inside an HTML comment, so the generation date and Javadoc options stay
      // out of the rendered page.
      guideFile.write(   "Generated by " + LorvoLioDoclet.TITLE + " (" + LorvoLioDoclet.VERSION + ") -- " + ( new Date())
                       + "\n---------------------------------------------------------------------\n" );
      ToolHelper.writeJavadocOptions( guideFile, rootDoc.options());
      guideFile.write( "--> \n\n" );
      // The writes below follow the order of the finished page: head, body start, overview,
      // package table, outline, overview end, descriptions, body end.
      guideFile.write( buildStartHtml( options ));

//----- OPTION: HTML Body Start file/content

      if( options.htmlBodyStartFileName != null )
        guideFile.write( FileReadUtility.readContentString( options.htmlBodyStartFileName ));

//----- Write Overview file to the destination directory

      String packageDirName = packageDocs[0].name();
      // indexOf finds the first dot, so only the leading name segment is kept, e.g.
      // "org.example.util" gives "org". A name with no dot is kept whole.
      int firstDotPos = packageDirName.indexOf( '.' );
      if( firstDotPos > 0 )
        packageDirName  = packageDirName.substring( 0, firstDotPos );
      String inDirName = options.sourceDir + File.separatorChar
                             + packageDirName + File.separatorChar;
      if( options.overviewFilePathName != null )
      {
        ApiOverviewWriter gen = new ApiOverviewWriter();
        String overviewSourceFileName = inDirName + options.overviewFilePathName;
        gen.write( guideFile, overviewSourceFileName );
      }

//----- Copy Doc doc-files when there is no Doc entity for the package

      if( options.toCopyDocFiles && ( rootDoc.packageNamed( packageDirName )
                    .allClasses().length == 0 ))
      {
        // This copy comes before copyDocFiles, so the destination folder is made here first.
        new File( destDocDirName ).mkdir();
        copyDirFiles( inDirName + DOC_FILES_SUBDIR, destDocDirName );
      }

//----- Write Packages Table to the Guide file.

      PackageSummaryTableWriter packageWriter = new PackageSummaryTableWriter();
      packageWriter.write( guideFile, packageDocs, PACKAGES_TABLE_SECTION_INFO, options );

//----- Write Package Contents Outline to the Guide file.

      PackageContentsOutlineWriter generator = new PackageContentsOutlineWriter();
      generator.write( guideFile, packageDocs, PACKAGE_CONTENTS_SECTION_INFO, options, false );

//----- OPTION: HTML Overview file/content

      if( options.htmlOverviewEndFileName != null )
        guideFile.write( FileReadUtility.readContentString( options.htmlOverviewEndFileName ));

//----- Write Package Description to the Guide file.

      PackageDescriptionWriter descriptionGenerator = new PackageDescriptionWriter();
      descriptionGenerator.write( guideFile, packageDocs, options );

//----- OPTION: HTML Body End file/content.
      if( options.htmlBodyEndFileName!= null )
        guideFile.write( FileReadUtility.readContentString( options.htmlBodyEndFileName ));

//----- Write HTML end code to the Guide file.

      guideFile.write( HTML_END + "\n" );


//----- Copy Doc doc-files to the destination directory.

      if( options.toCopyDocFiles )
        copyDocFiles( options.sourceDir, packageDocs, destDocDirName );
    }
    catch( Exception e )
    {
      // Any exception, including an unreadable optional HTML file, stops the rest of the page and
      // the doc-file copy.
      ToolHelper.handleToolException( e );
      return false;
    }
    return true;
  }

  /**
   * Copies the API Guide Style Sheet to the desintation directory.
   * Returns <B>false</B> if no outputs are produce due to exceptions.
  **/
  private boolean writeStyleSheet( LorvoLioDoclet.OptionValueHolder options )
  {
    boolean isSuccess = true;
    String cssInputFileName = options.cssFile;
    String cssOutputFileName = computeStyleSheetOutputFileName( options );
    Writer destFile = null;
    try
    {
      // On failure createToolOutputFile reports and returns null. The write below then throws, and
      // the catch turns that into a warning and false.
      destFile = ToolHelper.createToolOutputFile( cssOutputFileName );
      String cssContentsString = FileReadUtility.readContentString( cssInputFileName );
      destFile.write( cssContentsString + '\n' );
      // The comment text colour, after the copied rules so that it takes precedence.
      destFile.write( ".comment { color: " + options.commentTextColorString + "; }\n" );
      destFile.close();
    }
    catch( Exception e )
    {
      ToolHelper.displayToolWarningMessage(
             "The Cascading Style Sheet (CSS) file could not be written: "
                  + cssOutputFileName + "\n         " + e );
      if( destFile != null )
        try{ destFile.close(); } catch( IOException ioe ) {}
      isSuccess = false;
    }
    return isSuccess;
  }


/**
 * Defines a struct-like object holding the HTML prefix (preamble)
 * and suffix (postamble) of a guide section.
 */
  public static class GuideSectionInfo
  {
    public String prefixHtml = null;
    public String suffixHtml = null;
    /**
     * The constructor is private, so only DocProcessor can build sections. The fields stay public
     * and writable.
     */
    private GuideSectionInfo( String intro, String outro )
    {
      prefixHtml = intro;
      suffixHtml = outro;
    }

  }

}
