package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PromotionMemberDTOHome {
	private static ILog log = LogFactory.getLog(PromotionMemberDTOHome.class);

	/**
	* Returns the specific extension of the DTO which should be instantiated by the <code>create</code>-method.
	*/
	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(PromotionMemberDTO.class);
	}
	
	/**
	* Sets the specific extension of the DTO which should be instantiated by the <code>create</code>-method.
	*/
	public static void setExtension(Class extension) {
		DTOHome.getInstance().setExtension(PromotionMemberDTO.class, extension);
	}
	
	/**
	* Returns a new DTO of the class that <code>DTOHome</code> holds for <code>PromotionMemberDTO</code>.
	*/
	public static PromotionMemberDTO create() throws PersistenceConfigException {
		// impl is assigned before newInstance can throw, so both catch blocks can read
		// impl.getName().
		Class impl = null;
		try {
			impl = DTOHome.getInstance().getClass(PromotionMemberDTO.class);
			// Class.newInstance needs a no-arg constructor reachable from this package, which the
			// package-private one is. A BOException thrown by that constructor passes through
			// unwrapped and is not caught here.
			return (PromotionMemberDTO)impl.newInstance();
		} catch (InstantiationException ie) {
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		} catch (IllegalAccessException iae) {
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}
	}
}
