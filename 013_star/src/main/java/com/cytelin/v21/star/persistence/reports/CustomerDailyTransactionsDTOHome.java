/*
 * Gives static access to CustomerDailyTransactionsDTO through the shared DTOHome instance, keyed
 * by the DTO class. create asks DTOHome for the class to build, instantiates it reflectively, and
 * turns instantiation failures into a fatal log entry plus PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class CustomerDailyTransactionsDTOHome
{
    private static ILog log = LogFactory.getLog( CustomerDailyTransactionsDTOHome.class );

    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension( CustomerDailyTransactionsDTO.class );
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public static void setExtension( Class extension )
    {
        // The registered class is what a later getClass lookup in create may return, so it should
        // extend CustomerDailyTransactionsDTO.
        DTOHome.getInstance().setExtension( CustomerDailyTransactionsDTO.class, extension );
    }

    public static CustomerDailyTransactionsDTO create()
        throws PersistenceConfigException
    {
        Class impl = null;
        try
        {
            impl = DTOHome.getInstance().getClass( CustomerDailyTransactionsDTO.class );
            // This needs a no-argument constructor that is accessible from this class. The cast
            // throws an unchecked ClassCastException, which is not caught here, if the class is
            // not this DTO or a subclass of it.
            return ( CustomerDailyTransactionsDTO ) impl.newInstance();
        }
        catch ( InstantiationException ie )
        {
            log.fatal( "Could not instantiate " + impl.getName(), ie );
            // The original exception is kept as the cause, and the message names the class that
            // failed.
            throw new PersistenceConfigException( "Could not instantiate " +  impl.getName(), ie );
        }
        catch ( IllegalAccessException iae )
        {
            log.fatal( "Could not instantiate " + impl.getName(), iae );
            throw new PersistenceConfigException( "Could not instantiate " +  impl.getName(), iae );
        }
    }
}
