package retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface PartBean {
    /**
     * The transfer encoding of the part body. By default the encoding is binary.
     */
    String encoding() default "binary";
    /**
     * When true, superclass properties are included as parts too.
     */
    boolean parent() default false;
    /**
     * 父类的解析层级
     */
    int parentLevel() default 1;
}
