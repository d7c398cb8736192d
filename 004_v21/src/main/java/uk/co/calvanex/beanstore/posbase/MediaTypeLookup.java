package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.MediaTypeData;
import uk.co.calvanex.system.error.VException;

/**
 * The "MediaTypeLookup" service: MediaType records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.MediaTypeData, see CdbLookup), read by media type constant from the till
 * view TILL_MEDIA_TYPE (as MediaInfoLookup, of the db package's interface). The server class is
 * package-qualified: ".MediaType" is the corporate row.
 */
public class MediaTypeLookup extends CdbLookup implements uk.co.calvanex.beanstore.db.IMediaTypeLookup
{
  public MediaTypeLookup()
  {
    super(IMediaType.class, "uk.co.calvanex.beanstore.posbase.server", MediaTypeData.SERVER_CLASS);
  }

  public IMediaType fetchEmpty() throws VException
  {
    return (IMediaType) empty();
  }

  public IMediaType fetchEqual(short key) throws VException
  {
    return (IMediaType) equal(key);
  }
}
