package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * A home for the ProductGroupStructureTreeReadOnlyDTO class.
 * <br/>
 */
public class ProductGroupStructureTreeReadOnlyDTOHome
{
    private static ILog log = LogFactory.getLog (ProductGroupStructureTreeReadOnlyDTOHome.class);

    /**
     * Gets the extension class registered for the ProductGroupStructureTreeReadOnlyDTO
     * <p/>
     * @return the extension class
     */
    public static Class getExtension ()
    {
        // The extension is kept in the DTOHome singleton under
        // ProductGroupStructureTreeReadOnlyDTO.class. Setting it here therefore affects every
        // caller in the process.
        return DTOHome.getInstance ().getExtension (ProductGroupStructureTreeReadOnlyDTO.class);
    }


    /**
     * Sets the extension class for the ProductGroupStructureTreeReadOnlyDTO
     * <p/>
     * @param extension the class to set as extension
     */
    public static void setExtension (Class extension)
    {
        DTOHome.getInstance ().setExtension (ProductGroupStructureTreeReadOnlyDTO.class, extension);
    }


    /**
     * Creates a ProductGroupStructureTreeReadOnlyDTO
     * <p/>
     * @return returnvalue the ProductGroupStructureTreeReadOnlyDTO
     * @exception PersistenceConfigException
     */
    public static ProductGroupStructureTreeReadOnlyDTO create ()
               throws PersistenceConfigException
    {
        Class impl = null;

        try
        {
            // The class DTOHome reports needs a no-argument constructor that this caller can
            // reach. It must also be this DTO or a subclass, else the cast throws
            // ClassCastException, which is not caught here.
            impl = DTOHome.getInstance ().getClass (ProductGroupStructureTreeReadOnlyDTO.class);

            return (ProductGroupStructureTreeReadOnlyDTO) impl.newInstance ();
        }
        catch (InstantiationException ie)
        {
            // Both reflection failures are logged as fatal and rethrown as
            // PersistenceConfigException with the original as cause.
            log.fatal ("Could not instantiate " + impl.getName (), ie);

            throw new PersistenceConfigException ("Could not instantiate " + impl.getName (), ie);
        }
        catch (IllegalAccessException iae)
        {
            log.fatal ("Could not instantiate " + impl.getName (), iae);

            throw new PersistenceConfigException ("Could not instantiate " + impl.getName (), iae);
        }
    }

}
