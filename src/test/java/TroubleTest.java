/*
 * Runs the game as a separate JVM on the test classpath, with output and errors sent to a
 * temporary file. It feeds a script that makes all four colours computer players and then closes
 * input. The test checks for a normal exit and no error text. It expects exactly three GAME OVER
 * announcements and a final screen that names each colour once.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;

class TroubleTest {
    @Test void wholeGameOfFourComputersEndsOnThePodium() throws Exception {
        File log = File.createTempFile("trouble", ".txt");
        log.deleteOnExit();
        Process game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "Trouble")
                .redirectErrorStream(true).redirectOutput(log).start();
        // Script: an empty line for the banner, "a" for each of the four colours, then one more
        // empty line; closing the stream afterwards means any further read sees end of input.
        game.getOutputStream().write("\na\na\na\na\n\n".getBytes(StandardCharsets.UTF_8));
        game.getOutputStream().close();
        assertTrue(game.waitFor(60, TimeUnit.SECONDS), "game did not end");
        String out = Files.readString(log.toPath(), StandardCharsets.UTF_8);
        assertEquals(0, game.exitValue());
        assertFalse(out.contains("Erreur"));
        // Splitting with limit -1 keeps trailing pieces, so four pieces means exactly three
        // occurrences.
        assertEquals(4, out.split("GAME OVER", -1).length);
        // Only the text from the last marker onward is checked, and split giving two pieces means
        // each colour appears there exactly once.
        String podium = out.substring(out.lastIndexOf("TROUBLEMAKERS"));
        for (String colour : new String[] {"ROUGE", "VERT", "JAUNE", "BLEU"})
            assertEquals(2, podium.split(colour, -1).length, colour);
    }
}
