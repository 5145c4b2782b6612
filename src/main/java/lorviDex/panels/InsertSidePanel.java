package lorviDex.panels;

import lorviDex.app.AppContext;
import lorviDex.render.RenderBatch;
import lorviDex.ui.Dimens;
import lorviDex.view.View;

/**
 * Which channels take the console's FX racks as inserts, one line per rack ("FX 2: Ch 5").
 */
public final class InsertSidePanel extends View {

    public InsertSidePanel(AppContext context) {
        super(context);
        setPreferredWidth(Dimens.buttonWidth * 3);
    }

    @Override
    public void draw(RenderBatch batch, float alpha) {
        if (app == null || app.processor == null || app.processor.effects == null) {
            return;
        }
        int racks = app.processor.effects.slots.length;
        float row = Dimens.rowHeight * 0.8f;
        for (int r = 0; r < racks && (r + 1) * row <= height; r++) {
            StringBuilder users = new StringBuilder();
            for (lorviDex.context.AppContext c : app.processor.channels) {
                if (c.insert != null && c.insert.rackIndexOf(c.insert.rack.get()) == r) {
                    users.append(users.length() == 0 ? "" : ", ").append(c);
                }
            }
            batch.setColor(users.length() == 0 ? theme.lineColor : theme.text);
            batch.drawText("FX " + (r + 1) + ": " + (users.length() == 0 ? "free" : users), x, y + r * row, width, row, 0,
                    1, lorviDex.font.TextStyle.SMALL);
        }
    }
}
