package retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldBean {

    /**
     * Specifies whether the argument value to the annotated method parameter is already URL encoded.
     */

    boolean encoded() default false;

    // When true, superclass properties are included, up to parentLevel levels.
    boolean parent() default false;

    int parentLevel() default 1;
}
