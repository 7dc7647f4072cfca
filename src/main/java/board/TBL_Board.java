/*
 * Keeps a 15 by 15 grid of packed integers that records which player's piece sits on each cell and
 * in what state, and reuses the centre cell to hold the dice value. It also draws that grid on a
 * console as a colored cross-shaped board. Callers write cells through UpdateSituation and
 * ZeroCoord, decode them with GetParams, ReadColor and ReadStatus, and set the dice through
 * RollNGetDiceResult or UpdateDice. DisplayBoard walks a fixed layout row by row and calls one
 * printing helper per cell. For an occupied cell, each helper asks the player at p[color-1] which
 * piece is there, so it can print that piece's number.
 */
package board;

import game.TBL_Player;

import pieces.TBL_Dice;
import pieces.TBL_Piece;

public class TBL_Board
{
    /**
     * Indexed [y][x]. Each cell holds 0 when empty, or player*10+status otherwise, so 32 means
     * player 3 with status 2. Cell [7][7] holds the dice value instead of a piece code.
     */
    private int[][] situation;
    /**
     * Single dice owned by this board; RollNGetDiceResult rolls it and PrintD prints and stores
     * its last result.
     */
    private TBL_Dice dice;
    
    /**
     * Builds an empty board with a new dice; all setup is done in Init.
     */
    public TBL_Board()
    {
        Init();
    }

    private void Init()
    {
        // Creating the grid and dice here replaces any earlier state, so running Init again resets
        // every cell.
        dice = new TBL_Dice();
        situation = new int[15][15];
        // Every cell starts at 0, the code that all printing helpers treat as an empty square.
        for(int i = 0; i < 15; i++)
        {
            for(int j = 0; j < 15; j++)
            {
                situation[i][j] = 0;
            }
        }
    }
    
    /**
     * Debug dump of the raw codes: one printed line per y value, cells separated by bars. The dice
     * value appears in the middle of row 7.
     */
    @Deprecated
    public void DisplaySituation()
    {
        for(int i = 0; i < 15; i++)
        {
            for(int j = 0; j < 15; j++)
            {
                System.out.print(situation[i][j] + "  |  ");
            }
            System.out.println();
        }
    }
    
    /**
     * Prints the board as fifteen text lines, each prefixed by three tabs. Each helper call prints
     * exactly one character for the cell at (x, y), and Space pads between them so the cells land
     * in a cross shape. turn selects the dice color and should be 1 to 4. p must list the players
     * in color order, because a piece of color n is looked up at p[n-1].
     */
    public void DisplayBoard(TBL_Player[] p, int turn)
    {
        // Row 0 is the top edge of the track: a cell at every odd x, with a PrintX cell in the
        // middle at x=7.
        System.out.print("\t\t\t");
        Space(3);
        PrintR(1, 0, p);
        Space(3);
        PrintR(3, 0, p);
        Space(3);
        PrintR(5, 0, p);
        Space(3);
        PrintX(7, 0, p);
        Space(3);
        PrintR(9, 0, p);
        Space(3);
        PrintR(11, 0, p);
        Space(3);
        PrintR(13, 0, p);
        Space(3);
        System.out.println();
        
        // Row 1 has only the two side columns x=0 and x=14; the 29 spaces span the interior
        // between them.
        System.out.print("\t\t\t");
        PrintR(0, 1, p);
        Space(29);
        PrintR(14, 1, p);
        System.out.println();
        
        // Row 2 holds the four home cells tinted for color 3 at x=5..8, printed side by side with
        // no gaps.
        System.out.print("\t\t\t");
        Space(13);
        PrintH(5, 2, p, 3);
        PrintH(6, 2, p, 3);
        PrintH(7, 2, p, 3);
        PrintH(8, 2, p, 3);
        Space(13);
        System.out.println();
        
        // Row 3 starts the diagonals toward the centre: finish cell (3,3) tinted for color 2 and
        // (11,3) tinted for color 3.
        System.out.print("\t\t\t");
        PrintR(0, 3, p);
        Space(6);
        PrintF(3, 3, p, 2);
        Space(15);
        PrintF(11, 3, p, 3);
        Space(6);
        PrintR(14, 3, p);
        System.out.println();
        
        // Row 4 has no side track cells; only the next two finish cells sit between the padding.
        System.out.print("\t\t\t");
        Space(9);
        PrintF(4, 4, p, 2);
        Space(11);
        PrintF(10, 4, p, 3);
        Space(7);
        System.out.println();
        
        System.out.print("\t\t\t");
        PrintR(0, 5, p);
        Space(10);
        PrintF(5, 5, p, 2);
        Space(7);
        PrintF(9, 5, p, 3);
        Space(10);
        PrintR(14, 5, p);
        System.out.println();
        
        // Rows 6 to 9 carry the vertical home columns, x=2 tinted for color 2 and x=12 tinted for
        // color 4, on either side of the innermost finish cells.
        System.out.print("\t\t\t");
        Space(5);
        PrintH(2, 6, p, 2);
        Space(7);
        PrintF(6, 6, p, 2);
        Space(3);
        PrintF(8, 6, p, 3);
        Space(7);
        PrintH(12, 6, p, 4);
        Space(3);
        System.out.println();
        
        // Row 7 is the middle line: PrintX cells at both ends and the dice value at the centre.
        System.out.print("\t\t\t");
        PrintX(0, 7, p);
        Space(4);
        PrintH(2, 7, p, 2);
        Space(9);
        // Besides printing, this call overwrites situation[7][7] with dice.GetDiceResult(), so
        // drawing the board changes the grid.
        PrintD(turn);
        Space(9);
        PrintH(12, 7, p, 4);
        Space(4);
        PrintX(14, 7, p);
        System.out.println();
        
        // Row 8 mirrors row 6, now with the finish cells for color 1 at (6,8) and for color 4 at
        // (8,8).
        System.out.print("\t\t\t");
        Space(5);
        PrintH(2, 8, p, 2);
        Space(7);
        PrintF(6, 8, p, 1);
        Space(3);
        PrintF(8, 8, p, 4);
        Space(7);
        PrintH(12, 8, p, 4);
        Space(5);
        System.out.println();
        
        System.out.print("\t\t\t");
        PrintR(0, 9, p);
        Space(4);
        PrintH(2, 9, p, 2);
        Space(5);
        PrintF(5, 9, p, 1);
        Space(7);
        PrintF(9, 9, p, 4);
        Space(5);
        PrintH(12, 9, p, 4);
        Space(4);
        PrintR(14, 9, p);
        System.out.println();
        
        // Rows 10 and 11 continue the lower diagonals: color 1 toward the bottom-left corner,
        // color 4 toward the bottom-right.
        System.out.print("\t\t\t");
        Space(9);
        PrintF(4, 10, p, 1);
        Space(11);
        PrintF(10, 10, p, 4);
        Space(16);
        System.out.println();
        
        System.out.print("\t\t\t");
        PrintR(0, 11, p);
        Space(6);
        PrintF(3, 11, p, 1);
        Space(15);
        PrintF(11, 11, p, 4);
        Space(6);
        PrintR(14, 11, p);
        System.out.println();
        
        // Row 12 holds the four home cells tinted for color 1, mirroring row 2.
        System.out.print("\t\t\t");
        Space(13);
        PrintH(5, 12, p, 1);
        PrintH(6, 12, p, 1);
        PrintH(7, 12, p, 1);
        PrintH(8, 12, p, 1);
        Space(13);
        System.out.println();
        
        System.out.print("\t\t\t");
        PrintR(0, 13, p);
        Space(29);
        PrintR(14, 13, p);
        System.out.println();
        
        // Row 14 is the bottom edge, laid out like row 0.
        System.out.print("\t\t\t");
        Space(3);
        PrintR(1, 14, p);
        Space(3);
        PrintR(3, 14, p);
        Space(3);
        PrintR(5, 14, p);
        Space(3);
        PrintX(7, 14, p);
        Space(3);
        PrintR(9, 14, p);
        Space(3);
        PrintR(11, 14, p);
        Space(3);
        PrintR(13, 14, p);
        Space(3);
        System.out.println();
    }
    
    /**
     * Draws one track cell. An empty cell (code 0) prints a grey star. For a cell whose status is
     * RUN, the owner comes from the tens digit, and that player is asked which of its pieces is on
     * coord. If that piece really stands there, its number 1 to 4 is printed in the owner's color
     * (ANSI 31 red, 32 green, 33 yellow, 34 blue); otherwise a white star is printed.
     */
    private void PrintR(int x, int y, TBL_Player[] p)
    {
        TBL_Coord coord = new TBL_Coord(x, y);
        // The code is split once; for example, 24 gives col 2 and stat 4.
        int params = GetParams(coord);
        int col = ReadColor(params);
        int stat = ReadStatus(params);

        // This test uses the raw code rather than col or stat, because only a fully empty cell is
        // exactly 0.
        if(params == 0)
        {
            System.out.print("\u001B[1;90m*\u001B[0m");
        }
        else if(stat == TBL_Piece.RUN)
        {
            switch(col)
            {
                case 1:
                    // The digit is printed only when the piece that p[0] reports for coord has
                    // exactly that position.
                    if(p[0].GetPieceByCoord(coord).GetPos().equals(coord))
                    {
                        // The piece number is found by comparing the found piece with the player's
                        // pieces 1 to 4 in turn; the first match decides the digit.
                        if(p[0].GetPieceByCoord(coord).equals(p[0].GetPieceByNumber(1)))
                        {
                            System.out.print("\u001B[1;31m1\u001B[0m");
                        }
                        else if(p[0].GetPieceByCoord(coord).equals(p[0].GetPieceByNumber(2)))
                        {
                            System.out.print("\u001B[1;31m2\u001B[0m");
                        }
                        else if(p[0].GetPieceByCoord(coord).equals(p[0].GetPieceByNumber(3)))
                        {
                            System.out.print("\u001B[1;31m3\u001B[0m");
                        }
                        else if(p[0].GetPieceByCoord(coord).equals(p[0].GetPieceByNumber(4)))
                        {
                            System.out.print("\u001B[1;31m4\u001B[0m");
                        }
                    }
                    else
                    {
                        System.out.print("\u001B[1;37m*\u001B[0m");
                    }
                    break;
                    
                case 2:
                    // Same as case 1, using p[1] and green.
                    if(p[1].GetPieceByCoord(coord).GetPos().equals(coord))
                    {
                        if(p[1].GetPieceByCoord(coord).equals(p[1].GetPieceByNumber(1)))
                        {
                            System.out.print("\u001B[1;32m1\u001B[0m");
                        }
                        else if(p[1].GetPieceByCoord(coord).equals(p[1].GetPieceByNumber(2)))
                        {
                            System.out.print("\u001B[1;32m2\u001B[0m");
                        }
                        else if(p[1].GetPieceByCoord(coord).equals(p[1].GetPieceByNumber(3)))
                        {
                            System.out.print("\u001B[1;32m3\u001B[0m");
                        }
                        else if(p[1].GetPieceByCoord(coord).equals(p[1].GetPieceByNumber(4)))
                        {
                            System.out.print("\u001B[1;32m4\u001B[0m");
                        }
                    }
                    else
                    {
                        System.out.print("\u001B[1;37m*\u001B[0m");
                    }
                    break;
                    
                case 3:
                    // Same as case 1, using p[2] and yellow.
                    if(p[2].GetPieceByCoord(coord).GetPos().equals(coord))
                    {
                        if(p[2].GetPieceByCoord(coord).equals(p[2].GetPieceByNumber(1)))
                        {
                            System.out.print("\u001B[1;33m1\u001B[0m");
                        }
                        else if(p[2].GetPieceByCoord(coord).equals(p[2].GetPieceByNumber(2)))
                        {
                            System.out.print("\u001B[1;33m2\u001B[0m");
                        }
                        else if(p[2].GetPieceByCoord(coord).equals(p[2].GetPieceByNumber(3)))
                        {
                            System.out.print("\u001B[1;33m3\u001B[0m");
                        }
                        else if(p[2].GetPieceByCoord(coord).equals(p[2].GetPieceByNumber(4)))
                        {
                            System.out.print("\u001B[1;33m4\u001B[0m");
                        }
                    }
                    else
                    {
                        System.out.print("\u001B[1;37m*\u001B[0m");
                    }
                    break;
                    
                case 4:
                    // Same as case 1, using p[3] and blue.
                    if(p[3].GetPieceByCoord(coord).GetPos().equals(coord))
                    {
                        if(p[3].GetPieceByCoord(coord).equals(p[3].GetPieceByNumber(1)))
                        {
                            System.out.print("\u001B[1;34m1\u001B[0m");
                        }
                        else if(p[3].GetPieceByCoord(coord).equals(p[3].GetPieceByNumber(2)))
                        {
                            System.out.print("\u001B[1;34m2\u001B[0m");
                        }
                        else if(p[3].GetPieceByCoord(coord).equals(p[3].GetPieceByNumber(3)))
                        {
                            System.out.print("\u001B[1;34m3\u001B[0m");
                        }
                        else if(p[3].GetPieceByCoord(coord).equals(p[3].GetPieceByNumber(4)))
                        {
                            System.out.print("\u001B[1;34m4\u001B[0m");
                        }
                    }
                    else
                    {
                        System.out.print("\u001B[1;37m*\u001B[0m");
                    }
                    break;
                    
                // A tens digit outside 1 to 4 still prints a single white star, so the row
                // alignment is kept.
                default:
                    System.out.print("\u001B[1;37m*\u001B[0m");
                    break;
            }
        }
    }
    
    /**
     * Draws one home cell. color_ only decides the tint of the star printed when the cell is empty
     * (1 red, 2 green, 3 yellow, 4 blue). An occupied cell is drawn only when its status is HOME,
     * using the owner from the code and the same piece-number lookup as PrintR.
     */
    private void PrintH(int x, int y, TBL_Player[] p, int color_)
    {
        TBL_Coord coord = new TBL_Coord(x, y);
        int params = GetParams(coord);
        int col = ReadColor(params);
        int stat = ReadStatus(params);
        
        if(params == 0)
        {
            // Only color_ values 1 to 4 produce output here; every call in DisplayBoard passes one
            // of them.
            if(color_ == 1)
                System.out.print("\u001B[1;31m*\u001B[0m");
            else if(color_ == 2)
                System.out.print("\u001B[1;32m*\u001B[0m");
            else if(color_ == 3)
                System.out.print("\u001B[1;33m*\u001B[0m");
            else if(color_ == 4)
                System.out.print("\u001B[1;34m*\u001B[0m");
        }
        else if(stat == TBL_Piece.HOME)
        {
            // col is the owner's color and can differ from color_: a piece on this cell is always
            // shown in its owner's color.
            switch(col)
            {
                case 1:
                    if(p[0].GetPieceByCoord(coord).GetPos().equals(coord))
                    {
                        if(p[0].GetPieceByCoord(coord).equals(p[0].GetPieceByNumber(1)))
                        {
                            System.out.print("\u001B[1;31m1\u001B[0m");
                        }
                        else if(p[0].GetPieceByCoord(coord).equals(p[0].GetPieceByNumber(2)))
                        {
                            System.out.print("\u001B[1;31m2\u001B[0m");
                        }
                        else if(p[0].GetPieceByCoord(coord).equals(p[0].GetPieceByNumber(3)))
                        {
                            System.out.print("\u001B[1;31m3\u001B[0m");
                        }
                        else if(p[0].GetPieceByCoord(coord).equals(p[0].GetPieceByNumber(4)))
                        {
                            System.out.print("\u001B[1;31m4\u001B[0m");
                        }
                    }
                    else
                    {
                        // Unlike PrintR, a failed position check falls back to a star in the
                        // owner's color instead of white.
                        System.out.print("\u001B[1;31m*\u001B[0m");
                    }
                    break;
                    
                case 2:
                    // Same as case 1, using p[1] and green.
                    if(p[1].GetPieceByCoord(coord).GetPos().equals(coord))
                    {
                        if(p[1].GetPieceByCoord(coord).equals(p[1].GetPieceByNumber(1)))
                        {
                            System.out.print("\u001B[1;32m1\u001B[0m");
                        }
                        else if(p[1].GetPieceByCoord(coord).equals(p[1].GetPieceByNumber(2)))
                        {
                            System.out.print("\u001B[1;32m2\u001B[0m");
                        }
                        else if(p[1].GetPieceByCoord(coord).equals(p[1].GetPieceByNumber(3)))
                        {
                            System.out.print("\u001B[1;32m3\u001B[0m");
                        }
                        else if(p[1].GetPieceByCoord(coord).equals(p[1].GetPieceByNumber(4)))
                        {
                            System.out.print("\u001B[1;32m4\u001B[0m");
                        }
                    }
                    else
                    {
                        System.out.print("\u001B[1;32m*\u001B[0m");
                    }
                    break;
                    
                case 3:
                    // Same as case 1, using p[2] and yellow.
                    if(p[2].GetPieceByCoord(coord).GetPos().equals(coord))
                    {
                        if(p[2].GetPieceByCoord(coord).equals(p[2].GetPieceByNumber(1)))
                        {
                            System.out.print("\u001B[1;33m1\u001B[0m");
                        }
                        else if(p[2].GetPieceByCoord(coord).equals(p[2].GetPieceByNumber(2)))
                        {
                            System.out.print("\u001B[1;33m2\u001B[0m");
                        }
                        else if(p[2].GetPieceByCoord(coord).equals(p[2].GetPieceByNumber(3)))
                        {
                            System.out.print("\u001B[1;33m3\u001B[0m");
                        }
                        else if(p[2].GetPieceByCoord(coord).equals(p[2].GetPieceByNumber(4)))
                        {
                            System.out.print("\u001B[1;33m4\u001B[0m");
                        }
                    }
                    else
                    {
                        System.out.print("\u001B[1;33m*\u001B[0m");
                    }
                    break;
                    
                case 4:
                    // Same as case 1, using p[3] and blue.
                    if(p[3].GetPieceByCoord(coord).GetPos().equals(coord))
                    {
                        if(p[3].GetPieceByCoord(coord).equals(p[3].GetPieceByNumber(1)))
                        {
                            System.out.print("\u001B[1;34m1\u001B[0m");
                        }
                        else if(p[3].GetPieceByCoord(coord).equals(p[3].GetPieceByNumber(2)))
                        {
                            System.out.print("\u001B[1;34m2\u001B[0m");
                        }
                        else if(p[3].GetPieceByCoord(coord).equals(p[3].GetPieceByNumber(3)))
                        {
                            System.out.print("\u001B[1;34m3\u001B[0m");
                        }
                        else if(p[3].GetPieceByCoord(coord).equals(p[3].GetPieceByNumber(4)))
                        {
                            System.out.print("\u001B[1;34m4\u001B[0m");
                        }
                    }
                    else
                    {
                        System.out.print("\u001B[1;34m*\u001B[0m");
                    }
                    break;
                    
                default:
                    System.out.print("\u001B[1;37m*\u001B[0m");
                    break;
            }
        }
    }
    
    /**
     * Same as PrintH, but a piece is drawn only when the cell's status equals TBL_Piece.FINISH.
     * color_ again tints empty cells.
     */
    private void PrintF(int x, int y, TBL_Player[] p, int color_)
    {
        TBL_Coord coord = new TBL_Coord(x, y);
        int params = GetParams(coord);
        int col = ReadColor(params);
        int stat = ReadStatus(params);
        
        // An empty finish cell takes the tint passed by DisplayBoard, so each diagonal keeps its
        // own color even with no piece on it.
        if(params == 0)
        {
            if(color_ == 1)
                System.out.print("\u001B[1;31m*\u001B[0m");
            else if(color_ == 2)
                System.out.print("\u001B[1;32m*\u001B[0m");
            else if(color_ == 3)
                System.out.print("\u001B[1;33m*\u001B[0m");
            else if(color_ == 4)
                System.out.print("\u001B[1;34m*\u001B[0m");
        }
        else if(stat == TBL_Piece.FINISH)
        {
            // The owner index again comes from the tens digit; for code 13, col is 1 and p[0] is
            // consulted.
            switch(col)
            {
                case 1:
                    if(p[0].GetPieceByCoord(coord).GetPos().equals(coord))
                    {
                        if(p[0].GetPieceByCoord(coord).equals(p[0].GetPieceByNumber(1)))
                        {
                            System.out.print("\u001B[1;31m1\u001B[0m");
                        }
                        else if(p[0].GetPieceByCoord(coord).equals(p[0].GetPieceByNumber(2)))
                        {
                            System.out.print("\u001B[1;31m2\u001B[0m");
                        }
                        else if(p[0].GetPieceByCoord(coord).equals(p[0].GetPieceByNumber(3)))
                        {
                            System.out.print("\u001B[1;31m3\u001B[0m");
                        }
                        else if(p[0].GetPieceByCoord(coord).equals(p[0].GetPieceByNumber(4)))
                        {
                            System.out.print("\u001B[1;31m4\u001B[0m");
                        }
                    }
                    else
                    {
                        // A failed position check shows a star tinted with the owner's color, as
                        // in PrintH.
                        System.out.print("\u001B[1;31m*\u001B[0m");
                    }
                    break;
                    
                case 2:
                    // Same as case 1, using p[1] and green.
                    if(p[1].GetPieceByCoord(coord).GetPos().equals(coord))
                    {
                        if(p[1].GetPieceByCoord(coord).equals(p[1].GetPieceByNumber(1)))
                        {
                            System.out.print("\u001B[1;32m1\u001B[0m");
                        }
                        else if(p[1].GetPieceByCoord(coord).equals(p[1].GetPieceByNumber(2)))
                        {
                            System.out.print("\u001B[1;32m2\u001B[0m");
                        }
                        else if(p[1].GetPieceByCoord(coord).equals(p[1].GetPieceByNumber(3)))
                        {
                            System.out.print("\u001B[1;32m3\u001B[0m");
                        }
                        else if(p[1].GetPieceByCoord(coord).equals(p[1].GetPieceByNumber(4)))
                        {
                            System.out.print("\u001B[1;32m4\u001B[0m");
                        }
                    }
                    else
                    {
                        System.out.print("\u001B[1;32m*\u001B[0m");
                    }
                    break;
                    
                case 3:
                    // Same as case 1, using p[2] and yellow.
                    if(p[2].GetPieceByCoord(coord).GetPos().equals(coord))
                    {
                        if(p[2].GetPieceByCoord(coord).equals(p[2].GetPieceByNumber(1)))
                        {
                            System.out.print("\u001B[1;33m1\u001B[0m");
                        }
                        else if(p[2].GetPieceByCoord(coord).equals(p[2].GetPieceByNumber(2)))
                        {
                            System.out.print("\u001B[1;33m2\u001B[0m");
                        }
                        else if(p[2].GetPieceByCoord(coord).equals(p[2].GetPieceByNumber(3)))
                        {
                            System.out.print("\u001B[1;33m3\u001B[0m");
                        }
                        else if(p[2].GetPieceByCoord(coord).equals(p[2].GetPieceByNumber(4)))
                        {
                            System.out.print("\u001B[1;33m4\u001B[0m");
                        }
                    }
                    else
                    {
                        System.out.print("\u001B[1;33m*\u001B[0m");
                    }
                    break;
                    
                case 4:
                    // Same as case 1, using p[3] and blue.
                    if(p[3].GetPieceByCoord(coord).GetPos().equals(coord))
                    {
                        if(p[3].GetPieceByCoord(coord).equals(p[3].GetPieceByNumber(1)))
                        {
                            System.out.print("\u001B[1;34m1\u001B[0m");
                        }
                        else if(p[3].GetPieceByCoord(coord).equals(p[3].GetPieceByNumber(2)))
                        {
                            System.out.print("\u001B[1;34m2\u001B[0m");
                        }
                        else if(p[3].GetPieceByCoord(coord).equals(p[3].GetPieceByNumber(3)))
                        {
                            System.out.print("\u001B[1;34m3\u001B[0m");
                        }
                        else if(p[3].GetPieceByCoord(coord).equals(p[3].GetPieceByNumber(4)))
                        {
                            System.out.print("\u001B[1;34m4\u001B[0m");
                        }
                    }
                    else
                    {
                        System.out.print("\u001B[1;34m*\u001B[0m");
                    }
                    break;
                    
                default:
                    System.out.print("\u001B[1;37m*\u001B[0m");
                    break;
            }
        }
    }
    
    /**
     * Draws one of the marked track cells that DisplayBoard places at the middle of each edge. An
     * empty cell prints a magenta star (ANSI 95). A RUN piece prints its number in the owner's
     * color. A failed position check also falls back to magenta, so the marking stays visible.
     */
    private void PrintX(int x, int y, TBL_Player[] p)
    {
        TBL_Coord coord = new TBL_Coord(x, y);
        int params = GetParams(coord);
        int col = ReadColor(params);
        int stat = ReadStatus(params);

        if(params == 0)
        {
            System.out.print("\u001B[1;95m*\u001B[0m");
        }
        else if(stat == TBL_Piece.RUN)
        {
            // The owner lookup and piece-number matching are the same as in PrintR; only the
            // fallback color differs.
            switch(col)
            {
                case 1:
                    if(p[0].GetPieceByCoord(coord).GetPos().equals(coord))
                    {
                        if(p[0].GetPieceByCoord(coord).equals(p[0].GetPieceByNumber(1)))
                        {
                            System.out.print("\u001B[1;31m1\u001B[0m");
                        }
                        else if(p[0].GetPieceByCoord(coord).equals(p[0].GetPieceByNumber(2)))
                        {
                            System.out.print("\u001B[1;31m2\u001B[0m");
                        }
                        else if(p[0].GetPieceByCoord(coord).equals(p[0].GetPieceByNumber(3)))
                        {
                            System.out.print("\u001B[1;31m3\u001B[0m");
                        }
                        else if(p[0].GetPieceByCoord(coord).equals(p[0].GetPieceByNumber(4)))
                        {
                            System.out.print("\u001B[1;31m4\u001B[0m");
                        }
                    }
                    else
                    {
                        System.out.print("\u001B[1;95m*\u001B[0m");
                    }
                    break;
                    
                case 2:
                    // Same as case 1, using p[1] and green.
                    if(p[1].GetPieceByCoord(coord).GetPos().equals(coord))
                    {
                        if(p[1].GetPieceByCoord(coord).equals(p[1].GetPieceByNumber(1)))
                        {
                            System.out.print("\u001B[1;32m1\u001B[0m");
                        }
                        else if(p[1].GetPieceByCoord(coord).equals(p[1].GetPieceByNumber(2)))
                        {
                            System.out.print("\u001B[1;32m2\u001B[0m");
                        }
                        else if(p[1].GetPieceByCoord(coord).equals(p[1].GetPieceByNumber(3)))
                        {
                            System.out.print("\u001B[1;32m3\u001B[0m");
                        }
                        else if(p[1].GetPieceByCoord(coord).equals(p[1].GetPieceByNumber(4)))
                        {
                            System.out.print("\u001B[1;32m4\u001B[0m");
                        }
                    }
                    else
                    {
                        System.out.print("\u001B[1;95m*\u001B[0m");
                    }
                    break;
                    
                case 3:
                    // Same as case 1, using p[2] and yellow.
                    if(p[2].GetPieceByCoord(coord).GetPos().equals(coord))
                    {
                        if(p[2].GetPieceByCoord(coord).equals(p[2].GetPieceByNumber(1)))
                        {
                            System.out.print("\u001B[1;33m1\u001B[0m");
                        }
                        else if(p[2].GetPieceByCoord(coord).equals(p[2].GetPieceByNumber(2)))
                        {
                            System.out.print("\u001B[1;33m2\u001B[0m");
                        }
                        else if(p[2].GetPieceByCoord(coord).equals(p[2].GetPieceByNumber(3)))
                        {
                            System.out.print("\u001B[1;33m3\u001B[0m");
                        }
                        else if(p[2].GetPieceByCoord(coord).equals(p[2].GetPieceByNumber(4)))
                        {
                            System.out.print("\u001B[1;33m4\u001B[0m");
                        }
                    }
                    else
                    {
                        System.out.print("\u001B[1;95m*\u001B[0m");
                    }
                    break;
                    
                case 4:
                    // Same as case 1, using p[3] and blue.
                    if(p[3].GetPieceByCoord(coord).GetPos().equals(coord))
                    {
                        if(p[3].GetPieceByCoord(coord).equals(p[3].GetPieceByNumber(1)))
                        {
                            System.out.print("\u001B[1;34m1\u001B[0m");
                        }
                        else if(p[3].GetPieceByCoord(coord).equals(p[3].GetPieceByNumber(2)))
                        {
                            System.out.print("\u001B[1;34m2\u001B[0m");
                        }
                        else if(p[3].GetPieceByCoord(coord).equals(p[3].GetPieceByNumber(3)))
                        {
                            System.out.print("\u001B[1;34m3\u001B[0m");
                        }
                        else if(p[3].GetPieceByCoord(coord).equals(p[3].GetPieceByNumber(4)))
                        {
                            System.out.print("\u001B[1;34m4\u001B[0m");
                        }
                    }
                    else
                    {
                        System.out.print("\u001B[1;95m*\u001B[0m");
                    }
                    break;
                    
                default:
                    System.out.print("\u001B[1;37m*\u001B[0m");
                    break;
            }
        }
    }
    
    /**
     * Prints exactly the given number of blanks; zero or a negative count prints nothing.
     */
    private void Space(int spaces)
    {
        for(int i = 1; i <= spaces; i++)
        {
            System.out.print(" ");
        }
    }
    
    /**
     * Prints the dice result blinking on a black background, in the color of the player whose turn
     * it is (1 red, 2 green, 3 yellow, 4 blue). It stores that same value in situation[7][7]
     * within the print expression.
     */
    private void PrintD(int turn)
    {
        switch(turn)
        {
            case 1:
                // The assignment expression yields the stored value, so the printed number and the
                // grid's centre cell always agree. Code 25 turns blinking off before 0 resets the
                // other attributes.
                System.out.print("\u001B[1;5;40;31m" + (situation[7][7] = dice.GetDiceResult()) + "\u001B[25;0m");
                break;
                
            case 2:
                System.out.print("\u001B[1;5;40;32m" + (situation[7][7] = dice.GetDiceResult()) + "\u001B[25;0m");
                break;
                
            case 3:
                System.out.print("\u001B[1;5;40;33m" + (situation[7][7] = dice.GetDiceResult()) + "\u001B[25;0m");
                break;
                
            case 4:
                System.out.print("\u001B[1;5;40;34m" + (situation[7][7] = dice.GetDiceResult()) + "\u001B[25;0m");
                break;
                
            // Any other turn prints an error line with println, which also ends the current board
            // row early.
            default:
                System.out.println("Erreur dans TBL_Board.PrintD()");
                break;
        }
    }
    
    /**
     * Rolls the dice and copies the result into the centre cell, so GetParams on (7,7) returns
     * this roll until something else writes that cell.
     */
    public int RollNGetDiceResult()
    {
        int result = dice.RollDice();
        UpdateDice(result);
        return result;
    }
    
    /**
     * Writes the dice value straight into the centre cell. Because that cell shares the grid with
     * piece codes, ReadColor and ReadStatus on (7,7) decode the dice value; for example, 6 reads
     * as color 0 and status 6.
     */
    public void UpdateDice(int dice_res)
    {
        situation[7][7] = dice_res;
    }
    
    /**
     * Stores the packed code for a piece at coord, indexing the grid y first. For example, player
     * 2 with status 1 at x=4, y=10 sets situation[10][4] to 21. Coordinates outside 0 to 14 throw
     * ArrayIndexOutOfBoundsException.
     */
    public void UpdateSituation(TBL_Coord coord, int player, int status)
    {
        situation[coord.GetY()][coord.GetX()] = ConvertParamsToInt(player, status);
    }
    
    /**
     * Marks the cell empty; the printing helpers then draw it as a plain or tinted star, depending
     * on the kind of cell.
     */
    public void ZeroCoord(TBL_Coord coord)
    {
        situation[coord.GetY()][coord.GetX()] = 0;
    }
    
    /**
     * Puts player in the tens place and status in the units place. ReadColor and ReadStatus
     * recover both only while status stays within 0 to 9. Player 0 with status 0 packs to 0, which
     * reads as an empty cell.
     */
    private int ConvertParamsToInt(int player, int status)
    {
        return player * 10 + status;
    }
    
    /**
     * Raw lookup with y first; only Java's array bounds check applies.
     */
    public int GetParams(TBL_Coord coord)
    {
        return situation[coord.GetY()][coord.GetX()];
    }
    
    /**
     * Integer division keeps the tens digit: 34 gives 3, and an empty cell gives 0.
     */
    public int ReadColor(int params)
    {
        return params / 10;
    }
    
    /**
     * The remainder keeps the units digit: 34 gives 4, and an empty cell gives 0.
     */
    public int ReadStatus(int params)
    {
        return params % 10;
    }
    
    /**
     * Finds the piece on coord by reading the owner's color from the grid and asking p[color-1]
     * for its piece there. The result is returned only if its position equals coord. The cases
     * have no break, so a failed check continues into the next color's check. When nothing
     * matches, including an empty cell or a color outside 1 to 4, a new piece is returned instead.
     */
    public TBL_Piece GetPieceByCoord(TBL_Coord coord, TBL_Player[] p)
    {
        int params = GetParams(coord);
        // Only the tens digit is used; the status part of the code plays no role in this lookup.
        int col = ReadColor(params);
        
        switch(col)
        {
            case 1:
                if(p[0].GetPieceByCoord(coord).GetPos().equals(coord))
                {
                    return p[0].GetPieceByCoord(coord);
                }
                
            case 2:
                if(p[1].GetPieceByCoord(coord).GetPos().equals(coord))
                {
                    return p[1].GetPieceByCoord(coord);
                }
                
            case 3:
                if(p[2].GetPieceByCoord(coord).GetPos().equals(coord))
                {
                    return p[2].GetPieceByCoord(coord);
                }
                
            case 4:
                if(p[3].GetPieceByCoord(coord).GetPos().equals(coord))
                {
                    return p[3].GetPieceByCoord(coord);
                }
        }
        // Marker result for no piece found: its position (-1, -1) lies outside the grid, and it is
        // constructed with 0 as its second argument.
        return new TBL_Piece(new TBL_Coord(-1, -1), 0);
    }
}
