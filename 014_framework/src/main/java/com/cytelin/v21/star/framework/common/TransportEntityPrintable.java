package com.cytelin.v21.star.framework.common;

import com.cytelin.v21.star.framework.printing.Printable;

/**
 * Interface to denote transport entities (DTOs) which can be used for printing.
 */
public interface TransportEntityPrintable extends TransportEntity, Printable {
}
