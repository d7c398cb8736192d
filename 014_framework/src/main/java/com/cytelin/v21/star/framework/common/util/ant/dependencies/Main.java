/*
 * Command-line entry point that runs the checker once. It takes a classes directory, an output
 * file for the XML report, and then from/to pattern pairs for illegal rules, optionally followed
 * by -exclusions and more pairs for allowed rules.
 */
package com.cytelin.v21.star.framework.common.util.ant.dependencies;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class Main {
    private static void printUsage() {
        System.out.println("java com.cytelin.v21.star.framework.common.util.ant.dependencies.Main <classesDir> <xmlFile> [<from> <to>]*");
    }

    public static void main(String[] args) throws Throwable {
        // Fewer than two arguments, or a help flag as the first one, prints the usage line and
        // exits with status 1.
        if (args.length < 2 || (args.length > 0 && (args[0].equals("--help") || args[0].equals("-help") || args[0].equals("--h") || args[0].equals("-h") || args[0].equals("--?") || args[0].equals("-?") || args[0].equals("?")))) {
            printUsage();
            System.exit(1);
        }

        IllegalDependenciesChecker checker = new IllegalDependenciesChecker();
        checker.setClassesDir(new File(args[0]));
        String xml=args[1];
        checker.addCheckListener(new SystemOutXMLCheckListener(new File(xml)));
        int i = 2;
        // The loop stops one short of the end so that args[i + 1] always exists; a trailing
        // unpaired argument is ignored. For example, dir out.xml A B -exclusions C D adds A,B as
        // illegal and breaks at the marker, and the next loop starts past it to add C,D as
        // allowed.
        for (; i<(args.length - 1); i+=2) {
            if (args[i].equals("-exclusions")) {
                break;
            }
            String from = args[i];
            String to = args[i + 1];
            checker.addDependency(new Dependency(from, to));
        }
        
        for (i=i+1; i<(args.length - 1); i+=2)
        {
           String from = args[i];
           String to = args[i+1];
           checker.addAllowedDependency(new Dependency(from, to));
        }

        checker.runChecks();
    }

    /**
     * The writer opened in the constructor is closed only in finishedChecking, which runChecks
     * calls in its finally block.
     */
    private static class SystemOutXMLCheckListener implements ICheckListener {
        PrintWriter out = null;

        public SystemOutXMLCheckListener(File outFile) throws IOException {
            out = new PrintWriter(new FileWriter(outFile));
        }

        public void foundMatch(String from, String to) {
            out.println("  <dependency from='" + from + "'");
            out.println("              to='" + to + "' />");

        }

        public void startedChecking() {
            out.println("<?xml version='1.0'?>");
            out.println("<dependencies>");
        }

        public void finishedChecking() {
            out.println("</dependencies>");
            out.close();
        }
    }

}
