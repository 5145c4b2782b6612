/*
 * Reads the effect's name once, when built; toString returns that name, so a list of entries shows
 * their names.
 */
package lorviDex.effects;

/**
 * One entry of a slot's effect type list: the type number and the name of its effect.
 */
public final class EffectSlot {

	public final int type;
	public final String name;

	public EffectSlot(Effect effect, int type) {
		this.type = type;
		this.name = effect.getName();
	}

	@Override
	public String toString() {
		return name;
	}
}
