/*
 * Holds one player's state: a color, the last die roll, active and human flags, four pieces and
 * two four-slot int arrays for home and finish. Both constructors go through Init, which sets
 * every home slot to 1 and every finish slot to 0, then places the four pieces on starting cells
 * chosen by color. Lookups by coordinate or by number return the matching piece, or else a new
 * piece at (-1,-1) with color 0, so they never return null. The array getters hand out the fields
 * themselves, so writes through them change this player.
 */
package game;

import board.TBL_Coord;

import pieces.TBL_Piece;

public class TBL_Player
{
    /**
     * Four slots, all 1 after Init; RetrieveFromHOME writes 0 and PlaceIntoHOME writes 1 at the
     * given index.
     */
    private int[] homeSpot;
    /**
     * Four slots, all 0 after Init; PlaceIntoFINISH writes 1 at the given index.
     */
    private int[] finishSpot;

    private int color;
    /**
     * Holds whatever SetLastDice stored; TBL_Setup fills it with a roll and compares these values
     * to pick who starts.
     */
    private int lastDice;

    /**
     * The four pieces are created once in Init and only ever returned, never replaced.
     */
    private TBL_Piece o1;
    private TBL_Piece o2;
    private TBL_Piece o3;
    private TBL_Piece o4;

    private boolean isActive;
    private boolean isHuman;

    public TBL_Player()
    {
        Init(0);
    }

    public TBL_Player(int color_)
    {
        Init(color_);
    }

    private void Init(int color_)
    {
        isActive = false;
        isHuman = false;
        lastDice = 0;

        homeSpot = new int[4];
        for(int i = 0; i < 4; i++)
        {
            homeSpot[i] = 1;
        }

        finishSpot = new int[4];

        for(int i = 0; i < 4; i++)
        {
            finishSpot[i] = 0;
        }

        color = color_;

        // Colors 1 to 4 place their pieces in their base. Any other value, including 0 from the
        // default constructor, gets the (-1,-1) piece of color 0 of a lookup with no match.
        switch(color)
        {
        // Each color lines its four pieces up on adjacent cells: color 1 along y=12, color 2 along
        // x=2, color 3 along y=2 and color 4 along x=12.
        case 1:
            o1 = new TBL_Piece(new TBL_Coord(5,12),color);
            o2 = new TBL_Piece(new TBL_Coord(6,12),color);
            o3 = new TBL_Piece(new TBL_Coord(7,12),color);
            o4 = new TBL_Piece(new TBL_Coord(8,12),color);
            break;
        case 2:
            o1 = new TBL_Piece(new TBL_Coord(2,  6),color);
            o2 = new TBL_Piece(new TBL_Coord(2,  7),color);
            o3 = new TBL_Piece(new TBL_Coord(2,  8),color);
            o4 = new TBL_Piece(new TBL_Coord(2,  9),color);
            break;
        case 3:
            o1 = new TBL_Piece(new TBL_Coord(8,  2),color);
            o2 = new TBL_Piece(new TBL_Coord(7,  2),color);
            o3 = new TBL_Piece(new TBL_Coord(6,  2),color);
            o4 = new TBL_Piece(new TBL_Coord(5,  2),color);
            break;
        case 4:
            o1 = new TBL_Piece(new TBL_Coord(12,  9),color);
            o2 = new TBL_Piece(new TBL_Coord(12,  8),color);
            o3 = new TBL_Piece(new TBL_Coord(12,  7),color);
            o4 = new TBL_Piece(new TBL_Coord(12,  6),color);
            break;
        default:
            System.out.println("Probl\u00e8me dans TBL_Player.Init()");
            o1 = GetPieceByNumber(0);
            o2 = GetPieceByNumber(0);
            o3 = GetPieceByNumber(0);
            o4 = GetPieceByNumber(0);
            break;
        }
    }

    /**
     * Checks the pieces in order o1 to o4, so if two pieces share the coordinate the
     * lower-numbered one is returned.
     */
    public TBL_Piece GetPieceByCoord(TBL_Coord coord)
    {
        if(o1.GetPos().equals(coord)) return o1;
        if(o2.GetPos().equals(coord)) return o2;
        if(o3.GetPos().equals(coord)) return o3;
        if(o4.GetPos().equals(coord)) return o4;
        // A new object is built on every miss, so two misses never give the same piece object.
        return new TBL_Piece(new TBL_Coord(-1,-1), 0);
    }

    public TBL_Piece GetPieceByNumber(int number)
    {
        // Numbers are 1-based; 0, negatives and anything above 4 fall through to the (-1,-1)
        // piece.
        if(number == 1) return o1;
        if(number == 2) return o2;
        if(number == 3) return o3;
        if(number == 4) return o4;
        return new TBL_Piece(new TBL_Coord(-1,-1), 0);
    }

    /**
     * The index must be 0 to 3, or the array access throws ArrayIndexOutOfBoundsException; the
     * same holds for the other slot setters.
     */
    public void RetrieveFromHOME(int index)
    {
        homeSpot[index] = 0;
    }

    public void PlaceIntoHOME(int index)
    {
        homeSpot[index] = 1;
    }

    public void PlaceIntoFINISH(int index)
    {
        finishSpot[index] = 1;
    }

    public boolean GetIsActive()
    {
        return isActive;
    }

    public void SetIsActive(boolean isActive_)
    {
        isActive = isActive_;
    }

    public boolean GetIsHuman()
    {
        return isHuman;
    }

    public void SetIsHuman(boolean isHuman_)
    {
        isHuman = isHuman_;
    }

    public int GetColor()
    {
        return color;
    }

    /**
     * Only the stored number changes; the pieces keep the color and cells they were given in Init.
     */
    public void SetColor(int color_)
    {
        color = color_;
    }

    public int GetLastDice()
    {
        return lastDice;
    }

    public void SetLastDice(int dice)
    {
        lastDice = dice;
    }

    public int[] GetFSpot()
    {
        return finishSpot;
    }

    public void SetFSpot(int value, int index)
    {
        finishSpot[index] = value;
    }

    public int[] GetHSpot()
    {
        return homeSpot;
    }

    public void SetHSpot(int value, int index)
    {
        homeSpot[index] = value;
    }

    // true if one of the pieces of p_ has status 1
    public boolean HasRUNNING(TBL_Player p_)
    {
        // Reads the pieces of the argument, not of this object, so the result depends only on
        // which player is passed in.
        if(p_.o1.GetStatus() == TBL_Piece.RUN) return true;
        if(p_.o2.GetStatus() == TBL_Piece.RUN) return true;
        if(p_.o3.GetStatus() == TBL_Piece.RUN) return true;
        if(p_.o4.GetStatus() == TBL_Piece.RUN) return true;
        return false;
    }
}
