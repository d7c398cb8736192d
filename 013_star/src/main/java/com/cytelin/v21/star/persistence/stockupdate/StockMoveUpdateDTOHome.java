/*
 * Creates StockMoveUpdateDTO objects by asking the shared DTOHome for the class registered under
 * StockMoveUpdateDTO and instantiating it through its no-argument constructor; getExtension and
 * setExtension read and replace that registration.
 */
package com.cytelin.v21.star.persistence.stockupdate;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class StockMoveUpdateDTOHome {

    private static ILog log = LogFactory.getLog( StockMoveUpdateDTOHome.class ) ;

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension( StockMoveUpdateDTO.class ) ;
    }

    public static void setExtension( Class extension ) {
        DTOHome.getInstance().setExtension( StockMoveUpdateDTO.class, extension ) ;
    }

	public static StockMoveUpdateDTO create() throws PersistenceConfigException {
        // Kept outside the try so the catch blocks can report the class name; it is already
        // assigned whenever newInstance throws.
        Class impl = null ;
        try {
            impl = (Class) DTOHome.getInstance().getClass( StockMoveUpdateDTO.class ) ;
            // The returned class has to be StockMoveUpdateDTO or a subclass of it with a reachable
            // no-argument constructor, otherwise the cast or the reflective call fails.
            StockMoveUpdateDTO dto = (StockMoveUpdateDTO) impl.newInstance() ;
            return dto ;

        } catch ( InstantiationException ie ) {
            // Both reflective failures are logged at fatal level and rethrown as
            // PersistenceConfigException with the cause attached.
            log.fatal( "Could not instantiate " + impl.getName(), ie ) ;
            throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), ie ) ;
        } catch ( IllegalAccessException iae ) {
            log.fatal( "Could not instantiate " + impl.getName(), iae ) ;
            throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), iae ) ;
        }
	}

}
