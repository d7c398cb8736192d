package uk.co.calvanex.system.fileupload;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** A file part of a multipart POST: its file name and content. */
public class MultiPartFile
{
  private final String fieldName;
  private final String name;
  private final byte[] content;

  public MultiPartFile(String fieldName, String name, byte[] content)
  {
    this.fieldName = fieldName;
    this.name = name;
    this.content = content;
  }

  public String getFieldName() { return fieldName; }

  /** The file's name as sent (without a client directory). */
  public String getName() { return name; }

  public InputStream getContentAsStream()
  {
    return new ByteArrayInputStream(content);
  }

  public int getSize() { return content.length; }
}
