package com.cytelin.v21.star2.application.common.aop;

import com.cytelin.v21.star2.application.common.util.TimingHelper;

import java.math.BigInteger;

import org.apache.log4j.Logger;
import org.apache.log4j.MDC;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Logs profiling information for method calls
 *
 */
public class MethodProfileAspect 
{	
	private static final Logger logger = Logger.getLogger(MethodProfileAspect.class);
	
	protected static long myId = 0;	
	protected static Object synchObj = new Object();
	
	/**
	* Logs profiling information for method calls
	*
	* @param pjp The proceeding advice join point
	* @return The normal return value of the advised method
	* @throws Throwable Throwable
	*/	 
	public Object doMethodProfiling(ProceedingJoinPoint pjp) throws Throwable 
	{		
		BigInteger id = null;
		BigInteger parentId = null;
		long start = 0;

		// Ids and the start time are taken only when debug logging is on, so with it off the
		// advised call runs with no stack entry and no timing cost.
		if(logger.isDebugEnabled())
		{
			// Get the id of the parent to this method and add a new entry for this method to the stack
			parentId = TimingHelper.getParentId();
			id = TimingHelper.addToStack();
			start = System.currentTimeMillis();
		}
	
		try
		{
			Object retVal = pjp.proceed();
			return retVal;
		}
		finally
		{
			// Runs in finally so the line is logged and the stack entry popped even when the
			// advised method throws.
			if(logger.isDebugEnabled())
			{
				long end = System.currentTimeMillis();	
				logger.debug(buildLogMsg(pjp, start, end, id, parentId));
				TimingHelper.removeFromStack();			}
		}
	}
	
	/**
	 * Logs profiling information for method calls that call down to the database
	 * 
	 * @param pjp The proceeding advice join point
	 * @return The normal return value for this object
	 * @throws Throwable 
	 */
	public Object doDataProfiling(ProceedingJoinPoint pjp) throws Throwable {	
		
		BigInteger id = null;
		BigInteger parentId = null;
		long start = 0;
		
		
		Object prevSQLparentId = null;
		Object prevSQLparentStart = null;
		if(logger.isDebugEnabled())
		{
			// Get the id of this method's parent and add this method to the stack
			parentId = TimingHelper.getParentId();
			id = TimingHelper.addToStack();
			start = System.currentTimeMillis();
			
			// Put the parent-id and start time into the MDC so they are available for any SQL statements 
			// logged as a result of this method
			prevSQLparentId = MDC.get("SQLparentId");
			prevSQLparentStart = MDC.get("SQLparentStart");
			MDC.put("SQLparentId", id.toString());
			// SQLparentId holds this method's own id, not parentId, so SQL lines logged during the
			// call name this call as their parent.
			MDC.put("SQLparentStart", start);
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
				long end = System.currentTimeMillis();
				logger.debug(buildLogMsg(pjp, start, end, id, parentId));
				TimingHelper.removeFromStack();
				restoreMdc("SQLparentId", prevSQLparentId);
				restoreMdc("SQLparentStart", prevSQLparentStart);
			}
		}		
	}
	
	private static void restoreMdc(String key, Object value)
	{
		if (value == null)
		{
			MDC.remove(key);
		}
		else
		{
			MDC.put(key, value);
		}
	}
	
	/**
	 * Builds one tab-separated line: METHOD, target class, method name, argument types, start,
	 * end, elapsed ms, parent id, id. Argument types are runtime class names joined by ", ", a
	 * null argument shows as null, and no arguments leave the field empty.
	 */
	private String buildLogMsg(ProceedingJoinPoint pjp, long start, long end, BigInteger id, BigInteger parentId)
	{
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("METHOD\t");			
		
		buffer.append(pjp.getTarget().getClass().getName()).append('\t');
		buffer.append(pjp.getSignature().getName()).append('\t');
		
		StringBuffer paramsBuffer = new StringBuffer();		
		String sep = "";		
	
		Object[] methodArgs = pjp.getArgs();
		for (int i = 0; i < methodArgs.length; i++)
		{
			paramsBuffer.append(sep);
			
			if (methodArgs[i] == null)
			{
				paramsBuffer.append("null");
			}
			else
			{
				paramsBuffer.append(methodArgs[i].getClass().getName());				
			}
			
			sep = ", ";
		}				
		
		buffer.append(paramsBuffer).append('\t');				
		
		buffer.append(start).append('\t');
		buffer.append(end).append('\t');
		// Elapsed milliseconds, e.g. start 1000 and end 1250 give 250.
		buffer.append(end - start).append('\t');								
		// A null id is appended as the text null.
		buffer.append(parentId).append('\t');
		buffer.append(id);		
		
		return buffer.toString();
	}
}
