package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static factory for PromotionDetailRetailPriceProductCodeDTO. It builds whatever class DTOHome
 * returns for this DTO, which lets a registered extension replace the base class.
 */
public class PromotionDetailRetailPriceProductCodeDTOHome
    {
    
    private static ILog log = LogFactory.getLog(PromotionDetailRetailPriceProductCodeDTOHome.class);
    
    /**
    * Retrieves the PromotionDetailRetailPriceProductCodeDTO extension class.
    * <p>
    * A DTO extension is a class that extends a DTO, allowing additional functionality
    * to be implemented.
    */
    public static Class getExtension()
        {
        return DTOHome.getInstance().getExtension(PromotionDetailRetailPriceProductCodeDTO.class);
        }
    
    /**
    * Sets a new PromotionDetailRetailPriceProductCodeDTO extension.
    * <p>
    * A DTO extension is a class that extends a DTO, allowing additional functionality
    * to be implemented.
    *
    * @param extension the extension
    */
    public static void setExtension(Class extension)
        {
        DTOHome.getInstance().setExtension(PromotionDetailRetailPriceProductCodeDTO.class, extension);
        }
    
    /**
    * Creates an instance of a PromotionDetailRetailPriceProductCodeDTO
    *
    *@return a PromotionDetailRetailPriceProductCodeDTO implementation
    *@throws PersistenceConfigException
    */
    public static PromotionDetailRetailPriceProductCodeDTO create()
            throws PersistenceConfigException
        {
        // impl stays null until getClass returns, and the catch blocks below use impl.getName().
        // They can only be reached after getClass has returned.
        Class impl = null;
        
        try
            {
            impl = DTOHome.getInstance().getClass(PromotionDetailRetailPriceProductCodeDTO.class);
            // newInstance needs a no-argument constructor the caller can access. The base
            // constructor is package-private, so an extension in another package needs its own
            // accessible one.
            return (PromotionDetailRetailPriceProductCodeDTO)impl.newInstance();
            }
        catch (InstantiationException ie)
            {
            // Both reflective failures are logged as fatal and rethrown as
            // PersistenceConfigException, keeping the original as the cause.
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
