/*
 * A type annotation kept at runtime, so reflection can read the name given to an annotated model
 * part.
 */
package lorviDex.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a model part that is itself one value (such as a packed routing table) in the value tree.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Tag {

	/**
	 * The name the part goes by in the value tree.
	 */
	String name();
}
