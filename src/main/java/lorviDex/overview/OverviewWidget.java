package lorviDex.overview;

import lorviDex.geometry.Bounds;
import lorviDex.processor.ProcessorContext;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.ui.UiContext;
import lorviDex.view.View;

/**
 * Every channel of a console in rows of cells, named and lit while on, the selected one marked;
 * a press on a cell selects its channel.
 */
public final class OverviewWidget extends View {

    private final ProcessorContext<?> console;

    public OverviewWidget(UiContext context, ProcessorContext<?> console, Bounds bounds) {
        super(context);
        this.console = console;
        setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    private float cell() {
        return width / Math.max(1, (int) (width / Dimens.buttonWidth));
    }

    @Override
    public boolean touchDown(float px, float py, int pointer) {
        int i = (int) (py / Dimens.rowHeight) * (int) (width / cell()) + (int) (px / cell());
        if (i < console.channels.length) {
            app.mixer.selection.select(i);
        }
        return true;
    }

    @Override
    public void draw(RenderBatch batch, float alpha) {
        int cols = (int) (width / cell());
        for (int i = 0; i < console.channels.length; i++) {
            float cx = x + i % cols * cell();
            float cy = y + i / cols * Dimens.rowHeight;
            boolean on = Boolean.TRUE.equals(console.channels[i].mix.enabled.get());
            batch.setColor(i == app.mixer.selection.getIndex() ? theme.selection.color : theme.surface.color);
            batch.fillRect(cx + 1, cy + 1, cell() - 2, Dimens.rowHeight - 2);
            batch.setColor(on ? theme.text : theme.lineColor);
            batch.drawText(console.channels[i].toString(), cx, cy, cell(), Dimens.rowHeight, 1, 1,
                    lorviDex.font.TextStyle.SMALL);
        }
    }
}
