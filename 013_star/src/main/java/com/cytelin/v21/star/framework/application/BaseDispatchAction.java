package com.cytelin.v21.star.framework.application;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import org.apache.struts.actions.DispatchAction;

/**
 * Base dispatch action.
 * 
 */
public class BaseDispatchAction extends DispatchAction {

	/** The log for this class' messages. */
	protected ILog log = LogFactory.getLog(getClass());

}
