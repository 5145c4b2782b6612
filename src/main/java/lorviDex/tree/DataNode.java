/*
 * Builds a tree of a model's values by reflection. add and addChildren walk an object's fields
 * marked Child, making a leaf for each Observable and a group for any other object, filled
 * recursively. An array field gives one child per non-null element, numbered from 1. Each node's
 * name is its parent's name joined with the new path, so names are full paths, and the root's
 * empty name adds no prefix. The container given at the top is handed unchanged to every node
 * beneath it.
 */
package lorviDex.tree;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import lorviDex.meta.Tag;
import lorviDex.naming.Section;
import lorviDex.observable.Observable;
import lorviDex.structure.Child;

/**
 * One node of a channel's value tree. A leaf holds one console value (an Observable) in its
 * source; a group holds children. The name is the node's path below the root ("eq/2/gain"), the
 * address its console address. Each leaf belongs to one container: a bit of the container mask
 * that says which part of the channel (AppContext.CONFIG ...) a preset stores it with.
 */
public class DataNode {

	/**
	 * The full path from the root, used by NodeIndexer as the sort key and passed to labelers.
	 */
	public final String name;
	public final String address;
	public final Object source;
	/**
	 * Every node built below a call carries the container given to that call, so one add places a
	 * whole model in one container.
	 */
	public final int container;
	public final List<DataNode> children = new ArrayList<>();

	public DataNode(String name, String address, Object source, int container) {
		this.name = name;
		this.address = address;
		this.source = source;
		this.container = container;
	}

	/** A root node: the tree of one channel, whose values have addresses under the prefix. */
	public DataNode(String address) {
		// The root has an empty name, so join leaves its children's paths unprefixed, and it has
		// no source, so it is never a leaf.
		this("", address, null, 0);
	}

	public boolean isLeaf() {
		// A group keeps its model object as its source, so only an Observable source makes a node
		// a leaf.
		return source instanceof Observable;
	}

	/** Adds a value leaf; its path is the given path below this node. */
	public DataNode add(String path, Observable<?> value, int container) {
		// The address comes from the value itself, and may be null for a value the console does
		// not address.
		DataNode leaf = new DataNode(join(path), value.getAddress(), value, container);
		children.add(leaf);
		return leaf;
	}

	/**
	 * Adds a model object as a group below this node, named by the section or tag name of its
	 * class (else the given path), with every value reached through its {@link Child} fields in
	 * the given container.
	 */
	public DataNode add(String path, Object model, int container) {
		// An Observable passed here becomes a leaf, still named after its class's Section or Tag
		// when it has one.
		if (model instanceof Observable) {
			return add(label(model.getClass(), path), (Observable<?>) model, container);
		}
		// A group has no address; the model stays as its source, so isLeaf is false.
		DataNode group = new DataNode(join(label(model.getClass(), path)), null, model, container);
		children.add(group);
		group.addChildren(model, container);
		return group;
	}

	/** Adds the values and parts of the {@link Child} fields of the model object below this node. */
	public void addChildren(Object model, int container) {
		// Walks up the superclasses so that inherited Child fields count too; a class's own fields
		// come before those of its parents.
		for (Class<?> c = model.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				// Static fields are skipped even when marked, so a shared value is never added per
				// instance.
				if (!f.isAnnotationPresent(Child.class) || Modifier.isStatic(f.getModifiers())) {
					continue;
				}
				Object value;
				try {
					f.setAccessible(true);
					value = f.get(model);
				} catch (ReflectiveOperationException | RuntimeException e) {
					continue;
				}
				// A null field adds nothing, not even an empty group.
				if (value == null) {
					continue;
				}
				if (value.getClass().isArray()) {
					int n = Array.getLength(value);
					for (int i = 0; i < n; i++) {
						Object item = Array.get(value, i);
						if (item != null) {
							// Elements are numbered from 1: field eq gives eq/1, eq/2 and so on. A
							// null element leaves a gap in the numbering rather than shifting the
							// rest.
							addRelative(f.getName() + "/" + (i + 1), item, container);
						}
					}
				} else {
					addRelative(f.getName(), value, container);
				}
			}
		}
	}

	/**
	 * Unlike add with a model, the path here is always the field name, never the class's Section
	 * or Tag name.
	 */
	private void addRelative(String path, Object value, int container) {
		if (value instanceof Observable) {
			add(path, (Observable<?>) value, container);
		} else {
			DataNode group = new DataNode(join(path), null, value, container);
			children.add(group);
			group.addChildren(value, container);
		}
	}

	private String join(String path) {
		// Example: a node named eq/2 joining gain gives eq/2/gain, while under the root the same
		// path stays gain.
		return name.isEmpty() ? path : name + "/" + path;
	}

	/**
	 * A Section annotation wins over a Tag; with neither, the caller's path is used as given.
	 */
	private static String label(Class<?> type, String path) {
		Section section = type.getAnnotation(Section.class);
		if (section != null) {
			return section.name();
		}
		Tag tag = type.getAnnotation(Tag.class);
		return tag != null ? tag.name() : path;
	}

	@Override
	public String toString() {
		return name;
	}
}
