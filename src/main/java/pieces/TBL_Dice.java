/*
 * Rolls a six-sided die and keeps the last value, which is zero before any roll.
 */
package pieces;

public class TBL_Dice {

	private int result;
	
	public TBL_Dice() {
		result = 0;
	}
	
	public int RollDice() {
		result = (int)(Math.random()*6) + 1;
		return result;
	}
	
	public int GetDiceResult() {
		return result;
	}
	
}
