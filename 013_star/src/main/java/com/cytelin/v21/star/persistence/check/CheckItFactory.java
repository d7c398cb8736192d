/*
 * Returns a new SequenceCheck on each call, typed as ICheckIt; the private constructor blocks
 * instances.
 */
package com.cytelin.v21.star.persistence.check;

import com.cytelin.v21.star.persistence.check.sequences.SequenceCheck;

public class CheckItFactory
{

    private CheckItFactory()
    {
    }

    public static ICheckIt getSequenceChecker()
    {
        return new SequenceCheck();
    }
}
