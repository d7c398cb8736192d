/*
 * Acquirer class with no members of its own; AcquirerDTO supplies what IAcquirer requires.
 */
package com.cytelin.v21.star2.domain.acquirer;

import com.cytelin.v21.star2.persistence.acquirer.AcquirerDTO;

public class Acquirer extends AcquirerDTO implements IAcquirer
{
}
