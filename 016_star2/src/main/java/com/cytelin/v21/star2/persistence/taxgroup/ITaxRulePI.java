/*
 * Joins IPersistenceInfo and ITaxRuleDTO into one type, adding no methods.
 */
package com.cytelin.v21.star2.persistence.taxgroup;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface ITaxRulePI extends IPersistenceInfo, ITaxRuleDTO
{
}
