/*
 * Runs each generator's main in a separate JVM whose working directory is the test's temporary
 * folder, because the tools read and write fixed file names in the current directory. The run
 * helper rebuilds the class path as absolute paths, starts the process, and returns its combined
 * output once it ends; the test then reads the files the tool wrote. The database test creates its
 * own parent and child tables, runs the extractor on the child and drops both tables whatever the
 * outcome.
 */
package com.cytelin.v21.star.framework.common.util.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the code generators from their mains, in a working folder of their own as a user does:
 * BoGen on a small table definition, MenuFunctionList on struts-config files with a DOCTYPE,
 * TableDataExtract on a table of its own (needs MariaDB with db/setup.sh loaded).
 */
public class GeneratorToolsTest {

    /**
     * A fresh, empty folder for each test, which each test uses as the tool's working directory.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Returns everything the process printed to standard output and standard error; the exit code
     * is not looked at, so a failing tool is detected only through its output or missing files.
     */
    private String run(File dir, String mainClass, String... args) throws Exception {
        StringBuilder cp = new StringBuilder();
        // Relative class-path entries would resolve against the child's working directory, not
        // this JVM's, so each entry is made absolute first; the trailing separator is harmless.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            cp.append(new File(entry).getAbsolutePath()).append(File.pathSeparator);
        }
        List<String> command = new ArrayList<>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", cp.toString(), mainClass));
        command.addAll(Arrays.asList(args));
        ProcessBuilder pb = new ProcessBuilder(command);
        // Merging standard error into standard output lets error messages such as "File not found"
        // be read from the one stream.
        pb.directory(dir).redirectErrorStream(true);
        Process p = pb.start();
        // Reads the output to its end before waitFor, so the child cannot block on a full pipe
        // while this thread waits for it to exit.
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        return out;
    }

    private void write(File dir, String name, String text) throws Exception {
        FileWriter w = new FileWriter(new File(dir, name));
        w.write(text);
        w.close();
    }

    private String read(File dir, String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir, name).toPath()));
    }

    @Test
    public void boGenWritesClassesJspsAndPropertiesForATableDefinition() throws Exception {
        File dir = temp.getRoot();
        // The generator finds its input by this fixed name in the working directory; the
        // definition has a primary key column and a business key column.
        write(dir, "bogen.csv_DEF.XML", "<tabledefinition tablename=\"SHELF\" bobject=\"Shelf\" package=\"shelf\">"
                + "<column name=\"SHLF_ID\" primarykey=\"true\"><bname value=\"id\"/><btype value=\"BigDecimal\"/></column>"
                + "<column name=\"SHLF_CODE\" bokey=\"true\"><bname value=\"code\"/><btype value=\"String\"/></column>"
                + "</tabledefinition>");

        run(dir, BoGen.class.getName());

        // Output names come from the bobject attribute: IShelf and ShelfView, and shelfBody.jsp
        // with the first letter lower-cased.
        assertTrue(read(dir, "IShelf.java").contains("public interface IShelf"));
        assertTrue(read(dir, "ShelfView.java").contains("class ShelfView"));
        assertTrue(read(dir, "shelfBody.jsp").contains("property=\"code\""));
        assertTrue(read(dir, "Shelf_Struts-Config.xml").contains("path=\"/viewShelfFind\""));
        // The property key joins the package attribute with the column's bname, giving shelf.code
        // with the label Code.
        assertTrue(read(dir, "Shelf_application.properties.xml").contains("shelf.code=Code"));

        File other = temp.newFolder("missing");
        // A folder without the definition file must make the tool print "File not found" rather
        // than write anything.
        assertTrue(run(other, BoGen.class.getName()).contains("File not found"));
    }

    @Test
    public void menuFunctionListListsTheViewActions() throws Exception {
        File dir = temp.getRoot();
        // Written with a DOCTYPE that names an external DTD, so the tool has to parse the file
        // without fetching that DTD.
        write(dir, "struts-config.xml", "<?xml version=\"1.0\"?>\n<!DOCTYPE struts-config PUBLIC "
                + "\"-//Apache Software Foundation//DTD Struts Configuration 1.2//EN\" "
                + "\"http://struts.apache.org/dtds/struts-config_1_2.dtd\">\n<struts-config><action-mappings>"
                + "<action path=\"/logon\" type=\"com.cytelin.v21.star.maintenance.application.logon.LogonCtrl\"/>"
                + "<action path=\"/viewPersonFind\" type=\"com.cytelin.v21.star.maintenance.application.person.PersonFindDisplayCtrl\"/>"
                + "</action-mappings></struts-config>");
        // The report config and report properties are required inputs even when empty, and
        // MENU_FUNCTION.XML is rewritten by the tool.
        write(dir, "struts-report-config.xml", "<struts-config><action-mappings/></struts-config>");
        write(dir, "application.properties", "main.person=Persons\n");
        write(dir, "report.properties", "");
        write(dir, "MENU_FUNCTION.XML", "<menuFunctions/>");

        run(dir, MenuFunctionList.class.getName());

        String xml = read(dir, "MENU_FUNCTION.XML");
        // The view action's entry takes its name and description from the application.properties
        // key main.person, and its url from the action path with .do added.
        assertTrue(xml, xml.contains("<menuFunction name=\"main.person\" desc=\"Persons\" url=\"/viewPersonFind.do\">"));
        // The logon action is not a view action, so its path must not appear.
        assertEquals(xml, -1, xml.indexOf("/logon.do"));
        // The printable list is written next to the XML, with the description prefixed by MF-.
        assertTrue(read(dir, "MENU_FUNCTION.PRN").contains("MF-Persons"));
    }

    @Test
    public void menuFunctionListPassesOverAForwardMapping() throws Exception {
        File dir = temp.getRoot();
        // The first action has a forward attribute and no type; the tool must pass over it and
        // still list the view action after it.
        write(dir, "struts-config.xml", "<struts-config><action-mappings>"
                + "<action path=\"/addOrgUnitType\" forward=\"/editOrgUnitType.do?primaryKey=\"/>"
                + "<action path=\"/viewPersonFind\" type=\"com.cytelin.v21.star.maintenance.application.person.PersonFindDisplayCtrl\"/>"
                + "</action-mappings></struts-config>");
        write(dir, "struts-report-config.xml", "<struts-config><action-mappings/></struts-config>");
        write(dir, "application.properties", "main.person=Persons\n");
        write(dir, "report.properties", "");
        write(dir, "MENU_FUNCTION.XML", "<menuFunctions/>");

        run(dir, MenuFunctionList.class.getName());

        String xml = read(dir, "MENU_FUNCTION.XML");
        assertTrue(xml, xml.contains("<menuFunction name=\"main.person\" desc=\"Persons\" url=\"/viewPersonFind.do\">"));
        assertEquals(xml, -1, xml.indexOf("/addOrgUnitType"));
    }

    @Test
    public void tableDataExtractReadsKeysAndReferencesFromTheDictionary() throws Exception {
        // Connects to the local database that the setup script loads; the test is skipped by
        // nothing, so it fails if that database is absent.
        Connection con = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        Statement st = con.createStatement();
        try {
            // IF NOT EXISTS keeps the test running when tables are left over from an aborted run.
            st.execute("CREATE TABLE IF NOT EXISTS TDE_TRY_PARENT (PARENT_NO DECIMAL(12,0) NOT NULL PRIMARY KEY)");
            st.execute("CREATE TABLE IF NOT EXISTS TDE_TRY_CHILD (CHILD_NO DECIMAL(12,0) NOT NULL PRIMARY KEY,"
                    + " PARENT_REF DECIMAL(12,0), NOTE VARCHAR(40),"
                    + " FOREIGN KEY (PARENT_REF) REFERENCES TDE_TRY_PARENT (PARENT_NO))");
            File dir = temp.getRoot();

            // The table name is given in lower case; the tool writes its definition file under the
            // upper-case name with _DEF.XML added.
            run(dir, TableDataExtract.class.getName(), "tde_try_child");

            String xml = read(dir, "TDE_TRY_CHILD_DEF.XML");
            assertTrue(xml, xml.contains("<column name=\"CHILD_NO\" primarykey=\"true\""));
            // PARENT_REF fits none of the _ID name patterns: only its foreign key makes it a reference
            assertTrue(xml, xml.contains("<bname value=\"refKey\"/> <btype value=\"SimplePrimaryKey\"/>"));
            // A plain VARCHAR column maps to a String property named after the column in lower
            // case.
            assertTrue(xml, xml.contains("<bname value=\"note\"/> <btype value=\"String\"/>"));
        } finally {
            // The child is dropped before the parent because its foreign key refers to the parent
            // table.
            st.execute("DROP TABLE IF EXISTS TDE_TRY_CHILD");
            st.execute("DROP TABLE IF EXISTS TDE_TRY_PARENT");
            con.close();
        }
    }
}
