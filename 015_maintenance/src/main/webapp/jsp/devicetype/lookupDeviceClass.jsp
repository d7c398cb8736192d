<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="deviceType.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>">Main menu</a> | <a href="<html:rewrite page='/viewDeviceTypeFind.do'/>"><bean:message key="deviceType.title"/></a>
<h1><bean:message key="deviceType.title"/>: device class</h1>
<html:errors/>
<table border="1">
  <tr><th>Class</th><th>Description</th><th></th></tr>
  <logic:present name="validationCodeFindForm" property="list">
  <logic:iterate id="row" name="validationCodeFindForm" property="list">
  <tr><td><bean:write name="row" property="code" ignore="true"/></td><td><bean:write name="row" property="description" ignore="true"/></td><td><a href="<html:rewrite page='/processValidationCode.do'/>?primaryKey=<bean:write name="row" property="primaryKey" ignore="true"/>">Choose</a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
