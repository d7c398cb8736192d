/*
 * Holds the two audit type codes that Audit.audit accepts and rejects all others.
 */
package com.cytelin.v21.star.domain.audit;

public class AuditConstants {

    public static final int POS_AUDIT =
    15;

    public static final int VM_AUDIT =
    21;
    
}
