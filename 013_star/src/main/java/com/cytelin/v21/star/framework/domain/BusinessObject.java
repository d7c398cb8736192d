/*
 * Abstract base for business objects: extends ActivityImpl, implements IBusinessObject, and gives
 * each subclass a logger.
 */
package com.cytelin.v21.star.framework.domain;

import com.itellium.jack.bo.ActivityImpl;
import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.rmi.RemoteException;

public abstract class BusinessObject extends ActivityImpl implements IBusinessObject{

	/**
	 * getClass() yields the runtime subclass, so logs carry the subclass name.
	 */
	protected ILog log = LogFactory.getLog( getClass());

    /** 
     * All Business Objects must have a no-argument constructor.
     */
    protected BusinessObject() throws BOException,RemoteException{}
}
