/*
 * Lets the player pick a sound volume from 0 to 6 before returning to the menu. All input is
 * handled in logic, which steps the level with the left and right keys and applies it through
 * SoundManager.setVolume at once. Key 12 keeps the level and starts the intro music if it is not
 * playing, and key 13 sets the volume to 0; both go back to the menu. paint draws six icons,
 * filled up to the current level.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class VolumeScreen extends Screen {

    private int frameCount = 0;
    private Image filledIcon, emptyIcon;
    private int iconCount = 6; //so luong icon
    /**
     * leftX and rightX step one pixel inward from these limits and back out again, alternating
     * every frame.
     */
    private int minX = 30; //vi tri x nho nhat
    private int maxX = Screen.screenWidth - 50;// vi tri x lon nhat
    private int rightX;
    private int leftX;//vi tri x
    private int step = 1; //buoc di chuyen
    private int volumeLevel = 0;
    private Background backgroundSprite;

    public VolumeScreen() {
        filledIcon = Utils.loadImage("/m1.png");
        emptyIcon = Utils.loadImage("/m0.png");
        leftX = 30;
        rightX = Screen.screenWidth - 50;
        // Volume starts at 0, matching volumeLevel, so all icons begin empty.
        SoundManager.volume = 0;
        backgroundSprite = new Background(1);
    }

    public final void update() {
    }

    public final void logic() {
        frameCount++;

        backgroundSprite.moveClouds();

        if (leftX == minX && rightX == maxX) {
            leftX += step;
            rightX -= step;
        } else if (leftX > minX && rightX < maxX) {
            leftX -= step;
            rightX += step;
        }
        if (Director.keys[13]) {
            volumeLevel = 0;
            SoundManager.volume = 0;
            SoundManager.setVolume(0);
            Director.current = Director.menu;
            Screen.clearKeys();
        }
        if (Director.keys[12]) {
            if (!SoundManager.musicStarted) {
                SoundManager.play("/intro.mid");
            }
            // Play selected sound level           
            SoundManager.setVolume(SoundManager.volume); //set lai level cho sound
            Director.current = Director.menu;
            Screen.clearKeys();
        }// to trai
        // SoundManager.volume moves in step with volumeLevel, and both are clamped at 0 here and
        // at 6 below.
        if (Director.keys[4] || selectPressed) {
            SoundManager.volume--;
            volumeLevel--;
            if (volumeLevel <= 0) {
                volumeLevel = 0;
                SoundManager.volume = 0;
            }

            selectPressed = false;
            SoundManager.setVolume(SoundManager.volume);
        }// to phai
        if (Director.keys[6] || okPressed) {
            okPressed = false;
            SoundManager.volume++;
            volumeLevel++;
            if (volumeLevel >= 6) {
                volumeLevel = 6;
                SoundManager.volume = 6;
            }

            System.out.println(" key right volume la : " + SoundManager.volume);
            SoundManager.setVolume(SoundManager.volume);
        }

        Screen.clearKeys();
    }

    public final void paint(Graphics g) {
        backgroundSprite.paint(g);
        Fonts.large.drawText(g, GameText.soundPrompt, screenWidth / 2, screenHeight / 4 - 20, 2);
        Fonts.medium.drawText(g, GameText.yesLabel, 5, screenHeight - 2 - Fonts.medium.getHeight(), 0);
        Fonts.medium.drawText(g, GameText.noLabel, screenWidth - Fonts.medium.getWidth(GameText.noLabel) - 5, screenHeight - 2 - Fonts.medium.getHeight(), 0);
        // Icon i is drawn at centerX - 100 + 25i: with centerX 120 the six icons run from x 45 to
        // 170.
        for (int i = 1; i <= iconCount; i++) {
            if (i <= volumeLevel) {
                g.drawImage(filledIcon, centerX - 100 + i * 25, screenHeight / 3, 0);
            } else {
                g.drawImage(emptyIcon, centerX - 100 + i * 25, screenHeight / 3, 0);
            }
        }
    }
}
