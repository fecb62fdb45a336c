/* Stand-in for the old javadoc tool: a type, written with qualified names. */
package com.sun.tools.javadoc;

import com.sun.javadoc.Type;

import javax.lang.model.type.TypeMirror;

class TypeImpl implements Type {

    private final TypeMirror type;

    TypeImpl(TypeMirror type) {
        this.type = type;
    }

    public String toString() {
        return type.toString();
    }
}
