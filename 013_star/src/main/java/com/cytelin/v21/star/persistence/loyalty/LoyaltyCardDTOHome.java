package com.cytelin.v21.star.persistence.loyalty;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * The home for the LoyaltyCardDTO objects.
 *
 * The home provides access to new DTO instances.
 * Also allows a subclass of LoyaltyCardDTO (that is a LoyaltyCardDTO
 * extension) to be instantiated instead of LoyaltyCardDTO in the home factory method.
 *
 * You can replace an entire business object implementation with another
 * implementation by changing the DTOHome configuration (but the
 * replacements Implementation must be a LoyaltyCardDTO subclass).
 */
public class LoyaltyCardDTOHome
{
    private static ILog log = LogFactory.getLog( LoyaltyCardDTOHome.class );

    /**
     * Get the machine extended DTO that create() will return by default.
     *
     * @return Class The default extension class.
     */
    public static Class getExtension()
    {
        // Keyed by LoyaltyCardDTO.class, whether or not an extension has been set.
        return DTOHome.getInstance().getExtension( LoyaltyCardDTO.class );
    }

    /**
     * Set an extension of the LoyaltyCardDTO to be instantiated by create in
     * place of a standard LoyaltyCardDTO.
     *
     * @param cls The machine extension class.
     */
    public static void setExtension( Class cls )
    {
        DTOHome.getInstance().setExtension( LoyaltyCardDTO.class, cls  );
    }

    /**
     * Create an empty LoyaltyCardDTO. Actually this will return
     * the LoyaltyCardDTO class, unless a machine LoyaltyCardDTO
     * extension has been set.
     *
     * @return LoyaltyCardDTO New empty LoyaltyCardDTO instance.
     * @throws PersistenceConfigException
     */
    public static LoyaltyCardDTO create()
        throws
        PersistenceConfigException
    {
        // Both catches handle exceptions that only newInstance can throw. By then impl has been
        // assigned, so impl.getName() cannot see null. A failure in getClass propagates unchanged.
        Class impl = null;
        try
        {
            impl = DTOHome.getInstance().getClass( LoyaltyCardDTO.class );
            // Needs an accessible no-argument constructor. An abstract class, an interface or a
            // missing constructor gives InstantiationException, and an inaccessible one gives
            // IllegalAccessException. Both are logged as fatal and turned into
            // PersistenceConfigException.
            return (LoyaltyCardDTO) impl.newInstance();
        }
        catch( InstantiationException ie )
        {
            log.fatal( "Could not instantiate " + impl.getName(), ie );
            throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), ie );
        }
        catch( IllegalAccessException iae )
        {
            log.fatal( "Could not instantiate " + impl.getName(), iae );
            throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), iae );
        }
    }
}
