package com.cytelin.v21.star.framework.common.util.checkstyle;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.puppycrawl.tools.checkstyle.api.Check;
import com.puppycrawl.tools.checkstyle.api.DetailAST;
import com.puppycrawl.tools.checkstyle.api.TokenTypes;
import com.puppycrawl.tools.checkstyle.checks.usage.transmogrify.ASTManager;
import com.puppycrawl.tools.checkstyle.checks.usage.transmogrify.Occurrence;
import com.puppycrawl.tools.checkstyle.checks.usage.transmogrify.QueryEngine;
import com.puppycrawl.tools.checkstyle.checks.usage.transmogrify.Reference;
import com.puppycrawl.tools.checkstyle.checks.usage.transmogrify.SymTabAST;
import com.puppycrawl.tools.checkstyle.checks.usage.transmogrify.SymTabASTFactory;
import com.puppycrawl.tools.checkstyle.checks.usage.transmogrify.SymbolTable;

import java.util.Stack;

public class CheckLogLevel2Check extends Check {
	
	private ILog log = LogFactory.getLog(this.getClass());
	
	public int[] getDefaultTokens() {	
		log.debug("aaa");
		if (log.isDebugEnabled()) {
			log.debug("bbbb");
		}
		log.fatal("ccc");
	    return new int[] {TokenTypes.LITERAL_IF, TokenTypes.METHOD_CALL};
	  }
	  
	private Stack ifStack = new Stack();
	public void visitToken(DetailAST aAST) {
		try {
			if (aAST.getType() == TokenTypes.LITERAL_IF) {
				log.fatal("Visiting token: LITERAL_IF: " + getDebug(aAST) + ": " + aAST.getText());
				DetailAST expr = aAST.findFirstToken(TokenTypes.EXPR);
				System.out.println("Visiting token: EXPR: " + getDebug(expr) + ": " + expr.getText());
				// findFirstToken searches only direct children, so a call nested under an
				// operator, as in if (a && b()), is not found here.
				DetailAST methodCall = expr.findFirstToken(TokenTypes.METHOD_CALL);
				if(methodCall != null) {
					SymTabAST sta = ASTManager.getInstance().get(methodCall);
					// When no symbol-table node is registered for this call, one is created from
					// it.
					if (sta == null) {
						log.fatal("sta is null!!!");
						sta = SymTabASTFactory.create(methodCall);						
					}

					SymbolTable symbolTable = new SymbolTable(sta);
					QueryEngine qe = new QueryEngine(symbolTable);

					// The reference to "log" is looked up as seen from the call's position, and
					// the result is only logged.
					Reference logReference = qe.getSymbol("log", new Occurrence(sta));
					log.fatal("logReference = " + logReference);
				}
			} else if (aAST.getType() != TokenTypes.METHOD_CALL) {
				log.fatal("2 Visiting token: " + TokenTypes.getTokenName(aAST.getType()));	
			}
		
		} catch (RuntimeException re) {
			re.printStackTrace();
			throw re;
		} catch (Error e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Formats a node position as [line:column], for example [12:4].
	 */
	private String getDebug(DetailAST da) {
		return "[" + da.getLineNo() + ":" + da.getColumnNo() + "]";
	}
	
	public void leaveToken(DetailAST aAST) {
		try {
			if ( aAST.getType() == TokenTypes.LITERAL_IF ||
				 aAST.getType() == TokenTypes.METHOD_CALL) {
			}
		
		} catch (RuntimeException re) {
			re.printStackTrace();
			throw re;
		} catch (Error e) {
			e.printStackTrace();
			throw e;
		}
	}
}
