<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="accessPoint.point.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="security.mainMenu"/></a>
<h1><bean:message key="accessPoint.point.title"/></h1>
<html:errors/>
<html:form action="/AccessPointAP">
  <table>
    <tr><td><bean:message key="accessPoint.token"/></td><td><star:text property="token"/></td></tr>
    <tr><td><bean:message key="accessPoint.description"/></td><td><star:text property="description"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="security.save"/></html:submit>
</html:form>
</body>
</html>
