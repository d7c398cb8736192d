<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="deviceGroup.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>">Main menu</a> | <a href="<html:rewrite page='/viewDeviceGroupFind.do'/>"><bean:message key="deviceGroup.title"/></a>
<h1><bean:message key="deviceGroup.title"/>: <bean:write name="deviceGroupForm" property="code" ignore="true"/> members</h1>
<html:errors/>
<table border="1">
  <tr><th>Till</th><th>Name</th><th></th></tr>
  <logic:present name="groupMemberFindForm" property="list">
  <logic:iterate id="row" name="groupMemberFindForm" property="list">
  <tr><td><bean:write name="row" property="deviceCode" ignore="true"/></td><td><bean:write name="row" property="deviceName" ignore="true"/></td><td><a href="<html:rewrite page='/DeviceGroupLinkDelete.do'/>?deviceId=<bean:write name="row" property="deviceId" ignore="true"/>">Remove</a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<form method="get" action="<html:rewrite page='/DeviceGroupMembersFindPage.do'/>">Members <bean:write name="groupMemberFindForm" property="totalRecords" ignore="true"/>; page <input type="text" name="pageNumber" size="3"/> <input type="submit" value="Go"/></form>
<a href="<html:rewrite page='/viewTillFind.do'/>">Add tills</a>
<html:form action="/DeviceGroupMembers">
  <html:submit property="saveButton">Save</html:submit>
  <html:submit property="prevButton">Previous</html:submit>
</html:form>
</body>
</html>
