package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "MediaType" (see TillData). */
public class MediaTypeData extends TillData
{
  private static final long serialVersionUID = 1L;

  public Short mediaType = null;
  public Short old_mediaType = null;

  /** The server class of the till MediaType (".MediaType" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.MediaType";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
