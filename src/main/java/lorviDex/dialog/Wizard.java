/*
 * Steps through an array of pages inside a dialog that cannot be cancelled. go swaps the current
 * page child for the requested step's page, creating each page on its first visit and keeping it,
 * so going back returns to the same page. The buttons and their meaning follow from the current
 * index, and the title is rebuilt on every move from the name, the step title and the position.
 */
package lorviDex.dialog;

import lorviDex.app.AppContext;
import lorviDex.ui.Dimens;
import lorviDex.wizard.Page;

/**
 * A dialog that leads through steps, one page each, with Back and Next (Done on the last step).
 * The steps share one state object; Done closes the wizard and hands the state to the
 * completion listener.
 */
public class Wizard<S> extends Dialog {

	/** One step: its title and the page it shows. */
	public interface Step {
		Page createPage(AppContext context, Object state);

		String getTitle();
	}

	/** Told when the last step is done, with the state the steps filled in. */
	public interface Listener<S> {
		void wizardCompleted(S result);
	}

	private final Step[] steps;
	private final Page[] pages;
	private final String name;
	private final S state;
	private Listener<S> listener;
	private int index;

	public Wizard(AppContext context, Step[] steps, String title, S state) {
		super(context);
		this.steps = steps;
		this.pages = new Page[steps.length];
		this.name = title;
		this.state = state;
		// Escape and outside presses never close a wizard; only Done does.
		this.cancelable = false;
		// The first page exists from construction. An empty steps array makes go(0) throw.
		go(0);
	}

	public void setCompletionListener(Listener<S> listener) {
		this.listener = listener;
	}

	private void go(int step) {
		// index still holds the old step here. On the first call it is 0 and pages[0] is still
		// null, so nothing is removed.
		if (pages[index] != null) {
			removeChild(pages[index]);
		}
		index = step;
		if (pages[step] == null) {
			pages[step] = steps[step].createPage(context, state);
		}
		addChild(pages[step]);
		// For example, name "Setup" at step 2 of 3, titled "Inputs", gives "Setup - Inputs (2/3)".
		setTitle(name + " - " + steps[step].getTitle() + " (" + (step + 1) + "/" + steps.length + ")");
		layout();
	}

	@Override
	public float maxWidth(float screenLimit) {
		return Math.min(Dimens.rowHeight * 28f, screenLimit * 0.95f);
	}

	@Override
	protected float contentHeight() {
		return Dimens.rowHeight * 14f;
	}

	@Override
	protected String[] buttons() {
		String next = index == steps.length - 1 ? "Done" : "Next";
		// On the first step only Next (or Done) is shown, so there button 0 means forward.
		return index == 0 ? new String[] {next} : new String[] {"Back", next};
	}

	@Override
	protected void onButton(int button) {
		// Button 0 means Back only from the second step on; any other press moves forward. On a
		// one-step wizard the single button is Done.
		if (index > 0 && button == 0) {
			go(index - 1);
		} else if (index < steps.length - 1) {
			go(index + 1);
		} else {
			// Dismissed before the listener runs, so the listener sees the wizard already closed.
			dismiss();
			if (listener != null) {
				listener.wizardCompleted(state);
			}
		}
	}

	@Override
	public void layout(float left, float top, float width, float height) {
		Page page = pages[index];
		if (page != null) {
			page.setBounds(left, top, width, height);
		}
	}
}
