/*
 * Plays scripted paths through the game inside the emulator, each public job from a fresh start.
 * The static helpers build on one another to reach a screen: take, then soundPromptScreen,
 * menuScreen and newGame. take seizes the Director from the running MIDlet and halts its loop;
 * from then on frames steps the current screen by hand and press or hold feed keys through the
 * Director's own key handlers, so each frame happens exactly when a job asks. Assertions read the
 * game's static state directly, or private fields through field.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The jobs, each played from a fresh start of the game. GameTest runs them in the emulator's
 * MIDlet class loader, so they reach the game's classes as the game itself does. Each stops the
 * game's own loop and runs the frames itself, as Director does.
 */
public final class Jobs {
    /**
     * Raw key codes that Director maps to its soft-key flags 12 and 13.
     */
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;
    static final int FIVE = Canvas.KEY_NUM5;
    static Director director;
    static Graphics screen;

    static void take() throws InterruptedException {
        // The MIDlet puts its Director on the display in startApp, which may not have run yet.
        while (Display.getDisplay(GMidlet.instance).getCurrent() == null) {
            Thread.sleep(10);
        }
        director = (Director) Display.getDisplay(GMidlet.instance).getCurrent();
        // Ends the game's own loop; the 300 ms sleep gives the loop thread time to finish its last
        // pass, so it and frames do not step the screens together.
        director.running = false;
        Thread.sleep(300);
        // Painting goes to an offscreen image of the screen's size, so paint runs as in play
        // without a visible canvas.
        screen = Image.createImage(Screen.screenWidth, Screen.screenHeight).getGraphics();
    }

    /**
     * One frame as Director.run makes it, in the same order of update, logic and paint, but with
     * no sleep and no repaint request.
     */
    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            Director.current.update();
            Director.current.logic();
            Director.current.paint(screen);
        }
    }

    /**
     * The key is down for exactly one frame, then released.
     */
    static void press(int keyCode) {
        hold(keyCode, 1);
    }

    /**
     * Calls the protected key handlers directly, which works because Jobs and Director share the
     * default package.
     */
    static void hold(int keyCode, int n) {
        director.keyPressed(keyCode);
        frames(n);
        director.keyReleased(keyCode);
    }

    static Object field(Object owner, String name) throws Exception {
        // A Class owner reads a static field of that class, any other owner an instance field of
        // its own class; getDeclaredField sees only fields declared in that very class.
        Field f = (owner instanceof Class ? (Class) owner : owner.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static void soundPromptScreen() throws InterruptedException {
        take();
        // Steps at most 10 frames and stops as soon as the sound prompt shows.
        for (int i = 0; i < 10 && Director.current != Director.volume; i++) {
            frames(1);
        }
        assertSame(Director.volume, Director.current);
    }

    static void menuScreen() throws InterruptedException {
        soundPromptScreen();
        // Right soft leaves the sound prompt for the menu with the sound off, as soundPrompt
        // checks; one frame runs on the menu before any key.
        press(RIGHT_SOFT);
        assertSame(Director.menu, Director.current);
        frames(1);
    }

    /** Opens the menu entry that many steps down. */
    static void open(int entry) {
        // Entry numbers depend on the menu's mode: in mode 2 an extra entry sits above, so high
        // scores are open(2) there and open(1) in mode 1.
        for (int i = 0; i < entry; i++) {
            press(Canvas.KEY_NUM8);
        }
        press(LEFT_SOFT);
    }

    static Ball newGame() throws InterruptedException {
        menuScreen();
        // Five selects the highlighted entry, here the first, which starts level 1 with one ball
        // resting on the bar.
        press(FIVE);
        assertSame(Director.gameplay, Director.current);
        return ball();
    }

    static Ball ball() {
        // The first ball is also the one whose frames count the ball timers.
        return (Ball) GameplayScreen.balls.elementAt(0);
    }

    static void clearMap() {
        // Marks every brick broken as a hit does, but without score or rewards.
        for (int i = 0; i < MapLoader.objects.size(); i++) {
            ((Brick) MapLoader.objects.elementAt(i)).state = -1000;
        }
    }

    /** Clears the map, waits for the OK prompt under the closed curtain and presses it. */
    static void nextLevel() {
        clearMap();
        frames(40);
        press(FIVE);
    }

    static void toMenuFromPlay() {
        // Right soft pauses play, and left soft on the pause leaves for the main menu.
        press(RIGHT_SOFT);
        press(LEFT_SOFT);
        assertSame(Director.menu, Director.current);
        frames(1);
    }

    public static void start() throws InterruptedException {
        // The game's own loop runs until the sound prompt, up to about two seconds, then take
        // stops it and a fresh splash is timed by hand: still shown after 9 frames, gone at the
        // 10th.
        Screen first = Director.current;
        assertTrue(first instanceof SplashScreen);
        for (int i = 0; i < 100 && Director.current != Director.volume; i++) {
            Thread.sleep(20);
        }
        assertSame(Director.volume, Director.current);
        take();
        Director.current = new SplashScreen();
        frames(9);
        assertTrue(Director.current instanceof SplashScreen);
        frames(1);
        assertSame(Director.volume, Director.current);
    }

    public static void soundPrompt() throws InterruptedException {
        soundPromptScreen();
        // Two presses of 6 and a right-half tap bring the level to 3; the tap only sets flags,
        // which act in the frame after it.
        press(Canvas.KEY_NUM6);
        press(Canvas.KEY_NUM6);
        director.pointerPressed(Screen.screenWidth - 1, 0);
        frames(1);
        assertEquals(3, SoundManager.volume);
        // From 3, five presses of 4 reach 0 and eight of 6 reach 6, so the level stops at both
        // ends.
        for (int i = 0; i < 5; i++) {
            press(Canvas.KEY_NUM4);
        }
        assertEquals(0, SoundManager.volume);
        for (int i = 0; i < 8; i++) {
            press(Canvas.KEY_NUM6);
        }
        assertEquals(6, SoundManager.volume);
        // Left soft confirms with sound on; the prompt reopened from the fourth menu entry and
        // left by right soft turns it off and the level to 0.
        press(LEFT_SOFT);
        assertSame(Director.menu, Director.current);
        assertTrue(SoundManager.enabled);
        frames(1);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(Canvas.KEY_NUM8);
        press(FIVE);
        assertSame(Director.volume, Director.current);
        press(RIGHT_SOFT);
        assertSame(Director.menu, Director.current);
        assertFalse(SoundManager.enabled);
        assertEquals(0, SoundManager.volume);
    }

    public static void menu() throws Exception {
        soundPromptScreen();
        press(RIGHT_SOFT);
        // Up in the menu's very first frame wraps too.
        press(Canvas.KEY_NUM2);
        // Mode 1 is the menu with nothing to continue; up from entry 0 wraps to 4, the last, and
        // down from 4 wraps back to 0.
        assertEquals(1, GameMenu.screenMode);
        assertEquals(4, field(Director.menu, "menuIndex"));
        press(Canvas.KEY_NUM8);
        assertEquals(0, field(Director.menu, "menuIndex"));
        open(1);
        assertSame(Director.highScores, Director.current);
        press(RIGHT_SOFT);
        assertSame(Director.menu, Director.current);
        // Right soft on the menu ends the game, which GameTest.menu checks from the host.
        press(RIGHT_SOFT);
    }

    public static void help() throws Exception {
        menuScreen();
        open(2);
        assertSame(Director.board, Director.current);
        // Five turns the help board's page, 0 to 1 and back to 0.
        press(FIVE);
        assertEquals(1, field(Director.board, "page"));
        press(FIVE);
        assertEquals(0, field(Director.board, "page"));
        press(RIGHT_SOFT);
        assertSame(Director.menu, Director.current);
    }

    public static void otherGames() throws InterruptedException {
        menuScreen();
        // The fifth entry makes a platform request and ends the game, both checked by
        // GameTest.otherGames.
        open(4);
    }

    /** Quits from the menu with progress in hand: level 3, 2 lives, 25 points, top five, level 5. */
    public static void saveAndQuit() throws InterruptedException {
        menuScreen();
        // The progress is set straight into the statics; the right soft quit must store it for
        // savedStart.
        GameplayScreen.level = 3;
        GameplayScreen.lives = 2;
        GameplayScreen.score = 25;
        HighScoreScreen.scores = new int[] {50, 40, 30, 20, 10};
        GameMenu.highestLevel = 5;
        press(RIGHT_SOFT);
    }

    public static void savedStart() throws InterruptedException {
        assertEquals(3, GameplayScreen.level);
        assertEquals(2, GameplayScreen.lives);
        assertEquals(25, GameplayScreen.score);
        // Score 25 was merged into the table in order, between 30 and 20, pushing out the lowest,
        // 10.
        assertEquals("50 40 30 25 20", join(HighScoreScreen.scores));
        assertEquals(5, GameMenu.highestLevel);
        menuScreen();
        // Mode 2 offers continuing, one extra entry above high scores.
        assertEquals(2, GameMenu.screenMode);
        open(2);
        assertSame(Director.highScores, Director.current);
        press(RIGHT_SOFT);
        assertSame(Director.menu, Director.current);
    }

    static String join(int[] values) {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            s.append(i == 0 ? "" : " ").append(values[i]);
        }
        return s.toString();
    }

    public static void newGameStarts() throws InterruptedException {
        Ball ball = newGame();
        assertEquals(1, GameplayScreen.level);
        assertEquals(0, GameplayScreen.score);
        assertEquals(4, GameplayScreen.lives);
        assertEquals(1, GameplayScreen.balls.size());
        assertTrue(MapLoader.objects.size() > 0);
        // The new ball rests on the bar, its bottom edge on barY and its centre on the bar's
        // centre.
        assertEquals(GameplayScreen.barY, ball.y + Ball.height);
        assertEquals(GameplayScreen.barX + GameplayScreen.barWidth / 2, ball.centerX);
    }

    public static void moveAndLaunch() throws Exception {
        Ball ball = newGame();
        hold(Canvas.KEY_NUM6, 10);
        assertEquals(Screen.centerX, GameplayScreen.barX);
        assertEquals(2, field(GameplayScreen.class, "direction"));
        // Five launches the ball; after one more frame it heads up.
        press(FIVE);
        frames(1);
        assertTrue(ball.dy < 0);
        // Sixty frames each way pin the bar against the inner side frames, at wallWidth and at
        // screenWidth minus wallWidth and barWidth.
        hold(Canvas.KEY_NUM4, 60);
        assertEquals(GameplayScreen.wallWidth, GameplayScreen.barX);
        hold(Canvas.KEY_NUM6, 60);
        assertEquals(Screen.screenWidth - GameplayScreen.wallWidth - GameplayScreen.barWidth, GameplayScreen.barX);
        // A ball that meets the bar left of its centre goes up and left, right of it up and right,
        // also with its centre just past the bar's end.
        GameplayScreen.barX = Screen.centerX - GameplayScreen.barWidth / 2;
        // With the default barWidth of 40 the offsets are 5 and 21 px, just off the centre and
        // just past the bar's end, tried on each side.
        int[] offsets = {5, GameplayScreen.barWidth / 2 + 1};
        for (int side = -1; side <= 1; side += 2) {
            for (int n = 0; n < offsets.length; n++) {
                // Puts the ball's centre, x plus width / 2, at that offset from the bar's centre.
                ball.x = GameplayScreen.barX + GameplayScreen.barWidth / 2 + side * offsets[n] - Ball.width / 2;
                // Resting on the bar's top and moving down at 2, so the ball meets the bar this
                // frame.
                ball.y = GameplayScreen.barY - Ball.height;
                ball.dx = 0;
                ball.dy = 2;
                frames(1);
                assertTrue(ball.dy < 0);
                assertEquals(side, ball.dx > 0 ? 1 : -1);
            }
        }
    }

    public static void bricks() throws InterruptedException {
        Ball ball = newGame();
        press(FIVE);
        // Two bricks replace the map: a kind 2 at x 60 and a kind 5 stone at x 100, both spanning
        // y 40 to 48.
        Brick plain = new Brick(2, 60, 40);
        Brick stone = new Brick(5, 100, 40);
        MapLoader.objects.removeAllElements();
        MapLoader.objects.addElement(plain);
        MapLoader.objects.addElement(stone);
        // The ball's x 104 to 110 lies within the stone's x 100 to 115; moving up from y 52 it
        // meets the stone's underside, side 3, so it turns down and the kind 5 stone stays whole.
        ball.x = 104;
        ball.y = 52;
        ball.dx = 0;
        ball.dy = -5;
        frames(1);
        assertEquals(0, stone.state);
        assertTrue(ball.dy > 0);
        ball.x = 64;
        ball.y = 52;
        ball.dy = -5;
        frames(2);
        assertEquals(-1000, plain.state);
        // Breaking kind 2 adds 10 × 2 = 20 to pendingScore, which shows in score by the second
        // frame.
        assertEquals(20, GameplayScreen.score);
    }

    /** Each reward kind starts its timed state, shows the mark while it runs, and ends by itself. */
    public static void rewards() throws InterruptedException {
        Ball ball = newGame();
        for (int kind = 6; kind <= 11; kind++) {
            // A brick on the ball's own square always overlaps it, so each kind is hit and its
            // reward given at once.
            ball.collideBrick(new Brick(kind, ball.x, ball.y));
            frames(2);
            // Every reward but kind 9 leaves one blinking banana effect while it runs.
            assertTrue(kind == 9 || GameplayScreen.effects.size() == 1);
            switch (kind) {
                case 6: assertEquals(60, GameplayScreen.barWidth); break;
                case 7: assertEquals(8, GameplayScreen.barSpeed); break;
                case 8: assertEquals(Ball.slowSpeed, GameplayScreen.ballSpeed); break;
                case 9: assertEquals(3, GameplayScreen.balls.size()); break;
                case 10: assertTrue(Ball.fallTimer > 0); break;
                case 11: assertTrue(Ball.bounceTimer > 0); break;
            }
            // The extra balls fall out without costing a life.
            for (int i = 1; i < GameplayScreen.balls.size(); i++) {
                ((Ball) GameplayScreen.balls.elementAt(i)).y = Screen.screenHeight - 30;
            }
            // 205 frames pass the 200-frame timer length, so each reward has worn off and the next
            // kind starts from the defaults checked below.
            frames(205);
            assertFalse(Utils.hasTimedRewards());
            assertEquals(0, GameplayScreen.effects.size());
            assertEquals(1, GameplayScreen.balls.size());
            assertEquals(4, GameplayScreen.lives);
            assertEquals(40, GameplayScreen.barWidth);
            assertEquals(6, GameplayScreen.barSpeed);
            assertEquals(Ball.defaultSpeed, GameplayScreen.ballSpeed);
        }
    }

    /** Under the fall timer a ball breaks bricks without rebounding, but not kind 5; under the
     * bounce timer it bounces off the bottom. */
    public static void ballTimers() throws InterruptedException {
        Ball ball = newGame();
        // With fallTimer set, a kind 1 brick 4 px above the ball breaks and dy stays -5; on the
        // kind 5 one the ball overlaps the underside least, 4 px against 6, 10 and 15, so side 3
        // turns dy to 5.
        Ball.fallTimer = 1;
        ball.dy = -5;
        Brick brick = new Brick(1, ball.x, ball.y - 4);
        ball.collideBrick(brick);
        assertEquals(-1000, brick.state);
        assertEquals(-5, ball.dy);
        ball.collideBrick(new Brick(5, ball.x, ball.y - 4));
        assertEquals(5, ball.dy);
        // At screenHeight - 20 the ball is below screenHeight - 6 - 36, so update puts it back
        // there and turns dy from 5 to -5.
        Ball.bounceTimer = 1;
        ball.y = Screen.screenHeight - 20;
        ball.update();
        assertEquals(-5, ball.dy);
        // Each rectangle is placed so one side overlaps least: one starting at the ball's bottom
        // edge touches with 0 overlap on its top, side 1, and one a pixel clear to the right
        // returns 0.
        assertEquals(1, ball.collideRect(ball.x, ball.y + Ball.height, 40, 8));
        assertEquals(2, ball.collideRect(ball.x + Ball.width, ball.y - 10, 8, 40));
        assertEquals(3, ball.collideRect(ball.x - 10, ball.y - 8, 40, 9));
        assertEquals(4, ball.collideRect(ball.x - 7, ball.y - 10, 8, 40));
        assertEquals(0, ball.collideRect(ball.x + Ball.width + 1, ball.y, 8, 8));
    }

    public static void lives() throws Exception {
        Ball ball = newGame();
        press(FIVE);
        // A ball at the very bottom moving down is lost within 3 frames: one life goes and a new
        // ball rests on the bar.
        ball.y = Screen.screenHeight - Ball.height;
        ball.dy = 5;
        frames(3);
        assertEquals(3, GameplayScreen.lives);
        assertEquals(GameplayScreen.barY - Ball.height, ball.y);
        // Losing the last life leaves 0 lives and no active balls, and quitting then shows the
        // menu in mode 1.
        GameplayScreen.lives = 1;
        press(FIVE);
        ball.y = Screen.screenHeight - Ball.height;
        ball.dy = 5;
        frames(1);
        assertEquals(0, GameplayScreen.lives);
        assertEquals(Boolean.FALSE, field(Director.gameplay, "ballsActive"));
        toMenuFromPlay();
        assertEquals(1, GameMenu.screenMode);
    }

    public static void nextLevelOpens() throws Exception {
        newGame();
        // Clearing level 1 opens level 2 with a fresh map; after 20 more frames the flashing is
        // over and five launches the ball.
        nextLevel();
        assertEquals(2, GameplayScreen.level);
        assertFalse(MapLoader.isCleared());
        frames(20);
        assertEquals(Boolean.FALSE, field(Director.gameplay, "flashing"));
        press(FIVE);
        frames(1);
        assertTrue(ball().dy < 0);
    }

    public static void inGameMenu() throws InterruptedException {
        Ball ball = newGame();
        press(FIVE);
        // Right soft pauses, so the ball's y holds for 3 frames; right soft again resumes and the
        // launched ball rises.
        press(RIGHT_SOFT);
        int y = ball.y;
        frames(3);
        assertEquals(y, ball.y);
        press(RIGHT_SOFT);
        assertTrue(ball.y < y);
        toMenuFromPlay();
        assertEquals(2, GameMenu.screenMode);
        // Quitting mid-game writes the save record and offers continuing in mode 2.
        assertNotNull(Utils.loadRecord("khianchuoi"));
    }

    public static void continueGame() throws InterruptedException {
        newGame();
        nextLevel();
        toMenuFromPlay();
        // The second entry continues at level 2, with the game not frozen.
        press(Canvas.KEY_NUM8);
        press(FIVE);
        assertSame(Director.gameplay, Director.current);
        assertEquals(2, GameplayScreen.level);
        assertFalse(Director.gameplay.frozen);
    }

    static void win() throws InterruptedException {
        // Loads level 15's map at once, lets one frame pass, clears it and runs 31 frames so the
        // game's end shows.
        GameplayScreen.level = 15;
        GameplayScreen.stage.load();
        frames(1);
        clearMap();
        frames(31);
    }

    public static void winGame() throws InterruptedException {
        newGame();
        win();
        // The first win leaves by right soft to the menu with highestLevel 15; the second, from a
        // new game, leaves by left soft, whose request and the game's end GameTest.win checks.
        press(RIGHT_SOFT);
        assertSame(Director.menu, Director.current);
        assertEquals(15, GameMenu.highestLevel);
        frames(1);
        press(FIVE);
        win();
        press(LEFT_SOFT);
    }

    static void checkpoint() throws InterruptedException {
        newGame();
        // Clearing level 3 brings up the checkpoint's payment prompt instead of level 4; right
        // soft starts the send, and the 500 ms sleep gives it time to finish before the checks.
        GameplayScreen.level = 3;
        nextLevel();
        assertSame(Director.checkpointScreen, Director.current);
        press(RIGHT_SOFT);
        Thread.sleep(500);
    }

    public static void unpaidCheckpoint() throws InterruptedException {
        checkpoint();
        assertSame(Director.checkpointScreen, Director.current);
        // A failed send leaves the prompt up; left soft then ends the game.
        press(LEFT_SOFT);
    }

    public static void paidCheckpoint() throws InterruptedException {
        checkpoint();
        // A sent payment moves on to level 4 and records it as the highest level reached.
        assertSame(Director.gameplay, Director.current);
        assertEquals(4, GameplayScreen.level);
        assertEquals(4, GameMenu.highestLevel);
    }
}
