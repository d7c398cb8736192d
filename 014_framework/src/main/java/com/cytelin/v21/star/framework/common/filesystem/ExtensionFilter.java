package com.cytelin.v21.star.framework.common.filesystem;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A FilenameFilter that accepts file names ending with the given extension.
 */
public class ExtensionFilter implements FilenameFilter {

    String myExtension;

    public ExtensionFilter(String extension) {
        myExtension = extension;
    }

    public boolean accept(File dir, String name) {
        // Case-sensitive suffix test on the whole name, so "xml" also accepts "fooxml" without any
        // dot.
        return name.endsWith(myExtension);
    }
}
