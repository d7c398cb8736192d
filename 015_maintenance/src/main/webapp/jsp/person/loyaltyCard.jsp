<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="person.card.title"/></title></head>
<body>
<a href="<html:rewrite page='/menu.do'/>"><bean:message key="security.mainMenu"/></a>
<h1><bean:message key="person.card.title"/></h1>
<html:errors/>
<p><bean:write name="personForm" property="surname" ignore="true"/>, <bean:write name="personForm" property="forename" ignore="true"/></p>
<html:form action="/LoyaltyCard">
  <table>
    <tr><td><bean:message key="card.schemeCode"/></td><td><star:text property="schemeCode"/>
      <input type="submit" formaction="<html:rewrite page='/loyaltyCardSave.do'/>" value="<bean:message key="security.find"/>"/></td></tr>
    <tr><td><bean:message key="card.cardNo"/></td><td><star:text property="cardNo"/></td></tr>
    <tr><td><bean:message key="card.cardTypeCode"/></td><td><star:text property="cardTypeCode"/></td></tr>
    <tr><td><bean:message key="card.cardStatusCode"/></td><td><star:text property="cardStatusCode"/></td></tr>
    <tr><td><bean:message key="card.issueDate"/></td><td><star:text property="issueDate"/></td></tr>
    <tr><td><bean:message key="card.expiryDate"/></td><td><star:text property="expiryDate"/></td></tr>
    <tr><td><bean:message key="card.temporary"/></td><td><star:checkbox property="temporary"/></td></tr>
    <tr><td><bean:message key="card.pensioner"/></td><td><star:checkbox property="pensioner"/></td></tr>
  </table>
  <html:submit property="nextButton"><bean:message key="security.ok"/></html:submit>
  <html:submit property="deleteButton"><bean:message key="security.delete"/></html:submit>
</html:form>
</body>
</html>
