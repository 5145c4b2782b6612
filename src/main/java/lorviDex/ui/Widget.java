/*
 * A small retained widget tree driven by AWT input. The window calls the entry points on the root,
 * which hands each event down the child list in reverse order and remembers in capture which child
 * took a press. Focus is one static widget shared by every tree; presses, requestFocus and detach
 * change it. A press no widget takes clears the focus, but only once the outermost dispatch
 * unwinds, which the static dispatchDepth tracks. Layout requests are a static volatile flag that
 * can be set from any thread and is consumed by takeLayoutRequest. Subclasses plug in by
 * overriding the handle, touch, createLayout or draw methods, or by implementing TouchHandler,
 * ScrollHandler or ClickHandler.
 */
package lorviDex.ui;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import lorviDex.app.AppContext;
import lorviDex.colors.ColorUtil;
import lorviDex.geom.Size;
import lorviDex.gfx.Renderer;
import lorviDex.node.LayoutNode;
import lorviDex.render.Batch;
import lorviDex.render.RenderBatch;
import lorviDex.render.RenderBuffer;
import lorviDex.style.ButtonStyle;
import lorviDex.style.StateColors;

/**
 * The root of everything on screen or in a layout: bounds, preferred size, children, layout,
 * drawing, pointer, wheel and key input, and teardown. Every widget dialect and every layout
 * builder extends it, so it also stands for all the layout node names.
 * <p>
 * Coordinates are window pixels, y down. setBounds stores x, y, width, height, keeps the other
 * spellings of the bounds (posX/posY, left/top, boundsX..., boundsLeft...) in step and lays the
 * widget out. The default layout() places the node createLayout() returns on the bounds.
 * <p>
 * Drawing: the host calls {@code draw(new RenderBuffer(g2d), alpha)}; the four draw overloads
 * pass down from RenderBuffer to RenderBatch, so a widget overrides whichever it likes, and the
 * last one draws the visible children.
 * <p>
 * Entry points for the window, all with window coordinates:
 * {@code pointerDown(x, y, pointer, button)}, {@code pointerDragged(x, y, pointer)},
 * {@code pointerUp(x, y, pointer, button)} for mouse press, drag and release;
 * {@code scrolled(x, y, notches)} for the wheel (AWT rotation, positive toward the user);
 * {@code keyDown(keyCode)} with AWT key codes and {@code keyTyped(ch)}. Each returns whether a
 * widget took the event; a key no widget takes belongs to the page.
 * <p>
 * A press goes to the topmost visible child under it, deepest first; the widget that takes it
 * (touchDown returns true, with coordinates relative to the widget) gets the drags and the release
 * even outside its bounds, and the keyboard focus.
 */
public class Widget implements lorviDex.node.Node, lorviDex.layoutnode.LayoutNode, lorviDex.nodes.LayoutNode,
		lorviDex.view.ViewNode, lorviDex.component.Component, lorviDex.component.Section {

	/** One wheel notch, as a normalized amount given to ScrollHandler.onScrolled. */
	public static final float WHEEL_STEP = 0.01f;

	/**
	 * The one widget that receives keys, shared by every widget tree in the process.
	 */
	private static Widget focus;
	/**
	 * How many pointerDown calls are on the stack. A child refusing a press says nothing about its
	 * ancestors, so only the outermost call may clear the focus.
	 */
	private static int dispatchDepth;
	/**
	 * Volatile so that a request made on another thread is seen by the thread that calls
	 * takeLayoutRequest.
	 */
	private static volatile boolean layoutRequested;

	public float x;
	public float y;
	public float width;
	public float height;
	/**
	 * These other spellings of the bounds are written only by setBounds; assigning x, y, width or
	 * height directly leaves them stale.
	 */
	public float posX;
	public float posY;
	public float left;
	public float top;
	public float boundsX;
	public float boundsY;
	public float boundsWidth;
	public float boundsHeight;
	public float boundsLeft;
	public float boundsTop;
	public float boundsRight;
	public float boundsBottom;
	public boolean visible = true;
	/**
	 * Final but mutable: the setters change this object in place, and preferredSize() returns it,
	 * so a caller that edits the returned Size edits the widget.
	 */
	public final Size preferredSize = new Size();
	public LayoutHints layoutParams = new LayoutHints();
	/**
	 * Null when the widget was made with the no-argument constructor.
	 */
	protected final AppContext renderContext;
	protected boolean active;

	/**
	 * One list for all dialects; getChildren and childList both return this same list, not a copy.
	 */
	private final List<Widget> childList = new ArrayList<>();
	private boolean enabled = true;
	/**
	 * Caps the height that getPreferredSize reports; Float.MAX_VALUE means no cap.
	 */
	private float maxHeight = Float.MAX_VALUE;
	/**
	 * The child that took the current press; drags and the release go to it, not to whichever
	 * child is under the pointer now.
	 */
	private Widget capture;
	/**
	 * Whether this widget itself took the current press; handlePointerDragged and handlePointerUp
	 * act only while it is set.
	 */
	private boolean ownPress;
	/**
	 * The button of the last press this widget handled. The touch methods carry no button, so it
	 * is kept for handleMousePress and handleMouseRelease.
	 */
	private int pressButton;

	public Widget() {
		this(null);
	}

	public Widget(AppContext context) {
		this.renderContext = context;
	}

	// ---- bounds and size

	public void setBounds(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		posX = x;
		posY = y;
		left = x;
		top = y;
		boundsX = x;
		boundsY = y;
		boundsWidth = width;
		boundsHeight = height;
		boundsLeft = x;
		boundsTop = y;
		boundsRight = x + width;
		boundsBottom = y + height;
		// Layout runs on every setBounds, even when the bounds did not change.
		layout();
	}

	public boolean contains(float px, float py) {
		// Half-open on the right and bottom, so two adjacent widgets never both contain a point.
		// For example, x 10 with width 20 contains 29.5 but not 30.
		return px >= x && py >= y && px < x + width && py < y + height;
	}

	/** The preferred size; overriding this changes what every size query returns. */
	public Size preferredSize() {
		return preferredSize;
	}

	public Size getPreferredSize() {
		Size s = preferredSize();
		// Only the height is capped, and only then is a new Size made; otherwise the widget's own
		// Size object comes back. For example, preferred 100x300 with maxHeight 200 gives 100x200.
		return s.height > maxHeight ? new Size(s.width, maxHeight) : s;
	}

	public Size getSize() {
		return getPreferredSize();
	}

	public Size measure() {
		return getPreferredSize();
	}

	public void setSize(float width, float height) {
		// Changes the preferred size only; unlike setFixedSize, it leaves the layout hints alone.
		preferredSize.set(width, height);
	}

	public void setWidth(float width) {
		preferredSize.width = width;
	}

	public void setHeight(float height) {
		preferredSize.height = height;
	}

	/** A preferred width; -1 takes the rest of the width in a layout (as setFixedSize). */
	public void setPreferredWidth(float width) {
		preferredSize.width = width;
		// Only -1 is copied into the hints; any other width changes just the preferred size, so a
		// -1 set earlier stays in the hints.
		if (width == -1f) {
			layoutParams.width = width;
		}
	}

	public void setPreferredHeight(float height) {
		preferredSize.height = height;
	}

	/** Sets the preferred height (the extent across a row). */
	public void setPreferredSize(float height) {
		preferredSize.height = height;
	}

	public void setFixedHeight(float height) {
		preferredSize.height = height;
		// Also writes the hint, so the layout treats the height as fixed; -1 asks it to fill.
		layoutParams.height = height;
	}

	/** Fixes the preferred size; a negative value leaves that side to the layout. */
	public void setFixedSize(float width, float height) {
		preferredSize.set(width, height);
		layoutParams.width = width;
		layoutParams.height = height;
	}

	public void setMaxHeight(float maxHeight) {
		this.maxHeight = maxHeight;
	}

	public LayoutHints getLayoutParams() {
		return layoutParams;
	}

	// ---- state

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** A disabled widget takes no presses, wheel turns or keys. */
	public void setEnabled(boolean enabled) {
		// The flag is not passed down: a disabled widget's children still get presses and wheel
		// turns.
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/** Drops any press in progress here and below. */
	public void clearSelection() {
		// Clears the capture chain down to the widget that owns the press, so a later drag or
		// release finds nothing to deliver.
		ownPress = false;
		Widget c = capture;
		capture = null;
		if (c != null) {
			c.clearSelection();
		}
	}

	// ---- children and layout

	public List<? extends Widget> getChildren() {
		return childList;
	}

	/** The child list under the element type a dialect declares it with (one list per widget). */
	@SuppressWarnings("unchecked")
	protected final <T extends Widget> List<T> childList() {
		// An unchecked view of the same list; adding a widget of another type through it is not
		// checked at run time.
		return (List<T>) (List<?>) childList;
	}

	/** Adds a child unless it holds it already; every node on screen is a widget (a node typed by an interface is too). */
	public void addChild(LayoutNode child) {
		// Ignores null, the widget itself and a child already present (compared by equals). A
		// LayoutNode that is not a Widget fails the cast with ClassCastException.
		if (child != null && child != this && !childList.contains(child)) {
			childList.add((Widget) child);
		}
	}

	public void addView(LayoutNode child) {
		addChild(child);
	}

	public void addWidget(LayoutNode child) {
		addChild(child);
	}

	public void removeChild(Widget child) {
		childList.remove(child);
	}

	/** The layout of the content, or null when the widget places its children itself. */
	public LayoutNode createLayout() {
		return null;
	}

	/** Asks the window to lay everything out again before the next frame (a widget outgrew its bounds). */
	public static void requestLayout() {
		// Only sets the shared flag; nothing is laid out here.
		layoutRequested = true;
	}

	/** Whether a new layout was asked for since the last call. */
	public static boolean takeLayoutRequest() {
		// Several requests before one call collapse into a single true.
		boolean r = layoutRequested;
		layoutRequested = false;
		return r;
	}

	public void layout() {
		LayoutNode node = createLayout();
		if (node != null) {
			// The layout node gets this widget's full bounds; no padding is taken off here.
			node.setBounds(x, y, width, height);
		}
	}

	// ---- drawing

	public void draw(RenderBuffer buffer, float alpha) {
		draw((Renderer) buffer, alpha);
	}

	public void draw(Renderer renderer, float alpha) {
		// Each overload casts to the next type, so a Renderer that is not also a Batch throws
		// ClassCastException here.
		draw((Batch) renderer, alpha);
	}

	public void draw(Batch batch, float alpha) {
		draw((RenderBatch) batch, alpha);
	}

	/**
	 * The end of the chain; an override that does not call drawChildren hides the children.
	 */
	public void draw(RenderBatch batch, float alpha) {
		drawChildren(batch, alpha);
	}

	protected void drawChildren(RenderBatch batch, float alpha) {
		List<? extends Widget> kids = getChildren();
		for (int i = 0; i < kids.size(); i++) {
			Widget c = kids.get(i);
			// An invisible child is skipped together with all its descendants.
			if (c.visible) {
				// A RenderBuffer enters each child through the top overload, so a child that
				// overrides any of the four is reached. Any other batch enters at the last
				// overload, where only overrides of that one apply.
				if (batch instanceof RenderBuffer) {
					c.draw((RenderBuffer) batch, alpha);
				} else {
					c.draw(batch, alpha);
				}
			}
		}
	}

	// ---- pointer input

	/** Offers a press to the children (topmost first), then to this widget. */
	public boolean pointerDown(int px, int py, int pointer, int button) {
		// Decremented in the finally block, so an exception in a child still restores the depth.
		dispatchDepth++;
		boolean taken = false;
		try {
			// A new press forgets the child that took the previous one.
			capture = null;
			List<? extends Widget> kids = getChildren();
			// Children are tried from the last added, drawn on top, to the first, and the first to
			// take the press wins. A child under the point that refuses lets the press fall
			// through to the ones beneath, then to this widget.
			for (int i = kids.size() - 1; i >= 0 && !taken; i--) {
				Widget c = kids.get(i);
				if (c.visible && c.contains(px, py) && c.pointerDown(px, py, pointer, button)) {
					capture = c;
					taken = true;
				}
			}
			if (!taken) {
				// This widget handles the press itself only when no child took it.
				taken = handlePointerDown(px, py, pointer, button);
			}
		} finally {
			dispatchDepth--;
		}
		// Example: a press on empty space reaches the root, nothing takes it, the depth is back to
		// 0 and the focus is cleared. A child that refuses at depth 1 leaves the focus alone.
		if (!taken && dispatchDepth == 0) {
			changeFocus(null);
		}
		return taken;
	}

	public boolean pointerDragged(int px, int py, int pointer) {
		// Drags follow the capture chain down to the widget that took the press, wherever the
		// pointer is now. They stay in window coordinates until handlePointerDragged subtracts
		// that widget's x and y.
		if (capture != null) {
			return capture.pointerDragged(px, py, pointer);
		}
		return handlePointerDragged(px, py, pointer);
	}

	public boolean pointerUp(int px, int py, int pointer, int button) {
		Widget c = capture;
		if (c != null) {
			// Cleared before passing on, so each level drops its link as the release travels down.
			capture = null;
			return c.pointerUp(px, py, pointer, button);
		}
		// With no captured child the release goes to this widget, which handles it only if it took
		// the press.
		return handlePointerUp(px, py, pointer, button);
	}

	/** This widget's own share of a press: touchDown relative to the widget. */
	public boolean handlePointerDown(int px, int py, int pointer, int button) {
		// Reset first, so a refused or disabled press never leaves an old ownPress set.
		ownPress = false;
		if (!enabled || !isTouchable()) {
			return false;
		}
		pressButton = button;
		// Coordinates become relative to the widget: a press at window 120,50 on a widget at
		// 100,40 gives touchDown 20,10.
		ownPress = touchDown(px - x, py - y, pointer);
		if (ownPress) {
			// Taking a press also takes the keyboard focus, and the old holder hears onFocusLost.
			changeFocus(this);
		}
		return ownPress;
	}

	public boolean handlePointerDragged(int px, int py, int pointer) {
		if (ownPress) {
			// Drags reach touchDragged only while this widget owns the press, relative to its
			// current x and y.
			touchDragged(px - x, py - y);
		}
		return ownPress;
	}

	public boolean handlePointerUp(int px, int py, int pointer, int button) {
		if (!ownPress) {
			return false;
		}
		// Cleared first, so the press has ended whatever touchUp does.
		ownPress = false;
		touchUp(px - x, py - y, pointer);
		// The release is taken even outside the bounds, just as the press was.
		return true;
	}

	public boolean isTouchable() {
		return true;
	}

	/** A press at x,y relative to the widget; true takes it. */
	public boolean touchDown(float x, float y, int pointer) {
		// A TouchHandler takes precedence, and handleMousePress is then never called from here.
		if (this instanceof TouchHandler) {
			return ((TouchHandler) this).onTouchDown(x, y, pointer);
		}
		// pressButton was stored by handlePointerDown just before this call.
		return handleMousePress(x, y, pressButton);
	}

	public void touchDragged(float x, float y) {
		handleMouseMove(x, y);
	}

	public void touchUp(float x, float y, int pointer) {
		// Passes the button that was pressed, not the one given with the release.
		handleMouseRelease(x, y, pressButton);
	}

	public boolean handleMousePress(float ofsX, float ofsY, int button) {
		return false;
	}

	public void handleMouseMove(float ofsX, float ofsY) {
	}

	public void handleMouseRelease(float ofsX, float ofsY, int button) {
	}

	// ---- wheel and keys

	/**
	 * Gives wheel notches (positive toward the user, as AWT counts) to the deepest visible
	 * ScrollHandler under the pointer, as an amount of its wheelStep() per notch, positive up.
	 */
	public boolean scrolled(int px, int py, float notches) {
		List<? extends Widget> kids = getChildren();
		// Tried topmost first, like presses, but with no capture: each turn goes to whatever lies
		// under the pointer now.
		for (int i = kids.size() - 1; i >= 0; i--) {
			Widget c = kids.get(i);
			// Deepest first: a child that is a ScrollHandler, or has one inside it, wins over this
			// widget.
			if (c.visible && c.contains(px, py) && c.scrolled(px, py, notches)) {
				return true;
			}
		}
		// Only this widget's enabled flag is checked. A widget that is not a ScrollHandler returns
		// false, so its parent gets the turn.
		if (this instanceof ScrollHandler && enabled) {
			((ScrollHandler) this).onScrolled(-notches * wheelStep());
			return true;
		}
		return false;
	}

	/** The amount of one wheel notch: WHEEL_STEP unless the widget's own steps are coarser. */
	protected float wheelStep() {
		return WHEEL_STEP;
	}

	/** Gives a key press to the focused widget. */
	public boolean keyDown(int keyCode) {
		Widget f = focus;
		// Keys skip the tree and go straight to the focused widget, whichever tree it belongs to.
		// A hidden or disabled focus takes nothing, so the key stays with the page.
		return f != null && f.visible && f.enabled && f.onKeyDown(keyCode);
	}

	/** Gives a typed character to the focused widget. */
	public boolean keyTyped(char ch) {
		Widget f = focus;
		return f != null && f.visible && f.enabled && f.onKeyTyped(ch);
	}

	/** A key for the focused widget: a ClickHandler steps with the arrows and clicks on Enter. */
	protected boolean onKeyDown(int keyCode) {
		if (!(this instanceof ClickHandler)) {
			return false;
		}
		ClickHandler h = (ClickHandler) this;
		// Up and Right step up, Down and Left step down and Enter clicks; any other key returns
		// false.
		switch (keyCode) {
			case KeyEvent.VK_UP:
			case KeyEvent.VK_RIGHT:
				h.onIncrease(keyCode);
				return true;
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_LEFT:
				h.onDecrease(keyCode);
				return true;
			case KeyEvent.VK_ENTER:
				h.onClick(keyCode);
				return true;
			default:
				return false;
		}
	}

	protected boolean onKeyTyped(char ch) {
		return false;
	}

	public void requestFocus() {
		// Works even on a hidden or disabled widget; keyDown then refuses keys while that lasts.
		changeFocus(this);
	}

	public boolean hasFocus() {
		return focus == this;
	}

	public static Widget getFocus() {
		return focus;
	}

	/** Moves the keyboard focus; the widget that had it is told after the move. */
	private static void changeFocus(Widget next) {
		// focus is updated before onFocusLost runs, so the old widget already sees the new holder
		// in getFocus. Focusing the same widget again sends nothing.
		Widget old = focus;
		focus = next;
		if (old != null && old != next) {
			old.onFocusLost();
		}
	}

	/** The keyboard focus went elsewhere (a text field then keeps what was typed). */
	protected void onFocusLost() {
	}

	// ---- teardown: dispose, unbind, release, detach, each passing on to the next

	public void dispose() {
		// Each step calls the next, so an override of dispose, unbind, release or detach that
		// skips super stops the chain there, and the children are not disposed.
		unbind();
	}

	public void unbind() {
		release();
	}

	public void release() {
		detach();
	}

	/** The end of the teardown chain: drops the focus and disposes the children. */
	public void detach() {
		// Drops the focus only if this widget holds it, by direct assignment, so no onFocusLost is
		// sent.
		if (focus == this) {
			focus = null;
		}
		List<? extends Widget> kids = getChildren();
		for (int i = 0; i < kids.size(); i++) {
			// Children are disposed but stay in the child list.
			kids.get(i).dispose();
		}
	}

	/** The shared button colour styles. */
	public static class Styles extends lorviDex.style.Styles {

		public static final ButtonStyle<Float> regular = style(0x2b, 0x2f, 0x36, 0x5a, 0x62, 0x6e, 0xe6, 0xe6, 0xe6);
		public static final ButtonStyle<Float> red = style(0x5a, 0x16, 0x16, 0xd8, 0x30, 0x30, 0xf0, 0xf0, 0xf0);
		public static final ButtonStyle<Float> yellow = style(0x5a, 0x4c, 0x0e, 0xe8, 0xc8, 0x20, 0x10, 0x10, 0x10);

		/**
		 * The nine components are three r, g, b triples: the first colours the first StateColors,
		 * the second the second, and the third goes into both as their last colour, with one
		 * border shared by all styles.
		 */
		private static ButtonStyle<Float> style(int r, int g, int b, int pr, int pg, int pb, int ar, int ag, int ab) {
			Float border = ColorUtil.rgb(0x0c, 0x0d, 0x0f);
			return new ButtonStyle<>(new StateColors<>(ColorUtil.rgb(r, g, b), border, ColorUtil.rgb(ar, ag, ab)),
					new StateColors<>(ColorUtil.rgb(pr, pg, pb), border, ColorUtil.rgb(ar, ag, ab)));
		}
	}
}
