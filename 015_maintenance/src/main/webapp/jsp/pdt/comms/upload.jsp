<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of /pdtUpload (FileUploadResponseDigester): the upload status (0 written, 1 failed,
     2 no data) and, once written, the file's server name, size and timestamp. --%>
<fileUploadResponse>
  <uploadStatus><bean:write name="pdtUploadForm" property="uploadStatus"/></uploadStatus>
  <serverFilename><bean:write name="pdtUploadForm" property="serverFilename" ignore="true"/></serverFilename>
  <serverFileSize><bean:write name="pdtUploadForm" property="serverFileSize" ignore="true"/></serverFileSize>
  <serverFileTimestamp><bean:write name="pdtUploadForm" property="serverFileTimestamp" ignore="true"/></serverFileTimestamp>
</fileUploadResponse>
