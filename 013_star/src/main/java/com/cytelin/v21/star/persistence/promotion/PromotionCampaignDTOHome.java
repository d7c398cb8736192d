package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static factory for PromotionCampaignDTO. An extension class registered with DTOHome is
 * instantiated in place of the base class.
 */
public class PromotionCampaignDTOHome
{
    private static ILog log = LogFactory.getLog(PromotionCampaignDTOHome.class);
    /**
     * Retrieves the optional implementation class which a user may use to extend the
     * <code>PromotionCampaignDTO</code>.
     * 
     * @return The Class which extends <code>PromotionCampaignDTO</code>
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(PromotionCampaignDTO.class);
    }

    /**
     * Registers an implementation Class which extends <code>PromotionCampaignDTO</code>
     * 
     * @param extension
     *            The class to be registered as an extension
     */
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(PromotionCampaignDTO.class, extension);
    }

    /**
     * Creates a new instance of a derivative of <code>PromotionCampaignDTO</code>
     * 
     * @return A <code>PromotionCampaignDTO</code> instance
     * @throws PersistenceConfigException
     *             If the registered class could not be instantiated
     * @see PromotionCampaignDTO
     */
    public static PromotionCampaignDTO create() throws PersistenceConfigException
    {
        Class impl = null;
        try
        {
            // The class DTOHome returns needs a no-argument constructor that this package can
            // call. If it is not a PromotionCampaignDTO, the cast throws ClassCastException.
            // Exceptions thrown by the constructor itself pass through newInstance unwrapped.
            impl = DTOHome.getInstance().getClass(PromotionCampaignDTO.class);
            return (PromotionCampaignDTO) impl.newInstance();
        }
        catch (InstantiationException ie)
        {
            // Both caught exceptions come only from newInstance, so impl is already assigned here.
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
