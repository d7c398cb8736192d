package com.cytelin.v21.star.persistence.loyalty;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * The home for the LoyaltyParamsDTO objects.
 *
 * The home provides access to new DTO instances.
 * Also allows a subclass of LoyaltyParamsDTO (that is a LoyaltyParamsDTO
 * extension) to be instantiated instead of LoyaltyParamsDTO in the home factory method.
 *
 * You can replace an entire business object implementation with another
 * implementation by changing the DTOHome configuration (but the
 * replacements Implementation must be a LoyaltyParamsDTO subclass).
 */
public class LoyaltyParamsDTOHome
{
    private static ILog log = LogFactory.getLog( LoyaltyParamsDTOHome.class );

    /**
     * Get the machine extended DTO that create() will return by default.
     *
     * @return Class The default extension class.
     */
    public static Class getExtension()
    {
        // Keyed by LoyaltyParamsDTO.class, whether or not an extension has been set.
        return DTOHome.getInstance().getExtension( LoyaltyParamsDTO.class );
    }

    /**
     * Set an extension of the LoyaltyParamsDTO to be instantiated by create in
     * place of a standard LoyaltyParamsDTO.
     *
     * @param cls The machine extension class.
     */
    public static void setExtension( Class cls )
    {
        DTOHome.getInstance().setExtension( LoyaltyParamsDTO.class, cls  );
    }

    /**
     * Create an empty LoyaltyParamsDTO. Actually this will return
     * the LoyaltyParamsDTO class, unless a machine LoyaltyParamsDTO
     * extension has been set.
     *
     * @return LoyaltyParamsDTO New empty LoyaltyParamsDTO instance.
     */
    public static LoyaltyParamsDTO create()
        throws
        PersistenceConfigException
    {
        // Both catches handle exceptions that only newInstance can throw. By then impl has been
        // assigned, so impl.getName() cannot see null. A failure in getClass propagates unchanged.
        Class impl = null;
        try
        {
            impl = DTOHome.getInstance().getClass( LoyaltyParamsDTO.class );
            // Needs an accessible no-argument constructor. An abstract class, an interface or a
            // missing constructor gives InstantiationException, and an inaccessible one gives
            // IllegalAccessException. Both are logged as fatal and turned into
            // PersistenceConfigException.
            return (LoyaltyParamsDTO) impl.newInstance();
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
