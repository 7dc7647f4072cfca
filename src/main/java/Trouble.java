/*
 * Builds one TBL_Game and calls its PlayTurn endlessly.
 */
import game.TBL_Game;

public class Trouble
{
    public static void main(String[] args)
    {
        TBL_Game game = new TBL_Game();
        while(true) game.PlayTurn();
    }
}
