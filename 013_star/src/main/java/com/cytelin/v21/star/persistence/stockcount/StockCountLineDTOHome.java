/*
 * Creates StockCountLineDTO objects through the DTOHome registry: getExtension and setExtension
 * read or register an extension class. create instantiates whatever class DTOHome returns for
 * StockCountLineDTO, turning instantiation failures into PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.stockcount;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory for StockCountLineDTO
 */
public class StockCountLineDTOHome
    {

    private static ILog log = LogFactory.getLog(StockCountLineDTOHome.class);

    public static Class getExtension()
        {
      return (DTOHome.getInstance().getExtension(StockCountLineDTO.class));
        }

    public static void setExtension(Class extension)
        {
        DTOHome.getInstance().setExtension(StockCountLineDTO.class, extension);
        }

    /*
     *  Instantiates the class DTOHome supplies for StockCountLineDTO
     */
    public static StockCountLineDTO create()
        throws PersistenceConfigException
        {
        Class impl = null;
        try
            {
            impl = DTOHome.getInstance().getClass(StockCountLineDTO.class);
            // Class.newInstance needs a non-abstract class with an accessible no-argument
            // constructor; otherwise it throws one of the two exceptions caught below.
            return (StockCountLineDTO)impl.newInstance();
            }
        catch (InstantiationException ie)
            {
            // Both failures are logged as fatal and rethrown with the original cause attached.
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
