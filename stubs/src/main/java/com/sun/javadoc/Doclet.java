// Stand-in for the old javadoc doclet API (com.sun.javadoc), which JDK 17 no longer has: the
// members the XML doclet calls.
package com.sun.javadoc;

public abstract class Doclet {
    /**
     * The standard doclet knows no option of its own here: 0 marks an option as unknown.
     */
    public static int optionLength(String option) {
        return 0;
    }
}
