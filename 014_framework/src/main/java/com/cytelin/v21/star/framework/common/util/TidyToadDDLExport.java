/*
 * Copies the file named by args[0] to the file named by args[1], joining lines so that a line
 * break follows only lines containing ';'.
 */
package com.cytelin.v21.star.framework.common.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

public class TidyToadDDLExport {

    public static void main(String[] args) throws Throwable{
        
        BufferedReader br = new BufferedReader(new FileReader(args[0]));
        try {
        PrintWriter pw = new PrintWriter(new FileWriter(args[1]));
        try {
        
        String line = null;
        
        while((line = br.readLine()) != null) {
            
            // The line's own break is dropped, so lines are joined with no separator.
            pw.print(line);
            
            if (line.indexOf(";") != -1) {
                
                pw.println();
            }
        }
        
        } finally {
            pw.close();
        }
        } finally {
            br.close();
        }
    }
}
