<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="accessPoint.role.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="security.mainMenu"/></a>
<h1><bean:message key="accessPoint.role.title"/></h1>
<html:errors/>
<%-- An opened link (its DTO kept in the session by /displayAccessPointRole) is updated by /AccessPointRole; a new one is added by /saveAccessPointRole --%>
<html:form action='<%= session.getAttribute("TEMP_ACCESS_POINT_ROLE_DTO") == null ? "/saveAccessPointRole" : "/AccessPointRole" %>'>
  <table>
    <tr><td><bean:message key="role.code"/></td><td><star:text property="roleCode"/></td></tr>
    <tr><td><bean:message key="role.name"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="roleName" ignore="true"/></td></tr>
    <tr><td><bean:message key="accessPoint.create"/></td><td><star:checkbox property="create"/></td></tr>
    <tr><td><bean:message key="accessPoint.read"/></td><td><star:checkbox property="read"/></td></tr>
    <tr><td><bean:message key="accessPoint.update"/></td><td><star:checkbox property="update"/></td></tr>
    <tr><td><bean:message key="accessPoint.delete"/></td><td><star:checkbox property="delete"/></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="security.save"/></html:submit>
</html:form>
</body>
</html>
