package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "MediaInfo" (see TillData). */
public class MediaInfoData extends TillData
{
  private static final long serialVersionUID = 1L;

  public Short mediaType = null;
  public Short old_mediaType = null;

  public Short mediaNumber = null;
  public Short old_mediaNumber = null;

  public String displayText = null;
  public String old_displayText = null;
}
