package com.cytelin.v21.hht;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Collection of utility startup operations (static)
 *
 */
public class HHTStartup {
	/** log */
	private static final Logger log =
		Logger.getLogger(HHTStartup.class);
	/**
	 * Calls startup method for each specified class
	 */
	public static void startup() {
		// One try covers the whole loop, so the first failing class stops every later startup
		// call.
		try {
			Node n = HHTProperties.getPropertyNode("startup");
			if( n == null ) { return; } // Nothing to do...
			// Matches "class" elements at any depth under the startup element, not only direct
			// children.
			final NodeList classes = ((Element)n).getElementsByTagName("class");
			if( classes == null ) { return; } // Nothing to do...
			// For each class that has a startup method...
            for( int i = 0; i < classes.getLength(); i++ ) {
                // Each class element needs "name" and "method" attributes. The method must be
                // public and take no arguments.
                NamedNodeMap m = classes.item(i).getAttributes();
                Class klass =
                    Class.forName(m.getNamedItem("name").getNodeValue());
                final Method method =
                    klass.getMethod(
                        m.getNamedItem("method").getNodeValue(),
                        null);
                if( log.isTraceEnabled() ) {
                    log.trace("startup invoking method: " + method.toString());
                }
                // A new instance is made for each call, so the class needs a public no-argument
                // constructor.
                method.invoke(klass.newInstance(), null);
            } // End for()
		} catch (Throwable t) {
			log.error(
				"failed to invoke startup method: " + t, t);
		}
	}
}
