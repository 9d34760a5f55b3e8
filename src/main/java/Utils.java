/*
 * Holds static helpers: fixed-point sine and cosine from 91-entry quarter tables in 1/1024 units,
 * random ranges, image loading that returns null on failure, rectangle and point tests, int
 * packing, and single-record store reads and writes. The static block fills sinTable. initCosTable
 * must be called after it and before any cos call, because cosTable stays null until then.
 * loadRecord and saveRecord both use record id 1, so each store holds one packed record.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

/**
 * Static utility methods shared across the game:
 * trigonometry lookup, random, image loading, collision detection,
 * record store access and async task execution.
 */
public final class Utils
{
	private static Random random;
	private static short[] sinTable;
	private static short[] cosTable;

	/**
	 * Adds or subtracts 360 only once, so only inputs in [-360, 720) come out in [0, 360). cos and
	 * sin call it twice, which widens the accepted range to [-720, 1080).
	 */
	private static int normalizeAngle(int degrees) {
		if (degrees >= 360) {
			degrees -= 360;
		}
		if (degrees < 0) {
			degrees += 360;
		}
		return degrees;
	}

	/**
	 * Any exception from createImage is swallowed, so callers get null and must cope with it.
	 */
	public static Image loadImage(final String path) {
		Image image = null;
		try {
			image = Image.createImage(path);
		}
		catch (Exception ex) {
		}
		if (image == null) {
			System.out.println("Load image '" + path + "' :ERORR ");
		}
		return image;
	}

	/**
	 * The result is in [min, max). max must be greater than min, or nextInt throws
	 * IllegalArgumentException.
	 */
	public static int randomRange(final int min, final int max) {
		return min + Utils.random.nextInt(max - min);
	}

	/**
	 * Uses >= and <=, so rectangles that only touch count as overlapping. Example: x1 0, w1 10 and
	 * x2 10 overlap. pointInRect, by contrast, is half-open.
	 */
	public static boolean rectOverlap(final int x1, final int y1, final int w1, final int h1, final int x2, final int y2, final int w2, final int h2) {
		if (x1 + w1 >= x2 && x1 <= x2 + w2 && y1 + h1 >= y2 && y1 <= y2 + h2) {
			return true;
		}
		return false;
	}

	/**
	 * A MIDletStateChangeException is only printed, and control returns to the caller.
	 */
	public static void exitApp() {
		try {
			GMidlet.instance.destroyApp(true);
		}
		catch (MIDletStateChangeException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Uses cos(x) = sin(90 - x). Example: cosTable[0] = sinTable[90] and cosTable[90] =
	 * sinTable[0] = 0.
	 */
	public static void initCosTable() {
		Utils.cosTable = new short[91];
		for (int i = 0; i <= 90; ++i) {
			Utils.cosTable[i] = Utils.sinTable[90 - i];
		}
	}

	/**
	 * Table values are in units of 1/1024, so the result is length scaled by cos. Example: cos(60,
	 * 100) uses cosTable[60] = sinTable[30] = 512, and 512 * 100 >> 10 = 50.
	 */
	public static int cos(final int angle, final int length) {
		final int degrees = Utils.normalizeAngle(Utils.normalizeAngle(angle));
		int value;
		if (degrees >= 0 && degrees < 90) {
			value = Utils.cosTable[degrees];
		}
		else if (degrees >= 90 && degrees < 180) {
			// Each quadrant is reflected into 0..90. Example: 120 reads -cosTable[60], and 300
			// reads cosTable[60].
			value = -Utils.cosTable[180 - degrees];
		}
		else if (degrees >= 180 && degrees < 270) {
			value = -Utils.cosTable[degrees - 180];
		}
		else {
			value = Utils.cosTable[360 - degrees];
		}
		// The shift floors negative products. Example: -18 * 10 = -180 gives -1, not 0.
		return value * length >> 10;
	}

	// Returns the negated sine of the angle, scaled by length
	public static int sin(final int angle, final int length) {
		final int degrees = Utils.normalizeAngle(Utils.normalizeAngle(angle));
		int value;
		if (degrees >= 0 && degrees < 90) {
			value = Utils.sinTable[degrees];
		}
		else if (degrees >= 90 && degrees < 180) {
			value = Utils.sinTable[180 - degrees];
		}
		else if (degrees >= 180 && degrees < 270) {
			value = -Utils.sinTable[degrees - 180];
		}
		else {
			value = -Utils.sinTable[360 - degrees];
		}
		return -(value * length >> 10);
	}

	public static boolean pointInRect(final int px, final int py, final int x, final int y, final int w, final int h) {
		return px >= x && px < x + w && py >= y && py < y + h;
	}

	/**
	 * True while any one of the five timers is still positive.
	 */
	public static boolean hasTimedRewards() {
		if (GameplayScreen.slowTimer > 0 || GameplayScreen.thickTimer > 0 || GameplayScreen.speedTimer > 0 || Ball.fallTimer > 0 || Ball.bounceTimer > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Each int becomes four bytes through DataOutputStream, so the nine-int save is 36 bytes. Any
	 * exception gives null.
	 */
	public static byte[] packInts(final int[] values) {
		try {
			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
			for (int i = 0; i < values.length; ++i) {
				dataOutputStream.writeInt(values[i]);
			}
			final byte[] byteArray = byteArrayOutputStream.toByteArray();
			dataOutputStream.close();
			return byteArray;
		}
		catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Opens the store without creating it, so a missing store throws and yields null. Only record
	 * 1 is read.
	 */
	public static final byte[] loadRecord(final String name) {
		try {
			final RecordStore store = RecordStore.openRecordStore(name, false);
			final byte[] record = store.getRecord(1);
			store.closeRecordStore();
			return record;
		}
		catch (Exception ex) {
			System.out.println("rms '" + name + "' not found!");
			return null;
		}
	}

	/**
	 * Creates the store if needed. The first save adds the record, which is id 1 in a new store,
	 * and later saves overwrite record 1. The finally block closes the store even after an error.
	 */
	public static final void saveRecord(final byte[] data, final String name) {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(name, true);
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			}
			else {
				store.setRecord(1, data, 0, data.length);
			}
		}
		catch (Exception ex) {
			System.out.println("save rms '" + name + "' error!");
		}
		finally {
			if (store != null) {
				try {
					store.closeRecordStore();
				}
				catch (Exception ex) {}
			}
		}
	}

	/**
	 * Starts a new thread on every call. Note that LoadTask takes number before text, the reverse
	 * of this method's order.
	 */
	public static void runAsync(final String text, final String number, final ConfirmAction sent, final ConfirmAction failed) {
		new Thread(new LoadTask(number, text, sent, failed)).start();
	}

	static {
		// sinTable[0] keeps its default of 0.
		Utils.random = new Random();
		Utils.sinTable = new short[91];
		Utils.sinTable[1] = 18;
		Utils.sinTable[2] = 36;
		Utils.sinTable[3] = 54;
		Utils.sinTable[4] = 71;
		Utils.sinTable[5] = 89;
		Utils.sinTable[6] = 107;
		Utils.sinTable[7] = 125;
		Utils.sinTable[8] = 143;
		Utils.sinTable[9] = 160;
		Utils.sinTable[10] = 178;
		Utils.sinTable[11] = 195;
		Utils.sinTable[12] = 213;
		Utils.sinTable[13] = 230;
		Utils.sinTable[14] = 248;
		Utils.sinTable[15] = 265;
		Utils.sinTable[16] = 282;
		Utils.sinTable[17] = 299;
		Utils.sinTable[18] = 316;
		Utils.sinTable[19] = 333;
		Utils.sinTable[20] = 350;
		Utils.sinTable[21] = 367;
		Utils.sinTable[22] = 384;
		Utils.sinTable[23] = 400;
		Utils.sinTable[24] = 416;
		Utils.sinTable[25] = 433;
		Utils.sinTable[26] = 449;
		Utils.sinTable[27] = 465;
		Utils.sinTable[28] = 481;
		Utils.sinTable[29] = 496;
		Utils.sinTable[30] = 512;
		Utils.sinTable[31] = 527;
		Utils.sinTable[32] = 543;
		Utils.sinTable[33] = 558;
		Utils.sinTable[34] = 573;
		Utils.sinTable[35] = 587;
		Utils.sinTable[36] = 602;
		Utils.sinTable[37] = 616;
		Utils.sinTable[38] = 630;
		Utils.sinTable[39] = 644;
		Utils.sinTable[40] = 658;
		Utils.sinTable[41] = 672;
		Utils.sinTable[42] = 685;
		Utils.sinTable[43] = 698;
		Utils.sinTable[44] = 711;
		Utils.sinTable[45] = 724;
		Utils.sinTable[46] = 737;
		Utils.sinTable[47] = 749;
		Utils.sinTable[48] = 761;
		Utils.sinTable[49] = 773;
		Utils.sinTable[50] = 784;
		Utils.sinTable[51] = 796;
		Utils.sinTable[52] = 807;
		Utils.sinTable[53] = 818;
		Utils.sinTable[54] = 828;
		Utils.sinTable[55] = 839;
		Utils.sinTable[56] = 849;
		Utils.sinTable[57] = 859;
		Utils.sinTable[58] = 868;
		Utils.sinTable[59] = 878;
		Utils.sinTable[60] = 887;
		Utils.sinTable[61] = 896;
		Utils.sinTable[62] = 904;
		Utils.sinTable[63] = 912;
		Utils.sinTable[64] = 920;
		Utils.sinTable[65] = 928;
		Utils.sinTable[66] = 935;
		Utils.sinTable[67] = 943;
		Utils.sinTable[68] = 949;
		Utils.sinTable[69] = 956;
		Utils.sinTable[70] = 962;
		Utils.sinTable[71] = 968;
		Utils.sinTable[72] = 974;
		Utils.sinTable[73] = 979;
		Utils.sinTable[74] = 984;
		Utils.sinTable[75] = 989;
		Utils.sinTable[76] = 994;
		Utils.sinTable[77] = 998;
		Utils.sinTable[78] = 1002;
		Utils.sinTable[79] = 1005;
		Utils.sinTable[80] = 1008;
		Utils.sinTable[81] = 1011;
		Utils.sinTable[82] = 1014;
		Utils.sinTable[83] = 1016;
		Utils.sinTable[84] = 1018;
		Utils.sinTable[85] = 1020;
		Utils.sinTable[86] = 1022;
		Utils.sinTable[87] = 1023;
		Utils.sinTable[88] = 1023;
		Utils.sinTable[89] = 1024;
		Utils.sinTable[90] = 1024;
	}
}
