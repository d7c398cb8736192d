// Stand-in for the old javadoc doclet API (com.sun.javadoc), which JDK 17 no longer has: the
// members the XML doclet calls.
package com.sun.javadoc;

public interface SerialFieldTag extends Tag {
    String fieldName();
    String fieldType();
    ClassDoc fieldTypeDoc();
    String description();
}
