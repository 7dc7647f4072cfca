/*
 * Prepares a game before play starts: the constructor clears the screen, shows the banner and
 * waits for Enter, creates the board and players of colors 1 to 4, marks every piece on the board
 * as HOME, then asks for each color whether it is human or automatic and rolls a die for it. The
 * rolls, stored in each player, decide the starting color, kept in first. Init must run before
 * Init2 and Menu1, because both use the board, players and scanner it creates. The results are
 * then read back through GetBoard, GetPlayers and GetFirstToPlay.
 */
package game;

import board.TBL_Board;

import java.util.Scanner;

import pieces.TBL_Piece;

public class TBL_Setup
{
    private TBL_Board board;
    private TBL_Player[] players;
    private Scanner scan;

    private int first;

    public TBL_Setup()
    {
        // initializing every class required for the game and creating the board / players
        Init();

        // initializing the board situation at position and situation 0
        Init2();

        // asking for each color whether it is played by a human or automatically
        Menu1();
    }

    private void Init()
    {
        // init scanner
        scan = new Scanner(System.in);

        // After clearing and drawing the banner, nextLine blocks until the user presses Enter.
        TBL_Game.Clear();
        Splash();
        scan.nextLine();

        // Stays 0 until WhoPlaysFirst runs at the end of Menu1 and stores the winning color there.
        first = 0;

        // init board
        board = new TBL_Board();

        // init 4 players
        players = new TBL_Player[4];

        for(int i = 0; i < 4; i++)
        {
            // Player i+1 sits at index i, so array index and color differ by one everywhere in
            // this class.
            players[i] = new TBL_Player(i + 1);
        }
    }

    private void Init2()
    {
        for(int i = 0; i < 4; i++)
        {
            for(int j = 1; j <= 4; j++)
            {
                // Passes color i+1 and TBL_Piece.HOME for each piece; j runs 1 to 4 because
                // GetPieceByNumber is 1-based and returns a (-1,-1) piece for any other number.
                board.UpdateSituation(players[i].GetPieceByNumber(j).GetPos(), i+1, TBL_Piece.HOME);
            }
        }
    }

    private void Menu1()
    {
        // Starts empty, which ValidateMenu1Choice rejects, and is overwritten on each prompt.
        String choice = "";

        // The \033[...m sequences are ANSI codes for bold, colors and blinking; \033[0m resets
        // them.
        System.out.println("\033[1;37m**" + " Sélectionner une couleur et/ou adversaires " + "**\033[0m\n");
        do{
            // ask for Red choice
            System.out.print("\t\033[1;37mJoueur \033[1;31mROUGE\033[0m" + " \033[35m(H[umain] / A[uto]) \033[1;37m: \033[1;36m");
            // Lowercasing lets "H" and "A" through; the loop repeats until the line is exactly "h"
            // or "a".
            choice = scan.nextLine().toLowerCase();
        }	while(ValidateMenu1Choice(choice) == false);

        // Any accepted answer other than "h", that is "a", leaves isHuman false as set in Init.
        if(choice.equals("h")) players[0].SetIsHuman(true);

        // All four players are marked active, and SetColor writes back the same color the
        // constructor already gave.
        players[0].SetIsActive(true);
        players[0].SetColor(1);
        // RollForTurn stores the roll in the player and also returns it for printing;
        // WhoPlaysFirst later reads the stored value.
        System.out.println("\t\033[1;37mDé roulé : \033[5;1;31m" + RollForTurn(players[0]) + "\033[25;0m");

        // ask for Green choice
        do{
            System.out.print("\t\033[1;37mJoueur \033[1;32mVERT\033[0m" + " \033[35m(H[umain] / A[uto]) \033[1;37m: \033[1;36m");
            choice = scan.nextLine().toLowerCase();
        }	while(ValidateMenu1Choice(choice) == false);

        if(choice.equals("h")) players[1].SetIsHuman(true);

        players[1].SetIsActive(true);
        players[1].SetColor(2);
        System.out.println("\t\033[1;37mDé roulé : \033[5;1;31m" + RollForTurn(players[1]) + "\033[25;0m");

        // ask for Yellow choice
        do{
            System.out.print("\t\033[1;37mJoueur \033[1;33mJAUNE\033[0m" + " \033[35m(H[umain] / A[uto]) \033[1;37m: \033[1;36m");
            choice = scan.nextLine().toLowerCase();
        }	while(ValidateMenu1Choice(choice) == false);

        if(choice.equals("h")) players[2].SetIsHuman(true);

        players[2].SetIsActive(true);
        players[2].SetColor(3);
        System.out.println("\t\033[1;37mDé roulé : \033[5;1;31m" + RollForTurn(players[2]) + "\033[25;0m");

        // ask for Blue choice
        do{
            System.out.print("\t\033[1;37mJoueur \033[1;34mBLEU\033[0m" + " \033[35m(H[umain] / A[uto]) \033[1;37m: \033[1;36m");
            choice = scan.nextLine().toLowerCase();
        }	while(ValidateMenu1Choice(choice) == false);

        if(choice.equals("h")) players[3].SetIsHuman(true);

        players[3].SetIsActive(true);
        players[3].SetColor(4);
        System.out.println("\t\033[1;37mDé roulé : \033[5;1;31m" + RollForTurn(players[3]) + "\033[25;0m");

        // WhoPlaysFirst also sets first as a side effect before its color is turned into a label.
        System.out.print("\t\t\033[1;37mLe joueur " + ColorIntToString(WhoPlaysFirst(players)) + " \033[1;37mdébute ! ...\033[0m");
        scan.nextLine();
    }

    /**
     * Returns a colored label built with ANSI codes for colors 1 to 4, and "TROUBLE !!!" for any
     * other number, including 0.
     */
    public String ColorIntToString(int colorNumber)
    {
        if(colorNumber == 1)
        {
            return "\033[5;1;31mROUGE\033[25;1;0m";
        }

        if(colorNumber == 2)
        {
            return "\033[5;1;32mVERT\033[25;0m";
        }

        if(colorNumber == 3)
        {
            return "\033[5;1;33mJAUNE\033[25;0m";
        }

        if(colorNumber == 4)
        {
            return "\033[5;1;34mBLEU\033[25;0m";
        }

        return "TROUBLE !!!";
    }

    /**
     * The roll comes from the board, and the player keeps it as its last die value.
     */
    private int RollForTurn(TBL_Player p_)
    {
        p_.SetLastDice(board.RollNGetDiceResult());
        return p_.GetLastDice();
    }

    /**
     * Runs a small bracket on the stored rolls: index 0 against 1, index 2 against 3, then the two
     * winners against each other, with ties going to the lower index. Example with rolls 3, 5, 5,
     * 2: max1 is 2 because 3 < 5, max2 is 1 because 5 >= 2, then 5 >= 5 gives color 2. It returns
     * a color, that is index + 1, and stores it in first.
     */
    private int WhoPlaysFirst(TBL_Player[] players)
    {
        int max1 = 0;
        int max2 = 0;

        // max1 and max2 hold 1 for the first player of the pair or 2 for the second.
        if(players[0].GetLastDice() >= players[1].GetLastDice()) max1 = 1;
        else max1 = 2;

        if(players[2].GetLastDice() >= players[3].GetLastDice()) max2 = 1;
        else max2 = 2;

        if(max1 == 1 && max2 == 1)
        {
            if(players[0].GetLastDice() >= players[2].GetLastDice())
            {
                first = 1;
                return 1;
            }
            else
            {
                first = 3;
                return 3;
            }
        }
        else if(max1 == 1 && max2 == 2)
        {
            if(players[0].GetLastDice() >= players[3].GetLastDice())
            {
                first = 1;
                return 1;
            }
            else
            {
                first = 4;
                return 4;
            }
        }
        else if(max1 == 2 && max2 == 1)
        {
            if(players[1].GetLastDice() >= players[2].GetLastDice())
            {
                first = 2;
                return 2;
            }
            else
            {
                first = 3;
                return 3;
            }
        }
        else if(max1 == 2 && max2 == 2)
        {
            if(players[1].GetLastDice() >= players[3].GetLastDice())
            {
                first = 2;
                return 2;
            }
            else
            {
                first = 4;
                return 4;
            }
        }

        first = 0; // ERROR
        return 0; // ERROR
    }

    /**
     * Reads the color chosen by WhoPlaysFirst, which the constructor has already run by the time
     * this can be called.
     */
    public int GetFirstToPlay()
    {
        return first;
    }

    /**
     * An empty line fails both equality tests and is rejected, as is any string longer than one
     * character.
     */
    private boolean ValidateMenu1Choice(String choice)
    {
        if(choice.length() > 1) return false;

        if(choice.equals("h")) {}
        else if(choice.equals("a")) {}
        else return false;

        return true;
    }

    /**
     * Returns the board object itself, so callers share and change the same board.
     */
    public TBL_Board GetBoard()
    {
        return board;
    }

    /**
     * Returns the array itself, so changes to its entries or to the players change this setup's
     * players.
     */
    public TBL_Player[] GetPlayers()
    {
        return players;
    }

    /**
     * Prints the banner with ANSI color codes; the middle line uses a blinking red background and
     * each line ends with a reset.
     */
    public void Splash()
    {
        System.out.println("\033[1;31m################  \033[1;33m   #########     \033[1;32m     #####       \033[1;34m####       ####  \033[1;31m############    \033[1;32m############\033[0m");
        System.out.println("\033[1;31m################  \033[1;33m #############   \033[1;32m  ####   ####    \033[1;34m####       ####  \033[1;31m#############   \033[1;32m############\033[0m");
        System.out.println("\033[1;31m      ####        \033[1;33m#####        ##  \033[1;32m####       ####  \033[1;34m####       ####  \033[1;31m####      ###   \033[1;32m###         \033[0m");
        System.out.println("\033[1;31m      ####        \033[1;33m####        ###  \033[1;32m###         ###  \033[1;34m####       ####  \033[1;31m####      ###   \033[1;32m###         \033[0m");
        System.out.println("\033[1;31m      ####        \033[1;33m####  ########   \033[1;32m###         ###  \033[1;34m####       ####  \033[1;31m############    \033[1;32m##########  \033[0m");
        System.out.println("\033[1;31m      ####        \033[1;33m####  ####       \033[1;32m###         ###  \033[1;34m####       ####  \033[1;31m##############  \033[1;32m###         \033[0m");
        System.out.println("\033[1;31m      ####        \033[1;33m####     ###     \033[1;32m####       ###   \033[1;34m ####     ####   \033[1;31m####       ###  \033[1;32m###         \033[0m");
        System.out.println("\033[1;31m      ####        \033[1;33m####       ###   \033[1;32m  ####   ####    \033[1;34m  ###########    \033[1;31m####      ####  \033[1;32m############\033[0m");
        System.out.println("\033[1;31m      ####        \033[1;33m####        ###  \033[1;32m     #####       \033[1;34m    #######      \033[1;31m#############   \033[1;32m############\033[0m");
        System.out.println("\033[5;101m                                                                                                 \033[25;0m");
        System.out.println("\033[1;32m      ####        \033[1;34m####        ###  \033[1;31m     #####       \033[1;33m    #######      \033[1;34m#############   \033[1;33m############\033[0m");
        System.out.println("\033[1;32m      ####        \033[1;34m####       ###   \033[1;31m  ####   ####    \033[1;33m  ###########    \033[1;34m####      ####  \033[1;33m############\033[0m");
        System.out.println("\033[1;32m      ####        \033[1;34m####     ###     \033[1;31m####       ###   \033[1;33m ####     ####   \033[1;34m####       ###  \033[1;33m###         \033[0m");
        System.out.println("\033[1;32m      ####        \033[1;34m####  ####       \033[1;31m###         ###  \033[1;33m####       ####  \033[1;34m##############  \033[1;33m###         \033[0m");
        System.out.println("\033[1;32m      ####        \033[1;34m####  ########   \033[1;31m###         ###  \033[1;33m####       ####  \033[1;34m############    \033[1;33m##########  \033[0m");
        System.out.println("\033[1;32m      ####        \033[1;34m####        ###  \033[1;31m###         ###  \033[1;33m####       ####  \033[1;34m####      ###   \033[1;33m###         \033[0m");
        System.out.println("\033[1;32m      ####        \033[1;34m####         ##  \033[1;31m####       ####  \033[1;33m####       ####  \033[1;34m####      ###   \033[1;33m###         \033[0m");
        System.out.println("\033[1;32m################  \033[1;34m#############    \033[1;31m  ####   ####    \033[1;33m####       ####  \033[1;34m#############   \033[1;33m############\033[0m");
        System.out.println("\033[1;32m################  \033[1;34m#########        \033[1;31m     #####       \033[1;33m####       ####  \033[1;34m############    \033[1;33m############\033[0m");
    }
}
