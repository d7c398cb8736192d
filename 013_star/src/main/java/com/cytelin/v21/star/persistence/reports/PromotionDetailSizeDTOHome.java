package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static factory for PromotionDetailSizeDTO. The concrete class comes from any extension
 * registered with DTOHome.
 */
public class PromotionDetailSizeDTOHome {

	private static ILog log = LogFactory.getLog(PromotionDetailSizeDTOHome.class);

	/**
     * Returns the extension class for this home.
     *
     * @return     (Class) The extension class, or
     *              null if not extended.
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(PromotionDetailSizeDTO.class);
    }

    /**
     * Sets the extension class for this object.
     *
     * @param p_classExt (Class) The extension class.
     *
     * Note: This must refer to an extension of the standard class.
     */
    public static void setExtension(Class p_classExt)
    {
        // If the registered class does not subclass PromotionDetailSizeDTO, the cast in create
        // throws an uncaught ClassCastException.
        DTOHome.getInstance().setExtension(PromotionDetailSizeDTO.class, p_classExt);
    }


	/**
     * Create a transfer object with the implementation class
     * returned by DTOHome.getClass()
     * @return the transfer object
     * @exception PersistenceConfigException if anything goes wrong.
     */
    public static PromotionDetailSizeDTO create()
       throws PersistenceConfigException
    {
        PromotionDetailSizeDTO dto = null;
        Class impl = null;
        try
        {
        	impl = DTOHome.getInstance().getClass(PromotionDetailSizeDTO.class);
            // impl is assigned before newInstance, so it is set when either catch runs.
            // Instantiation failures are logged as fatal and rethrown as
            // PersistenceConfigException.
            dto = (PromotionDetailSizeDTO)impl.newInstance();
        }
        catch (InstantiationException ie)
        {
            log.fatal("Could not instantiate "+impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate "+impl.getName(), ie);
        }
        catch (IllegalAccessException iae)
        {
            log.fatal("Could not instantiate "+impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate "+impl.getName(), iae);
        }
        return dto;
    }
}
