/*
 * Integer codes for transaction state, transaction type and transaction line type.
 */
package com.cytelin.v21.star.persistence.transaction;

public class  TransactionConstants{

   /**
    * Only the suspended state has a code here.
    */
   public static final int TRANSACTION_STATE_SUSPENDED = 1;

   /**
    * Transaction type codes and line type codes overlap (1 is both logon and known item sale), so
    * a value only has meaning together with the field it came from.
    */
   public static final int  TRANSACTION_TYPE_LOGON                          = 1;
   public static final int  TRANSACTION_TYPE_LOGOFF                         = 2;
   public static final int  TRANSACTION_TYPE_SALE                           = 3;
   public static final int  TRANSACTION_TYPE_REFUND                         = 4;
   public static final int  TRANSACTION_TYPE_AUDIT                          =55;
   public static final int  TYPE_STORE_OPENED                               =61;
   public static final int  TYPE_STORE_CLOSED                               =62;

   public static final int  TRANSACTION_LINE_TYPE_KNOWN_ITEM_SALE           = 1;
   public static final int  TRANSACTION_LINE_TYPE_DEPARTMENT_SALE           = 2;
   public static final int  TRANSACTION_LINE_TYPE_UNKNOWN_ITEM_SALE         = 3;

   /**
    * The line type codes are not contiguous; 15 and 21 mark the two audit information line kinds.
    */
   public static final int  TRANSACTION_LINE_TYPE_POS_AUDIT_INFO_LINE      =15;
   public static final int  TRANSACTION_LINE_TYPE_VM_AUDIT_INFO_LINE       =21;
}
