package com.cytelin.v21.star2.application.common.aop;

import com.cytelin.v21.star2.application.common.util.TimingHelper;

import java.math.BigInteger;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * When the application is configured to profile service calls this aspect 
 * is run for service layer calls and logs their timing.
 */
public class ServiceProfileAspect 
{	
	private static final Logger logger = Logger.getLogger(ServiceProfileAspect.class);
	
	protected static long myId = 0;
	
	protected static Object synchObj = new Object();
	
	public Object doServiceProfiling(ProceedingJoinPoint pjp) throws Throwable 
	{		
		long start = 0;
		
		BigInteger id = null;
		BigInteger parentId = null;
		boolean pushed = false;
		
		if(logger.isDebugEnabled())
		{
			// Get the id of the parent to this method and add a new entry for this method to the stack
			parentId = TimingHelper.getParentId();
			id = TimingHelper.addToStack();
			pushed = true;
			start = System.currentTimeMillis();
		}
				
		try
		{		
			Object retVal = pjp.proceed();
			return retVal;
		}
		finally
		{
			if(logger.isDebugEnabled())
			{		
				long endTime = System.currentTimeMillis();	
				long totalTime = endTime - start;
				// The last field is a new per-call sequence number from getId, separate from the
				// stack ids; the double tab leaves an empty field before it.
				logger.debug("SERVICE\t"  + start + "\t" + endTime + "\t" + totalTime + "\t" + parentId + "\t" + id + "\t" + parseClassName(pjp) + "\t\t" + getId());
			}
			if(pushed)
			{
				TimingHelper.removeFromStack();
			}
		}
	}

	/**
	 * Get a unique id for this request
	 * @return A unique id
	 */
	private static long getId()
	{
		// The lock makes the increment atomic, so two threads never get the same number.
		synchronized (synchObj)
		{
			return ++myId;
		}
	}
	
	private String parseClassName(ProceedingJoinPoint pjp)
	{
		String className = pjp.getTarget().getClass().getName();
		int dotIndex = StringUtils.lastIndexOf(className, ".");
		// Strips the package: com.x.Foo gives Foo plus the short signature. A name with no dot is
		// kept whole.
		if (dotIndex > 0)
		{
			return StringUtils.right(className, className.length() - (dotIndex + 1)) + "." + pjp.getSignature().toShortString();
		}		
		else
		{
			return className + "." + pjp.getSignature().toShortString();
		}
	}
}
