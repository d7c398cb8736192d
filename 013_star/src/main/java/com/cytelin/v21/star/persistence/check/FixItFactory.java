/*
 * Returns a new SequenceCheck on each call, typed as IFixIt, so callers may check or fix.
 */
package com.cytelin.v21.star.persistence.check;

import com.cytelin.v21.star.persistence.check.sequences.SequenceCheck;

public class FixItFactory
{

    private FixItFactory()
    {
    }

    public static IFixIt getSequenceFixer()
    {
        return new SequenceCheck();
    }
}
