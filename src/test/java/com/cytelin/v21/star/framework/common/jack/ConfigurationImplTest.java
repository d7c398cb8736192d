/*
 * Writes a main and an included jack-config file to a temporary folder and reads them through
 * ConfigurationImpl. It checks that nested entries are addressed by dotted paths, that a property
 * defined in the main file resolves inside the included one, that the sub-entry and sub-node
 * iterators yield full dotted names, and that a clone keeps included entries. A second test
 * expects construction to fail with ConfigException when a value names an undefined property.
 */
package com.cytelin.v21.star.framework.common.jack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.itellium.jack.services.config.ConfigException;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reads a jack-config file with properties, ${} references and an include.
 */
public class ConfigurationImplTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private File write(String name, String xml) throws Exception {
        File file = temp.newFile(name);
        FileWriter writer = new FileWriter(file);
        writer.write(xml);
        writer.close();
        return file;
    }

    @Test
    public void resolvesPropertiesNodesAndIncludes() throws Exception {
        // Uses ${pkg}, which only the main file defines; this file is written first so that its
        // path can go into the include element.
        File included = write("included.xml", "<jack-config>"
                + "<node name=\"dataAccessObjects\"><entry name=\"IFooDAO\" value=\"${pkg}.FooDbDAO\"/></node>"
                + "</jack-config>");
        // dir is built from the java.io.tmpdir system property, and entry c refers to dir through
        // ${ABS.dir}.
        File main = write("jack-config.xml", "<jack-config>"
                + "<property name=\"pkg\" value=\"com.example\"/>"
                + "<property name=\"dir\" value=\"${SYS.java.io.tmpdir}/logs\"/>"
                + "<node name=\"a\"><node name=\"b\"><entry name=\"c\" value=\"${ABS.dir}\"/></node></node>"
                + "<include file=\"" + included.getPath() + "\"/>"
                + "</jack-config>");

        ConfigurationImpl config = new ConfigurationImpl(main.getPath());

        // Nodes a and b with entry c give the path a.b.c; the expected value is tmpdir followed by
        // /logs.
        assertEquals(System.getProperty("java.io.tmpdir") + "/logs", config.getString("a.b.c"));
        assertEquals("com.example.FooDbDAO", config.getString("dataAccessObjects.IFooDAO"));
        List entries = new ArrayList();
        for (Iterator i = config.getSubEntries("dataAccessObjects"); i.hasNext();) {
            entries.add(i.next());
        }
        assertEquals("[dataAccessObjects.IFooDAO]", entries.toString());
        // Sub-nodes also come back as full dotted names, here a.b for node b under a.
        assertEquals("a.b", config.getSubNodes("a").next());
        assertEquals("com.example.FooDbDAO", ((ConfigurationImpl) config.clone()).getString("dataAccessObjects.IFooDAO"));
    }

    @Test
    public void unknownPropertyIsAConfigException() throws Exception {
        File main = write("jack-config.xml", "<jack-config>"
                + "<node name=\"a\"><entry name=\"c\" value=\"${nowhere}\"/></node></jack-config>");
        try {
            new ConfigurationImpl(main.getPath());
            fail("no exception");
        } catch (ConfigException e) {
            // expected
        }
    }
}
