package com.cytelin.v21.star.persistence.tillcashtotal;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for the TillCashTotalDTO Extension
 */
public class TillCashTotalDTOHome
{
    /**
     * A log for tracking till cash total DTO creation.
     */
    private static ILog log = LogFactory.getLog(TillCashTotalDTOHome.class);

    /**
     * Get the till cash total DTO extension class. If no extension has been set then this method will return the base
     * DTO class.
     * 
     * @return A class for creating instances of the Till Cash total
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(TillCashTotalDTO.class);
    }

    /**
     * Set the till cash total DTO Extension class
     * 
     * @param theExtension An extension of the Till Cash total DTO
     */
    public static void setExtension(Class theExtension)
    {
        DTOHome.getInstance().setExtension(TillCashTotalDTO.class, theExtension);
    }

    /**
     * Create a Till Cash total DTO of the selected class
     * 
     * @return A new instance of the Till Cash total DTO
     * @throws PersistenceConfigException if the extension is missing or not an extension of the Till Cash total DTO
     */
    static public TillCashTotalDTO create() throws PersistenceConfigException
    {
        // The variable is declared outside the try so the catch blocks can name the class. Both
        // failures are logged as fatal and rethrown as configuration errors.
        Class impl = null;

        try
        {
            impl = DTOHome.getInstance().getClass(TillCashTotalDTO.class);

            // newInstance needs a no-argument constructor that this class can reach. The base
            // DTO's constructor is package-private, which works because this class is in the same
            // package.
            return (TillCashTotalDTO)impl.newInstance();
        }
        catch (InstantiationException ie)
        {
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
