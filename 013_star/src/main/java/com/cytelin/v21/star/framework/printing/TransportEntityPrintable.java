package com.cytelin.v21.star.framework.printing;

import com.cytelin.v21.star.framework.common.TransportEntity;

/**
 * Interfaces for all objects which must be directly printed.
 *
 */
public interface TransportEntityPrintable extends TransportEntity, Printable {}
