/*
 * Creates BarCodePrefixDTO objects by reflection: create instantiates whatever class
 * DTOHome.getClass returns for BarCodePrefixDTO, and getExtension and setExtension read and write
 * the extension class DTOHome keeps for it.
 */
package com.cytelin.v21.star.persistence.barcode;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class BarCodePrefixDTOHome {

    private static ILog log = LogFactory.getLog(BarCodePrefixDTOHome.class);

    // --------------------------------------------------------- Implementation


    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(BarCodePrefixDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(BarCodePrefixDTO.class, extension);
    }

    public static BarCodePrefixDTO create() throws PersistenceConfigException {
         Class impl=null;
        try {
            impl = DTOHome.getInstance().getClass(BarCodePrefixDTO.class);
            // newInstance runs the no-argument constructor, reachable here because this class
            // shares its package, and rethrows anything the constructor throws, including the
            // checked BOException, without wrapping it.
            return (BarCodePrefixDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // Both reflective failures are logged at fatal level and rethrown as
            // PersistenceConfigException with the cause attached.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
