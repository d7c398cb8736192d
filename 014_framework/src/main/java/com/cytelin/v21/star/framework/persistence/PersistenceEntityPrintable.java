/*
 * Joins PersistenceEntity and Printable into one type that adds no members of its own.
 */
package com.cytelin.v21.star.framework.persistence;

import com.cytelin.v21.star.framework.printing.Printable;

public interface PersistenceEntityPrintable extends PersistenceEntity,
                                                   Printable
{
    /* just a merged interface */
}
