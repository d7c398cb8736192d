/*
 * Creates StockLightDTO objects by asking the shared DTOHome which class to use for StockLightDTO
 * and calling its no-argument constructor reflectively; getExtension and setExtension read and
 * change the class DTOHome keeps for StockLightDTO.
 */
package com.cytelin.v21.star.persistence.stockupdate;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class StockLightDTOHome {

    private static ILog log = LogFactory.getLog( StockLightDTOHome.class ) ;

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension( StockLightDTO.class ) ;
    }

    public static void setExtension( Class extension ) {
        DTOHome.getInstance().setExtension( StockLightDTO.class, extension ) ;
    }

	public static StockLightDTO create() throws PersistenceConfigException {
        // Declared outside the try so both catch blocks can name the class; it is assigned before
        // newInstance can throw.
        Class impl = null ;
        try {
            impl = (Class) DTOHome.getInstance().getClass( StockLightDTO.class ) ;
            // The class DTOHome returns must be StockLightDTO or a subclass with an accessible
            // no-argument constructor, or the cast or newInstance fails.
            StockLightDTO dto = (StockLightDTO) impl.newInstance() ;
            return dto ;

        } catch ( InstantiationException ie ) {
            log.fatal( "Could not instantiate " + impl.getName(), ie ) ;
            throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), ie ) ;
        } catch ( IllegalAccessException iae ) {
            log.fatal( "Could not instantiate " + impl.getName(), iae ) ;
            throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), iae ) ;
        }
	}

}
