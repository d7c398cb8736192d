<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="menu.maintenance.title"/></title></head>
<body>
<a href="<html:rewrite page='/cleanUpMenuMaint.do'/>"><bean:message key="menu.title"/></a> |
<a href="<html:rewrite page='/viewMenuMaintFind.do?paramMenuKey='/>"><bean:message key="menu.maintenance.top"/></a> |
<a href="<html:rewrite page='/viewProgramFind.do'/>"><bean:message key="program.find.title"/></a>
<h1><bean:message key="menu.maintenance.title"/> (<bean:write name="menuMaintFindForm" property="paramMenuKey" ignore="true"/>)</h1>
<html:errors/>
<table border="1">
  <tr><th><bean:message key="menu.maintenance.detail.menuName"/></th><th><bean:message key="menu.maintenance.detail.programName"/></th><th></th></tr>
  <logic:present name="menuMaintFindForm" property="list">
  <logic:iterate id="row" name="menuMaintFindForm" property="list">
  <tr><td><bean:write name="row" property="menuTitle" ignore="true"/></td><td><bean:write name="row" property="programName" ignore="true"/></td>
    <td><logic:empty name="row" property="programName"><a href="<html:rewrite page='/viewMenuMaintFind.do'/>?paramMenuKey=<bean:write name="row" property="menuIdTo"/>"><bean:message key="menu.maintenance.open"/></a></logic:empty>
      <a href="<html:rewrite page='/editMenuMaint.do'/>?paramMenuFromKey=<bean:write name="row" property="menuIdFrom"/>&amp;paramMenuToKey=<bean:write name="row" property="menuIdTo"/>"><bean:message key="menu.maintenance.edit"/></a></td></tr>
  </logic:iterate>
  </logic:present>
</table>
<a href="<html:rewrite page='/editMenuMaint.do'/>?paramMenuFromKey=<bean:write name="menuMaintFindForm" property="paramMenuKey" ignore="true"/>&amp;paramMenuToKey="><bean:message key="menu.maintenance.add"/></a>
</body>
</html>
