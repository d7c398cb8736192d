package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static factory for the DTO. The concrete class it builds is whatever extension is registered
 * with DTOHome for PromotionDetailRetailPriceSellingCodeDTO.
 */
public class PromotionDetailRetailPriceSellingCodeDTOHome {

	private static ILog log = LogFactory.getLog(PromotionDetailRetailPriceSellingCodeDTOHome.class);

	/**
     * Returns the extension class for this home.
     *
     * @return     (Class) The extension class, or
     *              null if not extended.
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(PromotionDetailRetailPriceSellingCodeDTO.class);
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
        // If the class registered here does not subclass the DTO, the cast in create throws
        // ClassCastException, which create does not catch or wrap.
        DTOHome.getInstance().setExtension(PromotionDetailRetailPriceSellingCodeDTO.class, p_classExt);
    }


	/**
     * Create a transfer object with the implementation class
     * returned by DTOHome.getClass()
     * @return the transfer object
     * @exception PersistenceConfigException if anything goes wrong.
     */
    public static PromotionDetailRetailPriceSellingCodeDTO create()
       throws PersistenceConfigException
    {
        PromotionDetailRetailPriceSellingCodeDTO dto = null;
        Class impl = null;
        try
        {
        	impl = DTOHome.getInstance().getClass(PromotionDetailRetailPriceSellingCodeDTO.class);
            // impl is assigned before newInstance, so it is set when either catch runs. Failures
            // are logged as fatal and rethrown as PersistenceConfigException.
            dto = (PromotionDetailRetailPriceSellingCodeDTO)impl.newInstance();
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
