/*
 * Acquirer interface declaring nothing beyond what IAcquirerDTO already requires.
 */
package com.cytelin.v21.star2.domain.acquirer;

import com.cytelin.v21.star2.persistence.acquirer.IAcquirerDTO;

public interface IAcquirer extends IAcquirerDTO
{
}
