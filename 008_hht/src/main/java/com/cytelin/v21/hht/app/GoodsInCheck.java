package com.cytelin.v21.hht.app;

/**
* GoodsInCheck.java : This class produces a check digit code for the product entered.
* It takes each number in the string and multiplies it by either two or one based
* on which string position it is in; starting with two for the first position and
* alternating between two and one after that.
*/

public class GoodsInCheck {
	
	/**
	 * Holds the check digit, 0 to 9.
	 */
	int check; 
	int product=0;
	int total=0;
 	int curchar=0;
 	int result=0;
	
	/**
	 * Every character must be a digit, or parseInt throws NumberFormatException. For example, "12"
	 * gives 1×2 + 2×1 = 4, so the check digit is 10 − 4 = 6.
	 */
	public GoodsInCheck(String bino) {
 
		for ( int i = 0; i < bino.length(); i++ ) {
			
			//The following simply takes the current string position, converts it to an integer,
			//and multiplies it by either one or two based on which string position it is in.
			//So if the current string position is 1 the digit is multiplied by two, if it is
			//position two it is multipled by one.
			curchar = Integer.parseInt(bino.substring(i,i+1)); 
			// Index 0, 2, 4 and so on is weighted 2, and odd indices are weighted 1. A product of
			// up to 18 has its digits summed, so 18 adds 1 + 8 = 9.
			product = curchar*(1+((1+i)%2));
			//The following work out the two numbers of the sum required to satisfy the check
			//for example 12 is the product provides 1 and 2
			total +=(product/10+product%10);
		
		}
		//The following takes the remainder from dividing the total by ten and then 
		//takes it from 10. So if the total sum is 91, it is divided by ten; resulting
		//in the remainder of 1 being extracted.  It is then subtracted from ten to leave 9
		//the check digit!

		result=10-(total%10);
		//if the check is 10 then the check-digit is equal to zero.
		if (result==10) {
			// A total that is a multiple of 10 gives a check digit of 0, not 10.
			this.check=0;
		}
		else {
			this.check=result;

		}
    }
	
	
	public int getCheckDigit() {
		return this.check;
	}
	
}
