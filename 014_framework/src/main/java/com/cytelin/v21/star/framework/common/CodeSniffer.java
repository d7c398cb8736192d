/*
 * Scans Java source trees for lines that call rollback( and reports each one, flagging those not
 * inside a block the scanner opened on a finally keyword. scanDir walks directories recursively
 * and hands each matching file to checkFile. checkFile reads the file line by line, tracks catch
 * and finally blocks by counting braces, and prints a flagged block to standard error when it
 * closes. The three static counters are shared by every instance and add up across all scanDir
 * calls, so main prints totals for every directory it scanned.
 */
package com.cytelin.v21.star.framework.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class CodeSniffer {

    /**
     * These totals span all files and instances and are never reset.
     */
    static int globalRollbackCount = 0;
    static int filesChecked = 0;
    static int badRollbackCount = 0;

    /**
     * An IOException is printed and ends the scan of this file only; no exception reaches the
     * caller.
     */
    public void checkFile(String filename) {
        int rollbackCount = 0;
        // open the file
        try {
            BufferedReader in = new BufferedReader(new FileReader(filename));
            boolean foundCatch = false;
            boolean foundFinally = false;

            int lineCount = 0;
            int braceCount = 0;
            boolean foundFirstBrace = false;
            int catchLineStart = 0;
            int finallyLineStart = 0;
            int catchLineEnd = 0;
            int finallyLineEnd = 0;
            boolean badRollbackInCatch = false;
            // Set by a rollback seen while no finally block is tracked, and it stays set until the
            // next tracked block closes. A rollback before any catch or finally is therefore
            // reported together with the following block's text.
            boolean badRollbackNoFinally = false;

            int rollbackLine = 0;
            String line;
            StringBuffer sb = new StringBuffer();
            while ((line = in.readLine()) != null) {
                lineCount++;
                // if we have a rollback line then increment the counter
                if (line.indexOf("rollback(") != -1) {
                    rollbackLine = lineCount;
                    rollbackCount++;
                    globalRollbackCount++;
                    // Drops everything up to and including the 9-character "src\java\" segment, so
                    // "...\src\java\a\b\Foo.java" becomes "a\b\Foo.java".
                    String className = filename.substring(filename.indexOf("src\\java\\") + 9);
                    System.out.println("rollback on line: " + rollbackLine + " of file: " + className + " (" + line + ")");
                    if (foundCatch) {
                        badRollbackInCatch = true;
                    }
                    // Only a block opened by finally makes a rollback acceptable; one inside a
                    // catch block alone, or outside any block, is counted as bad.
                    if (!foundFinally) {
                        badRollbackNoFinally = true;
                        badRollbackCount++;
                    }
                    rollbackCount++;
                }
                // Keywords are plain substring matches, so names such as "catchAll" also start a
                // block.
                // On the line that opens a block, braces before the keyword belong to the previous
                // block.
                int scanFrom = 0;
                // Keywords are looked for only while no catch is tracked. Once a catch block is
                // open, a later finally in it does not set foundFinally; its braces just extend
                // the catch block's count.
                if (!foundCatch) {
                    boolean blockOpen = foundFinally;
                    int catchStart = line.indexOf("catch");
                    if (catchStart != -1) {
                        catchLineStart = lineCount;
                        foundCatch = true;
                        // For "} catch (IOException e) {", scanning starts at "catch", so the
                        // leading brace that closes the try is ignored and braceCount becomes 1.
                        if (!blockOpen) {
                            scanFrom = catchStart;
                        }
                    }
                    int finallyStart = line.indexOf("finally");
                    if (finallyStart != -1) {
                        finallyLineStart = lineCount;
                        foundFinally = true;
                        // When both keywords are on one line, brace scanning starts at whichever
                        // comes first.
                        if (!blockOpen && (catchStart == -1 || finallyStart < catchStart)) {
                            scanFrom = finallyStart;
                        }
                    }
                }
                // Lines outside a tracked block are neither buffered nor brace-counted.
                if (!foundCatch && !foundFinally) {
                    continue;
                }
                sb.append(line + "\n");
                // see if there are any open braces '{'
                int curIndex = scanFrom;
                // Opening braces are counted before closing ones, so "catch (E e) { }" on one line
                // goes to 1 and back to 0, closing the block on that line.
                while ((curIndex = line.indexOf('{', curIndex)) != -1) { // found an opening brace
                    curIndex++; // start at the next characher
                    braceCount++;
                    if (braceCount == 1) {
                        foundFirstBrace = true;
                    }
                }
                // see if there are any close braces '}'
                curIndex = scanFrom;
                while ((curIndex = line.indexOf('}', curIndex)) != -1) { // found a closing brace
                    curIndex++; // start at the next characher
                    braceCount--;
                }

                // foundFirstBrace stops a block from closing on its keyword line before any brace
                // is seen, as when the opening brace is on the next line.
                if ((foundFirstBrace) && (braceCount == 0)) {
                    // found the end of the catch and/or finally
                    catchLineEnd = lineCount;
                    foundCatch = false;
                    foundFinally = false;
                    foundFirstBrace = false;
                    if (badRollbackNoFinally) {
                        // Builds a location such as "a.b.Foo.(Foo.java:42)" from the
                        // backslash-separated path, in the shape of a stack-trace frame;
                        // rollbackLine is the last rollback seen.
                        String shortFile = filename.substring(filename.lastIndexOf("\\")+1);
                        String className = filename.substring(filename.indexOf("src\\java\\") + 9);
                        className = className.substring(0, className.lastIndexOf(".java"));
                        className = className.replaceAll("\\\\", ".");
                        System.err.println("bad rollback at " + className + ".(" + shortFile + ":" + rollbackLine + ")\n" + sb.toString());
                        badRollbackNoFinally = false;
                    }
                    // Clearing the buffer here means each report holds only the text of the block
                    // that just closed.
                    sb = new StringBuffer();
                    rollbackLine = 0;
                }

            }

            in.close();
        } catch (IOException e) {
            System.out.println("Caught: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Recurses into subdirectories; any file whose name ends in "java" is checked and counted,
     * even if reading it failed.
     */
    public void scanDir(String dir) {
        File fileDir = new File(dir);
        File[] files = fileDir.listFiles();
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (file.isDirectory()) {
                scanDir(file.getPath());
            } else if (file.getName().endsWith("java")) {
                checkFile(file.getPath());
                filesChecked++;
            }
        }
    }

    /**
     * Scans four fixed source roots, then prints the totals; the bad count goes to standard error,
     * next to the blocks reported there.
     */
    public static void main(String args[]) {
        CodeSniffer sniffer = new CodeSniffer();
        sniffer.scanDir("C:\\Workspace\\star\\base\\src\\java");
        sniffer.scanDir("C:\\Workspace\\star\\common\\src\\java");
        sniffer.scanDir("C:\\Workspace\\star\\dao\\src\\java");
        sniffer.scanDir("C:\\Workspace\\star\\maintenance\\src\\java");
        System.out.println("files scanned: " + filesChecked);
        System.out.println("rollbacks found: " + globalRollbackCount);

        System.err.println("bad rollbacks found: " + badRollbackCount);

    }

}
