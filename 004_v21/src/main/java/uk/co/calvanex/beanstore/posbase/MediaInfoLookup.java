package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "MediaInfoLookup" service: MediaInfo records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.MediaInfoData, see CdbLookup), read by media type
 * constant and media number from the till view TILL_MEDIA_INFO (the interface of the db package
 * extends that of posbase: PaymentMediaMonitor asks for the one, CurrencyRateMonitor for the other).
 */
public class MediaInfoLookup extends CdbLookup implements uk.co.calvanex.beanstore.db.IMediaInfoLookup
{
  public MediaInfoLookup()
  {
    super(IMediaInfo.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public IMediaInfo fetchEmpty() throws VException
  {
    return (IMediaInfo) empty();
  }

  public IMediaInfo fetchEqual(IMediaType mediaType, short mediaNumber) throws VException
  {
    return (IMediaInfo) equal(new Object[] {Short.valueOf((short) mediaType.getMediaType()), Short.valueOf(mediaNumber)});
  }
}
