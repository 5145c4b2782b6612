/*
 * A runtime-retained annotation for classes that carries one name, readable by reflection while
 * the program runs.
 */
package lorviDex.naming;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the node a model object of this class forms in the value tree.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Section {

	String name();
}
