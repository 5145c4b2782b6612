/*
 * Lays out equal-width cells in a row with a border gap between them and binds each cell to a
 * console channel found by its offset in a channel set. Meters binds level meters and rebinds them
 * on layout after an unbind. Reduction listens to each channel's gate or dynamics reduction level,
 * copies each value into a meter value shown in a gauge, and detaches the listeners on dispose.
 * Bank stacks a title over any content view.
 */
package lorviDex.panel2;

import java.util.ArrayList;
import java.util.List;

import lorviDex.context.UiContext;
import lorviDex.controls.Dimens;
import lorviDex.effect.Effect;
import lorviDex.font.TextStyle;
import lorviDex.label.Label;
import lorviDex.meter.MeterValue;
import lorviDex.meters.LevelMeter;
import lorviDex.model.ChannelSet;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.processor.ProcessorContext;
import lorviDex.scale.ScaleTable;
import lorviDex.view.View;
import lorviDex.view.ViewGroup;
import lorviDex.widget.ChannelCell;
import lorviDex.widget4.Gauge;

/**
 * A row of cells, one per channel of a run of a channel set (count channels from start within
 * the set), side by side; bind points the cells at a console.
 */
abstract class StripView<T extends View> extends ViewGroup {

	protected final ChannelSet data;
	protected final int start;
	protected final List<T> cells = new ArrayList<>();

	StripView(UiContext context, ChannelSet data, int start) {
		super(context);
		this.data = data;
		this.start = start;
	}

	protected void addCell(T cell) {
		cells.add(cell);
		addView(cell);
	}

	/** Binds cell i to the console's channel data.start + start + i. */
	public abstract void bind(ProcessorContext<?> processor);

	@Override
	public void layout() {
		int n = cells.size();
		if (n == 0) {
			return;
		}
		float gap = Dimens.border;
		// n cells share the width minus n-1 gaps: with width 100, gap 2 and 4 cells, each cell is
		// (100-6)/4 = 23.5 wide.
		float w = (width - gap * (n - 1)) / n;
		for (int i = 0; i < n; i++) {
			cells.get(i).setBounds(x + i * (w + gap), y, w, height);
		}
	}

	/** The level meters of the channels. */
	static final class Meters extends StripView<ChannelCell> {
		Meters(UiContext context, ChannelSet data, int start, int count, ProcessorContext<?> processor) {
			super(context, data, start);
			for (int i = 0; i < count; i++) {
				addCell(new ChannelCell(context, processor));
			}
		}

		private ProcessorContext<?> bound;
		private boolean released;

		@Override
		public void bind(ProcessorContext<?> processor) {
			bound = processor;
			released = false;
			for (int i = 0; i < cells.size(); i++) {
				// The index adds the set's start to the strip's start; a channel past the
				// console's end, or one without a meter, unbinds its cell.
				int index = data.start + start + i;
				ChannelCell cell = cells.get(i);
				if (index < processor.channels.length && processor.channels[index].meter != null) {
					cell.bind(processor.channels[index].meter.getLevel());
				} else {
					cell.unbind();
				}
			}
		}

		@Override
		public void unbind() {
			released = true;
			super.unbind();
		}

		/** A page shown again after disposing its meters lays them out again: they follow the console again. */
		@Override
		public void layout() {
			// bound keeps the last console, so a strip that was unbound and is laid out again
			// rebinds itself before its cells are placed.
			if (released && bound != null) {
				bind(bound);
			}
			super.layout();
		}
	}

	/**
	 * The gain the channels' gates (part 0) or compressors (part 1) take, on 0 to -30 dB filled
	 * from the top.
	 */
	static class Reduction extends StripView<Gauge> {
		private static final ScaleTable RANGE = new ScaleTable() {
			@Override
			public float[] values() {
				return new float[] {0f, -30f};
			}
		};
		private final int part;
		private final List<Runnable> releases = new ArrayList<>();

		Reduction(UiContext context, ChannelSet data, int start, int count, int part) {
			super(context, data, start);
			this.part = part;
			for (int i = 0; i < count; i++) {
				addCell(new Gauge(context, RANGE));
			}
		}

		@Override
		public void bind(ProcessorContext<?> processor) {
			for (int i = 0; i < cells.size(); i++) {
				int index = data.start + start + i;
				// part 0 picks the gate and any other value picks the dynamics; a missing channel
				// or effect leaves the gauge with a null value.
				Effect e = index >= processor.channels.length ? null
						: part == 0 ? processor.channels[index].gate : processor.channels[index].dynamics;
				if (e == null) {
					cells.get(i).setValue(null);
					continue;
				}
				// Each cell gets its own MeterValue, converted with LevelMeter::toDb, which the
				// listener below overwrites on every level change.
				MeterValue gain = new MeterValue(1f, LevelMeter::toDb);
				Observable<Float> level = e.reduction.getLevel();
				ChangeListener<Float> follow = (value, sender) -> gain.value = (Float) value;
				level.addListener(follow);
				// Each removal is kept so that dispose can detach every listener added across
				// binds.
				releases.add(() -> level.removeListener(follow));
				cells.get(i).setValue(gain);
			}
		}

		@Override
		public void dispose() {
			releases.forEach(Runnable::run);
			releases.clear();
			super.dispose();
		}
	}

	/** The gain reduction of the channels' gates. */
	static final class GateMeters extends Reduction {
		GateMeters(UiContext context, ChannelSet data, int start, int count, ProcessorContext<?> processor) {
			super(context, data, start, count, 0);
		}
	}

	/** The gain reduction of the channels' compressors. */
	static final class DynamicsMeters extends Reduction {
		DynamicsMeters(UiContext context, ChannelSet data, int start, int count, ProcessorContext<?> processor) {
			super(context, data, start, count, 1);
		}
	}

	/** A bank: the set's name (and channel numbers when it has more banks) above the bank's content. */
	static final class Bank extends ViewGroup {
		private final Label title;
		private final View content;

		Bank(UiContext context, ChannelSet data, int start, int count, View content) {
			super(context);
			this.content = content;
			// Channel numbers appear only when the set has more than 8 channels; a bank at start 8
			// with count 8 shows "9-16" after the name.
			title = new Label(context, data.count > 8 ? data.name + "  " + (start + 1) + "-" + (start + count) : data.name,
					0, 1);
			title.setStyle(TextStyle.SMALL);
			addView(title);
			addView(content);
		}

		@Override
		public void layout() {
			// The title takes a fifth of the height, capped at the maximum label height, and the
			// content gets the rest.
			float h = Math.min(Dimens.maxLabelHeight, height * 0.2f);
			title.setBounds(x, y, width, h);
			content.setBounds(x, y + h, width, height - h);
		}
	}
}
