/*
 * Runs each job of Jobs against a fresh headless start of the game in the emulator, then checks
 * from the host what the game did beyond its own classes. play starts the MIDlet with a named
 * record store, "memory" by default, loads Jobs through the MIDlet's class loader and calls the
 * job by reflection. The emulator's messages are collected from the start in one shared vector,
 * which assertRequested searches.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.cldc.sms.Connection;

/**
 * Starts the game in MicroEmulator as the phone does, then plays one job of Jobs, which runs in
 * the emulator's MIDlet class loader beside the game's own classes. What only the host sees
 * (the MIDlet's end, its platform requests, the payment sent) is checked here.
 */
public class GameTest {
    static final Vector messages = new Vector();

    static {
        // Every message text is kept whatever its level, so platform requests made by the game can
        // be found here.
        Message.addListener((level, title, text, error) -> messages.addElement(text));
    }

    static void play(String rms, String job) throws Throwable {
        Headless.main(new String[] {"--rms", rms, "GMidlet"});
        // Jobs must come from this loader, not the test's own, so that its static fields are the
        // ones the running game uses.
        ClassLoader loader = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
        try {
            loader.loadClass("Jobs").getMethod(job).invoke(null);
        } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper so the job's own assertion error or exception is what
            // fails the test.
            throw e.getCause();
        }
    }

    static void play(String job) throws Throwable {
        play("memory", job);
    }

    static void assertEnded() {
        // The game counts as ended once the emulator's current MIDlet is of another class.
        assertFalse(MIDletBridge.getCurrentMIDlet().getClass().getName().equals("GMidlet"));
    }

    static void assertRequested(String url) throws InterruptedException {
        // The request can arrive from another thread after the job returns, so this polls up to 50
        // times at 20 ms, about one second, before asserting, with the whole message list as the
        // failure text.
        for (int i = 0; i < 50 && !messages.toString().contains(url); i++) {
            Thread.sleep(20);
        }
        assertTrue(messages.toString(), messages.toString().contains(url));
    }

    @Test public void start() throws Throwable { play("start"); }

    @Test public void soundPrompt() throws Throwable { play("soundPrompt"); }

    @Test public void menu() throws Throwable {
        play("menu");
        assertEnded();
    }

    @Test public void help() throws Throwable { play("help"); }

    @Test public void otherGames() throws Throwable {
        play("otherGames");
        assertRequested("http://wap.gamestudio.example");
        assertEnded();
    }

    @Test public void save() throws Throwable {
        // Both runs use the file store, so the records the first run writes are there for the
        // second start.
        play("file", "saveAndQuit");
        assertEnded();
        play("file", "savedStart");
    }

    @Test public void newGame() throws Throwable { play("newGameStarts"); }

    @Test public void moveAndLaunch() throws Throwable { play("moveAndLaunch"); }

    @Test public void bricks() throws Throwable { play("bricks"); }

    @Test public void rewards() throws Throwable { play("rewards"); }

    @Test public void ballTimers() throws Throwable { play("ballTimers"); }

    @Test public void lives() throws Throwable { play("lives"); }

    @Test public void nextLevel() throws Throwable { play("nextLevelOpens"); }

    @Test public void inGameMenu() throws Throwable { play("inGameMenu"); }

    @Test public void continueGame() throws Throwable { play("continueGame"); }

    @Test public void win() throws Throwable {
        play("winGame");
        assertRequested("http://wap.sunleaf.example");
        assertEnded();
    }

    @Test public void unpaidCheckpoint() throws Throwable {
        play("unpaidCheckpoint");
        assertEnded();
    }

    @Test public void paidCheckpoint() throws Throwable {
        // Connection.paid decides whether the emulator's SMS send succeeds; the finally puts it
        // back so other tests see failing sends.
        Connection.paid = true;
        try {
            play("paidCheckpoint");
        } finally {
            Connection.paid = false;
        }
        // Connection.sent records each send as its address and text, here the service number and
        // message from Director.texts.
        assertTrue(Connection.sent.contains("sms://8000 KHI"));
    }
}
