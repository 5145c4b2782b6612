/*
 * Static factories for slot screen views, each built from parts that the host's DeviceProfile
 * creates. EditorView holds one dynamics editor for the gate or the compressor. PanelsView places
 * header, settings and optional status panels around two curves. ValuesView rebuilds a grid of
 * dials and switches from a slot's data tree on every bind. Each view's bind detaches and rebinds
 * its children for the new slot, then relayout places them. profile assumes the spec is a
 * DeviceProfile.
 */
package lorviDex.tools;

import lorviDex.context.AppContext;
import lorviDex.controls.ChannelStrip;
import lorviDex.device.DeviceProfile;
import lorviDex.editor.effects.DynamicsEditor;
import lorviDex.effect.Effect;
import lorviDex.gui.GuiHost;
import lorviDex.observable.Observable;
import lorviDex.processing.ProcessingSection;
import lorviDex.processor.ProcessorContext;
import lorviDex.tree.DataNode;
import lorviDex.ui.Dimens;
import lorviDex.ui.Widget;
import lorviDex.views.ScreenView;
import lorviDex.widget.RingDial;

/**
 * The contents of the slot screens, made from the parts of the session's device profile: the gate
 * and compressor editors (its binders); the main view (header, the two curves, settings, main bus);
 * the config view (header, settings); and the values of a part of the channel as dials and
 * switches (the EQ, the sends).
 */
public final class ViewFactory {

	/**
	 * Static factories only.
	 */
	private ViewFactory() {
	}

	public static ScreenView createGateView(GuiHost host) {
		return new EditorView(host, true);
	}

	public static ScreenView createCompressorView(GuiHost host) {
		return new EditorView(host, false);
	}

	public static ScreenView createMainView(GuiHost host) {
		DeviceProfile p = profile(host);
		// The profile's sender and receiver become the gate and compressor curves. Layout,
		// settings and status become panels 0, 1 and 2.
		return new PanelsView(host, p.createSender(host), p.createReceiver(host), (Widget) p.createLayout(host),
				(Widget) p.createSettings(host), (Widget) p.createStatus(host));
	}

	public static ScreenView createConfigView(GuiHost host) {
		DeviceProfile p = profile(host);
		// No curves and only two panels, so relayout gives the panels the full width.
		return new PanelsView(host, null, null, (Widget) p.createLayout(host), (Widget) p.createSettings(host));
	}

	/**
	 * Prefixes select which leaf names of the slot's data tree become controls.
	 */
	public static ScreenView createValuesView(GuiHost host, String... prefixes) {
		return new ValuesView(host, prefixes);
	}

	private static DeviceProfile profile(GuiHost host) {
		// Casts without a check, so a host whose spec is not a DeviceProfile fails here with a
		// ClassCastException.
		return (DeviceProfile) host.view.getSpec();
	}

	static final class EditorView extends ScreenView {
		private final boolean gate;
		private final DynamicsEditor editor;

		EditorView(GuiHost host, boolean gate) {
			super(host);
			this.gate = gate;
			// The gate view uses the profile's editor binder and the compressor view its view
			// binder; both results must be DynamicsEditors.
			editor = (DynamicsEditor) (gate ? profile(host).createEditorBinder() : profile(host).createViewBinder())
					.create(host);
			addChild(editor);
		}

		@Override
		public void bind(AppContext slot, ProcessorContext<?> rack) {
			Effect e = gate ? slot.gate : slot.dynamics;
			// Detaches first so that the previous slot's effect is released before rebinding.
			editor.detach();
			// Hidden when the slot has no such effect, and then left unbound.
			editor.setVisible(e != null);
			if (e != null) {
				editor.bind(e, slot, rack);
			}
		}

		@Override
		public void relayout() {
			float p = Dimens.padding;
			// Padded on all sides. The height is capped at three dial heights before the padding
			// is subtracted.
			editor.setBounds(x + p, y + p, width - 2 * p, Math.min(height, 3 * Dimens.dialHeight) - 2 * p);
		}
	}

	/** The channel panels (header, settings, main bus) and the gate and compressor curves. */
	static final class PanelsView extends ScreenView {
		private final ProcessingSection gateCurve;
		private final ProcessingSection compCurve;
		private final Widget[] panels;

		/**
		 * The curves are either both present or both null; only the gate curve is tested before
		 * adding both.
		 */
		PanelsView(GuiHost host, ProcessingSection gateCurve, ProcessingSection compCurve, Widget... panels) {
			super(host);
			this.gateCurve = gateCurve;
			this.compCurve = compCurve;
			this.panels = panels;
			for (Widget w : panels) {
				addChild(w);
			}
			if (gateCurve != null) {
				addChild(gateCurve);
				addChild(compCurve);
			}
		}

		@Override
		public void bind(AppContext slot, ProcessorContext<?> rack) {
			for (Widget w : panels) {
				// Each panel is detached before binding, and its config listener is replaced on
				// every bind with one for the new slot.
				w.detach();
				((lorviDex.layouts.Layout) w).bind(slot, rack);
				((lorviDex.layouts.Layout) w).setConfigListener(id -> openConfig(slot));
			}
			bindCurve(gateCurve, slot.gate, rack);
			bindCurve(compCurve, slot.dynamics, rack);
			relayout();
		}

		/** CONFIG on a panel: the Config slot screen (9) of the channel the panel shows. */
		private void openConfig(AppContext slot) {
			// Selects the slot with this view as sender before opening the config screen.
			app.mixer.fxFocus.selectedSlot.set(slot.index, this);
			app.window.show(app.window.create(9));
		}

		private static void bindCurve(ProcessingSection curve, Effect e, ProcessorContext<?> rack) {
			if (curve != null) {
				// A curve is hidden and left unbound when the slot lacks the effect.
				curve.setVisible(e != null);
				if (e != null) {
					curve.bind(e, rack);
					// Refreshes right after binding so that the curve reflects the new effect at
					// once.
					curve.refresh();
				}
			}
		}

		/** The header over the curves and settings; the main bus (if any) on the right. */
		@Override
		public void relayout() {
			float p = Dimens.padding;
			// With a third panel, the left column takes 55% of the width and the third panel fills
			// the rest at full height.
			float w = panels.length > 2 ? width * 0.55f : width;
			// The header is one and a half dial heights tall, less padding. Width 1000, height
			// 600, dial height 80 and padding 8 give w = 550, a header of 542 by 112 and top = y +
			// 120.
			float top = y + Dimens.dialHeight * 1.5f;
			panels[0].setBounds(x, y, w - p, top - y - p);
			if (gateCurve != null) {
				// Two square curves side by side, as large as half the column width or half the
				// remaining height allows. With the numbers above, side = min(275, 240) - 8 = 232,
				// and the settings then start at y + 360.
				float side = Math.min(w / 2f, (y + height - top) / 2f) - p;
				gateCurve.setBounds(x, top, side, side);
				compCurve.setBounds(x + side + p, top, side, side);
				top += side + p;
			}
			// The settings panel takes whatever height is left below the header and the curves.
			panels[1].setBounds(x, top, w - p, y + height - top);
			if (panels.length > 2) {
				panels[2].setBounds(x + w, y, width - w, height);
			}
		}
	}

	/** A dial for each number value and a switch for each on/off value, in rows. */
	static final class ValuesView extends ScreenView {
		private final String[] prefixes;

		ValuesView(GuiHost host, String[] prefixes) {
			super(host);
			this.prefixes = prefixes;
		}

		@Override
		@SuppressWarnings("unchecked")
		public void bind(AppContext slot, ProcessorContext<?> rack) {
			// Releases and drops the old controls, so each bind starts from an empty grid.
			release();
			children.clear();
			// Only direct children of the root are scanned, and only leaves whose name begins with
			// one of the prefixes.
			for (DataNode n : slot.rootNode.children) {
				for (String prefix : prefixes) {
					if (n.isLeaf() && n.name.startsWith(prefix)) {
						Object v = ((Observable<?>) n.source).get();
						// The current value's type picks the control: a Float gets a dial, a
						// Boolean gets a switch, and any other type or a null value gets nothing.
						if (v instanceof Float) {
							RingDial d = new RingDial(gui);
							// The label is the text after the first '/'; a name without one keeps
							// its whole text, since indexOf gives -1.
							d.bindWithLabel((Observable<Float>) n.source, n.name.substring(n.name.indexOf('/') + 1));
							addChild(d);
						} else if (v instanceof Boolean) {
							ChannelStrip s = new ChannelStrip(gui, n.name.substring(n.name.indexOf('/') + 1));
							s.bind((Observable<Boolean>) n.source);
							addChild(s);
						}
					}
				}
			}
			relayout();
		}

		@Override
		public void relayout() {
			int n = children.size();
			// Six columns, or eight when there are more than 24 controls.
			int cols = n > 24 ? 8 : 6;
			float w = width / cols;
			// Rows share the height but never exceed a dial height. For 14 controls there are 6
			// columns and 3 rows, and control 13 goes to column 1 of row 2.
			float h = Math.min(Dimens.dialHeight, height / Math.max(1, (n + cols - 1) / cols));
			for (int i = 0; i < n; i++) {
				Widget c = children.get(i);
				// Switches are capped at a button height; dials take the full row height. Both
				// leave padding to the right and below.
				c.setBounds(x + i % cols * w, y + i / cols * h, w - Dimens.padding,
						Math.min(h, c instanceof ChannelStrip ? Dimens.buttonHeight : h) - Dimens.padding);
			}
		}
	}
}
