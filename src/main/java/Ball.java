import javax.microedition.lcdui.Graphics;

/**
 * A ball. GameplayScreen moves it by dx and dy each frame and rebounds it off the bar; the ball
 * rebounds off the frames and the bricks itself, breaks bricks and gives their rewards.
 */
public final class Ball
{
	public static int width = 6;
	public static int height = 6;
	public static int defaultSpeed = 5;
	public static int slowSpeed = 3;
	/**
	 * While above 0 the balls fall through bricks, breaking them without rebounding. Each runs
	 * 200 frames.
	 */
	public static int fallTimer = 0;
	/**
	 * While above 0 a ball that reaches the bottom bounces back up instead of being lost.
	 */
	public static int bounceTimer = 0;
	public int x;
	public int y;
	public int dx;
	public int dy;
	public int centerX;

	public Ball(final int x, final int y, final int dx, final int dy) {
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
		this.updateCenter();
	}

	public final void updateCenter() {
		this.centerX = this.x + Ball.width / 2;
	}

	/**
	 * The top frame is as thick as the side frames. The bottom bounce stays above the line where
	 * GameplayScreen takes a ball away.
	 */
	public final void update() {
		final int wall = GameplayScreen.wallWidth;
		if (this.x <= wall) {
			this.x = wall;
			this.dx = Math.abs(this.dx);
		}
		if (this.x + Ball.width >= Screen.screenWidth - wall) {
			this.x = Screen.screenWidth - wall - Ball.width;
			this.dx = -Math.abs(this.dx);
		}
		if (this.y <= wall) {
			this.y = wall;
			this.dy = Math.abs(this.dy);
		}
		if (Ball.bounceTimer > 0 && this.y >= Screen.screenHeight - Ball.height - 36) {
			this.y = Screen.screenHeight - Ball.height - 36;
			this.dy = -Math.abs(this.dy);
		}
		// The timers count once a frame, on the first ball.
		if (GameplayScreen.balls.elementAt(0) == this) {
			if (Ball.fallTimer > 0 && ++Ball.fallTimer > 200) {
				Ball.fallTimer = 0;
			}
			if (Ball.bounceTimer > 0 && ++Ball.bounceTimer > 200) {
				Ball.bounceTimer = 0;
			}
		}
	}

	/**
	 * Returns 0 when apart, else the side of the rectangle the ball meets: 1 top, 2 left, 3 bottom,
	 * 4 right, the side it overlaps least. Touching counts, so a ball resting on the bar meets its
	 * top.
	 */
	public final int collideRect(final int rx, final int ry, final int rw, final int rh) {
		if (!Utils.rectOverlap(this.x, this.y, Ball.width, Ball.height, rx, ry, rw, rh)) {
			return 0;
		}
		final int top = this.y + Ball.height - ry;
		final int left = this.x + Ball.width - rx;
		final int bottom = ry + rh - this.y;
		final int right = rx + rw - this.x;
		final int least = Math.min(Math.min(top, left), Math.min(bottom, right));
		if (least == top) {
			return 1;
		}
		if (least == left) {
			return 2;
		}
		if (least == bottom) {
			return 3;
		}
		return 4;
	}

	public final void collideBrick(final Brick brick) {
		if (brick.state == -1000) {
			return;
		}
		final int side = this.collideRect(brick.x, brick.y, Brick.width, Brick.height);
		if (side == 0) {
			return;
		}
		if (Ball.fallTimer == 0 || brick.kind == 5) {
			if (side == 1) {
				this.dy = -Math.abs(this.dy);
			}
			if (side == 3) {
				this.dy = Math.abs(this.dy);
			}
			if (side == 2) {
				this.dx = -Math.abs(this.dx);
			}
			if (side == 4) {
				this.dx = Math.abs(this.dx);
			}
		}
		if (brick.kind != 5) {
			brick.state = -1000;
			GameplayScreen.pendingScore += 10 * brick.kind;
			this.reward(brick.kind);
		}
	}

	/**
	 * Kind 6 widens the bar, 7 is the banana that speeds the monkey, 8 slows the ball, 9 adds two
	 * balls, 10 lets the balls fall through bricks and 11 bounces them off the bottom.
	 */
	private void reward(final int kind) {
		switch (kind) {
			case 6: GameplayScreen.thickBar = true; break;
			case 7: GameplayScreen.barSpeed = 8; break;
			case 8: GameplayScreen.ballSpeed = Screen.screenHeight >= 300 ? 6 : Ball.slowSpeed; break;
			case 9: {
				GameplayScreen.balls.addElement(new Ball(this.x, this.y, Utils.cos(60, GameplayScreen.ballSpeed), Utils.sin(60, GameplayScreen.ballSpeed)));
				GameplayScreen.balls.addElement(new Ball(this.x, this.y, Utils.cos(120, GameplayScreen.ballSpeed), Utils.sin(120, GameplayScreen.ballSpeed)));
				break;
			}
			case 10: Ball.fallTimer = 1; break;
			case 11: Ball.bounceTimer = 1; break;
		}
	}

	public final void remove() {
		GameplayScreen.balls.removeElement(this);
	}

	public final void paint(final Graphics graphics) {
		graphics.setColor(0xFFFFFF);
		graphics.fillArc(this.x, this.y, Ball.width, Ball.height, 0, 360);
	}
}
