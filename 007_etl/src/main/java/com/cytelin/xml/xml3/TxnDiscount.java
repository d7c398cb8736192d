package com.cytelin.xml.xml3;

import javax.xml.bind.annotation.XmlType;

/**
 * A discount on the whole transaction. Bound to the complex type TxnDiscount of xml3.xsd;
 * the ETL reads nothing from it.
 */
@XmlType(name = "TxnDiscount")
public class TxnDiscount {

}
