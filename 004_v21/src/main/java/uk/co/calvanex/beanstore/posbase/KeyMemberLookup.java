package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.KeyMemberData;
import uk.co.calvanex.system.error.VException;

/**
 * The "KeyMemberLookup" service: KeyMember records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.KeyMemberData, see CdbLookup), read by id from the till
 * view TILL_KEY_MEMBER. The server class is package-qualified: ".KeyMember" is the corporate row.
 */
public class KeyMemberLookup extends CdbLookup implements IKeyMemberLookup
{
  public KeyMemberLookup()
  {
    super(IKeyMember.class, "uk.co.calvanex.beanstore.posbase.server", KeyMemberData.SERVER_CLASS);
  }

  public IKeyMember fetchEmpty() throws VException
  {
    return (IKeyMember) empty();
  }

  public IKeyMember fetchEqual(BigDecimal id) throws VException
  {
    return (IKeyMember) equal(id);
  }
}
