package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static factory for PromotionDTO. An extension class registered with DTOHome is instantiated in
 * place of the base class.
 */
public class PromotionDTOHome
{
    private static ILog log = LogFactory.getLog(PromotionDTOHome.class);
    /**
     * Retrieves the optional implementation class which a user may use to extend the
     * <code>PromotionDTO</code>.
     * 
     * @return The Class which extends <code>PromotionDTO</code>
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(PromotionDTO.class);
    }

    /**
     * Registers an implementation Class which extends <code>PromotionDTO</code>
     * 
     * @param extension
     *            The class to be registered as an extension
     */
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(PromotionDTO.class, extension);
    }

    /**
     * Creates a new instance of a derivative of <code>PromotionDTO</code>
     * 
     * @return A <code>PromotionDTO</code> instance
     * @throws PersistenceConfigException
     *             If the registered class could not be instantiated
     * @see PromotionDTO
     */
    public static PromotionDTO create() throws PersistenceConfigException
    {
        Class impl = null;
        try
        {
            // The class DTOHome returns needs a no-argument constructor that this package can
            // call. If it is not a PromotionDTO, the cast throws ClassCastException.
            impl = DTOHome.getInstance().getClass(PromotionDTO.class);
            return (PromotionDTO) impl.newInstance();
        }
        catch (InstantiationException ie)
        {
            // Both caught exceptions come only from newInstance, so impl is non-null here. The
            // failure is logged before it is rethrown as a configuration error.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae)
        {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
