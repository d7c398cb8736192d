/*
 * Writes one Java source with two rollback calls, one in a catch block and one in a finally block,
 * plus a non-Java file into the dao folder. It then runs CodeSniffer's main in a child JVM whose
 * working directory is the temporary folder. The merged output is checked for the counts of
 * scanned files, rollbacks and bad rollbacks, and for a report of the catch-block rollback alone.
 */
package com.cytelin.v21.star.framework.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs CodeSniffer from its main in a working folder of its own. Its four source folders are fixed
 * Windows paths; outside Windows each is one folder of that exact name in the working folder.
 */
public class CodeSnifferTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Backslashes are ordinary name characters outside Windows, so this creates the single folder
     * the class comment describes.
     */
    private File folder(String module) {
        File dir = new File(temp.getRoot(), "C:\\Workspace\\star\\" + module + "\\src\\java");
        dir.mkdirs();
        return dir;
    }

    private void write(File dir, String name, String text) throws Exception {
        FileWriter w = new FileWriter(new File(dir, name));
        w.write(text);
        w.close();
    }

    @Test
    public void reportsARollbackInACatchWithoutFinally() throws Exception {
        // All four folders are created, though only dao gets files.
        folder("base");
        folder("common");
        folder("maintenance");
        File dao = folder("dao");
        write(dao, "OrderDao.java", "public class OrderDao\n{\n    void save(Connection con) throws SQLException\n    {\n"
                + "        try\n        {\n            con.commit();\n        }\n"
                + "        catch (SQLException e)\n        {\n            con.rollback();\n            throw e;\n        }\n    }\n\n"
                + "    void delete(Connection con) throws SQLException\n    {\n"
                + "        try\n        {\n            con.commit();\n        }\n"
                + "        finally\n        {\n            con.rollback();\n        }\n    }\n}\n");
        // Holds the call text but is not a .java file, so files scanned must stay at 1.
        write(dao, "notes.txt", "rollback(");

        StringBuilder cp = new StringBuilder();
        // Entries are made absolute because the child runs in another working directory, where
        // relative class path entries would no longer resolve.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            cp.append(new File(entry).getAbsolutePath()).append(File.pathSeparator);
        }
        // A new process is needed because main reads its folders against the working directory,
        // which a running JVM cannot change.
        ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                cp.toString(), CodeSniffer.class.getName());
        pb.directory(temp.getRoot()).redirectErrorStream(true);
        Process p = pb.start();
        // Output is read to its end before waitFor, so the child cannot stall on a full pipe.
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();

        assertTrue(out, out.contains("files scanned: 1"));
        assertTrue(out, out.contains("rollbacks found: 2"));
        // The report entry ending in :11) must be followed by the catch header the rollback sits
        // under.
        assertTrue(out, out.contains("OrderDao.java:11)\n        catch (SQLException e)\n"));
        assertFalse(out, out.contains(":24)"));
        assertTrue(out, out.contains("bad rollbacks found: 1"));
    }
}
