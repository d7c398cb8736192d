<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title>Pump authorisation</title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>">Main menu</a> | <a href="<html:rewrite page='/DeviceFind.do'/>"><bean:message key="device.title"/></a>
<h1>Pump authorisation: <bean:write name="pumpAuthorisationForm" property="deviceCode" ignore="true"/> <bean:write name="pumpAuthorisationForm" property="deviceName" ignore="true"/></h1>
<html:errors/>
<table border="1">
  <tr><th>Pump</th><th>Authorised here</th><th></th></tr>
  <logic:iterate id="pump" name="pumpAuthorisationForm" property="pumps">
  <tr><td><bean:write name="pump" property="name" ignore="true"/></td><td><bean:write name="pump" property="authorised"/></td>
  <td><a href="<html:rewrite page='/updatePumpAuthorisation.do'/>?pumpId=<bean:write name="pump" property="id"/>&amp;authorise=true">Authorise</a>
      <a href="<html:rewrite page='/updatePumpAuthorisation.do'/>?pumpId=<bean:write name="pump" property="id"/>&amp;authorise=false">Withdraw</a></td></tr>
  </logic:iterate>
</table>
<html:form action="/authorisePumps"><html:submit property="saveButton">Save</html:submit></html:form>
</body>
</html>
