package lorvolio;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.ConstructorDoc;
import com.sun.javadoc.Doc;
import com.sun.javadoc.FieldDoc;
import com.sun.javadoc.MemberDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.RootDoc;

import java.io.Writer;
import java.util.Iterator;
import java.util.List;

/**
 * Writes the concordance file: one line per indexed item, in the index's letter and name order.
 */
public class ConcordanceFileGenerator
    {
    /**Generates an alphabetical index file of all items in the API Guide.*/
    protected boolean generate (RootDoc rootDoc, LorvoLioDoclet.OptionValueHolder optionValueHolder)
        {
        // Scan each of the classes for members that are to be added to the index
        ApiIndex apiIndex = new ApiIndex (rootDoc);

        // Get the sorted array of indexed characters
        Character[] indexCharacterArray = apiIndex.getSortedIndexKeyArray ();

        // Process all of the items that are indexed under each of the characters
        Object itemListEntry = null;
        List itemList = null;
        ClassDoc aClass = null;
        FieldDoc aField = null;
        MethodDoc aMethod = null;
        String returnType = null;
        String lastIndexedName = null;
        String itemName = null;
        String indexedName = null;
        String itemCategory = null;

        String concordanceFileName = optionValueHolder.destinationFileName;
        Writer concordanceWriter = null;
        boolean isNoError = true;

        // Get the base name of the destination file and append the index file extension
        int lastDotIndex = concordanceFileName.lastIndexOf ('.');
        // > 0 keeps a name that starts with a dot whole. "guide.html" becomes "guide.idx",
        // ".guide" becomes ".guide.idx", and "guide" becomes "guide.idx".
        if (lastDotIndex > 0)
            concordanceFileName = concordanceFileName.substring (0, lastDotIndex);
        concordanceFileName += ".idx";
                    
        // Write concordance file
        try
            {
            // Create the file -- this method will throw an exception if the file could not be written
            concordanceWriter = ToolHelper.createToolOutputFile (concordanceFileName);
            
            // Process the names that start with each character
            for (int i = 0; i < indexCharacterArray.length; i++)
                {
                // Get the list of indexed items for this character
                itemList = apiIndex.getIndexedItemList (indexCharacterArray[i]);

                // Process all of the item list entries
                Iterator itemListIterator = itemList.iterator ();
                // itemList is never null here, because the key array holds only letters that have
                // items.
                while (itemListIterator.hasNext ())
                    {
                    itemListEntry = itemListIterator.next ();

                    // Constructors are left out of the concordance
                    if (itemListEntry instanceof ConstructorDoc)
                        continue;

                    // Get the root name of the item to be displayed
                    itemName = ((Doc) itemListEntry).name ();

                    // Categorize each of the items
                    if (itemListEntry instanceof ClassDoc)
                        {
                        aClass = (ClassDoc) itemListEntry;
                        // Classes are keyed by qualified name, so classes with the same simple
                        // name in different packages stay on separate lines.
                        indexedName = aClass.qualifiedName ();
                        itemCategory = itemName + " (" + getCategoryString (aClass) + " in " + aClass.containingPackage () + ")";
                        }
                    else if (itemListEntry instanceof FieldDoc)
                        {
                        aField = (FieldDoc) itemListEntry;
                        returnType = aField.type ().toString ();
                        // Example line for an int field named count: "int count, count (int
                        // field)".
                        indexedName = returnType + ' ' + itemName;
                        itemCategory = itemName + " (" + returnType + " field)";
                        }
                    else if (itemListEntry instanceof MethodDoc)
                        {
                        aMethod = (MethodDoc) itemListEntry;
                        returnType = aMethod.returnType ().toString ();
                        indexedName = returnType + ' ' + itemName;
                        // Example line for a method: "int size, size (int method)".
                        itemCategory = itemName + " (" + returnType + " method)";
                        }
                    else
                        {
                        indexedName = itemName;
                        itemCategory = itemName + " (" + getCategoryString ((Doc) itemListEntry) + ")";
                        }
                    
                    // Skip an entry that repeats the previously written one
                    if (!(indexedName.equals (lastIndexedName)))
                        {
                        // Write out the concordance index line
                        concordanceWriter.write (indexedName + ", " + itemCategory + "\n");
                        // Only the previous line is compared, and the value carries across
                        // letters. Sorting by name puts overloads next to each other, so several
                        // "int size" overloads print a single line.
                        lastIndexedName = indexedName;
                        }
                    }
                }

            // Close the stream
            concordanceWriter.close ();
            }
        catch (Exception e)
            {
            // If the index file could not be written, issue this warning
            // and return invalid
            ToolHelper.displayToolWarningMessage ("The API Index Concordance file could not be written: " + concordanceFileName
                    + "\n         " + e);
            // Reported as a warning. The caller only gets false back.
            isNoError = false;
            }
        
        return isNoError;
        }
    
    /**Helper method for the indexed item list display that returns a category string for the specified item.
    
    @param member
            the Doc to get the category for
    @returns
            a string that represents the category of the member
    */
    private String getCategoryString (Doc member)
        {
        if (member instanceof ClassDoc)
            {
            // Tested in this order. A ClassDoc that is not an ordinary class, an interface or an
            // exception is labelled "error".
            if (member.isOrdinaryClass ())
                return "class";
            if (member.isInterface ())
                return "interface";
            if (member.isException ())
                return "exception";            
            return "error";
            }
        if (member instanceof MemberDoc)
            {
            if (member.isMethod ())
                return "method";            
            if (member.isConstructor ())
                return "constructor";
            return "field";
            }
        // Reached only for a Doc that is neither a class nor a member.
        return "???";
        }

    }
