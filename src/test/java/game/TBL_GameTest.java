/*
 * Tests TBL_Setup and TBL_Game one rule at a time, feeding scripted lines through System.in and
 * capturing System.out. Private methods and fields are reached by reflection. A typical test
 * builds a game, discards the setup output, then places pieces or fixes a die value directly
 * before calling a single step. It then checks positions, statuses, counts, board cells and
 * printed text. The expected cell values in these tests equal colour times ten plus the piece
 * status: 11 is red on the track, 20 to 40 are empty base spots, and 47 is blue finished.
 */
package game;

import static org.junit.jupiter.api.Assertions.*;

import board.TBL_Board;
import board.TBL_Coord;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import pieces.TBL_Piece;

class TBL_GameTest {
    /**
     * ANSI cursor-home followed by clear-screen; every turn's output must begin with it.
     */
    static final String CLEAR = "\033[H\033[2J";
    /**
     * Enter past the banner, "a" for each of the four colours so every player is a computer, then
     * one more empty line.
     */
    static final String[] ALL_AUTO = {"", "a", "a", "a", "a", ""};

    /** Hands the Scanners one line per read, as a keyboard does. */
    static final class Lines extends InputStream {
        /**
         * Each entry is one whole line including its newline, so a Scanner created later still
         * finds the lines an earlier one did not ask for.
         */
        private final Deque<byte[]> lines = new ArrayDeque<>();

        Lines(String... ls) {
            for (String l : ls) lines.add((l + "\n").getBytes(StandardCharsets.UTF_8));
        }

        @Override public int read() {
            throw new UnsupportedOperationException();
        }

        @Override public int read(byte[] b, int off, int len) {
            byte[] l = lines.poll();
            // An empty queue reports end of stream, so a Scanner waiting for input throws
            // NoSuchElementException; several tests use this to stop at a known prompt.
            if (l == null) return -1;
            System.arraycopy(l, 0, b, off, l.length);
            return l.length;
        }
    }

    /**
     * The real streams are kept so restore can put them back after every test.
     */
    private final PrintStream stdout = System.out;
    private final InputStream stdin = System.in;
    private ByteArrayOutputStream out;

    @BeforeEach void capture() {
        out = new ByteArrayOutputStream();
        // Autoflush in UTF-8 so accented prompts such as "Sélectionner" compare byte for byte.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    @AfterEach void restore() {
        System.setOut(stdout);
        System.setIn(stdin);
    }

    /**
     * Returns everything printed since the previous call and empties the buffer, so each check
     * sees only the step just run.
     */
    String out() {
        String s = out.toString(StandardCharsets.UTF_8);
        out.reset();
        return s;
    }

    static TBL_Game game(String... lines) {
        // Input must be in place before construction, because the constructor itself prints and
        // reads.
        System.setIn(new Lines(lines));
        return new TBL_Game();
    }

    /**
     * Picks the first declared method of the target's own class with the given name and argument
     * count, ignoring parameter types; a thrown cause is rethrown so tests see the game's own
     * exception.
     */
    static Object call(Object target, String name, Object... args) throws Exception {
        for (Method m : target.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                try {
                    return m.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw (Exception) e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * Reads a private field declared on the target's own class, by name.
     */
    static Object get(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }

    static TBL_Player player(TBL_Game g, int color) throws Exception {
        // The player array is indexed by colour minus one: 1 red, 2 green, 3 yellow, 4 blue.
        return ((TBL_Player[]) get(g, "p"))[color - 1];
    }

    static TBL_Board board(TBL_Game g) throws Exception {
        return (TBL_Board) get(g, "b");
    }

    static int cell(TBL_Game g, int x, int y) throws Exception {
        return board(g).GetParams(new TBL_Coord(x, y));
    }

    static void assertAt(TBL_Piece piece, int x, int y) {
        assertEquals(x + "," + y, piece.GetPos().GetX() + "," + piece.GetPos().GetY());
    }

    /** Puts a piece on the track at (x, y) with the given count, as a move would leave it. */
    static void putOnTrack(TBL_Game g, int color, int number, int x, int y, int count) throws Exception {
        TBL_Piece piece = player(g, color).GetPieceByNumber(number);
        // The old cell must be cleared while the piece still holds its old position, before SetPos
        // replaces it.
        board(g).ZeroCoord(piece.GetPos());
        // Base slot flag 0 marks the spot empty; assertSentHome expects 1 once the piece is back.
        player(g, color).SetHSpot(0, number - 1);
        piece.SetPos(new TBL_Coord(x, y));
        piece.SetStatus(1);
        piece.SetCount(count);
        board(g).UpdateSituation(piece.GetPos(), color, 1);
    }

    // Job 1
    @Test void startClearsShowsBannerAndWaitsForEnter() {
        // With no input the banner is printed, then waiting for Enter hits end of stream before
        // the colour prompt.
        assertThrows(NoSuchElementException.class, () -> game());
        String s = out();
        assertTrue(s.startsWith(CLEAR));
        assertTrue(s.contains("\033[1;31m################  \033[1;33m   #########"));
        assertFalse(s.contains("Sélectionner"));

        // One empty line gets past the banner to the colour selection.
        assertThrows(NoSuchElementException.class, () -> game(""));
        assertTrue(out().contains("Sélectionner une couleur"));
    }

    // Job 2
    @Test void setupAsksAgainUntilHOrAThenAnnouncesKnockOutWinner() {
        // Red's answers "", "x" and "ha" are refused before "H" is accepted, so the red prompt
        // appears four times; "a" and "A" both mean computer.
        System.setIn(new Lines("", "", "x", "ha", "H", "a", "A", "a", ""));
        TBL_Setup setup = new TBL_Setup();
        String s = out();
        assertEquals(4, s.split("Joueur \033\\[1;31mROUGE", -1).length - 1);
        TBL_Player[] players = setup.GetPlayers();
        assertTrue(players[0].GetIsHuman());
        for (int i = 1; i < 4; i++) assertFalse(players[i].GetIsHuman());
        for (TBL_Player pl : players) assertTrue(pl.GetIsActive());

        // Each setup roll is captured in order; only a strictly greater roll replaces the best, so
        // on a tie the lower index wins, e.g. 4,6,6,2 gives index 1 and player 2.
        Matcher m = Pattern.compile("Dé roulé : \033\\[5;1;31m(\\d)").matcher(s);
        int best = 0, bestIndex = -1;
        for (int i = 0; i < 4; i++) {
            assertTrue(m.find());
            int roll = Integer.parseInt(m.group(1));
            if (roll > best) { best = roll; bestIndex = i; }
        }
        assertEquals(bestIndex + 1, setup.GetFirstToPlay());
        assertTrue(s.contains("Le joueur " + setup.ColorIntToString(bestIndex + 1)));
    }

    @Test void whoPlaysFirstIsAKnockOutWithTiesToTheLowerIndex() throws Exception {
        System.setIn(new Lines(ALL_AUTO));
        TBL_Setup setup = new TBL_Setup();
        // Each row holds four dice and the expected first player, e.g. {2,1,5,3,3}: the 5 at index
        // 2 gives player 3, and four sixes give player 1.
        int[][] cases = {{4, 6, 6, 2, 2}, {6, 6, 6, 6, 1}, {5, 1, 2, 6, 4}, {1, 2, 3, 6, 4}, {2, 1, 5, 3, 3}};
        for (int[] c : cases) {
            for (int i = 0; i < 4; i++) setup.GetPlayers()[i].SetLastDice(c[i]);
            // Cast to Object so the array is passed as one argument instead of being spread as
            // varargs.
            assertEquals(c[4], call(setup, "WhoPlaysFirst", (Object) setup.GetPlayers()));
        }
    }

    // Job 3
    @Test void eachTurnClearsAndDrawsTheBoardWithTheDieInThePlayersColour() throws Exception {
        TBL_Game g = game(ALL_AUTO);
        out();
        for (int turn = 1; turn <= 4; turn++) {
            set(g, "turn", turn);
            g.PlayTurn();
            String s = out();
            // The die is drawn with colour code 3 followed by the turn number, 31 red through 34
            // blue.
            assertTrue(s.startsWith(CLEAR + "\t\t\t   \u001B[1;90m*"), "turn " + turn);
            assertTrue(s.contains("\u001B[1;5;40;3" + turn + "m"));
            if (turn == 1) {
                // On the first turn red's base numbers read 1 to 4 and yellow's read 4 to 1.
                assertTrue(s.contains("\u001B[1;31m1\u001B[0m\u001B[1;31m2\u001B[0m\u001B[1;31m3\u001B[0m\u001B[1;31m4\u001B[0m"));
                assertTrue(s.contains("\u001B[1;33m4\u001B[0m\u001B[1;33m3\u001B[0m\u001B[1;33m2\u001B[0m\u001B[1;33m1\u001B[0m"));
                assertTrue(s.contains("\u001B[1;95m*") && s.contains("\u001B[1;34m*"));
            }
        }
    }

    // Job 4
    @Test void computerBringsAPieceOutOnlyOnASix() throws Exception {
        TBL_Game g = game(ALL_AUTO);
        TBL_Player red = player(g, 1);
        // The chance of no six in 500 rolls is (5/6)^500, far too small to fail by luck.
        for (int i = 0; i < 500; i++) {
            set(g, "turn", 1);
            g.PlayTurn();
            TBL_Piece first = red.GetPieceByNumber(1);
            if (red.GetLastDice() == 6) {
                // A six brings piece 1 onto red's start (1,14) with count 1.
                assertAt(first, 1, 14);
                assertEquals(1, first.GetStatus());
                assertEquals(1, first.GetCount());
                assertEquals(11, cell(g, 1, 14));
                return;
            }
            assertEquals(0, first.GetStatus());
        }
        fail("no 6 in 500 rolls");
    }

    @Test void computerNeverMovesOntoItsOwnPiece() throws Exception {
        TBL_Game g = game(ALL_AUTO);
        TBL_Player red = player(g, 1);
        set(g, "turn", 1);
        // With red piece 2 already on the track, the computer's menu answer is 2.
        putOnTrack(g, 1, 2, 1, 14, 1);
        assertEquals(2, call(g, "MenuHomeOrRunning", red));
        for (int i = 0; i < 20; i++) {
            // Each round puts piece 1 back at (0,11) with a roll of 2; piece 2 must stay on the
            // start cell and piece 1 must end at (0,7). Twenty rounds catch a choice that varies
            // between calls.
            putOnTrack(g, 1, 1, 0, 11, 3);
            red.SetLastDice(2);
            call(g, "SubTurnGotRUNNING", red);
            assertAt(red.GetPieceByNumber(2), 1, 14);
            assertAt(red.GetPieceByNumber(1), 0, 7);
        }
    }

    // Job 5
    @Test void personsTurnPromptsThenRollsOnEnter() throws Exception {
        // After setup with red human, the empty lines answer red's Enter prompts.
        TBL_Game g = game("", "h", "a", "a", "a", "", "", "");
        set(g, "turn", 1);
        out();
        g.PlayTurn();
        String s = out();
        int prompt = s.indexOf("Joueur \033[1;31mROUGE\033[1;37m, appuyez sur Entrée pour lancer le dé");
        Matcher m = Pattern.compile("Vous avez eu un \033\\[1;91m([1-6])").matcher(s);
        assertTrue(prompt > 0);
        assertTrue(m.find());
        // The roll report must come after the Enter prompt and match the stored die.
        assertTrue(m.start() > prompt);
        assertEquals(Integer.parseInt(m.group(1)), player(g, 1).GetLastDice());
    }

    @Test void personsMenuAndPieceChoiceAskAgain() throws Exception {
        // Menu answers "0", "1" and "x" are refused before "2", so the options appear four times.
        // Piece answers "2" and "y" are refused before "1", so the piece prompt appears three
        // times; piece 2 is still in base.
        TBL_Game g = game("", "h", "a", "a", "a", "", "0", "1", "x", "2", "2", "y", "1");
        TBL_Player red = player(g, 1);
        set(g, "turn", 1);
        // Red piece 1 now occupies red's start cell.
        call(g, "PlaceOnSTART", red);
        red.SetLastDice(6);
        out();
        assertEquals(2, call(g, "MenuHomeOrRunning", red));
        String s = out();
        assertEquals(4, s.split("Options :", -1).length - 1);
        assertTrue(s.contains("Sortie non disponible"));
        assertEquals(1, call(g, "SubTurnChoice", red));
        assertEquals(3, out().split("Pièce à jouer", -1).length - 1);
    }

    // Job 6
    static void assertSentHome(TBL_Game g, int color, int number, int x, int y) throws Exception {
        // A piece sent home sits at its base coordinate with status 0, count 0, base slot flag 1
        // and cell colour times ten.
        TBL_Piece piece = player(g, color).GetPieceByNumber(number);
        assertAt(piece, x, y);
        assertEquals(0, piece.GetStatus());
        assertEquals(0, piece.GetCount());
        assertEquals(1, player(g, color).GetHSpot()[number - 1]);
        assertEquals(color * 10, cell(g, x, y));
    }

    @Test void landingOnAnOpponentSendsItToItsOwnBase() throws Exception {
        TBL_Game g = game(ALL_AUTO);
        TBL_Player red = player(g, 1);
        set(g, "turn", 1);
        // Red at (0,13) with count 2 rolls 6, reaching (0,1) with count 8, where green piece 3
        // sits; green must return to (2,8).
        putOnTrack(g, 1, 1, 0, 13, 2);
        putOnTrack(g, 2, 3, 0, 1, 1);
        red.SetLastDice(6);
        call(g, "SubMoveUpdate", red, red.GetPieceByNumber(1));
        assertSentHome(g, 2, 3, 2, 8);
        assertAt(red.GetPieceByNumber(1), 0, 1);
        assertEquals(8, red.GetPieceByNumber(1).GetCount());
        assertEquals(11, cell(g, 0, 1));
    }

    @Test void comingOutOntoAnOpponentOnTheStartSendsItHome() throws Exception {
        TBL_Game g = game(ALL_AUTO);
        set(g, "turn", 4);
        // Yellow piece 2 sits on (14,13), which is blue's start cell; bringing blue out must send
        // yellow to (7,2) without printing an error.
        putOnTrack(g, 3, 2, 14, 13, 8);
        out();
        call(g, "PlaceOnSTART", player(g, 4));
        assertFalse(out().contains("Erreur"));
        assertSentHome(g, 3, 2, 7, 2);
        assertAt(player(g, 4).GetPieceByNumber(1), 14, 13);
        assertEquals(1, player(g, 4).GetPieceByNumber(1).GetStatus());
        assertEquals(41, cell(g, 14, 13));
    }

    // Job 7
    @Test void anotherTurnAfterASixAndAfterAnXCell() throws Exception {
        boolean six = false, x = false, other = false;
        // Fresh games repeat until a six, a four and some other roll have each been seen, or 500
        // tries pass.
        for (int i = 0; i < 500 && !(six && x && other); i++) {
            TBL_Game g = game(ALL_AUTO);
            set(g, "turn", 1);
            call(g, "PlaceOnSTART", player(g, 1));
            g.PlayTurn();
            int dice = player(g, 1).GetLastDice();
            six |= dice == 6;
            x |= dice == 4;
            other |= dice != 4 && dice != 6;
            if (dice == 4) assertAt(player(g, 1).GetPieceByNumber(1), 0, 7);
            // Red keeps the turn after a 4 or a 6 and hands it to player 2 otherwise; a 4 from the
            // start lands on (0,7).
            assertEquals(dice == 4 || dice == 6 ? 1 : 2, get(g, "turn"), "dice " + dice);
        }
        assertTrue(six && x && other);
    }

    // Job 8
    @Test void fourthPieceInItsFinishSlotIsGameOver() throws Exception {
        TBL_Game g = game(ALL_AUTO);
        TBL_Player blue = player(g, 4);
        set(g, "turn", 4);
        // Finish slots 1 to 3 are filled, so blue piece 1 is its last piece out.
        for (int i = 1; i < 4; i++) blue.SetFSpot(1, i);
        putOnTrack(g, 4, 1, 14, 5, 25);
        // Count 25 plus 4 gives 29, the first finish slot, drawn at (11,11) with status 7.
        blue.SetLastDice(4);
        out();
        call(g, "SubTurnGotRUNNING", blue);
        TBL_Piece piece = blue.GetPieceByNumber(1);
        assertAt(piece, 11, 11);
        assertEquals(7, piece.GetStatus());
        assertTrue(piece.GetIsFinished());
        assertEquals(47, cell(g, 11, 11));
        assertEquals(0, cell(g, 14, 5));
        assertTrue(out().contains("GAME OVER"));
        assertFalse(blue.GetIsActive());
        // Blue takes the first podium place; the other places stay 0.
        assertArrayEquals(new int[] {4, 0, 0, 0}, (int[]) get(g, "podium"));
    }

    @Test void finishSlotsTakeOnlyAnExactFreeCount() throws Exception {
        TBL_Game g = game(ALL_AUTO);
        TBL_Player red = player(g, 1);
        set(g, "turn", 1);
        // Each finish slot takes one exact count: 28+6=34 overshoots and the piece stays put.
        putOnTrack(g, 1, 1, 3, 14, 28);
        red.SetLastDice(6);
        call(g, "SubTurnGotRUNNING", red);
        assertAt(red.GetPieceByNumber(1), 3, 14);
        assertEquals(1, red.GetPieceByNumber(1).GetStatus());

        red.SetLastDice(3);
        // Then 28+3=31 wants slot 2, already taken here and marked on the board at (5,9), so the
        // piece stays again.
        red.SetFSpot(1, 2);
        board(g).UpdateSituation(new TBL_Coord(5, 9), 1, 7);
        call(g, "SubTurnGotRUNNING", red);
        assertAt(red.GetPieceByNumber(1), 3, 14);

        // 28+4=32 fills slot 3 at (6,8); red stays active with only two slots filled.
        red.SetLastDice(4);
        call(g, "SubTurnGotRUNNING", red);
        assertAt(red.GetPieceByNumber(1), 6, 8);
        assertEquals(1, red.GetFSpot()[3]);
        assertTrue(red.GetIsActive());

        // From (13,14) with count 23, a roll of 5 stops on (3,14) at count 28, the last track
        // count before the finish slots.
        putOnTrack(g, 1, 2, 13, 14, 23);
        red.SetLastDice(5);
        call(g, "SubTurnGotRUNNING", red);
        assertAt(red.GetPieceByNumber(2), 3, 14);
        assertEquals(28, red.GetPieceByNumber(2).GetCount());
    }

    // Job 9 (the whole game runs in TroubleTest)
    @Test void podiumListsThreeFinishersThenDeducesTheFourth() throws Exception {
        TBL_Game g = game(ALL_AUTO);
        set(g, "podium", new int[] {3, 1, 4, 0});
        out();
        call(g, "DisplayPodium");
        String s = out();
        int yellow = s.indexOf("JAUNE"), red = s.indexOf("ROUGE"), blue = s.indexOf("BLEU"), green = s.indexOf("VERT");
        assertTrue(0 < yellow && yellow < red && red < blue && blue < green, s);
    }

    @Test void destinationsTurnTheCornersOfTheTrack() throws Exception {
        TBL_Game g = game(ALL_AUTO);
        // Each row is start x, start y, steps, then the expected x and y.
        int[][] moves = {
            {0, 3, 3, 3, 0}, {11, 0, 3, 14, 3}, {14, 11, 2, 13, 14}, {3, 14, 6, 0, 5}, {0, 13, 6, 0, 1},
        };
        for (int[] m : moves) {
            TBL_Coord c = (TBL_Coord) call(g, "ComputeDestination", new TBL_Piece(new TBL_Coord(m[0], m[1]), 1), m[2]);
            assertEquals(m[3] + "," + m[4], c.GetX() + "," + c.GetY(), "from " + m[0] + "," + m[1] + " by " + m[2]);
        }
    }
}
