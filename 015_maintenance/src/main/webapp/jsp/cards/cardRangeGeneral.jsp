<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="cardRange.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewCardRangeFind.do'/>"><bean:message key="cardRange.title"/></a>
<h1><bean:message key="cardRange.title"/></h1>
<html:errors/>
<html:form action="/CardRangeGeneral">
  <table>
    <tr><td><bean:message key="cardType.name"/></td><td><star:text property="cardTypeName"/></td></tr>
    <tr><td><bean:message key="cardType.description"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="cardTypeDesc" ignore="true"/></td></tr>
    <tr><td><bean:message key="cardRange.lowerRange"/></td><td><star:text property="lowerRange"/></td></tr>
    <tr><td><bean:message key="cardRange.upperRange"/></td><td><star:text property="upperRange"/></td></tr>
    <tr><td><bean:message key="cardRange.training"/></td><td><star:checkbox property="training"/></td></tr>
  </table>
  <html:submit property="nextButton"><bean:message key="payments.next"/></html:submit>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="payments.delete"/></html:submit>
</html:form>
</body>
</html>
