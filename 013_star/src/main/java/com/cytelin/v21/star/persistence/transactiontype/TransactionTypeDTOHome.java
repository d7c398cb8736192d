/*
 * Creates TransactionTypeDTO instances through the shared DTOHome registry: setExtension registers
 * a class under the TransactionTypeDTO key, getExtension reads it back, and create instantiates
 * whatever class DTOHome.getClass returns for that key through its no-argument constructor.
 */
package com.cytelin.v21.star.persistence.transactiontype;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class TransactionTypeDTOHome
{
    private static ILog log = LogFactory.getLog(TransactionTypeDTOHome.class);

    public static java.lang.Class getExtension()
    {
        return DTOHome.getInstance().getExtension(TransactionTypeDTO.class);
    }

    public static void setExtension(java.lang.Class c)
    {
        DTOHome.getInstance().setExtension(TransactionTypeDTO.class, c);
    }

    public static TransactionTypeDTO create() throws PersistenceConfigException
    {
        Class impl = null;
        // Reflection failures from newInstance are logged as fatal and rethrown wrapped in
        // PersistenceConfigException naming the class, so callers see a configuration error rather
        // than a reflection exception.
        try { impl = DTOHome.getInstance().getClass( TransactionTypeDTO.class);
              return (TransactionTypeDTO) impl.newInstance();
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
