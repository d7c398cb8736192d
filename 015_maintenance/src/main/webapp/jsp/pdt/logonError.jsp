<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Input page of the hand-held logon: a logon that ended in an error is reported to the device as
     status 1 (verifier unavailable, "Logon failed"); the error itself is in the server log. --%>
<authenticationResponse>
  <status>1</status>
  <username><bean:write name="pdtLogonForm" property="username" ignore="true"/></username>
</authenticationResponse>
