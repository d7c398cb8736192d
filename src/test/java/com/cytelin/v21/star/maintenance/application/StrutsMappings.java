/*
 * Builds a Struts ActionMapping from an action element of one of the web app's config files, so
 * tests can hand a Ctrl the mapping it would get at run time. The file is parsed with DOM, the
 * first action whose path matches is copied into a new mapping along with its nested forwards, and
 * a path not found ends the test with an AssertionError.
 */
package com.cytelin.v21.star.maintenance.application;

import java.io.File;
import javax.xml.parsers.DocumentBuilderFactory;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** An action of a Struts config file of the STAR web app as its mapping: path, type, form, parameter, input, forwards. */
public class StrutsMappings {

    /**
     * The file name is relative to WEB-INF of the maintenance web app, and the path given is
     * resolved against the working directory, so tests must run from the folder that holds
     * 015_maintenance.
     */
    public static ActionMapping of(String file, String path) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Stops the parser loading the external DTD named in the DOCTYPE, so parsing needs no
        // access to it.
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        NodeList actions = factory.newDocumentBuilder()
            .parse(new File("015_maintenance/src/main/webapp/WEB-INF/" + file)).getElementsByTagName("action");
        for (int i = 0; i < actions.getLength(); i++) {
            Element action = (Element) actions.item(i);
            if (path.equals(action.getAttribute("path"))) {
                ActionMapping mapping = new ActionMapping();
                // Gives the mapping a module config with an empty prefix, so code that asks the
                // mapping for its module gets one.
                mapping.setModuleConfig(new ModuleConfigImpl(""));
                mapping.setPath(path);
                mapping.setType(action.getAttribute("type"));
                mapping.setName(action.getAttribute("name"));
                // DOM returns an empty string for a missing attribute; turning it into null makes
                // an action without a parameter look as it does when Struts builds the mapping.
                // The same is done for forward below, while name and input stay empty strings.
                mapping.setParameter(action.getAttribute("parameter").isEmpty() ? null : action.getAttribute("parameter"));
                mapping.setInput(action.getAttribute("input"));
                mapping.setForward(action.getAttribute("forward").isEmpty() ? null : action.getAttribute("forward"));
                // Collects forward elements anywhere under the action; each becomes a non-redirect
                // forward with its name and path.
                NodeList forwards = action.getElementsByTagName("forward");
                for (int f = 0; f < forwards.getLength(); f++) {
                    Element forward = (Element) forwards.item(f);
                    mapping.addForwardConfig(new ActionForward(forward.getAttribute("name"), forward.getAttribute("path"), false));
                }
                return mapping;
            }
        }
        throw new AssertionError(path + " is not mapped in " + file);
    }
}
