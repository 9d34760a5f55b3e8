/*
 * Runs the brick-breaking play screen: a bar carrying a monkey sprite is steered left and right,
 * balls rebound off it and off the bricks held by MapLoader, timed rewards change bar width, bar
 * speed and ball speed, and a curtain transition carries play from one cleared level to the next
 * up to level 15. update reads keys and moves the bar, logic advances balls, timers and
 * transitions once per frame, and paint draws the scene with its overlays. Much of the state is
 * static and shared with Ball, Effect, Utils and GameMenu, such as barX, balls, effects, score,
 * pendingScore and the reward timers. resetGame loads a fresh map, and resetLevel puts the bar and
 * a single ball back in place.
 */
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameplayScreen extends Screen {

    /**
     * False while the ball rests on the bar: key 5 sets it, and losing a life with lives left
     * clears it. While it is false, logic keeps the bar near the screen centre and paint shows the
     * play label.
     */
    private boolean ballLaunched = false;
    /**
     * Swapped for a wider image while thickBar holds; barWidth and barHeight are re-read from the
     * image each time it changes.
     */
    private static Image barImage = Utils.loadImage("/thanhgo40.png");
    private static Image monkeyImage = Utils.loadImage("/khi.png");

    static {
        // loaded once, the image itself is not kept
        Utils.loadImage("/chuoi.png");
    }

    private static Image starImage = Utils.loadImage("/star.png");
    private static Image frameHorizontal = Utils.loadImage("/khungNgang.png");
    private static Image frameVertical = Utils.loadImage("/khungDung.png");
    private static Image tileImage = Utils.loadImage("/thanhngang.png");
    private boolean animating;
    /**
     * Sprite rows played once when the monkey turns. animIndex is -1 when idle; logic advances it
     * each frame while animating, and after the fourth row it goes back to -1 and direction flips.
     */
    private int[] animFrames = {1, 2, 3, 4};
    private int animIndex = -1;
    /**
     * Resting line for the bouncing next-level text, which lands 30 px above it.
     */
    private int floorY = centerY;
    private int nextBackground;
    private boolean paused = false;
    private int tileWidth = tileImage.getWidth();
    private static int frameHorizontalWidth = frameHorizontal.getWidth();
    private static int frameVerticalHeight = frameVertical.getHeight();
    public static int wallWidth = frameVertical.getWidth();//do rong tuong 

    public static int barWidth = barImage.getWidth();
    public static int barHeight = barImage.getHeight();
    public static int barX = centerX - barWidth / 2;
    public static int barY;
    /**
     * The normal bar step is 6 px per key press; while it is 8, logic counts speedTimer and sets
     * it back to 6 at 200 frames.
     */
    public static int barSpeed = 6;
    private int barCenterX;
    private Ball currentBall;
    public static int speedTimer = 0;
    public static int thickTimer = 0;
    public static int slowTimer = 0;
    public static boolean thickBar = false;
    /**
     * Set by paint once the curtain is fully closed and cleared when the next level starts; it
     * gates both the update and the paint of effectLayer.
     */
    private static boolean catcherActive;
    /**
     * Normal speed is 8 on screens at least 300 px tall and Ball.defaultSpeed otherwise;
     * resetLevel and the end of the slow reward both restore it by that rule.
     */
    public static int ballSpeed;
    private static int angle = 90;
    private int monkeyWidth;
    private int monkeyFrameHeight;
    private int monkeyY;
    private int rewardEffectState;
    private boolean ballsActive;
    public static Vector effects = new Vector();
    /**
     * With exactly one ball in play a fall costs a life; with several, a ball nearing the bottom
     * is removed instead.
     */
    public static Vector balls = new Vector();
    /**
     * Toggles between sprite rows 0 and 1 on every move key, giving a two-frame walk.
     */
    private static int frameIndex;
    /**
     * Transform passed to drawRegion: 0 draws the monkey as stored and 2 mirrors it horizontally,
     * the MIDP values for no transform and mirror.
     */
    private static int direction;
    public static int score = 0;
    /**
     * Points gained elsewhere are added here first; logic moves them into score at the start of an
     * unfrozen frame, so while the game is paused they wait.
     */
    public static int pendingScore = 0;
    static int level = 1;
    /**
     * Height of the two curtain bars drawn from the top and bottom edges. It grows 10 px per frame
     * while expanding, is held at centerY + 1 once closed, and shrinks 10 px per frame after the
     * player continues.
     */
    private int flashHeight = 0;
    private int messageX;
    private int messageY;
    private boolean flashing;
    private boolean resetFlag;
    private boolean menuOpen;
    private boolean shrinking;
    private boolean expanding;
    private boolean showContinue;
    private boolean clearHandled;
    boolean frozen;
    static boolean gameFinished;
    private boolean winFlag;
    public static int lives = 4;
    static MapLoader stage = new MapLoader();
    private int winCount;
    private Effect effectLayer;
    private Background backgroundSprite;
    /**
     * Rises by 10 on every unfrozen frame from -70 and, while the ball loop runs, is held at 10.
     */
    int shakeTimer = -70;
    /**
     * Bounce physics of the next-level text: velocity gains 3 each frame, and each landing throws
     * the text up at -jumpPower and lowers jumpPower by 4, giving rebounds of 17, 13, 9 and so on.
     */
    private int jumpVelocity = 0;
    private int jumpPower = 17;

    public GameplayScreen() {
        monkeyWidth = monkeyImage.getWidth();
        monkeyFrameHeight = 23;
        // The monkey sits 25 px above the bottom edge: with screenHeight 320 and the 23 px frame
        // this gives 272, and the bar is stacked directly on top of it.
        monkeyY = screenHeight - monkeyFrameHeight - 25;
        rewardEffectState = -1;
        messageX = centerX;
        messageY = 0;
        winCount = 0;
        resetLevel(); //khoi dong level( banh + thanh do)        
        backgroundSprite = new Background(4);
        effectLayer = new Effect(10, centerX, centerY + 50);
    }

    /**
     * Starts a level or restarts one after a clear: the bar is centred, all balls are dropped and
     * replaced by one ball centred on top of the bar, launch is cleared and the speed rule is
     * applied again. The background for the following level is drawn at random here, so the choice
     * is ready when the player continues.
     */
    public final void resetLevel() {
        monkeyY = screenHeight - monkeyFrameHeight - 25;
        barX = centerX - barWidth / 2;
        barY = monkeyY - barHeight;
        ballsActive = true; // banh hop le
        ballLaunched = false; //banh chua ban
        angle = 90;
        balls.removeAllElements();
        balls.addElement(new Ball(barX + barWidth / 2 - Ball.width / 2, barY - Ball.height, 0, 0));
        frameIndex = 0;
        direction = 0;
        speedTimer = 0; //thoi gian hieu luc yeu to nop
        frozen = false;
        if (screenHeight >= 300) {
            ballSpeed = 8;
        } else {
            ballSpeed = Ball.defaultSpeed;
        }

        nextBackground = Utils.randomRange(2, 5);
    }

    /**
     * Restarts a whole game with score 0, four lives, level 1 and a newly loaded map; placing the
     * bar and ball is left to resetLevel.
     */
    public final void resetGame() {
        score = 0;
        lives = 4;
        flashHeight = 0;
        flashing = false;
        level = 1;
        stage = new MapLoader();
        stage.load();
    }

    /**
     * Advances one frame unless the pause menu has frozen play. Order matters: pending points and
     * reward timers come first, then ball movement, the curtain and text animation, level-clear
     * handling and reward expiry, and last the ball loop against bar and bricks followed by the
     * wall clamp on the bar.
     */
    public final void logic() {
        if (!frozen) {

            // The wide image is reloaded on every frame of the reward, and thickTimer counts those
            // frames up to 200.
            if (thickBar) {
                thickTimer++;
                barImage = Utils.loadImage("/thanhgo60.png");
                barWidth = barImage.getWidth();
                barHeight = barImage.getHeight();
            }

            if (pendingScore > 0) {
                score += pendingScore;
                pendingScore = 0;
            }

            // slowTimer counts only while the ball is at slow speed: 6 on tall screens,
            // Ball.slowSpeed otherwise. At 200 frames the normal speed returns.
            if (screenHeight >= 300 && ballSpeed == 6
                    || screenHeight < 300 && ballSpeed == Ball.slowSpeed) {
                slowTimer++;
            }
            if (barSpeed == 8) {
                speedTimer++;
            }

            for (int i = 0; i < effects.size(); i++) {
                ((Effect)effects.elementAt(i)).update(); //Effect
            }

            //chuyen dong banh
            int i, j;
            for (i = 0; i < balls.size(); i++) {
                ((Ball) balls.elementAt(i)).updateCenter(); // cap nhat tam banh
            }

            //chuyen dong ngang,doc
            if (ballLaunched && ballsActive) {
                for (i = 0; i < balls.size(); i++) {
                    currentBall = (Ball) balls.elementAt(i);
                    currentBall.x += currentBall.dx; //ngang 
                    currentBall.y += currentBall.dy;//doc                
                }
            }
            // Runs only while the curtain is fully closed.
            if (flashHeight >= centerY) {
                jumpVelocity += 3;
                messageY += jumpVelocity;
                // jumpVelocity moves in steps of 3, so exact equality only matches on a fall that
                // started from a multiple of 3, as the first drop from 0 does. It is checked before
                // a landing resets it, so a drop that lands at 21 counts.
                if (jumpVelocity == 24 || jumpVelocity == 21) {
                    showContinue = true;
                }
                if (messageY >= floorY - 30) {
                    messageY = floorY - 30;
                    jumpVelocity = -jumpPower;
                    jumpPower -= 4;
                }
            }
            if (expanding) {
                flashHeight += 10;
            }
            if (shrinking) {
                flashHeight -= 10;
            }
            if (catcherActive) {
                effectLayer.update();
            }

            shakeTimer += 10;

            if (animating) {
                animIndex++;
            }
            if (animIndex >= animFrames.length) {
                animIndex = -1;
                animating = false;
                if (direction == 0) {
                    direction = 2;
                } else {
                    direction = 0;
                }
            }
            // Holding the height at centerY + 1 keeps the closed-curtain checks in this method and
            // in paint true on every later frame until shrinking starts.
            if (flashHeight >= centerY) {
                flashHeight = centerY + 1;
                expanding = false;
            }
            // At rest flashHeight is 0, so this fires on each idle frame and the reset block below
            // runs every time, keeping clearHandled false; at level 15 that is what lets winCount
            // grow by one per frame while the map stays cleared.
            if (flashHeight <= 0) {
                flashHeight = 0;
                resetFlag = true;
            }

            // Restores all transition state. clearHandled going false lets a later cleared map start
            // a new transition.
            if (resetFlag) {
                flashing = false;
                resetFlag = false;
                flashHeight = 0;
                shrinking = false;
                jumpVelocity = 0;
                jumpPower = 17;
                messageY = 0;
                clearHandled = false;
            }
            boolean cleared = MapLoader.isCleared();
            // clearHandled stops this from re-triggering every frame while the map stays cleared.
            // Below level 15 the curtain starts. At level 15 winCount counts frames, and at 30 the
            // play-again prompt replaces the win text.
            if (cleared && !clearHandled) {
                if (level < 15) {
                    resetLevel();
                    flashing = true;
                    expanding = true;
                    clearHandled = true;
                    // A 200 ms vibration marks the clear.
                    Display.getDisplay(GMidlet.instance).vibrate(200);
                }
                if (level == 15) {
                    winFlag = true;
                    // The ball is parked at the screen centre while the win text shows.
                    currentBall.x = centerX;
                    currentBall.y = centerY;
                    winCount++;
                }
            }
            // speedTimer, thickTimer and slowTimer each rise by 1 per frame from 0, so these exact
            // comparisons with 200 are reached.
            if (speedTimer == 200) {
                speedTimer = 0;
                barSpeed = 6;
            }
            if (thickTimer == 200) {
                thickBar = false;
                barImage = Utils.loadImage("/thanhgo40.png");
                barWidth = barImage.getWidth();
                barHeight = barImage.getHeight();
                thickTimer = 0;
            }
            if (slowTimer == 200) {
                if (screenHeight >= 300) {
                    ballSpeed = 8;
                } else {
                    ballSpeed = Ball.defaultSpeed;
                }
                slowTimer = 0;
            }
            // Before launch the bar may move at most one bar width left of the centre line: with
            // centerX 120 and barWidth 40, barX stays between 80 and 120.
            if (!ballLaunched){
                if (barX <= centerX - barWidth) {
                    barX = centerX - barWidth;
                }
                if (barX >= centerX) {
                    barX = centerX;
                }
            }
            barCenterX = barX + barWidth / 2;

            // k is the rebound offset in degrees, built up pixel by pixel and set back to 0 once
            // it has been used.
            int k = 0;
            if (!winFlag) {
                for (j = 0; j < balls.size(); j++) {
                    currentBall = (Ball) balls.elementAt(j);
                    currentBall.update();

                    // Falling past the bottom with one ball costs a life and puts bar and ball
                    // back at the centre. At zero lives the game is over: ballsActive going false
                    // stops all movement and shows the game-over text, and the ball is parked
                    // mid-screen.
                    if (balls.size() == 1) {
                        if (currentBall.y >= screenHeight - Ball.height) {
                            lives--;
                            barX = centerX - barWidth / 2;
                            barY = monkeyY - barHeight;
                            currentBall.x = barX + barWidth / 2 - Ball.width / 2;
                            currentBall.y = barY - Ball.height;
                            if (lives == 0) {
                                ballsActive = false;
                                currentBall.x = centerX;
                                currentBall.y = centerY;
                                speedTimer = 0;
                            } else {
                                ballLaunched = false;
                            }
                        }
                    } else {
                        // Extra balls are dropped 35 px sooner than the last ball would cost a
                        // life.
                        if (currentBall.y >= screenHeight - Ball.height - 35) {
                            currentBall.remove();
                        }
                    }

                    // Result 1 sets a new direction from where the ball's centre sits on the bar;
                    // a hit exactly at the centre goes off at 90 degrees.
                    if (currentBall.collideRect(barX, barY, barWidth, barHeight) == 1) {
                        if (currentBall.centerX == barCenterX) {
                            currentBall.dx = Utils.cos(90, ballSpeed);
                            currentBall.dy = Utils.sin(90, ballSpeed);
                        }

                        // Each pixel the ball centre lies left of the bar centre adds 3 degrees.
                        // For example, 5 px left gives k=15 and a 105 degree rebound. The right
                        // side uses 90-k, so 5 px right gives 75. A centre further out, up to and past
                        // the bar's ends, takes the outermost angle.
                        if (currentBall.centerX < barCenterX) {
                            for (i = barCenterX - 1; i > barX; i--) {
                                k = k + 3;

                                if (currentBall.centerX == i || i == barX + 1) {
                                    angle = angle + k;
                                    currentBall.dx = Utils.cos(k + 90, ballSpeed);
                                    currentBall.dy = Utils.sin(k + 90, ballSpeed);
                                    k = 0;
                                    break;
                                }

                            }
                        }

                        if (currentBall.centerX > barCenterX) {
                            for (i = barCenterX + 1; i < barX + barWidth; i++) {
                                k = k + 3;

                                if (currentBall.centerX == i || i == barX + barWidth - 1) {
                                    angle = angle - k;
                                    currentBall.dx = Utils.cos(90 - k, ballSpeed);
                                    currentBall.dy = Utils.sin(90 - k, ballSpeed);
                                    k = 0;
                                    break;
                                }
                            }
                        }
                    }

                    // Results 2 and 4 only reverse the horizontal direction.
                    if (currentBall.collideRect(barX, barY, barWidth, barHeight) == 2 || // nay tran tren 
                            currentBall.collideRect(barX, barY, barWidth, barHeight) == 4) //nay tran trai phai
                    {
                        currentBall.dx = -currentBall.dx;
                    }

                    // Every brick is tested against this ball on every frame.
                    for (i = 0; i < MapLoader.objects.size(); i++) {
                        Brick brick = (Brick) MapLoader.objects.elementAt(i);
                        currentBall.collideBrick(brick);
                    }
                    if (shakeTimer >= 10) {
                        shakeTimer = 10;
                    }
                }
            }
            // The wall clamp runs after the ball loop and after the pre-launch limit, so it has
            // the last word on barX: with screenWidth 240, wallWidth 10 and barWidth 40, barX
            // stays between 10 and 190.
            if (barX <= wallWidth) { //chan tuong trai
                barX = wallWidth;
            }

            if (barX + barWidth >= screenWidth - wallWidth) { //chan tuong phai
                barX = screenWidth - wallWidth - barWidth;
            }

            // rewardEffectState adds one Effect per run of timed rewards: -1 means ready, and 1 means
            // an effect has already been added for this run.
            if (Utils.hasTimedRewards() && rewardEffectState == -1) {
                // The effect is placed 30 px right of centre near the bottom strip.
                effects.addElement(new Effect(8, centerX + 30, screenHeight - 12));
                rewardEffectState = 1;
            }

            if (!Utils.hasTimedRewards()) {
                rewardEffectState = -1;
            }

        }
    }

    /**
     * Reads the shared key flags: 13 toggles the pause menu, 4 and 6 move the bar, 5 launches or
     * continues, and 12 answers yes on the pause or win prompt. Paths that switch screens clear
     * the keys before leaving.
     */
    public final void update() {
        if (Director.keys[13]) {
            if (!menuOpen) {
                menuOpen = true;
                frozen = true;
            } else {
                menuOpen = false;
                frozen = false;
            }
            // Once the win prompt is up, this key answers no: progress is saved, play returns to
            // the menu and the win state is reset.
            if (winFlag && winCount >= 30) {
                GameMenu.saveProgress();
                Director.current = Director.menu;
                Screen.clearKeys();
                resetFlags();
            }

            Screen.clearKeys();
            return;
        }
        
        // Moving against the monkey's facing starts the turn animation; the bar only moves while
        // not frozen.
        if (Director.keys[4] || selectPressed) {
            if (!frozen) {
                barX -= barSpeed;
                if (direction == 2) {
                    animating = true;
                }
            }
        }
        if (Director.keys[6] || okPressed) {
            if (!frozen) {
                barX += barSpeed;
                if (direction == 0) {
                    animating = true;
                }
            }
        }
        if (Director.keys[4] || Director.keys[6] || okPressed || selectPressed) {
            if (frameIndex == 0) {
                frameIndex = 1;
            } else {
                frameIndex = 0;
            }
            okPressed = false;
            selectPressed = false;
        }
        // Launch is ignored while a curtain is showing.
        if (Director.keys[5]) {
            if (!flashing) {
                ballLaunched = true;
            }

            // Continuing after a clear opens the curtain, advances the level, swaps in the
            // background that resetLevel picked and loads the next map.
            if (showContinue) {
                shrinking = true;
                showContinue = false;
                level++;
                // The checkpoint screen appears only on levels 4, 8 and 12, and only if
                // GameMenu.highestLevel is below the level.
                if (level < 15 && level % 4 == 0
                        && GameMenu.highestLevel < level) {
                    Director.current = Director.checkpointScreen;
                    Screen.clearKeys();
                }
                backgroundSprite = new Background(nextBackground);
                stage.load();
                catcherActive = false;
            }

            Screen.clearKeys();
        }
        // On the pause menu this answers yes: GameMenu.screenMode becomes 2 if the game was still
        // running and 1 if it was over, the intro music starts and progress is saved.
        if (Director.keys[12]) {
            if (menuOpen) {
                if (ballsActive) {
                    GameMenu.screenMode =2;
                } else {
                    GameMenu.screenMode = 1;
                }
                gameFinished = true;
                SoundManager.play("/intro.mid");              
                Director.current = Director.menu;
                Screen.clearKeys();
                menuOpen = false;
                GameMenu.saveProgress();
                resetFlags();
            }
            // On the win prompt this answers yes: progress is saved, a platform request opens a
            // web page and the MIDlet exits.
            if (winFlag && winCount >= 30) {
                try {
                    GameMenu.saveProgress();
                    GMidlet.instance.platformRequest("http://wap.sunleaf.example");
                    GMidlet.instance.notifyDestroyed();
                } catch (ConnectionNotFoundException e) {
                    e.printStackTrace();
                }
            }

            Screen.clearKeys();
        }
    }

    /**
     * Draws back to front, so later items cover earlier ones: sky colour, background, bricks, bar
     * and monkey, balls, frame, bottom strip, lives and labels, effects, then the curtain and the
     * prompts on top.
     */
    public final void paint(Graphics g) {
        g.setColor(0x84EEFC); //ve nen
        g.fillRect(0, 0, screenWidth, screenHeight);
        backgroundSprite.paint(g);
        MapLoader.drawObjects(g);
        g.drawImage(barImage, barX, barY, 0); //thanh do
        if (animating) {
            // The monkey frame is cut from a vertical strip of 23 px rows and centred on the bar.
            g.drawRegion(monkeyImage, 0, animFrames[animIndex] * monkeyFrameHeight, monkeyWidth, monkeyFrameHeight, direction, barX + barWidth / 2 - monkeyWidth / 2, monkeyY, 0);
        } else {
            g.drawRegion(monkeyImage, 0, frameIndex * monkeyFrameHeight, monkeyWidth, monkeyFrameHeight, direction, barX + barWidth / 2 - monkeyWidth / 2, monkeyY, 0);
        }

        for (int i = 0; i < balls.size(); i++) {
            ((Ball) balls.elementAt(i)).paint(g);
        }

        for (int i = 0; i < 4; i++) {
            g.drawImage(frameHorizontal, i * frameHorizontalWidth, 0, 0); //khung ngang
            g.drawImage(frameVertical, 0, i * frameVerticalHeight, 0);
            g.drawImage(frameVertical, screenWidth - wallWidth, i * frameVerticalHeight, 0);
        }
        g.setColor(0xB69249);
        g.fillRect(0, screenHeight - 21, screenWidth, 21);//tuong duoi
        for (int i = 0; i <= 4; i++) {
            g.drawImage(tileImage, i * tileWidth, screenHeight - 30, 0);
        }
        // One star fewer than lives is drawn, so with 4 lives three stars show.
        for (int i = 0; i < lives - 1; i++) {
            g.drawImage(starImage, i * 15, screenHeight - 15, 0);
        }
        Fonts.medium.drawText(g, "Menu", screenWidth - Fonts.medium.getWidth("Menu") - 5, screenHeight - Fonts.medium.getHeight() - 2, 0);
        Fonts.medium.drawText(g, GameText.pointLabel + score, 2, 20, 0);
        Fonts.medium.drawText(g, GameText.levelLabel + level, 3, 2, 0);
        if (!ballLaunched) {
            Fonts.medium.drawText(g, GameText.playLabel, centerX, screenHeight - Fonts.medium.getHeight() - 2, 2);
        }
        if (!ballsActive) {
            Fonts.large.drawText(g, GameText.gameOverText, centerX, centerY, 2);
        }

        for (int i = 0; i < effects.size(); i++) {
            ((Effect) effects.elementAt(i)).paint(g);
        }
        if (flashing) {
            g.setColor(0xB69249);
            g.fillRect(0, 0, screenWidth, flashHeight);
            g.fillRect(0, screenHeight - flashHeight, screenWidth, flashHeight);
        }
        // These fills reuse the brown colour last set for the bottom strip or the curtain.
        if (menuOpen) {
            g.fillRect(0, screenHeight - 20, screenWidth, 20);
            for (int i = 0; i <= 4; i++) {
                g.drawImage(tileImage, i * tileWidth, centerY - 19, 0);
            }
            g.fillRect(0, centerY - 10, screenWidth, 22);
            Fonts.small.drawText(g, GameText.returnMenuPrompt, centerX, centerY - Fonts.small.getHeight() / 2, 2);
            for (int i = 0; i <= 4; i++) {
                g.drawImage(tileImage, i * tileWidth, centerY + 8, 0);
            }
            Fonts.medium.drawText(g, GameText.yesLabel, 5, screenHeight - Fonts.medium.getHeight() - 2, 0);
            Fonts.medium.drawText(g, GameText.noLabel, screenWidth - Fonts.medium.getWidth(GameText.noLabel) - 5, screenHeight - Fonts.medium.getHeight() - 2, 0);
        }
        // Painting also changes state here: while the curtain is closed the background is replaced
        // with Background(1) on every frame and catcherActive is set, which logic then uses.
        if (flashHeight >= centerY) {
            backgroundSprite = new Background(1);
            backgroundSprite.paint(g);
            catcherActive = true;
            Fonts.large.drawText(g, GameText.nextLevelText, messageX, messageY, 2);
        }
        if (catcherActive) {
            effectLayer.paint(g);
        }
        if (showContinue) {
            Fonts.medium.drawText(g, GameText.okLabel, centerX, screenHeight - Fonts.medium.getHeight() - 2, 2);
        }
        if (winFlag && winCount < 30) {
            Fonts.large.drawText(g, GameText.winText, centerX, centerY, 2);
        }
        // The play-again prompt appears after 30 win frames, in the same layout as the pause menu.
        if (winCount >= 30) {
            g.fillRect(0, screenHeight - 20, screenWidth, 20);
            for (int i = 0; i <= 4; i++) {
                g.drawImage(tileImage, i * tileWidth, centerY - 19, 0);
            }
            g.fillRect(0, centerY - 10, screenWidth, 20);
            Fonts.small.drawText(g, GameText.playAgainPrompt, centerX, centerY - Fonts.small.getHeight() / 2, 2);
            for (int i = 0; i <= 4; i++) {
                g.drawImage(tileImage, i * tileWidth, centerY + 6, 0);
            }
            Fonts.medium.drawText(g, GameText.yesLabel, 5, screenHeight - Fonts.medium.getHeight() - 2, 0);
            Fonts.medium.drawText(g, GameText.noLabel, screenWidth - Fonts.medium.getWidth(GameText.noLabel) - 5, screenHeight - Fonts.medium.getHeight() - 2, 0);
        }

    }

    /**
     * Clears the score and the win and menu state; level and lives are left for resetGame.
     */
    private void resetFlags() {
        score = 0;
        winFlag = false;
        menuOpen = false;
        paused = false;
        winCount = 0;
    }

}
