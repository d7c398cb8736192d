<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="accessPoint.set.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="security.mainMenu"/></a>
<h1><bean:message key="accessPoint.set.title"/></h1>
<html:errors/>
<html:form action="/AccessPointSet">
  <table>
    <tr><td><bean:message key="accessPoint.set"/></td><td><star:text property="name"/></td></tr>
    <tr><td><bean:message key="accessPoint.description"/></td><td><star:text property="description"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="security.save"/></html:submit>
  <html:submit property="nextButton"><bean:message key="security.next"/></html:submit>
</html:form>
</body>
</html>
