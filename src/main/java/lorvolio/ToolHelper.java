package lorvolio;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Javadoc doclet utility functions.
**/
public class ToolHelper
{

  /**
   * Closes an output FileWriter.
   * If I/O an exception occurs, it is handled.
  **/
  public static void closeToolOutputFile( FileWriter file )
  {
    try
    {
      // Errors are reported here and never thrown to the caller.
      file.close();
    }
    catch( IOException e )
    {
      handleToolException( e );
    }
  }


  /**
   * Creates a FileWriter object for the specified output file name.
   * If an exception occurs, it is handled and null is returned.
  **/
  public static FileWriter createToolOutputFile( String fileName )
  {
    FileWriter file = null;
    try
    {
      file = new FileWriter( fileName );
    }
    catch( Exception e )
    {
      handleToolException( e );
    }
    // This is null when the file could not be created, so callers must check.
    return file;
  }


  /**
   * Displays an error message for the Javadoc standard doclet.
  **/
  public static void displayToolErrorMessage(String message )
  {
    System.out.println( "\n*** ERROR: " + message );
  }


  /**
   * Displays a status message for the Javadoc standard doclet.
  **/
  public static void displayToolStatusMessage(String message )
  {
    System.out.println( "\n" + message );
  }


  /**
   * Displays a warning message for the Javadoc standard doclet.
  **/
  public static void displayToolWarningMessage(String message )
  {
    System.out.println( "\n*** WARNING: " + message );
  }


  /**
   * Determines if the file with the specified name is an existing file.
  **/
  public static boolean isExistingFile( String fileName )
  {
    File file = new File( fileName );
    if( !file.exists())
      return false;
    if( file.isDirectory())
      return false;
    return true;
  }


  /**
   * Prints the tool's command-line arguments.
   * Arguments are quoted and continued on lines.
   *
   * @param args String[] array of command-line argument strings 
  **/
  public static void printToolCommandLineArgs( String[] args )
  {
    int lineLength = 0;
    int lineMaxLength = 60;
    if( args.length > 0 )
    {
      for( int j = 0 ; j < args.length; j++ )
      {
        // Options, with a leading '-', are printed bare, and values are quoted.
        if( args[j].startsWith( "-" )) 
        {
          // A line break is inserted only before an option and only once more than 60 chars are on
          // the line, so a line can run past 60.
          if(  lineLength > lineMaxLength ) 
          {
            System.out.println( "" );
            lineLength = 0;
          }
          System.out.print( " " + args[j] );
          lineLength += args[j].length() + 1;
        }
        else
        {
          System.out.print( " \"" + args[j] + "\"" );
          // The extra three count the space and the two quotes.
          lineLength += args[j].length() + 3;
        }
      }
      System.out.println( "\n" );
    }
  }


  /**
   * Handles exceptions.
   * Prints error text and stack trace.
  **/
  public static void handleToolException( Throwable e )
  {
    displayToolErrorMessage( e.toString());
    // The message goes to standard output and the stack trace to standard error.
    e.printStackTrace();
  }


  /**
   * Print the completion message after the tool completes it work.
  **/
  public static void printToolCompletionMessage( long startTimeMillis, int exitCode )
  {
    System.out.println( "\nDone.\n\n" );
    System.out.println( "Elapsed Time: " 
                + DateUtility.computeElapsedTime( startTimeMillis ));
    System.out.println( "Exit: " + exitCode + "\n" );
  }


  /**
   * Write the tool's herald at the beginning of the tool log output.
  **/
  public static void printToolHerald( String toolName, String version )
  {
    System.out.println( "\n" + toolName + " (" + version + ")" 
                        + "\n============================" );
  }


  /**
   * Writes the Javadoc options passed to the tool to the output file.
  **/
  public static void writeJavadocOptions( FileWriter destFile, String[][] optionsArray )
  {
    int maxLineLength = 60;
    int lineLength = 0;
    try
    {
      for( int i = 0; i < optionsArray.length; i++ )
      {
        // The break is checked per option group, so an option and its values are never split
        // across lines.
        if( lineLength > maxLineLength )
        {
          destFile.write( '\n' );
          lineLength = 0;
        }
        String[] options = optionsArray[i];
        for( int j = 0; j < options.length; j++ )
        {
          // A char plus a String concatenates to a String, so every element is written with a
          // leading space.
          destFile.write( ' ' + options[j] );
          lineLength += options[j].length() + 1;
        }
      }
      destFile.write( "\n\n" );
    }
    catch( Exception e )
    {
      // A write failure is reported and the rest of the options are skipped, while the caller
      // continues.
      handleToolException( e );
    }

  }


}
