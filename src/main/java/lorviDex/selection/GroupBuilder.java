package lorviDex.selection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Splits groups into rows of at most so many channels; a split row is named by its channel
 * numbers ("Inputs 9-16"), as the home screen names its layers.
 */
public class GroupBuilder {

    public List<Group> build(List<Group> groups, int columns) {
        int per = Math.max(1, columns);
        List<Group> rows = new ArrayList<>();
        for (Group g : groups) {
            for (int start = 0; start < g.members.length; start += per) {
                int end = Math.min(g.members.length, start + per);
                String name = g.members.length > per ? g.name + " " + (start + 1) + "-" + end : g.name;
                rows.add(new Group(name, Arrays.copyOfRange(g.members, start, end)));
            }
        }
        return rows;
    }
}
