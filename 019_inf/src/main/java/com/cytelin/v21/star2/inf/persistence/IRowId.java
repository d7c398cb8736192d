package com.cytelin.v21.star2.inf.persistence;

/**
 * An entity that knows its position among the rows it was shown or loaded with.
 */
public interface IRowId
{
    int getRowId();
}
