<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="organisationalunit.title"/></title></head>
<body>
<h1><bean:message key="organisationalunit.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/OrganisationalUnitCashOffice">
  <table>
    <tr><td>outletDefaultFloat</td><td><star:text property="outletDefaultFloat"/></td></tr>
    <tr><td>outletFloatLimit</td><td><star:text property="outletFloatLimit"/></td></tr>
    <tr><td>outletDrawerLimit</td><td><star:text property="outletDrawerLimit"/></td></tr>
    <tr><td>outletFloatEntryMethodCode</td><td><star:text property="outletFloatEntryMethodCode"/></td></tr>
    <tr><td>outletSessionCreationCode</td><td><star:text property="outletSessionCreationCode"/></td></tr>
    <tr><td>outletCashCycleCode</td><td><star:text property="outletCashCycleCode"/></td></tr>
    <tr><td>outletBankingToDefault</td><td><star:text property="outletBankingToDefault"/></td></tr>
    <tr><td>outletIncludeFloat</td><td><star:text property="outletIncludeFloat"/></td></tr>
    <tr><td>outletBlind</td><td><star:text property="outletBlind"/></td></tr>
    <tr><td>outletWithOpenTills</td><td><star:text property="outletWithOpenTills"/></td></tr>
    <tr><td>outletAutoReconcileAtEos</td><td><star:text property="outletAutoReconcileAtEos"/></td></tr>
    <tr><td>outletSessionOpenDays</td><td><star:text property="outletSessionOpenDays"/></td></tr>
    <tr><td>outletTillTolerance</td><td><star:text property="outletTillTolerance"/></td></tr>
    <tr><td>outletSafeTolerance</td><td><star:text property="outletSafeTolerance"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
