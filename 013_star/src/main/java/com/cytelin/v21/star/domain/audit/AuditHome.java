package com.cytelin.v21.star.domain.audit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.factory.ObjectConfiguration;
import com.cytelin.v21.star.framework.domain.DomainHome;

/**
 * Static access to the IAudit implementation registered in DomainHome.
 */
public class AuditHome {

	/**
	 * Creates and returns an instance of a <code>Audit</code> business object
	 * which implements the <code>IAudit</code> interface.
	 * 
	 * @return A <code>Audit</code> business object which implements the <code>IAudit</code> interface.
	**/
	public static IAudit create() throws BOException {
		// The instance comes from DomainHome keyed by IAudit and is cast to IAudit.
		return (IAudit) DomainHome.getInstance().getInstance(IAudit.class);	
	}
	
    /**
     * Registers clazz against IAudit in DomainHome.
     */
    public static void setImplementation(Class clazz) throws BOException {
        DomainHome.getInstance().setImplementation(IAudit.class, clazz);
    }
	
	public static Class getImplementation() throws BOException {
		return DomainHome.getInstance().getImplementation(IAudit.class);	
	}
    		
	public static ObjectConfiguration getObjectConfiguration() throws BOException {
	    return DomainHome.getInstance().getObjectConfiguration(IAudit.class);	    
	}    

}
