/*
 * Decides which file names a directory listing returns, from a mask such as "abc*.tx*" split at
 * its last period into a name part and an extension part. The constructor stores both parts, and
 * accept passes a name only when each non-null part matches through preFixCheck and postFixCheck.
 * A null or empty mask leaves the name part "*" and no extension part, so every name passes.
 */
package com.cytelin.v21.star.framework.common.filesystem;

import java.io.File;
import java.io.FilenameFilter;

/*
 * This is the Filter that is used for getting File Listings.
 */
class Filter implements FilenameFilter {
    private String mask = null;
    private String fileNameMask = null;
    private String extensionMask = null;

    public Filter(String mask) {
        if ((mask != null) && (mask.length() >= 1)) {
            // The last period splits the mask, so "a.b.txt" gives name part "a.b" and extension
            // part "txt".
            int period = mask.lastIndexOf(".");
            if (period == -1) {
                fileNameMask = mask;
            } else {
                try {
                    fileNameMask = mask.substring(0, period);
                } catch (Exception noPre) {
                    //ignore NO filename
                }
                try {
                    extensionMask = mask.substring((period + 1));
                } catch (Exception noPost) {
                    //ignore No extension mask
                }
            }
        } else {
            fileNameMask = "*";
        }
    }

    public boolean accept(File file, String name) {
        boolean result = false;
        if ("*".equalsIgnoreCase(mask)) {
            result = true;
        } else {
            boolean preFixPass = false;
            boolean postFixPass = false;
            if (fileNameMask != null) {
                preFixPass = preFixCheck(name);
            } else {
                preFixPass = true;
            }
            if (extensionMask != null) {
                postFixPass = postFixCheck(name);
            } else {
                postFixPass = true;
            }
            result = (preFixPass && postFixPass);
        }
        return result;
    }

    private boolean preFixCheck(String name) {
        String preFix = null;
        boolean result = false;
        // The name part is taken up to the first period of the name, so "report.v2.txt" is
        // compared as "report", and the comparison is case-sensitive.
        int period = name.indexOf(".");
        if (period > -1) {
            preFix = name.substring(0, period);
        } else {
            preFix = name;
        }
        // Apart from an exact "*", the mask's last character is dropped whatever it is: "rep*" and
        // "repo" both search for "rep", and a one-character mask matches every name.
        if ("*".equalsIgnoreCase(fileNameMask)) {
            result = true;
        } else {
            // the mask's last character is treated as a trailing wildcard
            String search = fileNameMask.substring(0, Math.max(0, (fileNameMask.length() - 1)));
            try {
                result = preFix.startsWith(search);
            } catch (NullPointerException npe) {
                result = false;
            }
        }
        return result;
    }

    private boolean postFixCheck(String name) {
        String extension = null;
        boolean result = false;
        // With no period the extension stays null; unless the mask is "*", the startsWith call
        // below then throws and the catch returns false. "data.txt" against mask "tx*" searches
        // for "tx" and passes.
        int period = name.indexOf(".");
        if (period > -1) {
            extension = name.substring((period + 1));
        } else {
            result = false;
        }
        if ("*".equalsIgnoreCase(extensionMask)) {
            result = true;
        } else {
            // the mask's last character is treated as a trailing wildcard
            String search = extensionMask.substring(0, Math.max(0, (extensionMask.length() - 1)));
            try {
                result = extension.startsWith(search);
            } catch (NullPointerException npe) {
                // no extension in the name
                result = false;
            }
        }
        return result;
    }
}
