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
	 * This corrects only one wrap, so a single call handles -360..719. cos and sin call it twice,
	 * which covers -720..1079.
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

	public static Image loadImage(final String s) {
		Image image = null;
		try {
			image = Image.createImage(s);
		}
		catch (Exception ex) {
		}
		if (image == null) {
			System.out.println(new StringBuffer("Load image '").append(s).append("' :ERORR ").toString());
		}
		return image;
	}

	/**
	 * The result is in [n, n2). n2 must be greater than n, or nextInt throws
	 * IllegalArgumentException.
	 */
	public static int randomRange(final int n, final int n2) {
		return n + Utils.random.nextInt(n2 - n);
	}

	/**
	 * The arguments are two (x, y, w, h) rectangles. Edges are inclusive, so rectangles that only
	 * touch count as overlapping.
	 */
	public static boolean rectOverlap(final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
		if (n + n3 >= n5 && n <= n5 + n7 && n2 + n4 >= n6 && n2 <= n6 + n8) {
			return true;
		}
		return false;
	}

	public static void exitApp() {
		try {
			GMidlet.instance.destroyApp(true);
		}
		catch (MIDletStateChangeException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * This must run before cos is used; cosTable stays null until then. It mirrors sinTable, so
	 * cosTable[i] = sinTable[90 - i].
	 */
	public static void initCosTable() {
		Utils.cosTable = new short[91];
		for (int i = 0; i <= 90; ++i) {
			Utils.cosTable[i] = Utils.sinTable[90 - i];
		}
	}

	/**
	 * Table values are in units of 1/1024, so the result is n2 scaled by cos. Example: cos(60,
	 * 100) uses cosTable[60] = sinTable[30] = 512, and 512 * 100 >> 10 = 50.
	 */
	public static int cos(final int n, final int n2) {
		final int normalizeAngle2 = Utils.normalizeAngle(Utils.normalizeAngle(n));
		int n3;
		if (normalizeAngle2 >= 0 && normalizeAngle2 < 90) {
			n3 = Utils.cosTable[normalizeAngle2];
		}
		else if (normalizeAngle2 >= 90 && normalizeAngle2 < 180) {
			n3 = -Utils.cosTable[180 - normalizeAngle2];
		}
		else if (normalizeAngle2 >= 180 && normalizeAngle2 < 270) {
			n3 = -Utils.cosTable[normalizeAngle2 - 180];
		}
		else {
			n3 = Utils.cosTable[360 - normalizeAngle2];
		}
		return n3 * n2 >> 10;
	}

	// Returns the negated sine of the angle, scaled by n2
	public static int sin(final int n, final int n2) {
		// Example: sin(30, 100) is 512 * 100 >> 10 = 50, returned as -50. The shift rounds
		// negative products toward negative infinity.
		final int normalizeAngle2 = Utils.normalizeAngle(Utils.normalizeAngle(n));
		int n3;
		if (normalizeAngle2 >= 0 && normalizeAngle2 < 90) {
			n3 = Utils.sinTable[normalizeAngle2];
		}
		else if (normalizeAngle2 >= 90 && normalizeAngle2 < 180) {
			n3 = Utils.sinTable[180 - normalizeAngle2];
		}
		else if (normalizeAngle2 >= 180 && normalizeAngle2 < 270) {
			n3 = -Utils.sinTable[normalizeAngle2 - 180];
		}
		else {
			n3 = -Utils.sinTable[360 - normalizeAngle2];
		}
		return -(n3 * n2 >> 10);
	}

	/**
	 * Right and bottom edges are excluded here, unlike rectOverlap.
	 */
	public static boolean pointInRect(final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
		return n >= n3 && n < n3 + n5 && n2 >= n4 && n2 < n4 + n6;
	}

	public static boolean hasPendingActions() {
		if (GameplayScreen.levelTimer > 0 || GameplayScreen.thickTimer > 0 || GameplayScreen.speedTimer > 0 || Ball.fallTimer > 0 || Ball.bounceTimer > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Each int becomes 4 big-endian bytes, so the nine save ints take 36 bytes. Any failure
	 * returns null.
	 */
	public static byte[] packInts(final int[] array) {
		try {
			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
			for (int i = 0; i < array.length; ++i) {
				dataOutputStream.writeInt(array[i]);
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
	 * Only record id 1 is read. A missing store returns null, which GameMenu treats as no save.
	 */
	public static final byte[] loadRecord(final String s) {
		try {
			final RecordStore open;
			final byte[] record = (open = RecordStore.openRecordStore(s, false)).getRecord(1);
			open.closeRecordStore();
			return record;
		}
		catch (Exception ex) {
			System.out.println(new StringBuffer("rms '").append(s).append("' not found!").toString());
			return null;
		}
	}

	public static final void saveRecord(final byte[] array, final String s) {
		RecordStore open = null;
		try {
			// The first record added to an empty store gets id 1, the id loadRecord reads back.
			if ((open = RecordStore.openRecordStore(s, true)).getNumRecords() == 0) {
				open.addRecord(array, 0, array.length);
			}
			else {
				open.setRecord(1, array, 0, array.length);
			}
		}
		catch (Exception ex) {
			System.out.println(new StringBuffer("save rms '").append(s).append("' error!").toString());
		}
		finally {
			if (open != null) {
				try {
					open.closeRecordStore();
				}
				catch (Exception ex) {}
			}
		}
	}

	public static void runAsync(final String s, final String s2, final ConfirmAction confirmAction, final ConfirmAction confirmAction2) {
		// LoadTask receives the two strings in the reverse order of this method's parameters.
		new Thread(new LoadTask(s2, s, confirmAction, confirmAction2)).start();
	}

	static {
		Utils.random = new Random();
		(Utils.sinTable = new short[91])[1] = 18;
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
