<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="deviceGroup.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>">Main menu</a> | <a href="<html:rewrite page='/cleanUpDeviceGroup.do'/>"><bean:message key="deviceGroup.title"/></a>
<h1><bean:message key="deviceGroup.title"/></h1>
<html:errors/>
<html:form action="/DeviceGroup">
  <table>
    <tr><td>Code</td><td><star:text property="code"/></td></tr>
    <tr><td>Description</td><td><star:text property="description"/></td></tr>
  </table>
  <html:submit property="nextButton">Members</html:submit>
  <html:submit property="saveButton">Save</html:submit>
  <html:submit property="deleteButton">Delete</html:submit>
  <html:submit property="prevButton">Previous</html:submit>
</html:form>
</body>
</html>
