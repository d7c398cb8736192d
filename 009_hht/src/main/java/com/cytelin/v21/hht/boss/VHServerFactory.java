/*
 * Creates the VHServer named by the server.class property by reflection, defaulting to
 * HHTLocalServlet; any failure prints the trace and ends the JVM.
 */
package com.cytelin.v21.hht.boss;

import com.cytelin.v21.hht.HHTProperties;

public class VHServerFactory {
    public static VHServer getServer() {
        String serverClass = HHTProperties.getProperty("server.class", "com.cytelin.v21.hht.servlet.HHTLocalServlet");
        
        try {
            Class klass = Class.forName(serverClass);
            return(VHServer) klass.newInstance();
        } catch(Throwable t) {
            t.printStackTrace();
            System.exit(0);
        }
        return null;
    }
}
