<% response.sendRedirect(request.getContextPath() + "/menu.do"); %>
