package com.cytelin.v21.star.domain.transaction;

/**
 * Interface to access the methods of the Suspended Transaction business object.
 */

public interface ISuspendedTransaction extends ITransaction {

}
