/*
 * Loads the Ant build file into a fresh Project and runs three of its targets one after another on
 * that same Project. Each target is driven only by project properties naming files made in the
 * temporary folder, so every property a target reads must be set before its executeTarget call.
 * Results are checked by reading the files the targets wrote: a split output file, a generated
 * suite source and an XML dependency report.
 */
package com.cytelin.v21.star.framework.common.util.ant;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;

import javax.tools.ToolProvider;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the targets of 014_framework/build-tools.xml: XMLSplit, AllTestsTask and the dependency
 * checker on inputs made here.
 */
public class AntToolsTest {

    /**
     * JUnit makes a new empty folder before the test and deletes it afterwards, so file names here
     * cannot clash between runs.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Writes text to a file under the temporary root and returns it; name may hold subfolders,
     * such as tests/shop/till/TillTest.java.
     */
    private File write(String name, String text) throws Exception {
        File f = new File(temp.getRoot(), name);
        // Creates any missing parent folders, which the nested test source and the src/shop/...
        // files need.
        f.getParentFile().mkdirs();
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f;
    }

    /**
     * Decodes the whole file with the platform's default charset, enough for the ASCII text
     * compared here.
     */
    private String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    private Project project() {
        Project project = new Project();
        // init sets up Ant's built-in task and type definitions, which the build file's targets
        // rely on, so it must come before configureProject.
        project.init();
        // The path is relative to the working directory, so the test has to run from the folder
        // that holds 014_framework.
        ProjectHelper.configureProject(project, new File("014_framework/build-tools.xml"));
        return project;
    }

    @Test
    public void targetsSplitXmlWriteAllTestsAndReportIllegalDependencies() throws Exception {
        Project project = project();
        project.setProperty("split.xml", write("stores.xml",
                "<stores><store code='0001' name='High Street'/><store code='0002' name='Station Road'/></stores>").getPath());
        // The stylesheet emits one file element per store, named from its code attribute, each
        // wrapping a store element that carries only the name.
        project.setProperty("split.xsl", write("split.xsl",
                "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
                + "<xsl:template match='/stores'><split><xsl:for-each select='store'>"
                + "<file name='store-{@code}.xml'><store name='{@name}'/></file></xsl:for-each></split>"
                + "</xsl:template></xsl:stylesheet>").getPath());
        File out = new File(temp.getRoot(), "out");
        project.setProperty("split.out", out.getPath());
        project.executeTarget("xmlsplit");
        // The second store, code 0002, must land in its own file named store-0002.xml with its
        // name copied over.
        assertTrue(read(new File(out, "store-0002.xml")).contains("<store name='Station Road'/>"));

        File tests = temp.newFolder("tests");
        write("tests/shop/till/TillTest.java", "package shop.till; public class TillTest {}");
        project.setProperty("tests.dir", tests.getPath());
        // Only the root package is given; the source sits two levels below it, in shop/till.
        project.setProperty("tests.package", "shop");
        project.executeTarget("alltests");
        // The generated suite is expected in the package folder of the test class, next to
        // TillTest, and registers that class.
        assertTrue(read(new File(tests, "shop/till/AllTests.java")).contains("suite.addTestSuite(TillTest.class);"));

        // A class folder in which the ui package uses the db package.
        File classes = temp.newFolder("classes");
        File dao = write("src/shop/db/Dao.java", "package shop.db; public class Dao { public int load() { return 1; } }");
        File screen = write("src/shop/ui/Screen.java", "package shop.ui; public class Screen { int show() { return new shop.db.Dao().load(); } }");
        File label = write("src/shop/ui/Label.java", "package shop.ui; public class Label { }");
        // Compiles the three sources into the class folder for release 8; the exit code is not
        // checked, so a failed compile only shows up in the report assertions.
        ToolProvider.getSystemJavaCompiler().run(null, null, null, "--release", "8", "-d", classes.getPath(),
                dao.getPath(), screen.getPath(), label.getPath());
        File report = new File(temp.getRoot(), "dependencies.xml");
        project.setProperty("dep.classes", classes.getPath());
        project.setProperty("dep.report", report.getPath());
        // Both values are regular expressions anchored at the start, with the dot escaped, so only
        // classes in shop.ui and below count as sources and shop.db as targets.
        project.setProperty("dep.from", "^shop\\.ui");
        project.setProperty("dep.to", "^shop\\.db");
        project.executeTarget("dependencies");
        String xml = read(report);
        assertTrue(xml, xml.contains("<dependency from='shop.ui.Screen'"));
        assertTrue(xml, xml.contains("to='shop.db.Dao' />"));
        // Label uses nothing from shop.db, so no dependency entry may name it.
        assertTrue(xml, !xml.contains("shop.ui.Label"));
    }
}
