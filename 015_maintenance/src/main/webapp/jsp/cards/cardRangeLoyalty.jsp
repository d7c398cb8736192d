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
<html:form action="/CardRangeLoyalty">
  <table>
    <tr><td><bean:message key="cardRange.lowerRange"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="lowerRange" ignore="true"/></td></tr>
    <tr><td><bean:message key="cardRange.upperRange"/></td><td><bean:write name="org.apache.struts.taglib.html.BEAN" property="upperRange" ignore="true"/></td></tr>
    <tr><td><bean:message key="cardRange.loyaltySchemeKey"/></td><td><star:text property="loyaltySchemeKey"/></td></tr>
    <tr><td><bean:message key="cardRange.loyaltyCardTypePosition"/></td><td><star:text property="loyaltyCardTypePosition"/></td></tr>
    <tr><td><bean:message key="cardRange.loyaltyCardTypeLength"/></td><td><star:text property="loyaltyCardTypeLength"/></td></tr>
  </table>
  <html:submit property="prevButton"><bean:message key="payments.previous"/></html:submit>
  <html:submit property="saveButton"><bean:message key="payments.save"/></html:submit>
</html:form>
</body>
</html>
