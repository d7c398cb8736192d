package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * A home class to create ProdSkuSoplDTO beans.
 */
public class ProdSkuSoplDTOHome
{
    private static ILog log = LogFactory.getLog(ProdSkuSoplDTOHome.class);

    /** Returns the ProdSkuSoplDTO extension class.
     * @return  The bean being used
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(ProdSkuSoplDTO.class);
    }

    /** Changes the ProdSkuSoplDTO extension class.
     * This can be overriden providing an implementation of ProdSkuSoplDTO or an extension.
     * @param implementation  The extension that this change is providing
     */
    public static void setExtension(Class implementation)
    {
        DTOHome.getInstance().setExtension(ProdSkuSoplDTO.class, implementation);
    }

    /** Creates a new instance of the class registered for ProdSkuSoplDTO.
     *
     * @return  A new (instantiated) 'empty' bean
     * @throws PersistenceConfigException  If the bean cannot be created
     */
    public static ProdSkuSoplDTO create()
            throws PersistenceConfigException
    {
        // Declared outside the try so the catch blocks can name the class in their messages.
        Class implementation = null;
        try
        {
            implementation = DTOHome.getInstance().getClass(ProdSkuSoplDTO.class);
            // Class.newInstance needs a no-argument constructor reachable from here. Any exception
            // the constructor itself throws, BOException included, passes through uncaught.
            return (ProdSkuSoplDTO)implementation.newInstance();
        }
        catch(InstantiationException ie)
        {
            // Both failures are logged as fatal and rethrown as PersistenceConfigException with
            // the cause kept.
            log.fatal("Could not instantiate " + implementation.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + implementation.getName(), ie);
        }
        catch(IllegalAccessException iae)
        {
            log.fatal("Could not instantiate " + implementation.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + implementation.getName(), iae);
        }
    }

}
