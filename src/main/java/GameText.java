/*
 * Holds the game's display text in static fields that the screens read directly, picked by a fixed
 * language setting. loadStrings switches on language and assigns, in one pass, every label, menu
 * array, help page and the title image for that language; with language at 2 the Vietnamese branch
 * runs. Screens join these values with live numbers or centre them as they are, for example
 * GameplayScreen draws pointLabel followed by the score.
 */
import javax.microedition.lcdui.Image;

/**
 * Holds every on-screen string and the title image for the chosen language. All fields stay null
 * until loadStrings runs, so it must run before any screen paints.
 */
public final class GameText {

    /**
     * Only 1 and 2 match a case in loadStrings; any other value leaves every field as it was, so
     * on a first call they would all stay null. No code shown changes it from 2.
     */
    private static int language = 2; //EN=1, VI=2    
    public static String yesLabel, noLabel, okLabel, selectLabel, playLabel, exitLabel;
    /**
     * levelLabel and pointLabel end with a colon and no space because the number is appended
     * directly: level 3 is drawn as the label followed at once by 3.
     */
    public static String levelLabel, pointLabel, nextLevelText, soundPrompt;
    public static String helpTitle, pointTitle, playerPrefix, nextLabel, prevLabel;
    /**
     * menuItemsWithReplay is menuItems with a replay entry inserted at index 1, so every later
     * entry sits one index higher; code that turns a selected index into an action has to use the
     * array it drew.
     */
    public static String[] menuItems, menuItemsWithReplay, helpInstructions;
    /**
     * The outer array of two help pages is created once when the class loads, and loadStrings only
     * replaces its two rows. Page lengths differ by language, five lines per page in English
     * against six in Vietnamese, so painters should read each row's length.
     */
    public static String[][] helpLines = new String[2][];
    public static String winText, gameOverText, returnMenuPrompt, playAgainPrompt;
    public static Image titleImage;

    /**
     * Fills all fields for the current language. Calling it again replaces the arrays with new
     * ones and reloads titleImage.
     */
    public static void loadStrings() {
        switch (language) {
            case 1: //English
                yesLabel = "Yes";
                noLabel = "No";
                okLabel = "OK";
                selectLabel = "Select";
                playLabel = "Play";
                exitLabel = "Exit";

                levelLabel = "Level:";
                pointLabel = "Point:";
                nextLevelText = "NEXT LEVEL";
                soundPrompt = "ENABLE SOUND?";

                menuItems = new String[]{"NEW GAME", "POINT", "HELP", "OPTIONS", "OTHER GAMES"};
                menuItemsWithReplay = new String[]{"NEW GAME", "REPLAY", "POINT", "HELP", "OPTIONS", "OTHER GAMES"};

                winText = "YOU WIN";
                gameOverText = "GAME OVER";
                returnMenuPrompt = "You want to return menu?";
                playAgainPrompt = "You want to play another game of Sunleaf?";

                helpTitle = "HELP";
                pointTitle = "POINT";
                playerPrefix = "Player ";

                helpLines[0] = new String[]{"Try to break all the stones", "to score. Use the left or right", "keys to move the monkeys. If",
                    "not inspiration was the ball", "you will lose"};
                helpLines[1] = new String[]{"When you break the rock", "containing the reward you", "will receive the corresponding",
                    "rewards. Try to eat more", "bananas to monkeys run faster"};

                nextLabel = "Next";
                prevLabel = "Pre";

                // Each language loads its own title picture, so the image path lives inside each
                // branch.
                titleImage = Utils.loadImage("/funny monkey.png");

                // The keypad numbers named in these lines match the key indices GameplayScreen
                // reads: 4 moves left, 6 moves right and 5 launches the ball.
                helpInstructions = new String[]{"Use keys left or keys right to move", "the monkeys.",
                    "The keys left equivalent of number four ", "keys right equivalent of number six",
                    "keys up equivalent of number true", "keys down equivalent of number eight",
                    "keys enter equivalent of number five"};
                break;

            case 2: //Vietnamese
                yesLabel = "Có";
                noLabel = "Không";
                okLabel = "OK";
                selectLabel = "Chọn";
                playLabel = "Chơi";
                exitLabel = "Thoát";

                levelLabel = "Màn:";
                pointLabel = "Điểm:";
                nextLevelText = "QUA VÒNG";
                soundPrompt = "BẬT ÂM THANH?";

                helpTitle = "HƯỚNG DẪN";
                helpInstructions = new String[] {
                    "Sử dụng phím trái hoặc phím",
                    "phải để di chuyển chú khỉ",
                    "Phím trái tương ứng với số 4",
                    "Phím phải tương ứng với số 6",
                    "Phím lên tương ứng với số 2",
                    "Phím xuống tương ứng với số 8",
                    "Phím chọn tương ứng với số 5"
                };
                pointTitle = "ĐIỂM CAO";
                playerPrefix = "Vị Trí ";

                menuItems = new String[]{"CHƠI MỚI", "XEM ĐIỂM", "HƯỚNG DẪN", "HIỆU CHỈNH", "GAME KHÁC"};
                menuItemsWithReplay = new String[]{"CHƠI MỚI", "CHƠI TIẾP", "XEM ĐIỂM", "HƯỚNG DẪN", "HIỆU CHỈNH", "GAME KHÁC"};

                winText = "BẠN ĐÃ THẮNG";
                gameOverText = "BẠN ĐÃ THUA";
                returnMenuPrompt = "Bạn có muốn quay trở về menu?";
                playAgainPrompt = "Bạn có muốn chơi game khác của Sunleaf?";

                nextLabel = "Tiếp";
                prevLabel = "Trước";

                helpLines[0] = new String[]{"Hãy cố gắng phá vỡ hết những",
                    "tảng đá để ghi điểm Sử dụng"
                    , "phím qua trái(4) hoặc qua phải(6)", "để di chuyển chú khỉ. Nếu không",
                    "hứng được trái banh bạn sẽ", "thua cuộc"};
                helpLines[1] = new String[]{"Khi bạn làm vỡ những tảng đá",
                    "có chứa phần thưởng, bạn sẽ", "nhận được phần thưởng tương",
                    "ứng. Cố gắng ăn thật nhiều",
                    "chuối để chú khỉ chạy nhanh", "hơn nhé"};

                titleImage = Utils.loadImage("/khianchuoi.png");
                break;

        }
    }




}
