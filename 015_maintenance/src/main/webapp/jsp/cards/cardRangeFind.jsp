<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="cardRange.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="payments.mainMenu"/></a> | <a href="<html:rewrite page='/viewCardTypeFind.do'/>"><bean:message key="cardType.title"/></a>
<h1><bean:message key="cardRange.title"/></h1>
<html:errors/>
<html:form action="/CardRangeFind">
  <star:text property="search"/>
  <star:select property="selection">
    <html:option value="1"><bean:message key="payments.search.beginsWith"/></html:option>
    <html:option value="0"><bean:message key="payments.search.equals"/></html:option>
    <html:option value="3"><bean:message key="payments.search.contains"/></html:option>
  </star:select>
  <html:submit property="findButton"><bean:message key="payments.find"/></html:submit>
  <html:submit property="addButton"><bean:message key="payments.add"/></html:submit>
</html:form>
<table border="1">
  <tr><th><bean:message key="cardRange.lowerRange"/></th><th><bean:message key="cardRange.upperRange"/></th><th><bean:message key="cardRange.cardRangeLength"/></th><th><bean:message key="cardRange.panLength1"/></th><th></th></tr>
  <logic:present name="cardRangeFindForm" property="list">
  <logic:iterate id="row" name="cardRangeFindForm" property="list" indexId="i">
  <tr><td><bean:write name="row" property="lowerRange" ignore="true"/></td><td><bean:write name="row" property="upperRange" ignore="true"/></td><td><bean:write name="row" property="cardRangeLength" ignore="true"/></td><td><bean:write name="row" property="panLength1" ignore="true"/></td><td><a href="<html:rewrite page='/editCardRange.do'/>?primaryKey=<bean:write name="row" property="primaryKey" ignore="true"/>"><bean:message key="payments.open"/></a> <a href="<html:rewrite page='/deleteCardRange.do'/>?primaryKey=<bean:write name="row" property="primaryKey" ignore="true"/>"><bean:message key="payments.delete"/></a> </td></tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
