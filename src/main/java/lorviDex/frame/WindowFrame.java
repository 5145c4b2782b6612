/*
 * Opens a Swing frame whose only content is a canvas of the requested size, and drives the host's
 * root widget from it. A timer repaints every 33 ms. Each paint lays the root out again when the
 * canvas size changed or a layout was requested, then draws it. Listeners on the canvas turn AWT
 * mouse, wheel and key events into the root's pointer and scroll calls and into the host's swipe
 * and key handlers. Closing the window ends the host's session and stops the timer.
 */
package lorviDex.frame;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import lorviDex.render.RenderBuffer;
import lorviDex.ui.Widget;

/**
 * The desktop window around the screen host: a frame with one canvas that paints the root widget
 * about 30 times a second and hands mouse, wheel and key events to it.
 */
final class WindowFrame {

	private final ScreenHost host;
	private final JFrame frame;
	private final Canvas canvas;
	private final Timer timer;
	private boolean fullScreen;

	WindowFrame(ScreenHost host, String title, int width, int height) {
		this.host = host;
		this.canvas = new Canvas();
		canvas.setPreferredSize(new Dimension(width, height));
		canvas.setFocusable(true);
		// With focus traversal keys off, Tab and Shift+Tab reach keyPressed instead of moving
		// focus away from the canvas.
		canvas.setFocusTraversalKeysEnabled(false);
		Input input = new Input();
		canvas.addMouseListener(input);
		canvas.addMouseMotionListener(input);
		canvas.addMouseWheelListener(input);
		canvas.addKeyListener(new Keys());
		frame = new JFrame(title);
		// DISPOSE_ON_CLOSE makes Swing fire windowClosed, which is where the session is ended.
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				host.endSession();
				timer.stop();
			}
		});
		frame.setContentPane(canvas);
		frame.pack();
		frame.setLocationRelativeTo(null);
		// The timer is assigned before the frame is shown, so it is set by the time windowClosed
		// can run.
		timer = new Timer(33, e -> canvas.repaint());
		timer.start();
		frame.setVisible(true);
		canvas.requestFocusInWindow();
	}

	void repaint() {
		canvas.repaint();
	}

	void dispose() {
		timer.stop();
		frame.dispose();
	}

	void toggleFullScreen() {
		fullScreen = !fullScreen;
		frame.setExtendedState(fullScreen ? JFrame.MAXIMIZED_BOTH : JFrame.NORMAL);
	}

	/** The button as the widgets number it: 0 primary, 2 middle, 3 secondary (a row menu, as a long press). */
	static int button(MouseEvent e) {
		// Any button that is neither right nor middle counts as primary.
		return SwingUtilities.isRightMouseButton(e) ? 3 : SwingUtilities.isMiddleMouseButton(e) ? 2 : 0;
	}

	/** The drawing surface: lays the root out on the canvas and paints it. */
	private final class Canvas extends JComponent {
		private int laidWidth = -1;
		private int laidHeight = -1;

		@Override
		protected void paintComponent(Graphics g) {
			int w = getWidth();
			int h = getHeight();
			if (w != laidWidth || h != laidHeight || Widget.takeLayoutRequest()) {
				laidWidth = w;
				laidHeight = h;
				host.root.setBounds(0, 0, w, h);
			}
			// Drawing goes to a copy of the graphics that is disposed in finally, so changes made
			// while drawing do not reach the graphics Swing passed in.
			Graphics2D g2 = (Graphics2D) g.create();
			try {
				host.root.draw(new RenderBuffer(g2), 1f);
			} finally {
				g2.dispose();
			}
		}
	}

	private final class Input extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			canvas.requestFocusInWindow();
			host.root.pointerDown(e.getX(), e.getY(), 0, button(e));
			canvas.repaint();
		}

		@Override
		public void mouseDragged(MouseEvent e) {
			host.root.pointerDragged(e.getX(), e.getY(), 0);
			canvas.repaint();
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			host.root.pointerUp(e.getX(), e.getY(), 0, button(e));
			canvas.repaint();
		}

		@Override
		public void mouseWheelMoved(MouseWheelEvent e) {
			if (e.isShiftDown()) {
				// Shift with the wheel becomes a swipe on the host and skips both the root's
				// scroll and the repaint here.
				host.swipe((float) e.getPreciseWheelRotation());
				return;
			}
			host.root.scrolled(e.getX(), e.getY(), (float) e.getPreciseWheelRotation());
			canvas.repaint();
		}
	}

	private final class Keys extends KeyAdapter {
		@Override
		public void keyPressed(KeyEvent e) {
			host.keyPressed(e.getKeyCode());
		}

		@Override
		public void keyTyped(KeyEvent e) {
			char c = e.getKeyChar();
			// Only printable characters go to keyTyped. Control characters such as Enter or
			// Backspace reach the host only as key codes, through keyPressed.
			if (c != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(c)) {
				host.keyTyped(c);
			}
		}
	}
}
