/*
 * Declares no members of its own; its whole contract is inherited from IDataBusinessObject.
 */
package com.cytelin.v21.star.domain.geog;

import com.cytelin.v21.star.framework.domain.IDataBusinessObject;

public interface IGeogRegionProdLink extends IDataBusinessObject
{
}
