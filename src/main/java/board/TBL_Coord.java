package board;

public class TBL_Coord
{
    private int x;
    private int y;

    // default constructor
    // creates a position set to origin
    public TBL_Coord()
    {
        x = 0;
        y = 0;
    }

    // custom constructor
    // creates a position at x;y coordinate
    public TBL_Coord(int newX, int newY)
    {
        x = newX;
        y = newY;
    }

    // copy constructor
    // creates a new position and copies its values from another position
    public TBL_Coord(TBL_Coord coord)
    {
        // A null coord throws NullPointerException; afterwards the two positions change
        // independently.
        x = coord.x;
        y = coord.y;
    }

    // getter on the x value
    public int GetX()
    {
        return x;
    }

    // getter on the y value
    public int GetY()
    {
        return y;
    }

    // set x value
    public void SetX(int value)
    {
        x = value;
    }

    // set y value
    public void SetY(int value)
    {
        y = value;
    }

    // set x & y value
    public void SetXY(int newX, int newY)
    {
        x = newX;
        y = newY;
    }

    // equality function
    // return true if current & external position are equals
    public boolean equals(TBL_Coord other)
    {
        // This overloads rather than overrides Object.equals, so calls through an Object reference
        // and hash-based collections still compare identity. A null other throws
        // NullPointerException.
        if(x == other.x && y == other.y) return true;
        return false;
    }
}
