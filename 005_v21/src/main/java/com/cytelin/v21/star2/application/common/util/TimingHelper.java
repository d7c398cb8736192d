/*
 * Records the timings of nested method calls for each thread. addToStack takes the next id from a
 * per-thread counter and pushes it onto a per-thread stack. After the method ends, logTiming pops
 * that entry and writes one tab-separated debug line: class, method, parameter type names, start,
 * end, elapsed milliseconds, parent id and call id. Each addToStack must be paired with exactly
 * one logTiming, in nested order, so that the parent ids stay correct.
 */
package com.cytelin.v21.star2.application.common.util;

import java.math.BigInteger;
import java.util.Stack;

import org.apache.log4j.Logger;

/**
 * Provides static utility API for the logging of method call timings.
 * Uses InheritableThreadLocal so extends across child threads.
 *
 */
public class TimingHelper
{
    private static final Logger logger = Logger.getLogger(TimingHelper.class);
    /**
     * A child thread inherits a copy of the parent's Stack rather than the same instance.
     */
    private static InheritableThreadLocal callStack = new InheritableThreadLocal()
    {
        // Cloning gives the child thread its own stack, so pushes and pops in either thread don't
        // disturb the other. A null stack stays null.
        protected Object childValue(Object parentValue)
        {
            return parentValue == null ? null : ((Stack)parentValue).clone();
        }
    };
    /**
     * Holds the last id issued in this thread. A child thread starts counting from the parent's
     * current value.
     */
    private static InheritableThreadLocal callId = new InheritableThreadLocal();

    public static void logTiming(BigInteger id, long startTime, Class clazz, String methodName, Class[] paramaters)
    {
        long endTime = System.currentTimeMillis();
        StringBuffer buffer = new StringBuffer();
        buffer.append("METHOD\t");
        buffer.append(clazz.getName()).append('\t');
        buffer.append(methodName).append('\t');
        
        StringBuffer paramsBuffer = new StringBuffer();
        String sep = "";
        for(int i=0; i<paramaters.length; i++)
        {
            paramsBuffer.append(sep);
            paramsBuffer.append(paramaters[i].getName());
            sep = ", ";
        }
        
        buffer.append(paramsBuffer).append('\t');
        buffer.append(startTime).append('\t');
        buffer.append(endTime).append('\t');
        buffer.append(endTime-startTime).append('\t');
        // The pop happens before the parent is read. With stack [1, 2] for call 2, the pop leaves
        // [1], so the parent logged is 1. The outermost call logs null.
        BigInteger parentId = removeFromStack();
        buffer.append(parentId).append('\t');
        buffer.append(id);

        logger.debug(buffer.toString());
    }

    public static ThreadLocal getCallStack()
    {
        return callStack;
    }

    public static ThreadLocal getCallId()
    {
        return callId;
    }

    public static BigInteger addToStack()
    {
        BigInteger ret = getNextId();

        Stack stack = (Stack)callStack.get();
        if( stack == null )
        {
            // The stack is created lazily on the first call in a thread.
            stack = new Stack();
            callStack.set(stack);
        }

        stack.add(ret);

        return ret;
    }

    public static BigInteger getNextId()
    {
        BigInteger i = (BigInteger)callId.get();
        BigInteger ret;

        // The first id in a thread is 1; later calls give 2, 3, and so on.
        if( i == null )
        {
            ret = BigInteger.ONE;
        }
        else
        {
            ret = i.add(BigInteger.ONE);
        }

        callId.set(ret);

        return ret;
    }

    public static BigInteger removeFromStack()
    {
        Stack stack = (Stack)callStack.get();

        if( stack == null )
        {
            return null;
        }
        else
        {
            // This guard keeps an unmatched removal from throwing EmptyStackException.
            if( !stack.empty() )
            {
                stack.pop();
            }

            return getParentId();
        }
    }

    public static BigInteger getParentId()
    {
        Stack stack = (Stack)callStack.get();

        if( stack == null || stack.empty() )
        {
            return null;
        }
        else
        {
            return (BigInteger)stack.peek();
        }
    }

}
