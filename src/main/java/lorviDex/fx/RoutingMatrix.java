/*
 * Keeps two integer gates per effect slot in step with the fx slot stored on each channel's
 * insert; gate values are one-based channel numbers, 0 meaning none. A gate changed elsewhere
 * rewrites the inserts through setRoute, then refresh rebuilds all gates from the inserts. Every
 * write by the matrix passes itself as sender, and both listeners ignore that sender, so the two
 * directions do not trigger each other.
 */
package lorviDex.fx;

import lorviDex.context.AppContext;
import lorviDex.processor.ProcessorContext;
import lorviDex.observable.ChangeListener;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RoutingMatrix {
  public List<Observable<Integer>> gates = new ArrayList<>();
  public final ProcessorContext<?> context;
  private final int[] routes;

  public RoutingMatrix(ProcessorContext<?> chCtx) {
    context = chCtx;
    // Two inputs per effect slot.
    int length = chCtx.fxBank.slotEffects.length << 1;
    int destination = 0;
    // Four slots make eight gates, whose listeners get the one-based numbers 1 to 8.
    while (destination < length) {
      Observable<Integer> gate = Observables.create(0);
      gate.addListener(new RouteListener(++destination));
      gates.add(gate);
    }

    routes = new int[gates.size()];
  }

  public final void refresh() {
    Arrays.fill(routes, 0);

    for (int i = 0; i < context.channels.length; i++) {
      AppContext chCtx = context.channels[i];
      if (chCtx.insert == null) {
        continue;
      }

      // fxSlot 0 yields -1 and is skipped; for a mono channel the value is a one-based gate, so
      // channel index 2 with fxSlot 3 sets routes[2] to 3.
      int target = chCtx.insert.fxSlot.get() - 1;
      if (target < 0) {
        continue;
      }

      // A stereo channel occupies both inputs of its effect.
      if (chCtx.config.stereo) {
        // Here the value is a one-based slot: channel index 5 with fxSlot 2 gives target 1,
        // doubled to 2, filling routes[2] and routes[3] with 6.
        target <<= 1;
        routes[(target + 1)] = (i + 1);
      }

      if (target < routes.length) {
        routes[target] = (i + 1);
      }
    }

    int i;
    for (i = 0; i < routes.length; i++) {
      gates.get(i).set(routes[i], this);
    }
  }

  final void setRoute(int send, int source) {
    if (send < 0) {
      return;
    }

    Integer target = source - 1;
    Integer j;
    for (int i = 0; i < context.channels.length; i++) {
      AppContext chCtx = context.channels[i];
      if (chCtx.insert != null)
      {
        j = chCtx.insert.fxSlot.get();
        if (i == target) {
          if (chCtx.config.stereo) {
            // Send 4 gives slot index 1; the calls with source 0 clear the channels holding gates
            // 3 and 4, then this channel's fxSlot becomes 2.
            j = ((send - 1) / 2);
            setRoute(((j << 1) + 1), 0);
            setRoute((((j << 1) + 1) + 1), 0);
            chCtx.insert.fxSlot.set(j + 1, this);
          } else {
            chCtx.insert.fxSlot.set(send, this);
          }
        } else {
          if (chCtx.config.stereo) {
            if (j == ((send - 1) / 2 + 1)) {
              chCtx.insert.fxSlot.set(0, this);
            }
          }

          if (j == send) {
            chCtx.insert.fxSlot.set(0, this);
          }
        }
      }
    }
  }

  public final class RefreshListener implements ChangeListener {
    public RefreshListener() {
    }

    @Override
    public final void dataChanged(Object newValue, Object sender) {
      if (sender != RoutingMatrix.this) {
        refresh();
      }
    }
  }

  final class RouteListener implements ChangeListener {
    private final int index;

    RouteListener(int index) {
      this.index = index;
    }

    @Override
    public final void dataChanged(Object newValue, Object sender) {
      Integer value = (Integer)newValue;
      if (sender != RoutingMatrix.this) {
        setRoute(index, value);
        refresh();
      }
    }
  }
}
