package com.cytelin.v21.beanstore.secure.checksum;

import java.math.BigInteger;

import uk.co.calvanex.system.iface.ISupport;

/**
 * Provides a checksum of application resources.
 */
public interface IChecksum extends ISupport
{
    BigInteger getChecksum();
}
