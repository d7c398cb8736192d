<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<%-- Recount of the lines outside their tolerance: type the new quantities, then save or confirm. --%>
<jsp:include page="header.jsp"/>
<s:if test="exception != null"><p class="error" id="quantityError"><s:text name="errors.stockcount.quantity"/></p></s:if>
<jsp:include page="lines.jsp"/>
<s:form action="stockCountRecount" method="post">
    <s:submit name="saveButton" value="%{getText('button.save')}"/>
    <s:submit name="confirmEntriesButton" value="%{getText('label.stockcount.confirmEntries')}"/>
    <s:submit name="prevButton" value="%{getText('button.previous')}"/>
    <s:submit name="recountFormButton" value="%{getText('label.stockcount.printRecount')}"/>
</s:form>
