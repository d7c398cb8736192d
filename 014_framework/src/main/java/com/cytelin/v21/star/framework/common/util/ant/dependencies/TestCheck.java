/*
 * Runs the checker over a classes directory with a single illegal rule and prints every match as
 * XML on standard output.
 */
package com.cytelin.v21.star.framework.common.util.ant.dependencies;

import java.io.File;

public class TestCheck {
    /**
     * Prints each match on one line and does nothing at start or end.
     */
    private static class SystemOutCheckListener implements ICheckListener {
        public void foundMatch(String from, String to) {
            System.out.println("Matched: from: " + from + ", to: " + to);
        }

        public void startedChecking() {
            //no-op
        }
        
        public void finishedChecking() {
            //no-op
        }
    }
    /**
     * Writes the same XML shape as Main's listener, but to System.out, which it never closes.
     */
    private static class SystemOutXMLCheckListener implements ICheckListener {
        public void foundMatch(String from, String to) {
            System.out.println("  <dependency from='" + from + "'");
            System.out.println("              to='" + to + "' />");

        }

        public void startedChecking() {
            System.out.println("<?xml version='1.0'?>");
            System.out.println("<dependencies>");
        }
        
        public void finishedChecking() {
            System.out.println("</dependencies>");
        }
    }
    public static void main(String[] args) throws Throwable {
        // A first argument, if given, replaces the default directory.
        File dir = new File(args.length > 0 ? args[0] : "F:\\star\\base\\target\\classes");
        IllegalDependenciesChecker checker = new IllegalDependenciesChecker();
        checker.setClassesDir(dir);
        // The to pattern is anchored with ^, so it matches only names that begin with this
        // package; the from pattern has no anchor. TestCheck's constant pool holds its own name,
        // so it is reported as referring to itself.
        checker.addDependency(new Dependency("com\\.cytelin\\.v21\\.star\\.framework\\.common\\.util\\.ant\\.dependencies\\.TestCheck", "^com\\.cytelin\\.v21\\.star\\.framework\\.common\\.util\\.ant\\.dependencies"));
        checker.addCheckListener(new SystemOutXMLCheckListener());
        checker.runChecks();
    }
}
