<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="/WEB-INF/jsp/messaging/rpc.jsp"/>
<%-- The members of a rule: add products by code with the entry bar quick entry, tick rows to delete them. --%>
<s:fielderror/>
<s:actionerror/>
<p><s:property value="ruleDisplayer.ruleDisplayText"/></p>
<table border="1" id="members">
    <tr><th><s:text name="promotion.field.select"/></th><th><s:text name="promotion.field.memberType"/></th>
        <th><s:text name="promotion.field.memberCode"/></th><th><s:text name="promotion.field.memberName"/></th></tr>
    <s:iterator value="members">
    <s:if test="!member.deleted">
    <tr><td><input type="checkbox" name="select_<s:property value="rowId"/>"
               onclick="smdCall('promotionMembersToggle.action', 'updateRowValueForField', ['<s:property value="rowId"/>', '' + this.checked, 'selected'])"/></td>
        <td><s:property value="memberType"/></td><td><s:property value="member.code"/></td><td><s:property value="member.name"/></td></tr>
    </s:if>
    </s:iterator>
</table>
<a id="quickEntry" href="<s:url action="entryBarQuickEntry"><s:param name="parentAction" value="'processPromotionMembers'"/><s:param name="searchType" value="'2'"/></s:url>"><s:text name="promotion.members.add"/></a>
<s:form action="processPromotionMembers" method="post">
    <s:submit name="deleteButton" value="%{getText('promotion.button.delete')}"/>
    <s:submit name="prevButton" value="%{getText('promotion.button.previous')}"/>
    <s:submit name="saveButton" value="%{getText('promotion.button.save')}"/>
    <s:submit name="nextButton" value="%{getText('promotion.button.next')}"/>
</s:form>
