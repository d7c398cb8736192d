package com.cytelin.v21.star.framework.common.searchcriteria;

/**
 * <p/>
 * This interface should be used to specify that an implementation can be used to store data which is to be used
 * to search for items.
 * <p/>
 * This has been defined so that you can hide interface specific Criteria HQL/Criteria API implementations.
 *
 */

public interface ISearchCriteria
{

}
