/*
 * Holds one game piece's state: its board position, color, status code, a counter and a finished
 * flag. Both constructors start the piece at HOME with a zero count and not finished. Callers set
 * status, count and position; nothing here changes them on its own.
 */
package pieces;

import board.TBL_Coord;

public class TBL_Piece {
	
	private boolean isFinished;
	
	private TBL_Coord pos; // position (x,y) of piece on board
	private int color; // color
	private int status; // is piece at home, on main track, on final track ?
	private int count;
	
	public static final int HOME = 0; 
	public static final int FINISH = 7; 
	public static final int RUN = 1; 
	
	/**
	 * The position stays null here, so SetPos(TBL_Coord) must come before SetPos(int, int) or
	 * equals.
	 */
	public TBL_Piece() {
		Init();
		color = 0;
	}
		
	public TBL_Piece(TBL_Coord coord, int color_) {
		Init();
		color = color_;		
		// A new coordinate object is built, so this piece does not share the caller's instance.
		pos = new TBL_Coord(coord);	
	}
	
	private void Init() {
		status = HOME;
		count = 0;
		isFinished = false;
	}

	public boolean GetIsFinished() {
		return isFinished;
	}
	
	public void SetIsFinished(boolean b) {
		isFinished = b;
	}
	
	public TBL_Coord GetPos() {
		return pos;
	}
		
	public void SetPos(TBL_Coord coord) {
		// Unlike the constructor, this stores the caller's object itself, so later changes to it
		// move the piece.
		pos = coord;
	}

	public void SetPos(int x_, int y_) {
		pos.SetXY(x_, y_);
	}
	
	public int GetColor() {
		return color;
	}
	
	public void SetColor(int col) {
		color = col;
	}
	
	public int GetStatus() {
		return status; 
	}
	
	public void SetStatus(int status_) {
		status = status_;
	}
	
	public int GetCount() {
		return count;
	}
	
	public void SetCount(int n) {
		count = n;
	}
	
	public void IncrementCount() {
		count++;
	}
	
	public void ResetCount() {
		count = 0;
	}
	
	/**
	 * The finished flag is not part of the comparison.
	 */
	public boolean equals(TBL_Piece o) {
	    if (GetPos().equals(o.GetPos()) &&
	    		color == o.color &&
	    		status == o.status &&
	    		count == o.count) {
	    	
	        return true;
	    }
	    return false;
	}
	
	// status = 0 = at home	
	// status = 1 ... = on the board
}
