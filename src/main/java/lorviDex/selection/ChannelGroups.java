package lorviDex.selection;

import java.util.ArrayList;
import java.util.List;

import lorviDex.layers.Layer;
import lorviDex.processor.ProcessorContext;

/**
 * The channels of a console by kind (inputs, returns, buses ...), named as the home screen's
 * layers, hidden channels left out.
 */
public class ChannelGroups {

    private final ProcessorContext<?> console;

    public ChannelGroups(ProcessorContext<?> console) {
        this.console = console;
    }

    public List<Group> getGroups() {
        List<Group> groups = new ArrayList<>();
        for (Layer layer : Layer.build(console.channels, Integer.MAX_VALUE)) {
            if (!layer.isOverview()) {
                int[] members = new int[layer.getItemCount()];
                for (int i = 0; i < members.length; i++) {
                    members[i] = layer.getItem(i).index;
                }
                groups.add(new Group(layer.getName(), members));
            }
        }
        return groups;
    }
}
