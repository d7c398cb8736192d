<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><?xml version="1.0" encoding="UTF-8"?>
<authenticationResponse>
  <status><bean:write name="pdtLogonForm" property="status"/></status>
  <serverTime><bean:write name="pdtLogonForm" property="serverTime" ignore="true"/></serverTime>
  <username><bean:write name="pdtLogonForm" property="username" ignore="true"/></username>
  <orguCode><bean:write name="pdtLogonForm" property="orguCode" ignore="true"/></orguCode>
</authenticationResponse>
