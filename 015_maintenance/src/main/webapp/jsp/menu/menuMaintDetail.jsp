<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="menu.maintenance.title"/></title></head>
<body>
<a href="<html:rewrite page='/viewMenuMaintFind.do'/>?paramMenuKey=<bean:write name="menuMaintDetailForm" property="paramMenuFromKey" ignore="true"/>"><bean:message key="menu.maintenance.back"/></a>
<h1><bean:message key="menu.maintenance.title"/></h1>
<p><logic:iterate id="step" name="menuMaintDetailForm" property="homePathList"><bean:write name="step"/> &gt; </logic:iterate></p>
<html:errors/>
<html:form action="/MenuMaintDetail">
  <table>
    <tr><td><star:radio property="radioRecordType" value="0"/><bean:message key="menu.maintenance.detail.menu"/></td>
        <td><bean:message key="menu.maintenance.detail.menuName"/></td><td><star:text property="menuTitle"/></td></tr>
    <tr><td><star:radio property="radioRecordType" value="1"/><bean:message key="menu.maintenance.detail.program"/></td>
        <td><bean:message key="menu.maintenance.detail.programName"/></td><td><star:text property="programTitle"/></td></tr>
    <tr><td></td><td><bean:message key="menu.maintenance.detail.programId"/></td><td><star:text property="menuFunctionId"/>
        <a href="<html:rewrite page='/popupLookupProgramFind.do'/>" target="programs"><bean:message key="program.find.title"/></a></td></tr>
  </table>
  <html:submit property="saveButton"><bean:message key="menu.maintenance.save"/></html:submit>
  <logic:equal name="menuMaintDetailForm" property="newRecord" value="false">
  <html:submit property="deleteButton"><bean:message key="menu.maintenance.delete"/></html:submit>
  </logic:equal>
</html:form>
</body>
</html>
