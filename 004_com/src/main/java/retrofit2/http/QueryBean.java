package retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface QueryBean {

    /**
     * Specifies whether the argument value to the annotated method parameter is already URL encoded.
     */

    boolean encoded() default false;

    /**
     * 是否同时包含父类的属性
     */
    boolean parent() default false;
    /**
     * 父类的解析层级
     */
    int parentLevel() default 1;
}
