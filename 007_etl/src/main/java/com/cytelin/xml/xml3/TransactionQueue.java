package com.cytelin.xml.xml3;

import javax.xml.bind.annotation.XmlType;

/**
 * The till's queue entry for a transaction. Bound to the complex type TransactionQueue of xml3.xsd;
 * the ETL reads nothing from it.
 */
@XmlType(name = "TransactionQueue")
public class TransactionQueue {

}
