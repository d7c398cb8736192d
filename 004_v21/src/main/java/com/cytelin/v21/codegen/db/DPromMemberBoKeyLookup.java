package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPromMember;
import com.cytelin.v21.iface.IDPromMemberBoKeyLookup;

/**
 * The "DPromMemberBoKeyLookup" service: prom member rows of the corporate database (see CdbLookup).
 */
public class DPromMemberBoKeyLookup extends CdbLookup implements IDPromMemberBoKeyLookup
{
  public DPromMemberBoKeyLookup()
  {
    super(IDPromMember.class);
  }
}
