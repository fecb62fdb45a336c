package lorvolio;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.Doc;
import com.sun.javadoc.RootDoc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**This class collects and contains the indexed information for an entire API.
    The index is created by analyzing the set of items returned by the 
    <code>RootDoc.classes()</code> 
    method for the API.*/
public class ApiIndex
    {
    /**
     * Fixed at construction. The index is built once and never rebuilt.
     */
    private final boolean IS_DEPRECATED_INCLUDED;
    private final boolean IS_CLASS_INCLUDED;
    private final boolean IS_METHOD_INCLUDED;
    private final boolean IS_FIELD_INCLUDED;
    private final boolean IS_INNER_INCLUDED;
    
    /**This Map keeps track of the indexed items. Each map item is keyed with the indexed letter (as a Character object -- capitalized)
    and the object is a List containing all of the items that are indexed under that letter.*/
    private Map indexMap = new HashMap ();
    
    /**This holds a keys array that contains a sorted list of the character keys in the map.*/
    private Character[] sortedKeyArray = null;
    
    /**Constructor initializes all of the instance variables.*/
    public ApiIndex (RootDoc rootDoc)
        {
        // Deprecated items are left out; classes, methods, constructors, fields and inner classes
        // are included.
        this (rootDoc, false, true, true, true, true);
        }
    
    /**Specifies the items to include in the index.
    
    @param isDeprecatedIncluded
            Flag indicating whether deprecated items should be included in the index
    @param isClassIncluded
            Flag indicating whether classes should be included in the index
    @param isMethodIncluded
            Flag indicating whether methods and constructors should be included in the index
    @param isFieldIncluded
            Flag indicating whether fields should be included in the index
    @param isInnerIncluded
            Flag indicating whether inner classes should be included in the index
    */
    public ApiIndex (RootDoc rootDoc, 
            boolean isDeprecatedIncluded,
            boolean isClassIncluded,
            boolean isMethodIncluded,
            boolean isFieldIncluded,
            boolean isInnerIncluded)
        {
        IS_DEPRECATED_INCLUDED = isDeprecatedIncluded;
        IS_CLASS_INCLUDED = isClassIncluded;
        IS_METHOD_INCLUDED = isMethodIncluded;
        IS_FIELD_INCLUDED = isFieldIncluded;
        IS_INNER_INCLUDED = isInnerIncluded;
        // Order matters: the lists are filled, then sorted, then the keys are read. The key array
        // therefore holds only letters that have at least one item.
        buildIndexMap (rootDoc);
        sortIndexMap ();
        createSortedKeyArray ();
        }
    
    /**getIndexedItemList() gets the list of items indexed under an indexed character. If there are
        no items indexed under the specified character, the return value will be <code>null</code>.
        
    @param c
            The indexed character (must be capitalized)
    @returns
            A list of all items indexed under the character 
    */
    public List getIndexedItemList (Character c)
        {
        // Returns null for a letter with no items. Keys are uppercased, so a lowercase character
        // never matches.
        return (List) getIndexMap ().get (c);
        }
    
    /**Gets the map that contains the indexed item information.*/
    public Map getIndexMap ()
        { return indexMap; }
    
    /**Get an array that contains which characters contain indexed items, sorted in alphabetical order.*/
    public Character[] getSortedIndexKeyArray ()
        { return sortedKeyArray; }
    
    /**addClassesToIndexMap() does the work of adding classes to the index map.
    
    @param classList
            An array of ClassDoc items
    */
    private void addClassesToIndexMap (ClassDoc[] classList)
        {
        Map indexMap = getIndexMap ();
        String indexedItemName = null;
        Character indexedCharacter = null;
        List indexedItemList = null;

        for (int i = 0; i < classList.length; i++)
            {
            // Make sure the item is to be added to the index
            if (isAddedToIndexTestDeprecation (classList[i]))
                {
                // Include classes that are not inner classes
                if (classList[i].containingClass () == null)
                    {
                    // Get the name of the class
                    indexedItemName = classList[i].name ();
                    
                    // Set up to add this item to the index map:
                    // Extract the item name to its first character and convert it to an indexed key
                    indexedCharacter = new Character (Character.toUpperCase (indexedItemName.charAt (0)));

                    // Get the list of items indexed under the indexed character
                    indexedItemList = (List) indexMap.get (indexedCharacter);
                        
                    // If there were no items yet indexed in the list, allocate an array list to hold the indexed items
                    if (indexedItemList == null)
                        {
                        // The list is created on first use, so the map never holds an empty list.
                        indexedItemList = new ArrayList ();
                        indexMap.put (indexedCharacter, indexedItemList);
                        }

                    // Add the item to the index
                    indexedItemList.add (classList[i]);
                    }
                }
            }

        return;
        }
    
    /**addMembersToIndexMap() does the work of adding members to the index map.
    
    @param memberList
            An array of Doc items
    */
    private void addMembersToIndexMap (Doc[] memberList)
        {
        Map indexMap = getIndexMap ();
        String indexedItemName = null;
        Character indexedCharacter = null;
        List indexedItemList = null;

        // There is no nesting filter here. Constructors carry their class's name, so they are
        // indexed under the same letter as the class.
        for (int i = 0; i < memberList.length; i++)
            {
            // Make sure the item is to be added to the index
            if (isAddedToIndexTestDeprecation (memberList[i]))
                    {
                    // Get the name of the member
                    indexedItemName = memberList[i].name ();
                    
                    // Set up to add this item to the index map:
                    // Extract the item name to its first character and convert it to an indexed key
                    indexedCharacter = new Character (Character.toUpperCase (indexedItemName.charAt (0)));

                    // Get the list of items indexed under the indexed character
                    indexedItemList = (List) indexMap.get (indexedCharacter);
                        
                    // If there were no items yet indexed in the list, allocate an array list to hold the indexed items
                    if (indexedItemList == null)
                        {
                        indexedItemList = new ArrayList ();
                        indexMap.put (indexedCharacter, indexedItemList);
                        }

                    // Add the item to the index
                    indexedItemList.add (memberList[i]);
                    }
            }

        return;
        }

    /**buildIndexMap() build the index map from the API tree.
    
    @param rootDoc
            The root document containing the API content references
    */
    private void buildIndexMap (RootDoc rootDoc)
        {
        // Get the array of classes from the root document
        ClassDoc[] classList = rootDoc.classes ();
        
        // If this index includes classes, add the classes to the index
        if (IS_CLASS_INCLUDED)
            {
            // The same classList is scanned again below for members, whatever IS_CLASS_INCLUDED
            // is.
            addClassesToIndexMap (classList);
            }

        // Return if index only contains classes
        if (isIncludingClassesOnly ())
            return;

        // Scan each of the classes for methods and fields that are to be added to the index
        for (int i = 0; i < classList.length; i++)
            {
            // Make sure the class is to be included before scanning it
            if (isAddedToIndexTestDeprecation (classList[i]))
                {
                // If this index includes fields, get the fields and add them to the index
                if (IS_FIELD_INCLUDED)
                    addMembersToIndexMap (classList[i].fields ());

                // If this index includes methods, get the methods and constructors and add them to the index
                if (IS_METHOD_INCLUDED)
                    {
                    // This runs only for classes that pass the deprecation test. Members of a
                    // deprecated class are left out even when they are not deprecated themselves.
                    addMembersToIndexMap (classList[i].methods ());
                    addMembersToIndexMap (classList[i].constructors ());
                    }

                // If this index includes inner classes, add the inner classes of the class to the index
                if (IS_INNER_INCLUDED)
                    addMembersToIndexMap (classList[i].innerClasses ());
                }
            }

        return;
        }
    
    /**Creates the <b>sortedKeyArray</b> instance variable that contains an array of the index
        keys that have indexed items, sorted in alphabetical order.*/
    private void createSortedKeyArray ()
        {
        sortedKeyArray = (Character[]) getIndexMap ().keySet ().toArray (new Character [0]);
        // Characters sort by char code: '$' comes before 'A', and '_' comes after 'Z'.
        Arrays.sort (sortedKeyArray);
        }
    
    /**isAddedToIndexTestDeprecation() is invoked to determine if we should include the current
        class or member in the index.*/
    private boolean isAddedToIndexTestDeprecation (Doc doc)
        {
        // Only the @deprecated comment tag counts here.
        return (IS_DEPRECATED_INCLUDED || doc.tags ("deprecated").length == 0);
        }
    
    /**
     * IS_INNER_INCLUDED is not considered. With classes and inner classes on but methods and
     * fields off, buildIndexMap returns early and no inner classes are added.
     */
    private boolean isIncludingClassesOnly ()
        {
        return (IS_CLASS_INCLUDED && !IS_METHOD_INCLUDED && !IS_FIELD_INCLUDED);
        }

    /**sortIndexMap() sorts all of the items in each list of the index map into their natural order.*/
    private void sortIndexMap ()
        {
        Iterator listIterator = getIndexMap ().values ().iterator ();
        while (listIterator.hasNext ())
            Collections.sort ((List) listIterator.next ());

        return;
        }

    }
