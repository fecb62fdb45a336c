/* Stand-in for the old javadoc tool: the part that every Doc shares, its comment and block tags,
 * read from the element's documentation comment as written, and its source position. */
package com.sun.tools.javadoc;

import com.sun.javadoc.Doc;
import com.sun.javadoc.SourcePosition;
import com.sun.javadoc.Tag;

import com.sun.source.util.TreePath;

import java.util.ArrayList;
import java.util.List;
import javax.lang.model.element.Element;
import javax.lang.model.util.Elements;

abstract class DocImpl implements Doc {

    final RootDocImpl root;
    final Element element;
    /**The comment's sections: the main description first, then a {name, text} pair a block tag.*/
    private List sections;

    DocImpl(RootDocImpl root, Element element) {
        this.root = root;
        this.element = element;
    }

    public String name() {
        return element.getSimpleName().toString();
    }

    public String commentText() {
        return ((String[]) sections().get(0))[1];
    }

    public Tag[] tags(String tagname) {
        String kind = tagKind(tagname.startsWith("@") ? tagname.substring(1) : tagname);
        List tags = new ArrayList();
        List sections = sections();
        for (int i = 1; i < sections.size(); i++) {
            final String[] section = (String[]) sections.get(i);
            if (tagKind(section[0]).equals(kind)) {
                tags.add(new Tag() {
                    public String text() {
                        return section[1];
                    }
                });
            }
        }
        return (Tag[]) tags.toArray(new Tag[0]);
    }

    /**"exception" is the other name of "throws".*/
    private static String tagKind(String name) {
        return name.equals("exception") ? "throws" : name;
    }

    /**Splits the comment where a line starts with a block tag.*/
    private List sections() {
        if (sections == null) {
            sections = new ArrayList();
            String comment = element == null ? null : root.elements.getDocComment(element);
            String[] lines = comment == null ? new String[0] : comment.split("\r?\n");
            String name = null;
            StringBuffer text = new StringBuffer();
            for (int i = 0; i < lines.length; i++) {
                String line = lines[i].trim();
                if (line.length() > 1 && line.charAt(0) == '@' && Character.isLetter(line.charAt(1))) {
                    sections.add(new String[] {name, text.toString().trim()});
                    int end = 1;
                    while (end < line.length() && !Character.isWhitespace(line.charAt(end))) {
                        end++;
                    }
                    name = line.substring(1, end);
                    text = new StringBuffer(line.substring(end));
                } else {
                    text.append('\n').append(lines[i]);
                }
            }
            sections.add(new String[] {name, text.toString().trim()});
        }
        return sections;
    }

    public boolean isOrdinaryClass() {
        return false;
    }

    public boolean isInterface() {
        return false;
    }

    public boolean isException() {
        return false;
    }

    public boolean isMethod() {
        return false;
    }

    public boolean isConstructor() {
        return false;
    }

    /**A constructor that the compiler supplied stands at its class's line.*/
    public SourcePosition position() {
        Element placed = element;
        if (root.elements.getOrigin(placed) == Elements.Origin.MANDATED) {
            placed = placed.getEnclosingElement();
        }
        TreePath path = root.trees.getPath(placed);
        // When the element has no source tree, this stub gives a position whose line is 0, while
        // the javadoc tool's Doc.position() gives null when no position is available.
        final int line = path == null ? 0 : (int) path.getCompilationUnit().getLineMap().getLineNumber(
                root.trees.getSourcePositions().getStartPosition(path.getCompilationUnit(), path.getLeaf()));
        return new SourcePosition() {
            public int line() {
                return line;
            }
        };
    }

    public int compareTo(Object other) {
        return name().compareToIgnoreCase(((Doc) other).name());
    }
}
