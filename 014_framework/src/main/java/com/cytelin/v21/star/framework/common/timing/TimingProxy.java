package com.cytelin.v21.star.framework.common.timing;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.proxy.BaseProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;
import java.math.BigInteger;
import java.util.Stack;

/**
 * <p/>
 * This proxy logs the execution time of each call made through it, together with call IDs
 * that allow the call tree to be traced.
 */
public class TimingProxy
	extends BaseProxy
{
	/**
	 * The underlying log to which timing information is written.
	 */
	protected static ILog thisLog = LogFactory.getLog(TimingProxy.class);

	/**
	 * Contains a Stack of BigIntegers as a thread local where each call ID is added to the stack
	 * in turn. <p/>
	 * The ID generated for a call is added to the stack when the call is made and once the call
	 * is complete it is removed from the stack. 
	 * This allows the complete call tree to be traced. 
	 */
	private static InheritableThreadLocal callStack = new InheritableThreadLocal()
	{
		protected Object childValue(final Object parentValue)
		{
			return parentValue == null ? null : ((Stack)parentValue).clone();
		}
	};

	/**
	 * ID generated for methods on this proxy. This ID is BigInteger is used to differentiate calls
	 * within the web session.
	 */
	private static InheritableThreadLocal callId = new InheritableThreadLocal();

	/**
	 * Create an Proxied Object using the {@link Object} presented.
	 *
	 * @param realObject the Object you want to proxy.
	 */
	public TimingProxy(final Object realObject)
	{
		super(realObject);
	}

	/**
	 * Invokes the method on the proxied object, rethrowing the original exception if one was thrown,
	 * and logs the timing of the call at debug level.
	 */
	public Object invoke(
		final Object proxy,
		final Method method,
		final Object[] args)
		throws Throwable
	{
		// Get the id and add it to the stack and get the current time
		BigInteger id = addToStack();
		// Pushed before the call, so nested proxied calls record this ID as their parent.
		long startTime = System.currentTimeMillis();

		// Ensure we get the correct method to log
		Method delegateMethod = getDelegateMethod(proxiedObject, method);

		// try and fire of the method properly
		try
		{
			// Target exceptions are unwrapped below, so callers see the same exception they would
			// get without the proxy.
			return delegateMethod.invoke(proxiedObject, args);
		}
		catch (InvocationTargetException ite)
		{
			// if one was thrown, throw the actual thrown object and not the
			// reflection exception.
			throw ite.getCause();
		}
		catch (UndeclaredThrowableException ute)
		{
			// same as above.
			throw ute.getUndeclaredThrowable();
		}
		finally
		{
			// and finally add the log info.
			if (thisLog.isDebugEnabled())
			{
				// get the method we act upon.
				Method concreteMethod = getConcreteMethod(proxy, method);

				// Inside finally, so failed calls are timed too.
				logTiming(id, startTime, getConcreteObject().getClass(), concreteMethod.getName(), concreteMethod.getParameterTypes());
			}
			else
			{
				removeFromStack();
			}
		}
	}

	/**
	 * This adds the actual timing data to the log on completion of the method.
	 */
	public static void logTiming(final BigInteger id, final long startTime, final Class clazz, final String methodName, final Class[] methodArgs)
	{
		// Pops the stack, so there must be exactly one call for each addToStack on the same
		// thread.
		long endTime = System.currentTimeMillis();

		// construct the message to write to the log
		StringBuffer buffer = new StringBuffer();
		buffer.append("METHOD").append('\t');
		buffer.append(clazz.getName()).append('\t');
		buffer.append(methodName).append('\t');

		StringBuffer paramsBuffer = new StringBuffer();
		String sep = "";

		// Joined with ", ", e.g. (String, int) gives "java.lang.String, int". With no parameters
		// the field is empty.
		for (int i = 0; i < methodArgs.length; i++)
		{
			paramsBuffer.append(sep);
			Class methodArg = methodArgs[i];
			paramsBuffer.append(methodArg.getName());
			sep = ", ";
		}

		buffer.append(paramsBuffer).append('\t');

		buffer.append(startTime).append('\t');
		buffer.append(endTime).append('\t');
		buffer.append(endTime - startTime).append('\t');

		// pop this call's ID off the stack; the new top of the stack is the parent call ID.
		BigInteger parentId = removeFromStack();

		// Record fields are METHOD, class, method, parameters, start, end, elapsed ms, parent ID
		// and ID. The parent prints as null for a top-level call.
		buffer.append(parentId).append('\t');
		buffer.append(id);

		// Write the message to the log
		thisLog.debug(buffer.toString());
	}

	/**
	 * Returns the underlying log to which timing information is written.
	 *
	 */
	public static ILog getThisLog()
	{
		return thisLog;
	}

	/**
	 * Returns the call stack thread local. Contains a Stack of BigIntegers representing the current call stack
	 * for all calls using this TimingProxy.
	 *
	 */
	public static ThreadLocal getCallStack()
	{
		return callStack;
	}

	/**
	 * Returns the call ID thread local. Contains the call ID for the current call.
	 *
	 */
	public static ThreadLocal getCallId()
	{
		return callId;
	}

	/**
	 * Adds a new ID to the stack
	 */
	public static BigInteger addToStack()
	{
		// Both thread locals are inheritable, so a child thread starts with the parent's counter
		// value and a copy of the parent's Stack.
		BigInteger ret = getNextId();

		// Get the current stack and create an new one if one doesn't exist
		Stack stack = (Stack)callStack.get();
		// Created lazily, because the cleanup filter sets it back to null between requests.
		if (stack == null)
		{
			stack = new Stack();
			callStack.set(stack);
		}

		// Add the call ID to the stack
		stack.add(ret);

		return ret;
	}

	/**
	 * Obtains the next ID and stored it and return it for the current call. 
	 */
	public static BigInteger getNextId()
	{
		BigInteger ret = null;

		// get the current number and add 1 to it, storing it back in the thread local if it
		// is not null, otherwise set it to 1
		BigInteger i = (BigInteger)callId.get();
		// Numbering restarts at 1 after the call ID is reset, e.g. 1, 2, 3 within one request.
		if (i == null)
		{
			ret = BigInteger.ONE;
		}
		else
		{
			ret = i.add(BigInteger.ONE);
		}

		// Set the call ID data to be returned and return it
		callId.set(ret);

		return ret;
	}

	/**
	 * Removes a call ID from the current stack and returns the parent ID.
	 * <p/>
	 * If there is no stack returns null. 
	 */
	public static BigInteger removeFromStack()
	{
		// Get the current stack and if one does not exist return null
		Stack stack = (Stack)callStack.get();
		// No stack means nothing was pushed on this thread. An existing but empty stack makes pop
		// throw EmptyStackException.
		if (stack == null)
		{
			return null;
		}

		// Pop the value from the top of the stack and then get the new top of the stack and return it
		stack.pop();
		return getParentId();
	}

	/**
	 * Returns the call ID stored at the top of the stack. If no call ID is stored returns null.
	 */
	public static BigInteger getParentId()
	{
		Stack stack = (Stack)callStack.get();
		// peek would throw on an empty stack, so that case also returns null.
		if (stack == null || stack.empty())
		{
			return null;
		}

		return (BigInteger)stack.peek();
	}
}
