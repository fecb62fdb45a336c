package lorvolio;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.URL;
import java.util.Vector;

/**
 * Collection of file read functions.
**/

public class FileReadUtility 
{

  /**
   * Reads an input file and returns its contents as a string.
   *
   * @param fileName the name of the file to read
   * @returns a string with the file contents
   *
   * @throws Exception
   *   thrown when the file does not exist or is a directory
  **/
  public static String readContentString( String fileName ) 
    throws Exception
  {
    BufferedInputStream in = null;
    File file = null;
    int ch = 0;

    file = new File( fileName );
    if( !file.exists())
    {
      throw new Exception( "The specified input file does not exist: " + fileName );
    }
    if( file.isDirectory())
    {
      throw new Exception( "The input file cannot be a directory: " + fileName );
    }
    // Each byte becomes one char, so bytes map to chars 0 to 255, and a multi-byte UTF-8 character
    // turns into several chars. The initial capacity is the file length in bytes.
    StringBuffer contents = new StringBuffer( (int) file.length());
    in = new BufferedInputStream( new FileInputStream( file ));
    try
    {
      while(( ch = in.read()) >= 0 )
        contents.append(( char ) ch );
    }
    finally
    {
      in.close();
    }
    return contents.toString();
  }

  /**
   * Retrieves the contents of the specified input file between the specified
   * starting text (exclusive) and the ending text (exclusive) in 
   * a string variable. Both texts are matched case-insensitively.
   *
   * @param fileName the name of the file from which content is to be read
   * @param startText the text after which reading is to start
   * @param endText the text at which reading is to end (exclusive)
   * @param capacity anticipated size of the contents string
   * @returns the contents of the file as a string variable, or an empty
   *   string when the starting text is not found
   *
   * @throws Exception
   *   thrown when the file does not exist or is a directory
  **/
  public static String readContentString( String fileName, String startText, 
           String endText, int capacity )
    throws Exception
  {
    BufferedInputStream inStream = null;
    File file = null;
    StringBuffer contentBuffer = null;
    int ch = 0;
    int count = 0;
    int len;
    char expectedStartChar, expectedEndChar;

    file = new File( fileName );
    if( !file.exists())
    {
      throw new Exception( "The specified input file does not exist: " + fileName );
    }
    if( file.isDirectory())
    {
      throw new Exception( "The input file cannot be a directory: " + fileName );
    }
    // A negative capacity means the file length, and anything below 100 is raised to 100.
    if( capacity < 0 )
      capacity = (int) file.length();
    else if( capacity < 100 )
      capacity = 100;
    contentBuffer = new StringBuffer( capacity );
    inStream = new BufferedInputStream( new FileInputStream( file ));

    // Both markers and each input char are upper-cased, which makes the match case-insensitive.
    startText = startText.toUpperCase();
    endText = endText.toUpperCase();
    len = startText.length();
    expectedStartChar = startText.charAt( count );
    // This scans for the start text. Nothing up to and including it is kept.
    while(( ch = inStream.read()) >= 0 )
    {
      
      if( Character.toUpperCase(( char ) ch ) == expectedStartChar )
      {
        if( ++count >= len )
          break;
        expectedStartChar = startText.charAt( count );
      }
      else if( count > 0 )
      {
        count = resumeMatch( startText, count, ch );
        expectedStartChar = startText.charAt( count );
      }
    }
    // When the start text is not found, the stream is closed and an empty string is returned.
    if( count < len )
    {
      inStream.close();
      return "";
    }
    count = 0;
    len = endText.length();
    expectedEndChar = endText.charAt( count );
    // Every char is appended, the end text too, and the end text is trimmed once fully matched.
    while(( ch = inStream.read()) >= 0 )
    {
      contentBuffer.append(( char ) ch );
      if( Character.toUpperCase(( char ) ch ) == expectedEndChar )
      {
        if( ++count >= len )
          break;
        expectedEndChar = endText.charAt( count );
      }
      else if( count > 0 )
      {
        count = resumeMatch( endText, count, ch );
        expectedEndChar = endText.charAt( count );
      }
    }
    // Only a full match trims. Without the end text, the rest of the file is returned.
    if( count >= len )
      contentBuffer.setLength( contentBuffer.length() - len );
    inStream.close();
    return contentBuffer.toString();
  }

  /**
   * Returns how many chars of the upper-cased marker stay matched when ch breaks a match of
   * count chars: the longest start of the marker that ends the text read. So "<<BODY>" still
   * finds "<BODY>", and "<</BODY>" still ends at "</BODY>".
  **/
  private static int resumeMatch( String marker, int count, int ch )
  {
    String read = marker.substring( 0, count ) + Character.toUpperCase(( char ) ch );
    do
      read = read.substring( 1 );
    while( !marker.startsWith( read ));
    return read.length();
  }

  /**
   * Returns the contents of the specified file as an array of Strings, one
   * entry per line.
  */
  public static String[] readLineArray( String inFileName )
      throws java.io.IOException
  {
    // FileReader uses the platform default charset.
    return readLineArray( new FileReader( inFileName ));
  }


  /**
   * Returns the contents of the resource represented by the specified URL
   * as an array of String entries, one per line.
  */
  public static String[] readLineArray( URL url )
      throws java.io.IOException
  {
    InputStreamReader reader = new InputStreamReader( url.openStream());
    return readLineArray( reader );
  }


  /**
   * Returns the contents read from the specified Reader as an array of
   * String entries, one per line. The reader is closed afterwards.
  */
  public static String[] readLineArray( Reader reader )
      throws IOException
  {
    LineNumberReader lineReader = null;
    Vector linesVec = new Vector( 30 );
    String line = null;

    try
    {
      lineReader = new LineNumberReader( reader );
      // readLine strips line terminators, and an empty file gives an empty array.
      while(( line = lineReader.readLine()) != null )
        linesVec.add( line );
      return ( String[]) linesVec.toArray( new String[0] );
    }
    finally
    {
      // Closing in finally closes the given reader even when reading fails. A close error is
      // ignored.
      if( lineReader != null )
        try{ lineReader.close(); } catch( IOException e ) {}
    }
  }


}
