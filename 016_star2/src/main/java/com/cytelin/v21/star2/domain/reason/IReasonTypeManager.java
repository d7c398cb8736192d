/*
 * Contract for reading reason types: all of them, those for a unit type constant and role, or one
 * by key or type string.
 */
package com.cytelin.v21.star2.domain.reason;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

public interface IReasonTypeManager
{

    public Collection getReasonTypes();

    public Collection findReasonTypes(int contextOrguTypeConstant, String reasonTypeACLRole);

    public IReasonType findByPrimaryKey(PrimaryKey key);

    public IReasonType findReasonTypeByType(String type);

}
