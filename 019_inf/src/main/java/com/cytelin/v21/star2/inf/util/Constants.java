/*
 * Holds BigDecimal zero and one as shared constants, built once for reuse.
 */
package com.cytelin.v21.star2.inf.util;

import java.math.BigDecimal;

/**
 * Shared constant values.
 */
public class Constants
{
    public static final BigDecimal ZERO = new BigDecimal(0);

    public static final BigDecimal ONE = new BigDecimal(1);
}
