<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/tags/struts-html" prefix="html" %>
<%@ taglib uri="/tags/star" prefix="star" %>
<%@ taglib uri="/tags/struts-bean" prefix="bean" %>
<%@ taglib uri="/tags/struts-logic" prefix="logic" %>
<html>
<head><title><bean:message key="outlet.title"/></title></head>
<body>
<h1><bean:message key="outlet.title"/></h1>
<html:link page="/menu.do">Menu</html:link>
<html:errors/>
<html:form action="/Outlet">
  <table>
    <tr><td>sendPurchaseOrdersToHo</td><td><star:text property="sendPurchaseOrdersToHo"/></td></tr>
    <tr><td>autoGoodsIn</td><td><star:text property="autoGoodsIn"/></td></tr>
    <tr><td>status</td><td><star:text property="status"/></td></tr>
    <tr><td>openDate</td><td><star:text property="openDate"/></td></tr>
    <tr><td>closeDate</td><td><star:text property="closeDate"/></td></tr>
    <tr><td>costCentre</td><td><star:text property="costCentre"/></td></tr>
    <tr><td>defaultFloat</td><td><star:text property="defaultFloat"/></td></tr>
    <tr><td>reconciliationTolerance</td><td><star:text property="reconciliationTolerance"/></td></tr>
    <tr><td>operatorAccountable</td><td><star:text property="operatorAccountable"/></td></tr>
    <tr><td>reconcileFloat</td><td><star:text property="reconcileFloat"/></td></tr>
    <tr><td>reconcileSafeWhileTillsOpen</td><td><star:text property="reconcileSafeWhileTillsOpen"/></td></tr>
    <tr><td>daysSaved</td><td><star:text property="daysSaved"/></td></tr>
    <tr><td>sessionsSaved</td><td><star:text property="sessionsSaved"/></td></tr>
    <tr><td>lastDayOfWeek</td><td><star:text property="lastDayOfWeek"/></td></tr>
    <tr><td>blindReconciliation</td><td><star:text property="blindReconciliation"/></td></tr>
    <tr><td>sessionDaysOpen</td><td><star:text property="sessionDaysOpen"/></td></tr>
    <tr><td>chequePayee</td><td><star:text property="chequePayee"/></td></tr>
    <tr><td>tradingDate</td><td><star:text property="tradingDate"/></td></tr>
    <tr><td>banner</td><td><star:text property="banner"/></td></tr>
    <tr><td>receiptFooter</td><td><star:text property="receiptFooter"/></td></tr>
    <tr><td>receiptHeader</td><td><star:text property="receiptHeader"/></td></tr>
    <tr><td>marquee</td><td><star:text property="marquee"/></td></tr>
    <tr><td>boldHeader</td><td><star:text property="boldHeader"/></td></tr>
    <tr><td>doubleHeightHeader</td><td><star:text property="doubleHeightHeader"/></td></tr>
    <tr><td>doubleWidthHeader</td><td><star:text property="doubleWidthHeader"/></td></tr>
    <tr><td>boldFooter</td><td><star:text property="boldFooter"/></td></tr>
    <tr><td>doubleHeightFooter</td><td><star:text property="doubleHeightFooter"/></td></tr>
    <tr><td>doubleWidthFooter</td><td><star:text property="doubleWidthFooter"/></td></tr>
    <tr><td>defaultDrawerLimit</td><td><star:text property="defaultDrawerLimit"/></td></tr>
    <tr><td>multipleLogon</td><td><star:text property="multipleLogon"/></td></tr>
    <tr><td>valueMultiplier</td><td><star:text property="valueMultiplier"/></td></tr>
    <tr><td>stockAuthorisationValue</td><td><star:text property="stockAuthorisationValue"/></td></tr>
    <tr><td>dataVersion</td><td><star:text property="dataVersion"/></td></tr>
    <tr><td>floatEntry</td><td><star:text property="floatEntry"/></td></tr>
    <tr><td>bankingToDefault</td><td><star:text property="bankingToDefault"/></td></tr>
    <tr><td>foreignCurrency</td><td><star:text property="foreignCurrency"/></td></tr>
    <tr><td>transactionInProgressMessage</td><td><star:text property="transactionInProgressMessage"/></td></tr>
    <tr><td>betweenTransactionMessage</td><td><star:text property="betweenTransactionMessage"/></td></tr>
    <tr><td>secureModeMessage</td><td><star:text property="secureModeMessage"/></td></tr>
    <tr><td>scaleChecksum</td><td><star:text property="scaleChecksum"/></td></tr>
    <tr><td>isOpen</td><td><star:text property="isOpen"/></td></tr>
    <tr><td>csVersion</td><td><star:text property="csVersion"/></td></tr>
    <tr><td>tradeCutoff</td><td><star:text property="tradeCutoff"/></td></tr>
    <tr><td>passwordValidity</td><td><star:text property="passwordValidity"/></td></tr>
    <tr><td>safeTol</td><td><star:text property="safeTol"/></td></tr>
    <tr><td>sessionCreate</td><td><star:text property="sessionCreate"/></td></tr>
    <tr><td>cashCycle</td><td><star:text property="cashCycle"/></td></tr>
    <tr><td>autoReconcile</td><td><star:text property="autoReconcile"/></td></tr>
    <tr><td>canSelfScan</td><td><star:text property="canSelfScan"/></td></tr>
    <tr><td>logoffPeriod</td><td><star:text property="logoffPeriod"/></td></tr>
    <tr><td>defaultFloatLimit</td><td><star:text property="defaultFloatLimit"/></td></tr>
  </table>
  <input type="submit" name="saveButton" value="Save"/>
  <input type="submit" name="deleteButton" value="Delete"/>
  <input type="submit" name="prevButton" value="Prev"/>
  <input type="submit" name="nextButton" value="Next"/>
</html:form>
</body>
</html>
